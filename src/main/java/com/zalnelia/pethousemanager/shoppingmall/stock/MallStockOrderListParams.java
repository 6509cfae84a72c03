/*
 * Request parameter holder for the stock order list; it adds nothing to BaseDataParams.
 */
package com.zalnelia.pethousemanager.shoppingmall.stock;

import com.zalnelia.pethousemanager.baseservice.BaseDataParams;

public class MallStockOrderListParams extends BaseDataParams {
}
