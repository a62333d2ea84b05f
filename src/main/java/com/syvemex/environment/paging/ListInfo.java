package com.syvemex.environment.paging;

/**
 * Read-only right icon, title and right text of a title bar.
 */
public interface ListInfo {

    int getRightImageRes();

    String getTitleText();

    String getRightText();

}
