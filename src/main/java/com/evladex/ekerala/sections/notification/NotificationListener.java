/*
 * Groups the notification screen's contracts. The view receives item clicks and the loaded list,
 * the interactor listener carries the database list to the presenter, and FragmentChangeListener
 * lets a fragment drive the host's navigation and toolbar.
 */
package com.evladex.ekerala.sections.notification;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.response.notification.NotificationResponse;

import java.util.ArrayList;

public class NotificationListener {
    public interface NotificationViewListener {
        void onItemClick(NotificationResponse data);
        void onSuccessNotificationListFromDb(ArrayList<NotificationResponse> list);
    }

    public interface NotificationInteractorListener {
        void onSuccessNotificationListFromDb(ArrayList<NotificationResponse> list);
    }

    public interface FragmentChangeListener {
        void onFragmentChangeListener(Fragment fragment, boolean isAddToBackStack);
        void onShowBackButton(String title);
        void onShowHandBurgerMenu(String title);

    }
}
