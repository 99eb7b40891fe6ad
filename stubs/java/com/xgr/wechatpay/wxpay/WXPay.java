// Stand-in for the EasyPay WeChat-pay strategy (com.xgr.wechatpay, not served). Billing stand-in: there is
// no WeChat here, so every payment answers unpaid (failed), unless a test called setTestPaid(true).
package com.xgr.wechatpay.wxpay;

import android.app.Activity;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class WXPay implements IPayStrategy {
    /** 微信的一般错误码 (errCode -1) */
    private static final int CODE_NOT_PAID = -1;
    private static final WXPay INSTANCE = new WXPay();
    private boolean testPaid;

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }

    /** For tests only: true makes the next payments succeed. */
    public void setTestPaid(boolean testPaid) {
        this.testPaid = testPaid;
    }

    @Override
    public void pay(Activity activity, IPayInfo payInfo, IPayCallback payCallback) {
        if (testPaid) {
            payCallback.success();
        } else {
            payCallback.failed(CODE_NOT_PAID, "未完成支付");
        }
    }
}
