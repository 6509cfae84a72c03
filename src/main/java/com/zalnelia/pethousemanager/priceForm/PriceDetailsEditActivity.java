/*
 * Shows and edits one price list. It fetches the list's details from the server, draws its
 * categories as rows, lets the user add, edit, reorder and delete entries through child screens,
 * and uploads the result. onCreate wires the views and then calls loadData. The shared mListener
 * handles both the fetch reply and the save reply, using isUpLoad to tell them apart. mArrayList
 * is the one working copy of the categories: every child-screen result and every delete changes it
 * and then calls setData to rebuild the whole view tree. pos, childPos and mTempChild record which
 * row a pending child screen or delete alert refers to, so they must be set before that screen or
 * alert opens.
 */
package com.zalnelia.pethousemanager.priceForm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsChildNameObject;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsChildObject;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the header and toolbar views registered in initView; rows get
 * their own listeners, built in setData.
 */
public class PriceDetailsEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys; onActivityResult reads the same keys as the string literals "item" and
     * "listDatas".
     */
    public static final String CATEGORY_ITEM = "item";
    public static final String LIST_DATAS = "listDatas";
    /**
     * Request codes of the screens started from here. Code 5 (list name edit) has no constant.
     */
    private static final int REQUEST_ADD_CODE = 1;
    private static final int REQUEST_EDIT_CODE = 2;
    /**
     * Codes 3 and 4 go to PriceEditFirstActivity for categories priced directly, while code 1 goes
     * to PriceEditSecondActivity for both new and existing sub items.
     */
    private static final int REQUEST_PRICE_ADD_CODE = 4;
    private static final int REQUEST_PRICE_EDIT_CODE = 3;

    /**
     * Working list of categories. A reorder result replaces it wholesale, and upLoadData
     * serializes it into CatList on save.
     */
    private ArrayList<PriceTempleteDetailsChildObject> mArrayList = new ArrayList<>();
    /**
     * Header data from the last fetch. Only ServicePriceName, HeadList and the two price flags are
     * read here, and on load its CatList is pointed at mArrayList.
     */
    private PriceTempleteDetailsObject mObject = new PriceTempleteDetailsObject();
    private LinearLayout llTitle,llEdit,llRoot,llProperty;
    private ImageView back;
    private TextView attachTitle, tvAdd;
    private TextView backTextView, tvTitle, title;
    /**
     * Set by loadData and upLoadData before each request, so mListener knows whether a success
     * carries details or ends a save.
     */
    private boolean isUpLoad;
    private Dialog loadingDialog = null;
    /**
     * Fetch and save use separate maps, so the save has a PriceId key only when upLoadData adds
     * one.
     */
    private HashMap<String, Object> mParams = new HashMap<>();
    private HashMap<String, Object> mUpLoadParams = new HashMap<>();
    private BaseApplication app;
    /**
     * setData sets this true once it draws any category with IsHaveSub "0" and no sub items, and
     * it never resets it. From then on the add button opens the category-level editor.
     */
    private boolean isFirstCategory;
    /**
     * Category row opened for a price edit; its Name, Price and ActPrice are overwritten in place
     * when that editor returns.
     */
    private PriceTempleteDetailsChildObject mTempChild;
    /**
     * pos is an index into mArrayList; childPos is an index into that category's SubList, or -1
     * for a new sub item.
     */
    private int pos;
    private int childPos;
    /**
     * Mirrors CanUseDiscountPrice: read on load, flipped by the bottom sheet switch, and written
     * back under the same key on save.
     */
    private boolean isMember;
    /**
     * Mirrors CanUseMemberPrice in the same way.
     */
    private boolean isActivity;
    private BottomView mBottomView;
    private TextView tvProperty;
    private AlertView deleteAlertView;
    private static final String PRICE_ID = "PriceId";
    /**
     * Recomputed by every setData call: true when any drawn row or sub item has an empty Price,
     * which blocks saving.
     */
    private boolean isBlank;
    private static final String IS_TEMPLATE = "isTemplate";
    private boolean isTemplate;

    /**
     * loadData reads priceId back with a default of 0 and upLoadData with a default of -1;
     * isTemplate picks the template endpoint or the plain detail endpoint.
     */
    public static void startActivity(Context context, int priceId, boolean isTemplate) {
        Intent intent = new Intent(context, PriceDetailsEditActivity.class)
                .putExtra(PRICE_ID, priceId)
                .putExtra(IS_TEMPLATE, isTemplate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_details_edit);
        app = (BaseApplication) getApplication();
        isTemplate = getIntent().getBooleanExtra(IS_TEMPLATE, false);
        initView();
        // Must follow initView, because the fetch reply writes into title and tvTitle.
        loadData();
    }

    private void initView() {
        // Built with the activity context; loadData and mListener both reuse this dialog.
        loadingDialog = createLoadingDialog(false, this, "");

        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        llEdit = (LinearLayout) findViewById(R.id.ll_edit);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        llProperty = (LinearLayout) findViewById(R.id.ll_property);

        llEdit.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        llProperty.setOnClickListener(this);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);

        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);

        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText(R.string.save);
        attachTitle.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);

        tvProperty = (TextView) findViewById(R.id.tv_property);

        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Also reached when an existing sub item is edited, since that click uses REQUEST_ADD_CODE
        // too. The edited entry at pos/childPos is removed and the returned one is appended to every
        // category whose Name equals its ParentName. An edit can therefore move an item to another
        // category, and it always lands at the end.
        if (requestCode == REQUEST_ADD_CODE && resultCode == RESULT_OK) {
            PriceTempleteDetailsChildNameObject object = data.getParcelableExtra("item");
            // childPos is -1 for a new item from tv_add, so nothing is removed. For example,
            // editing sub item 2 of category 0 first removes SubList[2] there and then appends the
            // returned copy.
            if (childPos >= 0)
                mArrayList.get(pos).SubList.remove(childPos);
            for (int i = 0; i < mArrayList.size(); i++) {
                // If no category name matches, the item is dropped; if two categories share the
                // name, each gets it.
                if (mArrayList.get(i).Name.equals(object.ParentName))
                    mArrayList.get(i).SubList.add(object);
            }
            setData();
        }
        if (requestCode == REQUEST_EDIT_CODE && resultCode == RESULT_OK) {
            // The reorder screen returns the whole list, so pos and childPos may point elsewhere
            // until the next row click sets them again.
            mArrayList = data.getParcelableArrayListExtra("listDatas");
            setData();
        }

        if (requestCode == REQUEST_PRICE_EDIT_CODE && resultCode == RESULT_OK) {
            PriceTempleteDetailsChildObject object = (data.getParcelableExtra("item"));
            // Copies fields into the existing object instead of replacing it, so its place in the
            // list and its other fields, such as IsHaveSub, stay as they were.
            mTempChild.Name = object.Name;
            mTempChild.Price = object.Price;
            mTempChild.ActPrice = object.ActPrice;
            setData();
        }

        if (requestCode == REQUEST_PRICE_ADD_CODE && resultCode == RESULT_OK) {
            PriceTempleteDetailsChildObject object = (data.getParcelableExtra("item"));
            // A new category-level item always goes to the end of the list.
            mArrayList.add(object);
            setData();
        }

        if (requestCode == 5 && resultCode == RESULT_OK) {
            String nameStr = data.getStringExtra("name");
            // The header title keeps the loaded ServicePriceName; only tvTitle shows the new name,
            // and that text is what upLoadData sends.
            title.setText(mObject.ServicePriceName + "价目表");
            tvTitle.setText(nameStr);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_textview:
            case R.id.back:
                finish();
                break;
            case R.id.tv_add:
                // Once any directly priced category exists, adding creates another category
                // instead of a sub item.
                if (isFirstCategory)
                    PriceEditFirstActivity.startActivity(PriceDetailsEditActivity.this, null, REQUEST_PRICE_ADD_CODE, false);
                else {
                    // A new item takes the place of none.
                    childPos = -1;
                    PriceEditSecondActivity.startActivity(PriceDetailsEditActivity.this, mArrayList, null, REQUEST_ADD_CODE, false);
                }
                break;
            case R.id.attach_title:
                // isBlank reflects the last setData call, so saving is refused while any shown
                // price is empty.
                if (isBlank)
                    ShowToast(getString(R.string.please_input_normal));
                else
                    upLoadData();
                break;
            case R.id.ll_title:
                // Request code 5; its result only updates the title views.
                PriceCategoryNameEditActivity.startActivity(PriceDetailsEditActivity.this, 5, true,tvTitle.getText().toString());
                break;
            case R.id.ll_edit:
                // Passes the full list; the reply replaces mArrayList.
                PriceCategoryEditActivity.startActivity(this, mArrayList, REQUEST_EDIT_CODE);
                break;
            case R.id.ll_property:
                showDialog();
                break;
            default:
                break;
        }
    }


    private void loadData() {
        // Marks the next reply as a fetch.
        isUpLoad = false;
        // initView normally sets loadingDialog already; the fallback builds one on the application
        // context.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(false, getApplicationContext(), "");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        mParams.put("MerchantId", app.user.MerchantId);
        mParams.put("OperatorId", app.user.OperatorId);
        mParams.put("VetMerchantId", app.user.VetMerchantId);
        // Sends 0 when the intent has no PriceId extra.
        mParams.put("PriceId", getIntent().getIntExtra(PRICE_ID, 0));
        String url;
        if (isTemplate)
            url = NetworkService.getVersionUrl("GetPriceTempleteDetail", "2_0");
        else
            url = NetworkService.getVersionUrl("GetPriceDetail", "2_0");

        // The params and url are combined by getServicePriceParams, and the reply goes to
        // mListener.
        HashMap<String, String> postParams = NetworkService.getServicePriceParams(mParams, url);
        NetworkRequestImpl.getInstance(app).getServicePriceList(postParams, mListener, url);
    }

    private void upLoadData() {
        // Marks the next reply as a save, so a success leaves this screen.
        isUpLoad = true;
        mUpLoadParams.put("MerchantId", app.user.MerchantId);
        mUpLoadParams.put("OperatorId", app.user.OperatorId);
        mUpLoadParams.put("VetMerchantId", app.user.VetMerchantId);
        // Here -1 is the missing-extra default. A template save, or one with no PriceId extra,
        // sends no PriceId key.
        int priceId = getIntent().getIntExtra(PRICE_ID, -1);
        if (priceId != - 1 && !isTemplate)
            mUpLoadParams.put("PriceId", priceId);
        mUpLoadParams.put("CanUseMemberPrice", isActivity ? 1 : 0);
        mUpLoadParams.put("CanUseDiscountPrice", isMember ? 1 : 0);
        // Sends the text shown in tvTitle, which a code 5 result may have changed.
        mUpLoadParams.put("ServicePriceName", tvTitle.getText());
        // drop categories that expect sub items but have none
        for (int i = 0; i < mArrayList.size(); i++) {
            PriceTempleteDetailsChildObject temp = mArrayList.get(i);
            if (temp.IsHaveSub.equals("1") && temp.SubList.size() == 0) {
                mArrayList.remove(i);
                // Steps back so the element shifted into index i is checked too. For example,
                // removing index 1 of [A,B,C] moves C to index 1, and i-- makes the next pass test
                // index 1 again.
                i--;
            }
        }

        JSONObject object = new JSONObject();
        try {
            // On a JSONException the object keeps any keys put before the failure and is still
            // uploaded.
            object.put("CatList", PriceTempleteDetailsObject.selfCatArrayToJsonArray(mArrayList));
            object.put("HeadList", PriceTempleteDetailsObject.selfHeadArrayToJsonArray(mObject.HeadList));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mUpLoadParams.put("Datas", object);
        // Each save builds a fresh dialog that replaces the current one.
        loadingDialog = createLoadingDialog(false, this, "");
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        String url = NetworkService.getVersionUrl("AddPriceNext", "2_0");
        HashMap<String, String> postParams = NetworkService.getServicePriceParams(mUpLoadParams, url);
        NetworkRequestImpl.getInstance(app).getServicePriceList(postParams, mListener, url);
    }

    private void initArray(JSONArray jsonArray) {
        // Clears the list in place, so mObject.CatList, which points at the same list, sees the
        // new rows.
        mArrayList.clear();
        // With a null or empty array the list stays empty, setData is skipped and the view is left
        // as it was.
        if (jsonArray != null && jsonArray.length(
        ) != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject itemObject = jsonArray.optJSONObject(i);
                    PriceTempleteDetailsChildObject object = PriceTempleteDetailsChildObject.jsonToSelf(itemObject);
                    mArrayList.add(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            setData();
        }
    }

    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject mJSONObject) {
            // Dismissed before any check, so the dialog closes on every successful callback, even
            // when the activity is finishing.
            loadingDialog.dismiss();

            if (mJSONObject != null && !isFinishing()) {
                // A missing status reads as -1 and, like any non-zero status, leads to nothing
                // beyond closing the dialog.
                int respStatus = mJSONObject.optInt("ResponseStatus", -1);
                if (respStatus == 0) {
                    // After a save, opens the main price screen and closes this one.
                    if (isUpLoad) {
                        PriceMainActivity.startActivity(PriceDetailsEditActivity.this);
                        finish();
                    } else {
                        JSONObject mObjects = mJSONObject.optJSONObject("ResponseData");
                        JSONArray mArray;
                        try {
                            mObject = PriceTempleteDetailsObject.jsonToSelf(mObjects);
                            title.setText(mObject.ServicePriceName + "价目表");
                            tvTitle.setText(mObject.ServicePriceName);
                            isMember = mObject.CanUseDiscountPrice > 0;
                            isActivity = mObject.CanUseMemberPrice > 0;
                            // Links the header object to the working list before initArray fills
                            // it.
                            mObject.CatList = mArrayList;
                            mArray = mObjects.optJSONArray("CatList");
                            initArray(mArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void fail(String msg) {
            ShowToast(msg);
            loadingDialog.dismiss();
        }
    };

    /**
     * Rebuilds every row from mArrayList, so any change to the list must be followed by a call
     * here. View tags carry the list indices that the row listeners read back.
     */
    private void setData() {
        isBlank = false;
        llRoot.removeAllViews();
        tvProperty.setText((isMember ? "折扣价" : "") + " " + (isActivity ? "活动价" : ""));
        for (int i = 0; i < mArrayList.size(); i++) {
            final PriceTempleteDetailsChildObject data = mArrayList.get(i);
            View view = View.inflate(PriceDetailsEditActivity.this, R.layout.price_details_item, null);
            // Tag i is the index in mArrayList, which stays correct even when skipped categories
            // leave gaps among the drawn rows.
            view.setTag(i);

            TextView tvNormalPrice = (TextView) view.findViewById(R.id.tv_normal_price);
            TextView tvActPrice = (TextView) view.findViewById(R.id.tv_activity_price);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            LinearLayout llContainer = (LinearLayout) view.findViewById(R.id.ll_container);

            tvTitle.setText(data.Name);
            // Categories that expect sub items but have none are not drawn, matching the filtering
            // done before upload.
            if (data.IsHaveSub.equals("1") && data.SubList.size() == 0)
                continue;
            llRoot.addView(view);

            // A category with no sub items that is priced directly shows its own prices and hides
            // the reorder entry.
            if (data.IsHaveSub.equals("0") && data.SubList.size() == 0) {
                isFirstCategory = true;
                llEdit.setVisibility(View.GONE);
                tvTitle.setBackgroundColor(getResources().getColor(R.color.white));
                tvNormalPrice.setVisibility(View.VISIBLE);
                tvActPrice.setVisibility(View.VISIBLE);
                tvNormalPrice.setText(String.format(getString(R.string.service_normal_price_s), data.Price));
                if (data.Price.length() == 0)
                    isBlank = true;
                tvActPrice.setText(String.format(getString(R.string.service_activity_price_s), data.ActPrice));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTempChild = data;
                        // The edit result is applied through mTempChild, not through pos.
                        pos = (int) view.getTag();
                        PriceEditFirstActivity.startActivity(PriceDetailsEditActivity.this, mTempChild,
                                REQUEST_PRICE_EDIT_CODE, isTemplate);
                    }
                });

                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        pos = (int) v.getTag();
                        // The alert is rebuilt on each long press so it carries this row's listener.
                        // Its listener reads pos when OK is pressed, so the row just long-pressed is
                        // the one removed.
                        deleteAlertView = null;
                        if (deleteAlertView == null) {
                            deleteAlertView = new AlertView(getString(R.string.alert), getString(R.string.delete_price_form), getString(R.string.cancel), new String[]{getString(R.string.ok)}, null, PriceDetailsEditActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        // Removes the whole category at that index, sub items
                                        // included.
                                        mArrayList.remove(pos);
                                        setData();
                                    }
                                }
                            }).setCancelable(true);
                        }
                        deleteAlertView.show();
                        return true;
                    }
                });
            } else {
                for (int z = 0; z < data.SubList.size(); z++) {
                    final PriceTempleteDetailsChildNameObject subData = data.SubList.get(z);
                    final int subIndex = z;
                    LinearLayout layout = (LinearLayout) View.inflate(PriceDetailsEditActivity.this, R.layout.price_details_child_item, null);
                    // Two tags: R.id.parent_pos holds the category index i, and the default tag
                    // holds the sub item index z.
                    layout.setTag(R.id.parent_pos, i);
                    layout.setTag(z);
                    TextView tvIntroduce = (TextView) layout.findViewById(R.id.tv_introduce);
                    TextView tvNormal = (TextView) layout.findViewById(R.id.tv_normal_price);
                    TextView tvMember = (TextView) layout.findViewById(R.id.tv_member_price);
                    tvIntroduce.setText(subData.Name);
                    tvNormal.setText(getString(R.string.service_normal_price) + subData.Price);
                    if (subData.Price.length() == 0)
                        isBlank = true;
                    tvMember.setText(getString(R.string.service_activity_price) + subData.ActPrice);
                    llContainer.addView(layout);

                    layout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            pos = (int) v.getTag(R.id.parent_pos);
                            childPos = (int) v.getTag();
                            // ItemClickListener reads pos and childPos when OK is pressed,
                            // removing just that sub item.
                            ItemClickListener listener = new ItemClickListener();
                            deleteAlertView = null;

                            if (deleteAlertView == null) {
                                deleteAlertView = new AlertView(getString(R.string.alert), getString(R.string.delete_price_form), getString(R.string.cancel), new String[]{getString(R.string.ok)}, null, PriceDetailsEditActivity.this, AlertView.Style.Alert, listener).setCancelable(true);
                            }
                            deleteAlertView.show();
                            return true;
                        }
                    });
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pos = (int) v.getTag(R.id.parent_pos);
                            childPos = (int) v.getTag();
                            // Uses REQUEST_ADD_CODE, so on return onActivityResult removes the
                            // entry at pos/childPos and appends the returned one.
                            PriceEditSecondActivity.startActivity(PriceDetailsEditActivity.this, mArrayList, data.SubList.get(subIndex), REQUEST_ADD_CODE, isTemplate);
                        }
                    });
                }
            }
        }

    }

    /**
     * Delete handler for sub items; position 0 is the OK entry, the only item in the others array
     * passed to AlertView.
     */
    class ItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(Object o, int position) {
            // Indices come from the last long-pressed sub row, as stored in pos and childPos.
            if (position == 0) {
                mArrayList.get(pos).SubList.remove(childPos);
                setData();
            }
        }
    }

    /**
     * Builds a new bottom sheet each time, seeded from isMember and isActivity. The switches write
     * the flags as soon as they change, so the choice holds even when the sheet is not cancelled.
     */
    private void showDialog() {
        mBottomView = new BottomView(this,
                R.style.BottomViewTheme_Defalut, R.layout.bottom_price_edit);
        mBottomView.setAnimation(R.style.BottomToTopAnim);

        ShSwitchView vMember = (ShSwitchView) mBottomView.getView().findViewById(R.id.v_member);
        ShSwitchView vActivity = (ShSwitchView) mBottomView.getView().findViewById(R.id.v_activity);

        vMember.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                isMember = on;
            }
        });
        vActivity.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                isActivity = on;
            }
        });
        vMember.setOn(isMember);
        vActivity.setOn(isActivity);
        mBottomView.showBottomView(true);
        // Only a cancel refreshes tvProperty here; setData also rewrites it from the same flags.
        mBottomView.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Each label appears only when its flag is set; with both flags off the text is a
                // single space.
                tvProperty.setText((isMember ? "折扣价" : "") + " " + (isActivity ? "活动价" : ""));
            }
        });
    }

}
