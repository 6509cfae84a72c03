/*
 * Holds one receipt content type as a display title and numeric type code.
 */
package com.zalnelia.pethousemanager.invoice;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class ReceiptType extends BaseObject {
    public String Title;
    public int Type;
}
