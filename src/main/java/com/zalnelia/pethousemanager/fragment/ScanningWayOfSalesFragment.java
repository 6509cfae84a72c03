/*
 * Runs a camera barcode scanner on a checkout screen and keeps a running sale list of goods and
 * services with a total price and count. Each decoded text is sent to one of three lookups by its
 * shape: goods, service or member. A goods or service reply raises a count in saleGoodsMap or
 * serviceMap, pushes that map to the hosting CheckoutCounterActivity and rebuilds the list. A
 * member reply opens a popup whose confirm button fetches the full member and hands it to the
 * activity. The list is always derived the same way: getAllDatas flattens the two maps and the
 * clerk lists into allDatas, then refreshView filters that into the adapter's datas and recomputes
 * the totals. onResume creates the CameraManager and opens it once a surface exists, and onPause
 * closes it.
 */
package com.zalnelia.pethousemanager.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseactivity.BaseFragmentActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.BaseObject;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.GoodsDetailObject;
import com.zalnelia.pethousemanager.entities.MemberDetailObject;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.ServiceDetailObject;
import com.zalnelia.pethousemanager.entities.ServiceObject;
import com.zalnelia.pethousemanager.main.CheckoutCounterActivity;
import com.zalnelia.pethousemanager.main.QueryResultActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.SaleServiceDetailActivity;
import com.zalnelia.pethousemanager.main.SalesGoodsDetailActivity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.sales.SalesActivityHandler;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.tallalix.zxing.camera.CameraManager;
import com.tallalix.zxing.utils.BeepManager;
import com.tallalix.zxing.utils.InactivityTimer;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the adapter's element type; datas holds both Goods and ServiceObject rows, which are cast
 * to T when added.
 */
@SuppressWarnings("deprecation")
public class ScanningWayOfSalesFragment<T extends BaseObject> extends BaseFragment implements SurfaceHolder.Callback {
    /**
     * Request code for both detail screens; onActivityResult does not test it and tells the two
     * screens apart by resultCode instead.
     */
    private static final int SALE_GOODS_DETAIL = 1;
    private static String TAG = ScanningWayOfSalesFragment.class.getSimpleName();
    private CheckoutCounterActivity activity;
    private View viewRoot;
    private TextView noData;
    private TextView noDataTextView;
    private ListView mListView;

    private BaseApplication app;

    /**
     * 扫描相关参数
     */
    private SurfaceView scanPreview = null;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private ImageView scanLine;
    private Rect mCropRect = null;
    private boolean isHasSurface = false;
    /**
     * Built in initCamera and cleared in onResume and onPause, so it is non-null only while the
     * camera is open; getHandler exposes it to the decoding side.
     */
    private SalesActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    /**
     * Display width in pixels, used to size the member popup to four fifths of the screen: 1080
     * gives 1080 / 5 = 216, times 4 = 864.
     */
    private int screenWitdh;
    private GoodsListAdapter mAdapter;
    /**
     * Backs the adapter by reference; refreshView clears and refills this same list, then notifies
     * the adapter.
     */
    private List<T> datas = new ArrayList<T>();
    /**
     * Recomputed from zero in every refreshView call, so it always matches the current maps.
     */
    private int totalNumber;
    private double totalPriceValue;
    private String formatBrand;
    /**
     * Flattened view of both maps, keyed "g…" for goods and "s…" for services; getAllDatas
     * rebuilds it, so direct edits last only until the next rebuild.
     */
    HashMap<String, Object> allDatas = new HashMap<String, Object>();
    /**
     * Keyed by String.valueOf(GoodsId); the reference may be replaced by updataGoodsData, and the
     * map is then shared with the caller.
     */
    private HashMap<String, Goods> saleGoodsMap = new HashMap<String, Goods>();
    /**
     * Keyed by String.valueOf(Id) of each service, the same key used in saleServiceClerksMap.
     */
    private HashMap<String, ServiceObject> serviceMap = new HashMap<String, ServiceObject>();
    /**
     * Per service key, the clerks who performed that service; each list entry becomes its own list
     * row. May be set to null by updataServiceData.
     */
    private HashMap<String, ArrayList<ServiceObject>> saleServiceClerksMap = new HashMap<String, ArrayList<ServiceObject>>();
    /**
     * True only when a member was passed at creation; switches every price to the member rules in
     * refreshView and the adapter.
     */
    private boolean isVipPay = false;
    /**
     * Read for Discount and ServiceDiscount only when isVipPay is true, which keeps it non-null on
     * those paths.
     */
    private MemberObject chooseMember;
    /**
     * Toggled by cameraPause and cameraResume; while false, handleDecode drops every scan without
     * a beep or lookup.
     */
    private boolean isForeground = true;
    /**
     * Candidates from the latest goods lookup, replaced by a new list on each successful reply.
     */
    private ArrayList<GoodsDetailObject> mGoods = new ArrayList<GoodsDetailObject>();
    /**
     * MemberId from the popup, kept so the confirm button and the later detail reply refer to the
     * same member.
     */
    private int memberId;
    /**
     * Collects Discount and ServiceDiscount from the QR-code lookup; the full member detail later
     * replaces it but copies these two back.
     */
    private MemberObject memberObject = new MemberObject();

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Puts the two maps and the member into the arguments under the keys onCreateView reads back;
     * any of them may be null.
     */
    public static ScanningWayOfSalesFragment newInstance(HashMap<String, Goods> map, HashMap<String, ServiceObject> map_service,MemberObject memberObject) {
        ScanningWayOfSalesFragment fragment = new ScanningWayOfSalesFragment();
        Bundle data = new Bundle();
        data.putSerializable("goodsmap", map);
        data.putSerializable("servicemap", map_service);
        data.putSerializable("CHOOSE_MEBER",memberObject);
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewRoot = inflater.inflate(R.layout.activity_scanning_way_of_sales, container, false);

        // Argument maps replace the empty defaults only when present, so saleGoodsMap and
        // serviceMap stay non-null through onCreateView.
        if (getArguments() != null) {
            HashMap<String, Goods> goodsArg = (HashMap<String, Goods>) getArguments().getSerializable("goodsmap");
            if (goodsArg != null) {
                saleGoodsMap = goodsArg;
            }
            HashMap<String, ServiceObject> serviceArg = (HashMap<String, ServiceObject>) getArguments().getSerializable("servicemap");
            if (serviceArg != null) {
                serviceMap = serviceArg;
            }
            // Read under the same "CHOOSE_MEBER" key that newInstance writes.
            chooseMember = (MemberObject) getArguments().get("CHOOSE_MEBER");
            isVipPay = chooseMember != null ? true : false;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWitdh = displayMetrics.widthPixels;
        // Keeps the display on while the scanner is shown.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        formatBrand = getResources().getString(R.string.brand);
        initView();
        scanPreview = (SurfaceView) viewRoot.findViewById(R.id.capture_preview);
        scanContainer = (RelativeLayout) viewRoot.findViewById(R.id.capture_container);
        scanCropView = (RelativeLayout) viewRoot.findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) viewRoot.findViewById(R.id.capture_scan_line);
        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity());
        // Moves the scan line from the top of its parent down to 90% of the parent's height in 4.5
        // seconds, restarting from the top forever.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.90f);
        mAnimation.setDuration(4500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(mAnimation);

        // Both this cast and the one in initView throw ClassCastException unless the host is a
        // CheckoutCounterActivity.
        activity = (CheckoutCounterActivity) getActivity();
        // The list is built before the view is returned, so items passed in the arguments show on
        // first display.
        getAllDatas();
        refreshView(allDatas);
        return viewRoot;
    }

