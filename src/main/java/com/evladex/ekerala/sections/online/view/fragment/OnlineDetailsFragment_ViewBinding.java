/*
 * Binds the detail fragment's six views by id and routes taps on the share icon to onLinkClick. On
 * unbind it clears the fields and removes that click listener. The share view is kept in a field
 * of its own because the fragment's reference is nulled first, yet the listener must still be
 * detached from the view.
 */
package com.evladex.ekerala.sections.online.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class OnlineDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private OnlineDetailsFragment target;

  private View ivShareView;

  @UiThread
  public OnlineDetailsFragment_ViewBinding(final OnlineDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The share view is first fetched as a plain View, because it serves both as the field, after
    // the cast, and as the click source.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onLinkClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // being handled, so a quick double tap calls onLinkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The fragment is captured through the final constructor parameter, so the listener still
        // reaches it after this.target is cleared.
        target.onLinkClick(clicked);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'mTvDate'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvdescription, "field 'mTvDescription'", TextView.class);
    target.mIvPdf = Utils.findRequiredViewAsType(source, R.id.ivpdf, "field 'mIvPdf'", ImageView.class);
    target.mIvJpg = Utils.findRequiredViewAsType(source, R.id.ivjpg, "field 'mIvJpg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.mTvDate = null;
    target.mTvDescription = null;
    target.mIvPdf = null;
    target.mIvJpg = null;

    // Removing the listener drops its reference to the fragment, so a view that outlives the
    // fragment no longer keeps it reachable.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
