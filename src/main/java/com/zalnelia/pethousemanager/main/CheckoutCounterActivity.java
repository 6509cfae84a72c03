/*
 * Runs a shop checkout screen whose three ViewPager pages (scan, manual pick, services) share the
 * activity's goods map and service map. The page fragments hand edited maps back through
 * updataGoodsData and updataServiceData, and each such call recomputes the total price and item
 * count and refreshes the footer. Results from the member picker and other started screens replace
 * the maps or the chosen member, then getAllDatas and recaculateService reconcile the entries
 * through the merged map allDatas. The checkout button sends both maps, plus the member when one
 * is chosen, to SalesAccountsActivity. initView must run before any update call, because the
 * formatter, views and fragments are created there.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.zalnelia.pethousemanager.adapter.CheckFragmentPagerAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseFragmentActivity;
import com.zalnelia.pethousemanager.entities.BaseObject;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.ServiceDetailObject;
import com.zalnelia.pethousemanager.entities.ServiceObject;
import com.zalnelia.pethousemanager.fragment.ManualChoiceFragment;
import com.zalnelia.pethousemanager.fragment.ScanningWayOfSalesFragment;
import com.zalnelia.pethousemanager.fragment.ServiceChoiceFragment;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.pethousemanager.util.Util;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

/**
 * 收银台
 */
