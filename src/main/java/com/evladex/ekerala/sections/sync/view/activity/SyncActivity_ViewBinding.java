/*
 * Binds the two @BindView fields of SyncActivity by looking each one up by id in a given root
 * view, and sets them back to null on unbind.
 */
package com.evladex.ekerala.sections.sync.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class SyncActivity_ViewBinding implements Unbinder {
  private SyncActivity target;

  @UiThread
  public SyncActivity_ViewBinding(SyncActivity target) {
    // With no root given, the search runs in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncActivity_ViewBinding(SyncActivity target, View source) {
    this.target = target;

    target.mSkipText = Utils.findRequiredViewAsType(source, R.id.tv_skip_text, "field 'mSkipText'", AppCompatTextView.class);
    target.mSyncRecycler = Utils.findRequiredViewAsType(source, R.id.rv_sync_data, "field 'mSyncRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkipText = null;
    target.mSyncRecycler = null;
  }
}
