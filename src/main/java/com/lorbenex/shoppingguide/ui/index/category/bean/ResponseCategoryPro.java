/*
 * Holds the super-category answer as a two-level tree. The response carries a status and a list of
 * first-level categories. Each of those has a name, an optional banner, a jump pair and a list of
 * second-level entries, each with a name, an icon and a jump pair of its own. Every class is a
 * plain field holder whose setters store lists by reference and whose getters return them the same
 * way.
 */
package com.lorbenex.shoppingguide.ui.index.category.bean;

import java.util.List;

/**
 * 超级分类接口返回 (home/agg-class)
 */
public class ResponseCategoryPro {

    /**
     * Stored as given; nothing in these classes checks it.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一级分类
     */
    public static class DataBean {

        private int cid;
        private String name;
        /**
         * Banner image address; empty when the category has none.
         */
        private String banner;
        private int jump_type;
        private String jump_value;
        /**
         * Second-level entries in the order received; null until set.
         */
        private List<SubClassBean> sub_class;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public void setJump_value(String jump_value) {
            this.jump_value = jump_value;
        }

        public void setSub_class(List<SubClassBean> sub_class) {
            this.sub_class = sub_class;
        }

        /**
         * 二级分类
         */
        public static class SubClassBean {

            private String name;
            private String icon;
            /**
             * Kept apart from the parent's jump_type, so an entry can point somewhere other than
             * its first-level category.
             */
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setJump_type(int jump_type) {
                this.jump_type = jump_type;
            }

            public void setJump_value(String jump_value) {
                this.jump_value = jump_value;
            }
        }
    }
}
