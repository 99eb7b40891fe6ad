/*
 * Version record with a code, a name, content text and a download URL.
 */
package com.pritevex.app.info;

/**
 * 版本信息（签名接口解密后）。
 */
public class VersionInfo {
    public int versionCode;
    public String versionName;
    public String content;
    public String downloadUrl;
}
