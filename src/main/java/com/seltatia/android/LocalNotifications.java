package com.seltatia.android;

import a.a.b.a.b0;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.seltatia.android.helpers.NotificationPublisher;

public class LocalNotifications {

    public static void scheduleNotification(String title, String text, int id, int secondsFromNow) {
        Context context = AppActivity.getInstance().getApplicationContext();

        // Resolved by name. getIdentifier returns 0 when no launcher icon exists under that name.
        int ICON_RES_ID = context.getResources().getIdentifier(context.getPackageName() + ":mipmap/ic_launcher", null, null);

        b0.d builder = new b0.d(context);
        builder.m(title);
        builder.l(text);
        builder.g(true);
        builder.A(Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification"));
        builder.z(ICON_RES_ID);
        builder.t(BitmapFactory.decodeResource(context.getResources(), ICON_RES_ID));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.h("defaultChannelId");
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel whose ID already exists leaves it unchanged, so repeating this on
        // every call has no effect. The ID must match the one set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("defaultChannelId", "defaultNotification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // id doubles as the request code here and below. With FLAG_CANCEL_CURRENT, scheduling the
        // same id again replaces the earlier pending one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, new Intent(context, AppActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        builder.k(contentIntent);

        Notification notification = builder.c();

        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, id);
        intent.putExtra(NotificationPublisher.NOTIFICATION, notification);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Multiplied as int before widening, so values above 2,147,483 seconds (about 24.8 days)
        // overflow.
        long timeToScheduleInMS = SystemClock.elapsedRealtime() + (secondsFromNow * 1000);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Counts elapsed time since boot, including sleep, and wakes the device. Alarms do not
        // survive a reboot.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeToScheduleInMS, pendingIntent);
    }

    public static void unscheduleAllNotifications() {
        Context context = AppActivity.getInstance().getApplicationContext();

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes posted notifications only; alarms set by scheduleNotification still fire.
        notificationManager.cancelAll();
    }
}
