/*
 * Looks up WardNewsDetailFragment's six views in the inflated layout and stores them in the
 * fragment's fields, then clears those fields on unbind. This binding is what
 * ButterKnife.bind(this, view) in onCreateView relies on. The constructor is marked for the UI
 * thread, and unbind may be called only once.
 */
package com.evladex.ekerala.sections.ward.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class WardNewsDetailFragment_ViewBinding implements Unbinder {
  private WardNewsDetailFragment target;

  @UiThread
  public WardNewsDetailFragment_ViewBinding(WardNewsDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'tvDate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvdescription, "field 'tvDescription'", TextView.class);
    target.ivPdf = Utils.findRequiredViewAsType(source, R.id.ivpdf, "field 'ivPdf'", ImageView.class);
    target.ivJpg = Utils.findRequiredViewAsType(source, R.id.ivjpg, "field 'ivJpg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WardNewsDetailFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every view field of the fragment is null, so the fragment must not touch them
    // afterwards.
    target.tvTitle = null;
    target.ivShare = null;
    target.tvDate = null;
    target.tvDescription = null;
    target.ivPdf = null;
    target.ivJpg = null;
  }
}
