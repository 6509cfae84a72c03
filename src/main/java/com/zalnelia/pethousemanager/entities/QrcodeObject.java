/*
 * Holds a QR code response parsed from JSON. jsonToSelf copies the ticket, expire_seconds, url and
 * baseUri keys into string fields and returns null when given a null object.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class QrcodeObject extends BaseObject{

	//ticket;
	public String ticket;

	//expire_seconds;
	public String expireSeconds;

	//url;
	public String url;

	//baseUri;
	public String baseUri;

	public static QrcodeObject jsonToSelf(JSONObject jsonObject) {
		QrcodeObject qrcodeObject = null;
		if (jsonObject != null) {
			qrcodeObject = new QrcodeObject();
			qrcodeObject.ticket = jsonObject.optString("ticket");
			// expire_seconds is kept as text: a numeric value becomes its string form, and a
			// missing key gives an empty string.
			qrcodeObject.expireSeconds = jsonObject.optString("expire_seconds");
			qrcodeObject.url = jsonObject.optString("url");
			qrcodeObject.baseUri = jsonObject.optString("baseUri");
		}
		return qrcodeObject;
	}
}
