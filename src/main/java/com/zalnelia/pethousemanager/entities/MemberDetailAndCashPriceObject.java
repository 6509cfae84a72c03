/*
 * Combines a member's details with the amounts of one payment and turns them into ordered
 * label/value text pairs. The constructor copies fields from a MemberDetailObject and derives the
 * discount amount from the original and collected prices. selfToLinkedHashMap then renders the
 * values as strings keyed by fixed labels, in display order.
 */
package com.zalnelia.pethousemanager.entities;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemberDetailAndCashPriceObject extends BaseObject {

	
	private static final String KEY_NAME = "会员姓名";
	private static final String KEY_BALANCE = "会员卡余额";
	private static final String KEY_LEVELNAME = "会员级别";
	private static final String KEY_DISCOUNT = "优惠折扣";
	private static final String KEY_DISCOUNT_PRICE = "优惠金额";
	/**
	 * Unlike the other keys this one is public, so other classes can use it to read the collected
	 * amount from the map.
	 */
	public static final String KEY_ACTUAL_PRICE = "实收金额";

	
	/**
	 * 会员id
	 */
	public int MemberId;

	/**
	 * 名称
	 */
	public String Name;
	/**
	 * 会员卡余额
	 */
	public double Balance;
	/**
	 * 级别名称
	 */
	public String LevelName;
	/**
	 * 自定义折扣
	 */
	public double Discount;

	/**
	 * 服务折扣
	 */
	public double ServiceDiscount;
	
	/**
	 * 优惠金额
	 */
	public double DiscountPrice;
	
	/**
	 * 实收金额
	 */
	public double ActualPrice;
	
	/**
	 * 
	 * @param self 会员及收款信息
	 * @return 按显示顺序排列的键值
	 */
	public static Map<String, String> selfToLinkedHashMap(MemberDetailAndCashPriceObject self){
		// Two decimals with half-up rounding: 0.125 formats as "0.13" and 3 as "3.00".
		DecimalFormat df = new DecimalFormat("#0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
		// LinkedHashMap keeps insertion order, so the pairs come out in the order of the puts
		// below.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put(KEY_NAME, self.Name);
		// Balance skips the formatter and shows Double.toString output, e.g. 100.0 rather than
		// 100.00.
		map.put(KEY_BALANCE, String.valueOf(self.Balance));
		map.put(KEY_LEVELNAME, self.LevelName);
		// Both discounts are printed as raw doubles followed by a percent sign, e.g. a Discount of
		// 95.0 appears as "95.0%".
		String discount ="商品:"+ String.valueOf(self.Discount)+"% 服务:"+String.valueOf(self.ServiceDiscount)+"%";
		map.put(KEY_DISCOUNT,discount);
		map.put(KEY_DISCOUNT_PRICE,String.valueOf(df.format(self.DiscountPrice)));
		map.put(KEY_ACTUAL_PRICE,String.valueOf(df.format(self.ActualPrice)));
		return map;
	}

	/**
	 * 
	 * @param m
	 * @param originPrice	原始价格
	 * @param cashPrice 实收价格
	 */
	public MemberDetailAndCashPriceObject(MemberDetailObject m ,double originPrice, double cashPrice) {
		this.Name = m.Name;
		this.Balance = m.Balance;
		this.LevelName = m.LevelName;
		this.Discount = m.Discount;
		this.ServiceDiscount = m.ServiceDiscount;
		// Discount amount is original minus collected, e.g. 120 and 100 give 20. A collected price
		// above the original gives a negative value.
		this.DiscountPrice = originPrice - cashPrice;
		this.ActualPrice = cashPrice;
	}
	
}
