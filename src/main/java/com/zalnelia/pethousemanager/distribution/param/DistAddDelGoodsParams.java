/*
 * Builds request parameters for adding or removing a product: the constructor attaches user info,
 * then callers set ProductId, BusinessId and Type, using ADD or DEL.
 */
package com.zalnelia.pethousemanager.distribution.param;

import com.zalnelia.pethousemanager.baseservice.BaseDataParams;

public class DistAddDelGoodsParams extends BaseDataParams {

    public DistAddDelGoodsParams() {
        addUserInfo();
    }

    public void setProductId(int id) {
        putParams("ProductId", id);
    }

    public void setBusinessId(int id) {
        putParams("BusinessId", id);
    }

    public void setType(int type) {
        putParams("Type", type);
    }

    public interface Type {
        int ADD = 1;
        int DEL = 2;
    }
}
