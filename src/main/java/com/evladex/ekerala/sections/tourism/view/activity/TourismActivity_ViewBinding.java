/*
 * Fills TourismActivity's three @BindView fields by looking up their ids in a source view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as the
 * source, so the activity's content view must already be set. Each lookup fails with an error
 * naming the field if the id is missing or the view has another type.
 */
package com.evladex.ekerala.sections.tourism.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class TourismActivity_ViewBinding implements Unbinder {
  private TourismActivity target;

  @UiThread
  public TourismActivity_ViewBinding(TourismActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourismActivity_ViewBinding(TourismActivity target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourismActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mDrawerLayout = null;
    target.mNavView = null;
  }
}
