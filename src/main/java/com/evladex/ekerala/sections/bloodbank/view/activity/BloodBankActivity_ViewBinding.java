/*
 * Looks up the drawer layout in the given view tree and stores it into the activity's
 * mDrawer_Layout field. unbind clears that field and releases the activity, and may be called once
 * per binding.
 */
package com.evladex.ekerala.sections.bloodbank.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class BloodBankActivity_ViewBinding implements Unbinder {
  private BloodBankActivity target;

  @UiThread
  public BloodBankActivity_ViewBinding(BloodBankActivity target) {
    // With no source view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodBankActivity_ViewBinding(BloodBankActivity target, View source) {
    this.target = target;

    // Throws if drawer_layout is absent or is not a DrawerLayout.
    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodBankActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
  }
}
