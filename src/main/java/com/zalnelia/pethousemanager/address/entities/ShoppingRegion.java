/*
 * Leaf level of the province → city → area tree. It exposes id and name through the same generic
 * accessors as the other levels, plus a back-reference to its city, and has no children.
 */
package com.zalnelia.pethousemanager.address.entities;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class ShoppingRegion extends BaseObject {

    public int AreaId;

    public String AreaName;

    public ShoppingCity parent;

    public String getName() {
        return AreaName;
    }

    public void setName(String name) {
        AreaName = name;
    }

    public int getId() {
        return AreaId;
    }

    public void setId(int id) {
        AreaId = id;
    }

    public ShoppingCity getParent() {
        return parent;
    }

    public void setParent(ShoppingCity parent) {
        this.parent = parent;
    }
}
