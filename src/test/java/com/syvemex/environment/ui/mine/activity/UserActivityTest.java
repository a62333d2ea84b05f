/*
 * Robolectric tests of the profile screen as reached from home. Before each test, the health user
 * logs in, MainActivityTest.home builds the home screen, and a tap on its title bar's right text
 * starts the profile screen, which open then builds. Sub-screens for password and phone are built
 * the same way from the profile screen's next started intent. submit taps the button and waits for
 * the toast the server reply produces. The tests check the shown user, the password and phone
 * changes as seen by a fresh login, and that logout clears the stored user and password.
 */
package com.syvemex.environment.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.api.UserUtils;
import com.syvemex.environment.entity.user.UserInfoEntity;
import com.syvemex.environment.imagepicker.PreferenceHelper;
import com.syvemex.environment.ui.MainActivity;
import com.syvemex.environment.ui.MainActivityTest;
import com.syvemex.environment.ui.SplashActivityTest;
import com.syvemex.environment.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Kept so the logout test can read the login start recorded on it and check that it finishes
     * too.
     */
    private MainActivity home;
    private UserActivity user;

    @Before
    public void openFromHome() {
        SplashActivityTest.login("health", "Health@123");
        home = MainActivityTest.home();
        // The right-hand title text on the home screen opens the profile screen.
        home.findViewById(R.id.tv_title_right_text).performClick();
        user = (UserActivity) open(home);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity opened, started with its intent. */
    static Activity open(Activity from) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // started screens in order. If nothing was started, the getComponent call fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded by the component's name, and asSubclass rejects anything that is
            // not an Activity.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapping the exception in AssertionError fails the test without needing a throws
            // clause on every caller.
            throw new AssertionError(e);
        }
    }

    private static void submit(Activity a, String toast) {
        a.findViewById(R.id.btn_submit).performClick();
        // Each wait looks for a toast text that differs from the previous one, so it sees the
        // reply to this submit.
        ServerRule.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void showsTheStoredUser() {
        // The name and the phone number are joined by three spaces.
        assertEquals("王建国   13800000001", user.tvName.getText().toString());
        assertEquals("省卫生健康监管中心", user.companyName.getText().toString());
    }

    @Test
    public void changesThePassword() {
        user.llUserManger.performClick();
        Activity a = open(user);
        set(a, R.id.et_old_password, "nope");
        set(a, R.id.et_new_password, "New+456&#");
        // The wrong old password is rejected by the server, and the screen stays open for a second
        // try.
        submit(a, "原密码错误");
        set(a, R.id.et_old_password, "Health@123");
        submit(a, "修改成功");
        assertTrue(a.isFinishing());
        // The new password is stored locally, and a new login with it returns a result.
        assertEquals("New+456&#", UserUtils.getPassword());
        assertNotNull(SplashActivityTest.login("health", "New+456&#"));
    }

    @Test
    public void changesThePhoneWithTheTextedCode() {
        user.llChangePhone.performClick();
        Activity a = open(user);
        set(a, R.id.et_phone, "13900000009");
        a.findViewById(R.id.btn_send_code).performClick();
        ServerRule.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        set(a, R.id.et_code, server.server.smsCode("13900000009"));
        submit(a, "修改成功");
        // back on the profile page
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(user);
        assertEquals("王建国   13900000009", user.tvName.getText().toString());
        // The new number works as the login name and is returned as the user's mobile number.
        assertEquals("13900000009", SplashActivityTest.login("13900000009", "Health@123").getUser().mobileNumber);
    }

    @Test
    public void logoutClearsTheUserAndLeavesTheLoginScreen() {
        user.findViewById(R.id.ll_logout).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The login screen is started from the home screen, not from the profile screen.
        assertEquals(LoginActivity.class.getName(), SplashActivityTest.next(home));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logout removes the stored user object and empties the saved password.
        assertNull(PreferenceHelper.getInstance().getObject("sp_user_info", UserInfoEntity.class));
        assertEquals("", UserUtils.getPassword());
        assertTrue(user.isFinishing() && home.isFinishing());
    }
}
