/*
 * Loads notifications stored in Realm. First it deletes every record whose updatedAt is more than
 * ten days old, then it passes the rest, newest first, to its listener on the calling thread. The
 * Realm instance is opened in the constructor, and Realm instances are confined to their thread,
 * so fetching must happen on the thread that built this object.
 */
package com.evladex.ekerala.sections.notification.interactor;

import com.evladex.ekerala.models.response.notification.NotificationResponse;
import com.evladex.ekerala.sections.notification.NotificationListener;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;

public class NotificationInteractor {
    private NotificationListener.NotificationInteractorListener mListener;
    private Realm realm ;

    public NotificationInteractor(NotificationListener.NotificationInteractorListener listener) {
        this.mListener = listener;
        realm = Realm.getDefaultInstance();
    }

    public void fetchNotificationListFromDb() {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(currentDate.getTime());
        // The cutoff is ten days before now in epoch milliseconds; for example, if now is
        // 1,000,000,000,000, oldDate is 999,136,000,000.
        currentDate.add(Calendar.DAY_OF_YEAR, -10);
        long oldDate = currentDate.getTime().getTime();

        // Notifications older than ten days are removed before the list is loaded
        realm.executeTransaction((realm) -> {
            RealmResults<NotificationResponse> result = realm.where(NotificationResponse.class).lessThan("updatedAt", oldDate).findAll();
            result.deleteAllFromRealm();
        });
        // The results are copied into an ArrayList for the listener, but the elements are still
        // managed Realm objects tied to this instance.
        ArrayList<NotificationResponse> list = new ArrayList<>(realm.where(NotificationResponse.class).sort("updatedAt", Sort.DESCENDING).findAll());
        mListener.onSuccessNotificationListFromDb(list);
    }
}
