package com.zalnelia.pethousemanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.MessageObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.message.MessageActivity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.MessageHomeItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * MainActivity's message tab: one row per notification type with its unread count and latest
 * notification, from v1:notifications/home. A row opens MessageActivity for its type (the
 * headline row its headline mode).
 * <p>
 * ResponseData is a list of {notifiableType, unreadCount, lastNotification}, where
 * lastNotification has the fields of a v1:notifications item (MessageObject).
 */
public class MessageFragmentNew extends BaseFragment implements View.OnClickListener {

    private static final String TYPE_HEADLINE = "TOP_ARTICLES";

    /**
     * Row ids and the notifiableType each row lists, in the same order.
     */
    private static final int[] ROW_IDS = {R.id.message_order, R.id.message_comment,
            R.id.message_system, R.id.message_assets, R.id.message_member, R.id.message_headline};
    private static final String[] ROW_TYPES = {"O2O_ORDER", "O2O_COMMENT", "SYSTEM", "ASSETS",
            "O2O_MEMBER", TYPE_HEADLINE};

    private MessageHomeItem[] rows = new MessageHomeItem[ROW_IDS.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_new, container, false);
        for (int i = 0; i < ROW_IDS.length; i++) {
            rows[i] = (MessageHomeItem) rootView.findViewById(ROW_IDS[i]);
            rows[i].setTag(ROW_TYPES[i]);
            rows[i].setOnClickListener(this);
        }
        return rootView;
    }

    /**
     * Reloads on every return, so counts read in MessageActivity are cleared here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMessageHome();
    }

    private void loadMessageHome() {
        BaseApplication app = BaseApplication.getInstance();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("Auth-Token", app.user.Token);
        hashMap.put("system", "ANDROID");
        hashMap.put("citycode", app.user.cityId);
        HashMap<String, String> params = NetworkService.getMessagesParams(hashMap,
                Util.getUriPath(NewNetworkService.notifications_home));
        NetworkRequestImpl.getInstance(getActivity()).getMethod(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // Other statuses are handled by the request model.
                if (jsonObject == null || !isAdded() || jsonObject.optInt("ResponseStatus", -1) != 0) {
                    return;
                }
                showMessageHome(jsonObject.optJSONArray("ResponseData"));
            }

            @Override
            public void fail(String msg) {
                ShowToast(msg);
            }
        }, NewNetworkService.getMessageHomeUrl(params));
    }

    private void showMessageHome(JSONArray data) {
        for (MessageHomeItem row : rows) {
            row.clearAll();
        }
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item == null) {
                continue;
            }
            MessageHomeItem row = findRow(item.optString("notifiableType"));
            if (row == null) {
                continue;
            }
            row.setUnreadNum(item.optInt("unreadCount"));
            MessageObject last = MessageObject.jsonToSelf(item.optJSONObject("lastNotification"));
            if (last != null) {
                // A headline's message is its image address, so its title is shown instead.
                if (TYPE_HEADLINE.equals(row.getTag())) {
                    row.setContent(last.title);
                } else {
                    row.setContent(last.message.replace("\\n", " "));
                }
                row.setTime(formatTime(last.createdAt));
            }
        }
    }

    private MessageHomeItem findRow(String notifiableType) {
        for (MessageHomeItem row : rows) {
            if (row.getTag().equals(notifiableType)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Server times are UTC with milliseconds; shown in the device's zone, or "" when unreadable.
     */
    private String formatTime(String createdAt) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(utc.parse(createdAt));
        } catch (ParseException e) {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        intent.putExtra("notifiableType", (String) v.getTag());
        startActivity(intent);
    }
}
