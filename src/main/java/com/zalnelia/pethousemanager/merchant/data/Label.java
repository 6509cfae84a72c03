package com.zalnelia.pethousemanager.merchant.data;

import java.io.Serializable;

/**
 * An id with a display name: a shop type or tag from the server, or a picker option such as a
 * time of day.
 */
public class Label implements Serializable {
    private int id;
    private String name;

    public Label() {
    }

    public Label(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name, which is what lists and pickers show.
     */
    @Override
    public String toString() {
        return name;
    }
}
