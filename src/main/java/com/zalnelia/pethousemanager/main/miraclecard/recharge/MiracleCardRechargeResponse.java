/*
 * One page of recharge records; the list view renders List and hands the whole object to its
 * observer.
 */
package com.zalnelia.pethousemanager.main.miraclecard.recharge;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class MiracleCardRechargeResponse extends BaseObject {
    public int Page;
    public int Limit;
    public int Total;
    public ArrayList<MiracleCardRecharge> List;
}
