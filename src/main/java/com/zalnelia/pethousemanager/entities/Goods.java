/*
 * Holds one goods item parsed from a JSON object, plus cart-side fields such as quantity,
 * selection and edited price that parsing leaves at their defaults. jsonToSelf reads server fields
 * with optX getters, so missing keys become 0, NaN or an empty string rather than errors.
 * selfToJson writes back only the id, stock, title and image. equals compares only GoodsId and
 * GoodsTitle, so items with the same id and title match even if price or quantity differ.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class Goods extends BaseObject{

    private static final long serialVersionUID = -1096038971636223290L;

    public int GoodsId;
    public String GoodsImg;
    public String GoodsTitle;
    public double GoodsStock;
    public String GoodsBrand;
    public double GoodsPrice;
    public int SupportVip;
    public int SupportDiscount;
    /**
     * GoodsNum and GoodsNumDouble are not set by jsonToSelf and stay 0 until cart code changes
     * them.
     */
    public int GoodsNum = 0;// 购物车商品数量
    public double GoodsNumDouble = 0;
    /**
     * -1 marks "not set", but jsonToSelf overwrites it, and optDouble gives NaN rather than -1
     * when the key is absent.
     */
    public double VipPrice = -1;// vip 商品价格（打折和非打折
    public boolean isSelected = false;
    public int subCategoryId = -1;
    public int IsWeighing;// 是否称重商品,0:否,1:是

    /**
     * ModifyPrice and SubPrice use -1 as the unset value, and neither JSON conversion touches
     * them.
     */
    public double ModifyPrice = -1; //修改后的价格
    public double SubPrice = -1;  //商品差价
    public double modifyStockNum=0;
    public int UpStatus;


    /**
     * Returns null for null input. Each field comes from the key with the same name, except
     * subCategoryId, which comes from "SubCategoryId". IsWeighing and UpStatus default to 0.
     */
    public static Goods jsonToSelf(JSONObject json) {
        Goods self = null;
        if (json != null) {
            self = new Goods();
            self.GoodsId = json.optInt("GoodsId");
            self.GoodsImg = json.optString("GoodsImg");
            self.GoodsTitle = json.optString("GoodsTitle");
            self.GoodsStock = json.optDouble("GoodsStock");
            self.GoodsBrand = json.optString("GoodsBrand");
            self.GoodsPrice = json.optDouble("GoodsPrice");
            self.SupportVip = json.optInt("SupportVip");
            self.SupportDiscount = json.optInt("SupportDiscount");// 是否打折：1"是",0"否"
            self.VipPrice = json.optDouble("VipPrice");
            self.subCategoryId = json.optInt("SubCategoryId");
            self.IsWeighing = json.optInt("IsWeighing",0);
            self.UpStatus = json.optInt("UpStatus",0);
        }
        return self;
    }

    public static JSONObject selfToJson(Goods self) {
        JSONObject json = null;
        if (self != null) {
            json = new JSONObject();

            try {
                json.accumulate("GoodsId", self.GoodsId);
                // A missing stock parses as NaN. JSONObject rejects NaN and infinite numbers with
                // a JSONException, and the single catch below would then also skip the title and
                // image, so the check leaves stock out instead.
                if (!Double.isNaN(self.GoodsStock) && !Double.isInfinite(self.GoodsStock)) {
                    json.accumulate("GoodsStock", self.GoodsStock);
                }
                json.accumulate("GoodsTitle", self.GoodsTitle);
                json.accumulate("GoodsImg", self.GoodsImg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Goods) {
            if (this.GoodsId == ((Goods) o).GoodsId
                    && this.GoodsTitle.equals(((Goods) o).GoodsTitle)) {
                return true;
            }
        }
        return false;
    }
}
