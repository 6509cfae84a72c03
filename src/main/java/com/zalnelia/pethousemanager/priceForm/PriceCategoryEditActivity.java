/*
 * Lets the user rename existing first-level categories and add new ones in a list supplied by the
 * caller, then returns the whole edited list. Tapping a row stores it in tempData and opens
 * PriceCategoryNameEditActivity; the add button opens PriceCategoryNameAddActivity.
 * onActivityResult applies the returned name, copies it into each sub-item's ParentName and
 * refreshes the list. Every exit path returns RESULT_OK with mArrayList. Saved state keeps the
 * edited list and the index of the row being renamed, so a rename result that arrives after
 * recreation still reaches the right row.
 */
package com.zalnelia.pethousemanager.priceForm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsChildNameObject;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsChildObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理界面编辑一级分类界面(可以新增和编辑一级分类)
 */
public class PriceCategoryEditActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Separate request codes let onActivityResult tell a new category apart from a rename.
     */
    private static final int REQUEST_ADD_CODE = 1;
    private static final int REQUEST_EDIT_CODE = 2;
    /**
     * Saved-state key for the index of tempData within mArrayList; -1 means no rename is pending.
     */
    private static final String RENAMED_INDEX = "renamedIndex";
    private ArrayList<PriceTempleteDetailsChildObject> mArrayList = new ArrayList<>();
    public static final String DATA = "data";
    /**
     * Key under which both name screens return the entered name.
     */
    public static final String CATEGORY_NAME = "name";
    /**
     * One key for three things: the caller's list extra, the result list, and the saved-state
     * list.
     */
    public static final String LIST_DATAS = "listDatas";
    private ImageView back;
    private TextView title;
    private TextView backTextView;
    private ListView listView;
    private PriceFormAdapter mAdapter;
    private TextView attachTitle;
    /**
     * Row currently being renamed; set when a row is tapped and read when the REQUEST_EDIT_CODE
     * result comes back, so it must be set before that result arrives.
     */
    private PriceTempleteDetailsChildObject tempData;

    /**
     * The edited list is returned under LIST_DATAS with RESULT_OK.
     */
    public static void startActivity(Activity context, ArrayList<PriceTempleteDetailsChildObject> datas, int requestCode) {
        Intent intent = new Intent(context, PriceCategoryEditActivity.class);
        intent.putParcelableArrayListExtra(LIST_DATAS, datas);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_category_edit);

        // A recreated screen gets back the rows as edited and the row being renamed.
        if (savedInstanceState != null) {
            // Writing the saved list back into the intent lets initView read the rows from a
            // single place, whether the screen is fresh or recreated; this must happen before
            // initView.
            getIntent().putParcelableArrayListExtra(LIST_DATAS, savedInstanceState.<PriceTempleteDetailsChildObject>getParcelableArrayList(LIST_DATAS));
        }
        initView();
        int renamed = savedInstanceState == null ? -1 : savedInstanceState.getInt(RENAMED_INDEX, -1);
        if (renamed != -1) {
            // After recreation the old object is gone, so tempData is pointed at the restored row
            // with the same index; a saved index of 2 gives mArrayList.get(2).
            tempData = mArrayList.get(renamed);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(LIST_DATAS, mArrayList);
        // indexOf gives -1 when no row matches tempData, which onCreate reads as "nothing being
        // renamed".
        outState.putInt(RENAMED_INDEX, mArrayList.indexOf(tempData));
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.service_edit_first_category);

        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText(R.string.service_add_category);
        attachTitle.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_view);
        // Replaces the empty initial list with the caller's list; without a LIST_DATAS extra this
        // becomes null.
        mArrayList = getIntent().getParcelableArrayListExtra(LIST_DATAS);
        mAdapter = new PriceFormAdapter(this, mArrayList, R.layout.price_category_select_item);
        listView.setAdapter(mAdapter);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A rename edits the stored row object in place, so the list order and size stay the same.
        if (requestCode == REQUEST_EDIT_CODE && resultCode == RESULT_OK) {
            tempData.Name = data.getStringExtra(CATEGORY_NAME);
            changeParentName(tempData);
            mAdapter.notifyDataSetChanged();
        }

        // A new category is appended with IsHaveSub "1" and an empty SubList, so its row shows a
        // count of 0.
        if (requestCode == REQUEST_ADD_CODE && resultCode == RESULT_OK) {

            PriceTempleteDetailsChildObject selectData = new PriceTempleteDetailsChildObject();
            selectData.Name = data.getStringExtra(CATEGORY_NAME);
            selectData.IsHaveSub = "1";
            selectData.SubList = new ArrayList<>();
            changeParentName(selectData);
            mArrayList.add(selectData);
            mAdapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps each sub-item's ParentName in step with its category name. For example, renaming a
     * category with two sub-items sets both ParentName values to the new name. A null SubList is
     * skipped.
     */
    private void changeParentName(PriceTempleteDetailsChildObject selectData) {
        if (null == selectData.SubList) {
            return;
        }
        for (PriceTempleteDetailsChildNameObject childObject : selectData.SubList) {
            childObject.ParentName = selectData.Name;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                // The result is RESULT_OK even when nothing changed, so the caller always receives
                // the current list.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(LIST_DATAS, mArrayList);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.attach_title:

                PriceCategoryNameAddActivity.startActivity(this, REQUEST_ADD_CODE);
                break;
        }
    }

    class PriceFormAdapter extends CommonAdapter<PriceTempleteDetailsChildObject> {

        public PriceFormAdapter(Context context, List<PriceTempleteDetailsChildObject> mData, int itemLayoutId) {
            super(context, mData, itemLayoutId);
        }

        private TextView tvName;
        private TextView tvNum;
        private LinearLayout llRoot;

        @Override
        public void convert(ViewHolder viewHolder, final PriceTempleteDetailsChildObject data) {
            tvName = (TextView) viewHolder.getView(R.id.tv_name);
            tvNum = (TextView) viewHolder.getView(R.id.tv_num);
            tvName.setText(data.Name);
            // service_num is filled with the number of sub-items; a null SubList counts as 0.
            tvNum.setText(String.format(getString(R.string.service_num), null == data.SubList ? 0 : data.SubList.size()));
            llRoot = (LinearLayout) viewHolder.getView(R.id.ll_root);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the launch so that onActivityResult knows which row the
                    // returned name belongs to.
                    tempData = data;
                    PriceCategoryNameEditActivity.startActivity(PriceCategoryEditActivity.this, REQUEST_EDIT_CODE, tempData.Name);

                }
            });
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acts only on the first back-key event (repeat count 0), so holding the key does not
        // trigger a second finish. The result is the same as the on-screen back controls.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(LIST_DATAS, mArrayList);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return false;
    }

}
