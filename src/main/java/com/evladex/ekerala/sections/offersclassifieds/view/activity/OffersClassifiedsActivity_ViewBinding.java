/*
 * Connects an OffersClassifiedsActivity to its drawer and navigation views. The constructors look
 * both views up by id and store them in the activity's fields, and unbind clears them again.
 */
package com.evladex.ekerala.sections.offersclassifieds.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class OffersClassifiedsActivity_ViewBinding implements Unbinder {
  private OffersClassifiedsActivity target;

  @UiThread
  public OffersClassifiedsActivity_ViewBinding(OffersClassifiedsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffersClassifiedsActivity_ViewBinding(OffersClassifiedsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so the layout must contain both views.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersClassifiedsActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavView = null;
  }
}
