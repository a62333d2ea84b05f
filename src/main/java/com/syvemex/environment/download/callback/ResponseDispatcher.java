/*
 * Parses a JSON string into the response type named by the callback's generic interface, then
 * routes it to onSuccess or onFailure.
 */
package com.syvemex.environment.download.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.entity.EventTokenOut;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ResponseDispatcher {

  public static void dispatch(ResultCallback callback, String result, String defaultErrorMessage) {
    // Only text wrapped in braces is parsed; null, empty or other text falls through to the code
    // 500 failure.
    if (!TextUtils.isEmpty(result) && result.startsWith("{") && result.endsWith("}")) {
      // The callback's class must directly implement ResultCallback with a concrete type, as in
      // new ResultCallback<SomeResponse>(){...}; otherwise this cast throws outside the try.
      ParameterizedType type = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
      Type[] types = type.getActualTypeArguments();
      Type paramType = types[0];
      Gson gson = new Gson();
      try {
        BaseResponse response = gson.fromJson(result, paramType);
        if (response.isSuccess()) {
          callback.onSuccess(response);
          return;
        } else {
          // A token-out response posts EventTokenOut on the default EventBus, and onFailure is
          // still called after it.
          if (response.isTokenOut()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventTokenOut());
          }
        }
        callback.onFailure(response.getCode(), response.getMsg());
        return;
      } catch (JsonSyntaxException e) {
        Logger.debug(e.getLocalizedMessage());
        // Malformed JSON is reported as code 501.
        callback.onFailure("501", "数据解析异常");
        return;
      } catch (Exception e) {
        // Any other failure, also one thrown by the handler, is reported as the code 500 below.
        Logger.debug(e.getLocalizedMessage());
      }
    }
      callback.onFailure("500", "未知错误");
  }


}
