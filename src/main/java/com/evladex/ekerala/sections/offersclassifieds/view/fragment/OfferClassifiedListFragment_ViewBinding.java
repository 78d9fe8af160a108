/*
 * Binds the offers/classifieds list fragment's recycler view, no-data text and swipe-to-refresh
 * layout from its inflated view, and clears those fields again on unbind. The constructor looks
 * each view up by id in the given source view, and unbind may succeed only once.
 */
package com.evladex.ekerala.sections.offersclassifieds.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class OfferClassifiedListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its null value marks the bindings as cleared.
   */
  private OfferClassifiedListFragment target;

  @UiThread
  public OfferClassifiedListFragment_ViewBinding(OfferClassifiedListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferClassifiedListFragment target = this.target;
    // A second unbind call fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
