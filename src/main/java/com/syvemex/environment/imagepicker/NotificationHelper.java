/*
 * Posts app notifications built from values gathered through chained setters. Callers set the
 * small icon, and optionally a click intent, title or progress, then call a show method. Each show
 * method builds a new notification from the current field values, registers the channel on Android
 * 8.0 and later, and posts it under the given id, so a later post with the same id replaces it.
 * showNotification uses a custom layout whose update button fires the click intent.
 * showProgressNotification uses the standard title, text and progress bar.
 */
package com.syvemex.environment.imagepicker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.syvemex.environment.R;

/**
 * <p>Description: 通知栏工具类</p>
 */

public class NotificationHelper {

    //版本升级的ID
    public static final int NOTIFICATION_VERSION_ID = 1527;
    public static final String NOTIFICATION_VERSION_CHANNEL_ID = "1527";

    private Context context;
    /**
     * showProgressNotification reads this against a maximum of 100, so it works as a percentage.
     */
    private int progress;
    /**
     * Zero means no icon was set, and both show methods then return without posting anything.
     */
    private int smallIcon;
    private Intent contentIntent;
    private String title;
    private String contentText;
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 设置点击通知的跳转Activity
     */
    public NotificationHelper setContentIntent(Intent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    /**
     * 设置通知的Title
     */
    public NotificationHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置通知的SmallIcon
     */
    public NotificationHelper setSmallIcon(int resId) {
        this.smallIcon = resId;
        return this;
    }

    /**
     * 设置当前进度
     */
    public NotificationHelper setProgress(int progress) {
        this.progress = progress;
        return this;
    }


    /**
     * 显示一条Notification小图标Notification
     */
    public void showNotification(int id, String channelId, String channelName) {
        if (smallIcon == 0) {
            return;
        }

        Notification.Builder builder = new Notification.Builder(context);

        // * 设置小Icon
        builder.setSmallIcon(smallIcon);
        RemoteViews rv = new RemoteViews(context.getApplicationInfo().packageName, R.layout.my_notification_version);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every post reuse one PendingIntent for an
        // equal intent and replace its extras; FLAG_IMMUTABLE is added from Android 6.0.
        if (contentIntent != null) {
            // 点击通知时，所要跳转的Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
            rv.setOnClickPendingIntent(R.id.update_button, pendingIntent);
        }
        builder.setContent(rv);
        // 8.0机型需要传入Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so calling this
            // on every post is allowed.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        // 显示这条通知
        notificationManager.notify(id, notification);
    }

    /**
     * 显示一条Progress的Notification小图标Notification
     */
    public void showProgressNotification(int id, String channelId, String channelName) {
        if (smallIcon == 0) {
            return;
        }
        Notification.Builder builder = new Notification.Builder(context);

        // * 设置小Icon
        builder.setSmallIcon(smallIcon);
        if (title != null) {
            builder.setContentTitle(title);
        }
        if (contentText != null) {
            builder.setContentText(contentText);
        }

        // Draws a determinate bar out of 100: a progress of 45 fills 45 percent.
        builder.setProgress(100, progress, false);

        // 8.0机型需要传入Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        // 显示这条通知
        notificationManager.notify(id, notification);
    }

    /**
     * 取消某个通知
     */
    public void cancel(int id) {
        notificationManager.cancel(id);
    }


    //***** DEFAULT Method
    public void showDefault() {
        // Uses id 1528 on channel "15272", separate from the version id 1527 that cancelDefault
        // removes, so cancelDefault leaves this notification in place.
        showNotification(1528, "15272", "NOTIFICATION_CHANNEL");
    }

    public void showDefaultProgress() {
        showProgressNotification(NOTIFICATION_VERSION_ID, NOTIFICATION_VERSION_CHANNEL_ID, "NOTIFICATION_CHANNEL");
    }

    public void cancelDefault() {
        cancel(NOTIFICATION_VERSION_ID);
    }

}
