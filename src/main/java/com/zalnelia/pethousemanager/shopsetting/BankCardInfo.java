package com.zalnelia.pethousemanager.shopsetting;

import com.zalnelia.pethousemanager.entities.BaseObject;

/**
 * Bank card details. The meaning of BankType's values is not defined here.
 */
public class BankCardInfo extends BaseObject{
public String BankName;
public String  CardName;
public int BankType;
}
