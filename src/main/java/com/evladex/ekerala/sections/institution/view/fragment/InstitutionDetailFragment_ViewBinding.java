/*
 * Binds the five views of InstitutionDetailFragment from a given root view and wires the
 * institution_email_iv view to onClickEmail. The click goes through DebouncingOnClickListener,
 * which drops further clicks until the current one has been handled. unbind clears the fields and
 * the listener, and throws if called a second time.
 */
package com.evladex.ekerala.sections.institution.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class InstitutionDetailFragment_ViewBinding implements Unbinder {
  private InstitutionDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener; it is the only view this object holds
   * itself.
   */
  private View view7f0a0099;

  @UiThread
  public InstitutionDetailFragment_ViewBinding(final InstitutionDetailFragment target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.institution_title_tv, "field 'mTitleTv'", AppCompatTextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.institution_address_tv, "field 'mAddressTv'", AppCompatTextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.institution_phone_tv, "field 'mPhoneTv'", AppCompatTextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.institution_email_tv, "field 'mEmailTv'", AppCompatTextView.class);
    target.mPhoneCallIv = Utils.findRequiredViewAsType(source, R.id.institution_single_phone_iv, "field 'mPhoneCallIv'", ImageView.class);
    view7f0a0099 = Utils.findRequiredView(source, R.id.institution_email_iv, "method 'onClickEmail'");
    view7f0a0099.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mAddressTv = null;
    target.mPhoneTv = null;
    target.mEmailTv = null;
    target.mPhoneCallIv = null;

    // Removing the listener drops its reference to target, so the fragment is no longer reachable
    // through the email icon's view.
    view7f0a0099.setOnClickListener(null);
    view7f0a0099 = null;
  }
}
