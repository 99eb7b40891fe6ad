/*
 * Reply with the parameters for starting WeChat Pay; data carries the app id, prepay id, nonce,
 * timestamp and sign, plus transId.
 */
package com.pritevex.app.info;

/**
 * 发起微信支付的参数。
 */
public class WxPayInfo {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String appId;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String transId;
    }
}
