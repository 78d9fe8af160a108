/*
 * Finds the list fragment's eight views in the inflated layout when ButterKnife.bind runs in
 * onCreateView, including the recycler, the swipe layout and the no-data text, and sets them back
 * to null on unbind. Each lookup is required: a missing id or a view of a different type throws at
 * bind time with the field name in the message, so the layout must keep these ids and view types.
 */
package com.evladex.ekerala.sections.commonData.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class CommonDataListFragment_ViewBinding implements Unbinder {
  private CommonDataListFragment target;

  @UiThread
  public CommonDataListFragment_ViewBinding(CommonDataListFragment target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTvImageCount'", AppCompatTextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvPdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'mIvPdf'", ImageView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", AppCompatTextView.class);
    target.mRvCommonDataList = Utils.findRequiredViewAsType(source, R.id.rv_common_data_list, "field 'mRvCommonDataList'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDataListFragment target = this.target;
    // unbind works only once; after the first call target is null, so a repeated call throws
    // instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views means the fragment no longer keeps the old recycler, swipe layout and
    // text views alive once its view is gone.
    target.mIvImage = null;
    target.mTvImageCount = null;
    target.mIvShare = null;
    target.mIvPdf = null;
    target.mTvDescription = null;
    target.mRvCommonDataList = null;
    target.mSwipeRefresh = null;
    target.mTvNoData = null;
  }
}
