/*
 * A RecyclerView that shows Account items through an AccountAdapter it builds itself. refresh
 * creates the list if needed, empties it and the adapter, removes child views and then calls
 * startLoad. setOnDataListener only stores the listener.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.pethousemanager.invoice.Invoice;

import java.util.ArrayList;

public class MyCashAccountListView extends RecyclerView {

    private ArrayList<Account> datas;
    AccountAdapter adapter;
    private Context context;

    protected OnDataListener onDataListener;

    public MyCashAccountListView(Context context) {
        super(context);
        this.context = context;

        initAdapter();
    }

    public MyCashAccountListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initAdapter();
    }

    private void initAdapter()
    {
        adapter = new AccountAdapter(context);
        // datas is still null here, because only refresh creates the list.
        adapter.dataSetAndNotify(datas);
        setAdapter(adapter);
    }

    public void refresh() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.clear();
        adapter.dataClearAndNotify();
        adapter.dataAppendAndNotify(datas);
        removeAllViews();
        startLoad();
    }

    /**
     * Empty here, so refresh ends with an empty list unless a subclass overrides this.
     */
    public void startLoad() {

    }

    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    interface OnDataListener {
        void onDataLoaded(ArrayList<Invoice> datas);

        void onDataFailed();
    }
}
