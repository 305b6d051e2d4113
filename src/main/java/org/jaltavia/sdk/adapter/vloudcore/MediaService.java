/*
 * A started service that, on Android 10 (API 29) and later, creates a notification channel and
 * moves itself to the foreground as soon as it is created. On older versions onCreate does nothing
 * further. Binding to it throws.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.jaltavia.R;

public class MediaService extends Service {
    private final String NOTIFICATION_CHANNEL_ID = "com.baijiayun.brtc.apiexample.MediaService";
    private final String NOTIFICATION_CHANNEL_NAME = "com.baijiayun.brtc.apiexample.channel_name";
    private final String NOTIFICATION_CHANNEL_DESC = "com.baijiayun.brtc.apiexample.channel_desc";


    public MediaService() {
    }
    @Override
    public void onCreate() {
        super.onCreate();
        startNotification();
    }
    public void startNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The launch intent may be null, and then the notification has no tap action.
            Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Request code 0 and the immutable flag are passed.
            PendingIntent pendingIntent = notificationIntent == null ? null
                    : PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_foreground))
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentTitle("屏幕共享进行中")
                    .setContentText("屏幕共享进行中").setContentIntent(pendingIntent).build();
            // The builder above only names the channel by its ID, so the channel has to be created
            // before startForeground posts the notification.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DESC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            // With the fixed ID 1, a second call updates the same foreground notification rather
            // than adding another.
            startForeground(1, notification);
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
