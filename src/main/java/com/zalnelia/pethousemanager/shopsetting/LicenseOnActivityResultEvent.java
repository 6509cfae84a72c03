package com.zalnelia.pethousemanager.shopsetting;

import android.content.Intent;

/**
 * Carries an activity result of LicenseUploadActivity to its LicenseUploadWidgets; the widget that
 * started the pick handles it.
 */
public class LicenseOnActivityResultEvent {

    int requestCode;
    int resultCode;
    Intent data;

    public LicenseOnActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
