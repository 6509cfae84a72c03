/*
 * Shows the first-level categories supplied by the caller and returns the tapped one as a
 * Parcelable under DATA with RESULT_OK. The add button opens PriceCategoryNameAddActivity; the
 * returned name becomes a new entry appended only to this screen's list, with just its Name set.
 * Back finishes with no result, and the list is not returned, so added entries reach the caller
 * only if one of them is tapped. No instance state is saved here, so a recreated screen reloads
 * the rows from the intent.
 */
package com.zalnelia.pethousemanager.priceForm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsChildObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PriceCategorySelectActivity extends BaseActivity implements View.OnClickListener {


    private static final int REQUEST_ADD_CODE = 1;
    private ArrayList<PriceTempleteDetailsChildObject> mArrayList = new ArrayList<>();
    /**
     * Result key for the chosen category.
     */
    public static final String DATA = "data";
    /**
     * Same value as PriceCategoryEditActivity.CATEGORY_NAME, which is the key the add-name screen
     * actually writes, so reading with this constant works.
     */
    public static final String CATEGORY_NAME = "name";
    public static final String LIST_DATAS = "listDatas";
    private ImageView back;
    private TextView title;
    private TextView backTextView;
    private ListView listView;
    private PriceFormAdapter mAdapter;
    private TextView attachTitle;

    /**
     * The caller's list is passed as the LIST_DATAS extra; the selection comes back through
     * onActivityResult.
     */
    public static void startActivity(Activity context, ArrayList<PriceTempleteDetailsChildObject> datas, int requestCode) {
        Intent intent = new Intent(context, PriceCategorySelectActivity.class);
        intent.putParcelableArrayListExtra(LIST_DATAS, datas);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_category_select);

        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.service_select_first_category);
        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText(R.string.service_add_category);
        attachTitle.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.list_view);
        // Uses the caller's list as the adapter data; without a LIST_DATAS extra this is null.
        mArrayList = getIntent().getParcelableArrayListExtra(LIST_DATAS);
        mAdapter = new PriceFormAdapter(this, mArrayList, R.layout.price_category_select_item);
        listView.setAdapter(mAdapter);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only Name is set on the new entry; nothing else is filled in before it is shown.
        if (requestCode == REQUEST_ADD_CODE && resultCode == RESULT_OK) {

            PriceTempleteDetailsChildObject selectData = new PriceTempleteDetailsChildObject();
            selectData.Name = data.getStringExtra(CATEGORY_NAME);
            mArrayList.add(selectData);
            mAdapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                // Closes without a result, so the caller gets no selection.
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
            // A null SubList is shown as a count of 0.
            tvNum.setText(String.format(getString(R.string.service_num), null == data.SubList ? 0 : data.SubList.size()));
            llRoot = (LinearLayout) viewHolder.getView(R.id.ll_root);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The cast picks the Parcelable overload of putExtra, so the caller must read
                    // the entry with getParcelableExtra(DATA).
                    intent.putExtra(DATA, (Parcelable) data);
                    setResult(RESULT_OK, intent);
                    // A tap both sets the result and closes the screen, so only one category can
                    // be chosen per launch.
                    finish();
                }
            });
        }
    }
}
