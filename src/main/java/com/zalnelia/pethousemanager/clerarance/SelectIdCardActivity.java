/*
 * Lets the user pick up to needCount ID cards from the server list, starting from the cards passed
 * in. onCreate hands that list and count to IdCardList, and onResume reloads the list each time
 * the screen comes to the front, after adding a card too. Both the title action and back return
 * the adapter's selection with RESULT_SELECT_SUC.
 */
package com.zalnelia.pethousemanager.clerarance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.pethousemanager.address.activities.AddOrEditIDCard;
import com.zalnelia.pethousemanager.address.entities.IdCard;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.invoice.Generator;
import com.zalnelia.pethousemanager.main.R;

import java.util.ArrayList;

public class SelectIdCardActivity extends BaseActivity implements View.OnClickListener {

    ArrayList<IdCard> idCards;
    IdCardList idCardList;
    private int needCount;
    /**
     * Equals Activity.RESULT_FIRST_USER, not RESULT_OK, and ClearanceInfoActivity checks for this
     * exact value.
     */
    public static final int RESULT_SELECT_SUC=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_id_card);
        idCards = getIntent().getParcelableArrayListExtra("idInfos");
        needCount = getIntent().getIntExtra("needCount", 0);
        idCardList = (IdCardList) findViewById(R.id.id_info_list);
        findViewById(R.id.add_id_card).setOnClickListener(this);
        // The incoming list itself goes to the adapter, which adds to and removes from it as boxes
        // change.
        idCardList.setSelectedCards(idCards);
        idCardList.setCanCheckedCount(needCount);
        RecyclerViewUtil.asList(idCardList, 0);
        initTitlebar();
    }

    private void initTitlebar() {
        findViewById(R.id.attach_title).setOnClickListener(this);
        findViewById(com.xiaoneng.xnchatui.R.id.back).setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_id_card:
                // The result callback is empty; a newly added card shows up through the reload in
                // onResume.
                startActivityForResult(AddOrEditIDCard.getIntent(this, null), Generator.generateUniqueId(), new OnActivityResultListener() {
                    @Override
                    public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
                    }
                });
                break;
            case R.id.attach_title:
            case com.xiaoneng.xnchatui.R.id.back:
                Intent intent = new Intent();
                // The adapter's list is returned, which may be null when no list came in and
                // nothing was checked.
                idCards=idCardList.getSelectedCards();
                intent.putParcelableArrayListExtra("idInfos",idCards);
                setResult(RESULT_SELECT_SUC, intent);
                finish();
                break;


        }
    }

    public static Intent getIntent(Context context, ArrayList<IdCard> idCards, int needCount) {
        Intent intent = new Intent(context, SelectIdCardActivity.class);
        intent.putParcelableArrayListExtra("idInfos", idCards);
        intent.putExtra("needCount", needCount);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate starts no load, so the first request is made here, and every later resume
        // repeats it.
        idCardList.refresh();
    }
}
