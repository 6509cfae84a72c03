/*
 * Lets the user create a new invoice record, or edit or delete an existing one, depending on the
 * "isEdit" and "invoice" intent extras that getIntentForEdit writes. The selected invoice type (1,
 * 2 or 3) decides which input rows are visible, which inputs getTextAndEditValue reads and which
 * fields enableConfirmBtnByStatus requires before it enables the confirm button. On confirm, the
 * input values are copied into the shared String fields, checked by verifyInvoiceInfo, and then
 * posted to the server. Network callbacks hop to the UI thread before they touch views. The
 * activity then finishes with RESULT_ADD_SUC, RESULT_EDIT_SUC or RESULT_DELETE_SUC and the
 * resulting data.
 */
package com.zalnelia.pethousemanager.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.address.view.TextAndEdit;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestInterface;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.InvoiceAddReturn;
import com.zalnelia.pethousemanager.shoppingmall.view.MallPropertyItemView;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditInvoiceInfoActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Result codes passed to setResult so the caller can tell which operation finished; edit and
     * delete return an Invoice under "invoice", while add returns only the new id under
     * "invoiceId".
     */
    public final static int RESULT_EDIT_SUC   = 1;
    public final static int RESULT_DELETE_SUC = 2;
    public final static int RESULT_ADD_SUC    = 3;

    /**
     * True when opened for editing; this shows the delete action and makes confirm send
     * data.InvoiceId along with the fields instead of creating a new record.
     */
    private boolean isEdit;
    /**
     * Invoice passed in under "invoice"; it is null in add mode, and the edit and delete paths
     * both read its InvoiceId, so they need it to be non-null.
     */
    Invoice data;
    private MallPropertyItemView sivws_invoice_type;
    private TextAndEdit te_invoice_header;
    private TextAndEdit te_invoice_code;
    private TextAndEdit te_bank;
    private TextAndEdit te_bank_account;
    private TextAndEdit te_register_address;
    private TextAndEdit te_register_phone;
    private LinearLayout ll_register_info;
    private Button btn_confirm;

    /**
     * Type that drives visibility, validation and submission; when adding it stays 0 until
     * iniInoviceType or the picker sets it, and no case in enableConfirmBtnByStatus or
     * getTextAndEditValue matches 0.
     */
    private int    invoiceTypeId;
    private String invoiceTypeName;

    /**
     * These six values are captured from the inputs by getTextAndEditValue just before validation
     * and sending; any field the current type does not use stays null.
     */
    private String registerAddress;//注册地址
    private String registerPhone;//注册电话
    private String bankAccount;//银行账号
    private String bankName;//开户银行
    private String invoiceCode;//纳税人识别号
    private String invoiceHeader;//发票抬头

    DefaultLoadingView loadingView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before initView, because initView uses isEdit to choose the titles
        // and uses data to prefill the rows.
        data = (Invoice) getIntent().getSerializableExtra("invoice");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        View view = View.inflate(this, R.layout.activity_edit_invoice, null);
        setContentView(view);
        initView(view);
        // Only a new invoice asks the server for a default type; an edited invoice already carries
        // its own type in data.
        if (!isEdit) {
            iniInoviceType();
        }
    }

    private void initView(View view) {
        loadingView = (DefaultLoadingView) ViewUtil.findViewById(view, R.id.loading_view);
        sivws_invoice_type = (MallPropertyItemView) ViewUtil.findViewById(view, R.id.stws_invoice_type);
        te_invoice_header = (TextAndEdit) ViewUtil.findViewById(view, R.id.te_invoice_header);
        te_invoice_code = (TextAndEdit) ViewUtil.findViewById(view, R.id.te_invoice_code);
        te_invoice_code.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        te_bank = (TextAndEdit) ViewUtil.findViewById(view, R.id.te_bank);
        te_bank_account = (TextAndEdit) ViewUtil.findViewById(view, R.id.te_bank_account);
        te_bank_account.setInputType(InputType.TYPE_CLASS_NUMBER);
        te_register_address = (TextAndEdit) ViewUtil.findViewById(view, R.id.te_register_address);
        te_register_phone = (TextAndEdit) ViewUtil.findViewById(view, R.id.te_register_phone);
        te_register_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        ll_register_info = (LinearLayout) ViewUtil.findViewById(view, R.id.ll_register_info);
        btn_confirm = (Button) ViewUtil.findViewById(view, R.id.btn_confirm);

        // Every change in any of the six inputs triggers afterTextChanged, which recomputes the
        // confirm button's enabled state for the type currently selected.
        te_invoice_header.getEditText().addTextChangedListener(this);
        te_invoice_code.getEditText().addTextChangedListener(this);
        te_bank.getEditText().addTextChangedListener(this);
        te_bank_account.getEditText().addTextChangedListener(this);
        te_register_address.getEditText().addTextChangedListener(this);
        te_register_phone.getEditText().addTextChangedListener(this);

        //区分编辑/添加 初始化UI
        if (isEdit) {
            ((TextView) findViewById(R.id.attach_title)).setText("删除");
            ((TextView) findViewById(R.id.title)).setText("编辑发票信息");
        } else {
            ((TextView) findViewById(R.id.attach_title)).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.title)).setText("填写发票信息");
        }

        findViewById(R.id.attach_title).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        sivws_invoice_type.setOnClickListener(this);
        ViewUtil.debounceClick(btn_confirm, this);

        //填充子View内容 适合于编辑的时候有数据回显

        if (data != null) {
            invoiceTypeName = data.InvoiceTitle;
            invoiceTypeId = data.InvoiceType;
            sivws_invoice_type.setRightText(invoiceTypeName);

            switch (invoiceTypeId) {
                case 1:
                    break;
                case 2:
                    te_invoice_code.setVisibility(View.VISIBLE);
                    te_invoice_code.setValue(data.TaxpayerNo);
                    break;
                case 3:
                    ll_register_info.setVisibility(View.VISIBLE);
                    te_register_address.setValue(data.CompanyAddress);
                    te_register_phone.setValue(data.CompanyPhone);
                    te_bank_account.setVisibility(View.VISIBLE);
                    te_bank_account.setValue(data.BankAccount);
                    te_bank.setVisibility(View.VISIBLE);
                    te_bank.setValue(data.BankName);
                    te_invoice_code.setVisibility(View.VISIBLE);
                    te_invoice_code.setValue(data.TaxpayerNo);
                    break;
                default:
                    return;
            }
            //发票抬头
            te_invoice_header.setVisibility(View.VISIBLE);
            te_invoice_header.setValue(data.TaxpayerTitle);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the field invoiceTypeId, so the check always follows the type that is selected at
        // the moment of the keystroke.
        enableConfirmBtnByStatus(invoiceTypeId);
    }


    /**
     * 根据发票状态 设置按钮的可用状态
     */
    private void enableConfirmBtnByStatus(int invoiceTypeId) {
        // Required fields per type: type 1 needs the header; type 2 needs the header and the
        // taxpayer number; type 3 also needs the address, phone, bank and account. Any other type
        // leaves the button as it was. Example: type 2 with a header but an empty taxpayer number
        // is disabled at the first check. Lengths are raw, so spaces count as filled here;
        // verifyInvoiceInfo rejects those later.
        switch (invoiceTypeId) {
            case 1:
                if (te_invoice_header.getEditText().getText().length() > 0) {
                    btn_confirm.setEnabled(true);
                } else {
                    btn_confirm.setEnabled(false);
                }
                break;
            case 2:
                if (te_invoice_code.getEditText().getText().length() <= 0) {
                    btn_confirm.setEnabled(false);
                    break;
                }
                if (te_invoice_header.getEditText().getText().length() > 0) {
                    btn_confirm.setEnabled(true);
                } else {
                    btn_confirm.setEnabled(false);
                }
                break;
            case 3:
                // Any one empty registration or bank field disables the button before the shared
                // taxpayer-number and header checks run.
                if (te_register_address.getEditText().getText().length() <= 0 || te_register_phone.getEditText().getText().length() <= 0 || te_bank.getEditText().getText().length() <= 0 || te_bank_account.getEditText().getText().length() <= 0) {
                    btn_confirm.setEnabled(false);
                    break;
                }
                if (te_invoice_code.getEditText().getText().length() <= 0) {
                    btn_confirm.setEnabled(false);
                    break;
                }
                if (te_invoice_header.getEditText().getText().length() > 0) {
                    btn_confirm.setEnabled(true);
                } else {
                    btn_confirm.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.stws_invoice_type) {//选择发票类型
            // The picker callback stores the new type, toggles the optional rows and recomputes
            // the button state. The header row is not touched here. Text typed into rows that
            // become hidden stays in them, but getTextAndEditValue ignores rows the type does not
            // use.
            InvoicesTypePicker.Callback callback = new InvoicesTypePicker.Callback() {
                @Override
                public void typeCallback(InvoiceType invoiceType) {
                    invoiceTypeName = invoiceType.Title;
                    invoiceTypeId = invoiceType.Type;
                    sivws_invoice_type.setRightText(invoiceType.Title);

                    switch (invoiceType.Type) {
                        case 1:
                            te_invoice_code.setVisibility(View.GONE);
                            te_bank.setVisibility(View.GONE);
                            te_bank_account.setVisibility(View.GONE);
                            ll_register_info.setVisibility(View.GONE);
                            break;
                        case 2:
                            te_invoice_code.setVisibility(View.VISIBLE);
                            te_bank.setVisibility(View.GONE);
                            te_bank_account.setVisibility(View.GONE);
                            ll_register_info.setVisibility(View.GONE);
                            break;
                        case 3:
                            te_invoice_code.setVisibility(View.VISIBLE);
                            te_bank.setVisibility(View.VISIBLE);
                            te_bank_account.setVisibility(View.VISIBLE);
                            ll_register_info.setVisibility(View.VISIBLE);
                            break;
                    }

                    enableConfirmBtnByStatus(invoiceTypeId);
                }
            };
            InvoicesTypePicker.show(this, invoiceTypeId, callback);
        } else if (id == R.id.btn_confirm) {    //保存
            // The same confirm button serves both modes; isEdit decides whether the request
            // creates a record or updates data.InvoiceId.
            if (!isEdit) {
                confirmAddInvoiceInfo();
            } else {
                confirmEditInvoiceInfo();
            }
        }

        // This is a separate if chain after the one above, but a click has only one view id, so at
        // most one branch across both chains runs.
        if (id == R.id.attach_title) {
            deleteInvoiceItem();
        } else if (id == R.id.back || id == R.id.back_textview) {
            finish();
        }
    }

    /**
     * 确认添加发票信息
     */
    private void confirmAddInvoiceInfo() {
        // Values must be captured first, because verifyInvoiceInfo and addInvoiceInfo read only
        // the fields, never the inputs.
        getTextAndEditValue();
        if (verifyInvoiceInfo()) {
            addInvoiceInfo();
        }
    }

    /**
     * 初始化发票类型
     */
    private void iniInoviceType() {
        // Fetches the available types and takes the first entry as the default. A null body, a
        // failed result, an empty list or a network failure is ignored silently, which leaves the
        // type at 0. In that state typing does not change the button state until the user picks a
        // type.
        InvoiceListParams invoicesParam = new InvoiceListParams();
        HashMap<String, String> postData = invoicesParam.build();
        HashMap<String, String> urlData = NetworkService.getInvoiceParams(postData);
        NetworkRequestImpl.getInstance(EditInvoiceInfoActivity.this).getInvoiceTypeList(urlData, new ResultCallBackListener() {
            @Override
            public void success(Object data) {
                if (data == null) {
                    return;
                }
                final ResultEntity<ArrayList<InvoiceType>> resultEntity = (ResultEntity<ArrayList<InvoiceType>>) BqJSON.parse(data.toString(),
                        new TypeReference<ResultEntity<ArrayList<InvoiceType>>>() {
                        }.getType());
                if (resultEntity == null || !resultEntity.isSuccess()) {
                    return;
                }

                final ArrayList<InvoiceType> datas = resultEntity.getResponseData();
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                // The views are changed only inside this posted Runnable; the parsing above runs
                // on whatever thread delivers the callback.
                TaskUtil.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invoiceTypeName = datas.get(0).Title;
                        invoiceTypeId = datas.get(0).Type;
                        sivws_invoice_type.setRightText(invoiceTypeName);
                    }
                });
            }

            @Override
            public void fail(String message) {
            }
        }, ApiUrl.getInvoiceTypeListUrl(urlData));
    }

    /**
     * 确认编辑发票信息
     */
    private void confirmEditInvoiceInfo() {
        getTextAndEditValue();
        if (verifyInvoiceInfo()) {
            // Sends the same fields as addInvoiceInfo plus InvoiceId; ContentType is always "1",
            // and fields not used by the type go in as null values.
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("VetMerchantId", "" + getApp().user.VetMerchantId);
            parameters.put("BusinessId", "" + getApp().user.VetMerchantId);
            parameters.put("Auth-Token", getApp().user.Token);
            parameters.put("InvoiceId", "" + data.InvoiceId);
            parameters.put("InvoiceType", "" + invoiceTypeId);
            parameters.put("ContentType", "1");
            parameters.put("TaxpayerTitle", invoiceHeader);
            parameters.put("TaxpayerNo", invoiceCode);
            parameters.put("BankName", bankName);
            parameters.put("BankAccount", bankAccount);
            parameters.put("CompanyAddress", registerAddress);
            parameters.put("CompanyPhone", registerPhone);
            HashMap<String, String> urlData = NetworkService.getMallOrderDetailParams(parameters);
            NetworkRequestImpl.getInstance(EditInvoiceInfoActivity.this).addInvoiceInfo(urlData, new ResultCallBackListener<JSONObject>() {
                @Override
                public void success(JSONObject data) {
                    // Drops the response if there is no body or the activity is already finishing,
                    // so no result is set on a closing screen.
                    if (data == null || isFinishing()) {
                        return;
                    }

                    // Only ResponseStatus 200 counts as success; a missing status reads as -1, and
                    // any non-200 status ends silently with no toast and the screen left open.
                    final int responseCode = data.optInt("ResponseStatus", -1);
                    if (responseCode == 200) {
                        TaskUtil.postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toast(EditInvoiceInfoActivity.this, "发票信息修改成功");
                                Intent intent = new Intent();
                                // The returned Invoice is built from the values that were
                                // submitted rather than from the server response, so fields the
                                // type does not use come back null.
                                Invoice invoice = new Invoice();
                                invoice.InvoiceId = EditInvoiceInfoActivity.this.data.InvoiceId;
                                invoice.InvoiceType = invoiceTypeId;
                                invoice.ContentType = 1;
                                invoice.InvoiceTitle = invoiceTypeName;
                                invoice.TaxpayerTitle = invoiceHeader;
                                invoice.TaxpayerNo = invoiceCode;
                                invoice.CompanyAddress = registerAddress;
                                invoice.CompanyPhone = registerPhone;
                                invoice.BankAccount = bankAccount;
                                invoice.BankName = bankName;
                                intent.putExtra("invoice", invoice);
                                setResult(RESULT_EDIT_SUC, intent);
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void fail(String message) {
                    ToastUtil.toast(EditInvoiceInfoActivity.this, message);
                }
            }, ApiUrl.addInvoiceInfo(urlData));
        }
    }

    /**
     * Clearing first keeps stale values from being sent: after the user switches from type 3 to
     * type 1, the bank and address fields are null instead of keeping earlier input.
     */
    private void resetTextAndEditValue() {
        registerAddress = null;
        registerPhone = null;
        bankAccount = null;
        bankName = null;
        invoiceCode = null;
        invoiceHeader = null;
    }

    /**
     * 校验发票信息
     */
    private boolean verifyInvoiceInfo() {
        // Each field gets a length-range check when StringUtil.isNotBlank accepts it, and then an
        // all-whitespace check. The first failure shows its toast and stops. Limits: taxpayer
        // number 10–25, bank account 5–25, header at most 50, address at most 80, bank name and
        // phone at most 20. Example: a 7-character taxpayer number fails the 10–25 range.
        if (StringUtil.isNotBlank(invoiceCode) && (invoiceCode.length() < 10 || invoiceCode.length() > 25)) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "请输入正确的纳税人识别号");
            return false;
        }
        // isAllWhitespace returns false for null, so fields the current type left null pass, while
        // an empty or all-space string is rejected.
        if (isAllWhitespace(invoiceCode)) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "请输入正确的纳税人识别号");
            return false;
        }

        if (StringUtil.isNotBlank(bankAccount) && (bankAccount.length() < 5 || bankAccount.length() > 25)) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "请输入正确的银行账号");
            return false;
        }
        if (isAllWhitespace(bankAccount)) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "请输入正确的银行账号");
            return false;
        }

        if (StringUtil.isNotBlank(invoiceHeader) && invoiceHeader.length() > 50) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "发票抬头过长,请重新编辑");
            return false;
        }
        if (isAllWhitespace(invoiceHeader)) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "请输入正确的发票抬头");
            return false;
        }

        if (StringUtil.isNotBlank(registerAddress) && registerAddress.length() > 80) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "注册地址过长,请重新编辑");
            return false;
        }
        if (isAllWhitespace(registerAddress)) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "请输入正确的注册地址");
            return false;
        }

        if (StringUtil.isNotBlank(bankName) && bankName.length() > 20) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "开户银行过长,请重新编辑");
            return false;
        }
        if (isAllWhitespace(bankName)) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "请输入正确的开户银行");
            return false;
        }

        if (StringUtil.isNotBlank(registerPhone) && registerPhone.length() > 20) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "注册电话过长,请重新编辑");
            return false;
        }
        if (isAllWhitespace(registerPhone)) {
            ToastUtil.toast(EditInvoiceInfoActivity.this, "请输入正确的注册电话");
            return false;
        }
        return true;
    }

    private void getTextAndEditValue() {
        resetTextAndEditValue();
        // The fall-through is deliberate: type 3 reads all six inputs, type 2 reads the taxpayer
        // number and header, and type 1 reads only the header. Any other type reads nothing, so
        // all fields stay null after the reset.
        switch (invoiceTypeId) {
            case 3:
                registerAddress = te_register_address.getValue();
                registerPhone = te_register_phone.getValue();
                bankAccount = te_bank_account.getValue();
                bankName = te_bank.getValue();
            case 2:
                invoiceCode = te_invoice_code.getValue();
            case 1:
                invoiceHeader = te_invoice_header.getValue();
                break;
        }
    }

    /**
     * Intent for add mode: without extras, isEdit defaults to false and data is null.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, EditInvoiceInfoActivity.class);
    }

    /**
     * When isEdit is true, data must be non-null, because edit and delete both dereference its
     * InvoiceId.
     */
    public static Intent getIntentForEdit(Context context, Invoice data, boolean isEdit) {
        final Intent intent = new Intent(context, EditInvoiceInfoActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("invoice", data);
        return intent;
    }

    /**
     * 删除发票
     */
    private void deleteInvoiceItem() {
        // Asks for confirmation first; only the right button sends the delete request. The loading
        // view is shown before the request and hidden on every answer. A 200 status posts
        // InvoiceDeleteEvent and finishes with RESULT_DELETE_SUC. Any other status shows a failure
        // toast and finishes without a result. A network failure shows the message and keeps the
        // screen open.
        BqAlertDialog.create(this).setContent(getString(R.string.delete_invoice_tips))
                .setLeftButtonTitle(getString(R.string.cancel))
                .setRightButtonTitle(getString(R.string.delete)).setRightButtonClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> parameters = new HashMap<String, String>();
                parameters.put("VetMerchantId", "" + getApp().user.VetMerchantId);
                parameters.put("BusinessId", "" + getApp().user.VetMerchantId);
                parameters.put("Auth-Token", getApp().user.Token);
                // Here data is still the activity field; inside the callback below, the parameter
                // of the same name hides it, which is why the activity's invoice is then reached
                // through EditInvoiceInfoActivity.this.data.
                parameters.put("InvoiceId", "" + data.InvoiceId);
                HashMap<String, String> urlData = NetworkService.getMallOrderDetailParams(parameters);
                NetworkRequestInterface service = NetworkRequestImpl.getInstance(EditInvoiceInfoActivity.this);
                loadingView.onLoading();
                loadingView.setVisibility(View.VISIBLE);
                service.getMallUpdateCart(urlData, new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(JSONObject data) {
                        final int responseCode = data.optInt("ResponseStatus", -1);
                        if (responseCode == 200) {
                            // The event is posted from the callback's thread before the UI work is
                            // queued, so subscribers hear of the deletion in addition to the
                            // activity result.
                            EventBus.getDefault().post(new InvoiceDeleteEvent());
                            TaskUtil.postOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingView.setVisibility(View.GONE);
                                    ToastUtil.toast(EditInvoiceInfoActivity.this, "删除成功");
                                    Intent intent = new Intent();
                                    // Returns the invoice that was passed in, not the response
                                    // body, so the caller can tell which entry was removed.
                                    intent.putExtra("invoice", EditInvoiceInfoActivity.this.data);
                                    setResult(RESULT_DELETE_SUC, intent);
                                    finish();
                                }
                            });
                        } else {
                            TaskUtil.postOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingView.setVisibility(View.GONE);
                                    ToastUtil.toast(EditInvoiceInfoActivity.this, "删除失败");
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(final String message) {
                        TaskUtil.postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.setVisibility(View.GONE);
                                ToastUtil.toast(EditInvoiceInfoActivity.this, message);
                            }
                        });
                    }
                }, ApiUrl.deleteInvoice(urlData));
            }
        }).show();
    }

    /**
     * 判断文稿全部都是空白字符
     *
     * @param text
     * @return true :如果全部都是空白文本
     */
    public static boolean isAllWhitespace(String text) {
        // A null input gives false, but an empty string gives true because the loop never runs.
        // Example: " \t" gives true and " a" gives false.
        if (text == null) {
            return false;
        }
        int N = text.length();
        for (int i = 0; i < N; i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 添加发票信息
     */
    private void addInvoiceInfo() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        // VetMerchantId is sent under both VetMerchantId and BusinessId, and the user's token goes
        // into the parameters as Auth-Token.
        parameters.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        parameters.put("BusinessId", "" + getApp().user.VetMerchantId);
        parameters.put("Auth-Token", getApp().user.Token);
        parameters.put("InvoiceType", "" + invoiceTypeId);
        parameters.put("ContentType", "1");
        parameters.put("TaxpayerTitle", invoiceHeader);
        parameters.put("TaxpayerNo", invoiceCode);
        parameters.put("BankName", bankName);
        parameters.put("BankAccount", bankAccount);
        parameters.put("CompanyAddress", registerAddress);
        parameters.put("CompanyPhone", registerPhone);
        HashMap<String, String> urlData = NetworkService.getMallOrderDetailParams(parameters);
        NetworkRequestImpl.getInstance(EditInvoiceInfoActivity.this).addInvoiceInfo(urlData, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                if (data == null || isFinishing()) {
                    return;
                }

                final int responseCode = data.optInt("ResponseStatus", -1);
                if (responseCode == 200) {
                    // The body is parsed a second time into ResultEntity<InvoiceAddReturn>; only
                    // its InvoiceID is handed back to the caller, under "invoiceId".
                    final InvoiceAddReturn invoice = ((ResultEntity<InvoiceAddReturn>) BqJSON.parse(data.toString(), new TypeReference<ResultEntity<InvoiceAddReturn>>() {
                    }.getType())).getResponseData();
                    TaskUtil.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final String invoiceId = invoice.InvoiceID;
                            Intent intent = new Intent();
                            intent.putExtra("invoiceId", invoiceId);
                            ToastUtil.toast(EditInvoiceInfoActivity.this, "发票信息添加成功");
                            setResult(EditInvoiceInfoActivity.RESULT_ADD_SUC, intent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void fail(String message) {
                ToastUtil.toast(EditInvoiceInfoActivity.this, message);
            }
        }, ApiUrl.addInvoiceInfo(urlData));
    }
}
