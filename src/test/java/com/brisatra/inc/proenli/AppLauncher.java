package com.brisatra.inc.proenli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app with Robolectric as its host (the README's start command): the manifest's launcher
 * activity, then each activity the app asks for. On a screen that asks for none and shows no toast,
 * it taps the button once the main looper has run, as a user would. It prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            int toasts = ShadowToast.shownToastCount();
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            intent = run(activity);
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            View button = intent == null && ShadowToast.shownToastCount() == toasts
                    ? button(activity.getWindow().getDecorView()) : null;
            if (button != null) {
                System.out.println("  tap: " + ((TextView) button).getText());
                button.performClick();
                intent = run(activity);
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
                    System.out.println("  interstitial " + item.msg);
                }
                ShadowLog.clear();
            }
        }
    }

    /** Runs the main looper for two seconds, or until the app asks for an activity, which it returns. */
    private static Intent run(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View button(View view) {
        if (view.isShown() && view.hasOnClickListeners()) {
            return view;
        }
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = button(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }
}
