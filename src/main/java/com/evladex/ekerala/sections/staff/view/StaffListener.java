/*
 * Groups the staff screen's two callback contracts. StaffInteractListener receives network results
 * from the interactor, and IStaffView, implemented by the screen, receives the forwarded results
 * plus list-row clicks by position.
 */
package com.evladex.ekerala.sections.staff.view;

import com.evladex.ekerala.models.response.staff.staffdetail.StaffDetailResponse;
import com.evladex.ekerala.models.response.staff.stafflist.StaffListResponse;

public class StaffListener {
    public interface StaffInteractListener{
        void onSuccessInteractor(StaffListResponse body);
        void onFailureInteractor(String message);

        void onSuccessDetailInteractor(StaffDetailResponse body);
    }
    public interface IStaffView{
        void onSuccessStaffList(StaffListResponse body);
        void onFailure(String message);
        void onRecyclerClick(int position);

        void onSuccessStaffDetails(StaffDetailResponse body);
    }
}
