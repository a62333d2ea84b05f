/*
 * Stand-in for Android-PickerView's date listener (com.bigkoo.pickerview, not served by any
 * reachable registry): the day picked in DateDialogHelper's picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
