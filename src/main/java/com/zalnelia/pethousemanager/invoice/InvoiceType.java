/*
 * One selectable invoice type: its display Title and the numeric Type used to match it.
 */
package com.zalnelia.pethousemanager.invoice;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class InvoiceType extends BaseObject {
    public String Title;
    public int Type;
}
