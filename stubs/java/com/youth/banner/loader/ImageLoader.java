/*
 * Stand-in for the youth Banner 1.x (com.youth.banner, not served by any reachable registry):
 * the app's loader puts one picture into the view the banner gives it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
