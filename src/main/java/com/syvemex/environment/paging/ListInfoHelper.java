package com.syvemex.environment.paging;

public final class ListInfoHelper {

    /**
     * Every extractor ignores item and returns null or 0, whatever it holds.
     */
    public static String extractTitle(ListInfo item) {
        return null;
    }

    public static String extractSubtitle(ListInfo item) {
        return null;
    }

    public static int extractCount(ListInfo item) {
        return 0;
    }

}