    /**
     * Rebuilds allDatas from scratch on every call, so it always mirrors the current goods map,
     * service map and clerk lists. Goods are keyed by "g" plus their GoodsId string. A service
     * without a clerk list is stored once under "s" plus its own key.
     */
    private void getAllDatas() {
        allDatas.clear();
        if (saleGoodsMap != null && saleGoodsMap.size() > 0) {
            for (Map.Entry entry : saleGoodsMap.entrySet()) {
                BaseObject tmp = (Goods) entry.getValue();
                String key = entry.getKey().toString();
                allDatas.put("g" + key, tmp);
            }
        }
        if (serviceMap != null && serviceMap.size() > 0) {
            for (Map.Entry entry : serviceMap.entrySet()) {
                BaseObject tmp = (ServiceObject) entry.getValue();
                String servicekey = entry.getKey().toString();
                ArrayList<ServiceObject> clerks = saleServiceClerksMap != null ? saleServiceClerksMap.get(servicekey) : null;
                if (clerks != null) {
                    for (int i = 0; i < clerks.size(); i++) {
                        ServiceObject object = new ServiceObject();
                        object.wholeName = ((ServiceObject) tmp).wholeName;
                        object.ModifyPrice = ((ServiceObject) tmp).ModifyPrice;
                        object.SupportVip = ((ServiceObject) tmp).SupportVip;
                        object.VipPrice = ((ServiceObject) tmp).VipPrice;
                        object.SupportDiscount = ((ServiceObject) tmp).SupportDiscount;
                        object.Price = ((ServiceObject) tmp).Price;
                        object.Id = ((ServiceObject) tmp).Id;
                        object.ClerkName = clerks.get(i).ClerkName;
                        object.ClerkId = clerks.get(i).ClerkId;
                        object.Num = clerks.get(i).Num;
                        // Services with a clerk list become one row per clerk, keyed by "s", the
                        // service id, "_" and the clerk index: service "12" with two clerks gives
                        // keys "s12_0" and "s12_1". Each row takes the shared fields from the
                        // service and Num, ClerkId and ClerkName from its clerk entry.
                        allDatas.put("s" + servicekey + "_" + i, object);
                    }
                } else {
                    allDatas.put("s" + servicekey, tmp);
                }
            }
        }
    }

