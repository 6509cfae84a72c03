/*
 * Lets the user enter a pet's name, sex, type and note, either for a new pet or to edit the one
 * passed as the "pet" extra. The type is picked on PetTypeActivity and comes back through
 * onActivityResult. On save, addOrEditPet validates the form. If no member id was supplied, it
 * only builds the PetObject and posts it as a PetEvent. Otherwise it posts AddOrEditPet and, on
 * success, returns the pet as the result and posts the same event, which the member screen's
 * onPetEvent handles.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.PetObject;
import com.zalnelia.pethousemanager.entities.PetTypeObject;
import com.zalnelia.pethousemanager.event.PetEvent;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AddOrEditorPetActivity extends BaseActivity implements View.OnClickListener {

    private static final int CHOOSE_PET_TYPE_REQUEST = 0x11;

    private RadioButton ggRb, mmRb;
    private TextView petTypeTv;
    private EditText petNameEt, noteEt;
    private RadioGroup sexRg;

    private PetObject petObject;

    private boolean isEditPet = false;
    /**
     * petSex uses 1 and 2 for the two radio buttons. petTypeId -1 means no type chosen and blocks
     * saving. memberId -1 means the member does not exist yet, so the pet is kept locally instead
     * of sent.
     */
    private int petSex = 1, petId = 0,petTypeId = -1,memberId = -1;
    private String icon = "";
    Dialog loadingDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_editor_pet);

        // All three extras are read only when some extras exist; otherwise the defaults give a new
        // pet for a member not yet created.
        if (getIntent().getExtras() != null){
            petObject = (PetObject) getIntent().getExtras().get("pet");
            isEditPet = getIntent().getBooleanExtra("isEditPet",false);
            memberId = getIntent().getIntExtra("memberId",-1);
        }
        initView();
    }



    private void initView() {
        loadingDialog = createLoadingDialog(false,this,"");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        ((TextView) findViewById(R.id.attach_title)).setText("保存");
        findViewById(R.id.attach_title).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("添加宠物");
        findViewById(R.id.pet_type_layout).setOnClickListener(this);

        petNameEt = (EditText) findViewById(R.id.pet_name);
        petTypeTv = (TextView) findViewById(R.id.pet_type);
        noteEt = (EditText) findViewById(R.id.pet_note);
        ggRb = (RadioButton) findViewById(R.id.sex_gg);
        mmRb = (RadioButton) findViewById(R.id.sex_mm);
        sexRg = (RadioGroup) findViewById(R.id.sex_group);
        // Keeps petSex in step with the radio group: sex_gg maps to 1 and sex_mm to 2.
        sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == ggRb.getId()){
                    petSex = 1;
                }else if (checkedId == mmRb.getId()){
                    petSex = 2;
                }
            }
        });
        // Edit mode needs both the flag and a pet. It prefills the form and carries over the pet's
        // id, type id and icon, so a save without changes keeps them.
        if (isEditPet && petObject != null){
            ((TextView) findViewById(R.id.title)).setText("编辑宠物");
            petNameEt.setText(petObject.PetName + "");
            petNameEt.setSelection(petNameEt.getEditableText().length());
            petTypeTv.setText(petObject.PetType + "");
            noteEt.setText(petObject.Note + "");
            noteEt.setSelection(noteEt.getEditableText().length());
            petSex = petObject.PetSex;
            petId = petObject.PetId;
            petTypeId = petObject.PetTypeId;
            icon = petObject.PetIcon;
        }
        // Checking a button also fires the listener above, which sets petSex to the same value; a
        // sex other than 1 or 2 leaves both buttons unchecked.
        if (petSex == 1){
            ggRb.setChecked(true);
        }else if (petSex == 2){
            mmRb.setChecked(true);
        }

    }


    /**
     * Creates the PetObject if none was passed. PetIcon is taken from icon, which starts as the
     * edited pet's icon (or "") and changes when a type is picked on this screen.
     */
    private void updatePetObject(){
        if (petObject == null) petObject = new PetObject();

        petObject.PetSex = petSex;
        petObject.PetName = petNameEt.getText().toString();
        petObject.Note = noteEt.getText().toString();
        petObject.PetType = petTypeTv.getText().toString();
        petObject.PetTypeId = petTypeId;
        petObject.PetIcon = icon;
    }

    /**
     * Checks the name and then the type, each stopping with a toast before any request; petId
     * stays 0 for a new pet.
     */
    private void addOrEditPet() {
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.put("MerchantId", getApp().user.MerchantId);
        map.put("VetMerchantId", getApp().user.VetMerchantId);
        map.put("MemberId", memberId);
        map.put("PetId", petId);
        String petName = petNameEt.getText().toString().trim();
        if (Util.isEmpty(petName)){
            ShowToast("请填写宠物昵称");
            return;
        }
        map.put("PetName", petName);
        map.put("PetSex", petSex);
        map.put("Note", noteEt.getText().toString().trim());
        if (petTypeId == -1){
            ShowToast("请选择宠物品种");
            return;
        }
        map.put("PetTypeId", petTypeId);

        // With no member yet, the pet is not sent. The PetObject is built from the form and posted
        // as PetEvent 1 (edit) or 0 (add), and the member screen later sends the whole list when
        // it creates the member.
        if (memberId < 0){//会员未创建之前
            updatePetObject();
            EventBus.getDefault().post(new PetEvent(isEditPet? 1:0,petObject));
            finish();
            return;
        }
        NetworkService.getInstance(this);
        String url = NetworkService.getURL("AddOrEditPet");
        HashMap<String, String> params = NetworkService.addOrEditPetParams(map, url);
        loadingDialog.show();
        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                loadingDialog.dismiss();
                if (jsonObject == null || isFinishing()){
                	return;
                }
                int responseStatus = jsonObject.optInt("ResponseStatus", -1);
                if (responseStatus == 0) {
                    // updatePetObject runs only after the server accepts, so a failed save leaves
                    // petObject untouched. The pet is both returned as the activity result and
                    // posted as an event.
                    updatePetObject();
                    Intent intent = new Intent();
                    intent.putExtra("pet", petObject);
                    setResult(RESULT_OK,intent);
                    EventBus.getDefault().post(new PetEvent(isEditPet? 1:0,petObject));
                    ShowToast("保存成功");
                    finish();
                } else {
                	// Non-zero statuses are passed to defineResponseStatus2 to report.
                	GetRequestHeadersParams.getInstance(AddOrEditorPetActivity.this).defineResponseStatus2(jsonObject);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isFinishing()){
                	return;
                }
                ShowToast(getResources().getString(R.string.network_error));
                loadingDialog.dismiss();
            }
        }, params));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_textview:
            case R.id.back:

                finish();
                break;
            case R.id.pet_type_layout:
                Intent intent = new Intent();
                intent.setClass(AddOrEditorPetActivity.this,PetTypeActivity.class);
                startActivityForResult(intent,CHOOSE_PET_TYPE_REQUEST);
                break;
            case R.id.attach_title:
                addOrEditPet();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data and a PetTypeObject changes the type; a cancelled pick keeps
        // the previous type name, id and icon.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PET_TYPE_REQUEST && data != null){
            PetTypeObject object = (PetTypeObject) data.getSerializableExtra("petTypeObject");
            if (object != null){
                petTypeTv.setText(object.TypeName + "");
                petTypeId = object.TypeId;
                icon = object.TypeIcon;
            }
        }
    }


}
