/*
 * Fills LocalListFragment's three view fields from an inflated layout and later clears them.
 * ButterKnife.bind creates it in onCreateView.
 */
package com.evladex.ekerala.sections.local.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class LocalListFragment_ViewBinding implements Unbinder {
    private LocalListFragment target;

    @UiThread
    public LocalListFragment_ViewBinding(LocalListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type, so a layout change fails here rather than later.
        target.mLocalRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mLocalRv'", RecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", AppCompatTextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalListFragment target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLocalRv = null;
        target.mTvNoData = null;
        target.mSwipeRefreshLayout = null;
    }
}
