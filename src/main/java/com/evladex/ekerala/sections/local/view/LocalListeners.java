/*
 * Defines two callback interfaces for the local section. ILocalView receives list and detail
 * results, failures, row taps and call-button taps. LocalInteractorListener carries list results,
 * detail results and failure messages.
 */
package com.evladex.ekerala.sections.local.view;

import com.evladex.ekerala.models.response.local.localdetail.LocalDetailResponse;
import com.evladex.ekerala.models.response.local.locallist.LocalListResponse;

public class LocalListeners {
    public interface ILocalView {
        void onSuccessLocalList(LocalListResponse localListResponse);

        void onRecyclerViewClick(int pos);

        void onFailureLocalList(String errorMessage);

        void onSuccessLocalDetail(LocalDetailResponse localDetailResponse);

        void onCallButtonClick(String phoneNumber);
    }

    /**
     * Its success and failure methods mirror those of ILocalView, but it has no tap callbacks.
     */
    public interface LocalInteractorListener {
        void onSuccessLocalInteractor(LocalListResponse localListResponse);

        void onFailureLocalInteractor(String errorMessage);

        void onSuccessDetailInteractor(LocalDetailResponse localDetailResponse);
    }
}
