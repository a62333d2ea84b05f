/*
 * Colours or resizes ranges of text by setting spans on a SpannableString in place and returning
 * that same object.
 */
package com.syvemex.environment.imagepicker;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class SpanUtils {

    public static SpannableString setForegroundSpan(SpannableString text, int start, int end, int color){
        text.setSpan(new ForegroundColorSpan(color),start,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 把冒号（全角）后面的文字变颜色
     */
    public static void setColonColor(View v, String text, int colonColor) {
        if (!(v instanceof TextView))
            return;
        // Only the text after the last full-width colon is coloured. For "Total：120" the colon is
        // at index 5, so characters 6 to 9 change colour; with no colon the plain text is set.
        int index = text.lastIndexOf("：");
        if (-1 == index) {
            ((TextView) v).setText(text);
            return;
        }
        SpannableString valueSpan = new SpannableString(text);
        setForegroundSpan(valueSpan, index + 1, valueSpan.length(), colonColor);

        ((TextView) v).setText(valueSpan);
    }

    public static SpannableString setAbsoluteSizeSpan(SpannableString text,int start,int end,int px){
        // The size is given in pixels.
        text.setSpan(new AbsoluteSizeSpan(px),start,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

}
