// Stand-in for the EasyPay library's IPayInfo (not served): marker for the order data of a payment.
package com.xgr.easypay.base;

public interface IPayInfo {
}
