package com.zalnelia.pethousemanager.address.entities;

/**
 * One option of the province / city / district picker: the area's id and its name, both as text.
 */
public class AddressBean {
    private String id;
    private String name;

    public AddressBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** What the picker shows for this option. */
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return getPickerViewText();
    }
}
