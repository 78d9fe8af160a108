/*
 * Butter Knife view binding for WardNewsListFragment: the constructor finds the recycler view,
 * swipe-to-refresh layout and no-data text inside the inflated source view and writes them into
 * the fragment's fields. unbind later sets those fields back to null. Create the binding after the
 * view is inflated, and call unbind once when the view is torn down.
 */
package com.evladex.ekerala.sections.ward.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class WardNewsListFragment_ViewBinding implements Unbinder
{
    private WardNewsListFragment target;
    
    @UiThread
    public WardNewsListFragment_ViewBinding(final WardNewsListFragment target, final View source) {
        this.target = target;
        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // type; the quoted field name goes into that message.
        target.mWardNewsRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mWardNewsRv'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mNoData'", AppCompatTextView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final WardNewsListFragment target = this.target;
        // Because target is nulled below, a second unbind fails here rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mWardNewsRv = null;
        target.mSwipeRefreshLayout = null;
        target.mNoData = null;
    }
}
