/*
 * Carries a list of ID cards in a public field, assigned by the constructor as given.
 */
package com.zalnelia.pethousemanager.clerarance;

import com.zalnelia.pethousemanager.address.entities.IdCard;

import java.util.ArrayList;

public class ClearanceInfoSavedEvent {
    public ArrayList<IdCard> idCardArrayList;
    public ClearanceInfoSavedEvent( ArrayList<IdCard> idCardList ) {
        this.idCardArrayList = idCardList;
    }
}
