/*
 * Binds and releases the view fields of ApplicationDetailFragment. The constructor looks up each
 * view in source by id and type and fails when a required view is missing or has another type.
 * unbind nulls the same six fields, so the fragment stops holding views that have been destroyed.
 */
package com.evladex.ekerala.sections.application.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class ApplicationDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private ApplicationDetailFragment target;

  @UiThread
  public ApplicationDetailFragment_ViewBinding(ApplicationDetailFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'mIvShare'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'mTvDate'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvdescription, "field 'mTvDescription'", TextView.class);
    target.mIvPdf = Utils.findRequiredViewAsType(source, R.id.ivpdf, "field 'mIvPdf'", ImageView.class);
    target.mIvJpg = Utils.findRequiredViewAsType(source, R.id.ivjpg, "field 'mIvJpg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeat call throws at the check above instead
    // of running again.
    this.target = null;

    target.mTvTitle = null;
    target.mIvShare = null;
    target.mTvDate = null;
    target.mTvDescription = null;
    target.mIvPdf = null;
    target.mIvJpg = null;
  }
}
