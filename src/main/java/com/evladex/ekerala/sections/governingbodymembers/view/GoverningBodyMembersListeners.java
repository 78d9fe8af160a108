/*
 * Groups the two callback contracts of the member screen: one the view implements for results and
 * item clicks, and one the presenter implements to receive the interactor's results.
 */
package com.evladex.ekerala.sections.governingbodymembers.view;

import com.evladex.ekerala.models.response.governingbody.GoverningMemberResponse;

public class GoverningBodyMembersListeners {
  public interface IMemberView {
    void onSuccessMember(GoverningMemberResponse data);

    void onFailureMember(String mesg);

    /**
     * The phone string is passed through unchanged.
     */
    void onRecyclerViewClick(int position, String phone);
  }


  public interface MemberInteractorListener {
    void onSuccessInteractor(GoverningMemberResponse data);

    void onFailureInteractor(String mesg);
  }

}
