/*
 * Builds and posts the notification for a foreground Service. show registers the channel and then
 * calls startForeground. update rebuilds the notification and reposts it under the same ID through
 * NotificationManager, replacing the shown one. Both share getNotificationBuilder, which sets the
 * text, icons and high priority. It also adds a tap action that opens DashboardActivity with the
 * fragment name and optional id as extras.
 */
package com.alraZo.HarmandirSahibRadio.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alraZo.HarmandirSahibRadio.R;
import com.alraZo.HarmandirSahibRadio.UI.DashboardActivity;

public final class NotificationUtil {

    /**
     * Last notification built by show or update; each call overwrites it.
     */
    private static Notification mNotification;

    /**
     * On Android O and later the channel must exist before the notification is posted, so it is
     * created first. The title and message also become the channel's name and description.
     */
    public static void show(Service context, Integer notificationID, String channelId, String title, String message, Bitmap bitmap, String fragmentName, String id, boolean ongoing) {
        createNotificationChannel(context, channelId, title, message);

        mNotification = getNotificationBuilder(context, channelId, title, message, bitmap, fragmentName, id, ongoing).build();

        context.startForeground(notificationID, mNotification);
    }


    /**
     * Skips channel creation, so on Android O and later it relies on show having already created
     * channelId. notificationID must match the one passed to show for the shown notification to be
     * replaced.
     */
    public static void update(Service context, Integer notificationID, String channelId, String title, String message, Bitmap bitmap, String fragmentName, String id, boolean ongoing) {
        mNotification = getNotificationBuilder(context, channelId, title, message, bitmap, fragmentName, id, ongoing).build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationID, mNotification);
    }

    private static boolean createNotificationChannel(Context context, String channelId, String channelName,
                                                     String channelDescription) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            // Returns true only when a channel was registered. Below Android O channels do not
            // exist, and NotificationCompat ignores the builder's channelId.
            return true;
        } else {
            return false;
        }
    }

    private static NotificationCompat.Builder getNotificationBuilder(Context context, String channelId, String title, String message, Bitmap bitmap, String fragmentName, String id, boolean ongoing) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        final Intent intent = new Intent(context, DashboardActivity.class);
        intent.putExtra("FragmentName", fragmentName);
        if (id != null)
            intent.putExtra("Id", id);


        // The request code -1 is fixed, so every notification shares one PendingIntent.
        // FLAG_UPDATE_CURRENT overwrites its extras, so a tap opens the fragment from the most
        // recent build.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));


        builder.setContentTitle(title)
                .setOngoing(ongoing)
                .setSmallIcon(getNotificationIcon())
                .setContentText(message)
                .setDefaults(NotificationCompat.DEFAULT_ALL)//Sound, vibration, and lights to make a notification
                .setContentIntent(pendingIntent)
                .setTicker(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // A non-null bitmap gives an expanded picture view; otherwise the expanded view shows the
        // full message text.
        if (bitmap != null) {
            // Add Big Picture Style
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setSummaryText(message)
                    .setBigContentTitle(title)
            );
        } else {
            // Add Big Text Style
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(message)
                    .setBigContentTitle(title)
            );
        }
        return builder;
    }

    private static int getNotificationIcon() {
        // API 21 (Lollipop) and later get the white small icon; earlier versions fall back to the
        // launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.white_icon : R.mipmap.ic_launcher;
    }
}
