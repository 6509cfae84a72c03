/*
 * Middle level of a province → city → area tree. The generic accessors getId, getName and
 * getChildren map to CityId, CityName and AreaList, so code can walk any level the same way.
 * parent points back up to the owning province.
 */
package com.zalnelia.pethousemanager.address.entities;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.List;

public class ShoppingCity extends BaseObject {

    public int CityId;

    public String CityName;

    public List<ShoppingRegion> AreaList;

    /**
     * Back-reference to the province; nothing in this class sets it except setParent.
     */
    public ShoppingProvince parent;

    public int getId() {
        return CityId;
    }

    public void setId(int id) {
        CityId = id;
    }

    public String getName() {
        return CityName;
    }

    public void setName(String name) {
        CityName = name;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes to it change this city's
     * areas.
     */
    public List<ShoppingRegion> getChildren() {
        return AreaList;
    }

    public void setChildren(List<ShoppingRegion> children) {
        AreaList = children;
    }

    public ShoppingProvince getParent() {
        return parent;
    }

    public void setParent(ShoppingProvince parent) {
        this.parent = parent;
    }

}
