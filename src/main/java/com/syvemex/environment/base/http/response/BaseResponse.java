package com.syvemex.environment.base.http.response;

/**
 * The server's envelope: a code, a message and the data. "200" is success; "401" means the session
 * has ended.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return "200".equals(code);
    }

    public boolean isTokenOut() {
        return "401".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
