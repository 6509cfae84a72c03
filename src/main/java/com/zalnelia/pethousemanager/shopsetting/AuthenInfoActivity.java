/*
 * A screen that lists five merchant credentials (ID card, business, vaccine, hygienic and doctor
 * licences) as SettingItemViewWithSwitch rows. onCreate reads the MerchantDetail extra that
 * getIntent puts in. initLicenseStatus then sets each row's under-review flag from the CheckStatus
 * list, and labels every row that is not under review as added or not added, depending on whether
 * its images exist. Tapping a row under review opens VerifingWarnActivity; tapping any other row
 * starts LicenseUploadActivity for that licence type. onActivityResult treats the result code as
 * the uploaded type and switches that row to under review, so later taps reach the warning screen.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.invoice.Generator;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.VerifingWarnActivity;
import com.zalnelia.pethousemanager.widget.SettingItemViewWithSwitch;

import java.util.ArrayList;

public class AuthenInfoActivity extends BaseActivity {

    @BindView(R.id.v_id)
    SettingItemViewWithSwitch vId;
    @BindView(R.id.v_business_license)
    SettingItemViewWithSwitch vBusinessLicense;
    @BindView(R.id.v_vaccine_license)
    SettingItemViewWithSwitch vVaccineLicense;
    @BindView(R.id.v_hygienic_license)
    SettingItemViewWithSwitch vHygienicLicense;
    @BindView(R.id.v_doctor_license)
    SettingItemViewWithSwitch vDoctorLicense;
    /**
     * Comes from the Parcelable extra set by getIntent. initLicenseStatus dereferences it and its
     * fields without null checks, so the screen needs this extra to start.
     */
    MerchantDetail merchantDetail;


    /**
     * There is one flag per row. A flag is true while CheckStatus reports status 1 for that type,
     * or after an upload result for it arrives. onClick uses the flags to choose between the
     * warning screen and the upload screen.
     */
    boolean statusIdCardChecking;
    boolean statusBusinessLicenseChecking;
    boolean statusVaccineLicenseChecking;
    boolean statusHygieniccLicenseChecking;
    boolean statusDocLicenseChecking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autheninfo);

        initTitlebar();
        ButterKnife.bind(this);

        // This read comes after bind, because initLicenseStatus writes to the bound rows as well
        // as reading merchantDetail.
        merchantDetail= getIntent().getParcelableExtra("merchantDetail");
        initLicenseStatus();
    }

    @OnClick({R.id.v_id, R.id.v_business_license, R.id.v_hygienic_license, R.id.v_vaccine_license,
            R.id.v_doctor_license})
    public void onClick(View view) {
        // Every request code is a fresh value from Generator.generateUniqueId, so onActivityResult
        // ignores requestCode and identifies the upload by resultCode instead.
        switch (view.getId()) {
            case R.id.v_id:
                if (statusIdCardChecking)
                    startActivity(new Intent(this, VerifingWarnActivity.class));
                else
                    startActivityForResult(LicenseUploadActivity.getIntent(this, LicenseUploadActivity.ID_CARD, merchantDetail),
                            Generator.generateUniqueId());
                break;
            case R.id.v_business_license:
                if (statusBusinessLicenseChecking)
                    startActivity(new Intent(this, VerifingWarnActivity.class));
                else
                    startActivityForResult(LicenseUploadActivity.getIntent(this, LicenseUploadActivity.BUSINESS_LICENSE, merchantDetail),
                            Generator.generateUniqueId());
                break;
            case R.id.v_vaccine_license:
                if (statusVaccineLicenseChecking)
                    startActivity(new Intent(this, VerifingWarnActivity.class));
                else
                    startActivityForResult(LicenseUploadActivity.getIntent(this, LicenseUploadActivity.VACCINE_LICENSE, merchantDetail),
                            Generator.generateUniqueId());
                break;
            case R.id.v_hygienic_license:
                if (statusHygieniccLicenseChecking)
                    startActivity(new Intent(this, VerifingWarnActivity.class));
                else
                    startActivityForResult(LicenseUploadActivity.getIntent(this, LicenseUploadActivity.HYGIENIC_LICENSE, merchantDetail),
                            Generator.generateUniqueId());
                break;
            case R.id.v_doctor_license:
                if (statusDocLicenseChecking)
                    startActivity(new Intent(this, VerifingWarnActivity.class));
                else
                    startActivityForResult(LicenseUploadActivity.getIntent(this, LicenseUploadActivity.DOCTOR_LICENSE, merchantDetail),
                            Generator.generateUniqueId());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that carries no Intent is ignored, and no row or flag changes.
        if (data == null) {
            return;
        }
        // The result code carries the license type that was uploaded
        switch (resultCode) {
            // Each uploaded type turns its row's status display on, sets its flag so the next tap
            // goes to the warning screen, and clears the added or not-added label that
            // initLicenseStatus set.
            case LicenseUploadActivity.ID_CARD:
                vId.setShowStatus(true);
                statusIdCardChecking = true;
                vId.setValue("");
                break;
            case LicenseUploadActivity.BUSINESS_LICENSE:
                vBusinessLicense.setShowStatus(true);
                statusBusinessLicenseChecking = true;
                vBusinessLicense.setValue("");
                break;
            case LicenseUploadActivity.VACCINE_LICENSE:
                vVaccineLicense.setShowStatus(true);
                statusVaccineLicenseChecking = true;
                vVaccineLicense.setValue("");
                break;
            case LicenseUploadActivity.HYGIENIC_LICENSE:
                vHygienicLicense.setShowStatus(true);
                vHygienicLicense.setValue("");
                statusHygieniccLicenseChecking = true;
                break;
            case LicenseUploadActivity.DOCTOR_LICENSE:
                vDoctorLicense.setShowStatus(true);
                statusDocLicenseChecking = true;
                vDoctorLicense.setValue("");
                break;
        }
    }

    private void initTitlebar() {
        // Both back views share this one listener, which closes the screen.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.back).setOnClickListener(onClickListener);
        findViewById(R.id.back_textview).setOnClickListener(onClickListener);

        ((TextView) findViewById(R.id.title)).setText("认证资料");
    }

    /**
     * The extra key here must match the key that onCreate reads.
     */
    public static Intent getIntent(Context context, MerchantDetail merchantDetail) {
        return new Intent(context, AuthenInfoActivity.class).putExtra("merchantDetail",merchantDetail);
    }



    /**
     * Maps CheckStatus types 4 to 8 onto the five rows in order and skips any other type; if a
     * type appears twice, the later entry wins. For example, an entry with type 5 and status 1
     * sets statusBusinessLicenseChecking to true and shows that row's status, while status 0 sets
     * the flag to false and hides the status.
     */
    private void initLicenseStatus() {
        ArrayList<CheckStatus> statusList = merchantDetail.CheckStatus;
        for (int i = 0; i < statusList.size(); i++) {
            // status 1 means the license is being checked
            switch (statusList.get(i).type) {
                case 4:
                    statusIdCardChecking = statusList.get(i).status == 1;
                    vId.setShowStatus(statusIdCardChecking);
                    break;
                case 5:
                    statusBusinessLicenseChecking = statusList.get(i).status == 1;
                    vBusinessLicense.setShowStatus(statusBusinessLicenseChecking);
                    break;
                case 6:
                    statusVaccineLicenseChecking = statusList.get(i).status == 1;
                    vVaccineLicense.setShowStatus(statusVaccineLicenseChecking);
                    break;
                case 7:
                    statusHygieniccLicenseChecking = statusList.get(i).status == 1;
                    vHygienicLicense.setShowStatus(statusHygieniccLicenseChecking);
                    break;
                case 8:
                    statusDocLicenseChecking = statusList.get(i).status == 1;
                    vDoctorLicense.setShowStatus(statusDocLicenseChecking);
                    break;
            }

        }
        // The added or not-added label is written only for rows whose status display is off, so a
        // row under review keeps its status instead.
        if (!vId.getShowStatus()) {
            // The ID card counts as not added only when both CardImg1 and CardImg2 are empty;
            // either image alone is enough for the added label.
            if (merchantDetail.CardImg1.isEmpty() && merchantDetail.CardImg2.isEmpty())
                vId.setValue("未添加");
            else
                vId.setValue("已添加");
        }
        if (!vBusinessLicense.getShowStatus()) {
            if (!merchantDetail.ComImg.isEmpty())
                vBusinessLicense.setValue("已添加");
            else
                vBusinessLicense.setValue("未添加");
        }
        if (!vVaccineLicense.getShowStatus()) {
            if (!merchantDetail.AnimalImg.isEmpty())
                vVaccineLicense.setValue("已添加");
            else
                vVaccineLicense.setValue("未添加");
        }
        if (!vHygienicLicense.getShowStatus()) {
            if (!merchantDetail.License.isEmpty())
                vHygienicLicense.setValue("已添加");
            else
                vHygienicLicense.setValue("未添加");
        }
        if (!vDoctorLicense.getShowStatus()) {
            // Certificate is a list, so its presence is judged by size rather than by string
            // emptiness.
            if (merchantDetail.Certificate.size() > 0)
                vDoctorLicense.setValue("已添加");
            else
                vDoctorLicense.setValue("未添加");
        }
    }
}
