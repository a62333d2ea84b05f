package com.syvemex.environment.base.http.response;

/**
 * A page of a list: its data holds the rows and the total count.
 */
public class BaseListResponse<T> extends BaseResponse<ListEntity<T>> {
}
