/*
 * Binds NewsDetailFragment's fields to the views of the inflated layout by id. It also routes taps
 * on the image, the share icon and the video cover to onImageClick, onShareClick and onVideoClick.
 * ButterKnife.bind in onCreateView runs the constructor. unbind nulls every field and removes the
 * three click listeners, and a second unbind throws IllegalStateException.
 */
package com.evladex.ekerala.sections.news.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class NewsDetailFragment_ViewBinding implements Unbinder {
  private NewsDetailFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View ivImageClickView;

  private View ivShareClickView;

  private View videoCoverClickView;

  @UiThread
  public NewsDetailFragment_ViewBinding(final NewsDetailFragment target, View source) {
    this.target = target;

    View view;
    // The same view is used both for the field and for the click listener. The quoted text names
    // the field and method in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'mIvImage' and method 'onImageClick'");
    target.mIvImage = Utils.castView(view, R.id.ivImage, "field 'mIvImage'", ImageView.class);
    ivImageClickView = view;
    // The debouncing listener suppresses rapid repeat taps, so one double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tvImageCount, "field 'mTvImageCount'", AppCompatTextView.class);
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mIvCamera'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'mIvShare' and method 'onShareClick'");
    target.mIvShare = Utils.castView(view, R.id.ivShare, "field 'mIvShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'mTvDate'", AppCompatTextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvdescription, "field 'mTvDescription'", AppCompatTextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.videoCover, "field 'mVideoCover' and method 'onVideoClick'");
    target.mVideoCover = Utils.castView(view, R.id.videoCover, "field 'mVideoCover'", RelativeLayout.class);
    videoCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick();
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", AppCompatTextView.class);
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'mSvDetail'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailFragment target = this.target;
    // Clearing target first makes any repeated unbind fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvImageCount = null;
    target.mIvCamera = null;
    target.mIvShare = null;
    target.mTvDate = null;
    target.mTvDescription = null;
    target.tvVideo = null;
    target.mVideoCover = null;
    target.mTvNoData = null;
    target.mSvDetail = null;

    // Removing the listeners stops the detached views from calling back into the fragment.
    ivImageClickView.setOnClickListener(null);
    ivImageClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    videoCoverClickView.setOnClickListener(null);
    videoCoverClickView = null;
  }
}
