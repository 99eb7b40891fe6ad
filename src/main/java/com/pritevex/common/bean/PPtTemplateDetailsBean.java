/*
 * Gson shape of one CMS article; data.article_msg extends the list entry and adds content and
 * href.
 */
package com.pritevex.common.bean;

/**
 * CMS 文章详情。
 */
public class PPtTemplateDetailsBean {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The snake_case name matches the article_msg JSON key for Gson.
         */
        private ArticleMsgBean article_msg;

        public ArticleMsgBean getArticle_msg() {
            return article_msg;
        }

        /** 与列表条目同样的 article_id、title、file、img，另有正文与视频 */
        public static class ArticleMsgBean extends PPtTemplateBean.DataBean.ListBean {
            /** 多段内容用 ; 隔开：文字、图片地址或 <img> 片段 */
            private String content;
            /** 视频地址 */
            private String href;

            public String getContent() {
                return content;
            }

            public String getHref() {
                return href;
            }
        }
    }
}
