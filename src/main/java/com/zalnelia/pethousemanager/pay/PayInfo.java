/*
 * Plain data holder for a pay type, a pay id and a pay message.
 */
package com.zalnelia.pethousemanager.pay;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class PayInfo extends BaseObject{
    public int Type;
    public String PayId;
    public String PayMessage;
}
