/*
 * Holds one card user row as shown in the list: picture, nickname, phone, balance, join time and
 * id.
 */
package com.zalnelia.pethousemanager.main.miraclecard.user;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class MiracleCardUser extends BaseObject {
    public String UserImg;
    public String Nickname;
    public String Mobile;
    public String CreateTime;

    //余额
    public String Money;
    public int UserId;
}
