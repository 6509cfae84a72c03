/*
 * Connects an AddCategory instance to its layout. It looks up the nine widget fields by id and
 * attaches click listeners to five views, each forwarding to onViewClicked. The one-argument
 * constructor uses the activity's decor view as the search root. unbind clears the widget fields
 * and the listeners, and can run only once, because a second call throws IllegalStateException.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddCategory_ViewBinding implements Unbinder
{
  /**
   * Held so the listeners can forward clicks. unbind sets it to null, which also marks the binding
   * as cleared.
   */
  private AddCategory target;

  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View view7f0900c5;
  private View view7f0900ab;
  private View view7f090160;
  private View view7f0903a8;
  private View view7f090068;

  public AddCategory_ViewBinding( AddCategory target )
  {
    // Searches the whole window, so the layout must already be set with setContentView.
    this( target, target.getWindow().getDecorView() );
  }

  public AddCategory_ViewBinding( final AddCategory target, View view )
  {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.title = Utils.findRequiredViewAsType( view, R.id.title, "field 'title'", TextView.class );
    target.name = Utils.findRequiredViewAsType( view, com.xiaoneng.xnchatui.R.id.name, "field 'name'", TextView.class );
    target.cateName = Utils.findRequiredViewAsType( view, com.zalnelia.pethousemanager.main.R.id.cate_name, "field 'cateName'", TextView.class );
    target.introduction = Utils.findRequiredViewAsType( view, com.zalnelia.pethousemanager.main.R.id.introduction, "field 'introduction'", TextView.class );
    target.secondCategory = Utils.findRequiredViewAsType( view, com.zalnelia.pethousemanager.main.R.id.second_category, "field 'secondCategory'", LinearLayout.class );
    target.price = Utils.findRequiredViewAsType( view, com.zalnelia.petlifehouse.pay.R.id.price, "field 'price'", EditText.class );
    target.scalePrice = Utils.findRequiredViewAsType( view, com.zalnelia.pethousemanager.main.R.id.scale_price, "field 'scalePrice'", EditText.class );
    target.priceLayout = Utils.findRequiredViewAsType( view, com.zalnelia.pethousemanager.main.R.id.price_layout, "field 'priceLayout'", LinearLayout.class );
    target.scaleLayout = Utils.findRequiredViewAsType( view, com.zalnelia.pethousemanager.main.R.id.scale_layout, "field 'scaleLayout'", LinearLayout.class );
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice, which would open two pickers.
    view7f0900c5 = Utils.findRequiredView( view, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'" );
    view7f0900c5.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View clicked )
      {
        target.onViewClicked( clicked );
      }
    } );
    view7f0900ab = Utils.findRequiredView( view, com.zalnelia.pethousemanager.main.R.id.attach_title, "method 'onViewClicked'" );
    view7f0900ab.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View clicked )
      {
        target.onViewClicked( clicked );
      }
    } );
    view7f090160 = Utils.findRequiredView( view, com.zalnelia.pethousemanager.main.R.id.cate_layout, "method 'onViewClicked'" );
    view7f090160.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View clicked )
      {
        target.onViewClicked( clicked );
      }
    } );
    view7f0903a8 = Utils.findRequiredView( view, com.zalnelia.pethousemanager.main.R.id.intro_layout, "method 'onViewClicked'" );
    view7f0903a8.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View clicked )
      {
        target.onViewClicked( clicked );
      }
    } );
    view7f090068 = Utils.findRequiredView( view, com.zalnelia.pethousemanager.main.R.id.add_category, "method 'onViewClicked'" );
    view7f090068.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View clicked )
      {
        target.onViewClicked( clicked );
      }
    } );
  }

  @Override
  public void unbind()
  {
    AddCategory target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if ( target != null )
    {
      this.target = null;

      target.title = null;
      target.name = null;
      target.cateName = null;
      target.introduction = null;
      target.secondCategory = null;
      target.price = null;
      target.scalePrice = null;
      target.priceLayout = null;
      target.scaleLayout = null;

      // The listeners are removed so these views no longer reach the activity through them.
      view7f0900c5.setOnClickListener( null );
      view7f0900c5 = null;
      view7f0900ab.setOnClickListener( null );
      view7f0900ab = null;
      view7f090160.setOnClickListener( null );
      view7f090160 = null;
      view7f0903a8.setOnClickListener( null );
      view7f0903a8 = null;
      view7f090068.setOnClickListener( null );
      view7f090068 = null;
    }
    else
    {
      throw new IllegalStateException( "Bindings already cleared." );
    }
  }
}
