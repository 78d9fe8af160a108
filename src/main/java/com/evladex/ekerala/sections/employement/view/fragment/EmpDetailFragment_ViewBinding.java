/*
 * Connects EmpDetailFragment's annotated fields to views in the inflated layout and wires the PDF
 * icon's click to onImageClick. The constructor looks up each id in source and fails if a view is
 * missing or of the wrong type. unbind reverses this and may run only once.
 */
package com.evladex.ekerala.sections.employement.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class EmpDetailFragment_ViewBinding implements Unbinder {
  private EmpDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the PDF icon.
   */
  private View ivPdfView;

  @UiThread
  public EmpDetailFragment_ViewBinding(final EmpDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'mIvShare'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'mTvDate'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvdescription, "field 'mTvDescription'", TextView.class);
    // The PDF view is found once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.ivpdf, "field 'mIvPdf' and method 'onImageClick'");
    target.mIvPdf = Utils.castView(view, R.id.ivpdf, "field 'mIvPdf'", ImageView.class);
    ivPdfView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onImageClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.mIvJpg = Utils.findRequiredViewAsType(source, R.id.ivjpg, "field 'mIvJpg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvShare = null;
    target.mTvDate = null;
    target.mTvDescription = null;
    target.mIvPdf = null;
    target.mIvJpg = null;

    // Removing the listener drops its reference to the fragment.
    ivPdfView.setOnClickListener(null);
    ivPdfView = null;
  }
}
