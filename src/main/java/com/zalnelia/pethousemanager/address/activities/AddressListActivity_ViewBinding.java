/*
 * Lets AddressListActivity use its views and receive their clicks. The constructor looks up each
 * view by id under the source view and casts it into the matching field on the target. The
 * address, idcard and add_idcard views also get a debouncing click listener that forwards to
 * target.onViewClicked, and they are kept in fields so unbind can detach those listeners. unbind
 * clears the target's fields and the kept views, and it may run only once.
 */
package com.zalnelia.pethousemanager.address.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zalnelia.pethousemanager.main.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    private View view2131296349;
    private View view2131296495;
    private View view2131296352;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs.
     */
    public AddressListActivity_ViewBinding(AddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        View view;
        // The description string is what appears in the error raised when this id is absent from
        // the source layout.
        view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
        target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
        view2131296349 = view;
        // All three clickable views forward to the same onViewClicked, so the activity must tell
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.idcard, "field 'idcard' and method 'onViewClicked'");
        target.idcard = Utils.castView(view, R.id.idcard, "field 'idcard'", TextView.class);
        view2131296495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
        target.idListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'idListview'", SwipeMenuListView.class);
        view = Utils.findRequiredView(source, R.id.add_idcard, "field 'addIdcard' and method 'onViewClicked'");
        target.addIdcard = Utils.castView(view, R.id.add_idcard, "field 'addIdcard'", TextView.class);
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.idcardLayout = Utils.findRequiredViewAsType(source, R.id.idcard_layout, "field 'idcardLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes a second unbind throw instead of calling
        // setOnClickListener on already-nulled view fields.
        AddressListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.address = null;
        target.idcard = null;
        target.addressLayout = null;
        target.idListview = null;
        target.addIdcard = null;
        target.idcardLayout = null;

        // Detaching the listeners stops these views from keeping a reference to the activity after
        // unbind.
        view2131296349.setOnClickListener(null);
        view2131296349 = null;
        view2131296495.setOnClickListener(null);
        view2131296495 = null;
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
    }
}
