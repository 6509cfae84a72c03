/*
 * Holds one page of product search results: paging data in PageBean and the products as a
 * GoodsBean list.
 */
package com.zalnelia.pethousemanager.distribution.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.List;

public class SearchGoodsListBean extends BaseObject{

    private PageBean Page;
    /**
     * The field is named List, like its type; the generic type in the getter and setter still
     * resolves to java.util.List.
     */
    private List<GoodsBean> List;

    public PageBean getPage() {
        return Page;
    }

    public void setPage(PageBean Page) {
        this.Page = Page;
    }

    public List<GoodsBean> getList() {
        return List;
    }

    public void setList(List<GoodsBean> List) {
        this.List = List;
    }

    public static class PageBean {

        /**
         * The current page is kept as a string, while Total and PageNum are ints.
         */
        private String CurPage;
        private int Total;
        private int PageNum;

        public String getCurPage() {
            return CurPage;
        }

        public void setCurPage(String CurPage) {
            this.CurPage = CurPage;
        }

        public int getPageNum() {
            return PageNum;
        }

        public void setPageNum(int PageNum) {
            this.PageNum = PageNum;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int total) {
            Total = total;
        }
    }

}
