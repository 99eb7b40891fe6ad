/*
 * Order reply for a PPT or membership purchase; data carries orderId.
 */
package com.pritevex.app.info;

/**
 * 下单（PPT / 会员）回复。
 */
public class PptBuyInfo {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String orderId;
    }
}
