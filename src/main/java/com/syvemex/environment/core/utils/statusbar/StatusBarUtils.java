/*
 * Adjusts an activity's status bar. setTransparent paints the bar transparent and can let content
 * draw beneath it; setLightMode adds dark icons on API 23 and up. setTransparent replaces all
 * system UI flags while setLightMode ORs into them, so setLightMode must be called after
 * setTransparent.
 */
package com.syvemex.environment.core.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look: transparent over the content, and dark icons on a light bar.
 */
public class StatusBarUtils {

    public static void setTransparent(Activity activity, boolean fitContent) {
        Window window = activity.getWindow();
        // For setStatusBarColor to take effect, the translucent flag must be off and the
        // bar-backgrounds flag on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // With fitContent false, layout extends under the status bar; true keeps content below it.
        if (!fitContent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
