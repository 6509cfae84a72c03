/*
 * Edits one price-list attribute entry: either a first-level category with its own sale and
 * activity price, or a list of second-level category rows that each carry their own prices. The
 * launching screen passes a category id, a RequestAttrData and a discount flag through getIntent.
 * onCreate binds the views, and initView reads those extras, fills the form and fetches the
 * selectable attributes into datas. Category and introduction choices go out to
 * SelectFirstCategory and IntroductionActivity and come back through onActivityResult under
 * request codes 1 to 3. Rows in secondCategory and entries in requestAttrData.value stay
 * index-aligned through view tags, and the edited object is returned as the "data" extra with
 * RESULT_OK.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.pricelist.data.DefaultAttrData;
import com.zalnelia.pethousemanager.pricelist.data.RequestAttrData;
import com.zalnelia.pethousemanager.pricelist.data.RequestValueData;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AddCategory extends BaseActivity {

    @BindView(R.id.cate_name)
    TextView cateName;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.second_category)
    LinearLayout secondCategory;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.scale_price)
    EditText scalePrice;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.scale_layout)
    LinearLayout scaleLayout;

    /**
     * Text last taken from the incoming data or from IntroductionActivity; it is passed back to
     * IntroductionActivity so that screen opens with the current text.
     */
    private String introductionText;
    private LayoutInflater mInflater;
    private RequestAttrData requestAttrData;

    /**
     * Index of the second-level row whose category picker was opened. The row click handler sets
     * it, and request code 3 in onActivityResult reads it to find both the row view and its value
     * entry.
     */
    private int position;
    /**
     * Read from the intent, defaulting to 1 when absent. With 1 the activity price is shown and
     * required; 0 hides the single-price activity field; any value other than 1 hides the activity
     * field in every second-level row.
     */
    private int discount;
    private int cateId;
    /**
     * Filled by getSubList and empty until that request succeeds, so a picker opened earlier
     * receives an empty list.
     */
    private ArrayList<DefaultAttrData> datas = new ArrayList<>();

    /**
     * The extra keys must match the ones initView reads; discount is read back with a default of
     * 1.
     */
    public static Intent getIntent(Context context, int cateId, RequestAttrData data, int discount) {
        return new Intent(context, AddCategory.class)
                .putExtra("cateId", cateId)
                .putExtra("attr", data)
                .putExtra("discount", discount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);
        // Binding has to happen before initView, which writes into the bound views; mInflater is
        // set here because addLayout needs it during initView.
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(this);
        initView();
    }

    void initView() {
        discount = getIntent().getIntExtra("discount", 1);
        cateId = getIntent().getIntExtra("cateId", 0);
        // A missing attr extra gives an empty RequestAttrData, and a null value list is replaced,
        // so later size checks and adds have a list to work on.
        requestAttrData = getIntent().getParcelableExtra("attr");
        if (requestAttrData == null) {
            requestAttrData = new RequestAttrData();
        }
        if (requestAttrData.value == null) {
            requestAttrData.value = new ArrayList<>();
        }
        initAttrView();
        // Loads datas asynchronously; the form can be used before the reply arrives.
        getSubList(cateId);
    }

    private void initAttrView() {
        name.setText(requestAttrData.name);
        cateName.setText("一级分类");
        if (StringUtil.isNotEmpty(requestAttrData.attr_name)) {
            cateName.setText("一级分类（" + requestAttrData.attr_name + "）");
        }
        introductionText = requestAttrData.content;
        introduction.setText(StringUtil.isEmpty(requestAttrData.content) ? "未添加" : "已添加");
        // With no second-level entries the single price form is used, and a stored price of "0"
        // leaves its field empty instead of showing zero.
        if (requestAttrData.value.size() == 0) {
            if (!requestAttrData.price.equals("0")) {
                price.setText(requestAttrData.price);
            }
            if (!requestAttrData.member_price.equals("0")) {
                scalePrice.setText(requestAttrData.member_price);
            }
            // Only discount 0 hides the activity-price block here; every other value keeps it
            // visible.
            if (discount == 0) {
                scaleLayout.setVisibility(View.GONE);
            }
        } else {
            // With entries, the single price form is hidden and one row is inflated per entry in
            // list order, so row i gets tag i and matches value.get(i).
            priceLayout.setVisibility(View.GONE);
            secondCategory.setVisibility(View.VISIBLE);
            for (int i = 0; i < requestAttrData.value.size(); i++) {
                addLayout(requestAttrData.value.get(i));
            }
        }
    }

    /**
     * Fills a freshly appended row from one stored entry; an attr_name of "Size" gives the label
     * 二级分类（Size）.
     */
    private void addLayout(RequestValueData data) {
        View view = addLayout();
        ((TextView) view.findViewById(R.id.category_value)).setText(data.name);
        ((EditText) view.findViewById(R.id.price)).setText(data.price);
        ((EditText) view.findViewById(R.id.scale_price)).setText(data.member_price);
        ((TextView) view.findViewById(R.id.category_name)).setText("二级分类（" + data.attr_name + "）");
    }

    /**
     * Inflates a row, tags it with the child count before adding (first row 0, second row 1) and
     * appends it. It does not change requestAttrData.value, so the caller must supply or add the
     * matching entry.
     */
    private View addLayout() {
        int count = secondCategory.getChildCount();
        final View v = mInflater.inflate(R.layout.second_category_item, null);
        if (discount != 1) {
            v.findViewById(R.id.activity_layout).setVisibility(View.GONE);
        }
        v.findViewById(R.id.cate_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read at click time, so after the close handler renumbers rows it
                // still gives this row's current index.
                position = (int) v.getTag();
                if (requestAttrData.value == null) {
                    requestAttrData.value = new ArrayList<>();
                }
                // The picker receives the entry's current id, or 0 when the list is shorter than
                // the index or the slot is null.
                int id = requestAttrData.value.size() > position && requestAttrData.value.get(position) != null
                        ? requestAttrData.value.get(position).id : 0;
                // Request code 3 sends the picker's reply back to this row through
                // onActivityResult.
                startActivityForResult(SelectFirstCategory.getIntent(AddCategory.this, datas, id), 3);
            }
        });
        v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the row, then the entry at the same index, so views and list keep the
                // same length and order.
                secondCategory.removeView(secondCategory.findViewWithTag(v.getTag()));
                int position = Integer.valueOf((Integer) v.getTag());
                if (requestAttrData.value.size() > position) {
                    requestAttrData.value.remove(position);
                }
                // Once the last row is gone, the screen goes back to the single price form.
                if (secondCategory.getChildCount() == 0) {
                    secondCategory.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.VISIBLE);
                } else {
                    // re-number the remaining rows so tags match their list index
                    for (int i = 0; i < secondCategory.getChildCount(); i++) {
                        // For example, closing the middle of rows tagged 0, 1 and 2 leaves 0 and
                        // 2, which become 0 and 1.
                        secondCategory.getChildAt(i).setTag(i);
                    }
                }
            }
        });
        // The tag is set before addView, so findViewWithTag and both click handlers see the index.
        v.setTag(count);
        secondCategory.addView(v);
        return v;
    }

    /**
     * Posts the cateId with the user's token as Auth-Token. On success datas is replaced by the
     * response list; on failure the error code is toasted and datas keeps its previous value.
     */
    private void getSubList(int cateId) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Auth-Token", getApp().user.Token);
        headers.put("cateId", cateId + "");
        HashMap<String, String> body = NetworkService.getMallOrderDetailParams(headers);
        NetworkRequestImpl.getInstance(this).postMethod(body, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject json) {
                // Drops empty replies and replies that arrive while the screen is closing.
                if (json == null || isFinishing())
                    return;
                ResultEntity<ArrayList<DefaultAttrData>> result = (ResultEntity<ArrayList<DefaultAttrData>>) BqJSON
                        .parse(json.toString(), new TypeReference<ResultEntity<ArrayList<DefaultAttrData>>>() {
                        }.getType());
                // Either isSuccess or a ResponseStatus of 0 counts as success.
                if (result != null && (result.isSuccess() || result.ResponseStatus == 0)) {
                    datas = result.getResponseData();
                }
            }

            @Override
            public void fail(String errCode) {
                ToastUtil.safeToast(AddCategory.this, errCode);
            }
        }, ApiUrl.getDefaultAttrList(body));
    }

    /**
     * One handler for all five bound clicks; the binding class routes each click through a
     * debouncing listener.
     */
    @OnClick({R.id.back, R.id.cate_layout, R.id.intro_layout, R.id.add_category, R.id.attach_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.attach_title:
                // attach_title saves the entry. A category name is always required; without
                // second-level entries a sale price is also required, plus an activity price when
                // discount is 1.
                if (StringUtil.isEmpty(requestAttrData.name)) {
                    ToastUtil.safeToast(this, "请选择分类属性");
                    return;
                }
                if (requestAttrData.value == null || requestAttrData.value.size() == 0) {
                    if (StringUtil.isEmpty(price.getText().toString())) {
                        ToastUtil.safeToast(this, "请输入售价");
                        return;
                    }
                    if (discount == 1 && StringUtil.isEmpty(scalePrice.getText().toString())) {
                        ToastUtil.safeToast(this, "请输入活动价");
                        return;
                    }
                }
                // The top-level prices are copied even when rows exist. Each row i then writes its
                // edited name and prices into value.get(i), which relies on the tag and index
                // alignment.
                requestAttrData.price = price.getText().toString();
                requestAttrData.member_price = scalePrice.getText().toString();
                for (int i = 0; i < secondCategory.getChildCount(); i++) {
                    View v = secondCategory.getChildAt(i);
                    requestAttrData.value.get(i).name = ((TextView) v.findViewById(R.id.category_value)).getText()
                            .toString();
                    requestAttrData.value.get(i).price = ((EditText) v.findViewById(R.id.price)).getText()
                            .toString();
                    requestAttrData.value.get(i).member_price = ((EditText) v.findViewById(R.id.scale_price)).getText()
                            .toString();
                }
                Intent intent = new Intent();
                intent.putExtra("data", requestAttrData);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.cate_layout:
                // Opens the first-level picker with no preselected id; its reply comes back as
                // request code 2.
                startActivityForResult(SelectFirstCategory.getIntent(this, datas, 0), 2);
                break;
            case R.id.intro_layout:
                startActivityForResult(IntroductionActivity.getIntent(this, introductionText), 1);
                break;
            // Appends an empty row and a matching empty entry so both stay the same length, and
            // hides the single price form.
            case R.id.add_category:
                priceLayout.setVisibility(View.GONE);
                secondCategory.setVisibility(View.VISIBLE);
                addLayout();
                if (requestAttrData.value == null) {
                    requestAttrData.value = new ArrayList<>();
                }
                requestAttrData.value.add(new RequestValueData());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Code 1 stores the introduction on the data and shows 已添加 when it is
                    // non-empty, 未添加 otherwise.
                    introductionText = data.getStringExtra("result");
                    requestAttrData.content = introductionText;
                    if (StringUtil.isEmpty(introductionText)) {
                        introduction.setText("未添加");
                    } else {
                        introduction.setText("已添加");
                    }
                    break;
                case 2:
                    // When the reply has both start and end it describes a range, stored and shown
                    // as "start-end" (start 1, end 5 gives "1-5"); otherwise the subCate string
                    // becomes the name.
                    if (StringUtil.isNotEmpty(data.getStringExtra("start")) && StringUtil.isNotEmpty(data.getStringExtra("end"))) {
                        requestAttrData.start = data.getStringExtra("start");
                        requestAttrData.end = data.getStringExtra("end");
                        name.setText(requestAttrData.start + "-" + requestAttrData.end);
                        requestAttrData.name = name.getText().toString();
                    } else {
                        requestAttrData.name = data.getStringExtra("subCate");
                        name.setText(requestAttrData.name);
                    }
                    // cateId and cate from the picker set attr_id, attr_name and the first-level
                    // label.
                    requestAttrData.attr_id = data.getIntExtra("cateId", 0);
                    requestAttrData.attr_name = data.getStringExtra("cate");
                    cateName.setText("一级分类（" + data.getStringExtra("cate") + "）");
                    break;
                case 3:
                    // Code 3 updates the row and the entry at position, the index saved when that
                    // row's picker was opened.
                    View v = secondCategory.getChildAt(position);
                    RequestValueData valueData = requestAttrData.value.get(position);
                    valueData.id = data.getIntExtra("id", 0);
                    if (StringUtil.isNotEmpty(data.getStringExtra("start"))
                            && StringUtil.isNotEmpty(data.getStringExtra("end"))) {
                        valueData.start = data.getStringExtra("start");
                        valueData.end = data.getStringExtra("end");
                        valueData.name = valueData.start + "-" + valueData.end;
                        ((TextView) v.findViewById(R.id.category_value)).setText(valueData.start + "-" + valueData.end);
                    } else {
                        valueData.name = data.getStringExtra("subCate");
                        ((TextView) v.findViewById(R.id.category_value)).setText(valueData.name);
                    }
                    // The same cateId extra fills both attr_id and value_id.
                    valueData.attr_id = data.getIntExtra("cateId", 0);
                    valueData.value_id = data.getIntExtra("cateId", 0);
                    valueData.attr_name = data.getStringExtra("cate");
                    ((TextView) v.findViewById(R.id.category_name)).setText("二级分类（" + data.getStringExtra("cate") + "）");
                    break;
            }
        }
    }
}
