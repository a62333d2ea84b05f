package com.syvemex.environment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Starts the app here (README): the server stand-in, then the launcher activity under Robolectric
 * with the JVM proxy pointed at the stand-in, and prints each screen, dialog and toast as it comes.
 * A dialog is answered with its negative button, as a user declining an update would.
 * Not a test of its own (surefire runs *Test classes): mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Application app = RuntimeEnvironment.getApplication();
        // INTERNET is a normal permission: Android grants it at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(launch);
        Dialog dialog = null;
        String toast = null;
        for (int quiet = 0; quiet < 100; quiet++) { // stops after 5 s without anything new
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("[toast] " + toast);
            }
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown != dialog && shown.isShowing()) {
                dialog = shown;
                System.out.println("[dialog] " + String.join(" | ", texts(shown.getWindow().getDecorView())));
                if (shown instanceof AlertDialog && ((AlertDialog) shown).getButton(AlertDialog.BUTTON_NEGATIVE).isShown()) {
                    System.out.println("  -> " + ((AlertDialog) shown).getButton(AlertDialog.BUTTON_NEGATIVE).getText());
                    ((AlertDialog) shown).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                }
                quiet = 0;
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = start(next);
                quiet = 0;
            }
        }
        server.stop();
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("[screen] " + type.getSimpleName() + ": " + String.join(" | ", texts(activity.getWindow().getDecorView())));
        return activity;
    }

    /** The texts (or, where empty, the hints) of the shown text views, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
