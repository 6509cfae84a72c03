/*
 * Shows one member's details fetched from the server, and links on to the recharge, transaction
 * history, member edit and pet screens. onCreate reads the member id from the launching intent and
 * wires the views once. Every onResume, and every retry from the loading view, calls
 * getMemberDetail; its mListener callback parses the reply into a MemberObject and hands it to
 * initViewValue, which fills the fields and rebuilds the pet tiles through initMyPetsView. onClick
 * passes the memberObject stored by initViewValue to the recharge, transaction and edit screens,
 * so until a first successful reply they are started with it still null.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.PetObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MemberDetailActivity extends BaseActivity implements View.OnClickListener
{

    private TextView attachTitle;
    private RelativeLayout consumeContainer;
    private TextView memberName;
    private TextView memberLevel;
    private TextView memberPetInfo;
    private TextView memberPhone;
    private TextView memberWechat;
    private TextView memberBalance;
    private TextView consumeTime;
    private TextView recharge;
    private TextView noteContent;
    private BaseApplication app;
    private LayoutInflater mInflater;
    private DecimalFormat df;
    /**
     * Stays -1 when the launching intent has no "memberId" extra, and is sent to the server as
     * MemberId unchanged.
     */
    private int memberId = -1;
    private MemberObject memberObject;
    private ArrayList<PetObject> petObjectList;
    private TextView title;
    private ImageView back;
    private TextView backTextView;
    private DefaultLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);
        // No check follows, so a missing extra still leads to a request with MemberId -1.
        memberId = getIntent().getIntExtra("memberId", -1);
        initView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Fetching here rather than in onCreate reloads the member each time the user comes back
        // from a screen opened here, so changes made there show up.
        getMemberDetail(memberId);
    }

    void initView()
    {
        mInflater = LayoutInflater.from(this);
        app = getApp();
        // Always two decimals with at least one integer digit: 5 gives "5.00", 0.5 gives "0.50",
        // 1234.567 gives "1234.57".
        df = new DecimalFormat("#0.00");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("会员详情");
        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText("编辑");
        attachTitle.setOnClickListener(this);
        memberName = (TextView) findViewById(R.id.name);
        memberLevel = (TextView) findViewById(R.id.level);
        memberPhone = (TextView) findViewById(R.id.phone);
        memberPetInfo = (TextView) findViewById(R.id.pet_info);
        memberWechat = (TextView) findViewById(R.id.wechat);
        memberBalance = (TextView) findViewById(R.id.balance);
        recharge = (TextView) findViewById(R.id.recharge);
        recharge.setOnClickListener(this);
        noteContent = (TextView) findViewById(R.id.note_content);
        consumeTime = (TextView) findViewById(R.id.consume_time);
        consumeContainer = (RelativeLayout) findViewById(R.id.consume_container);
        consumeContainer.setOnClickListener(this);
        loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
        // Retry reuses the memberId field read in onCreate.
        loadingView.setDataRetryHandler(new DataRetryHandler()
        {
            @Override
            public void doDataRetry()
            {
                getMemberDetail(memberId);
            }
        });
    }

    /**
     * A null member changes nothing, so the screen keeps whatever it showed before.
     */
    void initViewValue(MemberObject member)
    {
        if (member != null)
        {
            memberName.setText(member.Name);
            memberLevel.setText(member.Level);
            memberPhone.setText("手机 " + member.Phone);

            // With an empty WeChat number the field is not cleared and keeps its layout text or
            // the value from an earlier load.
            if (!Util.isEmpty(member.WechatNo))
            {
                memberWechat.setText("微信 " + member.WechatNo);
            }

            memberBalance.setText(getString(R.string.balance2, df.format(member.Balance)));
            noteContent.setText(member.Note);
            consumeTime.setText(member.LastPayTime);
            // MemberId is overwritten with the id this screen was opened with, so the screens
            // started from onClick get that id whatever the reply held.
            memberObject = member;
            memberObject.MemberId = memberId;
            petObjectList = member.petObjectList;

            // Online-card members (IsOnlineCard 1) get a different button background, and onClick
            // refuses to recharge them.
            if (member.IsOnlineCard == 1)
            {
                recharge.setBackgroundResource(R.drawable.ok_enable_btn_bg);
            }
            else
            {
                recharge.setBackgroundResource(R.drawable.ok_btn_bg);
            }

            // Only the first pet is summarised. With no pets, the summary's visibility is left as
            // it was.
            if (petObjectList != null && petObjectList.size() > 0)
            {
                memberPetInfo.setVisibility(View.VISIBLE);
                PetObject petObject = petObjectList.get(0);
                String petName = petObject.PetName;

                // A 25-character name becomes its first 20 characters plus "..."; a name of
                // exactly 20 is kept whole.
                if (petName.length() > 20)
                {
                    petName = petName.substring(0, 20) + "...";
                }

                // PetSex 1 appends "/公", 2 appends "/母", and any other value leaves the sex off,
                // giving e.g. name + "/" + type.
                if (petObject.PetSex == 1)
                {
                    memberPetInfo.setText(petName + "/" + petObject.PetType + "/公");
                }
                else if (petObject.PetSex == 2)
                {
                    memberPetInfo.setText(petName + "/" + petObject.PetType + "/母");
                }
                else
                {
                    memberPetInfo.setText(petName + "/" + petObject.PetType);
                }
            }

            // Called even for a null or empty list, so the add-pet tile still appears.
            initMyPetsView(petObjectList);
        }
    }

    // 我的宠物
    private void initMyPetsView(final ArrayList<PetObject> list)
    {
        // A null list counts as zero pets.
        int listcount = 0;
        if (list != null)
        {
            listcount = list.size();
        }

        LinearLayout content = (LinearLayout) findViewById(R.id.pet_content_layout);
        // This runs on every reload; without clearing, each onResume would add another copy of
        // every tile.
        content.removeAllViews();
        for (int i = 0; i < listcount; i++)
        {
            // Inflated against content for its layout params but not attached; addView attaches it
            // below.
            RelativeLayout petContainer = (RelativeLayout) mInflater.inflate(R.layout.item_my_pet, content, false);
            CircleImageView ivPetHead = (CircleImageView) petContainer.findViewById(R.id.pet_icon);
            TextView tvPetName = (TextView) petContainer.findViewById(R.id.pet_name);
            ImageView imgSex = (ImageView) petContainer.findViewById(R.id.sex);
            // Final so each tile's click listener opens its own pet, not the last one in the loop.
            final PetObject petObj = list.get(i);

            Util.LoadImg(this, petObj.PetIcon, ivPetHead, R.drawable.pet_default_icon);

            tvPetName.setText("" + petObj.PetName);

            // Unlike the summary text, any PetSex other than 1, including 0, shows the female
            // icon.
            if (petObj.PetSex == 1)
            {
                imgSex.setBackgroundResource(R.drawable.pet_male_icon);
            }
            else
            {
                imgSex.setBackgroundResource(R.drawable.pet_female_icon);
            }

            petContainer.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent();
                    intent.putExtra("pet", petObj);
                    intent.putExtra("memberId", memberId);
                    intent.setClass(MemberDetailActivity.this, PetDetailActivity.class);
                    startActivity(intent);
                }
            });
            content.addView(petContainer);
        }

        // With 3 or more pets no add tile is shown, so this screen offers no way to add a fourth.
        if (listcount < 3)/* 宠物不能超过3个 */
        {
            RelativeLayout addMy = (RelativeLayout) mInflater.inflate(R.layout.item_add_pet, content, false);
            addMy.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent();
                    intent.putExtra("memberId", memberId);
                    intent.setClass(MemberDetailActivity.this, AddOrEditorPetActivity.class);
                    startActivity(intent);
                }
            });
            content.addView(addMy);
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        switch (id)
        {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.recharge:
                // Online-card members only get the tip and stay here. A null memberObject, before
                // the first load, falls through and starts RechargeActivity.
                if (memberObject != null && memberObject.IsOnlineCard == 1)
                {
                    ShowToast(getResources().getString(R.string.tip_unrecharge));
                    return;
                }

                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("memberObject", memberObject);
                startActivity(intent);
                break;
            case R.id.consume_container:
                Intent transactionRecord = new Intent(this, TransactionRecordActivity.class);
                transactionRecord.putExtra("memberObject", memberObject);
                startActivity(transactionRecord);
                break;
            case R.id.attach_title:
                Intent editIntent = new Intent(this, AddOrEditorMemberActivity.class);
                editIntent.putExtra("isEditMember", true);
                editIntent.putExtra("memberObject", memberObject);
                startActivity(editIntent);
                break;
        }
    }

    /**
     * 获取会员详情
     *
     * @param memberId
     */
    private void getMemberDetail(int memberId)
    {
        // A MerchantId of -1 sends the user to log in again, and no request is made, so the
        // loading view is not started.
        if (app.user.MerchantId == -1)
        {
            Util.relogin(this);
            return;
        }

        loadingView.onLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", app.user.MerchantId);
        params.put("OperatorId", app.user.OperatorId);
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("MemberId", memberId);

        // The same tag both builds the POST parameters and goes with the request to the callback.
        String tag = NetworkService.getVersionUrl("GetMemberDetail", "2_0");
        HashMap<String, String> postParams = NetworkService.getGetMemberDetailParams(params, tag);
        NetworkRequestImpl.getInstance(this).getMemberDetail(postParams, mListener, tag);
    }

    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>()
    {

        @Override
        public void success(JSONObject response)
        {
            // Hidden on every success callback, even for a null reply or a non-zero status, which
            // leave the fields unchanged with no error shown.
            loadingView.setVisibility(View.INVISIBLE);

            // isFinishing is checked so views are not filled after the activity has started to
            // close.
            if (response != null && !isFinishing())
            {
                int ResponseStatus = response.optInt("ResponseStatus", -1);
                // Only status 0 updates the screen; every other status is dropped without a
                // message.
                if (ResponseStatus == 0)
                {

                    JSONObject ResponseData = response.optJSONObject("ResponseData");
                    MemberObject object = MemberObject.jsonToSelf(ResponseData);
                    initViewValue(object);
                }
            }
        }

        @Override
        public void fail(String error_msg)
        {
            // Shows the error state, whose retry handler set in initView calls getMemberDetail
            // again.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onError();
            ShowToast(error_msg);
        }
    };

}
