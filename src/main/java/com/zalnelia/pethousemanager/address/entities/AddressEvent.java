/*
 * Carries one Address together with an int type code as a single event object.
 */
package com.zalnelia.pethousemanager.address.entities;

public class AddressEvent {
    public Address mAddress;
    public int type;
}
