/*
 * An activity that turns the attribute definitions passed in its launch intent into a list, and
 * opens a bottom sheet when one of them is tapped. The kind of sheet depends on the mapped
 * AttrType: single choice, a start–end range picker, multiple choice, multiple choice with free
 * text, or single choice with editable rows. Tapping an attribute stores its AttrId in cateId,
 * which the sheets then share. Each sheet's Save or confirm handler builds a result Intent with
 * "cate" (the title), "cateId", "id" and either "subCate" or "start"/"end", sets RESULT_OK and
 * finishes. The caller should launch it through the static getIntent so the "data" and "id" extras
 * that onCreate reads are present.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.ui.R;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.merchant.data.Label;
import com.zalnelia.pethousemanager.pricelist.adapter.AttrAdapter;
import com.zalnelia.pethousemanager.pricelist.adapter.SelectAdapter;
import com.zalnelia.pethousemanager.pricelist.adapter.SelectEditAdapter;
import com.zalnelia.pethousemanager.pricelist.data.AttrData;
import com.zalnelia.pethousemanager.pricelist.data.DefaultAttrData;
import com.zalnelia.pethousemanager.pricelist.data.SubAttrData;
import com.zalnelia.pethousemanager.pricelist.data.TwoRangeData;

import java.util.ArrayList;

public class SelectFirstCategory extends BaseActivity {

    /**
     * The ButterKnife binding fills this in during onCreate, so it is null until bind() has run.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AttrAdapter adapter;
    /**
     * Holds one AttrData per input definition, in input order, so the positions the adapter
     * reports index straight into this list.
     */
    public ArrayList<AttrData> datas = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Read from the "data" extra and may be null; in that case the attribute list stays empty.
     */
    private ArrayList<DefaultAttrData> defaultAttrDatas;
    /**
     * Rebuilt by initTime on every range tap; the range sheet wraps its root view.
     */
    private OptionsPickerView pvOptions;
    /**
     * cateId is the AttrId of the attribute tapped most recently and goes into every result; id is
     * passed through unchanged from the launch intent (default 0).
     */
    private int cateId, id;
    /**
     * Holds the single-choice pick. The range picker also sends it, carrying whatever the most
     * recent single-choice sheet left there, or null.
     */
    String subCate;
    /**
     * Range bounds taken from the picker labels with the unit text removed.
     */
    private String start, end;
    SelectAdapter signalAdapter;
    SelectAdapter multiAdapter;
    SelectEditAdapter signalCustomAdapter;
    SelectAdapter multiCustomAdapter;
    /**
     * A new sheet is built on every tap; the listeners dismiss whichever instance the field holds
     * at that moment.
     */
    private BottomView multiCustomView, signalCustomView, multiView, signalView, selectTimeView;
    String signalCustomString = "";
    boolean multiCustomSelect = false;
    /**
     * Checked names are appended as "a,b," and Save removes the trailing comma.
     */
    StringBuilder multiCustomString = new StringBuilder();
    StringBuilder multiString = new StringBuilder();

    /**
     * A static overload with parameters, so the no-argument getIntent() inside onCreate still
     * resolves to Activity's own method. The "data" and "id" keys must match what onCreate reads.
     */
    public static Intent getIntent(Context context, ArrayList<DefaultAttrData> defaultAttrDatas, int id) {
        return new Intent(context, SelectFirstCategory.class)
                .putExtra("data", defaultAttrDatas).putExtra("id", id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_select_first_category);
        // Must follow setContentView, because binding looks up views in the layout that has just
        // been inflated.
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(this);
        defaultAttrDatas = getIntent().getParcelableArrayListExtra("data");
        id = getIntent().getIntExtra("id", 0);
        // Runs after the extras are read, because it builds the list from defaultAttrDatas.
        initView();
    }


    /**
     * Converts each input definition into an AttrData with its sub-options, then attaches an
     * adapter whose click handler opens the sheet for that attribute's type.
     */
    private void initView() {
        if (defaultAttrDatas != null && defaultAttrDatas.size() > 0) {
            for (int i = 0; i < defaultAttrDatas.size(); i++) {
                AttrData attrData = new AttrData();
                DefaultAttrData defaultAttrData = defaultAttrDatas.get(i);
                attrData.AttrId = defaultAttrData.id;
                attrData.AttrName = defaultAttrData.name;

                // Maps the input type plus user_define to the sheet type. For example, type 1 with
                // user_define 1 gives 5 (single choice with edit), type 4 with user_define 0 gives
                // 3 (multi), type 3 gives 4 whatever user_define is, and type 2 gives 2 (range).
                // Any other type leaves AttrType unassigned here.
                switch (defaultAttrData.type) {
                    case 1:
                        attrData.AttrType = 1;
                        if (defaultAttrData.user_define == 1) {
                            attrData.AttrType = 5;
                        }
                        break;
                    case 4:
                        attrData.AttrType = 3;
                        if (defaultAttrData.user_define == 1) {
                            attrData.AttrType = 4;
                        }
                        break;
                    case 2:
                        attrData.AttrType = 2;
                        break;
                    case 3:
                        attrData.AttrType = 4;
                        break;
                }
                // Non-range types turn each value string into a row. A range type gets exactly one
                // SubAttrData carrying the range, which the range case reads through get(0).
                if (defaultAttrData.type != 2) {
                    for (int k = 0; k < defaultAttrData.value.length; k++) {
                        SubAttrData sub = new SubAttrData();
                        sub.SubAttrName = defaultAttrData.value[k];
                        attrData.SubAtrrList.add(sub);
                    }
                } else {
                    SubAttrData sub = new SubAttrData();
                    sub.range = defaultAttrData.range;
                    attrData.SubAtrrList.add(sub);
                }
                datas.add(attrData);
            }
        }

        adapter = new AttrAdapter(this, datas, new AttrAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                // cateId is set before any sheet opens, so every result reports the attribute that
                // was tapped.
                AttrData attrData = datas.get(position);
                cateId = attrData.AttrId;
                switch (attrData.AttrType) {
                    case 1://单选
                        // The single-choice sheet reuses the multi-choice layout; only the click
                        // handler differs.
                        signalView = new BottomView(SelectFirstCategory.this, com.zalnelia.pethousemanager.main.R.style.BottomViewTheme_Defalut, com.zalnelia.pethousemanager.main.R.layout.dialog_multi);
                        signalView.setAnimation(com.zalnelia.pethousemanager.main.R.style.BottomToTopAnim);
                        initSignalView(signalView.getView(), attrData.SubAtrrList, attrData.AttrName);
                        signalView.showBottomView(true);
                        break;
                    case 2://区间
                        // Must run before the BottomView is built, because it creates the
                        // pvOptions whose root view the sheet wraps.
                        initTime(attrData.SubAtrrList.get(0).range, attrData.AttrName);
                        selectTimeView = new BottomView(SelectFirstCategory.this, com.zalnelia.pethousemanager.main.R.style.BottomViewTheme_Defalut, pvOptions.getRootView());
                        selectTimeView.setAnimation(com.zalnelia.pethousemanager.main.R.style.BottomToTopAnim);
                        selectTimeView.showBottomView(true);
                        break;
                    case 3://多选
                        multiView = new BottomView(SelectFirstCategory.this, com.zalnelia.pethousemanager.main.R.style.BottomViewTheme_Defalut, com.zalnelia.pethousemanager.main.R.layout.dialog_multi);
                        multiView.setAnimation(com.zalnelia.pethousemanager.main.R.style.BottomToTopAnim);
                        initMultiView(multiView.getView(), attrData.SubAtrrList, attrData.AttrName);
                        multiView.showBottomView(true);
                        break;
                    case 4://多选-自定义
                        multiCustomView = new BottomView(SelectFirstCategory.this, com.zalnelia.pethousemanager.main.R.style.BottomViewTheme_Defalut, com.zalnelia.pethousemanager.main.R.layout.dialog_multi_custom);
                        multiCustomView.setAnimation(com.zalnelia.pethousemanager.main.R.style.BottomToTopAnim);
                        initMultiCustomView(multiCustomView.getView(), attrData.SubAtrrList, attrData.AttrName);
                        multiCustomView.showBottomView(true);
                        break;
                    case 5://单选-自定义
                        signalCustomView = new BottomView(SelectFirstCategory.this, com.zalnelia.pethousemanager.main.R.style.BottomViewTheme_Defalut, com.zalnelia.pethousemanager.main.R.layout.dialog_signal_custom);
                        signalCustomView.setAnimation(com.zalnelia.pethousemanager.main.R.style.BottomToTopAnim);
                        initSignalCustomView(signalCustomView.getView(), attrData.SubAtrrList, attrData.AttrName);
                        // Clears checks and typed values each time the sheet opens, so an earlier
                        // choice does not carry over. This runs after initSignalCustomView because
                        // that call creates signalCustomAdapter, which is notified next.
                        for (SubAttrData sub : attrData.SubAtrrList) {
                            sub.isChecked = false;
                            sub.subAttrValue = "";
                        }
                        signalCustomAdapter.notifyDataSetChanged();
                        signalCustomView.showBottomView(true);
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the sheet where exactly one row can be chosen and each row has its own text field.
     * Save returns the chosen row's typed text, or the row's name when that text is empty.
     */
    private void initSignalCustomView(View mSetView, ArrayList<SubAttrData> datas, String title) {

        TextView tvTitle = mSetView.findViewById(butterknife.R.id.title);
        tvTitle.setText(title);

        View cancelView = mSetView.findViewById(com.xiaoneng.xnchatui.R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signalCustomView.dismissBottomView();
            }
        });
        View saveView = mSetView.findViewById(com.xiaoneng.xnchatui.R.id.save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signalCustomView.dismissBottomView();
                RecyclerView recyclerView = mSetView.findViewById(R.id.recycler_view);
                // findViewByPosition returns null for a row that is not laid out, such as one
                // scrolled off screen; the text then becomes "" and the row name is used instead.
                View row = recyclerView.getLayoutManager().findViewByPosition(signalCustomAdapter.getPosition());
                EditText editText = row == null ? null : row.findViewById(com.zalnelia.pethousemanager.main.R.id.edit);
                String text = editText == null ? "" : editText.getText().toString();
                // Example: with the "Large" row chosen and its field left blank, subCate is
                // "Large"; after typing "12kg" it is "12kg".
                if (TextUtils.isEmpty(text)) {
                    signalCustomString = datas.get(signalCustomAdapter.getPosition()).SubAttrName;
                } else {
                    signalCustomString = text;
                }
                Intent it = new Intent();
                it.putExtra("cate", title).putExtra("cateId", cateId).putExtra("id", id).putExtra("subCate", signalCustomString);
                setResult(RESULT_OK, it);
                finish();
            }
        });

        RecyclerView attrRecycler = mSetView.findViewById(R.id.recycler_view);
        signalCustomAdapter = new SelectEditAdapter(this, datas, new SelectEditAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                // Because every row is cleared first, the toggle below always ends in true, so the
                // branch always runs and records the position.
                for (SubAttrData sub : datas) {
                    sub.isChecked = false;
                }
                SubAttrData sub = datas.get(position);
                sub.isChecked = !sub.isChecked;
                if (sub.isChecked) {
                    signalCustomAdapter.setPosition(position);
                    RecyclerView recyclerView = mSetView.findViewById(R.id.recycler_view);
                    // The tapped row was just touched, so it is on screen and findViewByPosition
                    // finds it.
                    EditText editText = recyclerView.getLayoutManager().findViewByPosition(position).findViewById(com.zalnelia.pethousemanager.main.R.id.edit);
                    signalCustomString = editText.getText().toString();
                }
                signalCustomAdapter.notifyDataSetChanged();
            }
        });

        attrRecycler.setLayoutManager(new LinearLayoutManager(this));
        attrRecycler.setAdapter(signalCustomAdapter);
        signalCustomAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a checklist with an extra free-text field that a checkbox enables. Save joins the
     * checked row names and, when the checkbox is ticked and the text is non-empty, adds that text
     * at the end.
     */
    private void initMultiCustomView(View mSetView, ArrayList<SubAttrData> datas, String title) {
        TextView tvTitle = mSetView.findViewById(butterknife.R.id.title);
        tvTitle.setText(title);

        View cancelView = mSetView.findViewById(com.xiaoneng.xnchatui.R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiCustomView.dismissBottomView();
            }
        });
        // Looked up once here; the Save listener reads its current text when it fires.
        EditText editText = mSetView.findViewById(com.zalnelia.pethousemanager.main.R.id.edit);

        View saveView = mSetView.findViewById(com.xiaoneng.xnchatui.R.id.save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with "Bath" and "Trim" checked and the checkbox ticked with "Nails"
                // typed, the builder holds "Bath,Trim,Nails,", and the trailing comma is removed
                // before the result is sent.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isChecked) {
                        multiCustomString.append(datas.get(i).SubAttrName).append(",");
                    }
                }
                CheckBox check = mSetView.findViewById(com.zalnelia.pethousemanager.main.R.id.check);
                multiCustomSelect = check.isChecked();
                if (multiCustomSelect && !StringUtil.isEmpty(editText.getText().toString())) {
                    multiCustomString.append(editText.getText().toString()).append(",");
                }
                // The sheet closes before the emptiness check. Saving with nothing selected
                // therefore returns no result and leaves the activity open.
                multiCustomView.dismissBottomView();
                if (StringUtil.isNotEmpty(multiCustomString.toString())) {
                    Intent it = new Intent();
                    it.putExtra("cate", title).putExtra("cateId", cateId).putExtra("id", id).putExtra("subCate",
                            multiCustomString.deleteCharAt(multiCustomString.lastIndexOf(",")).toString());
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        });
        RecyclerView attrRecycler = mSetView.findViewById(R.id.recycler_view);
        multiCustomAdapter = new SelectAdapter(this, datas, new SelectAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                SubAttrData sub = datas.get(position);
                sub.isChecked = !sub.isChecked;
                multiCustomAdapter.notifyDataSetChanged();
            }
        });

        attrRecycler.setLayoutManager(new LinearLayoutManager(this));
        attrRecycler.setAdapter(multiCustomAdapter);
        multiCustomAdapter.notifyDataSetChanged();

    }


    /**
     * The plain multi-choice sheet: Save returns the checked names joined by commas, such as
     * "Bath,Trim". When nothing is checked it only closes the sheet.
     */
    private void initMultiView(View mSetView, ArrayList<SubAttrData> datas, String title) {

        TextView tvTitle = mSetView.findViewById(butterknife.R.id.title);
        tvTitle.setText(title);

        View cancelView = mSetView.findViewById(com.xiaoneng.xnchatui.R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiView.dismissBottomView();
            }
        });
        View saveView = mSetView.findViewById(com.xiaoneng.xnchatui.R.id.save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiView.dismissBottomView();
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isChecked) {
                        multiString.append(datas.get(i).SubAttrName).append(",");
                    }
                }
                if (StringUtil.isNotEmpty(multiString.toString())) {
                    Intent it = new Intent();
                    it.putExtra("cate", title).putExtra("id", id).putExtra("cateId", cateId).
                            putExtra("subCate", multiString.deleteCharAt(multiString.lastIndexOf(",")).toString());
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        });
        RecyclerView attrRecycler = mSetView.findViewById(R.id.recycler_view);
        multiAdapter = new SelectAdapter(this, datas, new SelectAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                SubAttrData sub = datas.get(position);
                sub.isChecked = !sub.isChecked;
                multiAdapter.notifyDataSetChanged();
            }
        });

        attrRecycler.setLayoutManager(new LinearLayoutManager(this));
        attrRecycler.setAdapter(multiAdapter);
        multiAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the single-choice sheet and tracks the pick in subCate.
     */
    private void initSignalView(View mSetView, ArrayList<SubAttrData> datas, String title) {
        TextView tvTitle = mSetView.findViewById(butterknife.R.id.title);
        tvTitle.setText(title);
        // Reset on every opening so a pick made for another attribute cannot be returned for this
        // one.
        subCate = null;
        // Starts from any row already checked so Save works without a new tap; if several rows are
        // checked, the last one wins.
        for (SubAttrData sub : datas) {
            if (sub.isChecked) {
                subCate = sub.SubAttrName;
            }
        }

        View cancelView = mSetView.findViewById(com.xiaoneng.xnchatui.R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signalView.dismissBottomView();
            }
        });
        View saveView = mSetView.findViewById(com.xiaoneng.xnchatui.R.id.save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signalView.dismissBottomView();
                // subCate holds only this attribute's checked row, so Save without a pick closes
                // the sheet and returns nothing.
                if (StringUtil.isNotEmpty(subCate)) {
                    Intent it = new Intent();
                    it.putExtra("cate", title).putExtra("id", id).putExtra("cateId", cateId).
                            putExtra("subCate", subCate);
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        });

        RecyclerView attrRecycler = mSetView.findViewById(R.id.recycler_view);
        signalAdapter = new SelectAdapter(this, datas, new SelectAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                // Clears every row and checks only the tapped one, recording its name as the pick.
                for (SubAttrData sub : datas) {
                    sub.isChecked = false;
                }
                SubAttrData sub = datas.get(position);
                sub.isChecked = !sub.isChecked;
                subCate = sub.SubAttrName;
                signalAdapter.notifyDataSetChanged();
            }
        });

        attrRecycler.setLayoutManager(new LinearLayoutManager(this));
        attrRecycler.setAdapter(signalAdapter);
        signalAdapter.notifyDataSetChanged();
    }

    /**
     * Bound to both attach_title and back, but only back has a case, so a tap on attach_title does
     * nothing.
     */
    @OnClick({com.zalnelia.pethousemanager.main.R.id.attach_title, com.xiaoneng.xnchatui.R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                finish();
                break;
        }
    }

    /**
     * Builds a three-column picker: start values, a fixed separator column and end values, all
     * parsed from strings with Integer.valueOf, which throws on non-numeric text. Example: start
     * min "1", max "3", step "1" with unit "h" gives the labels 1h, 2h and 3h. The step must be
     * positive for the loops to end.
     */
    private void initTime(TwoRangeData range, String title) {
        String unit = range.start.unit;
        //选项选择器
        final ArrayList<Label> options1Items = new ArrayList<>();
        final ArrayList<ArrayList<Label>> options2Items = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<Label>>> options3Items = new ArrayList<>();
        ArrayList<Label> startValues = new ArrayList<>();
        ArrayList<Label> endValues = new ArrayList<>();
        for (int i = Integer.valueOf(range.start.min); i <= Integer.valueOf(range.start.max); i += Integer.valueOf(range.start.step)) {
            startValues.add(new Label(i, i + unit));
        }
        for (int i = Integer.valueOf(range.end.min); i <= Integer.valueOf(range.end.max); i += Integer.valueOf(range.end.step)) {
            endValues.add(new Label(i, i + unit));
        }
        // A last of -1 adds an open-ended choice with id -1 after the numeric end values.
        if (range.end.last == -1) {
            endValues.add(new Label(-1, "∞"));
        }
        options1Items.addAll(startValues);
        // Every start value gets the same separator and the same end list, so the end choices do
        // not depend on the chosen start.
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<Label> separator = new ArrayList<>();
            ArrayList<ArrayList<Label>> thirdOption = new ArrayList<>();
            separator.add(new Label(0, "至"));
            options2Items.add(separator);
            thirdOption.add(endValues);
            options3Items.add(thirdOption);
        }
        pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                StringBuilder tx = new StringBuilder();
                if (ListUtil.isNotEmpty(options1Items)) {
                    // The null check covers only a null entry; an index past the end still throws
                    // from get.
                    Label label = options1Items.get(options1) == null ? null : options1Items.get(options1);
                    if (label != null) {
                        tx.append(label.getName());
                        // Stores the label without its unit, for example "2h" becomes "2"; the
                        // open-ended label "∞" contains no unit and is stored as is.
                        start = label.getName().replace(unit, "");
                    }
                }
                if (ListUtil.isNotEmpty(options3Items.get(options1)) && ListUtil.isNotEmpty(options3Items.get(options1).get(option2))) {
                    Label label = options3Items.get(options1).get(option2).get(options3) == null ? null : options3Items.get(options1).get(option2).get(options3);
                    if (label != null) {
                        tx.append("-").append(label.getName());
                        end = label.getName().replace(unit, "");
                    }
                }
                Intent it = new Intent();
                // Sends the range together with the subCate left by the most recent single-choice
                // sheet, then closes the sheet and the activity.
                it.putExtra("cate", title).putExtra("id", id).putExtra("start", start).putExtra("end", end).putExtra("cateId", cateId).
                        putExtra("subCate", subCate);
                setResult(RESULT_OK, it);
                selectTimeView.dismissBottomView();
                finish();
            }
        });
        // Cancel only closes the sheet and leaves the activity open with no result set.
        pvOptions.setOnoptionsCancelListener(new OptionsPickerView.OnOptionsCancelListener() {
            @Override
            public void onOptionsCancel() {
                selectTimeView.dismissBottomView();
            }
        });
    }
}
