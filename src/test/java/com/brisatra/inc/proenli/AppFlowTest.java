/*
 * Robolectric tests of the app's flow, asserting on the looper, toasts, dialogs, started intents
 * and the "InterstitialAd" log tag. The splash tests point remoteconfig.file at a temporary
 * properties file, so that FirebaseRemoteConfig.fetch reads it on its own thread; runUntil then
 * drives the main looper until the result shows. The page tests set the IdRegistry static fields
 * directly, build each page by hand and check that its button only moves on once the page is
 * visible, and when its spinner closes.
 */
package com.brisatra.inc.proenli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * Text expected in the toast, or the sixth page's snackbar, while a page's banner has not
     * loaded or the fetch has failed.
     */
    private static final String OFFLINE = "Please connect to the Internet!";

    /**
     * Gives each test a new directory, so no test sees another's config file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the main looper, as the host does, until done holds or 5 s have passed. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idle plus 10 ms sleep, about 5 s, since the fetch finishes on
        // another thread and its result only lands once the looper is idled again.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The file is named but not written, so a fetch fails while reading it until serve writes it.
     */
    private File serverFile() {
        File file = new File(folder.getRoot(), "remote-config.properties");
        System.setProperty("remoteconfig.file", file.getPath());
        return file;
    }

    private static void serve(File file) throws Exception {
        // As asserted below, bann_enlight fills primaryId and intrN_enlight fills idN; c1 and c6
        // start with c, which gives a longer spinner.
        Files.writeString(file.toPath(), "bann_enlight=b0\nintr1_enlight=c1\nintr2_enlight=x2\nintr3_enlight=x3\n"
                + "intr4_enlight=x4\nintr5_enlight=x5\nintr6_enlight=c6\n");
    }

    /**
     * getNextStartedActivity consumes the intent, so a second call returns null unless another
     * activity was started.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashFetchFillsTheRegistryAndOpensTheFirstPage() throws Exception {
        serve(serverFile());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Peek, not get, so that started() can still read the intent.
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(Arrays.asList("b0", "c1", "x2", "x3", "x4", "x5", "c6"), Arrays.asList(IdRegistry.primaryId,
                IdRegistry.id1, IdRegistry.id2, IdRegistry.id3, IdRegistry.id4, IdRegistry.id5, IdRegistry.id6));
        assertEquals(FirstPageActivity.class.getName(), started(splash));
    }

    @Test
    public void failedFetchShowsRetryWhichFetchesAgain() throws Exception {
        File file = serverFile();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View retry = splash.findViewById(R.id.connection);
        // The file was never written, so the fetch fails and the page should show the offline
        // toast.
        runUntil(() -> ShadowToast.shownToastCount() > 0);

        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(started(splash));

        // fetch reads the file on each call, so the retry sees the values written now.
        serve(file);
        retry.performClick();
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(FirstPageActivity.class.getName(), started(splash));
    }

    @Test
    public void eachPageOpensTheNextOnceItsBannerHasLoaded() throws Exception {
        IdRegistry.primaryId = "b0";
        IdRegistry.id1 = "x1";
        IdRegistry.id2 = "x2";
        IdRegistry.id3 = "x3";
        IdRegistry.id4 = "x4";
        IdRegistry.id5 = "x5";
        IdRegistry.id6 = "x6";
        List<Class<? extends Activity>> chain = Arrays.asList(FirstPageActivity.class, SecondPageActivity.class,
                ThirdPageActivity.class, FourthPageActivity.class, FifthPageActivity.class, SixthPageActivity.class,
                SeventhPageActivity.class);
        // Page 1 uses strt, page 2 uses next and pages 3 to 6 use start.
        int[] buttons = {R.id.strt, R.id.next, R.id.start, R.id.start, R.id.start, R.id.start};
        for (int i = 0; i < buttons.length; i++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(chain.get(i)).create();
            Activity page = controller.get();
            View next = page.findViewById(buttons[i]);

            // Right after create the banner has not loaded, so a click must start nothing.
            next.performClick();
            assertNull(started(page));
            controller.start().resume().visible();
            if (i < 5) {
                // Toasts add up within the test, so page i is the (i+1)th to show one.
                assertEquals(i + 1, ShadowToast.shownToastCount());
                assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
            } else {
                TextView snackbar = page.findViewById(android.support.design.R.id.snackbar_text);
                assertEquals(OFFLINE, snackbar.getText().toString());
            }

            next.performClick();
            assertEquals(chain.get(i + 1).getName(), started(page));
            List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("InterstitialAd");
            // Page i+1 shows the interstitial whose id is x(i+1), taken from IdRegistry.id(i+1).
            assertEquals("shown: x" + (i + 1), shown.get(shown.size() - 1).msg);
        }
        Activity last = Robolectric.buildActivity(chain.get(6)).setup().get();
        // The last page holds only its layout, with no banner view added.
        assertEquals(1, ((ViewGroup) last.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void spinnerClosesAfter3000MsOr5000MsForAnIdStartingWithC() throws Exception {
        IdRegistry.primaryId = "b0";
        // id1 starts with c, so the first page's spinner should stay 5000 ms; id2 does not, so the
        // second page's closes after 3000 ms.
        IdRegistry.id1 = "c1";
        IdRegistry.id2 = "x2";
        Robolectric.buildActivity(FirstPageActivity.class).setup();
        // Read right after each setup, so that each Dialog is that page's own spinner.
        Dialog slow = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(SecondPageActivity.class).setup();
        Dialog quick = ShadowDialog.getLatestDialog();
        assertTrue(slow.isShowing() && quick.isShowing());

        // The test waits in real time and then idles the looper so that whatever was posted
        // meanwhile runs: at 4000 ms only the quick spinner has closed, and at 6000 ms both have.
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slow.isShowing());
        assertFalse(quick.isShowing());

        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slow.isShowing());
    }

    @Test
    public void leavingAPageBeforeTheSleepEndsClosesItsSpinner() {
        IdRegistry.primaryId = "b0";
        IdRegistry.id1 = IdRegistry.id2 = IdRegistry.id3 = IdRegistry.id4 = IdRegistry.id5 = IdRegistry.id6 = "x";
        for (Class<? extends Activity> page : Arrays.asList(FirstPageActivity.class, SecondPageActivity.class,
                ThirdPageActivity.class, FourthPageActivity.class, FifthPageActivity.class, SixthPageActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(page).setup();
            Dialog spinner = ShadowDialog.getLatestDialog();
            // Destroyed right after setup, well before the 3000 ms delay ends.
            controller.pause().stop().destroy();
            assertFalse(page.getSimpleName(), spinner.isShowing());
        }
    }
}
