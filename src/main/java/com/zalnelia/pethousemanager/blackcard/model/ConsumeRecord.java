/*
 * A plain holder for one record's values, with one getter and one setter per field. It does no
 * parsing and no checks, so each value is whatever was last set: null for an unset String and 0
 * for an unset IsRefund.
 */
package com.zalnelia.pethousemanager.blackcard.model;

/**
 * One black card consume record of ConsumeListResponse. SubType is 1 online consumption, 2 online
 * refund, 3 offline consumption, 4 offline refund, 5 offline consumption of another shop's member;
 * IsRefund is 1 once the record has been refunded.
 */
public class ConsumeRecord {

  private String RecordId;
  private String UserImg;
  private String Nickname;
  private String Mobile;
  /**
   * Kept as a String, so it must be compared with "1" to "5" as text, not as numbers.
   */
  private String SubType;
  /**
   * Money and CommissionMoney are text exactly as set, so they need parsing before any arithmetic.
   */
  private String Money;
  private String CommissionMoney;
  private String OrderId;
  private String CreateTime;
  /**
   * An int, so a record whose IsRefund was never set stays 0 and reads as not refunded.
   */
  private int IsRefund;

  public String getRecordId() {
    return RecordId;
  }

  public void setRecordId(String RecordId) {
    this.RecordId = RecordId;
  }

  public String getUserImg() {
    return UserImg;
  }

  public void setUserImg(String UserImg) {
    this.UserImg = UserImg;
  }

  public String getNickname() {
    return Nickname;
  }

  public void setNickname(String Nickname) {
    this.Nickname = Nickname;
  }

  public String getMobile() {
    return Mobile;
  }

  public void setMobile(String Mobile) {
    this.Mobile = Mobile;
  }

  public String getSubType() {
    return SubType;
  }

  public void setSubType(String SubType) {
    this.SubType = SubType;
  }

  public String getMoney() {
    return Money;
  }

  public void setMoney(String Money) {
    this.Money = Money;
  }

  public String getCommissionMoney() {
    return CommissionMoney;
  }

  public void setCommissionMoney(String CommissionMoney) {
    this.CommissionMoney = CommissionMoney;
  }

  public String getOrderId() {
    return OrderId;
  }

  public void setOrderId(String OrderId) {
    this.OrderId = OrderId;
  }

  public String getCreateTime() {
    return CreateTime;
  }

  public void setCreateTime(String CreateTime) {
    this.CreateTime = CreateTime;
  }

  public int getIsRefund() {
    return IsRefund;
  }

  public void setIsRefund(int IsRefund) {
    this.IsRefund = IsRefund;
  }
}
