/*
 * Static helpers that read the saved login credentials and cookie through the PreferenceHelper
 * singleton, which AppApplication.onCreate initialises.
 */
package com.syvemex.environment.api;

import android.text.TextUtils;

import com.syvemex.environment.imagepicker.PreferenceHelper;

public class UserUtils {
  public static String getPassword() {
    return PreferenceHelper.getInstance().getString("userPassWord");
  }

  public static boolean isHealthType(String type) {
    // Exact, case-sensitive match; a null type throws NullPointerException because equals is
    // called on it.
    return type.equals("HEALTH");
  }

  public static String getCookie() {
    return PreferenceHelper.getInstance().getStringOrDefault("cookie_n", "");
  }

  public static String getUserName() {
    return PreferenceHelper.getInstance().getString("userName");
  }

  public static boolean isLoggedIn() {
    // TextUtils.isEmpty treats null as empty, so both a missing and a blank user name or password
    // count as logged out.
    return !TextUtils.isEmpty(getUserName()) && !TextUtils.isEmpty(getPassword());
  }
}
