/*
 * Binds the activity's drawer_layout view into mDrawer_Layout and later clears it; one instance
 * serves one bind and one unbind.
 */
package com.evladex.ekerala.sections.education.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class EducationActivity_ViewBinding implements Unbinder {
    private EducationActivity target;

    @UiThread
    public EducationActivity_ViewBinding(EducationActivity target) {
        // Looks views up from the window's decor view, which holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EducationActivity_ViewBinding(EducationActivity target, View source) {
        this.target = target;

        target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EducationActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawer_Layout = null;
    }
}
