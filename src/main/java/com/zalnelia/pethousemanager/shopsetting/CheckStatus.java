/*
 * Data object carrying two integers, status and type.
 */
package com.zalnelia.pethousemanager.shopsetting;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class CheckStatus extends BaseObject {

    public int status;
    public int type;
}
