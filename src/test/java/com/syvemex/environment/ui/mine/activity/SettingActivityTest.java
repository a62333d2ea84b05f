/*
 * Robolectric tests of the settings screen against ServerRule's server. They cover the cache size
 * shown and cleared, the update check's branches, and the about, privacy, account-cancellation and
 * logout entries. The update check's outcome is chosen by the app version and update mode the
 * server reports. open logs in as the health user and builds the screen, whose update check then
 * runs by itself. The click and confirm helpers idle the main looper after each tap, and the
 * @After method drains leftover posted work so it cannot spill into the next test.
 */
package com.syvemex.environment.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.api.UserUtils;
import com.syvemex.environment.ui.SplashActivityTest;
import com.syvemex.environment.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Settings as the profile page opens it; its update check runs two seconds after. */
    private SettingActivity open() {
        // The screen is built only after the grant and the login, so it starts with the permission
        // held and a session present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        SplashActivityTest.login("health", "Health@123");
        // setup drives create through resume, so the delayed update check is scheduled from this
        // point.
        return Robolectric.buildActivity(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    private static String message(android.app.Dialog d) {
        // The text is read from the standard message view id, so callers can pass whatever dialog
        // ShadowDialog returns.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper idles so the next tap is not taken for a double one. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void idle() {
        // Drains work that a test left posted, such as a pending update check or toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsAndClearsTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture");
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            // setLength makes a 3 × 1024 = 3072-byte file without writing any data, and 3072 /
            // 1024 = 3 is what the label shows as "3kb".
            f.setLength(3 * 1024);
        }
        SettingActivity a = open();
        assertEquals("3kb", a.tvCache.getText().toString());
        // Tapping the cache row only asks for confirmation; nothing is cleared until confirm().
        a.findViewById(R.id.llSafe).performClick();
        assertEquals("是否清除缓存,图片可能重新加载", message(ShadowDialog.getLatestDialog()));
        confirm();
        // The label reads "0kb" right after confirming, while the file's removal is awaited
        // separately because it may finish later.
        assertEquals("0kb", a.tvCache.getText().toString());
        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> !cached.exists());
    }

    @Test
    public void updateCheckBranches() {
        // The server reports version 1, so the automatic check after open finds nothing newer and
        // only toasts.
        server.server.setAppVersion(1, "HINT_ONCE");
        SettingActivity a = open();
        ServerRule.await(() -> "您已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // a hint: asked each time here; declining leaves for the login screen
        server.server.setAppVersion(2, "HINT_ONCE");
        // With version 2 now reported, a manual tap on the update row runs the check again and
        // gets a dialog.
        a.findViewById(R.id.ll_update).performClick();
        ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Declining the hint leads to LoginActivity and finishes the settings screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), SplashActivityTest.next(a));
        assertTrue(a.isFinishing());
        // forced: download only, through the APK download (storage asked first)
        server.server.setAppVersion(3, "FORCE_UPDATE");
        // Resetting means the next await can only see a dialog raised by the new screen, not the
        // earlier hint dialog.
        ShadowAlertDialog.reset();
        SettingActivity s = open();
        ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // In the forced mode the negative button is hidden, leaving download as the only choice.
        assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the dialog first requests permissions, and WRITE_EXTERNAL_STORAGE comes first
        // in that request.
        ServerRule.await(() -> shadowOf(s).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(s).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aboutPrivacyAccountNoticeAndLogout() {
        // Version 1 makes the automatic check end in a toast, not a dialog that would sit on top
        // of the later ones.
        server.server.setAppVersion(1, "HINT_ONCE");
        SettingActivity a = open();
        click(a, R.id.about_us);
        // UserActivityTest.open builds whatever activity the about tap started, using its intent.
        Activity about = UserActivityTest.open(a);
        ServerRule.await(() -> ((TextView) about.findViewById(R.id.tv_content)).getText().toString().startsWith("医废监管App面向卫生健康监管部门"));
        click(a, R.id.ll_privacy);
        // The privacy row starts an activity whose url extra is the server's address.
        assertEquals("http://test.example:8009/", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        click(a, R.id.cancel_account);
        // Only part of the cancellation notice is checked, by containment.
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("0000-5550100"));
        confirm();
        click(a, R.id.btn_logout);
        assertEquals("是否退出登录", message(ShadowDialog.getLatestDialog()));
        // Showing the logout question alone does not finish the screen.
        assertFalse(a.isFinishing());
        confirm();
        // Logout completes asynchronously, so the test waits for finishing before checking that
        // the user is logged out.
        ServerRule.await(a::isFinishing);
        assertFalse(UserUtils.isLoggedIn());
    }
}
