// Stand-in for the EasyPay library's IPayCallback (not served): the result of one payment.
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed(int code, String message);

    void cancel();
}
