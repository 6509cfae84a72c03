/*
 * Event that carries the upload widget whose license was deleted.
 */
package com.zalnelia.pethousemanager.shopsetting;

public class LicenseDeleteEvent {

    LicenseUploadWidget widget;

    public LicenseDeleteEvent(LicenseUploadWidget widget) {
        this.widget = widget;
    }
}
