// Stand-in for the EasyPay library's payment strategy type (not served): one way of paying (e.g. WeChat).
package com.xgr.easypay.base;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

public interface IPayStrategy {
    void pay(Activity activity, IPayInfo payInfo, IPayCallback payCallback);
}
