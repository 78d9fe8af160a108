/*
 * Wires a GalleryActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and puts a debounced click listener on the share icon that calls
 * onshareClick. unbind reverses this: it nulls every bound field and removes that listener. It can
 * run only once per binding, because it clears its own reference to the activity first.
 */
package com.evladex.ekerala.sections.gallery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.customViews.fullscreenvideoview.FullscreenVideoView;
import com.evladex.ekerala.base.customViews.indicator.CircleIndicator;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  /**
   * Keeps the share view so that unbind can still detach its click listener after the activity's
   * field has been nulled.
   */
  private View view7f0a00a4;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout missing any of these ids fails as soon as binding starts.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mBackImage'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", FullscreenVideoView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.mImage_layout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImage_layout'", RelativeLayout.class);
    target.mIcControl = Utils.findRequiredViewAsType(source, R.id.icControl, "field 'mIcControl'", ConstraintLayout.class);
    target.mPdf_layout = Utils.findRequiredViewAsType(source, R.id.pdf_layout, "field 'mPdf_layout'", RelativeLayout.class);
    target.mVideo_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideo_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'mIvShare' and method 'onshareClick'");
    target.mIvShare = Utils.castView(view, R.id.ivShare, "field 'mIvShare'", ImageView.class);
    view7f0a00a4 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a burst of taps
    // reaches onshareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onshareClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    // A second call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBackImage = null;
    target.mVideoView = null;
    target.mCircleIndicator = null;
    target.mImage_layout = null;
    target.mIcControl = null;
    target.mPdf_layout = null;
    target.mVideo_layout = null;
    target.mIvShare = null;
    target.mWebView = null;
    target.mTitle = null;

    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
  }
}
