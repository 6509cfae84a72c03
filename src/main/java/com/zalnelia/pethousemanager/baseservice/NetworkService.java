/*
 * Builds endpoint URLs and signed request-parameter maps for an HTTP API, and uploads bitmaps as
 * JPEG files. The get*Url helpers join the static base strings with path pieces. Most builders
 * then follow one pattern: create a RequestParameters, add REQUEST_URL, Timestamp and AppId
 * through an add*SignParams helper, merge the caller's content, sign it, and return the map. The
 * static timestamp those helpers write is read back by appendParamsTitle, so that call reflects
 * whichever signing ran last. The upload methods need an object from getInstance, which stores the
 * shared ClientHelper and forwards its timeouts to the static listener.
 */
package com.zalnelia.pethousemanager.baseservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.main.miraclecard.ListParams;
import com.zalnelia.pethousemanager.util.Constants;
import com.zalnelia.pethousemanager.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state plus the instance upload and builder methods. The constructor is
 * private, so every object comes from getInstance, which also wires clientHelper.
 */
public class NetworkService
{
    /**
     * Replaced with a new object on every getInstance call, so callers don't share one instance;
     * the field only keeps the most recent one.
     */
    private static NetworkService instance;

    /**
     * Receives timeouts forwarded from ClientHelper. While it is null, the callback registered in
     * getInstance does nothing.
     */
    private static timeoutListener listener;

    /**
     * The URL fields are public, static and not final, so any code may reassign them. Each builder
     * reads them when it is called, not when the class loads.
     */
    public static String SERVER_URL = "http://vet.petshop.example/mobileApi";

    public static String O2O_API = "http://o2o-api.petshop.example";

    /**
     * Base for getURL(String). Both single-bitmap upload methods build their endpoint from it as
     * URL + "/ImageUpload".
     */
    public static String URL = "http://o2o-api.petshop.example/MobileApi1_4";

    public static String CITY_URL = "http://shopapi.petshop.example/";

    /**
     * Base for getURL(act, v), getNewUrl and getVersionUrl. Because getVersionUrl appends "Api"
     * and a version directly, the three API constants below equal what it produces for versions
     * "2_0", "3_0" and "3_2".
     */
    public static String NEW_URL = "http://o2o-api.petshop.example/Mobile";

    public static String NEW_URL_API2 = "http://o2o-api.petshop.example/MobileApi2_0";

    public static String NEW_URL_API3 = "http://o2o-api.petshop.example/MobileApi3_0";
    
    public static String NEW_URL_API3_2 = "http://o2o-api.petshop.example/MobileApi3_2";
    
    /**
     * MALL_URL_HTTP and MALL_URL hold the same value, so getMallUrlHttp and the two-argument
     * getMallUrl return the same string unless one field is reassigned.
     */
    public static String MALL_URL_HTTP = "http://service-api.petshop.example";
	
    public static String MALL_URL = "http://service-api.petshop.example";

    /**
     * Returned unchanged by getAccesstokenUrl. Unlike the public URL fields, it can only change
     * from inside this class.
     */
    private static String accesstokenUrl = "http://o2o-api.petshop.example/index.php/Security/accesstoken";

    private static String timestampUrl = "http://o2o-api.petshop.example/index.php/Security/syncTime";

    /**
     * Set by getInstance to ClientHelper.getInstance(). Since objects exist only through
     * getInstance, it is already set whenever an instance upload method runs.
     */
    private static ClientHelper clientHelper;

    private NetworkService()
    {
    }

    /**
     * Joins NEW_URL and act with a single slash. For act "Login" the result is NEW_URL + "/Login".
     */
    public static String getURL(String act, String v){
        return NEW_URL + "/" + act;
    }
    
    /**
     * Appends "Api", the version and the path to NEW_URL, with no slash before "Api". For version
     * "3_0" and path "x" this gives NEW_URL + "Api3_0/x", the same string as
     * getApi3VersionUrl("x").
     */
    public static String getVersionUrl(String path, String version){
    	return NEW_URL + "Api" + version + "/" + path;
    }
    
    /**
     * No slash handling is done on path, so a path that already starts with "/" produces a double
     * slash after the base.
     */
    public static String getApi3VersionUrl(String path){
    	return NEW_URL_API3 + "/" + path;
    }
    
    public static String getApi2VersionUrl(String path){
    	return NEW_URL_API2 + "/" + path;
    }
    
    public static String getApi3_2VersionUrl(String path){
        return NEW_URL_API3_2 + "/" + path;
    }

