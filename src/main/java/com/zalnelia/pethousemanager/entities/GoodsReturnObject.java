/*
 * Summary of one return record. jsonToSelf returns null for null input and otherwise copies id,
 * number, payment type, total and date from keys with the same names. An absent total becomes NaN,
 * an absent id 0 and absent strings empty.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class GoodsReturnObject extends BaseObject{


    public int ReturnId; //订单显示ID
    public String ReturnNo; //订单编号
    public String PaymentType; //支付类型
    public double TotalPrice; //订单金额
    public String ReturnDate; //退货时间




    public static GoodsReturnObject jsonToSelf(JSONObject json) {
        GoodsReturnObject self = null;
        if (json != null) {
            self = new GoodsReturnObject();
            self.ReturnId = json.optInt("ReturnId");
            self.ReturnNo = json.optString("ReturnNo");
            self.TotalPrice = json.optDouble("TotalPrice");
            self.PaymentType = json.optString("PaymentType");
            self.ReturnDate = json.optString("ReturnDate");
        }
        return self;
    }
}
