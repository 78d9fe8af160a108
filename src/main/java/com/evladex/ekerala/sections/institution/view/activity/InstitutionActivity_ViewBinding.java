/*
 * Fills the two ButterKnife fields of InstitutionActivity and clears them again. The one-argument
 * constructor searches the window's decor view. findRequiredViewAsType throws an exception naming
 * the field if an id is absent or has the wrong type. unbind may run once; a second call throws
 * because target is already null.
 */
package com.evladex.ekerala.sections.institution.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class InstitutionActivity_ViewBinding implements Unbinder {
  private InstitutionActivity target;

  @UiThread
  public InstitutionActivity_ViewBinding(InstitutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstitutionActivity_ViewBinding(InstitutionActivity target, View source) {
    this.target = target;

    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
    target.mNav_View = null;
  }
}
