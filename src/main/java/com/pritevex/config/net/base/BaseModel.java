package com.pritevex.config.net.base;

/**
 * 接口回复的外层：code、msg，签名接口的 data 为 3DES 密文字符串。
 */
public class BaseModel {
    private int code;
    public String msg;
    public String data;

    public int getCode() {
        return code;
    }
}
