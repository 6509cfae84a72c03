/*
 * ID card record that can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle CardId, CardName and CardCode in the same order. Equality and
 * hashing look only at CardId, so two cards with the same id but different names or codes count as
 * equal.
 */
package com.zalnelia.pethousemanager.address.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class IdCard implements Parcelable, TempBaseObject {

  public int CardId;

  public String CardName;
  public String CardCode;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(CardId);
    dest.writeString(CardName);
    dest.writeString(CardCode);
  }

  public static final Parcelable.Creator<IdCard> CREATOR = new Parcelable.Creator<IdCard>() {
    @Override
    public IdCard createFromParcel(Parcel source) {
      return new IdCard(source);
    }

    @Override
    public IdCard[] newArray(int size) {
      return new IdCard[size];
    }
  };

  public IdCard() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; reordering either side would put
   * values into the wrong fields.
   */
  protected IdCard(Parcel in) {
    this.CardId = in.readInt();
    this.CardName = in.readString();
    this.CardCode = in.readString();
  }

  /**
   * Identity is CardId alone, and the class check makes a subclass instance never equal to a plain
   * IdCard.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (null == o) {
      return false;
    }
    if (getClass() != o.getClass()) {
      return false;
    }
    IdCard other = (IdCard) o;
    if (other.CardId != CardId) {
      return false;
    }
    return true;
  }

  /**
   * Consistent with equals, because equal cards share a CardId.
   */
  @Override
  public int hashCode() {
    return CardId;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
