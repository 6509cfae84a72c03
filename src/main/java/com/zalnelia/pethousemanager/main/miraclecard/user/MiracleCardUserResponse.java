/*
 * Holds one page of card users from the list request; only List is read when filling rows.
 */
package com.zalnelia.pethousemanager.main.miraclecard.user;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class MiracleCardUserResponse extends BaseObject {
    public String Limit;
    public int Total;
    public String Page;
    public ArrayList<MiracleCardUser> List;
}
