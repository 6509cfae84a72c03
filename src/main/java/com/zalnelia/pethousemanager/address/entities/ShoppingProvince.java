/*
 * Top level of the province → city → area tree. It has no parent and offers a children getter but
 * no setter. The generic accessors map to ProvinceId, ProvinceName and CityList.
 */
package com.zalnelia.pethousemanager.address.entities;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.List;

public class ShoppingProvince extends BaseObject {

    public int ProvinceId;

    public String ProvinceName;

    public List<ShoppingCity> CityList;

    public int getId() {
        return ProvinceId;
    }

    public void setId(int id) {
        ProvinceId = id;
    }

    public String getName() {
        return ProvinceName;
    }

    public void setName(String name) {
        ProvinceName = name;
    }

    /**
     * Returns the live CityList, so changes made through it affect this province.
     */
    public List<ShoppingCity> getChildren() {
        return CityList;
    }

}
