/*
 * Keeps a most-recent-first list of search keywords in shared preferences under a key the caller
 * gives, stored as one string with entries joined by a newline. Adding reads the list, moves or
 * inserts the word at the front, trims it to the limit and writes it back. clean stores an empty
 * string.
 */
package com.zalnelia.pethousemanager.shoppingmall.search;

import android.content.Context;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchHistoryUtil {
    private static final int MAX_COUNT = 20;
    private static final String SEPARATOR = "\n";

    public static ArrayList<String> getKeyWords(Context context, String historyKey) {
        String value = SharedPreferencesUtil.getString(context, historyKey, "");
        if (StringUtil.isBlank(value)) {
            // Callers get null, not an empty list, when nothing is stored or after clean.
            return null;
        }
        return new ArrayList<>(Arrays.asList(value.split(SEPARATOR)));
    }

    public static void addKeyWord(Context context, String historyKey, String keyWord) {
        addKeyWord(context, historyKey, keyWord, MAX_COUNT);
    }

    public static void addKeyWord(Context context, String historyKey, String keyWord, int maxCount) {
        ArrayList<String> list = getKeyWords(context, historyKey);
        if (list == null) {
            list = new ArrayList<>();
        }
        // move the keyword to the front and keep at most maxCount entries
        list.remove(keyWord);
        list.add(0, keyWord);
        if (list.size() > maxCount) {
            // Example: stored b then a with maxCount 2; adding c gives c, b, a, which is cut to c,
            // b.
            list = new ArrayList<>(list.subList(0, maxCount));
        }
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            sb.append(list.get(i));
            // No separator goes after the last entry, so splitting on read yields no empty
            // trailing item.
            if (i != size - 1) {
                sb.append(SEPARATOR);
            }
        }
        SharedPreferencesUtil.setString(context, historyKey, sb.toString());
    }

    public static void clean(Context context, String historyKey) {
        SharedPreferencesUtil.setString(context, historyKey, "");
    }
}
