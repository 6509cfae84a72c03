/*
 * Loads a clerk's commission records grouped by time into a sticky-header list, lets the user tick
 * single items, whole groups or everything, shows the running count and total, and posts the
 * ticked ids to settle them. onCreate reads clerkId, initView wires the views and adapter, and
 * getSettleCommissionList fills datas plus one TitleCheck per group, stamping each item's Id with
 * its group index. Selection state is shared across each item's isCheck, the titlecheck list and
 * isCheckAll; every check method updates all three, refreshes the adapter, syncs the select-all
 * box and then recomputes the totals. Settling needs a non-zero totalNumber, a confirm dialog and
 * a successful reply, after which the activity finishes with RESULT_OK.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.CommissionObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SettleCommissionActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView noData;
    /**
     * Holds -1 when the launching intent has no "clerkId" extra; it is sent unchanged as ClerkId
     * in the list request.
     */
    private int clerkId;
    private StickyListHeadersListView commissionListView;
    private CommissionAdapter commissionAdapter;
    /**
     * Flat list of items from every group in load order; the adapter holds this same reference, so
     * items added here show up after notifyDataSetChanged.
     */
    private ArrayList<CommissionObject> datas = new ArrayList<CommissionObject>();
    //标题check
    private ArrayList<TitleCheck> titlecheck = new ArrayList<TitleCheck>();
    
    private CheckBox checkAllCb;
    private TextView totalPriceTv;
    /**
     * Both totals are rebuilt from scratch by calculateTotalPrice; totalNumber is what gates
     * opening the settle dialog.
     */
    private double totalPrice = 0;
    private int totalNumber = 0;
    
    private BaseApplication app;
    private DecimalFormat df;
    private Dialog loadingDialog;
    
    /**
     * True only when every group's TitleCheck is set; the select-all click toggles from this flag
     * rather than from the CheckBox's own state.
     */
    private boolean isCheckAll = false;

    /**
     * One instance per group, at the same index as the group's position in the server's
     * CommissionList, which is also the Id stamped on its items.
     */
    class TitleCheck {
        public boolean isCheck = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearing_btn:
                settleCommissionDialog();
                break;
            case R.id.attach_title:
                finish();
                break;
            case R.id.all_check:
                // The CheckBox has already toggled itself by the time this runs; checkAll then
                // forces it to match isCheckAll through setChecked.
                checkAll(!isCheckAll);
                break;
        }
    }

    private Dialog settleDialog;

    private void settleCommissionDialog() {
        // With nothing ticked no dialog is shown, so settleCommission is never reached with an
        // empty CommissionList.
        if (totalNumber == 0) {
            ShowToast("请先选择结算项");
            return;
        }

        settleDialog = new Dialog(this, R.style.BindPhoneDialog);
        // Not cancelable, so back presses and outside touches do nothing; only the two buttons
        // close it.
        settleDialog.setCancelable(false);
        settleDialog.setContentView(R.layout.settle_commission_dialog);

        TextView settleNumber = (TextView) settleDialog
                .findViewById(R.id.settle_number);
        settleNumber.setText(totalNumber + "");

        TextView settleTotal = (TextView) settleDialog
                .findViewById(R.id.settle_total);
        // df always gives two decimals, e.g. 12.5 is shown as "12.50".
        settleTotal.setText(df.format(totalPrice) + "");

        ((TextView) settleDialog.findViewById(R.id.dialog_cancle))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        settleDialog.dismiss();
                    }
                });

        ((TextView) settleDialog.findViewById(R.id.dialog_enter))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        settleDialog.dismiss();
                        // The dialog is dismissed before the request is queued; the reply comes
                        // back asynchronously through the callbacks in settleCommission.
                        settleCommission();
                    }
                });

        settleDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_commission);
        clerkId = getIntent().getIntExtra("clerkId", -1);
        initView();
        // initView must come first because the list callbacks use app, loadingDialog and
        // commissionAdapter, which it sets up.
        getSettleCommissionList();
    }

    private void initView() {
        app = getApp();
        // "#0.00" keeps at least one integer digit and exactly two decimals, e.g. 0.5 becomes
        // "0.50".
        df = new DecimalFormat("#0.00");
        loadingDialog = createLoadingDialog(false, this, "");

        noData = (TextView) findViewById(R.id.nodata);
        checkAllCb = (CheckBox) findViewById(R.id.all_check);
        checkAllCb.setOnClickListener(this);

        findViewById(R.id.attach_title).setOnClickListener(this);
        totalPriceTv = (TextView) findViewById(R.id.total_price);
        findViewById(R.id.clearing_btn).setOnClickListener(this);

        commissionListView = (StickyListHeadersListView) findViewById(R.id.commission_list);
        commissionAdapter = new CommissionAdapter(datas);
        commissionListView.setAdapter(commissionAdapter);
    }

    /**
     * Builds a JSON array holding one object per ticked item with only its CommissionId, e.g.
     * ticked ids 7 and 9 give [{"CommissionId":7},{"CommissionId":9}]; with nothing ticked it
     * returns "[]".
     */
    private String getCommissionListString() {
        JSONArray commissionListArray = new JSONArray();

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isCheck) {
                JSONObject commissionObject = new JSONObject();
                try {
                    // On a fresh object accumulate stores the value just as put would; a
                    // JSONException is only printed.
                    commissionObject.accumulate("CommissionId",
                            datas.get(i).CommissionId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commissionListArray.put(commissionObject);
            }
        }

        return commissionListArray.toString();
    }

    private void settleCommission() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("MerchantId", app.user.MerchantId);
        hashMap.put("VetMerchantId", app.user.VetMerchantId);
        hashMap.put("OperatorId", app.user.OperatorId);
        // The id list goes in as a JSON string, not as a nested array.
        hashMap.put("CommissionList", getCommissionListString());

        // The returned instance is unused; the URL and params come from static helpers called
        // right after.
        NetworkService.getInstance(this);
        String url = NetworkService.getURL("SettleCommission");
        HashMap<String, String> params = NetworkService.getSettleCommissionParams(
                hashMap, url);

        mQueue.add(new NormalPostRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loadingDialog.dismiss();
                        // Skips all handling once the activity is finishing, so no toast or finish
                        // runs on a closing screen.
                        if (response != null && !isFinishing()) {
                            // A reply without ResponseStatus reads as -1 and falls into the
                            // default branch.
                            int ResponseStatus = response.optInt("ResponseStatus", -1);

                            switch (ResponseStatus) {
                                case 0:
                                    ShowToast("结算成功");
                                    // RESULT_OK tells the caller that settlement succeeded before
                                    // this screen closes.
                                    SettleCommissionActivity.this.setResult(RESULT_OK);
                                    SettleCommissionActivity.this.finish();
                                    break;
                                default:
                                    // Every non-zero status is passed to defineResponseStatus2.
                                    GetRequestHeadersParams.getInstance(SettleCommissionActivity.this)
                                            .defineResponseStatus2(response);
                                    break;
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                loadingDialog.dismiss();
                // Network or parse failures only close the loading dialog and toast; the current
                // selection stays as it was.
                ShowToast("结算失败");
            }
        }, params));
        mQueue.start();
    }

    private void getSettleCommissionList() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("MerchantId", app.user.MerchantId);
        hashMap.put("VetMerchantId", app.user.VetMerchantId);
        // Sent as -1 when no clerk id came with the intent.
        hashMap.put("ClerkId", clerkId);
        hashMap.put("Type", 2);

        NetworkService.getInstance(this);
        String url = NetworkService.getURL("CommissionList");
        HashMap<String, String> params = NetworkService.getCommissionList(hashMap,
                url);

        mQueue.add(new NormalPostRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loadingDialog.dismiss();
                        if (response != null && !isFinishing()) {
                            int ResponseStatus = response.optInt(
                                    "ResponseStatus", -1);

                            switch (ResponseStatus) {
                                case 0:
                                    JSONObject ResponseData = response
                                            .optJSONObject("ResponseData");

                                    // A missing ResponseData leaves the list empty and the adapter
                                    // is not notified.
                                    if (ResponseData != null) {
                                        JSONArray toplist = ResponseData
                                                .optJSONArray("CommissionList");

                                        // Each group adds one TitleCheck and stamps its items with
                                        // the group's Time and Id = i, e.g. groups of 3 and 2
                                        // items give titlecheck size 2 and datas Ids 0,0,0,1,1;
                                        // these indexes must line up, since headers use Id to
                                        // index titlecheck.
                                        for (int i = 0; i < toplist.length(); i++) {
                                            titlecheck.add(new TitleCheck());
                                            JSONObject listitem = toplist
                                                    .optJSONObject(i);
                                            String title = listitem
                                                    .optString("Time");
                                            JSONArray jArray = listitem
                                                    .optJSONArray("List");

                                            for (int j = 0; j < jArray.length(); j++) {
                                                CommissionObject object = CommissionObject
                                                        .jsonToSelf(jArray.optJSONObject(j));
                                                object.Time = title;
                                                object.Id = i;
                                                datas.add(object);
                                            }
                                        }
                                        commissionAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                default:
                                    GetRequestHeadersParams.getInstance(SettleCommissionActivity.this)
                                            .defineResponseStatus2(response);
                                    break;
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On error the list just stays as it was, which is empty on first load.
                loadingDialog.dismiss();
            }
        }, params));
        mQueue.start();
    }

    /**
     * Sums Commission over ticked items only, e.g. ticked 10.5 and 4.25 give totalPrice 14.75,
     * totalNumber 2 and the text "14.75元".
     */
    private void calculateTotalPrice() {
        totalPrice = 0;
        totalNumber = 0;

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isCheck) {
                totalPrice += datas.get(i).Commission;
                totalNumber++;
            }
        }

        totalPriceTv.setText(df.format(totalPrice) + "元");
    }

    /**
     * Flips the group flag and copies the new value onto every item whose Id equals index, so a
     * partly ticked group becomes fully ticked or fully unticked together.
     */
    private void checkTitle(int index) {
        boolean wasChecked = titlecheck.get(index).isCheck;
        titlecheck.get(index).isCheck = !wasChecked;

        for (int j = 0; j < datas.size(); j++) {
            if (datas.get(j).Id == index) {
                datas.get(j).isCheck = !wasChecked;
            }
        }

        // Starts true and drops to false at the first unticked group, so select-all ends up
        // checked only when all groups are.
        isCheckAll  = true;
        for (int j = 0; j < titlecheck.size(); j++) {
            if (!titlecheck.get(j).isCheck) {
                isCheckAll = false;
                break;
            }
        }

        // Refreshes rows, syncs the select-all box, then the totals; every check method follows
        // this same order.
        commissionAdapter.notifyDataSetChanged();
        checkAllCb.setChecked(isCheckAll);
        calculateTotalPrice();
    }

    /**
     * Sets every item and every group flag to the same value, so no partial group can remain
     * afterwards.
     */
    private void checkAll(boolean checked) {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isCheck = checked;
        }

        for (int j = 0; j < titlecheck.size(); j++) {
            titlecheck.get(j).isCheck = checked;
        }

        isCheckAll = checked;
        commissionAdapter.notifyDataSetChanged();
        checkAllCb.setChecked(isCheckAll);
        calculateTotalPrice();
    }

    /**
     * Sets one item, then marks its group ticked only if no item with the same Id is still
     * unticked, e.g. items A ticked and B unticked leave the group unticked.
     */
    private void checkCommission(int index, boolean checked) {
        datas.get(index).isCheck = checked;

        int topindex = datas.get(index).Id;
        titlecheck.get(topindex).isCheck = true;

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).Id == topindex) {
                if (!datas.get(i).isCheck) {
                    titlecheck.get(topindex).isCheck = false;
                    break;
                }
            }
        }

        isCheckAll = true;
        for (int i = 0; i < titlecheck.size(); i++) {
            if (!titlecheck.get(i).isCheck) {
                isCheckAll = false;
                break;
            }
        }

        commissionAdapter.notifyDataSetChanged();
        checkAllCb.setChecked(isCheckAll);
        calculateTotalPrice();
    }

    /**
     * Headers come from getHeaderId, and the sticky list groups neighbouring rows that share an
     * id, so a group's items must sit together in datas, as the load order keeps them.
     */
    class CommissionAdapter extends BaseAdapter implements
            StickyListHeadersAdapter {
        ArrayList<CommissionObject> datas;

        public CommissionAdapter(ArrayList<CommissionObject> datas) {
            this.datas = datas;
        }

        @Override
        public View getHeaderView(final int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(SettleCommissionActivity.this).inflate(R.layout.settle_commission_item_title,
                        null);
                holder = new HeaderViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }

            // The header checkbox shows the flag of this row's group, found by using the header id
            // as an index into titlecheck.
            holder.titleCb.setChecked(titlecheck.get((int) getHeaderId(position)).isCheck);
            // The listener is replaced on every bind because recycled header views may now belong
            // to another group.
            holder.titleCb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    checkTitle((int)getHeaderId(position));
                }
            });

            // A group with an empty Time gets a blank title instead of leftover text from a
            // recycled view.
            if (Util.isEmpty(datas.get(position).Time)) {
                holder.title.setText("");
            } else {
                holder.title.setText(datas.get(position).Time + "");
            }

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            return datas.get(position).Id;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        class HeaderViewHolder {
            TextView title;
            CheckBox titleCb;

            public HeaderViewHolder(View rootVIew) {
                title = (TextView) rootVIew.findViewById(R.id.title);
                titleCb = (CheckBox) rootVIew.findViewById(R.id.title_check);
            }

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(SettleCommissionActivity.this).inflate(R.layout.settle_commission_item, null);
                holder = new ItemHolder();
                holder.commissionTitleTv = (TextView) convertView.findViewById(R.id.commission_title);
                holder.commissionTv = (TextView) convertView.findViewById(R.id.commission);
                holder.commissionCb = (CheckBox) convertView.findViewById(R.id.commission_check);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // setChecked does not fire OnClickListener, so setting state before attaching the
            // listener causes no feedback loop.
            holder.commissionCb.setChecked(datas.get(position).isCheck);
            holder.commissionCb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The new state comes from the model rather than the CheckBox, so the row
                    // stays consistent with datas even if the view was recycled.
                    boolean wasChecked = datas.get(position).isCheck;
                    checkCommission(position, !wasChecked);
                }
            });

            holder.commissionTv.setTextColor(getResources().getColor(
                    R.color.red_ff));
            final CommissionObject object = datas.get(position);
            holder.commissionTitleTv.setText(object.Title);
            // Amounts use the shared two-decimal format plus the 元 suffix, e.g. 3 becomes "3.00元".
            holder.commissionTv.setText(df.format(object.Commission) + "元");
            return convertView;
        }

        class ItemHolder {
            TextView commissionTitleTv;
            TextView commissionTv;
            CheckBox commissionCb;
        }
    }
}
