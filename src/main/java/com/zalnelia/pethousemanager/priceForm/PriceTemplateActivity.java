/*
 * Lists the price templates the caller passes in, showing each template's name and introduction.
 * Tapping a row opens PriceDetailsEditActivity for that template's Id, with the template flag
 * true. The list comes only from the launch extra and is never reloaded, because pull-to-refresh
 * is off and no request is made here. The back controls just finish the screen.
 */
package com.zalnelia.pethousemanager.priceForm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.PriceTempleteChildObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格模板
 */
public class PriceTemplateActivity extends BaseActivity implements View.OnClickListener{

    private ImageView back;
    private TextView backTextView, title,tvNodata;
    private PullToRefreshListView pullToRefreshListView;

    private PriceFormAdapter mAdapter;
    private ArrayList<PriceTempleteChildObject> mArrayList = new ArrayList<>();
    public static final String LIST_DATAS = "listDatas";

    /**
     * The templates travel as a Parcelable list extra, so the caller supplies all the data this
     * screen shows.
     */
    public static void startActivity(Context context,ArrayList<PriceTempleteChildObject> list) {
        Intent intent = new Intent(context, PriceTemplateActivity.class);
        intent.putParcelableArrayListExtra(LIST_DATAS,list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_template);
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.service_select_template);
        tvNodata = (TextView) findViewById(R.id.tv_noData);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.v_listView);
        // The list must be read before the adapter is created, because the adapter is given this
        // list.
        mArrayList=getIntent().getParcelableArrayListExtra(LIST_DATAS);
        mAdapter = new PriceFormAdapter(PriceTemplateActivity.this, mArrayList,R.layout.price_template_item);
        pullToRefreshListView.setAdapter(mAdapter);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
            case R.id.back_textview:
               finish();
                break;
        }
    }

    class PriceFormAdapter extends CommonAdapter<PriceTempleteChildObject> {
        private TextView tvName,tvIntroduce;
        private LinearLayout llRoot;
        public PriceFormAdapter(Context c, List<PriceTempleteChildObject> datas, int layoutId) {
            super(c, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final PriceTempleteChildObject data) {
            tvName=holder.getView(R.id.tv_name);
            tvIntroduce=holder.getView(R.id.tv_introduce);
            tvName.setText(data.Name);
            tvIntroduce.setText(data.Introduce);
            // A new listener is attached on every bind, so a recycled row always opens the
            // template it currently shows; data is final so the listener can capture it.
            llRoot = (LinearLayout) holder.getView(R.id.ll_root);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PriceDetailsEditActivity.startActivity(PriceTemplateActivity.this,data.Id,true);
                }
            });
        }
    }
}
