/*
 * Loads a paged grid of pet types, optionally filtered by the INDEX argument, and passes the
 * tapped item to the PetTypeListener given to getInstance. The first page is requested when the
 * view is created, a pull from the top clears and reloads page one, and scrolling near the end
 * requests the next page. The flags isLoaded, isRefresh and isClear are shared by the request
 * starter, the listeners and the reply callback: they block overlapping requests, stop paging
 * after the last page and decide whether a reply replaces or extends the list.
 */
package com.zalnelia.pethousemanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.PetTypeAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.PetTypeObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 宠物的类型Fragment
 */
public class PetTypeFragment extends BaseFragment {

    private View view;
    private TextView noData;
    private BaseApplication app;
    private int index; // 0全部  1狗 2 猫 3其它
    private PullToRefreshGridView mPetTypeGrid;
    private ArrayList<PetTypeObject> datas = new ArrayList<PetTypeObject>();
    private PetTypeAdapter mPetTypeAdapter;
    boolean isLoaded = false;//是否加载完毕
    boolean isRefresh = true;//是否刷新
    boolean isClear = false;//是否清空列表adapter
    private int PageIndex = 1;
    /**
     * Page size; a reply shorter than this marks the last page.
     */
    private int Number = 20;
    private PetTypeListener petTypeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance sets no arguments, so the caller must supply a Bundle before creation;
        // without INDEX the filter stays 0 and every type is requested.
        if (getArguments().containsKey("INDEX")) {
            index = getArguments().getInt("INDEX");
        }
    }

    public static PetTypeFragment getInstance(PetTypeListener petTypeListener) {
        PetTypeFragment fragment = new PetTypeFragment();
        fragment.petTypeListener = petTypeListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pet_type, container, false);
        initView();
        isLoaded = false;
        // isClear makes the first reply replace anything still in datas instead of appending.
        isClear = true;
        getPetTypeList(true);
        return view;
    }

    private void initView() {
        app = (BaseApplication) getActivity().getApplication();
        noData = (TextView) view.findViewById(R.id.nodata);
        mPetTypeGrid = (PullToRefreshGridView) view.findViewById(R.id.pet_type_grid);//宠物类型
        mPetTypeAdapter = new PetTypeAdapter(getContext(), datas);

        mPetTypeGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPetTypeGrid.setOnRefreshListener(mOnRefreshListenerG);
        mPetTypeGrid.setOnItemClickListener(mOnItemClickListener);
        mPetTypeGrid.setOnScrollListener(mScrollListener);
        mPetTypeGrid.setAdapter(mPetTypeAdapter);
    }

    /**
     * 获取宠物类型列表数据
     */
    private void getPetTypeList(boolean isRefresh) {
        // The parameter shadows the field: it only forces page one, while the field is set true to
        // mark a request in flight so onScroll starts no other until the reply or failure clears
        // it.
        if (isLoaded)
            return;
        this.isRefresh = true;
        noData.setVisibility(View.GONE);
        // With 40 rows held and 20 per page the next page is 40 / 20 + 1 = 3.
        PageIndex = datas.size() / Number + 1;
        if (isRefresh)
            PageIndex = 1;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("MerchantId", app.user.MerchantId);    //商家ID
        map.put("VetMerchantId", app.user.VetMerchantId);//商家ID
        map.put("Auth-Token", app.user.Token);
        map.put("PageIndex", PageIndex);//当前页
        map.put("Number", Number);  //每页记录数
        // Index 1, 2 and 3 add DOG, CAT or OTHER; any other value sends no Type.
        switch (index) {
            case 1:
                map.put("Type", "DOG");
                break;
            case 2:
                map.put("Type", "CAT");
                break;
            case 3:
                map.put("Type", "OTHER");
                break;
        }
        String cmd = NetworkService.getURL("GetPetTypeList");
        NetworkService.getInstance(getActivity());
        HashMap<String, String> reqMap = NetworkService.getPetTypeListParams(map, cmd);
        NetworkRequestImpl.getInstance(getActivity()).getPetTypeList(reqMap, mListener, cmd);
    }

    //设置宠物类型
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores positions past the end of the loaded list.
            if (position + 1 <= datas.size()) {
                petTypeListener.ChoosePetType(datas.get(position));
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener<GridView> mOnRefreshListenerG = new PullToRefreshBase.OnRefreshListener<GridView>() {
        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            // Only a pull from the top refreshes; resetting isLoaded lets the guard in
            // getPetTypeList pass.
            if (refreshView.isHeaderShown()) {
                datas.clear();
                mPetTypeAdapter.notifyDataSetChanged();
                isLoaded = false;
                isClear = true;
                getPetTypeList(true);
            }
        }
    };

    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject obj) {
            // Stopped first so the indicator ends on every path, including an empty reply or error
            // status.
            mPetTypeGrid.onRefreshComplete();

            if (obj == null) {
                return;
            }
            int responseStatus = obj.optInt("ResponseStatus", -1);
            // Success here is status 0; a missing status reads as -1 and fails, clearing isRefresh
            // so scrolling can retry.
            if (responseStatus != 0) {
                // 请求失败
                isRefresh = false;
                return;
            }

            JSONArray jsonArray = obj.optJSONArray("ResponseData");
            if (isClear) {
                datas.clear();
                mPetTypeAdapter.notifyDataSetChanged();
            }
            // A short page ends paging: a reply of 12 rows with 20 per page sets isLoaded.
            if (jsonArray != null && jsonArray.length() < Number)
                isLoaded = true;
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    PetTypeObject item = PetTypeObject.jsonToSelf(jsonArray.optJSONObject(i));
                    if (item != null) {
                        datas.add(item);
                    }
                }
                mPetTypeAdapter.notifyDataSetChanged();
            } else {
                // An empty or missing array also ends paging; the empty-state text shows only if
                // nothing was loaded before.
                isLoaded = true;
                if (datas.size() <= 0)
                    noData.setVisibility(View.VISIBLE);
            }
            isRefresh = false;
        }

        @Override
        public void fail(String message) {
            mPetTypeGrid.onRefreshComplete();
            if (datas.size() <= 0)
                noData.setVisibility(View.VISIBLE);
            ShowToast(message);
            // Clearing the flag lets the next scroll retry the same page.
            isRefresh = false;
        }
    };

    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Fires once the last visible position is within one of the end: first 10, visible 9,
            // total 20 gives 19 >= 19, and a load starts only if none is pending and pages remain.
            if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                if (totalItemCount >= datas.size()) {
                    if (!isRefresh && !isLoaded) {
                        // The reply of a scroll-triggered load appends to the existing rows.
                        isClear = false;
                        getPetTypeList(false);
                    }
                }
            }
        }
    };

    public interface PetTypeListener {
        public void ChoosePetType(PetTypeObject petTypeObject);

    }
}
