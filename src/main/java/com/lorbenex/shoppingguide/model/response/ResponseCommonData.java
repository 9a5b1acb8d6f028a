/*
 * Target type for the index-init response, which Gson fills by field name. `status` sits beside
 * `data`, and the nested beans mirror the JSON objects: the editors' page, hot words, categories,
 * floating ad, latest version, external page addresses, search page, and the 九块九 block. Every
 * getter returns the field as parsed, and a key absent from the JSON leaves its field null. No
 * setters exist, so the values come only from parsing.
 */
package com.lorbenex.shoppingguide.model.response;

import com.lorbenex.shoppingguide.model.CommonEditorSayBean;
import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbenex.shoppingguide.model.db.Today_Classify;

import java.util.List;
import java.util.Map;

/**
 * 首页初始化数据 (home/index-init)
 */
public class ResponseCommonData {

    private int status;
    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Holds only the editors' page address.
         */
        private CommonEditorSayBean editor_say;
        private List<Goods_Search_Hot_New> hot_words;
        /**
         * The same Today_Classify type as the today_classify table rows, so these items can be
         * stored with the DAO.
         */
        private List<Today_Classify> today_classify;
        /**
         * The floating ad; null when the index names none.
         */
        private FloatAdBean float_ad;
        /**
         * Null when the response names no version.
         */
        private VersionBean version;
        /**
         * Addresses of the pages outside this app, by name (cart, orders, logistics, after_sale,
         * footprints, suggestions, service, about_us).
         */
        private Map<String, String> pages;
        /**
         * The search results page; the word goes at its end.
         */
        private String search_url;
        /**
         * Its own category list uses Today_Classify as well.
         */
        private NineBean nine;

        public CommonEditorSayBean getEditor_say() {
            return editor_say;
        }

        public List<Goods_Search_Hot_New> getHot_words() {
            return hot_words;
        }

        public List<Today_Classify> getToday_classify() {
            return today_classify;
        }

        public FloatAdBean getFloat_ad() {
            return float_ad;
        }

        public VersionBean getVersion() {
            return version;
        }

        /**
         * Looked up by name; a name missing from the map gives null.
         */
        public Map<String, String> getPages() {
            return pages;
        }

        /**
         * The search word is appended to the end of this text to form the results address.
         */
        public String getSearch_url() {
            return search_url;
        }

        public NineBean getNine() {
            return nine;
        }
    }

    public static class FloatAdBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The latest version of the app and where to download it.
     */
    public static class VersionBean {
        /**
         * A number for comparing versions; `name` is the text shown for it.
         */
        private int code;
        private String name;
        private String url;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 九块九: its navigation entries and its categories.
     */
    public static class NineBean {
        private List<NavigationBean> navigation;
        /**
         * Separate from the top-level today_classify list.
         */
        private List<Today_Classify> classify;

        public List<NavigationBean> getNavigation() {
            return navigation;
        }

        public List<Today_Classify> getClassify() {
            return classify;
        }
    }

    /**
     * An entry with a label, an icon address and a target address.
     */
    public static class NavigationBean {
        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
