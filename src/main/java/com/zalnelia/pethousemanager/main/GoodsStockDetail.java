/*
 * Shows one product's stock detail: a header with image, title, stock count, brand and sale price,
 * and a list of its stock forms grouped under date headers. onCreate reads the GoodsId extra,
 * wires the views, then requests the detail from the server. The success callback parses the reply
 * into goodsStockDetail, and refreshView copies it into the views and into the list that
 * FormAdapter reads. The check, stock-in and stock-out buttons open other screens for a result. A
 * RESULT_OK from any of them reloads the detail and sets isNeedRefresh, so leaving through the
 * back controls returns RESULT_OK to this screen's caller.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.FormListObject;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.GoodsStockDetailObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/*
* 查看商品库存
 */
public class GoodsStockDetail extends BaseActivity implements View.OnClickListener {
    private Dialog mLoadingDialog;
    private BaseApplication app;
    private ImageView goodsIcon;
    private TextView goodsName;
    private TextView goodsStokeNum, goodsBrand, salesPrice, backTextView, title;
    private ImageView back;
    private StickyListHeadersListView mListView;
    FormAdapter mFormAdapter;
    /**
     * Backing list shared by reference with FormAdapter; it is only cleared and refilled, never
     * reassigned, so the adapter always sees the current rows.
     */
    private ArrayList<FormListObject> formListDatas = new ArrayList<>();
    /**
     * -1 when the starting Intent carries no GoodsId extra; it is sent as is in the stock request.
     */
    private int GoodsId;
    /**
     * Null until the first successful response; refreshView and initFormList read it without a
     * null check, so they are reached only after success has checked it.
     */
    GoodsStockDetailObject goodsStockDetail;
    /**
     * Request code shared by all three child screens, so onActivityResult treats a check, stock-in
     * and stock-out result the same way.
     */
    private static final int DETAIL_NEED_REFRESH_REQUEST = 17;
    /**
     * Becomes true after any child screen returns RESULT_OK and then stays true; it decides
     * whether the back controls report RESULT_OK on finish.
     */
    private boolean isNeedRefresh = false;
    private DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_stoke_detail);
        GoodsId = getIntent().getIntExtra("GoodsId", -1);
        initView();
        // initView must run first: the request needs app and mLoadingDialog, and the callback
        // needs mFormAdapter.
        getGoodsStockDetail();
    }

    void initView() {
        // Always two decimals and at least one integer digit: 12.5 prints as 12.50 and 0.5 as
        // 0.50.
        df = new DecimalFormat("#0.00");
        mLoadingDialog = createLoadingDialog(false, this, "");
        app = getApp();
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("库存");

        goodsIcon = (ImageView) findViewById(R.id.goods_icon);
        goodsName = (TextView) findViewById(R.id.goods_title);
        goodsStokeNum = (TextView) findViewById(R.id.stoke_num);
        goodsBrand = (TextView) findViewById(R.id.brand);
        salesPrice = (TextView) findViewById(R.id.sales_price);
        findViewById(R.id.stock_check_layout).setOnClickListener(this);
        findViewById(R.id.stock_in_layout).setOnClickListener(this);
        findViewById(R.id.stock_out_layout).setOnClickListener(this);


        mListView = (StickyListHeadersListView) findViewById(R.id.listview);
        // Headers scroll away with the list instead of pinning at the top.
        mListView.setAreHeadersSticky(false);
        mFormAdapter = new FormAdapter(formListDatas);
        mListView.setAdapter(mFormAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positon, long l) {
                // The position is checked against the list size before indexing, so a click on a
                // position with no form row opens nothing.
                if (formListDatas != null && formListDatas.size() > 0 && positon < formListDatas.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("formId", formListDatas.get(positon).FormId);
                    intent.setClass(GoodsStockDetail.this, FormDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    void refreshView() {
        Util.LoadImg(GoodsStockDetail.this, goodsStockDetail.GoodsImg, goodsIcon);
        goodsName.setText(goodsStockDetail.GoodsTitle);
        // The stock count goes through Util.doubleTrans for display, while the sale price uses df.
        goodsStokeNum.setText("库存：" + Util.doubleTrans(goodsStockDetail.GoodsStock));
        goodsBrand.setText(goodsStockDetail.GoodsBrand);
        salesPrice.setText(df.format(goodsStockDetail.GoodsSalePrice) + "元");
        initFormList();
    }

    void initFormList() {
        // Clearing first makes a reload after a child screen returns replace the rows instead of
        // appending to them; a null form list leaves the list empty.
        formListDatas.clear();
        if (goodsStockDetail.formListObjectList != null) {
            for (FormListObject formListObject : goodsStockDetail.formListObjectList) {
                formListDatas.add(formListObject);
            }
        }
        // Redraws from formListDatas, which the adapter holds by reference.
        mFormAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the Goods passed to the child screens from the loaded detail; before a successful
     * load it returns a Goods with none of these fields set.
     */
    private Goods getNewGoodsObject() {
        Goods goods = new Goods();
        if (goodsStockDetail != null) {
            goods.GoodsImg = goodsStockDetail.GoodsImg;
            goods.GoodsTitle = goodsStockDetail.GoodsTitle;
            goods.GoodsStock = goodsStockDetail.GoodsStock;
            goods.GoodsId = GoodsId;
        }
        return goods;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.back_textview:
                if (isNeedRefresh) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.stock_check_layout:
                // The intent variable declared here stays in scope for the later cases of the same
                // switch, which reassign it.
                Intent intent = new Intent();
                intent.setClass(this, CheckGoodsActivity.class);
                intent.putExtra("goodsitem", getNewGoodsObject());
                startActivityForResult(intent, DETAIL_NEED_REFRESH_REQUEST);
                break;
            case R.id.stock_in_layout:
                intent = new Intent();
                // formType 2 opens stock-in and 1 opens stock-out, the same codes FormAdapter uses
                // to label rows.
                intent.putExtra("formType", 2);
                intent.putExtra("goodsitem", getNewGoodsObject());
                intent.setClass(this, StockInOrOutActivity.class);
                startActivityForResult(intent, DETAIL_NEED_REFRESH_REQUEST);
                break;
            case R.id.stock_out_layout:
                intent = new Intent();
                intent.putExtra("formType", 1);
                intent.putExtra("goodsitem", getNewGoodsObject());
                intent.setClass(this, StockInOrOutActivity.class);
                startActivityForResult(intent, DETAIL_NEED_REFRESH_REQUEST);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the data and the refresh flag unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DETAIL_NEED_REFRESH_REQUEST:
                    getGoodsStockDetail();
                    isNeedRefresh = true;
                    break;
                default:
                    break;
            }
        }

    }

    private void getGoodsStockDetail() {
        // A MerchantId of -1 sends the user to the login screen; no request is made and the
        // loading dialog is not shown.
        if (app.user.MerchantId == -1) {
            reLogin();
            return;
        }
        // The dialog made in initView is normally reused; it is created here only if missing, and
        // show is skipped when it is already visible.
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog(false, this, null);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("MerchantId", app.user.MerchantId);
        hashMap.put("GoodsId", GoodsId);
        String url = NetworkService.getURL("GetGoodsStockDetail");
        HashMap<String, String> params = NetworkService.getGoodsDetailParams(hashMap, url);
        NetworkRequestImpl.getInstance(GoodsStockDetail.this).getGoodsStockDetail(params, mListener, url);
    }

    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject jo) {
            // Both callbacks dismiss the dialog first, so it closes even when the activity is
            // finishing or the reply is null.
            Util.dismissDialog(mLoadingDialog);
            if (jo == null || isFinishing()) {
                return;
            }
            // A missing status reads as -1; only status 0 is handled, and any other status returns
            // without a message.
            int ResponseStatus = jo.optInt("ResponseStatus", -1);
            if (ResponseStatus == 0) {
                JSONObject jsonObject = jo.optJSONObject("ResponseData");
                // A null result from jsonToSelf shows a failure toast and keeps the old views, but
                // goodsStockDetail is now null, so getNewGoodsObject will build an empty Goods.
                goodsStockDetail = GoodsStockDetailObject.jsonToSelf(jsonObject);
                if (goodsStockDetail != null) {
                    refreshView();
                } else {
                    ShowToast("获取库存列表失败");
                }
            }
        }

        @Override
        public void fail(String ResponseMessage) {
            Util.dismissDialog(mLoadingDialog);
            // Shows the message passed to fail as a toast.
            ShowToast(ResponseMessage);
        }
    };

    private void reLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Renders the form rows labelled by form type, with date headers from the sticky header
     * library; rows sharing a header id are drawn under one header.
     */
    class FormAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        ArrayList<FormListObject> datas;

        public FormAdapter(ArrayList<FormListObject> datas) {
            this.datas = datas;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            if (convertView == null) {
                // The holder is kept in the view's tag so that recycled header views skip
                // findViewById.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.history_date_item, null);
                holder = new HeaderViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            // An empty Date gives a blank header instead of leaving a recycled view's previous
            // text.
            if (Util.isEmpty(datas.get(position).Date)) {
                holder.title.setText("");
            } else {
                holder.title.setText("" + datas.get(position).Date);
            }

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // Grouping uses the row's Id field, not its Date, so adjacent rows with an equal Id
            // share one header.
            return datas.get(position).Id;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.history_item, null);
                holder = new ItemHolder();
                holder.formTypeLineTv = (TextView) convertView.findViewById(R.id.form_type_line);
                holder.formTypeTv = (TextView) convertView.findViewById(R.id.form_type);
                holder.actionNumberTv = (TextView) convertView.findViewById(R.id.action_number);
                holder.formNoTv = (TextView) convertView.findViewById(R.id.form_no);
                convertView.setTag(holder);

            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            FormListObject item = (FormListObject) getItem(position);
            if (item != null) {
                // Form types 1, 2 and 3 are stock-out, stock-in and check; each sets the label,
                // the signed quantity and the colour of the type line.
                switch (item.FormType) {
                    case 1:
                        holder.formTypeTv.setText("出库");
                        // Stock-out amounts may arrive already negative: -3 shows as -3, while 3
                        // gets a minus prefix and shows as - 3, so the sign is never doubled.
                        if (item.ActionNumber < 0) {
                            holder.actionNumberTv.setText(String.valueOf(item.ActionNumber));
                        } else {
                            holder.actionNumberTv.setText("- " + item.ActionNumber);
                        }

                        holder.formTypeLineTv.setBackgroundResource(R.color.text_color_50);
                        break;
                    case 2:
                        holder.formTypeTv.setText("入库");
                        // Stock-in always gets a plus prefix, so 5 shows as + 5; a check shows the
                        // resulting count as = 5.
                        holder.actionNumberTv.setText("+ " + item.ActionNumber);
                        holder.formTypeLineTv.setBackgroundResource(R.color.text_color_fd);
                        break;
                    case 3:
                        holder.formTypeTv.setText("盘点");
                        holder.actionNumberTv.setText("= " + item.ActionNumber);
                        holder.formTypeLineTv.setBackgroundResource(R.color.text_color_yellow);
                        break;
                }
                holder.formNoTv.setText("单号：" + item.FormNo);
            }
            return convertView;
        }


        class HeaderViewHolder {
            TextView title;

            public HeaderViewHolder(View view) {
                title = (TextView) view.findViewById(R.id.date_title);
            }
        }

        class ItemHolder {
            TextView formTypeLineTv, formTypeTv, actionNumberTv, formNoTv;
        }
    }
}
