/*
 * One recharge row of the response List; amounts stay display strings, and IsFirst equal to 1
 * picks the alternate label.
 */
package com.zalnelia.pethousemanager.main.miraclecard.recharge;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class MiracleCardRecharge extends BaseObject {

    public String CommissionMoney;
    public String Nickname;
    public String UserImg;
    public String Money;
    public int IsFirst;
    public String CreateTime;
    public int UserId;
    public String Mobile;
}
