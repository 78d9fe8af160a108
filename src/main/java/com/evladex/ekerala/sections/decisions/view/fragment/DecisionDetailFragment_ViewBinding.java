/*
 * Binds the eight views of the decision detail layout into DecisionDetailFragment's fields and
 * sets them back to null on unbind. Each lookup throws an exception naming the field when its id
 * is absent from the given root or its view has another type, so the layout must hold all eight
 * ids. The only constructor takes a source view, matching the fragment binding against its
 * inflated root in onCreateView.
 */
package com.evladex.ekerala.sections.decisions.view.fragment;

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

public class DecisionDetailFragment_ViewBinding implements Unbinder {
  private DecisionDetailFragment target;

  @UiThread
  public DecisionDetailFragment_ViewBinding(DecisionDetailFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'tvDate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvdescription, "field 'tvDescription'", TextView.class);
    target.ivPdf = Utils.findRequiredViewAsType(source, R.id.ivpdf, "field 'ivPdf'", ImageView.class);
    target.ivJpg = Utils.findRequiredViewAsType(source, R.id.ivjpg, "field 'ivJpg'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", AppCompatTextView.class);
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'mSvDetail'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecisionDetailFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later code that touches them would
    // throw NullPointerException.
    target.tvTitle = null;
    target.ivShare = null;
    target.tvDate = null;
    target.tvDescription = null;
    target.ivPdf = null;
    target.ivJpg = null;
    target.mTvNoData = null;
    target.mSvDetail = null;
  }
}
