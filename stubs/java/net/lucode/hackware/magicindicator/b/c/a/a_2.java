/*
 * Stand-in for the MagicIndicator library's navigator adapter (obfuscated name kept as the app
 * writes it): the titles, the indicator and each title's share of the width.
 */
package net.lucode.hackware.magicindicator.b.c.a;

import android.content.Context;

public abstract class a_2 {

    public abstract int getCount();

    public abstract d getTitleView(Context context, int index);

    public abstract c getIndicator(Context context);

    public float getTitleWeight(Context context, int index) {
        return 1f;
    }
}