    /**
     * Must run before any refreshView call, because it assigns mListView, the empty-state views
     * and mAdapter, which refreshView uses.
     */
    private void initView() {
        app = ((BaseFragmentActivity) getActivity()).getApp();
        mListView = (ListView) viewRoot.findViewById(R.id.listview);
        noData = (TextView) viewRoot.findViewById(R.id.noData);
        noDataTextView = (TextView) viewRoot.findViewById(R.id.noData_text);
        // The adapter keeps the datas reference, which is why refreshView mutates datas instead of
        // replacing it.
        mAdapter = new GoodsListAdapter(getActivity(), datas, R.layout.goods_sales_item);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Takes the caller's map as the new source and rebuilds the list from it.
     */
    public void updataGoodsData(HashMap<String, Goods> map) {
        saleGoodsMap = map;
        getAllDatas();
        refreshView(allDatas);
    }

    /**
     * A null clerksMap makes getAllDatas show each service as one row with no clerk split.
     */
    public void updataServiceData(HashMap<String, ServiceObject> map, HashMap<String, ArrayList<ServiceObject>> clerksMap) {
        serviceMap = map;
        saleServiceClerksMap = clerksMap;
        getAllDatas();
        refreshView(allDatas);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CameraManager on every resume, since onPause closes the previous driver.
        cameraManager = new CameraManager(getActivity().getApplication());
        // Cleared so initCamera builds a fresh SalesActivityHandler bound to the new camera
        // manager.
        handler = null;
        if (isHasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(scanPreview.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            scanPreview.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }
    /**
     * Only flips isForeground; the camera and preview keep running and scans are just ignored
     * while paused this way.
     */
    public void cameraResume() {
        isForeground = true;
    }
    @Override
    public void onPause() {
        Log.i(ScanningWayOfSalesFragment.class.getSimpleName(), "onPause");
        // quitSynchronously runs first, then the reference is cleared, so restartPreviewAfterDelay
        // and getHandler see null while paused.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        // Releases the camera so the next onResume can open it again.
        cameraManager.closeDriver();
        // With a live surface the callback stays installed, so surfaceDestroyed can still clear
        // isHasSurface.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }
    /**
     * Counterpart of cameraResume; nothing else in the camera lifecycle changes.
     */
    public void cameraPause() {
        isForeground = false;
    }
    @Override
    public void onDestroy() {
        Log.i(ScanningWayOfSalesFragment.class.getSimpleName(), "onDestroy");
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG,
                    "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag makes a repeated surfaceCreated call a no-op, so the driver is opened once per
        // surface.
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume installs the callback and waits for a new surface instead
        // of using the old holder.
        isHasSurface = false;
    }

    /**
     * A valid barcode has been found, so give an indication of success and
     * look up the scanned code.
     *
     * @param rawResult The contents of the barcode.
     * @param bundle    receives the crop size and the decoded text
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        // Checked first, so a paused scan changes no state, plays no sound and sends no request.
        if (!isForeground) {
            return;
        }
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        // mCropRect is set by initCrop during initCamera; the crop size and text go into the
        // caller's bundle, and the lookup uses only the text.
        bundle.putInt("width", mCropRect.width());
        bundle.putInt("height", mCropRect.height());
        bundle.putString("result", rawResult.getText());
        getScannResult(rawResult.getText());
    }

    /**
     * Opens the driver, creates the handler if needed and computes the crop rectangle, in that
     * order. initCrop reads the camera resolution, so it must come after openDriver. An
     * IOException or RuntimeException shows the error dialog, which closes the activity.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Already open means an earlier call finished; returning keeps the existing handler and
        // crop rectangle.
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new SalesActivityHandler(this, cameraManager,
                        SalesActivityHandler.ALL_MODE);
            }

            initCrop();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }



    /**
     * The positive button and cancelling the dialog both finish the hosting activity, so the
     * scanner screen does not stay up without a camera.
     */
    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(com.umeng.umzid.R.string.app_name));
        builder.setMessage("相机打开出错，请重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    /**
     * Posts restart_preview to the handler after the delay; does nothing while paused, when
     * handler is null.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    public Rect getCropRect() {
        return mCropRect;
    }

    /**
     * 初始化截取的矩形区域
     */
    private void initCrop() {
        // The resolution's y becomes the width and its x the height, so the crop is computed with
        // the camera axes exchanged.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // getLocationInWindow counts from the top of the window, so the status bar height is
        // subtracted to measure from below it.
        int cropTop = location[1] - getStatusBarHeight();
        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();
        /** 获取布局容器的宽高 */
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();
        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;
        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;
        /** 生成最终的截取的矩形 */
        mCropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Reads the status bar dimension through reflection on the platform's internal resource class;
     * any failure is printed and 0 is returned, so the crop top is then left unadjusted.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * One match is added straight to the sale; several open a selection screen with request code
     * 7; an empty list does nothing.
     */
    private void startSelectActivity() {

        if (mGoods.size() == 1) {
            goodsDetailToGoodsObj(mGoods.get(0));
        }

        if (mGoods.size() > 1) {
            QueryResultActivity.startActivityPhp(getActivity(), mGoods, 7);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection screen returns the chosen Goods under "goods", which is then added exactly
        // like a direct scan.
        if (resultCode == Activity.RESULT_OK && requestCode == 7) {
            Goods goods = (Goods) data.getExtras().get("goods");
            addGoods(goods);
        }
        // Edited goods come back under "goodsmap"; each entry replaces its existing row through
        // updateExistData, which rebuilds the list once per entry.
        if (resultCode == SalesGoodsDetailActivity.GOODS_DETAIL_MODIFY) {
            Bundle bundle = data.getExtras();
            HashMap<String, Goods> map = (HashMap<String, Goods>) bundle.get("goodsmap");
            for (Map.Entry entry : map.entrySet()) {
                updateExistData(0, (BaseObject) entry.getValue());
            }

        } else if (resultCode == SaleServiceDetailActivity.SERVICE_DETAIL_MODIFY) {
            Bundle bundle = data.getExtras();
            HashMap<String, ServiceObject> map = (HashMap<String, ServiceObject>) bundle.get("servicemap");
            for (Map.Entry entry : map.entrySet()) {
                updateExistData(1, (BaseObject) entry.getValue());
            }
        }
    }

    /**
     * Copies the lookup fields into a new Goods; its quantity is then raised by one in addGoods.
     */
    private void goodsDetailToGoodsObj(GoodsDetailObject object) {
        if (object != null) {
            Goods goods = new Goods();
            goods.GoodsStock = object.GoodsStock;
            goods.GoodsPrice = (float) object.GoodsSalePrice;
            goods.GoodsId = object.GoodsId;
            goods.GoodsImg = object.GoodsImg;
            goods.GoodsTitle = object.GoodsTitle;
            goods.subCategoryId = object.GoodsSubCategoryId;
            goods.SupportDiscount = object.SupportDiscount;
            goods.SupportVip = object.SupportVip;
            goods.VipPrice = object.VipPrice;
            goods.GoodsPrice = object.GoodsSalePrice;
            goods.subCategoryId = object.GoodsSubCategoryId;

            addGoods(goods);
        }
    }
    /**
     * wholeName joins first category, second category and name with single spaces: "A", "B" and
     * "C" give "A B C".
     */
    public void serviceDetailToServiceObj(ServiceDetailObject object) {
        if (object != null) {
            ServiceObject service = new ServiceObject();
            service.Name = object.Name;
            service.Id = object.Id;
            service.CategoryId = object.FirstCategoryId;
            service.Price = object.Price;
            service.SupportVip = object.SupportVip;
            service.SupportDiscount = object.SupportDiscount;
            service.wholeName = object.FirstCategoryName + " "+object.SecondCategoryName +" "+object.Name;
            service.VipPrice = object.VipPrice;
            addService(service);
        }
    }
    /**
     * Stores the member id for the confirm button, fills the popup's three texts and shows it
     * centred at four fifths of the screen width. Confirm starts the full member fetch and closes
     * the popup; tapping the popup view also closes it. The popup is focusable and closes on an
     * outside touch.
     */
    private void showMemberDetail(MemberDetailObject memberDetailObject) {
        memberId = memberDetailObject.MemberId;
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_member_information, null);
        TextView name = (TextView) popView.findViewById(com.xiaoneng.xnchatui.R.id.name);
        TextView price = (TextView) popView.findViewById(com.zalnelia.petlifehouse.pay.R.id.price);
        TextView level = (TextView) popView.findViewById(R.id.level);
        TextView ok = (TextView) popView.findViewById(R.id.ok);
        TextView cancel = (TextView) popView.findViewById(com.xiaoneng.xnchatui.R.id.cancel);
        name.setText("会员姓名: " + memberDetailObject.Name);
        price.setText("会员卡余额: " + memberDetailObject.Balance);
        level.setText("会员级别: " + memberDetailObject.LevelName);

        final PopupWindow popupWindow = new PopupWindow(popView, 4 * (screenWitdh / 5), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setWindowBackground(1f);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMemberDetail(memberId);
                popupWindow.dismiss();
            }
        });
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowBackground(1f);
            }
        });
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the alpha of the whole activity window; both callers pass 1f.
     */
    private void setWindowBackground(float alpha) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // FLAG_KEEP_SCREEN_ON is added to the window's other flags, which are kept.
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Type 0 handles goods and type 1 services. Only an id already in the map is replaced; an
     * unknown id is ignored, yet the map is still pushed and the list rebuilt. With an empty map
     * nothing is pushed or rebuilt.
     */
    private void updateExistData(int type, BaseObject baseObject) {
        if (type == 0) {
            Goods goods = (Goods) baseObject;
            if (saleGoodsMap.size() > 0) {
                if (saleGoodsMap.containsKey(String.valueOf(goods.GoodsId))) {
                    saleGoodsMap.put(String.valueOf(goods.GoodsId), goods);
                }
                activity.updataGoodsData(saleGoodsMap);
                getAllDatas();
                refreshView(allDatas);
            }
        } else if (type == 1) {
            ServiceObject object = (ServiceObject) baseObject;
            if (serviceMap.size() > 0) {
                if (serviceMap.containsKey(String.valueOf(object.Id))) {
                    serviceMap.put(String.valueOf(object.Id), object);
                }
                // Passes null for the clerk lists; this fragment's own saleServiceClerksMap is not
                // changed by this call.
                activity.updataServiceData(serviceMap, null);
                getAllDatas();
                refreshView(allDatas);
            }
        }
    }

    /**
     * A known id raises the stored object's GoodsNumDouble by one, and the passed object is used
     * only for its id; an unknown id stores the passed object with its own count raised by one.
     * The empty-map branch gives the same result as an unknown id. Scanning a goods already at 1
     * leaves it at 2.
     */
    public void addGoods(Goods goods) {
        if (saleGoodsMap.size() > 0) {
            if (saleGoodsMap.containsKey(String.valueOf(goods.GoodsId))) {
                Goods goods_tmp = saleGoodsMap.get(String.valueOf(goods.GoodsId));
                goods_tmp.GoodsNumDouble = goods_tmp.GoodsNumDouble + 1;
                saleGoodsMap.put(String.valueOf(goods.GoodsId), goods_tmp);
            } else {
                goods.GoodsNumDouble = goods.GoodsNumDouble + 1;
                saleGoodsMap.put(String.valueOf(goods.GoodsId), goods);
            }
        } else {
            goods.GoodsNumDouble = goods.GoodsNumDouble + 1;
            saleGoodsMap.put(String.valueOf(goods.GoodsId), goods);
        }
        // The activity receives the map before the local rebuild, so both see the same counts.
        activity.updataGoodsData(saleGoodsMap);
        getAllDatas();
        refreshView(allDatas);
    }

    /**
     * Same counting as addGoods, applied to Num and keyed by String.valueOf(Id).
     */
    private void addService(ServiceObject object) {
        if (serviceMap.size() > 0) {
            if (serviceMap.containsKey(String.valueOf(object.Id))) {
                ServiceObject service_tmp = serviceMap.get(String.valueOf(object.Id));
                service_tmp.Num = service_tmp.Num + 1;
                serviceMap.put(String.valueOf(object.Id), service_tmp);
            } else {
                object.Num = object.Num + 1;
                serviceMap.put(String.valueOf(object.Id), object);
            }
        } else {
            object.Num = object.Num + 1;
            serviceMap.put(String.valueOf(object.Id), object);
        }

        // Null clerk lists go to the activity; the local saleServiceClerksMap stays as it was.
        activity.updataServiceData(serviceMap, null);
        getAllDatas();
        refreshView(allDatas);
    }


    /**
     * Resets the totals and datas, then walks allDatas. Rows with a zero count are left out of the
     * list, and they add 0 to both totals. Each row's unit price follows the same rule here and in
     * the adapter: ModifyPrice above 0 wins; otherwise, with a member, VipPrice when SupportVip is
     * 1, a percentage of the base price when SupportDiscount is 1, and the base price otherwise.
     * Without a member the base price is used.
     */
    private void refreshView(HashMap<String, ?> allDatas) {
        totalPriceValue = 0.0;
        totalNumber = 0;
        datas.clear();
        if (allDatas != null && allDatas.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.GONE);
            for (Map.Entry<String, ?> entry : allDatas.entrySet()) {
                BaseObject tmp = (BaseObject) entry.getValue();
                if (tmp instanceof Goods) {
                    Goods goods = (Goods) tmp;
                    if (goods.GoodsNumDouble != 0) {
                        datas.add((T) tmp);
                    }
                    double goodPrice = 0.0;
                    if (goods.ModifyPrice > 0) {
                        goodPrice = goods.ModifyPrice;
                    } else if (isVipPay) {//会员卡支付
                        if (goods.SupportVip == 1) {
                            goodPrice = goods.VipPrice;
                        } else if (goods.SupportDiscount == 1) {
                            // Discount is a percentage of GoodsPrice: price 80 with Discount 85
                            // gives 80 * 85 / 100 = 68. Discount 0 leaves the full price. The
                            // discount passes through Util.subZeroAndDot and Integer.parseInt, so
                            // only whole-number text is accepted.
                            goodPrice = chooseMember.Discount == 0 ? goods.GoodsPrice : goods.GoodsPrice * (Integer.parseInt(Util.subZeroAndDot(String.valueOf(chooseMember.Discount)))/100d);
                        } else {
                            goodPrice = goods.GoodsPrice;
                        }
                    } else {
                        goodPrice = goods.GoodsPrice;
                    }
                    // The price uses the full double quantity, while totalNumber truncates it to
                    // an int: 2.5 units count as 2 items.
                    totalPriceValue += goodPrice * goods.GoodsNumDouble;
                    totalNumber += (int) goods.GoodsNumDouble;
                } else if (tmp instanceof ServiceObject) {
                    ServiceObject service = (ServiceObject) tmp;
                    if (service.Num != 0) {
                        datas.add((T) tmp);
                    }
                    double goodPrice = 0.0;
                    if (service.ModifyPrice > 0) {
                        goodPrice = service.ModifyPrice;
                    } else if (isVipPay) {//会员卡支付
                        if (service.SupportVip == 1) {
                            goodPrice = service.VipPrice;
                        } else if (service.SupportDiscount == 1) {
                            // The zero test and the multiplier both read ServiceDiscount:
                            // ServiceDiscount 90 on Price 50 gives 45, and a ServiceDiscount of 0
                            // leaves the full price. This also runs only when isVipPay is
                            // true, which implies chooseMember is non-null.
                            goodPrice = chooseMember.ServiceDiscount == 0 ? service.Price : service.Price * (Integer.parseInt(Util.subZeroAndDot(String.valueOf(chooseMember.ServiceDiscount)))/100d);
                        } else {
                            goodPrice = service.Price;
                        }
                    } else {
                        goodPrice = service.Price;
                    }
                    totalPriceValue += (goodPrice) * (service.Num);
                    totalNumber += (service.Num);
                }
            }
            // Runs only when allDatas has entries, after both totals are final.
            code_validate();
        } else {
            // Empty source: the empty-state views replace the list, and the totals stay zero.
            noData.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            totalNumber = 0;
            totalPriceValue = 0.0;
        }
        // Runs on both branches, so the adapter also sees the cleared list.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Sends merchant ids, token, operator id and the code to the version "2_0" goods endpoint; the
     * reply goes to ResultCallBackListener. An empty code only shows a toast and sends nothing.
     */
    private void getGoodsDetailByCode(String code) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("MerchantId", app.user.MerchantId);
        params.put("Auth-Token", app.user.Token);
        params.put("OperatorId", app.user.OperatorId);
        if (!TextUtils.isEmpty(code)) {
            params.put("Code", code);
            String url = NetworkService.getVersionUrl("GetGoodsDetailByCode", "2_0");
            NetworkService.getInstance(getActivity());
            HashMap<String, String> map = NetworkService.getScanCodeParams(params, url);
            NetworkRequestImpl.getInstance(getActivity()).getScannerCode(map, new ResultCallBackListener(), url);
        } else {
            ShowToast("二维码不能为空");
        }
    }

