/*
 * Summary of one sales order. jsonToSelf returns null for null input and otherwise copies id,
 * order number, payment type, total, date and return status from keys with the same names. Absent
 * ints become 0, an absent total NaN and absent strings empty.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class GoodsSaleObject extends BaseObject{


    public int SalesId; //订单显示ID
    public String SalesNo; //订单编号
    public String PaymentType; //支付类型
    public double TotalPrice; //订单金额
    public String SalesDate; //销售时间
    public int ReturnStatus; //退货状态

    public static GoodsSaleObject jsonToSelf(JSONObject json) {
        GoodsSaleObject self = null;
        if (json != null) {
            self = new GoodsSaleObject();
            self.SalesId = json.optInt("SalesId");
            self.SalesNo = json.optString("SalesNo");
            self.TotalPrice = json.optDouble("TotalPrice");
            self.PaymentType = json.optString("PaymentType");
            self.SalesDate = json.optString("SalesDate");
            self.ReturnStatus = json.optInt("ReturnStatus");
        }
        return self;
    }
}
