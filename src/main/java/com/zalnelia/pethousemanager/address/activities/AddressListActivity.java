/*
 * Shows the merchant's shipping addresses in a pull-to-refresh list and, in manager mode, their ID
 * cards in a swipe-menu list, with two tabs that switch between the panels. The launch extras
 * isManager, isEmpty and from set the title, whether the tabs and the add button show, and whether
 * tapping a row hands the address back to the caller through setResult. onResume reloads both
 * lists. Every request puts the user's merchant id and token into a map and passes it through
 * NetworkService.getMallOrderDetailParams. Each success callback then replaces or edits the shared
 * data or idDatas list and notifies the matching adapter. Address changes made on other screens
 * arrive as AddressEvent objects in onCheckEvent.
 */
package com.zalnelia.pethousemanager.address.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.address.entities.Address;
import com.zalnelia.pethousemanager.address.entities.AddressEvent;
import com.zalnelia.pethousemanager.address.entities.IdCard;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.add_idcard)
    TextView addIdcard;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.idcard)
    TextView idcard;
    @BindView(R.id.idcard_layout)
    LinearLayout idcardLayout;
    /**
     * Backs MyAdapter. getList swaps in a whole new list, while deletes, default changes and
     * events edit it in place. This works because MyAdapter reads the field on every call.
     */
    private ArrayList<Address> data = new ArrayList<Address>();
    /**
     * After getIdList, this and swipeAdapter hold the same list object. That is why removals in
     * delIdcard show up in the list and why swipe-menu positions index straight into it.
     */
    private ArrayList<IdCard> idDatas = new ArrayList<IdCard>();
    Dialog loadingDialog;

    PullToRefreshListView listview;
    /**
     * True shows the add button, each row's edit controls and, when from is empty, the tabs. False
     * is picker mode, where tapping a row returns that address to the caller.
     */
    private boolean isManager;
    /**
     * When true, initView at once opens a second, manager-mode instance, so the user can add an
     * address.
     */
    private boolean isEmpty;
    private MyAdapter mAdapter;
    TextView title;

    @BindView(R.id.id_listview)
    SwipeMenuListView idListview;
    private SwipeAdapter swipeAdapter;

    /**
     * Set only by the attach_title click below. When non-empty it hides the tabs and changes the
     * title.
     */
    private String from;

    /**
     * isEmpty is not put here, so an instance opened through this overload reads it as false and
     * won't launch yet another instance.
     */
    private static Intent getIntent(Context context, boolean isManager) {
        return new Intent(context, AddressListActivity.class).putExtra("isManager", isManager);
    }

    public static Intent getIntent(Context context, boolean isEmpty, boolean isManager) {
        return getIntent(context, isManager).putExtra("isEmpty", isEmpty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        isManager = getIntent().getBooleanExtra("isManager", false);
        isEmpty = getIntent().getBooleanExtra("isEmpty", false);
        from = getIntent().getStringExtra("from");
        // Not annotated for ButterKnife, so it is looked up by hand after bind.
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        initView();

    }

    private void initView() {
        // Picker mode hides the add button and turns the header's extra text into "管理" (Manage),
        // which opens a manager-mode instance.
        if (!isManager) {
            findViewById(R.id.add_address).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.attach_title)).setText("管理");
            findViewById(R.id.attach_title).setOnClickListener(this);
        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add_address).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(!isManager || !StringUtil.isEmpty(from) ? "选择收货地址" : "地址/身份证");
        if (StringUtil.equal(from, "AddressListActivity"))
            ((TextView) findViewById(R.id.title)).setText("收货地址");
        // The address/ID-card tabs appear only in manager mode opened without a from extra.
        idcard.setVisibility(isManager && StringUtil.isEmpty(from) ? View.VISIBLE : View.GONE);
        address.setVisibility(isManager && StringUtil.isEmpty(from) ? View.VISIBLE : View.GONE);
        loadingDialog = createLoadingDialog(false, this, "");
        listview.getRefreshableView().setAdapter(mAdapter = new MyAdapter());
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the old rows before the reload; getList then replaces the list with the
                // server response.
                if (data != null)
                    data.clear();
                getList();
            }
        });
        // For example, a caller with no saved address passes isEmpty true. This picker then pushes
        // a manager instance via the two-argument getIntent, and that instance gets isEmpty false.
        if (isEmpty) {
            startActivity(getIntent(getApplicationContext(), true));
        }
        // The order of addMenuItem calls sets the index that onMenuItemClick receives: edit is 0
        // and delete is 1.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "edit" item
                SwipeMenuItem edit = new SwipeMenuItem(
                        getApplicationContext());
                edit.setBackground(new ColorDrawable(Color.parseColor("#C5C5C5")));
                edit.setWidth(Util.dip2px(AddressListActivity.this, 90));
                edit.setTitle("编辑");
                edit.setTitleSize(18);
                edit.setTitleColor(Color.WHITE);
                menu.addMenuItem(edit);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#FF5E32")));
                deleteItem.setWidth(Util.dip2px(AddressListActivity.this, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        idListview.setMenuCreator(creator);
        idListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes idDatas, which is the same list the swipe adapter draws from.
                switch (index) {
                    case 0:
                        // Request code 1. onActivityResult ignores the code and reloads the ID
                        // cards whenever the result is RESULT_OK.
                        startActivityForResult(AddOrEditIDCard.getIntent(AddressListActivity.this, idDatas.get(position)), 1);
                        // edit
                        break;
                    case 1:
                        // delete
                        delIdcard(idDatas.get(position).CardId);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
        // The rows are drawn with no divider between them.
        idListview.setDivider(null);
        idListview.setAdapter(swipeAdapter = new SwipeAdapter());
    }

    /**
     * Both lists reload on every resume, so returning from the edit screens shows fresh data
     * without extra wiring.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isEmpty) {
            getList();
        } else
            getList();
        getIdList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.add_address:
                startActivity(EditAddressActivity.getIntent(getApplicationContext(), null));
                break;
            case R.id.attach_title:
                // Opens a new instance with isManager true and from set. That instance shows the
                // add button and the "收货地址" title and hides the tabs.
                startActivity(getIntent(this, true).putExtra("from", "AddressListActivity"));
                break;
        }
    }

    /**
     * The add_idcard button opens the card editor with request code 2. The two tabs recolour
     * themselves and show one of the two layouts.
     */
    @OnClick({R.id.add_idcard, R.id.address, R.id.idcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_idcard:
                startActivityForResult(AddOrEditIDCard.getIntent(AddressListActivity.this, null), 2);
                break;
            case R.id.address:
                idcard.setTextColor(Color.parseColor("#000000"));
                address.setTextColor(Color.parseColor("#FF5E32"));
                addressLayout.setVisibility(View.VISIBLE);
                idcardLayout.setVisibility(View.GONE);
                break;
            case R.id.idcard:
                idcard.setTextColor(Color.parseColor("#FF5E32"));
                address.setTextColor(Color.parseColor("#000000"));
                addressLayout.setVisibility(View.GONE);
                idcardLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the ID-card list is refreshed here; the address list reloads in onResume anyway.
        if (resultCode == RESULT_OK) {
            getIdList();
        }
    }

    /**
     * Asks the server to delete the address, and on status 200 drops it from the local list.
     */
    private void deleteAddress(final Address address) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        data.put("BusinessId", "" + getApp().user.VetMerchantId);
        data.put("Auth-Token", getApp().user.Token);
        data.put("AddressId", "" + address.AddressId);
        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(data);
        NetworkRequestImpl.getInstance(this).getMallUpdateCart(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonResult) {
                if (null == jsonResult || isFinishing()) return;
                // optInt yields -1 when ResponseStatus is missing, so an absent status counts as
                // failure and leaves the list unchanged.
                if (200 == jsonResult.optInt("ResponseStatus", -1)) {
                    for (int i = 0; i < AddressListActivity.this.data.size(); i++) {
                        Address obj = AddressListActivity.this.data.get(i);
                        if (obj.AddressId == address.AddressId) {
                            AddressListActivity.this.data.remove(obj);
                            // Type 2 tells other AddressEvent subscribers to drop this address as
                            // well.
                            AddressEvent addressEvent = new AddressEvent();
                            addressEvent.type = 2;
                            addressEvent.mAddress = address;
                            EventBus.getDefault().post(addressEvent);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String msg) {

            }
        }, ApiUrl.deleteAddress(params));
    }

    /**
     * When ResponseStatus is 200 it clears AddressIfdefault on every local entry and then sets it
     * to 1 on the tapped address.
     */
    private void setDefaultAddress(final Address address) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        data.put("BusinessId", "" + getApp().user.VetMerchantId);
        data.put("Auth-Token", getApp().user.Token);
        data.put("AddressId", "" + address.AddressId);
        // The "Type" value of 1 goes with the default-address request. It is sent to
        // ApiUrl.setDefaultAddress rather than the delete URL.
        data.put("Type", "1");
        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(data);
        NetworkRequestImpl.getInstance(this).getMallUpdateCart(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonResult) {
                if (null == jsonResult || isFinishing()) return;
                if (200 != jsonResult.optInt("ResponseStatus", -1)) return;
                // Clearing every entry first leaves at most one default, so the checkbox drawable
                // in getView moves to the tapped row.
                for (Address obj : AddressListActivity.this.data) {
                    obj.AddressIfdefault = 0;
                    if (obj.AddressId == address.AddressId) {
                        address.AddressIfdefault = 1;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {

            }
        }, ApiUrl.setDefaultAddress(params));
    }

    /**
     * Fetches all addresses and shows the loading dialog while the request runs.
     */
    private void getList() {
        // A pull-to-refresh can arrive while a resume load is still showing the dialog. The check
        // avoids a second show.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        data.put("BusinessId", "" + getApp().user.VetMerchantId);
        data.put("Auth-Token", getApp().user.Token);
        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(data);
        NetworkRequestImpl.getInstance(this).getAddressList(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonResult) {
                // The spinner and dialog are stopped before the null and finishing checks, so they
                // close even when the result is dropped.
                listview.onRefreshComplete();
                loadingDialog.dismiss();
                if (null == jsonResult || isFinishing()) return;
                // Replaces the list object rather than adding to it. getCount treats a null result
                // as zero rows.
                AddressListActivity.this.data = (ArrayList<Address>) com.alibaba.fastjson.JSONObject.parseArray(jsonResult.optString("ResponseData"), Address.class);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toast(AddressListActivity.this, msg);
                listview.onRefreshComplete();
                loadingDialog.dismiss();
            }
        }, ApiUrl.getAddressListUrl(params));
    }

    /**
     * Fetches the ID cards. It doesn't show the loading dialog, but it dismisses it on either
     * outcome.
     */
    private void getIdList() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        data.put("BusinessId", "" + getApp().user.VetMerchantId);
        data.put("Auth-Token", getApp().user.Token);
        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(data);
        NetworkRequestImpl.getInstance(this).getAddressList(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonResult) {
                loadingDialog.dismiss();
                if (null == jsonResult || isFinishing()) return;
                idDatas = (ArrayList<IdCard>) com.alibaba.fastjson.JSONObject.parseArray(jsonResult.optString("ResponseData"), IdCard.class);
                // The adapter is reattached and handed the new list by reference, which keeps
                // idDatas and the adapter's list the same object.
                idListview.setAdapter(swipeAdapter);
                swipeAdapter.setDataset(idDatas);
                swipeAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toast(AddressListActivity.this, msg);
                listview.onRefreshComplete();
                loadingDialog.dismiss();
            }
        }, ApiUrl.getIdCardListUrl(params));
    }

    /**
     * Removes the card locally only when ResponseStatus is 200.
     */
    private void delIdcard(final int CardId) {
        // Sent to ApiUrl.delCard. The merchant id is also sent as BusinessId, as in the other
        // requests.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        data.put("BusinessId", "" + getApp().user.VetMerchantId);
        data.put("Auth-Token", getApp().user.Token);
        data.put("CardId", "" + CardId);
        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(data);
        NetworkRequestImpl.getInstance(this).addMallCart(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonResult) {
                if (null == jsonResult || isFinishing()) return;
                if (200 != jsonResult.optInt("ResponseStatus", -1)) return;
                // Removes by CardId match in the shared list that swipeAdapter draws from, then
                // redraws.
                for (int i = 0; i < idDatas.size(); i++) {
                    IdCard obj = idDatas.get(i);
                    if (obj.CardId == CardId) {
                        idDatas.remove(i);
                    }
                }
                swipeAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toast(AddressListActivity.this, msg);
                listview.onRefreshComplete();
                loadingDialog.dismiss();
            }
        }, ApiUrl.delCard(params));
    }

    /**
     * Runs on the main thread, so it can touch data and the adapter directly. Event types: 0 adds,
     * 1 replaces and 2 removes, matched by AddressId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(AddressEvent event) {
        // A new address goes to the end of the list.
        if (event.type == 0) {
            data.add(event.mAddress);
            mAdapter.notifyDataSetChanged();
        } else if (event.type == 1) {
            // Removing and re-adding at index i keeps the edited address in its old row. The
            // method stops at the first match.
            for (int i = 0; i < data.size(); i++) {
                Address obj = data.get(i);
                if (obj.AddressId == event.mAddress.AddressId) {
                    data.remove(i);
                    data.add(i, event.mAddress);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (event.type == 2) {
            // Removes the first address with a matching AddressId. If none matches, nothing
            // changes.
            for (int i = 0; i < data.size(); i++) {
                Address obj = data.get(i);
                if (obj.AddressId == event.mAddress.AddressId) {
                    data.remove(i);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Address row adapter that reads the outer data field on every call, so a swapped list is
     * picked up after notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list, for example from a parse of missing ResponseData, shows as empty
            // instead of failing.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The server's AddressId serves as the row's stable id.
            return data.get(position).AddressId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated only when there is no recycled one, and its holder is kept
            // in the tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(AddressListActivity.this).inflate(R.layout.address_view, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            final Address address = data.get(position);
            // The filled check image marks the address whose AddressIfdefault is 1. Any other
            // value shows the plain one.
            holder.checkbox.setBackgroundResource(address.AddressIfdefault == 1 ? R.drawable.btn_check_hl : R.drawable.btn_check_nor);
            holder.name.setText(address.AddressName);
            holder.mobile.setText(address.AddressMobile);
            // For example, in picker mode a default address in Beijing shows the "[默认地址]" tag in
            // the accent colour before the province, city, district and street. In manager mode,
            // or for a non-default address, the font span is empty.
            holder.address.setText(Html.fromHtml(
                    "<font color=\"#FF5E32\">"
                            + ((isManager || address.AddressIfdefault == 0) ? "" : "[默认地址]")
                            + "</font>"
                            + address.AddressProvince + address.AddressCity
                            + address.AddressDistrict + address.AddressAddress));
            // The edit and delete controls show only in manager mode.
            holder.editLayout.setVisibility(isManager ? View.VISIBLE : View.GONE);
            // Listeners are set again on every call because rows are recycled. Each one captures
            // this position's address.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing the address opens the editor on it, where the add button passes
                    // null.
                    startActivity(EditAddressActivity.getIntent(getApplicationContext(), address));
                }
            });
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the check image asks the server to make this the default address.
                    setDefaultAddress(address);
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion waits for confirmation. The left button ("确认", Confirm) deletes and
                    // the right one ("取消", Cancel) closes the dialog.
                    final BqAlertDialog alert = BqAlertDialog.create(AddressListActivity.this);
                    alert.setTitle("提示").setContent("确认删除该地址？").setLeftButtonTitle("确认")
                            .setRightButtonTitle("取消").setLeftButtonClicklistener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteAddress(address);
                        }
                    }).setRightButtonClicklistener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    }).show();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only in picker mode does a row tap return the address to the caller as the
                    // "address" extra and close the screen. In manager mode the tap does nothing.
                    if (!isManager) {
                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds one row's views. The constructor fills them itself with findViewById.
         */
        class ViewHolder {
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.mobile)
            TextView mobile;
            @BindView(R.id.address)
            TextView address;
            @BindView(R.id.checkbox)
            ImageView checkbox;
            @BindView(R.id.default_address)
            TextView defaultAddress;
            @BindView(R.id.edit)
            TextView edit;
            @BindView(R.id.delete)
            TextView delete;
            LinearLayout editLayout;

            ViewHolder(View view) {
                // editLayout has no binding annotation, so it is found only here.
                editLayout = (LinearLayout) view.findViewById(R.id.edit_layout);
                name = (TextView) view.findViewById(R.id.name);
                mobile = (TextView) view.findViewById(R.id.mobile);
                address = (TextView) view.findViewById(R.id.address);
                checkbox = (ImageView) view.findViewById(R.id.checkbox);
                defaultAddress = (TextView) view.findViewById(R.id.default_address);
                edit = (TextView) view.findViewById(R.id.edit);
                delete = (TextView) view.findViewById(R.id.delete);
            }
        }
    }

    /**
     * ID-card adapter for the swipe-menu list. Its item id is CardId, and each row shows the card
     * number and name.
     */
    class SwipeAdapter extends BaseAdapter {

        private ArrayList<IdCard> idCards = new ArrayList<IdCard>();

        /**
         * Stores the given list itself, not a copy, so later edits to that list show after a
         * notify.
         */
        public void setDataset(ArrayList<IdCard> cards) {
            this.idCards = cards;
        }

        @Override
        public int getCount() {
            return idCards == null ? 0 : idCards.size();
        }

        @Override
        public Object getItem(int position) {
            return idCards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return idCards.get(position).CardId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.id_card_list_item_with_swipe, null);
                // the holder registers itself as the view's tag
                new ViewHolder(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            // A null entry leaves the recycled row's old text in place.
            if (idCards.get(position) != null) {
                holder.idNum.setText(idCards.get(position).CardCode);
                holder.idName.setText(idCards.get(position).CardName);
            }
            return convertView;
        }

        class ViewHolder {
            TextView idName;
            TextView idNum;

            public ViewHolder(View v) {
                idName = (TextView) v.findViewById(R.id.id_name);
                idNum = (TextView) v.findViewById(R.id.id_num);
                v.setTag(this);
            }
        }

    }

}
