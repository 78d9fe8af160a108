/*
 * Fills the eight view fields of a NoticeDetailsFragment from the given root view and sets them to
 * null again in unbind, so the fragment must not touch them after unbinding.
 */
package com.evladex.ekerala.sections.notice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class NoticeDetailsFragment_ViewBinding implements Unbinder {
  private NoticeDetailsFragment target;

  /**
   * Only this two-argument form exists here. The fragment passes in its freshly inflated layout,
   * which is not yet attached to a container.
   */
  @UiThread
  public NoticeDetailsFragment_ViewBinding(NoticeDetailsFragment target, View source) {
    this.target = target;

    // tvTitle and tvdate share their ids with the adapter's row layout, but the lookup searches
    // only this source view, so they resolve inside the fragment's own layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'mTvDate'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvdescription, "field 'mTvDescription'", TextView.class);
    target.mIvPdf = Utils.findRequiredViewAsType(source, R.id.ivpdf, "field 'mIvPdf'", ImageView.class);
    target.mIvJpg = Utils.findRequiredViewAsType(source, R.id.ivjpg, "field 'mIvJpg'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", AppCompatTextView.class);
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'mSvDetail'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailsFragment target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.mTvDate = null;
    target.mTvDescription = null;
    target.mIvPdf = null;
    target.mIvJpg = null;
    target.mTvNoData = null;
    target.mSvDetail = null;
  }
}
