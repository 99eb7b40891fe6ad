package com.pritevex.common.bean;

/**
 * CMS 文章详情。
 */
public class PPtTemplateDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArticleMsgBean article_msg;

        public ArticleMsgBean getArticle_msg() {
            return article_msg;
        }

        public static class ArticleMsgBean {
            private String article_id;
            private String title;
            /** 多段内容用 ; 隔开：文字、图片地址或 <img> 片段 */
            private String content;
            private String file;
            private String img;
            /** 视频地址 */
            private String href;

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }
        }
    }
}
