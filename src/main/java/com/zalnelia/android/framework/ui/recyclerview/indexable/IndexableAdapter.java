package com.zalnelia.android.framework.ui.recyclerview.indexable;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Items sorted into sections "A" to "Z" and then "#", each section led by a header row with its
 * letter. Subclasses create and bind the content rows.
 */
public abstract class IndexableAdapter<T extends IndexableModelInterface, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    public static final String OTHER_LETTER = "#";

    /** Rows in display order: a String is a header letter, anything else an item. */
    private final ArrayList<Object> rows = new ArrayList<Object>();
    private final ArrayList<String> letters = new ArrayList<String>();
    private final ArrayList<Integer> letterPositions = new ArrayList<Integer>();
    private RecyclerViewBaseAdapter.OnItemClickListener<T> onItemClickListener;

    public abstract VH onCreateContentViewHolder(ViewGroup parent);

    /**
     * currentPosition is the row's adapter position, headers included.
     */
    public abstract void onBindContentViewHolder(VH holder, T data, int currentPosition);

    public void setOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces the items with list, sorted by first letter; null leaves the list empty.
     */
    public void dataSetAndNotify(List<T> list) {
        ArrayList<T> items = new ArrayList<T>();
        if (list != null) items.addAll(list);
        for (T item : items) {
            item.setFirstLetter(firstLetterOf(item.getIndexBy()));
        }
        // The sort is stable, so items of one letter keep their given order.
        Collections.sort(items, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return letterOrder(a.getFirstLetter()) - letterOrder(b.getFirstLetter());
            }
        });
        rows.clear();
        letters.clear();
        letterPositions.clear();
        String current = null;
        for (T item : items) {
            if (!item.getFirstLetter().equals(current)) {
                current = item.getFirstLetter();
                letters.add(current);
                letterPositions.add(rows.size());
                rows.add(current);
            }
            rows.add(item);
        }
        notifyDataSetChanged();
    }

    /** Section letters in display order. */
    public List<String> getLetters() {
        return letters;
    }

    /** Adapter position of the header of letter, or -1 when no item has it. */
    public int getLetterPosition(String letter) {
        int index = letters.indexOf(letter);
        return index < 0 ? -1 : letterPositions.get(index);
    }

    /** Letter of the section that the row at position belongs to, or null for an empty list. */
    public String getLetterAt(int position) {
        for (int i = Math.min(position, rows.size() - 1); i >= 0; i--) {
            if (rows.get(i) instanceof String) return (String) rows.get(i);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(parent.getContext());
            int padH = DensityUtil.dip2px(parent.getContext(), 12);
            int padV = DensityUtil.dip2px(parent.getContext(), 4);
            header.setPadding(padH, padV, padH, padV);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            header.setTextColor(Color.parseColor("#666666"));
            header.setBackgroundColor(Color.parseColor("#F2F2F2"));
            header.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SimpleViewHolder(header);
        }
        return onCreateContentViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView).setText((String) row);
            return;
        }
        onBindContentViewHolder((VH) holder, (T) row, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener == null || pos == RecyclerView.NO_POSITION || pos >= rows.size()) return;
                Object item = rows.get(pos);
                if (!(item instanceof String)) onItemClickListener.onItemClick(v, (T) item, pos);
            }
        });
    }

    private static int letterOrder(String letter) {
        return OTHER_LETTER.equals(letter) ? 26 : letter.charAt(0) - 'A';
    }

    /**
     * Latin letters give themselves in upper case. A Chinese character gives the initial of its
     * pinyin when it is among the common characters of GB2312, which that charset orders by
     * pinyin; anything else gives "#".
     */
    static String firstLetterOf(String text) {
        if (text == null) return OTHER_LETTER;
        text = text.trim();
        if (text.length() == 0) return OTHER_LETTER;
        char c = text.charAt(0);
        if (c >= 'a' && c <= 'z') return String.valueOf((char) (c - 'a' + 'A'));
        if (c >= 'A' && c <= 'Z') return String.valueOf(c);
        String pinyinInitial = gb2312Initial(c);
        return pinyinInitial == null ? OTHER_LETTER : pinyinInitial;
    }

    /** First GB2312 code of each pinyin initial, A to Z; I, U and V start no syllable. */
    private static final int[] GB_BOUNDS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String GB_INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private static String gb2312Initial(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (bytes.length != 2) return null;
            int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            if (code < GB_BOUNDS[0] || code >= GB_BOUNDS[GB_BOUNDS.length - 1]) return null;
            for (int i = GB_INITIALS.length() - 1; i >= 0; i--) {
                if (code >= GB_BOUNDS[i]) return String.valueOf(GB_INITIALS.charAt(i));
            }
        } catch (Exception e) {
            // The charset is missing on this platform: treat as not a letter.
        }
        return null;
    }
}
