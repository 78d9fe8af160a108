/*
 * Looks up the three views that NoticeListFragment annotates by id in its inflated layout, assigns
 * them to the fragment's fields, and clears them again on unbind.
 */
package com.evladex.ekerala.sections.notice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class NoticeListFragment_ViewBinding implements Unbinder {
  private NoticeListFragment target;

  @UiThread
  public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.mNoticeRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mNoticeRv'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mNoData'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException instead
    // of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeRv = null;
    target.mNoData = null;
    target.mSwipeRefreshLayout = null;
  }
}
