/*
 * Keeps one large indeterminate ProgressBar, created on first show and added to AppActivity's
 * layout, and shows, hides and places it using fractions of the screen size. The fractions live in
 * the singleton, so a position set while the bar is hidden is used at the next show. Every change
 * to the view is posted to the UI thread.
 */
package com.seltatia.android;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class Feedbacks {

    private static Feedbacks instance;

    /**
     * Fractions of the screen width and height for the bar's centre; 0.5 and 0.5 is the middle.
     */
    private Float progressBarPercX = 0.5f;
    private Float progressBarPercY = 0.5f;

    private ProgressBar progressBar;

    private Feedbacks() {
    }

    public static synchronized Feedbacks getInstance() {
        if (instance == null) {
            instance = new Feedbacks();
        }

        return instance;
    }

    /**
     * The position resets to the screen centre at once, so the next show is centred unless a new
     * position is set. The spinner is checked on the UI thread, after any show posted before.
     */
    public static void hideWheelSpinner() {
        getInstance().progressBarPercX = 0.5f;
        getInstance().progressBarPercY = 0.5f;

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isShowingWheelSpinner()) {
                    return;
                }

                getInstance().progressBar.setVisibility(View.GONE);
            }
        });
    }

    public static boolean isShowingWheelSpinner() {
        if (getInstance().progressBar == null) {
            return false;
        }

        return getInstance().progressBar.getVisibility() == View.VISIBLE;
    }

    public static void setSpinnerPositionWithPerc(final float percX, final float percY) {
        getInstance().progressBarPercX = percX;
        getInstance().progressBarPercY = percY;

        // While the bar is hidden only the fractions are stored; showWheelSpinner applies them
        // when it makes the bar visible.
        if (!isShowingWheelSpinner()) {
            return;
        }

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = new DisplayMetrics();
                AppActivity.getInstance().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                float height = metrics.heightPixels;
                float width = metrics.widthPixels;

                ProgressBar progressBar = getInstance().progressBar;

                float adjustedX = width * percX;
                float adjustedY = height * percY;

                // The bar is a square one tenth of the width wide, so subtracting a twentieth
                // centres it on the point; at 1080 by 1920 with 0.5 and 0.5 it is 108 pixels wide
                // and lands at 486, 906.
                float twentiethOfWidth = width / 20;

                progressBar.setX(adjustedX - Math.round(twentiethOfWidth));
                progressBar.setY(adjustedY - Math.round(twentiethOfWidth));
            }
        });
    }

    public static void showWheelSpinner() {
        // Checked on the calling thread, so a second call made before the first posted show has
        // run posts again; that second run finds the bar already created and only sets it visible.
        if (isShowingWheelSpinner()) {
            return;
        }

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().progressBar == null) {
                    getInstance().progressBar = new ProgressBar(AppActivity.getInstance(), null, android.R.attr.progressBarStyleLarge);
                    getInstance().progressBar.setIndeterminate(true);

                    DisplayMetrics metrics = new DisplayMetrics();
                    AppActivity.getInstance().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    float width = metrics.widthPixels;

                    float tenthsOfWidth = width / 10;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(tenthsOfWidth), Math.round(tenthsOfWidth));
                    AppActivity.getLayout().addView(getInstance().progressBar, params);
                }

                getInstance().progressBar.setVisibility(View.VISIBLE);
                // Runs after the bar is set VISIBLE, so its showing check passes and it posts the
                // positioning to the UI thread.
                setSpinnerPositionWithPerc(getInstance().progressBarPercX, getInstance().progressBarPercY);
            }
        });
    }
}
