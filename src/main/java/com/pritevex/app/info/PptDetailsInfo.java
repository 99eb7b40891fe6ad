/*
 * Holds one PPT's details; the type nests itself as data, so the fields may sit at either level.
 */
package com.pritevex.app.info;

/**
 * PPT 详情：签名接口解密后即为本对象，普通接口在 data 里。
 */
public class PptDetailsInfo {
    public String pptId;
    public String pptName;
    public String pptDesc;
    public String pptPrice;
    public String pptImg;
    public String pptImgMp4;
    public String pptDownload;
    public PptDetailsInfo data;
}
