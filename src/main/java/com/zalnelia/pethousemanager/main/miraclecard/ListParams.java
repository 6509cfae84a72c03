/*
 * Page number goes into the request under key Page, and rows per page go under PageSize.
 */
package com.zalnelia.pethousemanager.main.miraclecard;

import com.zalnelia.pethousemanager.baseservice.BaseDataParams;

public class ListParams extends BaseDataParams {

    public void setPageIndex(int Page) {
        putParams("Page", Page);
    }

    public void setNumber(int PageSize) {
        putParams("PageSize", PageSize);
    }

}
