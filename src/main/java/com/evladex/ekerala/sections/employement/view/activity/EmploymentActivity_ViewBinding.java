/*
 * Looks up the activity's drawer and navigation views by id and stores them in its fields, then
 * clears them again on unbind.
 */
package com.evladex.ekerala.sections.employement.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class EmploymentActivity_ViewBinding implements Unbinder {
    private EmploymentActivity target;

    @UiThread
    public EmploymentActivity_ViewBinding(EmploymentActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmploymentActivity_ViewBinding(EmploymentActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type; the quoted text names the field in
        // that error.
        target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
        target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmploymentActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawer_Layout = null;
        target.mNav_View = null;
    }
}
