/*
 * Holds one page of a media list. The paging figures sit in the nested PageBean and the records in
 * a list of MediaBean objects, each reached through a plain getter and setter.
 */
package com.zalnelia.pethousemanager.album.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class MediaListBean extends BaseObject {
    private PageBean Page;
    private ArrayList<MediaBean> List;

    public PageBean getPage() {
        return Page;
    }

    public void setPage(PageBean Page) {
        this.Page = Page;
    }

    /**
     * Returns null when setList was never called, so callers must check before iterating.
     */
    public ArrayList<MediaBean> getList() {
        return List;
    }

    public void setList(ArrayList<MediaBean> List) {
        this.List = List;
    }

    /**
     * Static, so a PageBean can be created without an enclosing MediaListBean.
     */
    public static class PageBean {
        private int CurPage;
        private int PageNum;
        private int Total;

        public int getCurPage() {
            return CurPage;
        }

        public void setCurPage(int CurPage) {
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

        public void setTotal(int Total) {
            this.Total = Total;
        }
    }
}
