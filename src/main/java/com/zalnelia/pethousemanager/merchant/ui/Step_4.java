/*
 * Lets the user list what is around the shop as text tags, taken from a nearby place search or
 * typed in. onCreate reads the point chosen in Step_3, searches places within 2000 m of it, and
 * sets up two tag layouts. flowNear shows the search results, and flowSelected shows the chosen
 * tags backed by selectedItems. The last entry of selectedItems is an empty placeholder drawn as a
 * text box, and new tags are inserted just before it. saveAround joins the other entries into
 * merchantInfo's around value on each result tap and on Next, before Step_5 starts.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.merchant.data.MerchantInfo;
import com.zalnelia.pethousemanager.merchant.widgets.MyTagLayout;
import com.xiaoneng.xnchatui.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

public class Step_4 extends BaseActivity implements OnGetPoiSearchResultListener
{
    @BindView(R.id.back)
    ImageView back;

    @BindView(com.zalnelia.pethousemanager.main.R.id.next)
    TextView next;

    @BindView(com.zalnelia.pethousemanager.main.R.id.flow_selected)
    MyTagLayout flowSelected;

    @BindView(com.zalnelia.pethousemanager.main.R.id.flow_near)
    TagFlowLayout flowNear;
    private PoiSearch mPoiSearch;
    private double lat;
    private double lng;
    /**
     * Latest search results; positions in flowNear index into this list.
     */
    private List<PoiInfo> items;
    /**
     * The text box from the newest redraw of the placeholder tag; null until flowSelected first
     * draws it.
     */
    private EditText editText;
    private LayoutInflater mInflater;
    private MerchantInfo merchantInfo;

    /**
     * Chosen tags followed by the placeholder entry; the order here is the order shown and saved.
     */
    private ArrayList<TagItem> selectedItems = new ArrayList<>();

    @BindView(R.id.layout)
    View layout;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mPoiSearch.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_step_4);
        mInflater = LayoutInflater.from(this);
        merchantInfo = getIntent().getParcelableExtra("merchant");

        ButterKnife.bind(this);
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // Empty keyword over a 2000 m radius, first page of results; the answer arrives later
        // through onGetPoiResult. Missing extras default to 0.0.
        mPoiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(lat, lng)).keyword("").radius(2000).pageNum(0));
        // The placeholder must be in the list before the adapter is set, because getView treats
        // position size() - 1 as the text box.
        selectedItems.add(new TagItem("", false));
        initFlowLayout();
        initView();
    }

    private void initView()
    {
        // This is a substring match, so a Rid of "4" or "14" both skip loading the saved tags.
        if (merchantInfo.Rid.contains("4")) {
            return;
        }

        String arond = merchantInfo.getAround();
        if (StringUtil.isNotEmpty(arond)) {
            // A saved value "park,school" becomes [park, placeholder] and then [park, school,
            // placeholder]; duplicates are not filtered here.
            String[] split = arond.split(",");
            for (int i = 0; i < split.length; i++) {
                selectedItems.add(selectedItems.size() - 1, new TagItem(split[i], false));
                flowSelected.getAdapter().notifyDataChanged();
            }
        }
    }

    private void initFlowLayout()
    {
        flowSelected.setAdapter(new TagAdapter<TagItem>(selectedItems)
        {
            @Override
            public int getCount()
            {
                return super.getCount();
            }

            @Override
            public View getView(FlowLayout parent, int position, TagItem tagItem)
            {
                // Each redraw inflates a new, empty text box and repoints editText to it, so text
                // typed but not yet added does not carry over.
                if (position == selectedItems.size() - 1) {
                    View view = mInflater.inflate(com.zalnelia.pethousemanager.main.R.layout.et, flowSelected, false);
                    editText = view.findViewById(com.zalnelia.pethousemanager.main.R.id.edit_view);
                    final EditText et = editText;
                    editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
                    {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                        {
                            // Done from the soft keyboard, or IME_NULL from an Enter key, adds the
                            // typed text as a tag unless a tag with the same text exists;
                            // returning true consumes the action.
                            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                                if (!selectedItems.contains(new TagItem(et.getText().toString(), false))) {
                                    selectedItems.add(selectedItems.size() - 1, new TagItem(et.getText().toString(), false));
                                    flowSelected.getAdapter().notifyDataChanged();
                                }
                            }
                            return true;
                        }
                    });
                    return view;
                } else {
                    View view = mInflater.inflate(com.zalnelia.pethousemanager.main.R.layout.tv_selected, flowSelected, false);
                    TextView t = view.findViewById(butterknife.R.id.text);
                    View closeView = view.findViewById(com.zalnelia.petlifehouse.pay.R.id.close);
                    // INVISIBLE rather than GONE keeps the tag the same width whether or not its
                    // close mark shows.
                    closeView.setVisibility(tagItem.showClose ? View.VISIBLE : View.INVISIBLE);
                    t.setText(tagItem.toString());
                    return view;
                }
            }
        });
        flowSelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                SelectedTagClick(position);
                return false;
            }
        });

        flowSelected.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Takes the last child to be the placeholder's TagView. A tap on the layout
                // commits any non-empty, new typed text and hides every close mark.
                TagView childAt = (TagView) flowSelected.getChildAt(flowSelected.getChildCount() - 1);
                EditText et = childAt.getTagView().findViewById(com.zalnelia.pethousemanager.main.R.id.edit_view);
                if (et != null && !StringUtil.isEmpty(et.getText().toString()) && !selectedItems.contains(new TagItem(et.getText().toString(), false))) {
                    selectedItems.add(selectedItems.size() - 1, new TagItem(et.getText().toString(), false));
                }

                for (int i = 0; i < selectedItems.size(); i++) {
                    selectedItems.get(i).showClose = false;
                }
                flowSelected.getAdapter().notifyDataChanged();
            }
        });
    }

    /**
     * Deletion takes two taps: the first shows the close mark on that tag only, and a second tap
     * on the same tag removes it. From [a, b, box], tapping b marks b, tapping a moves the mark to
     * a, and tapping a again leaves [b, box].
     */
    private void SelectedTagClick(int position)
    {
        if (!selectedItems.get(position).showClose) {
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedItems.get(i).showClose = false;
            }
            selectedItems.get(position).showClose = true;
            flowSelected.getAdapter().notifyDataChanged();
        } else {
            selectedItems.remove(position);
            flowSelected.getAdapter().notifyDataChanged();
        }
    }

    /**
     * Joins every entry except the last with commas and no trailing comma. [a, b, box] gives
     * "a,b", and [box] alone gives an empty string. initView splits this same format back.
     */
    private void saveAround()
    {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedItems.size() - 1; i++) {
            stringBuilder.append(selectedItems.get(i).toString());
            if (i != selectedItems.size() - 2) {
                stringBuilder.append(",");
            }
        }
        merchantInfo.setAround(stringBuilder.toString());
    }

    @OnClick({R.id.back, com.zalnelia.pethousemanager.main.R.id.next, R.id.layout})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.zalnelia.pethousemanager.main.R.id.next:
                // Commits text still in the box, so a tag typed without pressing Done is saved
                // too.
                if (editText != null && !StringUtil.isEmpty(editText.getText().toString()) && !selectedItems.contains(new TagItem(editText.getText().toString(), false))) {
                    selectedItems.add(selectedItems.size() - 1, new TagItem(editText.getText().toString(), false));
                    flowSelected.getAdapter().notifyDataChanged();
                }
                saveAround();
                startActivity(Step_5.getIntent(this, merchantInfo));
                break;
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result)
    {
        // Each result replaces both the list and the flowNear adapter.
        items = result.getAllPoi();

        flowNear.setAdapter(new TagAdapter<PoiInfo>(items)
        {
            @Override
            public View getView(FlowLayout parent, int position, PoiInfo poiInfo)
            {
                TextView inflate = (TextView) mInflater.inflate(com.zalnelia.pethousemanager.main.R.layout.tv, flowNear, false);
                inflate.setText(poiInfo.name);
                return inflate;
            }
        });

        flowNear.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                TagClick(position);
                return true;
            }
        });
    }

    /**
     * Adds the place as a tag unless one with the same text exists, then writes the tags back.
     * Next also writes the tags back before moving on.
     */
    private void TagClick(int position)
    {
        // Matches by name through TagItem.equals, so tapping the same place twice adds it once.
        if (selectedItems.contains(new TagItem(items.get(position).name, false))) {
            return;
        }
        TagItem item = new TagItem(items.get(position).name, false);
        selectedItems.add(selectedItems.size() - 1, item);
        flowSelected.getAdapter().notifyDataChanged();

        saveAround();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult)
    {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult)
    {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult)
    {
    }

    /**
     * Equality is on tag text only, compared with the other object's toString. contains(new
     * TagItem(text, false)) therefore finds a tag whatever its showClose state.
     */
    class TagItem
    {
        String tag = "";
        boolean showClose;

        TagItem(String tag, boolean showClose)
        {
            this.tag = tag;
            this.showClose = showClose;
        }

        @Override
        public boolean equals(Object obj)
        {
            return tag.equals(obj.toString());
        }

        @Override
        public String toString()
        {
            return tag;
        }
    }

    /**
     * Keys match the reads in onCreate.
     */
    public static Intent getIntent(Context context, double lat, double lng, MerchantInfo merchantInfo)
    {
        return new Intent(context, Step_4.class).putExtra("lat", lat).putExtra("lng", lng).putExtra("merchant", merchantInfo);
    }
}
