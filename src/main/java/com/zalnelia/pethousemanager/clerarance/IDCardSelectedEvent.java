/*
 * Carries a single IdCard in a public field set by the constructor.
 */
package com.zalnelia.pethousemanager.clerarance;

import com.zalnelia.pethousemanager.address.entities.IdCard;

public class IDCardSelectedEvent {
    public IdCard idCard;
    public IDCardSelectedEvent(IdCard idCard) {
        this.idCard = idCard;
    }
}
