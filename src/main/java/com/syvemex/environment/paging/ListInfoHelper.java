package com.syvemex.environment.paging;

public final class ListInfoHelper {

    /**
     * Each default ignores item and returns null or 0, whatever it holds.
     */
    public static String getTitleText(ListInfo item) {
        return null;
    }

    public static String getRightText(ListInfo item) {
        return null;
    }

    public static int getRightImageRes(ListInfo item) {
        return 0;
    }

}
