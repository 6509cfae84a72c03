/*
 * Request parameters for the brand list. putParams stores the page index under "Page" and the page
 * size under "PageSize".
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import com.zalnelia.pethousemanager.baseservice.BaseDataParams;

/**
 * 品牌请求参数
 */

public class BrandCollectionParams extends BaseDataParams {
    public void setPageIndex(int pageIndex) {
        putParams("Page", pageIndex);
    }

    public void setNumber(int number) {
        putParams("PageSize", number);
    }
}
