/*
 * Holds one goods category with its ID, name, logo string and goods count, plus a list of child
 * categories of the same type. The nested CateSecondListBean carries the same four values without
 * a child list.
 */
package com.zalnelia.pethousemanager.distribution.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.List;

public class CateBean extends BaseObject{

    private int CateId;
    private String CateName;
    private String CateLogo;
    private int GoodsNum;
    /**
     * The child list holds CateBean, so categories can nest to any depth; it stays null until set.
     */
    private List<CateBean> CateSecondList;

    public int getCateId() {
        return CateId;
    }

    public void setCateId(int CateId) {
        this.CateId = CateId;
    }

    public String getCateName() {
        return CateName;
    }

    public void setCateName(String CateName) {
        this.CateName = CateName;
    }

    public String getCateLogo() {
        return CateLogo;
    }

    public void setCateLogo(String CateLogo) {
        this.CateLogo = CateLogo;
    }

    public int getGoodsNum() {
        return GoodsNum;
    }

    public void setGoodsNum(int GoodsNum) {
        this.GoodsNum = GoodsNum;
    }

    public List<CateBean> getCateSecondList() {
        return CateSecondList;
    }

    public void setCateSecondList(List<CateBean> CateSecondList) {
        this.CateSecondList = CateSecondList;
    }

    /**
     * Has the same four fields as CateBean but no child list, and the getter and setter above use
     * CateBean rather than this type.
     */
    public static class CateSecondListBean {

        private int CateId;
        private String CateName;
        private String CateLogo;
        private int GoodsNum;

        public int getCateId() {
            return CateId;
        }

        public void setCateId(int CateId) {
            this.CateId = CateId;
        }

        public String getCateName() {
            return CateName;
        }

        public void setCateName(String CateName) {
            this.CateName = CateName;
        }

        public String getCateLogo() {
            return CateLogo;
        }

        public void setCateLogo(String CateLogo) {
            this.CateLogo = CateLogo;
        }

        public int getGoodsNum() {
            return GoodsNum;
        }

        public void setGoodsNum(int GoodsNum) {
            this.GoodsNum = GoodsNum;
        }
    }
}
