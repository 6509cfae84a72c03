/*
 * Shows a pet that arrives as the "pet" extra, with its sex buttons locked, and lets the user edit
 * or delete it. Edit opens AddOrEditorPetActivity for a result; a returned pet replaces petObject
 * and the fields are redrawn. Delete asks for confirmation in an AlertView and then runs
 * deletePet. deletePet finishes without a network call when memberId is negative. Otherwise it
 * posts a DeleteMemberPet request through the Volley queue. Both paths post PetEvent(-1, null) and
 * finish on success.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.PetObject;
import com.zalnelia.pethousemanager.event.PetEvent;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PetDetailActivity extends BaseActivity implements View.OnClickListener {

    private PetObject petObject;
    private TextView petNameTv,petTypeTv,noteTv;
    private RadioButton ggRb,mmRb;
    private AlertView deleteAlertView;
    /**
     * Request code used to tell the edit result apart in onActivityResult.
     */
    private static final int EDIT_PET_REQUEST = 0x11;
    /**
     * Is -1 when the intent has extras but no "memberId", which makes deletePet take the local
     * path. With no extras at all it stays 0, which takes the network path.
     */
    private int memberId;
    Dialog loadingDialog =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_detail);
        if(getIntent().getExtras()!=null){
            // petObject stays null without extras, and initView then leaves the fields empty.
            petObject = (PetObject) getIntent().getExtras().get("pet");
            memberId = getIntent().getIntExtra("memberId",-1);
        }
        initView();
    }

    private void initView(){
        loadingDialog = createLoadingDialog(false, this, "");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        ((TextView)findViewById(R.id.attach_title)).setText("编辑");
        findViewById(R.id.attach_title).setOnClickListener(this);
        ((TextView)findViewById(R.id.title)).setText("宠物详情");
        findViewById(R.id.pet_type_layout).setOnClickListener(this);
        petNameTv = (TextView)findViewById(R.id.pet_name);
        petTypeTv = (TextView)findViewById(R.id.pet_type);
        noteTv = (TextView)findViewById(R.id.pet_note);
        ggRb= (RadioButton)findViewById(R.id.sex_gg);
        mmRb = (RadioButton)findViewById(R.id.sex_mm);
        findViewById(R.id.delete_pet).setOnClickListener(this);
        if(petObject!=null){
            petNameTv.setText(""+petObject.PetName);
            petTypeTv.setText(""+petObject.PetType);
            noteTv.setText(""+petObject.Note);
            // A PetSex of 1 checks the gg button and 2 checks the mm button; any other value
            // leaves both unchecked.
            if(petObject.PetSex == 1){
                ggRb.setChecked(true);
            }else if(petObject.PetSex ==2){
                mmRb.setChecked(true);
            }
            // The buttons only display the sex; it can be changed only through the edit screen.
            ggRb.setClickable(false);
            mmRb.setClickable(false);
        }
    }

    private void deletePet() {
        // The loading dialog was shown by AlertShow, so every path here has to dismiss it.
        if (memberId < 0) {
            //if the memberId not init ,it's not edit the members;
            EventBus.getDefault().post(new PetEvent(-1, null));
            loadingDialog.dismiss();
            finish();
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", getApp().user.MerchantId);
        params.put("VetMerchantId", getApp().user.VetMerchantId);
        // Reads PetId from petObject, so this path needs the pet extra to have been present.
        params.put("PetId", petObject.PetId);
        params.put("MemberId", memberId);
        String url = NetworkService.getInstance(this).getURL("DeleteMemberPet");
        HashMap<String, String> postParams = NetworkService.deleteMemberPetParams(params, url);
        NormalPostRequest deleteRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed before the null and finishing checks, so it also closes
                // on an early return.
                loadingDialog.dismiss();
                if (response == null)
                    return;
                if (isFinishing())
                    return;
                int responseStatus = response.optInt("ResponseStatus", -1);
                // A status of 0 means the pet was deleted. Any other status is passed to
                // defineResponseStatus2.
                if (responseStatus == 0) {
                    EventBus.getDefault().post(new PetEvent(-1,null));
                    finish();
                }else{
                    GetRequestHeadersParams.getInstance(PetDetailActivity.this).defineResponseStatus2(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                ShowToast(getResources().getString(R.string.network_error));
            }
        }, postParams);
        // Adds the request to the activity's queue and starts the queue.
        mQueue.add(deleteRequest);
        mQueue.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attach_title:
                // The pet and memberId are passed on together with isEditPet set to true, and the
                // result comes back under EDIT_PET_REQUEST.
                Intent intent = new Intent(this, AddOrEditorPetActivity.class);
                intent.putExtra("isEditPet",true);
                intent.putExtra("memberId", memberId);
                intent.putExtra("pet", petObject);
                startActivityForResult(intent, EDIT_PET_REQUEST);
                break;
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.delete_pet:
                AlertShow();
                break;
            default:
                ;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == EDIT_PET_REQUEST && data != null) {
                // The edit screen returns the updated pet under "pet". When it is null, the
                // displayed pet stays as it was.
                PetObject temp = (PetObject) data.getSerializableExtra("pet");
                if(temp!=null){
                    petObject = temp;
                    petNameTv.setText(""+petObject.PetName);
                    petTypeTv.setText(""+petObject.PetType);
                    noteTv.setText(""+petObject.Note);
                    if(petObject.PetSex == 1){
                        ggRb.setChecked(true);
                    }else if(petObject.PetSex ==2){
                        mmRb.setChecked(true);
                    }
                }

            }
        }
    }

    public void AlertShow() {
        // The dialog is built once and reused on later calls.
        if (deleteAlertView == null) {
            deleteAlertView = (new AlertView(getString(R.string.alert), getString(R.string.delete_pet), getString(R.string.cancel), new String[]{getString(R.string.ok)}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 0 is the single ok entry in the button array passed to the
                    // constructor.
                    if (position == 0) {
                        // The loading dialog is shown here, before deletePet, and is dismissed in
                        // the request callbacks or on the local delete path.
                        loadingDialog.show();
                        deletePet();
                    }
                }
            })).setCancelable(true);

        }
        deleteAlertView.show();
    }

}
