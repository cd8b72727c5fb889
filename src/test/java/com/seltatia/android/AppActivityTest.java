/*
 * Checks what the activity and its static helpers give the game: the stored instance, layout and
 * settings, the tracking and stopping of later activities, the wheel spinner's size and placement,
 * package and ChromeOS queries, the rating link with its fallback, and settings for an unknown
 * variant.
 */
package com.seltatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppActivityTest extends AppTestCase {

    /**
     * A plain activity, built after AppActivity, that gives ActivitiesManager something to track
     * and stop.
     */
    public static class OtherActivity extends Activity {
    }

    @Test
    public void startHoldsTheActivityItsLayoutSettingsAndAudio() throws Exception {
        assertSame(activity, AppActivity.getInstance());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(AppActivity.getLayout(), content.getChildAt(0));
        assertEquals("YOUR_ADMOB_BANNER_UNIT_ID", PrismaSettings.ADMOB_BANNER_UNIT_ID);
        assertEquals("Rewarded", PrismaSettings.UNITY_REWARDED_PLACEMENT_ID);
        // Audio threads start asynchronously, so this polls the controller's log instead of
        // asserting at once.
        waitFor(() -> logged("CocosPrAudioController").contains("All threads have been created!"));
    }

    @Test
    public void activitiesStartedAfterTheAppAreTrackedAndTheFirstOfAClassIsStopped() {
        Activity first = Robolectric.buildActivity(OtherActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(OtherActivity.class).setup().get();

        // With two live instances of one class only the earlier is finished, and AppActivity, of
        // another class, keeps running.
        ActivitiesManager.getInstance().forceStopActivityWithClass(OtherActivity.class);

        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wheelSpinnerIsShownAtItsPositionHiddenRecentredAndReused() throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float width = metrics.widthPixels;
        float height = metrics.heightPixels;
        // The spinner is a square a tenth of the screen width, placed by its centre; on a
        // 480-pixel-wide screen it is 48 pixels and offset by 24, so x = 480 × 0.25 − 24 = 96.
        int size = Math.round(width / 10);
        int half = Math.round(width / 20);

        Feedbacks.setSpinnerPositionWithPerc(0.25f, 0.75f);
        Feedbacks.showWheelSpinner();

        assertEquals(1, AppActivity.getLayout().getChildCount());
        ProgressBar spinner = (ProgressBar) AppActivity.getLayout().getChildAt(0);
        assertEquals(size, spinner.getLayoutParams().width);
        assertEquals(size, spinner.getLayoutParams().height);
        assertEquals(width * 0.25f - half, spinner.getX(), 0.01f);
        assertEquals(height * 0.75f - half, spinner.getY(), 0.01f);
        assertTrue(Feedbacks.isShowingWheelSpinner());

        // Hiding only sets the view GONE; it stays in the layout to be shown again.
        Feedbacks.hideWheelSpinner();
        assertEquals(View.GONE, spinner.getVisibility());
        assertFalse(Feedbacks.isShowingWheelSpinner());

        Feedbacks.showWheelSpinner();
        assertEquals(1, AppActivity.getLayout().getChildCount());
        assertSame(spinner, AppActivity.getLayout().getChildAt(0));
        // The position set earlier is not kept after a hide: the next show centres the spinner at
        // half the width and height.
        assertEquals(width * 0.5f - half, spinner.getX(), 0.01f);
        assertEquals(height * 0.5f - half, spinner.getY(), 0.01f);

        // From the game's thread, a hide right after a show is not lost before the show runs.
        Feedbacks.hideWheelSpinner();
        // Show and hide run off the main thread; once the thread ends and idle() runs the main
        // looper, the hide must win because it was called last.
        Thread game = new Thread(() -> {
            Feedbacks.showWheelSpinner();
            Feedbacks.hideWheelSpinner();
        });
        game.start();
        game.join();
        idle();
        assertFalse(Feedbacks.isShowingWheelSpinner());
    }

    @Test
    public void capabilitiesTellThePackageAndChromeOS() {
        assertEquals("com.seltatia.android", Capabilities.getPackageName());
        assertFalse(Capabilities.isChromeOS());

        // Setting this ARC device-management feature is what makes Capabilities report ChromeOS.
        shadowOf(activity.getPackageManager()).setSystemFeature("org.chromium.arc.device_management", true);
        assertTrue(Capabilities.isChromeOS());
    }

    @Test
    public void rateOpensTheMarketPageOrElseTheWebStorePage() {
        Capabilities.rate();
        assertEquals(Uri.parse("market://details?id=com.seltatia.android"), shadowOf(activity).getNextStartedActivity().getData());

        // Nothing handles market:// now, only the web page.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.seltatia.android");
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);

        Capabilities.rate();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void prismaSettingsLeaveTheIdsForAnUnknownVariant() {
        PrismaSettings.UNITY_APP_ID = "kept";
        // init with an unknown variant name must not overwrite ids already set.
        PrismaSettings.init("another-game");
        assertEquals("kept", PrismaSettings.UNITY_APP_ID);
    }
}
