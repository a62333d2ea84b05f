/*
 * Fills the login screen's fields and presses its button. It checks the client-side refusals, a
 * wrong and then a right password against the test server, a user refused for lacking rights, and
 * the privacy and agreement pages. A field initializer builds the activity, so each test instance
 * starts from a fresh screen; the @After method drains the main looper.
 */
package com.syvemex.environment.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.api.UserUtils;
import com.syvemex.environment.base.activity.WebViewActivity;
import com.syvemex.environment.imagepicker.PreferenceHelper;
import com.syvemex.environment.entity.user.UserInfoEntity;
import com.syvemex.environment.ui.MainActivity;
import com.syvemex.environment.ui.SplashActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final LoginActivity a = Robolectric.buildActivity(LoginActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();

    /**
     * Sets both fields and clicks; the outcome shows up as a toast or a started activity.
     */
    private void login(String user, String password) {
        a.etlTel.getEditText().setText(user);
        a.etlPw.getEditText().setText(password);
        a.btLogin.performClick();
    }

    @After
    public void idle() {
        // Also called mid-test so that toasts and work posted by one try are flushed before the
        // next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusesWithoutTheAgreementOrAField() {
        assertEquals("1.1版", a.mTvVersion.getText().toString());
        login("health", "Health@123");
        // Without the agreement box, the refusal comes before any field check, even with valid
        // credentials.
        assertEquals("请勾选隐私协议！", ShadowToast.getTextOfLatestToast());
        a.cheakBox.setChecked(true);
        idle();
        login("health", "");
        assertEquals("请输入完整的信息！", ShadowToast.getTextOfLatestToast());
        idle();
        // No user name is stored after either refusal.
        assertNull(UserUtils.getUserName());
    }

    @Test
    public void wrongThenRightPassword() {
        a.cheakBox.setChecked(true);
        login("health", "wrong");
        ServerRule.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        login("health", "Health@123");
        assertEquals(MainActivity.class.getName(), SplashActivityTest.next(a));
        assertTrue(a.isFinishing());
        // A successful login stores a non-empty cookie and the user info under "sp_user_info".
        assertTrue(UserUtils.getCookie().length() > 0);
        assertEquals("王建国", PreferenceHelper.getInstance().getObject("sp_user_info", UserInfoEntity.class).realname);
    }

    @Test
    public void refusesAUserWithoutACompany() {
        a.cheakBox.setChecked(true);
        login("visitor", "Visit@123");
        ServerRule.await(() -> "当前账号权限不足！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        // This view opens WebViewActivity with the policy address in its "url" extra.
        a.tvGotoGetbackPw.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://test1.example:8009/", page.getStringExtra("url"));
    }

    @Test
    public void agreementShowsTheServersText() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // The agreement text comes from the server, so this waits until it has been loaded into
        // the WebView as data.
        ServerRule.await(() -> shadowOf(agreement.mWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(agreement.mWebView).getLastLoadDataWithBaseURL().data.startsWith("使用本App即表示同意"));
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title_text)).getText().toString());
    }
}
