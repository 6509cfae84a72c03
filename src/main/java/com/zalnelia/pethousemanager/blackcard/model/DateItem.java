/*
 * Pairs a year with a list of month numbers, using plain getters and setters with no checks on
 * either value.
 */
package com.zalnelia.pethousemanager.blackcard.model;

import java.util.List;

public class DateItem {

  private int Year;
  private List<Integer> Month;

  public int getYear() {
    return Year;
  }

  public void setYear(int Year) {
    this.Year = Year;
  }

  public List<Integer> getMonth() {
    return Month;
  }

  public void setMonth(List<Integer> Month) {
    this.Month = Month;
  }
}
