/*
 * Binds the six view fields of DevelopmentTitleDetailFragment to the views with matching ids in an
 * inflated layout, and later clears them. The constructor looks up each id under source and casts
 * it to the field's type, using the quoted field name to describe a missing view. unbind nulls the
 * fields and its own target reference, so a second call throws IllegalStateException.
 */
package com.evladex.ekerala.sections.development.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class DevelopmentTitleDetailFragment_ViewBinding implements Unbinder {
  private DevelopmentTitleDetailFragment target;

  @UiThread
  public DevelopmentTitleDetailFragment_ViewBinding(DevelopmentTitleDetailFragment target,
      View source) {
    this.target = target;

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
    DevelopmentTitleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.tvDate = null;
    target.tvDescription = null;
    target.ivPdf = null;
    target.ivJpg = null;
  }
}
