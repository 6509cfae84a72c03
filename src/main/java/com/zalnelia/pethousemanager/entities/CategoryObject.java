/*
 * Holds a category and its subcategories and presents them as one flat list of rows: row 0 is the
 * category itself and rows 1 to n map to the entries of subObjList. jsonToSelf accepts SubCategory
 * either as a JSON array or as an object, whose values are collected in the order its key iterator
 * returns them. The three item accessors share the same index mapping.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryObject extends BaseObject {

    public int Id;
    public String Name;
    public String Img;
    public int Num;

    public List<SubCatogoryObject> subObjList;

    public static CategoryObject jsonToSelf(JSONObject jo) {
        CategoryObject catogoryObject = null;
        if (jo != null) {
            catogoryObject = new CategoryObject();
            // The name comes from lowercase "name", while the other keys here are capitalised.
            catogoryObject.Name = jo.optString("name");
            catogoryObject.Id = jo.optInt("Id");
            catogoryObject.Img = jo.optString("Img");
            catogoryObject.Num = jo.optInt("Num");

            // SubCategory may arrive as an array or as an object keyed by id
            JSONArray jsonArray = jo.optJSONArray("SubCategory");
            if (jsonArray == null) {
                jsonArray = new JSONArray();
                JSONObject SubCategory = jo.optJSONObject("SubCategory");
                if (SubCategory != null) {
                    Iterator<String> iterator = SubCategory.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        try {
                            // A failing entry is printed and skipped, so the remaining
                            // subcategories are still collected.
                            jsonArray.put(SubCategory.get(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // subObjList stays null when there are no subcategories, which the accessors treat as
            // a category with only its own row.
            if (jsonArray.length() > 0) {
                catogoryObject.subObjList = new ArrayList<SubCatogoryObject>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    SubCatogoryObject subCatogoryObject = SubCatogoryObject.jsonToSelf(jsonArray.optJSONObject(i));
                    catogoryObject.subObjList.add(subCatogoryObject);
                }
            }
        }
        return catogoryObject;
    }

    /**
     * One row for the category plus one per subcategory; for example, three subcategories give 4.
     */
    public int getItemCount() {
        int count = 1;
        if (subObjList != null) {
            count += subObjList.size();
        }
        return count;
    }

    /**
     * Index 0 is the category name and index i maps to subcategory i-1, so index 2 reads
     * subObjList.get(1); an index past the count throws from List.get.
     */
    public String getItem(int index) {
        if (index == 0) {
            return Name;
        }
        return subObjList != null ? subObjList.get(index - 1).Name : "";
    }


    /**
     * Returns this category at index 0, otherwise the matching subcategory, or null when there are
     * none.
     */
    public Object getItemObj(int index) {
        if (index == 0) {
            return this;
        }
        return subObjList != null ? subObjList.get(index - 1) : null;
    }

    /**
     * Uses the same mapping as getItem, returning -1 when index is not 0 and there are no
     * subcategories.
     */
    public int getItemId(int index) {
        if (index == 0) {
            return Id;
        }
        return subObjList != null ? subObjList.get(index - 1).Id : -1;
    }

}
