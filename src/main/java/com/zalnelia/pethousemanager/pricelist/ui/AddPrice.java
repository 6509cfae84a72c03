/*
 * Lets the user enter or edit the first step of a price list (a name, one category, one or more
 * pets and two discount switches), then passes the collected RequestPriceData on to AddPriceNext.
 * onCreate reads an optional RequestPriceData from the intent, where its presence means edit mode.
 * It then builds both list adapters and requests the category list and the pet list from the
 * server, refilling the shared lists datas and petDatas on success. Tapping the category or pet
 * row lazily builds a bottom dialog over those same lists, and its save button copies the
 * selection back to the on-screen text. The next button reads everything into requestPriceData and
 * validates it before moving on.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.pricelist.adapter.PriceCategoryAdapter;
import com.zalnelia.pethousemanager.pricelist.adapter.PricePetAdapter;
import com.zalnelia.pethousemanager.pricelist.data.PriceCateData;
import com.zalnelia.pethousemanager.pricelist.data.RequestPriceData;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.xiaoneng.xnchatui.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AddPrice extends BaseActivity {

    @BindView(R.id.name)
    EditText name;

    @BindView(com.zalnelia.pethousemanager.main.R.id.type)
    TextView type;

    @BindView(com.zalnelia.pethousemanager.main.R.id.pet)
    TextView pet;

    @BindView(com.zalnelia.pethousemanager.main.R.id.scale)
    Switch scale;

    @BindView(com.zalnelia.petlifehouse.pay.R.id.price)
    Switch price;

    private PriceCategoryAdapter adapter;

    /**
     * True when the intent carried a RequestPriceData, so initView fills the form from it instead
     * of starting blank.
     */
    private boolean isEidt;

    /**
     * Holds the values built up on this screen and is handed whole to AddPriceNext; in edit mode
     * it starts as the object from the intent.
     */
    private RequestPriceData requestPriceData;

    private BottomView mCategoryDialog;

    private BottomView mPetDialog;

    private RecyclerView categoryView;

    private RecyclerView petView;

    /**
     * Category rows shared by the category adapter and the network callback; each row's isSelected
     * flag records the chosen category.
     */
    private ArrayList<PriceCateData> datas = new ArrayList<>();

    /**
     * Pet rows for the pet dialog; unlike categories, any number of them can have isSelected set
     * at once.
     */
    private ArrayList<PriceCateData> petDatas = new ArrayList<>();

    private PricePetAdapter petAdapter;

    /**
     * Comma-joined ids of the pets chosen in the pet dialog, null until that dialog has been saved
     * at least once.
     */
    private String petIds;

    private int isOld;

    /**
     * Builds the launch intent; the extra keys "isOld" and "data" must match those read in
     * onCreate, and a null requestData opens the screen in create mode.
     */
    public static Intent getIntent(Context context, int isOld, RequestPriceData requestData) {
        return new Intent(context, AddPrice.class).putExtra("isOld", isOld).putExtra("data", requestData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_add_price);
        // Views must be bound before initView, which writes to them in edit mode.
        ButterKnife.bind(this);
        requestPriceData = getIntent().getParcelableExtra("data");
        if (requestPriceData != null) {
            isEidt = true;
        } else {
            requestPriceData = new RequestPriceData();
        }
        // Defaults to 0 when the caller gave no value.
        isOld = getIntent().getIntExtra("isOld", 0);
        // initView must run before the two requests because their success callbacks call
        // notifyDataSetChanged on adapter and petAdapter.
        initView();
        getPriceCateList();
        getPricePetList();
    }

    void initView() {
        if (isEidt) {
            name.setText(requestPriceData.name);
            type.setText(requestPriceData.cate_name);
            pet.setText(requestPriceData.pets_name);
            // The server flags use 1 for on, so any other value leaves the switch off.
            scale.setChecked(requestPriceData.member_discount == 1);
            price.setChecked(requestPriceData.activity_discount == 1);
        }
        adapter = new PriceCategoryAdapter(this, datas, new PriceCategoryAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                // Clears every row first so only one category stays selected; cate_id is set right
                // away, before the dialog's save button is pressed.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).isSelected = false;
                }
                PriceCateData data = datas.get(position);
                data.isSelected = true;
                requestPriceData.cate_id = data.id;
                adapter.notifyDataSetChanged();
            }
        });

        petAdapter = new PricePetAdapter(this, petDatas, new PricePetAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                PriceCateData data = petDatas.get(position);
                // Toggles rather than replaces, so tapping a pet twice deselects it.
                data.isSelected = !data.isSelected;
                petAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.back, com.zalnelia.pethousemanager.main.R.id.cate_layout, com.zalnelia.pethousemanager.main.R.id.next,
            com.zalnelia.pethousemanager.main.R.id.pet_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.zalnelia.pethousemanager.main.R.id.cate_layout:
                // Each dialog is built once and kept, so selections made earlier are still there
                // when it is reopened.
                if (mCategoryDialog == null) {
                    mCategoryDialog = new BottomView(this, com.zalnelia.pethousemanager.main.R.style.BottomViewTheme_Defalut,
                            com.zalnelia.pethousemanager.main.R.layout.dialog_price_category);
                    mCategoryDialog.setAnimation(com.zalnelia.pethousemanager.main.R.style.BottomToTopAnim);
                    initCategoryView(mCategoryDialog.getView());
                }
                mCategoryDialog.showBottomView(true);
                break;
            case com.zalnelia.pethousemanager.main.R.id.next:
                requestPriceData.name = name.getText().toString();
                requestPriceData.cate_name = type.getText().toString();
                // Pets are overwritten only when the dialog produced ids, so in edit mode the ids
                // from the intent survive if the pet dialog was never saved.
                if (StringUtil.isNotEmpty(petIds)) {
                    requestPriceData.pets = petIds;
                }
                requestPriceData.pets_name = pet.getText().toString();
                // Checks run in the order name, category, pets, and only the first missing value
                // is reported; the discount flags are written only when all three pass.
                if (StringUtil.isEmpty(requestPriceData.name)) {
                    ToastUtil.safeToast(this, "请输入10字以内的价目表名称");
                } else if (StringUtil.isEmpty(requestPriceData.cate_name)) {
                    ToastUtil.safeToast(this, "请选择价目表分类");
                } else if (StringUtil.isEmpty(requestPriceData.pets_name)) {
                    ToastUtil.safeToast(this, "请选择适用宠物");
                } else {
                    // Checked switches become 1 and unchecked ones 0, the same encoding initView
                    // reads.
                    requestPriceData.member_discount = scale.isChecked() ? 1 : 0;
                    requestPriceData.activity_discount = price.isChecked() ? 1 : 0;
                    startActivity(AddPriceNext.getIntent(this, requestPriceData));
                }
                break;
            case com.zalnelia.pethousemanager.main.R.id.pet_layout:
                if (mPetDialog == null) {
                    mPetDialog = new BottomView(this, com.zalnelia.pethousemanager.main.R.style.BottomViewTheme_Defalut,
                            com.zalnelia.pethousemanager.main.R.layout.dialog_price_category);
                    mPetDialog.setAnimation(com.zalnelia.pethousemanager.main.R.style.BottomToTopAnim);
                    initPetView(mPetDialog.getView());
                }
                mPetDialog.showBottomView(true);
                break;
        }
    }

    private void initPetView(View view) {
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPetDialog.dismissBottomView();
            }
        });
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds parallel comma lists of ids and names from the selected rows; for
                // example, rows with ids 3 and 7 named A and B give "3,7" and "A,B".
                StringBuilder sb = new StringBuilder();
                StringBuilder nsb = new StringBuilder();
                for (int i = 0; i < petDatas.size(); i++) {
                    if (petDatas.get(i).isSelected) {
                        sb.append(petDatas.get(i).id).append(",");
                        nsb.append(petDatas.get(i).name).append(",");
                    }
                }

                // Both builders gain entries together, so checking one length covers both; with
                // nothing selected they stay empty, which blanks the pet text and later makes the
                // next button ask for pets.
                if (nsb.length() > 0) {
                    sb = sb.deleteCharAt(sb.lastIndexOf(","));
                    nsb = nsb.deleteCharAt(nsb.lastIndexOf(","));
                }
                petIds = sb.toString();
                pet.setText(nsb.toString());
                mPetDialog.dismissBottomView();
            }
        });
        petView = view.findViewById(com.zalnelia.android.framework.ui.R.id.recycler_view);
        petView.setLayoutManager(new LinearLayoutManager(this));
        petView.setAdapter(petAdapter);
        // The lists may already have been filled by the network callbacks before this dialog
        // existed, so the adapter is refreshed once it is attached.
        petAdapter.notifyDataSetChanged();
    }

    private void initCategoryView(View view) {
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCategoryDialog.dismissBottomView();
            }
        });
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only closes once a category has been selected
                for (int i = 0; i < datas.size(); i++) {
                    // Takes the first selected row; clickItem keeps at most one selected.
                    if (datas.get(i).isSelected) {
                        type.setText(datas.get(i).name);
                        mCategoryDialog.dismissBottomView();
                        return;
                    }
                }
            }
        });
        categoryView = view.findViewById(com.zalnelia.android.framework.ui.R.id.recycler_view);
        categoryView.setLayoutManager(new LinearLayoutManager(this));
        categoryView.setAdapter(adapter);
        // Refreshes for the same reason as the pet dialog: categories may have arrived before the
        // dialog was built.
        adapter.notifyDataSetChanged();
    }

    private void getPriceCateList() {
        HashMap<String, String> headerMap = new HashMap<>();
        // The logged-in user's token goes into the header map passed to the parameter builder.
        headerMap.put("Auth-Token", getApp().user.Token);

        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(headerMap);
        NetworkRequestImpl.getInstance(this).postMethod(params, new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(JSONObject result) {
                        // Ignores an empty result or a reply arriving while the activity is
                        // closing, so views and adapters of a finishing screen are not touched.
                        if (result == null || isFinishing()) {
                            return;
                        }
                        // An anonymous TypeReference keeps the nested generic type, so the parser
                        // can build PriceCateData objects inside the list.
                        TypeReference<ResultEntity<ArrayList<PriceCateData>>> type = new TypeReference<ResultEntity<ArrayList<PriceCateData>>>() {
                        };
                        ResultEntity<ArrayList<PriceCateData>> resultEntity = (ResultEntity<ArrayList<PriceCateData>>) BqJSON.parse(result.toString(), type.getType());
                        // Either isSuccess or a ResponseStatus of 0 counts as success; otherwise
                        // the list is left as it was.
                        if (resultEntity != null && (resultEntity.isSuccess() || resultEntity.ResponseStatus == 0)) {
                            // Refills the same list object that was handed to the adapter rather
                            // than assigning a new one, so the adapter shows the new rows.
                            datas.clear();
                            for (int i = 0; i < resultEntity.getResponseData().size(); i++) {
                                datas.add(resultEntity.getResponseData().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(String error) {
                        // A failure is only shown as a toast, leaving the category list empty or
                        // unchanged.
                        ToastUtil.safeToast(AddPrice.this, error);
                    }
                },
                ApiUrl.getPriceCateList(params));
    }

    /**
     * Uses the same headers, parsing and success rule as getPriceCateList, but targets the pet
     * list URL, fills petDatas and refreshes petAdapter.
     */
    private void getPricePetList() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Auth-Token", getApp().user.Token);

        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(headerMap);
        NetworkRequestImpl.getInstance(this).postMethod(params, new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(JSONObject result) {
                        if (result == null || isFinishing()) {
                            return;
                        }
                        TypeReference<ResultEntity<ArrayList<PriceCateData>>> type = new TypeReference<ResultEntity<ArrayList<PriceCateData>>>() {
                        };
                        ResultEntity<ArrayList<PriceCateData>> resultEntity = (ResultEntity<ArrayList<PriceCateData>>) BqJSON.parse(result.toString(), type.getType());
                        if (resultEntity != null && (resultEntity.isSuccess() || resultEntity.ResponseStatus == 0)) {
                            // Clearing first keeps repeated replies from duplicating rows, and the
                            // list object stays the one petAdapter was built with.
                            petDatas.clear();
                            for (int i = 0; i < resultEntity.getResponseData().size(); i++) {
                                petDatas.add(resultEntity.getResponseData().get(i));
                            }
                            petAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(String error) {
                        // The pet list stays empty or unchanged on failure, so the pet dialog may
                        // open with no rows.
                        ToastUtil.safeToast(AddPrice.this, error);
                    }
                },
                ApiUrl.getPricePetList(params));
    }
}
