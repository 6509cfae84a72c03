/*
 * Wraps a list of loaded items of any type T in a public field.
 */
package com.zalnelia.pethousemanager.event;

import java.util.ArrayList;

public class DataLoaded<T> {

    public ArrayList<T> datas;

    public DataLoaded(ArrayList<T> datas) {
        this.datas = datas;
    }
}
