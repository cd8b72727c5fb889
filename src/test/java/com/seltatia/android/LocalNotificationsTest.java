/*
 * Schedules notifications through LocalNotifications and inspects the AlarmManager and
 * NotificationManager shadows: an alarm is set the delay in seconds ahead, firing it posts the
 * titled notification through NotificationPublisher, a repeated id replaces its alarm, and
 * unscheduling all removes shown notifications and pending alarms.
 */
package com.seltatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class LocalNotificationsTest extends AppTestCase {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void scheduledNotificationIsShownWhenItsAlarmFires() {
        // Robolectric's clock does not advance on its own here, so trigger times can be compared
        // exactly.
        long now = SystemClock.elapsedRealtime();
        LocalNotifications.scheduleNotification("Tiles", "Come back", 7, 60);

        assertEquals(1, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The delay is in seconds: 60 becomes 60000 ms on the elapsed-realtime clock, with a
        // wakeup alarm.
        assertEquals(now + 60000, alarm.getTriggerAtMs());

        // Firing delivers the alarm's intent to NotificationPublisher, which posts under id 7.
        alarms().fireAlarm(alarm);
        idle();

        Notification notification = notifications().getNotification(7);
        assertEquals("Tiles", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("defaultChannelId", notification.getChannelId());
        int icon = activity.getResources().getIdentifier("com.seltatia.android:mipmap/ic_launcher", null, null);
        assertTrue(icon != 0);
        assertEquals(icon, notification.getSmallIcon().getResId());
    }

    @Test
    public void sameIdReplacesItsAlarmAndALongDelayStaysInTheFuture() {
        long now = SystemClock.elapsedRealtime();
        LocalNotifications.scheduleNotification("Tiles", "Soon", 3, 10);
        LocalNotifications.scheduleNotification("Tiles", "In thirty days", 3, 30 * 24 * 3600);

        assertEquals(1, alarms().getScheduledAlarms().size());
        // Thirty days is 2,592,000,000 ms, above the int maximum of 2,147,483,647, so the expected
        // value is computed in long; the second call with id 3 replaced the first alarm.
        assertEquals(now + 30L * 24 * 3600 * 1000, alarms().getScheduledAlarms().get(0).getTriggerAtMs());
    }

    @Test
    public void unscheduleAllRemovesShownNotificationsAndPendingAlarms() {
        LocalNotifications.scheduleNotification("Tiles", "First", 1, 5);
        LocalNotifications.scheduleNotification("Tiles", "Second", 2, 50);
        // Only the first alarm is fired; the second stays pending, so both kinds of removal are
        // checked.
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        idle();
        assertEquals(1, notifications().size());

        LocalNotifications.unscheduleAllNotifications();

        assertEquals(0, notifications().size());
        assertEquals(0, alarms().getScheduledAlarms().size());
    }
}
