/*
 * Finds the detail fragment's five views in the inflated layout when ButterKnife.bind runs in
 * onCreateView, and sets them back to null on unbind. Each lookup is required: a missing id or a
 * view of the wrong type throws at bind time, and the message names the field, so layout edits
 * must keep these ids and types.
 */
package com.evladex.ekerala.sections.commonData.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class CommonDataDetailFragment_ViewBinding implements Unbinder {
  private CommonDataDetailFragment target;

  @UiThread
  public CommonDataDetailFragment_ViewBinding(CommonDataDetailFragment target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTvImageCount'", AppCompatTextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvPdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'mIvPdf'", ImageView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDataDetailFragment target = this.target;
    // unbind may be called only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to a destroyed view hierarchy.
    target.mIvImage = null;
    target.mTvImageCount = null;
    target.mIvShare = null;
    target.mIvPdf = null;
    target.mTvDescription = null;
  }
}
