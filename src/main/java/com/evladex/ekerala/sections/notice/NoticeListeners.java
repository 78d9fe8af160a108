/*
 * Groups the two callback contracts of the notice screens: the interactor reports network results
 * to a presenter through one, and the presenter passes them on to a view through the other.
 */
package com.evladex.ekerala.sections.notice;

import com.evladex.ekerala.models.response.notice.noticeDetails.NoticeDetailResponse;
import com.evladex.ekerala.models.response.notice.noticeList.NoticeListResponse;

public class NoticeListeners {

    public interface INoticeView {
        void onFailure(String message);
        void onNoticeListSuccess(NoticeListResponse response);

        void onNoticeDetailSuccess(NoticeDetailResponse response);

        void onRecyclerViewClick(int position);
    }

    public interface NoticeInteractorListener {
        void onNoticeInteractorListSuccess(NoticeListResponse response);

        void onInteractorFailure(String msg);

        void onNoticeDetailInteractorSuccess(NoticeDetailResponse response);
    }
}
