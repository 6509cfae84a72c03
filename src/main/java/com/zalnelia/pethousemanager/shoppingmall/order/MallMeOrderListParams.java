/*
 * Paged order-list request parameters: the page number goes under "Page" and the page size under
 * "PageSize".
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import com.zalnelia.pethousemanager.baseservice.BaseDataParams;

public class MallMeOrderListParams extends BaseDataParams {

    public void setPageIndex(int pageIndex) {
        putParams("Page", pageIndex);
    }

    public  void setNumber(int number){
        putParams("PageSize",number);
    }
}
