/*
 * Tests the launcher screen's start path. It asks the test server for the version, may show an
 * update dialog whose buttons follow the server's hint mode, and then opens the login or home
 * screen according to the stored session. The static helpers here are shared with other test
 * classes: login performs a real login through EnvironmentApi and waits for its callback, splash
 * starts the activity from the package's launch intent, and next waits for and consumes the next
 * started intent. The download test follows a forced update through both permission requests and
 * the finished download to the install intent.
 */
package com.syvemex.environment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.user.LoginResponse;
import com.syvemex.environment.imagepicker.ApkInstaller;
import com.syvemex.environment.ui.dialog.impl.ConfirmDialog;
import com.syvemex.environment.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Logs in as the app does; returns the server's answer (null when refused). */
    public static LoginResponse login(String user, String password) {
        // One-element arrays let the anonymous callback write results that the method reads after
        // waiting, since captured locals must be effectively final.
        LoginResponse[] answer = new LoginResponse[1];
        boolean[] done = new boolean[1];
        EnvironmentApi.login(null, user, password, new ResultCallback<BaseResponse<LoginResponse>>() {
            public void onSuccess(BaseResponse<LoginResponse> result) { answer[0] = result.getData(); done[0] = true; }
            // A refusal ends the wait but leaves answer[0] null, which is what login returns;
            // onError sets nothing, so the wait cannot end through it.
            public void onFailure(String code, String message) { done[0] = true; }
            public void onError(String code, String message) {}
        });
        ServerRule.await(() -> done[0]);
        return answer[0];
    }

    /** The launcher activity, started as Android starts it, INTERNET granted at install. */
    public static SplashActivity splash() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application, as an install-time grant would be, before the
        // activity starts and checks it.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // Resolved through the package manager, the way the launcher would start the app.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** The screen the activity opens next. */
    public static String next(Activity a) {
        // Peeking leaves the intent queued while waiting; getNextStartedActivity on the next line
        // then takes it off the queue.
        ServerRule.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static AlertDialog updateDialog() {
        // The dialog only appears after the version answer arrives, so this waits until it exists
        // and is showing.
        ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Reset clears the latest dialog so a later call waits for a new one; the first test
        // relies on this when it expects null after the second start.
        ShadowAlertDialog.reset();
        return d;
    }

    @Test
    public void freshInstallAsksOnceForTheNewVersionThenOpensLogin() {
        SplashActivity a = splash();
        assertEquals("1.1版", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        AlertDialog d = updateDialog();
        assertEquals("版本更新!", shadowOf(d).getTitle().toString());
        // Declining the update lets the start continue, and with no stored login it goes to
        // LoginActivity.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        // HINT_ONCE: the same server version is not offered again
        assertEquals(LoginActivity.class.getName(), next(splash()));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storedLoginIsCheckedAgain() {
        server.server.setAppVersion(1, "HINT_ONCE");
        login("health", "Health@123");
        assertEquals(MainActivity.class.getName(), next(splash()));
        // The second login replaces the stored one: health reached MainActivity, while hospital is
        // sent back to login with the toast about insufficient rights.
        login("hospital", "Hosp@123");
        assertEquals(LoginActivity.class.getName(), next(splash()));
        assertEquals("当前账号权限不足！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionBranches() {
        // HINT_OPEN: asked at every start
        server.server.setAppVersion(2, "HINT_OPEN");
        splash();
        // Dismissed without a choice, and under HINT_OPEN the next start asks again.
        updateDialog().dismiss();
        splash();
        updateDialog();
        // FORCE_UPDATE: only the download button, no way past it
        server.server.setAppVersion(3, "FORCE_UPDATE");
        SplashActivity a = splash();
        AlertDialog d = updateDialog();
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals("下载", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(d).isCancelable());
        // While the update is forced, the screen starts nothing behind the dialog.
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
        // no answer from the server: the login screen
        server.server.stop();
        assertEquals(LoginActivity.class.getName(), next(splash()));
    }

    @Test
    public void downloadEndsInTheInstallIntent() throws Exception {
        server.server.setAppVersion(2, "FORCE_UPDATE");
        SplashActivity a = splash();
        updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the download click run before the permission request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(a);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result is delivered by hand after granting on the shadow; the two GRANTED values
        // match a request for two permissions.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The download runs against the test server, and the ConfirmDialog titled 下载成功 marks its
        // end.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ConfirmDialog done = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载成功", ((TextView) done.findViewById(R.id.view_title)).getText().toString());
        done.findViewById(R.id.view_positive).performClick();
        // installs from this app not allowed yet: asked, refused, then allowed in the settings
        asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.REQUEST_INSTALL_PACKAGES, asked.requestedPermissions[0]);
        // Denying the install permission sends the user to the unknown-sources settings screen,
        // which is the next started intent.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // back without allowing it: not asked again, so not sent to the settings again
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        // The same request object means the cancelled return neither asked again nor, since no new
        // intent was started, opened the settings again.
        assertSame(asked, shadow.getLastRequestedPermission());
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        // With installs now allowed, an OK result from settings leads straight to the install
        // intent.
        shadow.receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data Uri uses the app's FileProvider authority, and its path ends with the
        // downloaded file's name.
        assertEquals("com.syvemex.environment.fileprovider", install.getData().getAuthority());
        File apk = new File(a.getExternalFilesDir("/download"), "environment-1.2.apk");
        assertTrue(install.getData().getPath().endsWith("/environment-1.2.apk"));
        // The downloaded file has the same size as the stub server's copy, so the whole file was
        // written.
        assertEquals(Files.size(Paths.get("stubs/server/data/files/app/environment-1.2.apk")), apk.length());
    }

    @Test
    public void onlyAnApkIsInstalled() {
        SplashActivity a = splash();
        // Given a .zip name, the installer starts no intent.
        ApkInstaller.startInstall(a, new File(a.getExternalFilesDir("/download"), "environment-1.2.zip"));
        assertNull(shadowOf(a).peekNextStartedActivity());
    }
}
