package com.syvemex.environment.base.http.response;

/**
 * Base of the items that paged lists hold.
 */
public class BaseListBean {
}
