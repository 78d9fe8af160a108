/*
 * Connects the notification view to the database interactor. It builds an interactor with itself
 * as the callback, forwards fetch requests, and hands each loaded list straight to the view.
 */
package com.evladex.ekerala.sections.notification.presenter;

import com.evladex.ekerala.models.response.notification.NotificationResponse;
import com.evladex.ekerala.sections.notification.NotificationListener;
import com.evladex.ekerala.sections.notification.interactor.NotificationInteractor;

import java.util.ArrayList;

public class NotificationPresenter implements NotificationListener.NotificationInteractorListener{
    private NotificationListener.NotificationViewListener mListener;
    private NotificationInteractor mInteractor ;

    /**
     * The interactor receives this presenter as its listener and opens its Realm instance here, on
     * the constructing thread.
     */
    public NotificationPresenter(NotificationListener.NotificationViewListener mListener) {
        this.mInteractor = new NotificationInteractor(this);
        this.mListener = mListener;
    }

    public void fetchNotificationListFromDb() {
        mInteractor.fetchNotificationListFromDb();
    }

    @Override
    public void onSuccessNotificationListFromDb(ArrayList<NotificationResponse> list) {
        // The interactor calls this synchronously inside fetchNotificationListFromDb, so the view
        // gets the list before that call returns.
        mListener.onSuccessNotificationListFromDb(list);
    }
}
