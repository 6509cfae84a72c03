/*
 * Parses one account transaction row with a date, recharge, consumption and balance.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

/**
 * 交易记录
 * 
 */
public class TransactionRecordObject extends BaseObject{

    public Double Consume;

    public String Date;

    public Double Recharge;

    public Double Balance;

    public static TransactionRecordObject jsonToSelf(JSONObject jsonObject)
    {
    	TransactionRecordObject transactionRecordObject = null;
        if(jsonObject != null)
        {
        	transactionRecordObject = new TransactionRecordObject();
        	transactionRecordObject.Date = jsonObject.optString("Date");
        	// optDouble returns a primitive that is boxed into Double, so these fields are never
        	// null after parsing, and a missing amount becomes NaN.
        	transactionRecordObject.Recharge = jsonObject.optDouble("Recharge");
        	transactionRecordObject.Consume = jsonObject.optDouble("Consume");
        	transactionRecordObject.Balance = jsonObject.optDouble("Balance");
        }
        return transactionRecordObject;
    }
}
