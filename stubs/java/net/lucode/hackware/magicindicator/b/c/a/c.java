/*
 * Stand-in for the MagicIndicator library's pager indicator (obfuscated name kept as the app
 * writes it): told which title is selected.
 */
package net.lucode.hackware.magicindicator.b.c.a;

import android.view.View;

public interface c {
    void onPageSelected(View title);
}
