/*
 * Schedules one-shot notifications. Each is built up front, packed into a broadcast Intent for
 * NotificationPublisher, and handed to AlarmManager to fire a given number of seconds later. The
 * caller's id keys everything: it is the request code of both pending intents, the notification id
 * extra, and the entry saved in shared preferences. unscheduleAllNotifications rebuilds matching
 * broadcasts from those saved ids, cancels their alarms, then clears the list and any shown
 * notifications.
 */
package com.seltatia.android;

import a.a.b.a.b0;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.seltatia.android.helpers.NotificationPublisher;

import java.util.HashSet;
import java.util.Set;

public class LocalNotifications {

    // Alarms outlive the process, so the scheduled ids are kept for unscheduleAllNotifications.
    private static final String SHARED_PREFERENCES_NAME = "local_notifications";
    private static final String SHARED_PREFERENCES_SCHEDULED_IDS = "scheduled_ids";

    public static void scheduleNotification(String title, String text, int id, int secondsFromNow) {
        Context context = AppActivity.getInstance().getApplicationContext();

        // The launcher icon is looked up by name at run time; getIdentifier returns 0 when no such
        // resource exists.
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

        // Channels exist only from API 26 on; creating a channel whose id already exists leaves
        // that channel in place, so doing it on every call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("defaultChannelId", "defaultNotification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same id, so scheduling
        // an id again replaces the earlier notification instead of firing both.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, new Intent(context, AppActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        builder.k(contentIntent);

        Notification notification = builder.c();

        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, id);
        intent.putExtra(NotificationPublisher.NOTIFICATION, notification);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // 1000L makes the product a long, so large delays don't overflow int: 3,000,000 seconds
        // gives 3,000,000,000 ms, which is past the int limit. ELAPSED_REALTIME_WAKEUP counts from
        // boot and ignores wall-clock changes.
        long timeToScheduleInMS = SystemClock.elapsedRealtime() + (secondsFromNow * 1000L);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeToScheduleInMS, pendingIntent);

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The set is copied because the one returned by getStringSet must not be changed in place;
        // adding an id that is already saved changes nothing.
        Set<String> ids = new HashSet<>(prefs.getStringSet(SHARED_PREFERENCES_SCHEDULED_IDS, new HashSet<String>()));
        ids.add(String.valueOf(id));
        prefs.edit().putStringSet(SHARED_PREFERENCES_SCHEDULED_IDS, ids).apply();
    }

    public static void unscheduleAllNotifications() {
        Context context = AppActivity.getInstance().getApplicationContext();

        // The alarms match by request code and intent, so the ones set by scheduleNotification
        // are cancelled before they fire.
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        for (String id : prefs.getStringSet(SHARED_PREFERENCES_SCHEDULED_IDS, new HashSet<String>())) {
            Intent intent = new Intent(context, NotificationPublisher.class);
            // Extras are not compared when intents are matched, so an Intent built without them
            // still finds the alarm for each saved id.
            alarmManager.cancel(PendingIntent.getBroadcast(context, Integer.parseInt(id), intent, 0));
        }
        prefs.edit().remove(SHARED_PREFERENCES_SCHEDULED_IDS).apply();

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll also removes notifications that have already been posted.
        notificationManager.cancelAll();
    }
}