    public static String getNewUrl(String path){
        return NEW_URL + "/" + path;
    }

    /**
     * Uses URL, not NEW_URL, so getURL(path) and getURL(act, v) reach different bases for the same
     * name.
     */
    public static String getURL(String path){
        return URL + "/" + path;
    }
    
    /**
     * Joins module and controller with slashes, so ("goods", "list") gives MALL_URL_HTTP +
     * "/goods/list". A null piece appears as the text "null", because Java string concatenation
     * converts it that way.
     */
    public static String getMallUrlHttp(String module, String ctrl){
    	return MALL_URL_HTTP + "/" + module +  "/" + ctrl;
    }

    public static String getMallUrl(String module, String ctrl){
        return MALL_URL + "/" + module +  "/" + ctrl;
    }
    
    /**
     * Single-segment variant on MALL_URL; the path is appended after one slash with no other
     * checks.
     */
    public static String getMallUrl(String path){
        return MALL_URL + "/" + path;
    }

    public static String getCityUrl(){
        return CITY_URL;
    }

    /**
     * Written by every add*SignParams call and read by appendParamsTitle. It is static and shared
     * by all callers, so it holds the time of the most recent signing in any builder.
     */
    static String timestamp = "";

    public static String getServerURL()
    {
        return SERVER_URL;
    }

    public static String getAccesstokenUrl(){
        return accesstokenUrl;
    }

    public static String getTimestampUrl()
    {
        return timestampUrl;
    }
    /**
     * Each call creates a new NetworkService, reloads the shared ClientHelper and registers a
     * fresh anonymous timeout callback on it before returning the new object.
     */
    public static NetworkService getInstance(Context context){
        instance = new NetworkService();
        clientHelper = ClientHelper.getInstance();
        clientHelper.setTimeoutListener(new ClientHelper.TimeOutListener()
        {
            @Override
            public void timeoutListener()
            {
                // The static listener is read when the timeout fires, not when the callback is
                // registered. A listener set after getInstance therefore still receives timeouts,
                // and a null listener means the timeout is dropped here.
                if (NetworkService.listener != null)
                {
                    NetworkService.listener.TimeOutListener();
                }
            }
        });
        return instance;
    }


