/*
 * Shows the platform date dialog, set to the given calendar's day. The chosen day goes to a
 * pickerview OnTimeSelectListener as a Date at midnight in the default time zone.
 */
package com.syvemex.environment.imagepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 日期选择：从 calendar 的那一天开始选，选定的日子（零点）交给 listener。decorView 是调用方的
 * 内容区，平台的日期对话框自带窗口，不用它。
 */
public class DateDialogHelper {

    public static void showDatePicker(Context context, final OnTimeSelectListener listener, Calendar calendar, ViewGroup decorView) {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time fields, so the Date is midnight rather than the current
                // time of day.
                picked.clear();
                // The dialog's month is zero-based, as Calendar expects, so it passes through
                // unchanged.
                picked.set(year, month, dayOfMonth);
                listener.onTimeSelect(picked.getTime(), view);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
