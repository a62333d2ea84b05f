/*
 * Runs the home screen against the ServerRule test server after logging in through
 * SplashActivityTest.login. It checks the banner, the menu, the title-bar links, the double back
 * press that exits, and the handling of an expired stored session. Started activities are read
 * from the Robolectric shadow, where each getNextStartedActivity call consumes one intent, so a
 * null result means the click opened nothing.
 */
package com.syvemex.environment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.base.activity.WebViewActivity;
import com.syvemex.environment.entity.ArearEntity;
import com.syvemex.environment.helper.LocationUtils;
import com.syvemex.environment.imagepicker.PreferenceHelper;
import com.syvemex.environment.ui.location.LocationSelectActivity;
import com.syvemex.environment.ui.login.LoginActivity;
import com.syvemex.environment.ui.mine.activity.UserActivity;
import com.syvemex.environment.ui.yf.YFZYInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    public static MainActivity home() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first server calls have been sent before the test reads them.
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /**
     * Clicks the view and returns the class name of the activity it started; if nothing was
     * started, reading the component throws a NullPointerException.
     */
    private static String opened(MainActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheBannerAndOpensTheMenuAreaAndUser() {
        SplashActivityTest.login("health", "Health@123");
        ArearEntity area = new ArearEntity();
        area.id = "37010000";
        area.name = "济南市";
        // The saved area is what the title bar's left text shows as 济南市 further down.
        LocationUtils.saveArea(area);
        MainActivity a = home();
        ViewGroup banner = a.findViewById(R.id.banner);
        // The banner fills from a server answer, so this waits until both pictures exist and the
        // first has its drawable loaded.
        ServerRule.await(() -> banner.getChildCount() == 2 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        // pictures in their order; the first links to a page, the second ("#") to none
        banner.getChildAt(1).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        banner.getChildAt(0).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example/trace", page.getStringExtra("url"));

        RecyclerView menu = a.findViewById(R.id.recyclerView);
        // Six menu rows are laid out: row 3 is 医废转移 and opens YFZYInfoActivity, while row 5 opens
        // nothing.
        assertEquals(6, menu.getChildCount());
        assertEquals("医废转移", ((TextView) menu.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());
        menu.getChildAt(3).performClick();
        assertEquals(YFZYInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(5).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        assertEquals("济南市", ((TextView) a.findViewById(R.id.tv_title_back_text)).getText().toString());
        assertEquals(LocationSelectActivity.class.getName(), opened(a, R.id.tv_title_back_text));
        assertEquals(UserActivity.class.getName(), opened(a, R.id.tv_title_right_text));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        SplashActivityTest.login("health", "Health@123");
        MainActivity a = home();
        // The first press only shows the toast and keeps the activity open; a second press right
        // after it finishes the activity.
        a.onBackPressed();
        assertEquals("再次点击退出客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tokenOutClosesTheScreensAndOpensLogin() {
        // Stores an invalid session value under "cookie_n" before any screen opens, so the home
        // screen's first call finds the session expired.
        PreferenceHelper.getInstance().putString("cookie_n", "expired");
        // Opened first so the test can show that the expiry closes this other screen too, not only
        // the one whose call failed.
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        MainActivity a = home(); // its banner call meets the expired session
        assertEquals(LoginActivity.class.getName(), SplashActivityTest.next(a));
        assertTrue(a.isFinishing());
        assertTrue(user.isFinishing());
        // Drains the main looper so tasks posted during the logout run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
