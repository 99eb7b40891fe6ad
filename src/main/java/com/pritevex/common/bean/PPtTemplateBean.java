/*
 * Gson shape of the CMS article list reply, where data.list holds entries with article_id, title,
 * file and img. ListBean is also the base class of the article detail, so detail objects carry
 * these same four fields.
 */
package com.pritevex.common.bean;

import java.util.List;

/**
 * CMS 文章列表。
 */
public class PPtTemplateBean {
    /**
     * Gson leaves this null when the reply has no data object, so callers of getData must check
     * it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The snake_case field names match the JSON keys, because Gson maps by field name.
         */
        public static class ListBean {
            private String article_id;
            private String title;
            private String file;
            private String img;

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
        }
    }
}
