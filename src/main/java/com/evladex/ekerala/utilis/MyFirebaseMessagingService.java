package com.evladex.ekerala.utilis;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.notification.NotificationResponse;
import com.evladex.ekerala.sections.notification.view.activity.NotificationActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.util.Map;

import io.realm.Realm;

/**
 * The app's push service. A new token is kept under "fcmtoken" and announced with the
 * "device_registration" broadcast, which a first-run splash waits for before it registers the
 * device. Each message (type, moduleId, title, media, updatedAt) is stored as a notification,
 * raises "notification_count", is announced with the "notification_count_receiver" broadcast for
 * the home badge, and is shown as a system notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "ekerala_notifications";

    @Override
    public void onNewToken(String token) {
        SharedPreferenceHelper.getInstance().putString(ConstantValues.PrefKeys.FCMTOKEN, token);
        sendBroadcast(new Intent(ConstantValues.TYPE.DEVICE_REGISTRATION));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        NotificationResponse notification = new NotificationResponse();
        notification.setType(data.get("type"));
        notification.setModuleId(data.get("moduleId"));
        notification.setTitle(data.get("title"));
        notification.setMedia(data.get("media"));
        notification.setUpdatedAt(receivedAt(data.get("updatedAt")));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(notification));
        realm.close();

        int count = SharedPreferenceHelper.getInstance().getInt(ConstantValues.PrefKeys.NOTIFICATION_COUNT, 0) + 1;
        SharedPreferenceHelper.getInstance().putInt(ConstantValues.PrefKeys.NOTIFICATION_COUNT, count);
        sendBroadcast(new Intent(ConstantValues.TYPE.NOTIFICATION_COUNT_RECEIVER));
        showNotification(notification.getTitle());
    }

    /** The message's own time when it carries one, else the time it arrived. */
    private static long receivedAt(String updatedAt) {
        try {
            return updatedAt == null ? System.currentTimeMillis() : Utlities.covertToMilliseconds(updatedAt);
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private void showNotification(String title) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, NotificationActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ekeralalogo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(title)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
