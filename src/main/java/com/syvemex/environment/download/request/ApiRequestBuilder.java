/*
 * Static factories for OkHttp request builders. GET and JSON POST requests carry the UserUtils
 * token and an isMedical header and put params in the query string. Multipart uploads send one
 * file under a form key without those headers. Each factory returns a builder the caller can still
 * change before building.
 */
package com.syvemex.environment.download.request;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.api.UserUtils;

import java.io.File;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiRequestBuilder extends Request.Builder {

    public static ApiRequestBuilder create() {
        return new ApiRequestBuilder();
    }

    /**
     * Returns the text after the last path separator, for example "a.jpg" from "/sdcard/a.jpg".
     * Null or empty input comes back as given, and a name without a separator comes back whole.
     */
    private static String getFileName(String pathandname) {
        if (TextUtils.isEmpty(pathandname)) {
            return pathandname;
        }
        int start = pathandname.lastIndexOf(File.separator);
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return pathandname;
        }
    }

    /**
     * 获取网络请求
     *
     */
    public static Request.Builder getRequest(String url, JSONObject params, Object tag) {
        // Params become a query string, with values converted to strings and URL-encoded, so a
        // value may hold '&', '+' or '#'. For example, {page:1,size:15} gives url?page=1&size=15.
        // The trailing '&' is removed, and null or empty params leave the url
        // as given.
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        if (params != null) {
            Set<String> set = params.keySet();
            if (set.size() > 0) {
                buffer.append("?");
                for (String key : set) {
                    buffer.append(key)
                            .append("=")
                            .append(Uri.encode(String.valueOf(params.get(key))))
                            .append("&");
                }
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }
        Logger.debug(buffer.toString());
        // The token is read on every call, so each request carries the current cookie value.
        String authToken = getAuthToken();
        return create()
                .addHeader("x-auth-token", authToken)
                .addHeader("isMedical", "Y")
                .url(buffer.toString())
                .get()
                .tag(tag);
    }

    /**
     * 获取网络请求
     */
    public static Request.Builder postRequest(String url, JSONObject params, String json, Object tag) {
        // The body is sent as JSON in UTF-8.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        // The query string follows the same rules as in getRequest, so params and a JSON body can
        // go together.
        if (params != null) {
            Set<String> set = params.keySet();
            if (set.size() > 0) {
                buffer.append("?");
                for (String key : set) {
                    buffer.append(key)
                            .append("=")
                            .append(Uri.encode(String.valueOf(params.get(key))))
                            .append("&");
                }
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }
        Logger.debug(buffer.toString());
        Logger.debug(json);
        String authToken = getAuthToken();
        return create()
                .addHeader("x-auth-token", authToken)
                .addHeader("isMedical", "Y")
                .url(buffer.toString())
                .post(RequestBody.create(JSON, json == null ? "" : json))
                .tag(tag);
    }


    public static Request.Builder multipartRequest(String url,String key,String filePath,Object tag){
        String remoteFileName = getFileName(filePath);
        // The part's file name is the last path segment, while the whole path locates the file to
        // send.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(key, remoteFileName, RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)))
                .build();
        // No token or isMedical header is added to uploads.
        return create().url(url).post(requestBody).tag(tag);
    }




    /**
     * 获取TOKEN
     */
    private static String getAuthToken() {
        // The token is whatever UserUtils.getCookie returns.
        return UserUtils.getCookie();
    }


}
