/*
 * Lets staff create a member, or edit the one passed in the launching Intent, together with that
 * member's pets, and submit it to the AddOrEditMember endpoint. onCreate reads the mode flag and
 * the member, then initView fills or prepares the form. In add mode it also fetches a generated
 * member code. Pet rows are drawn by initMyPetsView from petArray, which onPetEvent updates
 * whenever the pet screens post a PetEvent. Saving runs initMemberMsg to copy the form into
 * fields, then save validates them and sends the request, whose reply mListener handles.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.PetObject;
import com.zalnelia.pethousemanager.event.PetEvent;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AddOrEditorMemberActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Request code for MemberLevelActivity; onActivityResult and mHandler both match on it.
     */
    private static final int CHOOSE_LEVEL_REQUEST = 0x11;

    private RelativeLayout memberLevelContainer;
    private TextView memberLevel;
    private EditText memberName, telNum, etCode, memberRemark, memberPrice;
    private ImageView back,memberStatus;
    private TextView backTextView, title, attachTitle;

    /**
     * Set from the "isEditMember" extra. In edit mode the price and code fields are read-only, and
     * Money and PetList are left out of the save request.
     */
    private boolean isEditMember;
    private BaseApplication app;
    /**
     * MemberId, Name, Phone and Note are a snapshot of the form taken by initMemberMsg just before
     * save; MemberId stays 0 when no member was passed in.
     */
    private int MemberId = 0;
    private String Name, Phone, Note;

    /**
     * -1 means no level chosen yet and blocks save. It is set from the edited member or from the
     * level screen's result.
     */
    private int LevelId = -1;
    Dialog mLoadingDialog;

    MemberObject memberObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_editor_member);
        // Both extras are optional. Without them the screen is in add mode and memberObject is
        // null, which the pet click handlers and initMemberMsg check for.
        isEditMember = getIntent().getBooleanExtra("isEditMember", false);
        memberObject = (MemberObject) getIntent().getSerializableExtra("memberObject");

        initView();
    }

    void initView() {
        app = getApp();
        mLoadingDialog = createLoadingDialog(false, this, "");

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        title.setText("添加会员");

        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText("保存");
        attachTitle.setOnClickListener(this);

        memberName = (EditText) findViewById(R.id.member_name);

        telNum = (EditText) findViewById(R.id.tel_num);
        etCode = (EditText) findViewById(R.id.member_num);
        memberRemark = (EditText) findViewById(R.id.member_remark);
        memberLevel = (TextView) findViewById(R.id.member_level);
        memberLevelContainer = (RelativeLayout) findViewById(R.id.member_level_container);
        memberLevelContainer.setOnClickListener(this);
        memberPrice = (EditText) findViewById(R.id.member_price);
        memberStatus = (ImageView) findViewById(R.id.member_status);

        if (isEditMember) {
            title.setText("编辑会员");
            memberPrice.setEnabled(false);
            etCode.setEnabled(false);
            initMember(memberObject);
        } else {
            findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.member_status_container).setVisibility(View.GONE);
            // Only in add mode: the opening balance may have at most DECIMAL_DIGITS fraction
            // digits, and the member code at most 4 characters.
            memberPrice.setFilters(new InputFilter[]{lengthfilter});
            title.setText("新增会员");
            etCode.setFilters(new InputFilter[]{(new InputFilter.LengthFilter(4))});
            // Asks the server for a new member code to prefill etCode.
            getMemberNum();
        }
        // Runs after initMember, so petArray already holds the edited member's pets. In add mode
        // it is still null, so only the add-pet tile is drawn.
        initMyPetsView(petArray);
    }
    /**
     * Limits the fraction part of the balance by looking at the text already in the field (dest)
     * and trimming the typed text. With DECIMAL_DIGITS 2, dest "3.4" gives diff 1+1-2 = 0, so "5"
     * is accepted. Dest "3.45" gives diff 1, and typing "6" becomes subSequence(0, 0), an empty
     * string, which rejects it.
     */
    InputFilter lengthfilter = new InputFilter() {


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                // An empty source is a deletion; returning null lets the edit through unchanged.
                return null;
            }

            String dValue = dest.toString();
            // split drops a trailing empty piece, so "3." yields one element and the first
            // fraction digit is always accepted.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }

            return null;
        }
    };

    private static final int DECIMAL_DIGITS = 2;// 小数的位数

    /**
     * Copies the member into the form and takes LevelId and petArray from it; a null member leaves
     * the form empty.
     */
    private void initMember(MemberObject memberObject) {
        if (memberObject != null) {

            memberName.setText(memberObject.Name);
            memberName.setSelection(memberName.getEditableText().length());

            etCode.setText(memberObject.Code);
            telNum.setText(memberObject.Phone);
            telNum.setSelection(telNum.getEditableText().length());

            memberLevel.setText(memberObject.Level);
            memberRemark.setText(memberObject.Note);
            // Shows the balance with exactly two decimals, for example 5 becomes "5.00".
            DecimalFormat df = new DecimalFormat("#0.00");
            memberPrice.setText(df.format(memberObject.Balance));
            LevelId = memberObject.LevelId;

            petArray = memberObject.petObjectList;
            
            // When IsOnlineCard is 1, the phone and level cannot be changed here: the phone field
            // and level picker are disabled and the picker arrow is hidden.
            if (memberObject.IsOnlineCard == 1){
            	memberStatus.setImageResource(R.drawable.ic_online);
            	telNum.setEnabled(false);
            	findViewById(R.id.member_level_right).setVisibility(View.INVISIBLE);
            	memberLevelContainer.setEnabled(false);
            }else{
            	memberStatus.setImageResource(R.drawable.ic_offline);
            	telNum.setEnabled(true);
            }
        }
    }

    
    /**
     * Position in petArray of the pet last opened for detail; onPetEvent uses it to replace or
     * remove that entry.
     */
    int selecedIndex = 0;
    /**
     * Rebuilds the pet area from scratch: one row per pet, then an add tile while there are fewer
     * than three pets. Called at setup and after every PetEvent.
     */
    private void initMyPetsView(final ArrayList<PetObject> petObjectList) {

    	int size = 0;
        if (petObjectList != null) {
        	size = petObjectList.size();
        }

        LinearLayout petContentLayout = (LinearLayout) findViewById(R.id.pet_content_layout);
        petContentLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < size; i++) {
            RelativeLayout viewItem = (RelativeLayout) inflater.inflate(
                    R.layout.item_my_pet, petContentLayout,false);
            CircleImageView petIcon = (CircleImageView) viewItem
                    .findViewById(R.id.pet_icon);
            TextView petName = (TextView) viewItem.findViewById(R.id.pet_name);
            ImageView sex = (ImageView) viewItem.findViewById(R.id.sex);
            final PetObject petObject = petObjectList.get(i);

            Util.LoadImg(AddOrEditorMemberActivity.this, petObject.PetIcon,
                    petIcon, R.drawable.pet_default_icon);
            petName.setText(petObject.PetName);
            // PetSex 1 shows the male icon; any other value shows the female one.
            if (petObject.PetSex == 1) {
                sex.setBackgroundResource(R.drawable.pet_male_icon);
            } else {
                sex.setBackgroundResource(R.drawable.pet_female_icon);
            }
            final int index = i;
            viewItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	selecedIndex = index;
                    Intent intent = new Intent();
                    intent.putExtra("pet", petObject);
                    // memberId is passed only for an existing member. Without it the pet screen
                    // keeps the pet locally and reports it through a PetEvent instead of saving it
                    // to the server.
                    if (memberObject != null){
                        intent.putExtra("memberId", memberObject.MemberId);
                    }
                    intent.setClass(AddOrEditorMemberActivity.this,
                            PetDetailActivity.class);
                    startActivity(intent);
                }
            });
            petContentLayout.addView(viewItem);
        }
        // The add tile is hidden once three pets are listed, so the list cannot grow past three
        // from this screen.
        if (size < 3) {

            RelativeLayout viewItem = (RelativeLayout) inflater.inflate(
                    R.layout.item_add_pet, petContentLayout,false);
            viewItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (memberObject != null){
                        intent.putExtra("memberId", memberObject.MemberId);
                    }
                    intent.setClass(AddOrEditorMemberActivity.this,AddOrEditorPetActivity.class);
                    startActivity(intent);
                }
            });
            petContentLayout.addView(viewItem);
        }
    }



    /**
     * Reads the form into the fields save uses. The balance text falls back to "0" when it is
     * empty, negative or not a number: "-3" gives "0", "abc" throws in Float.valueOf and the catch
     * gives "0", and "12.5" is kept as typed.
     */
    void initMemberMsg(){
        MemberId = memberObject == null ? 0 : memberObject.MemberId;
        Name = memberName.getText().toString().trim();
        Phone = telNum.getText().toString().trim();
        Note = memberRemark.getText().toString().trim();
        try{
            String str = memberPrice.getText().toString().trim();
            if (Util.isEmpty(str)){
                price = "0";
            }else{
                if (Float.valueOf(str) < 0){
                    price = "0";
                }else{
                    price = str;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            price = "0";
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back_textview:
            case R.id.back:

                finish();
                break;
            case R.id.member_level_container:
                intent.setClass(AddOrEditorMemberActivity.this,
                        MemberLevelActivity.class);
                startActivityForResult(intent, CHOOSE_LEVEL_REQUEST);
                break;
            case R.id.attach_title:
                // initMemberMsg must run first, because save() passes the fields it fills.
                initMemberMsg();
              	save();	
                break;

            default:
                break;
        }
    }

    private String price;    
    private void save() {
    	save(MemberId,
    			Name,
    			Phone,
    			LevelId,
    			Note);
	}
    
    ArrayList<PetObject> petArray;
    /**
     * Handles the AddOrEditMember reply. It closes the dialog before checking anything, treats
     * "status" 0 as success and returns RESULT_OK to the caller, and otherwise shows the server's
     * ResponseMsg.
     */
    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

        @Override
        public void success(JSONObject jsonObject) {
            Util.dismissDialog(mLoadingDialog);
            if (jsonObject == null || isFinishing()){
            	return;
            }
            int responseStatus = jsonObject.optInt("status", -1);
            if (responseStatus == 0) {
                ShowToast("保存成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ShowToast(jsonObject.optString("ResponseMsg"));
            }
        }
        @Override
        public void fail(String error) {
            ShowToast(error);
            Util.dismissDialog(mLoadingDialog);
        }
    };
    /**
     * Sends the member to the server after checking login and the required fields. A MerchantId of
     * -1 sends the user to log in again. An empty name, an empty phone or an unset LevelId shows a
     * toast and stops before any request.
     */
    private void save(int MemberId, String name, String phone, int LevelId, String Note) {
        if (app.user.MerchantId == -1){
            Util.relogin(this);
            return;
        }
        HashMap<String,Object> map = new HashMap<String, Object>();


        map.put("VetMerchantId", app.user.VetMerchantId);
        map.put("MerchantId", app.user.MerchantId);
        map.put("OperatorId", app.user.OperatorId);
        String Code = etCode.getText().toString().trim();

        if (Util.isEmpty(name)){
        	ShowToast("请输入会员名");
        	return;
        }
        if (Util.isEmpty(phone)){
        	ShowToast("请输入电话");
        	return;
        }
        if (LevelId == -1){
        	ShowToast("请选择会员级别");
        	return;
        }
        map.put("Code",Code);
        map.put("MemberId",MemberId);
        map.put("Name",name);
        map.put("Phone",phone);
        map.put("LevelId",LevelId);
        map.put("Note",Note);

        // Only new members carry an opening balance and the locally collected pets. For an
        // existing member, each pet is saved by the pet screen's own AddOrEditPet request.
        if (!isEditMember){
        	map.put("Money",price);
        	map.put("PetList",PetObject.selfArrayToJsonArray(petArray));
        }
        String requestUrl = NetworkService.getVersionUrl("AddOrEditMember", "2_0");

        // The dialog is recreated if missing and shown only when hidden; each callback dismisses
        // it.
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog(false, this, "");
        }
        if (!mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
        HashMap<String, String> params = NetworkService.getAddOrEditMemberParams(map,requestUrl);
        NetworkRequestImpl.getInstance(this)
                .getMembersList(params,mListener,requestUrl);
	}

    /**
     * Fetches a generated member code for add mode. On ResponseStatus 0 the "code" from
     * ResponseData fills etCode; otherwise the server message is shown.
     */
    private void getMemberNum(){
        if (app.user.MerchantId == -1){
            Util.relogin(this);
            return;
        }
        HashMap<String,Object> map = new HashMap<String, Object>();

        map.put("VetMerchantId", app.user.VetMerchantId);
        map.put("MerchantId", app.user.MerchantId);
        map.put("OperatorId", app.user.OperatorId);
        String requestUrl = NetworkService.getVersionUrl("GenerateMemberCode", "2_0");

        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog(false, this, "");
        }
        if (!mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
        HashMap<String, String> params = NetworkService.getMemberCodeParams(map,requestUrl);
        NetworkRequestImpl.getInstance(this)
                .getMembersList(params,new ResultCallBackListener<JSONObject>() {

                    @Override
                    public void success(JSONObject jsonObject) {
                        Util.dismissDialog(mLoadingDialog);
                        if (jsonObject == null || isFinishing()){
                        	return;
                        }
                        int responseStatus = jsonObject.optInt("ResponseStatus", -1);
                        if (responseStatus == 0) {
                        	JSONObject userJSON = jsonObject.optJSONObject("ResponseData");
                            etCode.setText(userJSON.optString("code"));
                        } else {
                            ShowToast(jsonObject.optString("ResponseMsg"));

                        }
                    }

                    @Override
                    public void fail(String error) {
                        Util.dismissDialog(mLoadingDialog);
                        ShowToast(error);
                    }
                },requestUrl);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null){
            return;
        }
        // Level picks are handed to mHandler as a Message carrying the result Intent rather than
        // applied here.
        switch (requestCode) {
            case CHOOSE_LEVEL_REQUEST:
                Message msg = new Message();
                msg.what = requestCode;
                msg.obj = data;
                mHandler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Applies a chosen level. A missing "levelId" extra yields -1, which keeps save blocked until
     * a level is picked.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHOOSE_LEVEL_REQUEST){
                Intent intent = (Intent) msg.obj;
                LevelId = intent.getIntExtra("levelId",-1);
                memberLevel.setText(intent.getStringExtra("levelName"));
            }
        }
    };

    /**
     * Keeps petArray in step with the pet screens: status 0 appends the pet, 1 replaces the entry
     * at selecedIndex, and -1 removes it; the rows are then redrawn. A replaced pet is removed and
     * appended, so it moves to the end: editing B in [A, B, C] (selecedIndex 1) gives [A, C, B'].
     */
    @Subscribe
    public void onPetEvent(PetEvent petEvent){
    	int status = petEvent.getStatus();
    	// Created lazily because in add mode no list exists until the first pet arrives.
    	if (petArray == null){
    		petArray = new ArrayList<PetObject>();
    	}
    	if (status == 0){ // pet added
    		if (petEvent.getPet() == null){
    			return;
    		}
    		petArray.add(petEvent.getPet());
    	}else if (status == 1){ // pet edited
    		if (petEvent.getPet() == null){
    			return;
    		}
    		// The size check keeps an out-of-range selecedIndex from throwing; the event's pet is
    		// still appended.
    		if (petArray.size() > selecedIndex){
    			petArray.remove(selecedIndex);
    		}
    		petArray.add(petEvent.getPet());
    	}else if (status == -1){ // pet deleted
    		if (petArray.size() > selecedIndex){
    			petArray.remove(selecedIndex);
    		}
    	}
    	initMyPetsView(petArray);
    }
}
