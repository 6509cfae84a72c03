/*
 * A recycler adapter for Account items. The base adapter asks onCreateDataViewHolder for rows;
 * that method inflates the cash account row and wraps it in a holder, which looks up the bank
 * name, account number and owner name text views once. onBindDataViewHolder then passes each item
 * and position on to that holder's bind.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.main.R;

public class AccountAdapter extends RecyclerViewBaseAdapter<Account, AccountAdapter.AccountListViewHolder> {

  private Context context;

  public AccountAdapter(Context context) {
    this.context = context;
  }

  @Override
  protected AccountListViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    // Inflating with a null root means the row's root layout parameters from the XML are not
    // resolved against the parent.
    View v = View
      .inflate(parent.getContext(), R.layout.cash_account_list_item, null);
    return new AccountListViewHolder(v);
  }

  @Override
  protected void onBindDataViewHolder(AccountListViewHolder holder, Account data, int position) {
    holder.bind(data);
  }

  public class AccountListViewHolder extends SimpleViewHolder implements Bindable<Account>, View.OnClickListener {

    TextView tvBankName;
    TextView tvAccountNum;
    TextView tvAccountOwnerName;

    public AccountListViewHolder(View itemView) {
      super(itemView);
      // The views are found once per holder, so rebinding a recycled row does not repeat the
      // lookups.
      tvBankName = (TextView) itemView.findViewById(R.id.tv_bank_name);
      tvAccountNum = (TextView) itemView.findViewById(R.id.tv_account_num);
      tvAccountOwnerName = (TextView) itemView.findViewById(R.id.tv_account_owner_name);

    }

    @Override
    public void bind(Account data) {

    }

    @Override
    public void onClick(View v) {

    }
  }


}
