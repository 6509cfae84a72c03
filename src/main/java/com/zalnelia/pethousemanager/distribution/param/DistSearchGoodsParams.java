/*
 * Collects search filters as request parameters. The constructor defaults to page 1 with 20 items
 * and adds user info. Each setter stores one filter under its own key, so calling a setter again
 * replaces the earlier value.
 */
package com.zalnelia.pethousemanager.distribution.param;

import com.zalnelia.pethousemanager.baseservice.BaseDataParams;

public class DistSearchGoodsParams extends BaseDataParams {

    public DistSearchGoodsParams() {
        setPageIndex(1);
        setPageSize(20);
        addUserInfo();
    }

    public void setBusinessId(int id) {
        putParams("BusinessId", id);
    }

    /**
     * This key starts lowercase and ends in uppercase ID, unlike the other keys here, so keep its
     * exact spelling when editing.
     */
    public void setShareBusinessId(int id) {
        putParams("shareBusinessID", id);
    }

    public void setSortType(int type) {
        putParams("SortType", type);
    }

    public void setOrderBy(int type) {
        putParams("OrderBy", type);
    }

    public void setCategoryPid(int id) {
        putParams("CategoryPid", id);
    }

    public void setSubCategoryId(int id) {
        putParams("SubCategoryId", id);
    }

    public void setBrandId(int id) {
        putParams("BrandId", id);
    }

    public void setKeyWord(String keyWord) {
        putParams("KeyWord", keyWord);
    }

    public void setProductIds(String ids) {
        putParams("ProductIds", ids);
    }

    public void setPageIndex(int page) {
        putParams("Page", page);
    }

    public void setPageSize(int size) {
        putParams("PageSize", size);
    }

    public interface SortType {
        int GENERAL = 1;
        int SOLD_NUM = 2;
        int COMMISSION = 3;
    }

    /**
     * DESC is 0, the same as an unset int, while ASC must be passed explicitly as 1.
     */
    public interface OrderBy {
        int DESC = 0;
        int ASC = 1;
    }
}
