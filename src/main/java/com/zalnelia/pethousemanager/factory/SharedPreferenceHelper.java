/*
 * Persists three groups of values in three SharedPreferences files: login credentials, the access
 * token with its expiry, and a QR code URL with its expiry. Every write calls commit, so it
 * completes before the method returns. The singleton keeps the Context from its first creation,
 * and every accessor opens its file again through that Context. The expiry checks compare stored
 * millisecond values, kept as strings, against System.currentTimeMillis. GetRequestHeadersParams
 * is the writer of the token and its expiry.
 */
package com.zalnelia.pethousemanager.factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnelia.pethousemanager.util.Util;

public class SharedPreferenceHelper {

	Context context;

	private static final String login_filename = "login";
	private static final String accesstoken_filename = "accesstoken";
	private static final String qrcode_filename = "qrcode";

	static SharedPreferenceHelper sharedPreferenceHelper = null;

	private SharedPreferenceHelper(Context context) {
		this.context = context;
	}

	/**
	 * The Context from the first call is kept for the life of the instance, and later Context
	 * arguments are ignored.
	 */
	public static SharedPreferenceHelper getInstance(Context context) {
		if (sharedPreferenceHelper == null) {

			sharedPreferenceHelper = new SharedPreferenceHelper(context);
		}
		return sharedPreferenceHelper;
	}

	// 保存用户名
	public void saveUserName(String userName, String password, int loginStatus) {
		SharedPreferences sp = context.getSharedPreferences(login_filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("userName", userName);
		editor.putString("password", password);
		editor.putInt("loginStatus", loginStatus);
		// commit writes synchronously, so the values are readable as soon as this method returns.
		editor.commit();
	}

	// 获取用户名
	public String getUserName() {
		SharedPreferences sp = context.getSharedPreferences(login_filename,
				Context.MODE_PRIVATE);
		return sp.getString("userName", "");
	}

	// 获取密码
	public String getPassword() {
		SharedPreferences sp = context.getSharedPreferences(login_filename,
				Context.MODE_PRIVATE);
		return sp.getString("password", "");
	}

	// 获取登录状态
	public int getloginStatus() {
		SharedPreferences sp = context.getSharedPreferences(login_filename,
				Context.MODE_PRIVATE);
		// Returns 0 when no login status has been saved.
		return sp.getInt("loginStatus", 0);
	}

	// 获取门店号
	public String getmerchanNo() {
		SharedPreferences sp = context.getSharedPreferences(login_filename,
				Context.MODE_PRIVATE);
		return sp.getString("merchanNo", "");
	}

	// 保存有效期
	public void savaExpires(String expires) {
		SharedPreferences sp = context.getSharedPreferences(
				accesstoken_filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("expires", expires);
		editor.commit();
	}

	// 访问令牌是否过期
	public boolean outOfTimesTemp() {
		SharedPreferences sp = context.getSharedPreferences(
				accesstoken_filename, Context.MODE_PRIVATE);
		// Uses the absolute difference, so this is true when the stored expiry lies within 2
		// minutes on either side of now. An expiry 90,000 ms ahead gives 1 minute (true). An
		// expiry 200,000 ms behind gives 3 minutes (false). A non-numeric stored value throws
		// NumberFormatException.
		return Math.abs((Long.parseLong(sp.getString("expires", "100"))
				- System.currentTimeMillis())) / 1000 / 60 < 2 ? true : false;// 小于2分钟
	}

	// 保存访问令牌
	public void saveAccessToken(String accessTokenValue) {
		SharedPreferences sp = context.getSharedPreferences(
				accesstoken_filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("accessTokenValue", accessTokenValue);
		editor.commit();
	}

	// 从Sp获取访问令牌
	public String getAccessTokenFromFile() {
		SharedPreferences sp = context.getSharedPreferences(
				accesstoken_filename, Context.MODE_PRIVATE);
		return sp.getString("accessTokenValue", "");
	}

	/**
	 * 保存二维码和过期时间
	 */
	public void saveQrcode(String qrCodeValue, String qrCodeExpireSecond) {
		SharedPreferences sp = context.getSharedPreferences(qrcode_filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("qrcodeUrl", qrCodeValue);
		// Converts a lifetime in seconds into an absolute millisecond deadline. For example, "300"
		// stores now + 300,000. A non-numeric argument throws NumberFormatException before
		// anything is committed.
		long expireTime = Long.parseLong(qrCodeExpireSecond)*1000+System.currentTimeMillis();
		editor.putString("qrcodeExpire", String.valueOf(expireTime));
		editor.commit();
	}

	/**
	 * 获取二维码
	 */
	public String getQrcodeUrl() {
		SharedPreferences sp = context.getSharedPreferences(qrcode_filename,
				Context.MODE_PRIVATE);
		return sp.getString("qrcodeUrl", "");
	}

	/**
	 * 二维码是否过期
	 */
	public boolean qrcodeOutOfTimes() {
		SharedPreferences sp = context.getSharedPreferences(qrcode_filename,
				Context.MODE_PRIVATE);
		// With no deadline stored, the default parses to a time long past, so the code counts as
		// expired.
		long expireTime = Long.parseLong( sp.getString("qrcodeExpire",  "100"));
		long curTime =System.currentTimeMillis();
		return (curTime-expireTime)>0 ? true : false;
	}

	/**
	 *清除二维码
	 */
	public void clearQrcode() {
		SharedPreferences sp = context.getSharedPreferences(qrcode_filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Clears only when a URL is stored, and clear removes both the URL and its deadline from
		// the qrcode file.
		if(!Util.isEmpty(sp.getString("qrcodeUrl",  ""))){
			editor.clear().commit();
		}
	}

}
