/*
 * A callback typed by the BaseResponse subclass that ResponseDispatcher parses into, with
 * onSuccess on success and onFailure with a code and message.
 */
package com.syvemex.environment.download.callback;

import com.syvemex.environment.base.http.response.BaseResponse;

public interface ResultCallback<T extends BaseResponse> extends ErrorCallback {

  void onSuccess(T result);

  void onFailure(String code, String errorMessage);

}
