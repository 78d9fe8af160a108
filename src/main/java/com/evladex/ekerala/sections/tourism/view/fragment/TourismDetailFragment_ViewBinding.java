/*
 * Fills the eight @BindView fields of TourismDetailFragment from the fragment's inflated view and
 * clears them in unbind. The only constructor takes a source view, which ButterKnife.bind(this,
 * mView) in onCreateView supplies, so the lookups search the fragment layout rather than the
 * activity window. Each id must exist with the declared view type, or construction fails with an
 * error naming the field.
 */
package com.evladex.ekerala.sections.tourism.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class TourismDetailFragment_ViewBinding implements Unbinder {
  private TourismDetailFragment target;

  @UiThread
  public TourismDetailFragment_ViewBinding(TourismDetailFragment target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", AppCompatTextView.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTvImageCount'", AppCompatTextView.class);
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvPdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'mIvPdf'", ImageView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourismDetailFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so no click handler or callback that touches
    // them may run past this point.
    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvAddress = null;
    target.mTvImageCount = null;
    target.mIvCamera = null;
    target.mIvShare = null;
    target.mIvPdf = null;
    target.mTvDescription = null;
  }
}
