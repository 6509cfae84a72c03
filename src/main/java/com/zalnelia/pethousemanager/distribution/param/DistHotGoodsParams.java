/*
 * Builds paged request parameters. The constructor defaults to page 1 with 20 items and adds user
 * info, and the setters overwrite those defaults.
 */
package com.zalnelia.pethousemanager.distribution.param;

import com.zalnelia.pethousemanager.baseservice.BaseDataParams;

public class DistHotGoodsParams extends BaseDataParams {

    public DistHotGoodsParams() {
        setPageIndex(1);
        setPageSize(20);
        addUserInfo();
    }

    public void setPageIndex(int page) {
        putParams("Page", page);
    }

    public void setPageSize(int size) {
        putParams("PageSize", size);
    }
}
