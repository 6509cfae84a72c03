/*
 * Lets the user choose the invoice header and the invoice content type to attach to an order, or
 * choose no invoice. The header list comes from MyInvoiceList, and the content type is defaulted
 * from the server by iniInoviceType and can be changed with ReceiptTypePicker. receiptId and
 * receiptName are shared across the flows, and each selection or update request sends receiptId as
 * ContentType. Results from the add/edit screen arrive in onActivityResult, which adjusts the
 * selection and refreshes the list. A newly added header is pushed through an InvoiceSelectedEvent
 * to onInoviceSelected. The invoice handed back to the caller is either editOrDeleteInvoice on
 * back, the clicked invoice, or an invoice with id 0 for no invoice.
 */
package com.zalnelia.pethousemanager.invoice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.view.MallPropertyItemView;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.widget.DrawableCenterButton;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 选择发票头
 */
public class SelectInvoiceHeaderActivity extends BaseActivity implements View.OnClickListener {

    MyInvoiceList myInvoicesList;
    /**
     * Id of the checked invoice header; 0 means none is selected.
     */
    private int selectInvoiceId;
    /**
     * Current content type code and title. They are seeded from the first server type, replaced by
     * picker choices, and copied into returned invoices as ContentType and ContentName.
     */
    private int receiptId;
    private String receiptName;
    private MallPropertyItemView stws_receipt_type;
    private Invoice invoice;
    Dialog loadingDialog;
    /**
     * The invoice returned with RESULT_OK when the user leaves through back; it stays null until a
     * delete or check sets it.
     */
    Invoice editOrDeleteInvoice;
    DrawableCenterButton btn_add_invoice_header;
    private boolean isEditInvoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择发票信息");
        View view = View.inflate(this, R.layout.activity_select_invoice_header, null);
        setContentView(view);
        // The caller passes the current selection through getIntentForReslut; the default is 0,
        // meaning none.
        selectInvoiceId = getIntent().getIntExtra("invoiceId",0);
        stws_receipt_type=(MallPropertyItemView) ViewUtil.findViewById(view,R.id.v_invoice_type);
        stws_receipt_type.setTitle("发票内容");
        myInvoicesList = (MyInvoiceList) ViewUtil.findViewById(view, R.id.MyInvoicesList);
        myInvoicesList.showCheckedBtn(true);
        myInvoicesList.setCheckIndex(selectInvoiceId);
        RecyclerViewUtil.asList(myInvoicesList, 0);
        myInvoicesList.startLoad();
        btn_add_invoice_header = (DrawableCenterButton) ViewUtil.findViewById(view, R.id.btn_add_invoice_header);
        ViewUtil.debounceClick(btn_add_invoice_header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh request code is used for each launch; onActivityResult branches only on
                // resultCode.
                startActivityForResult(EditInvoiceInfoActivity.getIntent(SelectInvoiceHeaderActivity.this), Generator.generateUniqueId());
            }
        });
        stws_receipt_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceiptTypePicker.Callback callback = new ReceiptTypePicker.Callback() {
                    @Override
                    public void typeCallback(ReceiptType receiptType) {
                        receiptName=receiptType.Title;
                        receiptId=receiptType.Type;
                        stws_receipt_type.setRightText(receiptName);
                    }

                };
                // The current receiptId sets the wheel's start position. If it matches no type, as
                // with 0 before the default type loads, the wheel starts at the first entry.
                ReceiptTypePicker.show(SelectInvoiceHeaderActivity.this, receiptId, callback);
                 }
        });

        ((TextView) findViewById(R.id.attach_title)).setText("不开发票");
        // This title reads "no invoice"; onClick routes it to selectNoInvoice.
        findViewById(R.id.attach_title).setOnClickListener(this);
        findViewById(com.xiaoneng.xnchatui.R.id.back).setOnClickListener(this);
        // Loads the default content type asynchronously, so receiptId can still be 0 if the user
        // acts first.
        iniInoviceType();
    }

    /**
     * activity返回结果
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit/delete branch reads the returned invoice; an added invoice is handled further
        // down.
        if (data != null&&resultCode!=EditInvoiceInfoActivity.RESULT_ADD_SUC) {
                editOrDeleteInvoice = (Invoice) data.getSerializableExtra("invoice");
          if(resultCode == EditInvoiceInfoActivity.RESULT_DELETE_SUC)
          {
              // The adapter's list is changed and searched here. Removal matches by
              // Invoice.equals.
              ArrayList<Invoice> mdata = ((RecyclerViewBaseAdapter)myInvoicesList.getAdapter()).dataGetAll();
              mdata.remove(editOrDeleteInvoice);
              if(mdata.size()>0) {
                  // With no current selection, or with no headers left, the returned invoice's id
                  // is set to 0, the same marker selectNoInvoice uses for no invoice.
                  if(selectInvoiceId!=0) {
                      if (selectInvoiceId==editOrDeleteInvoice.InvoiceId) {
                         // The server is then told about the new selection. The new selection is
                         // sent with the current receiptId.
                         selectInvoiceId = mdata.get(0).InvoiceId;//默认选中展示在第一个
                          editOrDeleteInvoice = mdata.get(0);
                          HashMap<String, String> params = new HashMap<String, String>();
                          params.put("VetMerchantId", "" + getApp().user.VetMerchantId);
                          params.put("BusinessId", "" + getApp().user.VetMerchantId);
                          params.put("Auth-Token", getApp().user.Token);
                          params.put("InvoiceId", "" + editOrDeleteInvoice.InvoiceId);
                          params.put("InvoiceType", "" + editOrDeleteInvoice.InvoiceType);
                          params.put("ContentType", "" + receiptId);
                          params.put("TaxpayerTitle", "" + editOrDeleteInvoice.TaxpayerTitle);
                          params.put("TaxpayerNo", "" + editOrDeleteInvoice.TaxpayerNo);
                          params.put("BankName", editOrDeleteInvoice.BankName);
                          params.put("BankAccount", editOrDeleteInvoice.BankAccount);
                          params.put("CompanyAddress", "" + editOrDeleteInvoice.CompanyAddress);
                          params.put("CompanyPhone", "" + editOrDeleteInvoice.CompanyPhone);

                          HashMap<String, String> map = NetworkService.getMallOrderDetailParams(params);

                          ResultCallBackListener maddressListener = new ResultCallBackListener<JSONObject>() {
                              @Override
                              public void success(JSONObject jsonObject) {
                                  if (jsonObject == null || isFinishing()) return;
                                  int responseStatus = jsonObject.optInt("ResponseStatus", -1);
                                  if (responseStatus == 200) {
                                      TaskUtil.postOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              // The content type is copied only after the server
                                              // accepts the update, so a failed request leaves the
                                              // invoice as it was.
                                              editOrDeleteInvoice.ContentType =receiptId;
                                              editOrDeleteInvoice.ContentName =receiptName;
                                          }
                                      });
                                  }
                              }

                              @Override
                              public void fail(String s) {

                              }
                          };

                          NetworkRequestImpl.getInstance(SelectInvoiceHeaderActivity.this).updateInvoiceInfo(map, maddressListener, ApiUrl.updateInvoice(map));
                          // The check mark moves to the new selection; the list is refreshed at
                          // the end of this method anyway.
                          myInvoicesList.setCheckIndex(selectInvoiceId);
                      }
                      else{//如果编辑的不是选中的那个，发票id不变
                         // editOrDeleteInvoice is re-pointed to the surviving selected header, so
                         // back returns that one instead of the deleted one.
                         for (int i=0;i<mdata.size();i++)
                         {
                             if(selectInvoiceId==mdata.get(i).InvoiceId)
                             {
                                 editOrDeleteInvoice =mdata.get(i);
                             }
                         }
                      }
                  }
                  else{
                      editOrDeleteInvoice.InvoiceId =0;
                  }
              }
              else{
                  editOrDeleteInvoice.InvoiceId =0;
              }
          }
        }
        if(resultCode==EditInvoiceInfoActivity.RESULT_ADD_SUC){
            // The one-shot listener is registered before the refresh below, so it sees the
            // reloaded list, and it clears itself on the first load. The new id comes back as a
            // string extra and is parsed to int.
            myInvoicesList.setOnDataListener(new MyInvoiceList.OnDataListener() {
                @Override
                public void onDataLoaded(ArrayList<Invoice> invoices) {
                    myInvoicesList.setOnDataListener(null);
                    selectInvoiceId = Integer.parseInt(data.getStringExtra("invoiceId"));
                    myInvoicesList.setCheckIndex(selectInvoiceId);
                    //执行选取发票头操作
                    InvoiceSelectedEvent event = new InvoiceSelectedEvent(invoices.get(0), 1);
                    // The first invoice of the reloaded list is posted with op type 1, and
                    // onInoviceSelected receives it on the main thread.
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onDataFailed() {

                }
            });
        }
        // Runs for every result, including a cancel with null data, so the list always reloads.
        myInvoicesList.refresh();
    }

    protected void onActivityBack() {
        // If nothing was deleted or checked, no result is set before finishing.
        if (editOrDeleteInvoice != null) {
            Intent intent = new Intent();
            intent.putExtra("invoice", editOrDeleteInvoice);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Handles both item clicks and check actions. It saves the invoice with the current receiptId
     * on the server before acting on the op type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInoviceSelected(final InvoiceSelectedEvent event) {
        loadingDialog = createLoadingDialog(false, this, "正在选择发票...");
        if (!loadingDialog.isShowing()) {

            loadingDialog.show();
        }
        final Invoice invoice = event.invoice;
        final int opType = event.opType;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        params.put("BusinessId", "" + getApp().user.VetMerchantId);
        params.put("Auth-Token", getApp().user.Token);
        params.put("InvoiceId", "" + invoice.InvoiceId);
        params.put("InvoiceType", "" + invoice.InvoiceType);
        params.put("ContentType", "" + receiptId);
        params.put("TaxpayerTitle", "" + invoice.TaxpayerTitle);
        params.put("TaxpayerNo", "" + invoice.TaxpayerNo);
        params.put("BankName", invoice.BankName);
        params.put("BankAccount", invoice.BankAccount);
        params.put("CompanyAddress", "" + invoice.CompanyAddress);
        params.put("CompanyPhone", "" + invoice.CompanyPhone);
        HashMap<String, String> map = NetworkService.getMallOrderDetailParams(params);

        ResultCallBackListener maddressListener = new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                loadingDialog.dismiss();
                if (jsonObject == null || isFinishing()) return;
                final int responseStatus = jsonObject.optInt("ResponseStatus", -1);
                if (responseStatus == 200) {
                    // The result and fields are updated on the UI thread, and only when the
                    // response status is 200.
                    TaskUtil.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A click returns the invoice at once and closes the screen. A check
                            // only records it, so it is returned later by onActivityBack.
                            if (opType == InvoiceSelectedEvent.OP_CLICK_ITEM) {
                                Intent intent = new Intent();
                                invoice.ContentType=receiptId;
                                invoice.ContentName=receiptName;
                                intent.putExtra("invoice", invoice);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (opType == InvoiceSelectedEvent.OP_CHECK) {
                                invoice.ContentType=receiptId;
                                invoice.ContentName=receiptName;
                               editOrDeleteInvoice= invoice;

                            }
                        }
                    });
                }
            }

            @Override
            public void fail(String s) {
                // The server's message is shown as a toast on the UI thread, while the loading
                // dialog is dismissed right away.
                TaskUtil.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toast(SelectInvoiceHeaderActivity.this, s);
                    }
                });
                loadingDialog.dismiss();
            }
        };

        NetworkRequestImpl.getInstance(this).addInvoiceInfo(map, maddressListener, ApiUrl.addInvoiceInfo(map));
    }

    private void selectNoInvoice() {
        Intent intent = new Intent();
        Invoice invoice = new Invoice();
        invoice.InvoiceId = 0;//不开发票设置发票id为零
        intent.putExtra("invoice", invoice);
        setResult(RESULT_OK, intent);
        finish();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SelectInvoiceHeaderActivity.class);
    }

    public static Intent getIntentForReslut(Context context, int selectInvoiceId) {
        Intent intent = new Intent(context, SelectInvoiceHeaderActivity.class);
        // The key matches the extra read in onCreate.
        intent.putExtra("invoiceId", selectInvoiceId);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Fetches the receipt type list and, if it is non-empty, makes the first entry the default
     * content type shown in the row.
     */
    private void iniInoviceType(){
        final InvoiceListParams params = new InvoiceListParams();
        HashMap<String, String> map = NetworkService.getInvoiceParams(params.build());
        NetworkRequestImpl.getInstance(this).getInvoiceTypeList(map, new ResultCallBackListener() {
            @Override
            public void success(Object o) {
                if (o == null) return;
                ResultEntity<ArrayList<ReceiptType>> resultEntity = (ResultEntity<ArrayList<ReceiptType>>) BqJSON.parse(o.toString(), new TypeReference<ResultEntity<ArrayList<ReceiptType>>>() {
                }.getType());
                if (resultEntity != null && resultEntity.isSuccess()) {
                    final ArrayList<ReceiptType> datas = resultEntity.getResponseData();
                    if (datas != null && !datas.isEmpty()) {
                        TaskUtil.postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Fields and views are set on the UI thread; the later picker
                                // choices overwrite them.
                                receiptId=datas.get(0).Type;
                                receiptName=datas.get(0).Title;
                              stws_receipt_type.setRightText(datas.get(0).Title);

                            }
                        });
                    }
                }
            }

            @Override
            public void fail(String s) {
            }
        }, ApiUrl.getInvoiceReceiptTypeListUrl(map));
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon and the back text both go through onActivityBack so the edited invoice is
        // returned.
        if (id == R.id.attach_title) {
            selectNoInvoice();
        } else if (id == com.xiaoneng.xnchatui.R.id.back || id == R.id.back_textview) {
            onActivityBack();
        }
    }

    /**
     * Sends the invoice field's own ContentType instead of receiptId. isEditInvoice picks the
     * update or add endpoint, and the screen finishes when the response status is 200.
     */
    private void addOrEditInvoiceInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        params.put("BusinessId", "" + getApp().user.VetMerchantId);
        params.put("Auth-Token", getApp().user.Token);
        params.put("InvoiceId", "" + invoice.InvoiceId);
        params.put("InvoiceType", "" + invoice.InvoiceType);
        params.put("ContentType", "" + invoice.ContentType);
        params.put("TaxpayerTitle", "" + invoice.TaxpayerTitle);
        params.put("TaxpayerNo", "" + invoice.TaxpayerNo);
        params.put("BankName", invoice.BankName);
        params.put("BankAccount", invoice.BankAccount);
        params.put("CompanyAddress", "" + invoice.CompanyAddress);
        params.put("CompanyPhone", "" + invoice.CompanyPhone);

        HashMap<String, String> map = NetworkService.getMallOrderDetailParams(params);

        ResultCallBackListener maddressListener = new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                if (jsonObject == null || isFinishing()) return;
                int responseStatus = jsonObject.optInt("ResponseStatus", -1);
                if (responseStatus == 200) {
                    finish();
                }
            }

            @Override
            public void fail(String s) {

            }
        };

        NetworkRequestImpl.getInstance(this).updateInvoiceInfo(map, maddressListener, isEditInvoice ? ApiUrl.updateAddress(map) : ApiUrl.addAddress(map));
    }
}
