/*
 * Renders a list of invoice profiles in a RecyclerView and tracks one selected invoice by id. Each
 * row's holder is created once, acts as its own click and check listener, and on every bind
 * redraws the row from the adapter's showCheckBtn and selectedInvoiceId. Checking a box stores
 * that invoice's id, posts an InvoiceSelectedEvent on the default EventBus and redraws all rows,
 * so only the matching one stays selected. Tapping the edit icon opens the edit screen for that
 * row's invoice.
 */
package com.zalnelia.pethousemanager.invoice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.CartCheckBox;

import org.greenrobot.eventbus.EventBus;

public class InvoiceAdapter extends RecyclerViewBaseAdapter<Invoice, InvoiceAdapter.InvoiceListViewHolder> {

    /**
     * Id of the invoice whose checkbox shows as selected; bind compares it against each InvoiceId,
     * so a value matching no invoice leaves every box unselected.
     */
    private int selectedInvoiceId;
    private boolean showCheckBtn;
    private Context context;

    /**
     * Only changes the field; rows already on screen keep their old checkbox visibility until they
     * are bound again.
     */
    public void setCheckBtnShow(boolean showCheckBtn) {
        this.showCheckBtn = showCheckBtn;
    }

    /**
     * context is cast to BaseActivity when the edit icon is clicked, so it has to be a
     * BaseActivity for editing to work.
     */
    public InvoiceAdapter(Context context, boolean showCheckBtn, int selectedInvoiceId) {
        this.context = context;
        this.showCheckBtn = showCheckBtn;
        this.selectedInvoiceId = selectedInvoiceId;
    }

    @Override
    protected InvoiceListViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.invoice_list_item, null);
        InvoiceListViewHolder tmpHolder = new InvoiceListViewHolder(view);
        tmpHolder.ivEditInvoice = (ImageView) ViewUtil.findViewById(view, R.id.iv_edit_invoice);
        tmpHolder.checkBox = (CartCheckBox) ViewUtil.findViewById(view, R.id.section_checkbox);
        // The holder handles both the debounced edit click and checkbox changes, and reads the
        // bound Invoice back from each view's tag.
        ViewUtil.debounceClick(tmpHolder.ivEditInvoice, tmpHolder);
        tmpHolder.checkBox.setOnCheckedChangeListener(tmpHolder);
        return tmpHolder;
    }

    @Override
    protected void onBindDataViewHolder(InvoiceListViewHolder hd, Invoice item, int position) {
        hd.bind(item);
    }

    /**
     * Like setCheckBtnShow, this takes effect only on the next bind, so visible rows need a
     * refresh to show the new selection.
     */
    public void setCheckIndex(int selectedInvoiceId) {
        this.selectedInvoiceId = selectedInvoiceId;
    }

    public class InvoiceListViewHolder extends SimpleViewHolder implements Bindable<Invoice>, View.OnClickListener, CartCheckBox.OnCheckedChangeListener {

        TextView TaxpayerTitle;
        TextView InvoiceTitle;
        ImageView ivEditInvoice;
        CartCheckBox checkBox;

        public InvoiceListViewHolder(View itemView) {
            super(itemView);
            TaxpayerTitle = (TextView) itemView.findViewById(R.id.TaxpayerTitle);
            InvoiceTitle = (TextView) itemView.findViewById(R.id.InvoiceTitle);
            checkBox = (CartCheckBox) itemView.findViewById(R.id.section_checkbox);
        }

        @Override
        public void bind(Invoice item) {
            ivEditInvoice.setTag(item);
            checkBox.setTag(item);
            TaxpayerTitle.setText(item.TaxpayerTitle);
            InvoiceTitle.setText(item.InvoiceTitle);
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not checkboxes
            // are shown.
            checkBox.setVisibility(showCheckBtn ? View.VISIBLE : View.INVISIBLE);
            // A row is selected only when checkboxes are shown and its id matches; for example,
            // selectedInvoiceId 5 selects the row with InvoiceId 5 and clears all others.
            if (item.InvoiceId == selectedInvoiceId && showCheckBtn) {
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_edit_invoice) {
                Invoice invoice = (Invoice) v.getTag();
                Intent intent = EditInvoiceInfoActivity.getIntentForEdit(context, invoice,true);
                ((BaseActivity) context).startActivityForResult(intent, Generator.generateUniqueId());
            }
        }

        @Override
        public void onCheckedChanged(CartCheckBox checkBox, boolean isChecked) {
            Invoice invoice = (Invoice) checkBox.getTag();

            // Unchecking is ignored, so the selection changes only when another box is checked;
            // notifyDataSetChanged rebinds every row, which clears the previously selected box.
            if (isChecked) {
                selectedInvoiceId = invoice.InvoiceId;
                EventBus.getDefault().post(new InvoiceSelectedEvent(invoice, InvoiceSelectedEvent.OP_CHECK));
                notifyDataSetChanged();
            }
        }
    }
}
