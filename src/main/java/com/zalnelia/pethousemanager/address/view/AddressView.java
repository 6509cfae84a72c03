/*
 * Empty class with no fields or methods.
 */
package com.zalnelia.pethousemanager.address.view;

public class AddressView {
}
