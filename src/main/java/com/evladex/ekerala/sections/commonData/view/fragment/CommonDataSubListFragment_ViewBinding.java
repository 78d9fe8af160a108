/*
 * Looks up the three views by id in the inflated layout and stores them in the fragment's fields,
 * throwing if a view is missing or has the wrong type. unbind nulls those fields so the fragment
 * holds no view references after its view is gone.
 */
package com.evladex.ekerala.sections.commonData.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class CommonDataSubListFragment_ViewBinding implements Unbinder {
    private CommonDataSubListFragment target;

    @UiThread
    public CommonDataSubListFragment_ViewBinding(CommonDataSubListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", AppCompatTextView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDataSubListFragment target = this.target;
        // target is nulled before the fields, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mTvNoData = null;
        target.mSwipeRefresh = null;
    }
}
