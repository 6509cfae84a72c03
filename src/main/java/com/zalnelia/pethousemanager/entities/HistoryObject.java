/*
 * Represents one day of stock history laid out as rows: row 0 is the date and rows 1 to n are the
 * day's form records. getItemCount, getItemData and getItemId share this position scheme, so a
 * position p above 0 maps to formListObjectList entry p-1.
 */
package com.zalnelia.pethousemanager.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryObject extends BaseObject implements Serializable{

    public String Date;
    public JSONArray FormList;
    public List<FormListObject> formListObjectList;

    public static HistoryObject jsonToSelf(JSONObject json) {
        HistoryObject self = null;
        if (json != null) {
            self = new HistoryObject();
            self.Date = json.optString("Date");
            self.FormList = json.optJSONArray("FormList");
            if (self.FormList!=null&&self.FormList.length() >0){
                // The list is created only when FormList has entries, so it stays null when the
                // array is missing or empty.
                self.formListObjectList = new ArrayList<>();
                for (int i = 0; i < self.FormList.length(); i++) {
                    FormListObject formListObject = FormListObject.jsonToSelf(self.FormList.optJSONObject(i));
                    self.formListObjectList.add(formListObject);
                }
            }
        }
        return self;
    }

    /**
     * Counts the date row plus one row per record. With no records it returns 1, for the date
     * alone.
     */
    public int getItemCount() {
        if (formListObjectList!=null){
            return formListObjectList.size()+1;
        }
        return 1;
    }

    /**
     * Returns the date string at position 0 and the record at position-1 otherwise. With no
     * records, any position above 0 gives null, while a position past the end of a non-empty list
     * throws from List.get.
     */
    public Object getItemData(int position){
        if (position==0){
            return Date;
        }else {
            if (formListObjectList!=null&&formListObjectList.size()>0){
                return formListObjectList.get(position - 1);
            }
            return null;
        }

    }

    /**
     * Position 0 yields -1 as the date row's id. Other positions yield that record's FormId, or -1
     * when there are no records.
     */
    public int getItemId(int position){
        if (position==0){
            return -1;
        }else {
            if (formListObjectList!=null&&formListObjectList.size()>0){
                return formListObjectList.get(position - 1).FormId;
            }
            return -1;
        }

    }
}
