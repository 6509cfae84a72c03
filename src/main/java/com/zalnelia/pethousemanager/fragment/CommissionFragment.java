/*
 * Lists a clerk's commission records, grouped under date headers in a sticky-header list, for the
 * type passed in the INDEX argument. INDEX and clerkId are read before initView and
 * getCommissionList, which both use them. INDEX 2 shows the settle button and colours the amounts
 * red_ff, and INDEX is also sent as Type. getCommissionList empties datas, posts the request, and
 * flattens each day group in the reply into datas. Each row gets its group's Time and the group's
 * index as Id, so the adapter draws one header per group. Tapping a row opens a detail dialog, and
 * returning with RESULT_OK from the settle screen reloads the list.
 */
package com.zalnelia.pethousemanager.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.clerkmanager.SettleCommissionActivity;
import com.zalnelia.pethousemanager.entities.CommissionObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CommissionFragment extends BaseFragment {

    private View view;
    private StickyListHeadersListView commissionListView;
    private CommissionAdapter commissionAdapter;
    /**
     * This is the same list object that CommissionAdapter stores, so clearing or adding here
     * changes what the adapter shows once it is notified.
     */
    private ArrayList<CommissionObject> datas = new ArrayList<>();
    /**
     * The commission type from the INDEX argument; it stays 0 when the fragment has no arguments,
     * and it is compared with 2 to choose the settle button and the amount colour.
     */
    private int index;
    private BaseApplication app;
    private Dialog loadingDialog;
    private TextView noData;
    /**
     * "#0.00" always shows two decimals and at least one integer digit; for example, 0.5 formats
     * as "0.50" and 1234.5 as "1234.50".
     */
    private DecimalFormat df;
    private Button settleBt;
    //结算请求码
    private final static int SETTLE_COMMISSION_REQUEST = 17;
    /**
     * The clerk whose commissions are listed; it is sent as ClerkId and passed to the settle
     * screen.
     */
    private int clerkId;
    Dialog commissionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_commission, container, false);
        // Bundle.getInt returns 0 for a missing key, so a bundle without INDEX or clerkId gives
        // type 0 or clerk 0.
        if (getArguments() != null) {
            index = getArguments().getInt("INDEX");
            clerkId = getArguments().getInt("clerkId");
        }
        initView();
        getCommissionList();
        return view;
    }


    private void initView() {
        df = new DecimalFormat("#0.00");
        app = (BaseApplication) getActivity().getApplication();
        // Created once here and shown and dismissed again on each load.
        loadingDialog = createLoadingDialog(false, getActivity(), "");
        noData = (TextView) view.findViewById(R.id.nodata);
        settleBt = (Button) view.findViewById(R.id.settle_commission);
        settleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("clerkId", clerkId);
                intent.setClass(getContext(), SettleCommissionActivity.class);
                // Started for a result so that a completed settlement can trigger a reload.
                startActivityForResult(intent, SETTLE_COMMISSION_REQUEST);
            }
        });
        // The settle button is visible only for type 2.
        if (index == 2) {
            settleBt.setVisibility(View.VISIBLE);
        } else {
            settleBt.setVisibility(View.GONE);
        }
        commissionListView = (StickyListHeadersListView) view.findViewById(R.id.commission_list);
        // The adapter gets the fragment's own datas list, not a copy.
        commissionAdapter = new CommissionAdapter(datas);
        commissionListView.setAdapter(commissionAdapter);
        commissionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCommissionDialog(datas.get(position));
            }
        });
    }

    /**
     * Serves both the rows and their sticky headers from the same list. Rows that sit next to each
     * other with the same getHeaderId share one header, which shows that group's Time.
     */
    class CommissionAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        ArrayList<CommissionObject> datas;

        public CommissionAdapter(ArrayList<CommissionObject> datas) {
            this.datas = datas;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.commission_item_title, null);
                holder = new HeaderViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            // An empty Time gives a blank header instead of showing the raw value.
            if (Util.isEmpty(datas.get(position).Time)) {
                holder.title.setText("");
            } else {
                holder.title.setText(datas.get(position).Time + "");
            }

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // Id is the day group's index set while parsing, not a record id. All rows of the
            // first group return 0 and those of the second return 1, so each group keeps its own
            // header even when two groups share a Time.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.commission_item, null);
                holder = new ItemHolder();
                holder.commissionTitleTv = (TextView) convertView.findViewById(R.id.commission_title);
                holder.commissionTv = (TextView) convertView.findViewById(R.id.commission);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // The colour is set on every bind because a reused convertView keeps whatever colour
            // it was given before.
            if (index == 2) {
                holder.commissionTv.setTextColor(getResources().getColor(R.color.red_ff));
            } else {
                holder.commissionTv.setTextColor(getResources().getColor(R.color.text_color_6f));
            }

            CommissionObject object = datas.get(position);
            holder.commissionTitleTv.setText(object.Title);
            // For example, a Commission of 12.5 shows as "12.50" followed by the currency suffix.
            holder.commissionTv.setText(df.format(object.Commission) + "元");
            return convertView;
        }

        class ItemHolder {
            TextView commissionTitleTv;
            TextView commissionTv;
        }

        class HeaderViewHolder {
            TextView title;

            public HeaderViewHolder(View view) {
                title = (TextView) view.findViewById(R.id.title);
            }
        }
    }

    /**
     * Clears the list and notifies the adapter first, so old rows vanish while the request runs.
     * The loading dialog is shown and the no-data text hidden until a reply or failure arrives.
     */
    private void getCommissionList() {
        datas.clear();
        commissionAdapter.notifyDataSetChanged();
        HashMap<String, Object> params = new HashMap<>();
        params.put("MerchantId", app.user.MerchantId);
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("ClerkId", clerkId);
        params.put("Type", index);

        loadingDialog.show();
        noData.setVisibility(View.GONE);

        NetworkService.getInstance(getContext());
        // The service URL is looked up by the name CommissionList, and the same URL is passed in
        // to build the signed parameter map.
        String url = NetworkService.getURL("CommissionList");
        HashMap<String, String> map = NetworkService.getCommissionList(params, url);

        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                // The dialog is dismissed before the status is checked, so it closes for every
                // reply.
                loadingDialog.dismiss();
                if (data.optInt("ResponseStatus", -1) == 0) {
                    JSONObject ResponseData = data.optJSONObject("ResponseData");
                    if (ResponseData != null) {
                        JSONArray jsonList = ResponseData.optJSONArray("CommissionList");
                        // The reply is flattened into one list. For example, groups [{Time A, List
                        // x,y}, {Time B, List z}] become x(A,0), y(A,0), z(B,1), as Time and Id.
                        for (int i = 0; i < jsonList.length(); i++) {
                            JSONObject commissionJs = jsonList.optJSONObject(i);
                            String commissionTime = commissionJs.optString("Time");
                            JSONArray dayList = commissionJs.optJSONArray("List");

                            for (int j = 0; j < dayList.length(); j++) {
                                CommissionObject object = CommissionObject.jsonToSelf(dayList.optJSONObject(j));
                                object.Time = commissionTime;
                                object.Id = i;
                                datas.add(object);
                            }
                        }

                        // With no rows, the no-data text shows and the settle button is disabled
                        // on the text_color_99 background. Otherwise the button is enabled on the
                        // text_fd background.
                        if (datas.size() <= 0) {
                            noData.setVisibility(View.VISIBLE);
                            settleBt.setBackgroundResource(R.color.text_color_99);
                            settleBt.setEnabled(false);
                        } else {
                            settleBt.setEnabled(true);
                            settleBt.setBackgroundResource(R.color.text_fd);
                        }
                        commissionAdapter.notifyDataSetChanged();
                    }
                } else {
                    // For a non-zero status the list stays empty, because it was cleared before
                    // the request.
                    GetRequestHeadersParams.getInstance(getContext()).defineResponseStatus2(data);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                // On failure the no-data text shows only when the list has no rows.
                if (datas.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                }
            }
        }, map));
        mQueue.start();
    }


    /**
     * 佣金详情
     */
    private void showCommissionDialog(CommissionObject data) {
        // A new dialog is built on each tap. It is not cancelable, so only the dialog_enter button
        // closes it.
        commissionDialog = new Dialog(getContext(), R.style.BindPhoneDialog);
        commissionDialog.setCancelable(false);
        commissionDialog.setContentView(R.layout.commission_dialog);
        TextView name = (TextView) commissionDialog.findViewById(R.id.name);
        name.setText(data.Title);
        TextView price = (TextView) commissionDialog.findViewById(R.id.price);
        price.setText(df.format(data.Price));
        TextView status = (TextView) commissionDialog.findViewById(R.id.status);
        // Status "1" and "0" each map to a fixed label; any other value leaves the layout's own
        // text.
        if (data.Status.equals("1")) {
            status.setText("已结算");
        } else if (data.Status.equals("0")) {
            status.setText("未结算");
        }
        TextView type = (TextView) commissionDialog.findViewById(R.id.type);
        // Type "0", "1" and "2" each map to a fixed label; any other value leaves the layout's own
        // text.
        if (data.Type.equals("0")) {
            type.setText("服务提成");
        } else if (data.Type.equals("1")) {
            type.setText("波奇服务提成");
        } else if (data.Type.equals("2")) {
            type.setText("商品提成");
        }
        TextView scale = (TextView) commissionDialog.findViewById(R.id.scale);
        // Scale is shown as a percentage; for example, 15 becomes "15%".
        scale.setText(data.Scale + "%");
        TextView commission = (TextView) commissionDialog.findViewById(R.id.commission);
        commission.setText(df.format(data.Commission));
        commissionDialog.findViewById(R.id.dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commissionDialog.dismiss();
            }
        });
        commissionDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the settle screen returns RESULT_OK for the settle request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SETTLE_COMMISSION_REQUEST) {
                getCommissionList();
            }
        }
    }


}
