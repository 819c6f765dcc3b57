/*
 * Drives SplashActivity under Robolectric from the app's launch intent and checks the first-run
 * consent flow, the delayed move to HomeActivity, the extras and the key handling. Tests share
 * three kinds of state: the "isFirstUse" preferences file, the latest dialog kept by ShadowDialog,
 * and the main looper's fake clock. advance moves that clock forward so delayed posts fire without
 * real waiting. launch records the uptime just before setup so the two-second delay can be
 * measured from there.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralrefen.openlauncher.AppObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.woosoft.openlauncher.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This file holds both the isFirstUse and has_ad booleans; tests that leave isFirstUse unset
     * get the first-launch path.
     */
    private final SharedPreferences firstUse = context.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE);

    /**
     * Uptime taken just before the last launch; laterLaunchSkipsDialogAndOpensHome measures the
     * delay from it.
     */
    private long launchedAt;

    /** Starts the splash from the app's launcher intent, with the given extras. */
    private ActivityController<SplashActivity> launch(Intent extras) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Extras are merged into the real launch intent so its component and categories stay as
        // the system would send them.
        intent.putExtras(extras);
        // Every test depends on SplashActivity being the manifest's launcher entry, so this fails
        // fast otherwise.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        launchedAt = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Runs only the tasks due now; delayed ones, such as the move to home, stay queued for
        // advance.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private ActivityController<SplashActivity> launch() {
        return launch(new Intent());
    }

    private static void advance(long millis) {
        // idleFor moves the fake clock forward by the given time and runs every task that falls
        // due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Dialog dialog() {
        // Gives null when no dialog has been shown in this test;
        // laterLaunchSkipsDialogAndOpensHome relies on that.
        return ShadowDialog.getLatestDialog();
    }

    private static Intent nextStarted(SplashActivity activity) {
        // Each call takes one started intent off the queue, so a second call gives the next one or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** HomeActivity starts 2 s after the given uptime, not earlier. */
    private static void assertOpensHomeTwoSecondsAfter(long from, SplashActivity activity) {
        // Moves to 1 ms before from + 2000: with from 100 and now 150 it advances 1949 ms to 2099,
        // where nothing may have started yet, and one more millisecond reaches 2100, where
        // HomeActivity must start.
        advance(from + 1999 - SystemClock.uptimeMillis());
        assertNull(nextStarted(activity));
        advance(1);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // When it opens home, the splash must also finish itself.
        assertTrue(activity.isFinishing());
    }

    private static ClickableSpan link(String marker) {
        TextView content = dialog().findViewById(R.id.tv_dialog_content);
        Spanned text = (Spanned) content.getText();
        // A missing marker gives -1, and the span checks below then fail rather than pass on a
        // wrong range.
        int start = text.toString().indexOf(marker);
        ClickableSpan[] spans = text.getSpans(start, start + marker.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // Both ends are compared so the span covers exactly the marker text, no more and no less.
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(start + marker.length(), text.getSpanEnd(spans[0]));
        return spans[0];
    }

    @Test
    public void firstLaunchShowsConsentDialog() {
        launch();
        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        String content = ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString();
        // Exact substring expected in the body, containing both bracketed titles that must carry
        // links.
        assertTrue(content.contains("灵动纯净桌面的《用户协议》和《隐私政策》"));
        link("《用户协议》");
        link("《隐私政策》");
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.tv_dialog_ok)).getText().toString());
        assertEquals("不同意", ((TextView) dialog.findViewById(R.id.tv_dialog_no)).getText().toString());
        // Only the agree button goes on: back does not cancel the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void linksOpenEachDocumentAndBackReturnsToDialog() {
        SplashActivity activity = launch().get();
        TextView document = activity.findViewById(R.id.yinsi_html);
        View back = activity.findViewById(R.id.backbutton);
        String[][] cases = {{"《用户协议》", SplashActivity.yonghuxieyi}, {"《隐私政策》", SplashActivity.yinsi}};
        for (String[] linkAndHtml : cases) {
            // The span's onClick is called directly with the content view that a real tap would
            // pass.
            link(linkAndHtml[0]).onClick(dialog().findViewById(R.id.tv_dialog_content));
            assertFalse(dialog().isShowing());
            assertEquals(View.VISIBLE, document.getVisibility());
            // Only plain text is compared, so styling in the HTML is ignored; yonghuxieyi and
            // yinsi must be at least package-visible for this test to read them.
            assertEquals(Html.fromHtml(linkAndHtml[1]).toString(), document.getText().toString());
            assertTrue(document.getMovementMethod() instanceof ScrollingMovementMethod);
            assertEquals(View.VISIBLE, back.getVisibility());

            back.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, document.getVisibility());
            assertEquals(View.GONE, back.getVisibility());
            assertTrue(dialog().isShowing());
        }
    }

    @Test
    public void disagreeFinishesAndSavesNothing() {
        SplashActivity activity = launch().get();
        dialog().findViewById(R.id.tv_dialog_no).performClick();
        assertTrue(activity.isFinishing());
        // contains is used rather than getBoolean because declining must leave no entry at all.
        assertFalse(firstUse.contains("isFirstUse"));
        // Three seconds is past the two-second mark, so any move to home scheduled on decline
        // would have started.
        advance(3000);
        assertNull(nextStarted(activity));

        launch();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void agreeSavesConsentStartsAnalyticsAndOpensHome() {
        SplashActivity activity = launch().get();
        // Before agreeing no init may have been logged, so the count below must be exactly one.
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        long agreedAt = SystemClock.uptimeMillis();
        dialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(dialog().isShowing());
        // The default of true fails the check when the key was never written.
        assertFalse(firstUse.getBoolean("isFirstUse", true));
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
        // This marker is what AppObject checks on later starts to run analytics without the
        // dialog.
        assertEquals("1", AppObject.get().sharedPreferencesHelper.getString("uminit"));
        assertOpensHomeTwoSecondsAfter(agreedAt, activity);
    }

    @Test
    public void laterLaunchSkipsDialogAndOpensHome() {
        // commit writes synchronously, so the flag is in place before the launch reads it.
        firstUse.edit().putBoolean("isFirstUse", false).commit();
        SplashActivity activity = launch().get();
        assertNull(dialog());
        assertOpensHomeTwoSecondsAfter(launchedAt, activity);
    }

    @Test
    public void nothingStartsWhenHasAdOrWhenDestroyedEarly() {
        // With has_ad true the splash must wait and never open home on its own, even after three
        // seconds.
        firstUse.edit().putBoolean("isFirstUse", false).putBoolean("has_ad", true).commit();
        SplashActivity withAd = launch().get();
        advance(3000);
        assertNull(nextStarted(withAd));
        assertFalse(withAd.isFinishing());

        firstUse.edit().putBoolean("has_ad", false).commit();
        ActivityController<SplashActivity> controller = launch();
        advance(1000);
        // Destroying at one second, halfway to the two-second mark, must cancel the pending move
        // to home.
        controller.pause().stop().destroy();
        advance(2000);
        assertNull(nextStarted(controller.get()));
    }

    @Test
    public void extrasShowSkipViewAndHideLogo() {
        SplashActivity plain = launch().get();
        assertEquals(View.GONE, plain.findViewById(R.id.skip_view).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.app_logo).getVisibility());

        // custom_skip_btn shows the skip view and need_logo false hides the logo; with no extras
        // it is the other way round.
        SplashActivity custom = launch(new Intent().putExtra("custom_skip_btn", true).putExtra("need_logo", false)).get();
        assertEquals(View.VISIBLE, custom.findViewById(R.id.skip_view).getVisibility());
        assertEquals(View.GONE, custom.findViewById(R.id.app_logo).getVisibility());
    }

    @Test
    public void loadAdOnlyPanelButtons() {
        SplashActivity activity = launch(new Intent().putExtra("load_ad_only", true)).get();
        View panel = activity.findViewById(R.id.splash_load_ad_only);
        TextView status = activity.findViewById(R.id.splash_load_ad_status);
        View display = activity.findViewById(R.id.splash_load_ad_display);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("loading", status.getText().toString());
        assertFalse(display.isEnabled());

        // Enabled by hand, as the status stays at loading throughout the test.
        display.setEnabled(true);
        display.performClick();
        assertEquals(View.GONE, panel.getVisibility());

        status.setText("loaded");
        activity.findViewById(R.id.splash_load_ad_refresh).performClick();
        assertEquals("loading", status.getText().toString());
        assertFalse(display.isEnabled());

        activity.findViewById(R.id.splash_load_ad_close).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(SplashActivity activity) {
        // A full down and up pair is sent so that a handler on either onKeyDown or onKeyUp sees
        // the press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backPassesOnlyWhileLoadAdOnlyPanelShows() {
        SplashActivity splash = launch().get();
        pressBack(splash);
        // A true result means the activity consumed the key; without the panel, back and home are
        // both held and the splash stays open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());

        SplashActivity withPanel = launch(new Intent().putExtra("load_ad_only", true)).get();
        pressBack(withPanel);
        assertTrue(withPanel.isFinishing());
    }

    @Test
    public void permissionResultGrantedOrDeniedThenBack() {
        SplashActivity granted = launch().get();
        long grantedAt = SystemClock.uptimeMillis();
        // Request code 1024 with READ_PHONE_STATE granted must lead to home two seconds later.
        granted.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpensHomeTwoSecondsAfter(grantedAt, granted);

        ActivityController<SplashActivity> controller = launch();
        SplashActivity denied = controller.get();
        denied.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        // Denial must show a toast and open this app's page in system settings instead of going
        // home.
        Intent settings = nextStarted(denied);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The URI holds the application id, which differs from the Java package of these classes.
        assertEquals("package:cn.woosoft.openlauncher", settings.getDataString());
        advance(3000);
        assertNull(nextStarted(denied));

        long returnedAt = SystemClock.uptimeMillis();
        // Returning from settings runs restart through resume, which must schedule home two
        // seconds from that moment.
        controller.pause().stop().restart().start().resume();
        assertOpensHomeTwoSecondsAfter(returnedAt, denied);
    }
}
