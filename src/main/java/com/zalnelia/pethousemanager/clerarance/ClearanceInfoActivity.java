/*
 * Shows the ID cards chosen for clearance and how many are still needed, taking the required count
 * and the current card list from its launch intent. Choosing cards opens SelectIdCardActivity with
 * the current list and count; its result replaces the list, switches between the empty image and
 * the list, and redraws the header. Back returns the current list with RESULT_OK whatever it
 * holds, while the save title returns it only when it has cards and otherwise shows a toast.
 */
package com.zalnelia.pethousemanager.clerarance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.pethousemanager.address.entities.IdCard;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.invoice.Generator;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;

import java.util.ArrayList;

public class ClearanceInfoActivity extends BaseActivity {
    @BindView(R.id.clearance_info)
    TextView clearance_info;
    @BindView(R.id.iv_clearance_info_empty)
    ImageView ivClearanceInfo;
    ClearanceIdCardList clearanceIdCardList;
    ArrayList<IdCard> idCards;
    private int needCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clearance_info);
        ButterKnife.bind(this, this);
        // A missing extra gives a count of 0; a missing list leaves idCards null.
        needCount = getIntent().getIntExtra("needCount", 0);
        idCards = getIntent().getParcelableArrayListExtra("idInfos");
        if (ListUtil.isEmpty(idCards)) {
            ivClearanceInfo.setVisibility(View.VISIBLE);
        }
        clearanceIdCardList = (ClearanceIdCardList) findViewById(R.id.id_info_list);
        RecyclerViewUtil.asList(clearanceIdCardList, 0);
        // The header is drawn before the list is filled; it reads only needCount and idCards.
        initClearanceInfoHeader(needCount);
        if (ListUtil.isNotEmpty(idCards)) {
            clearanceIdCardList.refresh(idCards);
        }
    }

    /**
     * Builds the launch intent with the same two keys onCreate reads; being static with a
     * different signature, it doesn't replace Activity.getIntent(), which onCreate still uses.
     */
    public static Intent getIntent(Context context, int needCount, ArrayList<IdCard> idCards) {
        Intent intent = new Intent(context, ClearanceInfoActivity.class);
        intent.putExtra("needCount", needCount);
        intent.putParcelableArrayListExtra("idInfos", idCards);
        return intent;
    }


    @OnClick({R.id.attach_title, com.xiaoneng.xnchatui.R.id.back, R.id.select_id_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("idInfos", idCards);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.select_id_card:
                // A fresh request code is used each time; onActivityResult ignores the code and
                // goes only by resultCode.
                startActivityForResult(SelectIdCardActivity.getIntent(this, idCards, needCount), Generator.generateUniqueId());
                break;
            //保存信息
            case R.id.attach_title:
                saveClearanceInfo();

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying data and RESULT_SELECT_SUC replaces the list; any other return,
        // such as a cancel, keeps the current idCards but still redraws the views below.
        if (data != null && resultCode == SelectIdCardActivity.RESULT_SELECT_SUC) {
            idCards = data.getParcelableArrayListExtra("idInfos");
        }
        if (ListUtil.isEmpty(idCards)) {
            ivClearanceInfo.setVisibility(View.VISIBLE);
            clearanceIdCardList.setVisibility(View.GONE);
            initClearanceInfoHeader(needCount);
        } else {
            ivClearanceInfo.setVisibility(View.GONE);
            clearanceIdCardList.setVisibility(View.VISIBLE);
            // The header is recomputed for both an empty and a non-empty list.
            initClearanceInfoHeader(needCount);
            clearanceIdCardList.refresh(idCards);
        }

    }

    private void saveClearanceInfo() {
        // An empty list blocks saving with a toast, while the back button returns even an empty or
        // null list.
        if (ListUtil.isEmpty(idCards)) {
            ToastUtil.toast(this, "请选择或添加清关信息");

        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("idInfos", idCards);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * selectedCount is the number still missing, needCount minus the cards held: needCount 3 with
     * 1 card gives 2, with no cards gives 3, and with 5 cards gives -2.
     */
    private void initClearanceInfoHeader(int needCount) {
        int selectedCount = 0;
        if (ListUtil.isEmpty(idCards)) {
            selectedCount = needCount;
        } else {
            selectedCount = needCount - idCards.size();
        }


        String str = getString(R.string.tips_id_info, needCount + "", selectedCount + "");
        int color = this.getResources().getColor(R.color.colorPrimary);
        int len = getDigitLength(selectedCount);
        // The highlight covers the len characters just before the string's last character, where
        // the formatted count is expected to sit; a count of 12 gives len 2 and a two-character
        // span, and a count of 0 or below gives len 0 and an empty span.
        SpannableString spannableString = Util.getSpannableString(str, color, str.length() - len - 1, str.length() - 1);
        clearance_info.setText(spannableString);
    }


    /**
     * Counts decimal digits by dividing by ten until zero: 105 goes 105, 10, 1, so 3. Zero and
     * negative values return 0.
     */
    private int getDigitLength(int d) {
        int len = 0;
        while (d > 0) {
            len++;
            d /= 10;
        }
        return len;
    }
}
