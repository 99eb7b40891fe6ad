// Stand-in for the EasyPay library's entry point (com.xgr.easypay, not served): hands the order to the
// chosen payment strategy, which reports to the callback.
package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class EasyPay {
    public static void pay(IPayStrategy strategy, Activity activity, IPayInfo info, IPayCallback callback) {
        strategy.pay(activity, info, callback);
    }
}
