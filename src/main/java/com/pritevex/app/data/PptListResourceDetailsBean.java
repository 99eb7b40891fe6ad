/*
 * Holds a resource-details record. The top-level data object carries the post's content, title,
 * excerpt and hit count, plus an extend object with the file URL. There are no setters, so values
 * can only arrive through direct field writes.
 */
package com.pritevex.app.data;

/**
 * 资源详情（assets 里的 JSON）。
 */
public class PptListResourceDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String post_content;
        public String post_title;
        public String post_excerpt;
        /**
         * The hit count is kept as a String, not a number.
         */
        private String post_hits;
        private ExtendBean extend;

        public String getPost_content() {
            return post_content;
        }

        public String getPost_hits() {
            return post_hits;
        }

        public ExtendBean getExtend() {
            return extend;
        }
    }

    public static class ExtendBean {
        private String fileurl;

        public String getFileurl() {
            return fileurl;
        }
    }
}