public class CheckoutCounterActivity<T extends BaseObject> extends
		BaseFragmentActivity implements OnClickListener {

	/**
	 * Public request code; onActivityResult forwards results with this code only to the scanning
	 * fragment.
	 */
	public static final int SELECT_SEPECIFICATION_DETAIL = 7;

	private ImageView back;

	private TextView title;

	private TextView attachTitle;

	private LinearLayout manaulContainer;

	private LinearLayout scanContainer;

	private LinearLayout serviceContainer;

	private ViewPager viewPager;

	private TextView totalPriceTextView;

	private TextView counterTextView;

	private ManualChoiceFragment manualChoiceFragment;

	private ScanningWayOfSalesFragment scanningWayOfSalesFragment;

	private ServiceChoiceFragment serviceChoiceFragment;

	private ArrayList<Fragment> fragments;

	private TextView scanTextView;

	private TextView serviceTextView;

	private TextView manualTextView;

	private ImageView scanImageView;

	private ImageView serviceImageView;

	private ImageView manualImageView;

	private int colorDefault;

	private int colorCheck;

	/**
	 * Kept in step with chooseMember by every setter shown: true exactly when a member is chosen,
	 * and it gates both member pricing in calculate and passing the member at checkout.
	 */
	private boolean isVipPay;

	/**
	 * Request codes 1 to 6 are distinct and are matched in onActivityResult to decide which
	 * fragments see a result and how recaculateService merges goods.
	 */
	private static final int MANUAL_REQUESTCODE = 1;

	private static final int SCANN_REQUESTCODE = 2;

	private static final int SALE_GOODS_DETAIL = 3;

	private static final int ADD_SERVICE_RESULT = 4;

	private static final int CODE_CHOOSE_MEMBER = 5;

	private static final int SALE_ACCOUNT_MSG = 6;

	DecimalFormat df;

	private List<T> datas = new ArrayList<T>();

	/**
	 * Goods and services merged under their map keys; rebuilt by getAllDatas, so its values are
	 * the same objects held in saleGoodsMap and serviceMap.
	 */
	HashMap<String, Object> allDatas = new HashMap<String, Object>();

	/**
	 * Goods in the cart, keyed by a string id; recaculateService re-puts existing entries under
	 * String.valueOf(GoodsId).
	 */
	private HashMap<String, Goods> saleGoodsMap = new HashMap<String, Goods>();

	private HashMap<String, ServiceObject> serviceMap = new HashMap<String, ServiceObject>();

	/**
	 * Clerk assignments per service key; only replaced when a caller passes a non-null map, so a
	 * null argument keeps the previous assignments.
	 */
	private HashMap<String, ArrayList<ServiceObject>> serviceClerkMap = new HashMap<String, ArrayList<ServiceObject>>();

	private MemberObject chooseMember = null;

	// 商品总计
	private double totalPrice = 0;

	// 商品总数
	private int totalNumber = 0;

	/**
	 * Goods passed in by the launching intent under "goods"; setAddGoods feeds it to the scanning
	 * fragment.
	 */
	public Goods mGoods;

	private ServiceDetailObject serviceDetailObject;

	private TextView backTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkout_counter);
		// Both extras may be absent, leaving the fields null, and setAddGoods then skips them.
		mGoods = (Goods) getIntent().getSerializableExtra("goods");
		serviceDetailObject = (ServiceDetailObject) getIntent()
				.getSerializableExtra("serviceDetailObject");
		initView();
	}

	/**
	 * Replaces the cart and recomputes totals with member rules when a member is chosen, or with
	 * calculate otherwise, then updates the footer and pushes the map to the manual page.
	 */
	public void updataGoodsData(HashMap<String, Goods> saleGoodsMap2) {
		saleGoodsMap = saleGoodsMap2;
		if (chooseMember != null) {
			staticSettleAccountsPriceAndNum(chooseMember, saleGoodsMap, serviceMap);
		} else {
			calculate();
		}
		totalPriceTextView.setText(df.format(totalPrice) + "元");
		counterTextView
				.setText(getString(R.string.total_number, totalNumber));
		manualChoiceFragment.updataGoodsData(saleGoodsMap);
	}

	/**
	 * Same flow as updataGoodsData for services; the refreshed maps go to the service page.
	 */
	public void updataServiceData(HashMap<String, ServiceObject> serviceMap2,
			HashMap<String, ArrayList<ServiceObject>> clerkMap) {
		serviceMap = serviceMap2;
		if (clerkMap != null) {
			serviceClerkMap = clerkMap;
		}
		if (chooseMember != null) {
			staticSettleAccountsPriceAndNum(chooseMember, saleGoodsMap, serviceMap);
		} else {
			calculate();
		}
		totalPriceTextView.setText(df.format(totalPrice) + "元");
		counterTextView
				.setText(getString(R.string.total_number, totalNumber));
		serviceChoiceFragment.updataServiceData(serviceMap, serviceClerkMap);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		// Two fixed decimals, e.g. 17.5 is shown as "17.50元".
		df = new DecimalFormat("#0.00");
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("收银台");

		attachTitle = (TextView) findViewById(R.id.attach_title);
		attachTitle.setText("选择会员");
		attachTitle.setOnClickListener(this);

		manaulContainer = (LinearLayout) findViewById(R.id.manual_container);
		manaulContainer.setOnClickListener(this);
		scanContainer = (LinearLayout) findViewById(R.id.scan_container);
		scanContainer.setOnClickListener(this);
		serviceContainer = (LinearLayout) findViewById(R.id.service_container);
		serviceContainer.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		totalPriceTextView = (TextView) findViewById(R.id.total_price);
		totalPriceTextView.setText(df.format(totalPrice) + "元");
		counterTextView = (TextView) findViewById(R.id.clearing_btn);
		counterTextView.setOnClickListener(this);
		fragments = new ArrayList<Fragment>();

		// Each fragment gets the same map objects at creation; later replacements of the fields
		// reach them only through the updata calls.
		scanningWayOfSalesFragment = ScanningWayOfSalesFragment.newInstance(
				saleGoodsMap, serviceMap, null);
		manualChoiceFragment = ManualChoiceFragment.newInstance(saleGoodsMap,
				serviceMap, null);
		serviceChoiceFragment = ServiceChoiceFragment.newInstance(saleGoodsMap,
				serviceMap, null);
		// Insertion order fixes the page indices used in onPageSelected and onClick: 0 scan, 1
		// manual, 2 service.
		fragments.add(scanningWayOfSalesFragment);
		fragments.add(manualChoiceFragment);
		fragments.add(serviceChoiceFragment);

		scanTextView = (TextView) findViewById(R.id.scan_text);
		serviceTextView = (TextView) findViewById(R.id.service_text);
		manualTextView = (TextView) findViewById(R.id.manual_text);

		scanImageView = (ImageView) findViewById(R.id.scan_image);
		serviceImageView = (ImageView) findViewById(R.id.service_image);
		manualImageView = (ImageView) findViewById(R.id.manual_image);

		colorDefault = Color.parseColor("#343841");
		colorCheck = getResources().getColor(R.color.text_color_ff);

		viewPager.setAdapter(new CheckFragmentPagerAdapter(
				getSupportFragmentManager(), fragments));
		// Keeps one page on each side alive, so neighbouring fragments are not torn down while
		// swiping.
		viewPager.setOffscreenPageLimit(1);
		viewPager.addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// All three tabs are reset to their default look first, so only the selected one
				// is highlighted afterwards.
				scanTextView.setTextColor(colorDefault);
				serviceTextView.setTextColor(colorDefault);
				manualTextView.setTextColor(colorDefault);
				scanImageView.setImageResource(R.drawable.check_scan_image_default);
				manualImageView.setImageResource(R.drawable.check_good_image_default);
				serviceImageView.setImageResource(R.drawable.check_service_image_default);
				switch (position) {
				case 0:
					// The camera runs only while the scan page is shown; leaving it for page 1 or
					// 2 pauses it.
					scanningWayOfSalesFragment.cameraResume();
					scanTextView.setTextColor(colorCheck);
					scanImageView.setImageResource(R.drawable.check_scan_image);
					// The scan page is refreshed from the activity's current maps each time it is
					// selected, since edits made on other pages arrive here first.
					scanningWayOfSalesFragment.updataGoodsData(saleGoodsMap);
					scanningWayOfSalesFragment.updataServiceData(serviceMap,
							serviceClerkMap);
					break;
				case 1:
					scanningWayOfSalesFragment.cameraPause();
					manualTextView.setTextColor(colorCheck);
					manualImageView
							.setImageResource(R.drawable.check_good_image);
					break;
				case 2:
					scanningWayOfSalesFragment.cameraPause();
					serviceTextView.setTextColor(colorCheck);
					serviceImageView
							.setImageResource(R.drawable.check_service_image);
					break;

				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// onPageSelected does not fire for the initial page, so the scan tab is highlighted by
		// hand.
		scanTextView.setTextColor(colorCheck);
		scanImageView.setImageResource(R.drawable.check_scan_image);
	}

	/**
	 * Adds the intent-supplied goods and service to the scanning page; it needs the fragment to
	 * exist, so it is only usable after initView.
	 */
	public void setAddGoods() {
		if (mGoods != null) {
			scanningWayOfSalesFragment.addGoods(mGoods);
		}
		if (serviceDetailObject != null) {
			scanningWayOfSalesFragment
					.serviceDetailToServiceObj(serviceDetailObject);
		}
	}

	@Override
	public void onClick(View v) {
		// 防止重复点击：暂时禁用，300ms 后恢复
		v.setEnabled(false);
		// The view is held weakly, so a finished activity's view is not kept alive just to be
		// re-enabled.
		TaskUtil.postOnUiThreadDelayed(new RestoreViewEnableTask(v), 300L);
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.manual_container:
			viewPager.setCurrentItem(1);
			break;
		case R.id.scan_container:
			viewPager.setCurrentItem(0);
			break;
		case R.id.service_container:
			viewPager.setCurrentItem(2);
			break;
		case R.id.attach_title:
			cash_index_member();
			Intent intent = new Intent();
			intent.setClass(this, MemberChooseListActivity.class);
			startActivityForResult(intent, CODE_CHOOSE_MEMBER);
			break;
		case R.id.clearing_btn:
			// Checkout is only allowed once at least one goods or service unit is counted.
			if (totalNumber > 0) {
				Intent accountsIntent = new Intent();
				accountsIntent.putExtra("SALE_GOODS_MAP", saleGoodsMap);
				accountsIntent.putExtra("SERVICE_GOODS_MAP", serviceMap);
				// The member is passed on only when member pricing is active.
				if (chooseMember != null && isVipPay == true) {
					accountsIntent.putExtra("CHOOSE_MEBER",
							chooseMember);
				}
				accountsIntent.setClass(this, SalesAccountsActivity.class);
				startActivityForResult(accountsIntent, SALE_ACCOUNT_MSG);
			} else {
				ShowToast("请先选择待结算商品");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, leaving maps and member unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case SELECT_SEPECIFICATION_DETAIL:
				scanningWayOfSalesFragment.onActivityResult(requestCode,
						resultCode, data);
				break;
			case SALE_GOODS_DETAIL:
			case ADD_SERVICE_RESULT:
			case SCANN_REQUESTCODE:
			case MANUAL_REQUESTCODE:
				// Request codes 1 to 4 are shown to the manual and service pages, then fall
				// through with no break into the shared merge branch below.
				manualChoiceFragment.onActivityResult(requestCode, resultCode, data);
				serviceChoiceFragment.onActivityResult(requestCode, resultCode, data);
			case CODE_CHOOSE_MEMBER:
			case SALE_ACCOUNT_MSG:

				if (requestCode == CODE_CHOOSE_MEMBER) {
					// No extras means the member was cleared, which resets the title to the prompt
					// text.
					if (data.getExtras() != null) {
						chooseMember = (MemberObject) data.getExtras().get(
								"CHOOSE_MEBER");
					} else {
						chooseMember = null;
					}
					if (chooseMember != null) {
						attachTitle.setText(chooseMember.Name);
						isVipPay = true;
					} else {
						chooseMember = null;
						isVipPay = false;
						attachTitle.setText("选择会员");
					}
					// The merged map is rebuilt from the current maps before reconciling, so
					// member-driven repricing sees every entry.
					getAllDatas();
					recaculateService(allDatas, requestCode);
					break;
				} else {
					if (data != null && data.getExtras() != null) {
						// Maps returned by the other screen replace the current ones; a missing
						// map becomes an empty one so later iteration does not meet null.
						serviceMap = (HashMap<String, ServiceObject>) data.getExtras().get(
								"servicemap");
						if (serviceMap == null) {
							serviceMap = new HashMap<String, ServiceObject>();
						}
						saleGoodsMap = (HashMap<String, Goods>) data.getExtras().get("goodsmap");
						if (saleGoodsMap == null) {
							saleGoodsMap = new HashMap<String, Goods>();
						}

						chooseMember = (MemberObject) data.getExtras().get(
								"CHOOSE_MEBER");

						if (chooseMember != null) {
							attachTitle.setText(chooseMember.Name);
							isVipPay = true;
						} else {
							chooseMember = null;
							isVipPay = false;
						}
						
					}
					// Totals and footer text are not recomputed in this method; that happens on
					// the next updata call or setChooseMember.
					getAllDatas();
					recaculateService(allDatas,requestCode);
					break;
				}
			default:
				break;
			}
		}
	}

	/**
	 * Public path for setting or clearing the member: updates the title and VIP flag, marks manual
	 * service prices as unset through recaculateService, then recomputes totals and refreshes the
	 * footer.
	 */
	public void setChooseMember(MemberObject memberObject) {
		chooseMember = memberObject;
		if (chooseMember != null) {
			attachTitle.setText(chooseMember.Name);
			isVipPay = true;
		} else {
			chooseMember = null;
			isVipPay = false;
		}
		getAllDatas();
		recaculateService(allDatas, CODE_CHOOSE_MEMBER);
		if (chooseMember != null) {
			staticSettleAccountsPriceAndNum(chooseMember, saleGoodsMap, serviceMap);
		} else {
			calculate();
		}
		totalPriceTextView.setText(df.format(totalPrice) + "元");
		counterTextView
				.setText(getString(R.string.total_number, totalNumber));
	}

	/**
	 * Partial sums filled by staticSettleAccountsPriceAndNum; their sum becomes totalPrice.
	 */
	double shouldPayForGoods;
	double shouldPayForService;
	
	/**
	 * 计算商品总价和总数
	 */
	private void staticSettleAccountsPriceAndNum(MemberObject choose, HashMap<String, Goods> goodsMap,HashMap<String, ServiceObject> serviceObjectMap){
		// Member-only pricing: with no member it leaves totals untouched, so callers use calculate
		// instead.
		if (choose == null ) {
			return;
		}
		shouldPayForGoods = 0.00;
		shouldPayForService =0.00;
		totalNumber = 0;
		Iterator<Entry<String, Goods>> gIterator = goodsMap.entrySet()
				.iterator();
		Goods goodsOfentity;
		Entry<String, Goods> entry;
		while(gIterator.hasNext()){
			entry = gIterator.next();
			goodsOfentity = entry.getValue();
			// Compound assignment narrows the sum to int, e.g. 2 + 1.5 gives 3, so fractional
			// quantities are truncated in the count.
			totalNumber += goodsOfentity.GoodsNumDouble;//商品数量
			// VIP price wins; otherwise the member discount applies as a percentage. Example:
			// VipPrice 30 for 2 units gives 60; a discountable 100 item with Discount 90 gives 90;
			// total 150. ModifyPrice is not consulted here, unlike calculate.
			if (goodsOfentity.SupportVip == 1) {
				shouldPayForGoods += goodsOfentity.VipPrice*goodsOfentity.GoodsNumDouble;
			} else {
				if (goodsOfentity.SupportDiscount == 1 && choose.Discount != 0) {
					shouldPayForGoods += goodsOfentity.GoodsPrice*goodsOfentity.GoodsNumDouble*choose.Discount/100;
				} else {
					shouldPayForGoods += goodsOfentity.GoodsPrice*goodsOfentity.GoodsNumDouble;
				}
			}
		}
		
		Iterator<Entry<String, ServiceObject>> sIterator = serviceObjectMap.entrySet()
				.iterator();
		ServiceObject serviceObject;
		Entry<String, ServiceObject> e;
		while(sIterator.hasNext()){
			e = sIterator.next();
			serviceObject = e.getValue();
			totalNumber += serviceObject.Num;
			if (serviceObject.SupportVip == 1) {
				shouldPayForService += serviceObject.VipPrice * serviceObject.Num;
			} else {
				// Services use the member's ServiceDiscount, a separate rate from the goods
				// Discount; zero means no discount.
				if (serviceObject.SupportDiscount == 1 && choose.ServiceDiscount != 0) {
					shouldPayForService += serviceObject.Price * serviceObject.Num * choose.ServiceDiscount / 100;
				} else {
					shouldPayForService += serviceObject.Price * serviceObject.Num;
				}
			}
		}
		
		totalPrice = shouldPayForService+shouldPayForGoods;
	}

	/**
	 * Clearing first means entries removed from either map do not linger; a goods key equal to a
	 * service key is overwritten by the service.
	 */
	private void getAllDatas() {
		allDatas.clear();
		if (saleGoodsMap != null && saleGoodsMap.size() > 0) {
			Iterator<Entry<String, Goods>> iterator = saleGoodsMap.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Entry<String, Goods> next = iterator.next();
				Object value = next.getValue();
				String key = next.getKey().toString();
				allDatas.put(key, value);
			}
		}
		if (serviceMap != null && serviceMap.size() > 0) {
			Iterator<Entry<String, ServiceObject>> iterator = serviceMap.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Entry<String, ServiceObject> next = iterator.next();
				Object value = next.getValue();
				String key = next.getKey().toString();
				allDatas.put(key, value);
			}
		}
	}

	/**
	 * Reconciles the merged entries back into the two maps according to the request code. For
	 * services, choosing a member sets ModifyPrice to -1 so calculate drops a manual price; other
	 * codes copy count, clerk and manual price. Entries whose count is zero are removed, others
	 * are stored under their id.
	 */
	private void recaculateService(HashMap<String, ? extends Object> entitys,
			int requestCode) {
		if (entitys == null || entitys.size() == 0) {
			return;
		}
		Iterator<?> iterator = entitys.entrySet().iterator();
		while (iterator.hasNext()) {
			// The wildcard map is iterated as raw entries; values are dispatched by runtime type
			// below.
			Entry<String, Object> next = (Entry<String, Object>) iterator.next();
			Object value = next.getValue();
			String key = next.getKey().toString();
			if (value instanceof ServiceObject) {
				ServiceObject newService = (ServiceObject) value;
				if (serviceMap != null) {
					if (serviceMap.containsKey(key)) {
						ServiceObject oldService = serviceMap.get(key);
						if (requestCode == CODE_CHOOSE_MEMBER) {
							newService.ModifyPrice = -1;
						} else {
							oldService.Num = newService.Num;
							oldService.ClerkName = newService.ClerkName;
							oldService.ClerkId = newService.ClerkId;
							oldService.ModifyPrice = newService.ModifyPrice;
						}
						if (oldService.Num == 0) {
							serviceMap.remove(key);
						} else {
							serviceMap.put(String.valueOf(newService.Id),
									newService);
						}
					} else {
						serviceMap.put(String.valueOf(newService.Id),
								newService);
					}
				} else {
					break;
				}
			} else if (value instanceof Goods) {
				if (saleGoodsMap != null) {
					Goods newGoods = (Goods) value;
					if (saleGoodsMap.containsKey(key)) {
						Goods oldGoods = saleGoodsMap.get(key);
						// Manual, scan and detail results keep the existing quantity; the detail
						// result also keeps price and manual price.
						if (requestCode == MANUAL_REQUESTCODE) {
							newGoods.GoodsNumDouble = oldGoods.GoodsNumDouble;
						} else if (requestCode == SCANN_REQUESTCODE) {
							newGoods.GoodsNumDouble = oldGoods.GoodsNumDouble;
						} else if (requestCode == SALE_GOODS_DETAIL) {
							newGoods.GoodsNumDouble = oldGoods.GoodsNumDouble;
							newGoods.GoodsPrice = oldGoods.GoodsPrice;
							newGoods.ModifyPrice = oldGoods.ModifyPrice;
						} else if (requestCode == CODE_CHOOSE_MEMBER) {
							// 选择会员，如果会员非VIP，则将ModifyPrice设为-1
							if (!isVipPay) {
								newGoods.ModifyPrice = -1;
							}
						}
						// A zero quantity removes the goods from the cart; otherwise it is stored
						// again under its GoodsId string.
						if (oldGoods.GoodsNumDouble == 0) {
							saleGoodsMap.remove(key);
						} else {
							saleGoodsMap.put(String.valueOf(oldGoods.GoodsId),
									oldGoods);
						}
					} else {
						// New goods are stored under their merged-map key, not under GoodsId.
						saleGoodsMap.put(key, newGoods);
					}
				} else {
					break;
				}
			}
		}
		// Rebuilt so allDatas matches the maps after removals and re-keying.
		getAllDatas();
	}

	/**
	 * Recomputes totals with or without a member. Per item: a positive ModifyPrice wins; else,
	 * when member pricing is on, VipPrice for VIP items or the discounted price for discountable
	 * ones; else the list price. Values of zero or less in ModifyPrice, such as -1, mean no manual
	 * price.
	 */
	private void calculate() {
		totalPrice = 0;
		totalNumber = 0;
		if (serviceMap != null && serviceMap.size() > 0) {
			Iterator<Entry<String, ServiceObject>> iterator = serviceMap
					.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, ServiceObject> next = iterator.next();
				ServiceObject service = next.getValue();
				double price = service.Price;
				if (service.ModifyPrice > 0) {
					price = service.ModifyPrice;
				} else {
					if (isVipPay) {
						if (service.SupportVip == 1) {
							price = service.VipPrice;
						} else {
							if (service.SupportDiscount == 1) {
								if (chooseMember.ServiceDiscount == 0) {
									price = service.Price;
								} else {
									// The discount is turned to text, passed through
									// Util.subZeroAndDot and parsed as an int, then divided by
									// 100.0; if that gives 85, a price of 20 becomes 17. A zero
									// discount keeps the list price.
									price = Integer
											.parseInt(Util
													.subZeroAndDot(String
															.valueOf(chooseMember.ServiceDiscount)))
											/ 100.0 * service.Price;
								}
							}
						}
					}
				}
				totalPrice += price * service.Num;
				totalNumber += service.Num;
			}
		}
		if (saleGoodsMap != null && saleGoodsMap.size() > 0) {
			Iterator<Entry<String, Goods>> iterator = saleGoodsMap.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Entry<String, Goods> next = iterator.next();
				Goods goods = next.getValue();
				double price = goods.GoodsPrice;
				if (goods.ModifyPrice > 0) {
					price = goods.ModifyPrice;
				} else {
					if (isVipPay) {
						if (goods.SupportVip == 1) {
							price = goods.VipPrice;
						} else {
							if (goods.SupportDiscount == 1) {
								if (chooseMember.Discount == 0) {
									price = goods.GoodsPrice;
								} else {
									price = Integer
											.parseInt(Util
													.subZeroAndDot(String
															.valueOf(chooseMember.Discount)))
											/ 100.0 * goods.GoodsPrice;
								}
							}
						}
					}
				}
				totalPrice += price * goods.GoodsNumDouble;
				// Each item's quantity is truncated before adding, so 1.5 units count as 1 while
				// the price still uses 1.5.
				totalNumber += (int) goods.GoodsNumDouble;
			}
		}
	}

	/**
	 * 延迟恢复视图的可点击状态
	 */
	private static class RestoreViewEnableTask implements Runnable {
		/**
		 * Weak so a pending task does not keep the clicked view alive; if the view is gone, run
		 * does nothing.
		 */
		WeakReference<View> viewRef;

		public RestoreViewEnableTask(View view) {
			viewRef = new WeakReference<View>(view);
		}

		@Override
		public void run() {
			View view = viewRef.get();
			if (view != null) {
				view.setEnabled(true);
			}
		}

	}

}
