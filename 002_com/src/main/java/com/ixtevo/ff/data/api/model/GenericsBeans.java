/*
 * Generic layer over ResponseBeans that gives "data" a concrete element type. A reply class
 * subclasses one of these with a type argument, for example UserInfoListBeans.Response extends
 * ListResponse<UserBean>. Gson reads that argument from the superclass and parses data as
 * List<UserBean>. PagedResponse and PagedData override the raw abstract getters of their
 * ResponseBeans parents with typed ones. Code can then handle any paged reply through the raw base
 * and still get typed rows from a concrete one.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply envelope of {@link ResponseBeans} with its "data" typed by a parameter.
 */
public class GenericsBeans {

    public static class BaseResponse<T> extends ResponseBeans.BaseResponse {

        @Expose
        @SerializedName("data")
        private T data;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    /**
     * "data" is a list of rows without paging.
     */
    public static class ListResponse<T> extends BaseResponse<List<T>> {
    }

    public static class PagedResponse<T> extends ResponseBeans.PagedResponse {

        @Expose
        @SerializedName("data")
        private PagedData<T> data;

        @Override
        public PagedData<T> getData() {
            return data;
        }

        public void setData(PagedData<T> data) {
            this.data = data;
        }
    }

    /**
     * "rows" of one page, the page number (from 1) and the number of pages.
     */
    public static class PagedData<T> extends ResponseBeans.PagedData {

        /**
         * Starts empty, so getRows is not null when the reply omits the rows key.
         */
        @Expose
        @SerializedName("rows")
        private List<T> rows = new ArrayList<>();

        @Expose
        @SerializedName("page")
        private int page;

        @Expose
        @SerializedName("pages")
        private int pages;

        @Override
        public List<T> getRows() {
            return rows;
        }

        public void setRows(List<T> rows) {
            this.rows = rows;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }
}
