/*
 * An empty BaseObject subclass, which AccountAdapter uses as its list item type.
 */
package com.zalnelia.pethousemanager.shopsetting;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class Account extends BaseObject {

}
