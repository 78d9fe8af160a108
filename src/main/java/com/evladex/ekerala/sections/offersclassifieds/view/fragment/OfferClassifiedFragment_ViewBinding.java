/*
 * Ties an OfferClassifiedFragment to its two cards. The constructor finds each card by id, stores
 * it in the fragment's field and makes a click on it call loadOffersList or loadClassifiedsList.
 * It keeps both views so unbind can remove those click listeners along with the field references.
 */
package com.evladex.ekerala.sections.offersclassifieds.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class OfferClassifiedFragment_ViewBinding implements Unbinder {
  private OfferClassifiedFragment target;

  private View mOffersView;

  private View mClassifiedsView;

  @UiThread
  public OfferClassifiedFragment_ViewBinding(final OfferClassifiedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the fragment's layout, and castView then checks
    // that the view is a CardView.
    view = Utils.findRequiredView(source, R.id.layoutOffers, "field 'mCardViewOffers' and method 'loadOffersList'");
    target.mCardViewOffers = Utils.castView(view, R.id.layoutOffers, "field 'mCardViewOffers'", CardView.class);
    mOffersView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a double tap does not add two list screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loadOffersList();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutClassifieds, "field 'mCardViewClassifieds' and method 'loadClassifiedsList'");
    target.mCardViewClassifieds = Utils.castView(view, R.id.layoutClassifieds, "field 'mCardViewClassifieds'", CardView.class);
    mClassifiedsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loadClassifiedsList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferClassifiedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardViewOffers = null;
    target.mCardViewClassifieds = null;

    mOffersView.setOnClickListener(null);
    mOffersView = null;
    mClassifiedsView.setOnClickListener(null);
    mClassifiedsView = null;
  }
}
