package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Arguments of the calls a web page makes to the app through the JS bridge.
 */
public class JsCallbackBeans {

    /**
     * Open a page in a new titled browser; not_need_params 1 loads the url as it is.
     */
    public static class ShowNewWebView {

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("url")
        private String url;

        @Expose
        @SerializedName("not_need_params")
        private int notNeedParams;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getNotNeedParams() {
            return notNeedParams;
        }
    }

    public static class ShowImageData {

        @Expose
        @SerializedName("index")
        private int index;

        @Expose
        @SerializedName("docs")
        private ArrayList<String> docs;

        public int getIndex() {
            return index;
        }

        public ArrayList<String> getDocs() {
            return docs;
        }
    }

    /**
     * Result of binding a Dota 2 account in the page; 0 is success.
     */
    public static class BindDota2Result {

        @Expose
        @SerializedName("result")
        private int result;

        public int getResult() {
            return result;
        }
    }

    public static class ShowMainTab {

        @Expose
        @SerializedName("tab_name")
        private String tabName;

        public String getTabName() {
            return tabName;
        }
    }

    /**
     * Open a detail screen: 1 netbar, 2 match, 3 report, 4 fight, 5 activity, 6 strategy, 7 post, 8 url in the main tab.
     */
    public static class ShowDetail {

        @Expose
        @SerializedName("type")
        private int type;

        @Expose
        @SerializedName("id")
        private long id;

        @Expose
        @SerializedName("url")
        private String url;

        public int getType() {
            return type;
        }

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