    /**
     * Uploads a bitmap as a resource through ClientHelper.execute2 and returns its response
     * string. With an empty id it POSTs to NewNetworkService.getResources() and sends
     * resourceableType. With an id, every ":id" in NewNetworkService.resource is replaced by it,
     * so id "42" puts "42" there. Unlike the other upload methods, no sign fields are added and
     * AddSignToParams2 is not called here.
     */
    public String ImageUpload(Context context, String UserId, String resourceableId , String resourceableType, String id, Bitmap bitmap){
        String type = ClientHelper.POST;
        String api = NewNetworkService.getResources();
        RequestParameters params = new RequestParameters();
        params.add("UserId", UserId);
        // an existing id means the resource is updated with PUT instead of created
        if(!Util.isEmpty(id)){
            // resourceableId travels under the key "uid" only on this update branch; the create
            // branch sends resourceableType instead.
            params.add("uid", resourceableId);
            params.add("id", id);
            type = ClientHelper.PUT;
            api  = NewNetworkService.resource.replace(":id", id);
        }else{
        	params.add("resourceableType", resourceableType);
        }

  
        // The temporary file goes under a fixed folder on external storage when that storage is
        // mounted, otherwise into the app's internal files directory. Its name comes from
        // Util.getImgName() in both cases.
        File file = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// new FileOutputStream does not create parent folders. If that folder is missing,
			// convertBitmapToFile prints the exception, the FileInputStream below fails the same
			// way, and the request proceeds with a null stream.
			file = new File(Environment.getExternalStorageDirectory().getPath()
					+ "/petshop_merchant/" + Util.getImgName());
		} else {
			file = new File(context.getFilesDir(), Util.getImgName());
		}
        // The same File object comes back whether or not writing succeeded, so a write failure
        // only shows up when the file is opened below.
        file = convertBitmapToFile(file, bitmap);
        // If the file can't be opened, the stack trace is printed, in stays null, and that null is
        // still handed to execute2.
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(file);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }

        // The file is deleted right after execute2 returns, so the request must have finished
        // reading the stream by then. The boolean result of delete is not checked.
        String ret = clientHelper.execute2(api, params, type, in);
        file.delete();
        return ret;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into imgFile and returns that same File.
     * try-with-resources closes the stream on every path. Any exception, including one from a null
     * bitmap, is caught and printed instead of thrown, which can leave an empty or partial file
     * behind.
     */
    private File convertBitmapToFile(File imgFile, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(imgFile))
        {
            // compress returns false when it can't encode; nothing is flushed then, but the stream
            // is still closed by the try block.
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return imgFile;
    }


    /**
     * Adds the three fields the signed builders share: the path part of mUrl, the current time in
     * milliseconds as a string, and Constants.APP_ID. It also stores that time in the static
     * timestamp. Builders call it before merging content and before AddSignToParams2, so these
     * fields are in the map when signing runs.
     */
    private static void addPostSignParams(RequestParameters params, String mUrl)
    {
        params.add("REQUEST_URL", Util.getUriPath(mUrl));
        timestamp = System.currentTimeMillis()+"";
        params.add("Timestamp", timestamp);
        params.add("AppId", Constants.APP_ID);
    }
    
    /**
     * Adds exactly the same three fields as addPostSignParams. The method that reaches signing is
     * the string later passed to AddSignToParams2, not the helper that ran.
     */
    private static void addGetSignParams(RequestParameters params, String mUrl)
    {
    	params.add("REQUEST_URL", Util.getUriPath(mUrl));
        timestamp = System.currentTimeMillis()+"";
        params.add("Timestamp", timestamp);
        params.add("AppId", Constants.APP_ID);
    }
    
    /**
     * Also identical to the other two helpers; only deleteMessage calls it.
     */
    private static void addDeleteSignParams(RequestParameters params, String mUrl)
    {
    	params.add("REQUEST_URL", Util.getUriPath(mUrl));
        timestamp = System.currentTimeMillis()+"";
        params.add("Timestamp", timestamp);
        params.add("AppId", Constants.APP_ID);
    }


    
    /**
     * Returns "url;path;timestamp". The path comes from Util.getUriPath(timestampUrl), with each
     * escaped "\/" turned into "/", and the timestamp is the static field. With url "a", path "/p"
     * and a last signing at millisecond 123, the result is "a;/p;123".
     */
    public static String appendParamsTitle(String url, String timestampUrl){
    	String urlPath = Util.getUriPath(timestampUrl).replace("\\/", "/");
    	return url + ";" + urlPath + ";" + timestamp;
    }
    /**
     * Instance method following the common POST pattern: sign fields first, then content if
     * non-null and non-empty, then AddSignToParams2 with "POST". The returned map is the object
     * the RequestParameters holds in mParameters.
     */
    public HashMap<String, String> getGoodsReturnParams(HashMap<String, Object> content,String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);

        // Null or empty content skips the merge, so the request then carries only the sign fields
        // and whatever AddSignToParams2 adds.
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    
    /**
     * Same steps and the same "POST" signing as getGoodsReturnParams; only the caller's content
     * and url differ.
     */
    public HashMap<String, String> getReturnDetailParams(HashMap<String, Object> content,String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);

        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * Static variant of the POST pattern; like the other static builders, it can be called without
     * an object from getInstance.
     */
    public static HashMap<String, String> getGoodsListParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    /**
     * GET variant: the sign fields come from addGetSignParams and "GET" is passed to
     * AddSignToParams2, so the signature is computed for a GET request.
     */
    public static HashMap<String, String> getMiracleCardUsersParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addGetSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("GET", url);
        return params.mParameters;
    }

    /**
     * POST pattern; the caller supplies the login fields in content, and they are merged after
     * REQUEST_URL, Timestamp and AppId.
     */
    public static HashMap<String, String> getLoginParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * Builds a password-change request through BaseDataParams instead of the sign helpers. It puts
     * an Act path, MD5 hashes of the old and new password, and the new hash again as confirmation,
     * then the current ClerkId. The map is signed with the no-argument AddSignToParams, so no
     * REQUEST_URL, Timestamp or AppId is added and the static timestamp is left unchanged.
     */
    public static HashMap<String, String> getAmendPasswordParams(String oldpwd, String newpwd){
        BaseDataParams dataParams = new BaseDataParams();
        dataParams.putParams("Act", "/v1.0/petshop/change_clerk_pwd");
        try
        {
            dataParams.putParams("OldPwd", Util.getMD5(oldpwd));
            dataParams.putParams("NewPwd", Util.getMD5(newpwd));
            dataParams.putParams("NewPwdConfirm", Util.getMD5(newpwd));
        }
        catch (Exception e)
        {
        }
        // The ClerkId is read from the application object when the request is built, so it is
        // whichever clerk is set at that moment. BaseApplication.getInstance() must return a
        // non-null object here.
        dataParams.putParams("ClerkId", BaseApplication.getInstance().ClerkId);
        HashMap<String, String> build = dataParams.build();
        // The built String map is copied into a fresh RequestParameters so it can be signed there;
        // the returned map belongs to that object.
        RequestParameters params = new RequestParameters();
        params.add(build);
        params.AddSignToParams();
        return params.mParameters;
    }

    /**
     * POST pattern, the same steps as getLoginParams; the content keys decide what the clerk login
     * request carries.
     */
    public static HashMap<String, String> getClerkLoginParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern; the method name's spelling is part of its public signature and callers refer
     * to it as written.
     */
    public static HashMap<String, String> getVirifyParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    /**
     * POST pattern with the usual null-or-empty guard on content before Util.setParameters.
     */
    public static HashMap<String, String> getCheckTicketCodeParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }


    /**
     * POST pattern; each call refreshes the static timestamp through addPostSignParams.
     */
    public static HashMap<String, String> getCheckGoodsStockParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getCheckGoodsNoParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }


    /**
     * POST pattern; signing receives the same url whose path was stored in REQUEST_URL.
     */
    public static HashMap<String, String> getGetCategoryParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getGoodsDetailParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern; any content key named like a sign field is merged after the sign fields were
     * added.
     */
    public static HashMap<String, String> getEditorGoodsParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getGoodsProviderList(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern; returns the live mParameters map of a RequestParameters that is not kept
     * anywhere else.
     */
    public static HashMap<String, String> getBrandList(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getAddChannelParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getAddBrandParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;

    }
    
    /**
     * GET pattern, signed with "GET", like getMiracleCardUsersParams.
     */
    public static HashMap<String, String> getActionsParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addGetSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("GET", url);
        return params.mParameters;
    }

    
    /**
     * Adds fields with addGetSignParams but signs with "POST". Because both helpers add the same
     * fields, the request is signed as a POST.
     */
    public static HashMap<String, String> amendNavigationParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addGetSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern; device details arrive through content only, so an empty map produces a request
     * with just the sign fields.
     */
    public static HashMap<String, String> getRegistDeviceParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern; this and the next two scan builders differ only in the content and url their
     * callers pass.
     */
    public static HashMap<String, String> getScanCodeParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getServiceScanCodeParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    public static HashMap<String, String> getMemberScanCodeParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    /**
     * GET pattern; the content merged here becomes part of the GET signature computed by
     * AddSignToParams2.
     */
    public static HashMap<String, String> getConfigurationsParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
        addGetSignParams(params, url);
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("GET", url);
        return params.mParameters;
    }
    
    /**
     * GET pattern with "GET" signing; a null content map yields only the sign fields.
     */
    public static HashMap<String, String> getVersionUpdateParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addGetSignParams(params, url);

        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("GET", url);
        return params.mParameters;
    }

    /**
     * Uploads a bitmap to URL + "/ImageUpload" with ClientHelper.execute and returns the response.
     * The id argument is sent as MerchantId and the MerchantId argument as OperatorId, with fixed
     * Act, type and name fields. Sign fields are added before the bitmap is written, so the
     * Timestamp is taken before the file work.
     */
    public String ImageUpload(Context context, String id, String MerchantId, Bitmap bitmap){
       String url = getURL("ImageUpload");
        RequestParameters params = new RequestParameters();
        params.add("Act", "ImageUpload");
        params.add("MerchantId", id);
        params.add("OperatorId", MerchantId);
        params.add("type", "o2oshopapi");
        params.add("name", "upload_file");
        addPostSignParams(params, url);

        // Storage choice matches the first ImageUpload, but the external folder name differs.
        File file = null;
        if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory().getPath() +
                            "/petshop/" + Util.getImgName());
        } else {
            file = new File(context.getFilesDir(), Util.getImgName());
        }
        file = convertBitmapToFile(file, bitmap);
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(file);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        // Signing runs after the stream is opened, yet AddSignToParams2 sees only the parameter
        // map, method and url. The file bytes go to execute separately as the stream argument.
        params.AddSignToParams2("POST", url);

        // The file is deleted once execute returns. A failed open still passes a null stream, as
        // in the other upload methods.
        String ret = clientHelper.execute(url, params, ClientHelper.POST, in);
        file.delete();
        return ret;
    }

    /**
     * Builds the same request as ImageUpload(context, id, MerchantId, bitmap), but the temporary
     * file always goes into the app's internal files directory, whatever the external storage
     * state.
     */
    public String ImageUpload2(Context context, String id, String MerchantId, Bitmap bitmap){
        String url = getURL("ImageUpload");
        RequestParameters params = new RequestParameters();
        params.add("Act", "ImageUpload");
        params.add("MerchantId", id);
        params.add("OperatorId", MerchantId);
        params.add("type", "o2oshopapi");
        params.add("name", "upload_file");
        addPostSignParams(params, url);
        File file = null;
        Environment.getExternalStorageState();
        file = new File(context.getFilesDir(), Util.getImgName());
        file = convertBitmapToFile(file, bitmap);
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(file);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        params.AddSignToParams2("POST", url);

        String ret = clientHelper.execute(url, params, ClientHelper.POST, in);
        file.delete();
        return ret;
    }

    /**
     * POST pattern; the content keys decide which member fields are sent.
     */
    public static HashMap<String, String> getMembersParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern, signed with "POST" over the url passed in.
     */
    public static HashMap<String, String> getSettleAccountsParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getSettleMemberAccountsParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }


    /**
     * POST pattern; every call overwrites the shared static timestamp, so appendParamsTitle
     * afterwards reports this call's time.
     */
    public static HashMap<String, String> getGoodsSaleParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }


    public static HashMap<String, String> getSalesDetailParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;

    }
    /**
     * POST pattern, the same as getSalesDetailParams apart from the content and url supplied.
     */
    public static HashMap<String, String> getSettleReturn(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;

    }

    

    public static HashMap<String, String> getLevelListParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern; despite the name, this only builds the map, and the caller sends it.
     */
    public static HashMap<String, String> delLevelById(HashMap<String, Object> content, String url)
    {

        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern with the usual content guard.
     */
    public static HashMap<String, String> getStockLessList(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getServiceCategoryParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getStockDetailData(HashMap<String, Object> content, String url)
    {

        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern; the returned map already contains whatever AddSignToParams2 added, so adding
     * more keys afterwards would not be covered by that signature.
     */
    public static HashMap<String, String> getClerkListParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getClerkDetailParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getMemberListParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern; adding versus editing is decided only by what the caller puts in content.
     */
    public static HashMap<String, String> getAddOrEditMemberParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0)
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getAddOrEditLevelParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getGetMemberDetailParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);

        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * POST pattern; amounts and member ids come only through content and are converted by
     * Util.setParameters.
     */
    public static HashMap<String, String> getMemberRechargeParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);

        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    public static HashMap<String, String> getTransactionRecordsListParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);

        if (content != null && content.size() > 0) 
        {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * Builds with RequestParameters(true), as do SendAuthCode, getModifyPasswordParams,
     * getValidateAuthCodeParams and getUpdateUserInfoParams. Every other builder uses the
     * no-argument constructor.
     */
    public HashMap<String, String> BindTelephone(HashMap<String, Object> content, String url) {

        RequestParameters params = new RequestParameters(true);
        addPostSignParams(params, url);

        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }

    /**
     * Puts Telephone and the int type ahead of the sign fields; these two are the only
     * caller-supplied fields, since no content map is merged.
     */
    public HashMap<String, String> SendAuthCode(String telephone, int type, String url) {

        RequestParameters params = new RequestParameters(true);
        params.add("Telephone", telephone);
        params.add("Type", type);
        addPostSignParams(params, url);
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    /**
     * POST pattern; this and the following task builders share identical steps and differ only in
     * the content and url their callers pass.
     */
    public static HashMap<String, String> getTaskListParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }
    

    public static HashMap<String, String> getTaskDealListParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }

    public static HashMap<String, String> getOperateTaskParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }

    public static HashMap<String, String> getJobPositionParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }

    public static HashMap<String, String> getCreateTaskParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;

    }

    /**
     * POST pattern with the default RequestParameters constructor, unlike the three instance
     * builders that follow.
     */
    public static HashMap<String, String> getAddOrEditClerkParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;

    }

    /**
     * POST pattern on a RequestParameters(true); as an instance method, it needs an object from
     * getInstance.
     */
    public HashMap<String, String> getModifyPasswordParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters(true);
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;

    }

    public HashMap<String, String> getValidateAuthCodeParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters(true);
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;

    }

    public HashMap<String, String> getUpdateUserInfoParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters(true);
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;

    }

    /**
     * POST pattern, static, with the default constructor.
     */
    public static HashMap<String, String> getAddOrEditJobPositionParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }

    public static HashMap<String, String> getTaskNumberParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }

    /**
     * GET pattern, signed with "GET"; the same as getMessagesParams apart from the url.
     */
    public static HashMap<String, String> getMessagesHomeParams(HashMap<String, Object> content, String url){
    	  RequestParameters params = new RequestParameters();
          addGetSignParams(params, url);
          if (content != null && content.size() > 0) {
              Util.setParameters(params, content);
          }

          params.AddSignToParams2("GET", url);

          return params.mParameters;
    }
    
    public static HashMap<String, String> getMessagesParams(HashMap<String, Object> content, String url){
    	  RequestParameters params = new RequestParameters();
          addGetSignParams(params, url);
          if (content != null && content.size() > 0) {
              Util.setParameters(params, content);
          }

          params.AddSignToParams2("GET", url);

          return params.mParameters;
    }
    
    public static HashMap<String, String> getMyCommissionParams(HashMap<String, Object> content, String url){
    	  RequestParameters params = new RequestParameters();
          addGetSignParams(params, url);
          if (content != null && content.size() > 0) {
              Util.setParameters(params, content);
          }
          params.AddSignToParams2("GET", url);
          return params.mParameters;
    }
    
    /**
     * Adds fields with addGetSignParams but signs with "POST", so the signature is for a POST
     * request.
     */
    public static HashMap<String, String> getReadMessagesParams(HashMap<String, Object> content, String url){
  	  RequestParameters params = new RequestParameters();
        addGetSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
   }
    
    /**
     * The only builder that uses addDeleteSignParams and signs with "DELETE". It is an instance
     * method, so it needs an object from getInstance.
     */
    public  HashMap<String, String> deleteMessage(HashMap<String, Object> content, String url){
    	  RequestParameters params = new RequestParameters();
          addDeleteSignParams(params, url);
          if (content != null && content.size() > 0) {
              Util.setParameters(params, content);
          }
          params.AddSignToParams2("DELETE", url);
          return params.mParameters;
    }
    
    /**
     * GET pattern with "GET" signing; the scanned code arrives through content.
     */
    public static HashMap<String, String> getScanBarcodeParams(HashMap<String, Object> content, String url){
    	 RequestParameters params = new RequestParameters();
         addGetSignParams(params, url);
         if (content != null && content.size() > 0) {
             Util.setParameters(params, content);
         }
         params.AddSignToParams2("GET", url);
         return params.mParameters;
    }
    
    public static HashMap<String, String> getPetTypeListParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }
    
    /**
     * POST pattern; the request only describes the deletion, and the caller sends it.
     */
    public static HashMap<String, String> deleteMemberPetParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }
    
    public static HashMap<String, String> addOrEditPetParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }
    
    public static HashMap<String, String> getCommissionList(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }
    
    public static HashMap<String, String> getSettleCommissionParams(HashMap<String, Object> content, String url)
    {
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }

        params.AddSignToParams2("POST", url);

        return params.mParameters;
    }
    
    /**
     * POST pattern; this and the next three marketing builders differ only in content and url.
     */
    public static HashMap<String, String> getMarketMessageParams(HashMap<String, Object> content, String url){
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;          
    }
    
    public static HashMap<String, String> getMarketingNumberParams(HashMap<String, Object> content, String url){
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;          
    }
    
    public static HashMap<String, String> getMarketCenterChooseMembersParams(HashMap<String, Object> content, String url){
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;          
    }
    
    public static HashMap<String, String> sendMarketingMessageParams(HashMap<String, Object> content, String url){
        RequestParameters params = new RequestParameters();
        addPostSignParams(params, url);
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;          
    }
    
    /**
     * Uses the Act style: an Act name goes into the map, content is merged, and the no-argument
     * AddSignToParams signs it. No REQUEST_URL, Timestamp, AppId or url takes part, and the static
     * timestamp is not touched.
     */
    public static HashMap<String, String> getBeauticianInfo(HashMap<String, Object> content){
    	 RequestParameters params = new RequestParameters();
         params.add("Act", "GetBeauticianInfo");
         if (content != null && content.size() > 0) {
             Util.setParameters(params, content);
         }
         params.AddSignToParams();
         return params.mParameters;
    }
    
    /**
     * Same Act style with a different Act value; content may add further keys after Act.
     */
    public static HashMap<String, String> getZalneliaServiceList(HashMap<String, Object> content){
        RequestParameters params = new RequestParameters();
        params.add("Act", "GetCheckedSaledTicketsList");
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }
        params.AddSignToParams();
        return params.mParameters;
   }
    
    public static HashMap<String, String> getRankingList(HashMap<String, Object> content){
    	 RequestParameters params = new RequestParameters();
         params.add("Act", "GetRankingList");
         if (content != null && content.size() > 0) {
             Util.setParameters(params, content);
         }
         params.AddSignToParams();
         return params.mParameters;
    }
    
    public static HashMap<String, String> getCommentList(HashMap<String, Object> content){
   	 RequestParameters params = new RequestParameters();
        params.add("Act", "GetCommentList");
        if (content != null && content.size() > 0) {
            Util.setParameters(params, content);
        }
        params.AddSignToParams();
        return params.mParameters;
   }
    
    /**
     * POST pattern; this group of merchant, category and stock builders repeats the steps of
     * getGoodsReturnParams exactly.
     */
    public static HashMap<String, String> getMerchantInfoSettingParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addPostSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    public static HashMap<String, String> updateMerchantInfoSettingParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addPostSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    public static HashMap<String, String> addFirstCategoryParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addPostSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    public static HashMap<String, String> addSecondCategoryParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addPostSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    public static HashMap<String, String> getStockLessGoodsNumberParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addPostSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    public static HashMap<String, String> getFormDetailParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addPostSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    /**
     * POST pattern; it only builds the map, and the caller sends the request.
     */
    public static HashMap<String, String> deleteGoods(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addPostSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    public static HashMap<String, String> getStockFormNoParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addPostSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    public static HashMap<String, String> createStockFormParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addPostSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    public static HashMap<String, String> unbindMerchantPhoneParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addPostSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    /**
     * Adds fields with addGetSignParams but signs with "POST"; getServicePriceParams,
     * getMemberCodeParams and getClerkParams below do the same.
     */
    public static HashMap<String, String> getBusinessQrcodeParams(HashMap<String, Object> content, String url){
    	RequestParameters params = new RequestParameters();
    	addGetSignParams(params, url);
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams2("POST", url);
        return params.mParameters;
    }
    
    /**
     * Returns only the signature computed over content by GetSign, without sign fields or a url.
     * Null or empty content leaves the map empty before signing.
     */
    public static String getSign(HashMap<String, Object> content){
	    RequestParameters params = new RequestParameters();
	    if (content != null && content.size() > 0){
	        Util.setParameters(params, content);
	    }
	    return params.GetSign();
    }
    
    public static HashMap<String, String> getServicePriceParams(HashMap<String, Object> content, String url){
	    RequestParameters params = new RequestParameters();
		addGetSignParams(params, url);
	    if (content != null && content.size() > 0){
	        Util.setParameters(params, content);
	    }
	    params.AddSignToParams2("POST", url);
	    return params.mParameters;
    }
    
    public static HashMap<String, String> getMemberCodeParams(HashMap<String, Object> content, String url){
	    RequestParameters params = new RequestParameters();
		addGetSignParams(params, url);
	    if (content != null && content.size() > 0){
	        Util.setParameters(params, content);
	    }
	    params.AddSignToParams2("POST", url);
	    return params.mParameters; 
    }
     
    public static HashMap<String, String> getClerkParams(HashMap<String, Object> content, String url){
	    RequestParameters params = new RequestParameters();
		addGetSignParams(params, url);
	    if (content != null && content.size() > 0){
	        Util.setParameters(params, content);
	    }
	    params.AddSignToParams2("POST", url);
	    return params.mParameters; 
    }
    
    /**
     * The mall builders take String maps, which go straight into add(Map) and are signed with
     * AddSignToParams. The map is passed as it is, without the null or empty check the Object-map
     * builders make.
     */
    public static HashMap<String, String> getMallGoodsListParams(Map<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    /**
     * Builds a paged stock list request through ListParams. It sets the caller's page index,
     * setNumber(20), the Act path, four filter strings and addUserInfo, then copies the built map
     * into a RequestParameters and signs it with AddSignToParams.
     */
    public static HashMap<String, String> getStockListParams(String SearchKey, String ChangeType, String NumberType, String YearMonth, int PageIndex){
    	ListParams params = new ListParams();
    	params.setPageIndex(PageIndex);
		params.setNumber(20);
		params.putParams("Act", "/v1.0/petshop/get_pet_shop_stock_list");
		params.putParams("ChangeType", ChangeType);
		params.putParams("NumberType", NumberType);
		params.putParams("YearMonth", YearMonth);
		params.putParams("SearchKey", SearchKey);
		params.addUserInfo();
		HashMap<String, String> build = params.build();
        RequestParameters p = new RequestParameters();
        p.add(build);
        p.AddSignToParams();
	    return p.mParameters;
    }
    
    /**
     * Same filter fields as getStockListParams plus Email, under a different Act path and without
     * page index or number.
     */
    public static HashMap<String, String> exportStockListParams(String SearchKey, String ChangeType, String NumberType, String YearMonth, String Email){
    	ListParams params = new ListParams();
		params.putParams("Act", "/v1.0/petshop/subscribe_stock_mail");
		params.putParams("ChangeType", ChangeType);
		params.putParams("NumberType", NumberType);
		params.putParams("YearMonth", YearMonth);
		params.putParams("SearchKey", SearchKey);
		params.putParams("Email", Email);
		params.addUserInfo();
		HashMap<String, String> build = params.build();
        RequestParameters p = new RequestParameters();
        p.add(build);
        p.AddSignToParams();
	    return p.mParameters;
    }
    
    /**
     * Signs an empty parameter set, so the returned map holds only what AddSignToParams adds.
     */
    public static HashMap<String, String> getMallCategoryListParams(){
        RequestParameters params = new RequestParameters();
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getMallGoodsDetailParams(Map<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getMallAccountOrderParams(Map<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getMallCreateOrderParams(HashMap<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getMallUpdateCartParams(HashMap<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> checkOrderStock(HashMap<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getMallDeleteCartParams(HashMap<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    /**
     * channel and slug are added before content, so a content entry with one of those keys is
     * added after them.
     */
    public static HashMap<String, String> getConfigurations(String Channel, String Slug, Map<String, String> content){
    	RequestParameters params = new RequestParameters();
        params.add("channel", Channel);
        params.add("slug", Slug);
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getMallOrderDetailParams(Map<String, String> content){
    	RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    /**
     * The map carries only the Act value GetAreaData plus what AddSignToParams adds.
     */
    public static HashMap<String, String> getCityParams(Map<String, String> content){
    	RequestParameters params = new RequestParameters();
        params.add("Act", "GetAreaData");
        params.AddSignToParams();
        return params.mParameters;
    }
    
    /**
     * Like getCityParams, with the Act value GetLogisticsContent.
     */
    public static HashMap<String, String> getLogisticParams(Map<String, String> content){
    	RequestParameters params = new RequestParameters();
        params.add("Act", "GetLogisticsContent");
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getListParams(Map<String, String> content){
    	RequestParameters params = new RequestParameters();
    	params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getMallMeOrderListParams(Map<String, String> content){
    	RequestParameters params = new RequestParameters();
    	params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getMallMeOrderStatusParams(HashMap<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getAddMallCartParams(Map<String, String> content){
    	RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getBuyMallGoodsParams(Map<String, String> content){
    	RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getBrandCollectionParams(Map<String, String> content){
    	RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getInvoiceParams(Map<String, String> content){
    	RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getMallPhotosParams(Map<String, String> content){
    	RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    /**
     * Takes an Object map, merged through Util.setParameters after a null and empty check, unlike
     * its String-map neighbours.
     */
    public static HashMap<String, String> getPostMallPhotosParams(HashMap<String, Object> content){
    	RequestParameters params = new RequestParameters();
        if (content != null && content.size() > 0){
            Util.setParameters(params, content);
        }
        params.AddSignToParams();
        return params.mParameters;
    }

    public static HashMap<String, String> getDeleteMallPhotoParams(HashMap<String, String> content){
    	RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getUpdateMallPhotoParams(HashMap<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getDistSearchProduct(HashMap<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getDistGoodsCategory(HashMap<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }
    
    public static HashMap<String, String> getAddDelDistGoods(HashMap<String, String> content){
        RequestParameters params = new RequestParameters();
        params.add(content);
        params.AddSignToParams();
        return params.mParameters;
    }

    /**
     * Callback type for the static listener field; its method is called from the ClientHelper
     * timeout callback that getInstance registers.
     */
    public interface timeoutListener
    {
        void TimeOutListener();
    }
}
