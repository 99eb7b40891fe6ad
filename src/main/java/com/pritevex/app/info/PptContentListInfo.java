/*
 * Reply for one page of the PPT list; rows holds the page's entries with id, name, image, download
 * link, price and type name.
 */
package com.pritevex.app.info;

import java.util.List;

/**
 * PPT 列表（分页）。
 */
public class PptContentListInfo {
    public int code;
    public int total;
    public List<Rows> rows;

    public static class Rows {
        public String pptId;
        public String pptName;
        public String pptImg;
        public String pptDownload;
        public String pptPrice;
        public String typeName;
        /** 1 后台 PPT，2 CMS 文章 */
        public String formType;
    }
}
