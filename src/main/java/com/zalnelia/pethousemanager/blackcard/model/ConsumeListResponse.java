/*
 * Holds one page of a consumption-record query as deserialized from the server: the page's records
 * in List, the paging fields Page, Limit and Total, and Money, a string amount that the list view
 * shows as the month's total.
 */
package com.zalnelia.pethousemanager.blackcard.model;

import java.util.List;

public class ConsumeListResponse {

  private String Money;
  private int Total;
  private int Page;
  private int Limit;
  private List<ConsumeRecord> List;

  public String getMoney() {
    return Money;
  }

  public void setMoney(String Money) {
    this.Money = Money;
  }

  public int getTotal() {
    return Total;
  }

  public void setTotal(int Total) {
    this.Total = Total;
  }

  public int getPage() {
    return Page;
  }

  public void setPage(int Page) {
    this.Page = Page;
  }

  public int getLimit() {
    return Limit;
  }

  public void setLimit(int Limit) {
    this.Limit = Limit;
  }

  public List<ConsumeRecord> getList() {
    return List;
  }

  public void setList(List<ConsumeRecord> List) {
    this.List = List;
  }


}
