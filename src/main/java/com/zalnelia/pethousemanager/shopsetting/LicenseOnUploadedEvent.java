/*
 * Empty marker event. LicenseUploadActivity responds by rechecking which widgets hold a license.
 */
package com.zalnelia.pethousemanager.shopsetting;

public class LicenseOnUploadedEvent { }