    /**
     * Same pattern for services, but through NetworkService.getURL without a version and with no
     * OperatorId; the reply goes to ServiceResultCallBackListener.
     */
    private void getServiceDetailByCode(String code) {
        HashMap<String, Object> paramsmap = new HashMap<String, Object>();
        paramsmap.put("VetMerchantId", app.user.VetMerchantId);
        paramsmap.put("MerchantId", app.user.MerchantId);
        paramsmap.put("Auth-Token", app.user.Token);
        if (!TextUtils.isEmpty(code)) {
            paramsmap.put("Code", code);
            String url = NetworkService.getURL("GetServiceDetailByCode");
            HashMap<String, String> params = NetworkService.getServiceScanCodeParams(paramsmap, url);
            NetworkRequestImpl.getInstance(getActivity()).getScannerCode(params, new ServiceResultCallBackListener(), url);
        } else {
            ShowToast("二维码不能为空");
        }

    }

    /**
     * Looks up a member by QR code on the version "2_0" endpoint; the reply goes to
     * MemberResultCallBackListener, which opens the popup.
     */
    private void getMemberDetailByCode(String code) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("MerchantId", app.user.MerchantId);
        params.put("OperatorId", app.user.OperatorId);
        params.put("Auth-Token", app.user.Token);
        if (!TextUtils.isEmpty(code)) {
            params.put("Code", code);
            String url = NetworkService.getVersionUrl("GetMemberDetailByQrcode", "2_0");
            HashMap<String, String> map = NetworkService.getSettleMemberAccountsParams(params, url);
            NetworkRequestImpl.getInstance(getActivity()).getScannerCode(map, new MemberResultCallBackListener(), url);
        } else {
            ShowToast("二维码不能为空");
        }
    }

    /**
     * Fetches the full member by id, with no code check; the reply goes to
     * MemberDetailResultCallBackListener.
     */
    private void getMemberDetail(int id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("MerchantId", app.user.MerchantId);
        params.put("OperatorId", app.user.OperatorId);
        params.put("Auth-Token", app.user.Token);
        params.put("MemberId", id);
        String url = NetworkService.getVersionUrl("GetMemberDetail", "2_0");
        HashMap<String, String> map = NetworkService.getSettleMemberAccountsParams(params, url);
        NetworkRequestImpl.getInstance(getActivity()).getScannerCode(map, new MemberDetailResultCallBackListener(), url);
    }

    /**
     * VetMerchantId -1 stands for no logged-in user; such scans only show a toast. The tests run
     * in order: "service123" goes to the service lookup, any other text of exactly 18 characters
     * to the member lookup, and everything else, such as a 13-digit barcode, to the goods lookup.
     * An 18-character text starting with "service" therefore goes to the service lookup.
     */
    private void getScannResult(String result) {
        if (app.user.VetMerchantId == -1) {
            ShowToast("请登录");
            return;
        }
        if (result.startsWith("service")) {
            getServiceDetailByCode(result);
        } else if (result.length() == 18) {
            getMemberDetailByCode(result);
        } else {
            getGoodsDetailByCode(result);
        }
    }

    /**
     * Binds each row from datas. Goods show their image, title, count and optional brand; services
     * show a default image, the full name, count and clerk. Each row gets a click listener that
     * opens its detail screen and a long-click listener that offers removal.
     */
    class GoodsListAdapter extends CommonAdapter<T> {

        public GoodsListAdapter(Context mContext, List<T> mDatas, int layoutId) {
            super(mContext, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, T baseObject) {
            // A null row is left as the recycled view had it, with no listeners rebound.
            if (baseObject == null) {
                return;
            }

            ImageView imageView = (ImageView) holder.getView(R.id.goods_icon);
            TextView name = (TextView) holder.getView(R.id.goods_name);
            TextView price = (TextView) holder.getView(R.id.goods_price);
            TextView number = (TextView) holder.getView(R.id.goods_num);
            TextView clerk = (TextView) holder.getView(R.id.tv_clerk);
            if (baseObject instanceof Goods) {
                Goods goods = (Goods) baseObject;
                Util.LoadImg(getActivity(), goods.GoodsImg, imageView);
                name.setText(goods.GoodsTitle);
                // String.valueOf on the double count, so 2 units show as "x2.0".
                number.setText("x" + String.valueOf(goods.GoodsNumDouble));
                // The clerk view doubles as the brand label for goods; INVISIBLE keeps its space,
                // and it becomes visible only when a brand is present.
                clerk.setVisibility(View.INVISIBLE);
                if (goods.GoodsBrand != null && goods.GoodsBrand.length() > 0) {
                    clerk.setText(String.format(formatBrand, goods.GoodsBrand));
                    clerk.setVisibility(View.VISIBLE);
                }
                // Same price rule as refreshView; the two copies must be changed together, or the
                // row prices will not add up to the total.
                double goodPrice = 0.0;
                if (goods.ModifyPrice > 0) {
                    goodPrice = goods.ModifyPrice;
                } else if (isVipPay) {//会员卡支付
                    if (goods.SupportVip == 1) {
                        goodPrice = goods.VipPrice;
                    } else if (goods.SupportDiscount == 1) {
                        goodPrice = chooseMember.Discount == 0 ? goods.GoodsPrice : goods.GoodsPrice * (Integer.parseInt(Util.subZeroAndDot(String.valueOf(chooseMember.Discount)))/100d);
                    } else {
                        goodPrice = goods.GoodsPrice;
                    }
                } else {
                    goodPrice = goods.GoodsPrice;
                }
                // Formats the unit price through the goods_price string and renders it as HTML.
                price.setText(Html.fromHtml(getString(R.string.goods_price,goodPrice)));
            } else if (baseObject instanceof ServiceObject) {
                ServiceObject service = (ServiceObject) baseObject;
                imageView.setImageResource(R.drawable.list_default);
                name.setText(service.wholeName);
                number.setText("x" + String.valueOf(service.Num));
                clerk.setText(service.ClerkName);
                clerk.setVisibility(View.VISIBLE);
                double goodPrice = 0.0;
                if (service.ModifyPrice > 0) {
                    goodPrice = service.ModifyPrice;
                } else if (isVipPay) {//会员卡支付
                    if (service.SupportVip == 1) {
                        goodPrice = service.VipPrice;
                    } else if (service.SupportDiscount == 1) {
                        goodPrice = chooseMember.ServiceDiscount == 0 ? service.Price : service.Price * (Integer.parseInt(Util.subZeroAndDot(String.valueOf(chooseMember.ServiceDiscount)))/100d);
                    } else {
                        goodPrice = service.Price;
                    }
                } else {
                    goodPrice = service.Price;
                }
                price.setText(Html.fromHtml(getString(R.string.goods_price,goodPrice)));
            }
            // Listeners are set again on every bind because rows are recycled; the long-click
            // keeps the position the row had at bind time.
            holder.getConvertView().setOnClickListener(new ItemViewClickListener(baseObject));
            holder.getConvertView().setOnLongClickListener(new ItemLongClickListener(holder.getPosition()));
        }

        /**
         * For goods, the count is set to 0 and the map is pushed to the activity before the entry
         * is removed, so the activity sees the zero. For services, one clerk or none sets Num to
         * 0. With more clerks, only the first entry with the row's ClerkId is removed and Num
         * drops by one: three clerks become two and Num goes from 3 to 2. The service entry is
         * removed once Num reaches 0. getAllDatas then rebuilds the list from the maps.
         */
        private void showDeleteDialog(final int position) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("是否移除该项?");
            builder.setPositiveButton("移除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (datas.get(position) instanceof Goods) {
                        String itemkey = String.valueOf(((Goods) datas.get(position)).GoodsId);
                        if (saleGoodsMap != null && saleGoodsMap.containsKey(itemkey)) {
                            Goods goods_tmp = saleGoodsMap.get(itemkey);
                            goods_tmp.GoodsNumDouble = 0;
                            activity.updataGoodsData(saleGoodsMap);
                            saleGoodsMap.remove(itemkey);
                        }
                        if (allDatas.containsKey(String.valueOf(((Goods) datas.get(position)).GoodsId))) {
                            allDatas.remove(String.valueOf(((Goods) datas.get(position)).GoodsId));
                        }
                    } else if (datas.get(position) instanceof ServiceObject) {
                        String itemkey = String.valueOf(((ServiceObject) datas.get(position)).Id);
                        ServiceObject service = (ServiceObject) datas.get(position);
                        if (serviceMap != null && serviceMap.containsKey(itemkey)) {
                            if (saleServiceClerksMap == null || saleServiceClerksMap.get(itemkey) == null || saleServiceClerksMap.get(itemkey).size() <= 1) {
                                serviceMap.get(itemkey).Num = 0;
                            } else {
                                ArrayList<ServiceObject> list = saleServiceClerksMap.get(itemkey);
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).ClerkId == service.ClerkId) {
                                        list.remove(i);
                                        break;
                                    }
                                }
                                serviceMap.get(itemkey).Num--;
                            }
                            // The updated clerk lists go to the activity along with the map,
                            // before a zero-count service is removed.
                            activity.updataServiceData(serviceMap, saleServiceClerksMap);
                            if (serviceMap.get(itemkey).Num == 0) {
                                serviceMap.remove(itemkey);
                            }
                        }
                    }
                    getAllDatas();
                    refreshView(allDatas);
                }
            });
            builder.setNegativeButton("取消", null);
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.show();
        }

        /**
         * Holds the row position captured at bind time and hands it to showDeleteDialog.
         */
        class ItemLongClickListener implements View.OnLongClickListener {

            int position;

            public ItemLongClickListener(int position) {
                this.position = position;
            }

            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(position);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        }

        /**
         * Serializes the row into a detail screen started for a result; edits come back through
         * onActivityResult, told apart by resultCode.
         */
        class ItemViewClickListener implements View.OnClickListener {
            T data;

            public ItemViewClickListener(T data) {
                this.data = data;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (data instanceof Goods) {
                    bundle.putSerializable("goods", data);
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), SalesGoodsDetailActivity.class);
                    startActivityForResult(intent,SALE_GOODS_DETAIL);
                } else if (data instanceof ServiceObject) {
                    bundle.putSerializable("service", data);
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), SaleServiceDetailActivity.class);
                    startActivityForResult(intent,SALE_GOODS_DETAIL);
                }
            }
        }
    }

    /**
     * Handles the goods lookup reply. Replies after the fragment is detached are dropped.
     * ResponseStatus 0 means success; a missing status reads as -1 and shows ResponseMsg. A bad
     * array element is printed and skipped.
     */
    class ResultCallBackListener implements com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener<JSONObject> {

        @Override
        public void success(JSONObject data) {
            if (data == null || !isAdded()) {
                return;
            }
            int status = data.optInt("ResponseStatus", -1);
            if (status == 0) {
                JSONArray arr = data.optJSONArray("ResponseData");
                if (arr != null) {
                    // Each reply starts a new list, so candidates from earlier scans never mix in.
                    mGoods = new ArrayList<GoodsDetailObject>();
                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            // Runs once per array element, before that element is parsed.
                            cash_scan_goods();
                            GoodsDetailObject goodsDetailObj = GoodsDetailObject.jsonToSelf(arr.getJSONObject(i));
                            mGoods.add(goodsDetailObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Called only when ResponseData is an array; a success without one changes
                    // nothing.
                    startSelectActivity();
                }
            } else {
                ShowToast(data.optString("ResponseMsg"));
            }
        }

        @Override
        public void fail(String error) {
            ShowToast(error);

        }
    }

    /**
     * Handles the service lookup reply, which holds one ResponseData object; it is converted and
     * added through serviceDetailToServiceObj.
     */
    class ServiceResultCallBackListener implements com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener<JSONObject> {

        @Override
        public void success(JSONObject data) {
            if (data == null || !isAdded()) {
                return;
            }
            int status = data.optInt("ResponseStatus", -1);
            if (status == 0) {
                JSONObject jsonObject = data.optJSONObject("ResponseData");
                if (jsonObject != null) {
                    if (jsonObject != null) {
                        ServiceDetailObject serviceDetailObject = ServiceDetailObject.jsonToSelf(jsonObject);
                        serviceDetailToServiceObj(serviceDetailObject);
                    }
                }
            } else {
                ShowToast(data.optString("ResponseMsg"));
            }
        }

        @Override
        public void fail(String error) {
            ShowToast(error);

        }
    }

    /**
     * Handles the member QR-code reply: keeps the two discounts in memberObject, then shows the
     * confirmation popup. Nothing is handed to the activity until the popup is confirmed.
     */
    class MemberResultCallBackListener implements com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener<JSONObject> {

        @Override
        public void success(JSONObject data) {
            if (data == null || !isAdded()) {
                return;
            }
            int status = data.optInt("ResponseStatus", -1);
            if (status == 0) {
                JSONObject jsonObject = data.optJSONObject("ResponseData");
                if (jsonObject != null) {
                    if (jsonObject != null) {
                        // Runs before the member data is parsed.
                        cash_scan_member();
                        MemberDetailObject memberDetail = com.zalnelia.pethousemanager.entities.MemberDetailObject.jsonToSelf(jsonObject);
                        memberObject.Discount = memberDetail.Discount;
                        memberObject.ServiceDiscount = memberDetail.ServiceDiscount;
                        showMemberDetail(memberDetail);
                    }
                }
            } else {
                ShowToast(data.optString("ResponseMsg"));
            }
        }

        @Override
        public void fail(String error) {
            ShowToast(error);

        }
    }

    /**
     * Handles the full member reply. It replaces memberObject with the parsed member but restores
     * the two discounts from the QR-code reply and the MemberId from the popup, then hands the
     * result to the activity. This fragment's own chooseMember and isVipPay are left unchanged.
     */
    class MemberDetailResultCallBackListener implements com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener<JSONObject> {

        @Override
        public void success(JSONObject data) {
            if (data == null || !isAdded()) {
                return;
            }
            int status = data.optInt("ResponseStatus", -1);
            if (status == 0) {
                JSONObject jsonObject = data.optJSONObject("ResponseData");
                if (jsonObject != null) {
                    if (jsonObject != null) {
                        // Saved first, because the next line replaces memberObject and would
                        // otherwise lose the discounts.
                        int discount = memberObject.Discount;
                        int serviceDiscount = memberObject.ServiceDiscount;
                        memberObject = MemberObject.jsonToSelf(jsonObject);
                        memberObject.Discount = discount;
                        memberObject.ServiceDiscount = serviceDiscount;
                        memberObject.MemberId = memberId;
                        activity.setChooseMember(memberObject);
                    }
                }
            } else {
                ShowToast(data.optString("ResponseMsg"));
            }
        }

        @Override
        public void fail(String error) {
            ShowToast(error);

        }
    }
}
