/*
 * Sits between the member view and the interactor. getMemberList forwards the id to the
 * interactor, and the interactor's success and failure results are passed on unchanged to the
 * view.
 */
package com.evladex.ekerala.sections.governingbodymembers.presenter;

import com.evladex.ekerala.models.response.governingbody.GoverningMemberResponse;
import com.evladex.ekerala.sections.governingbodymembers.interactor.GoverningBodyInteractor;
import com.evladex.ekerala.sections.governingbodymembers.view.GoverningBodyMembersListeners;

public class GoverningBodyPresenter implements GoverningBodyMembersListeners.MemberInteractorListener {
  private GoverningBodyMembersListeners.IMemberView mListenerView;
  /**
   * Built with this presenter as its listener, so each presenter owns one interactor whose
   * callbacks come back to the two methods below.
   */
  private GoverningBodyInteractor mInteractor = new GoverningBodyInteractor(this);

  public GoverningBodyPresenter(GoverningBodyMembersListeners.IMemberView mListenerView) {
    this.mListenerView = mListenerView;
  }

  @Override
  public void onSuccessInteractor(GoverningMemberResponse data) {
    mListenerView.onSuccessMember(data);
  }

  @Override
  public void onFailureInteractor(String mesg) {
    mListenerView.onFailureMember(mesg);
  }

  public void getMemberList(String id) {
    mInteractor.getMemberList(id);
  }
}
