/*
 * Request parameters with no fields of their own; everything comes from BaseDataParams.
 */
package com.zalnelia.pethousemanager.invoice;

import com.zalnelia.pethousemanager.baseservice.BaseDataParams;

public class InvoiceListParams extends BaseDataParams {
}
