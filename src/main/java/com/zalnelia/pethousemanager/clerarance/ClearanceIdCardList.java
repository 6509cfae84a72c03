/*
 * Shows a list of ID cards handed in by the caller, through a ClearanceIdCardListAdapter that
 * either constructor creates and attaches, with item clicks doing nothing. refresh copies the
 * given cards into a fresh list, clears the adapter, appends the copy, drops the current child
 * views and then calls startLoad, which is empty here.
 */
package com.zalnelia.pethousemanager.clerarance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.pethousemanager.address.entities.IdCard;
import com.zalnelia.pethousemanager.entities.ResultEntity;

import java.util.ArrayList;

public class ClearanceIdCardList extends RecyclerView {
    private Context context;
    private ArrayList<IdCard> datas;
    private ClearanceIdCardListAdapter adapter;
    OnDataListener dataObserver;
    protected OnDataListener onDataListener;

    public ClearanceIdCardList(Context context) {
        super(context);
        this.context = context;
        initAdapter();
    }

    public ClearanceIdCardList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAdapter();
    }

    /**
     * Runs from both constructors, after context is stored, because the adapter is built with it;
     * datas is still null at this point.
     */
    private void initAdapter() {
        adapter = new ClearanceIdCardListAdapter(context);
        adapter.dataSetAndNotify(datas);
        adapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener<IdCard>() {
            @Override
            public void onItemClick(View v, IdCard data, int position) {

            }
        });
        setAdapter(adapter);
    }

    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    /**
     * idCards must not be null, since its size is read without a check.
     */
    public void refresh(ArrayList<IdCard> idCards) {
        if (ListUtil.isNotEmpty(datas)) {
            datas.clear();
        }
        // A new list is built on every call, so datas never aliases the caller's list, and later
        // adds or removes there don't reach it.
        datas=new ArrayList<>();
        for (int i = 0; i <idCards.size() ; i++) {
            datas.add(idCards.get(i));
        }
        adapter.dataClearAndNotify();
        adapter.dataAppendAndNotify(datas);
        removeAllViews();
        startLoad();
    }

    public void startLoad() {
    }

    interface OnDataListener {
        void onDataLoaded(ArrayList<IdCard> ds);

        void onDataFailed();
    }

    public interface OnDataObserver {
        void dataObserver(ResultEntity<ArrayList<IdCard>> result);
    }

}
