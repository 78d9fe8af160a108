/*
 * Binds MedicalActivity's drawer and navigation-view fields by resource id, and clears them again
 * on unbind. ButterKnife.bind in the activity creates this binding. Both lookups are required, so
 * a missing view or a view of the wrong type throws at bind time.
 */
package com.evladex.ekerala.sections.medical.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class MedicalActivity_ViewBinding implements Unbinder {
  private MedicalActivity target;

  @UiThread
  public MedicalActivity_ViewBinding(MedicalActivity target) {
    // Views are searched from the window's decor view, which covers the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalActivity_ViewBinding(MedicalActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalActivity target = this.target;
    // unbind works only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavView = null;
  }
}
