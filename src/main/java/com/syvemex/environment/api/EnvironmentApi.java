/*
 * Wraps the app's server endpoints as static methods that each build one request and hand it, with
 * the caller's ResultCallback, to the single HttpClient instance. Every method fills a params
 * JSONObject for key-value arguments and, for POST calls, a separate body JSONObject that is
 * turned into a string with toJSONString before ApiRequestBuilder packages it. GET and multipart
 * calls take no body. Date arguments mostly pass through formatDate first, and several filters
 * such as storage or company type are fixed inside the method rather than taken from the caller.
 * The class holds no fields, and login is the only method that wraps the callback, saving session
 * and user data to PreferenceHelper before passing the response on.
 */
package com.syvemex.environment.api;

import com.alibaba.fastjson.JSONObject;
import com.syvemex.environment.http.HttpClient;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.download.request.ApiRequestBuilder;
import com.syvemex.environment.imagepicker.PreferenceHelper;
import com.syvemex.environment.base.http.response.BaseListResponse;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.entity.AboutUsEntity;
import com.syvemex.environment.entity.ArearEntity;
import com.syvemex.environment.entity.UpdateEntity;
import com.syvemex.environment.entity.YFTJEntity;
import com.syvemex.environment.entity.YFTJItemEntity;
import com.syvemex.environment.entity.banner.BannerEntity;
import com.syvemex.environment.entity.type.StatusEntity;
import com.syvemex.environment.entity.user.CompanyEntity;
import com.syvemex.environment.entity.user.CompanyInfoEntity;
import com.syvemex.environment.entity.user.LoginResponse;
import com.syvemex.environment.entity.yf.YFAreaEntity;
import com.syvemex.environment.entity.yf.YFBigDataEntity;
import com.syvemex.environment.entity.yf.YFCompanyStatus;
import com.syvemex.environment.entity.yf.YFHandlerStatisiceEntity;
import com.syvemex.environment.entity.yf.YFHwInfoEntity;
import com.syvemex.environment.entity.yf.YFProductSumEntity;
import com.syvemex.environment.entity.yf.YFStorageEntity;
import com.syvemex.environment.entity.yf.YFTotalEntity;
import com.syvemex.environment.entity.yf.YFTraceDetail;
import com.syvemex.environment.entity.yf.YFTraceEntity;
import com.syvemex.environment.entity.yf.YFtraceSunEntity;
import com.syvemex.environment.entity.yf.YfHwEntity;

import java.util.List;

/**
 * 固废App接口
 */
public class EnvironmentApi {

    /**
     * Turns every hyphen into a slash, so a yyyy-MM-dd string becomes yyyy/MM/dd, and strings
     * without hyphens come back unchanged. A null argument throws NullPointerException, so every
     * method that routes a date through here needs a non-null value before any request is built.
     */
    private static String formatDate(String date) {
        return date.replace("-", "/");
    }

    /**
     * 获取关于我们
     */
    public static void getAboutUs(Object tag, ResultCallback<BaseResponse<AboutUsEntity>> callback) {
        // The params object stays empty but is still built because getRequest takes one. The same
        // empty-params pattern repeats for the other argument-free GET calls below.
        JSONObject params = new JSONObject();
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/nodes/about", params, tag), callback);
    }

    /**
     * 根据定位获取附近企业
     */
    public static void getNearbyCompanies(Object tag, String companyType, double latitude, double longitude, ResultCallback<BaseResponse<List<CompanyEntity>>> callback) {
        // Asks for page 1 with a page size of 15000, so the nearby list is expected in one
        // response instead of being paged by the caller.
        JSONObject params = new JSONObject();
        params.put("pageNum", 1);
        params.put("pageSize", 15000);

        // The coordinates are doubles, so fastjson writes them as JSON numbers, while distince is
        // the fixed string 500 rather than a number. getNearbyCompanyCount builds this same body.
        JSONObject body = new JSONObject();
        body.put("latitude", latitude);
        body.put("longitude", longitude);
        body.put("companyType", companyType);
        body.put("distince", "500");
        // postRequest receives the params object and the body already serialized. By fastjson's
        // default, entries whose value is null are left out of that string, so a null companyType
        // simply disappears from the body.
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbCars/getRangeCompany", params, body.toJSONString(), tag), callback);
    }

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     */
    public static void uploadFile(Object tag, String filePath, ResultCallback<BaseResponse<String>> callback) {
        // No JSON is built here: multipartRequest gets the form field name file and the local
        // path, and the callback expects a String result.
        HttpClient.getInstance().request(ApiRequestBuilder.multipartRequest("http://api.server.example:8080/file/upload", "file", filePath, tag), callback);
    }

    /**
     * 修改密码
     */
    public static void modifyPassword(Object tag, String oldPassword, String newPassword, ResultCallback<BaseResponse<String>> callback) {
        // Both passwords go into params rather than into the body.
        JSONObject params = new JSONObject();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        // An empty JSONObject serializes to {}, so the POST still carries a JSON body even though
        // every argument is in params.
        JSONObject body = new JSONObject();
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/users/modifyPassword", params, body.toJSONString(), tag), callback);
    }

    /**
     * 问题反馈
     */
    public static void submitFeedback(Object tag, String content, String user, String picture, ResultCallback<BaseResponse<String>> callback) {
        // Here params stays empty and content, user and picture all go into the body. picture is a
        // single string value, not a file.
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        body.put("content", content);
        body.put("user", user);
        body.put("picture", picture);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/feedbacks", params, body.toJSONString(), tag), callback);
    }

    /**
     * 产废地区排名
     */
    public static void getProductHwSort(Object tag, String pageNum, String startTime, String endTime, String companyType, ResultCallback<BaseListResponse<YFAreaEntity>> callback) {
        // pageSize is the number 15 while pageNum keeps the caller's string, so the two reach the
        // builder with different JSON types. The page size is fixed and callers cannot change it.
        JSONObject params = new JSONObject();
        params.put("pageSize", 15);
        params.put("pageNum", pageNum);

        JSONObject body = new JSONObject();
        // Both range ends go through formatDate, so they must be non-null. The caller's
        // companyType is sent under the key type, not companyType.
        body.put("startTime", formatDate(startTime));
        body.put("endTime", formatDate(endTime));
        body.put("type", companyType);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbHwInfos/getProductHwSort", params, body.toJSONString(), tag), callback);
    }

    /**
     * 转移总统计
     */
    public static void listEnvironmentTransferSum(Object tag, String startTime, String endTime, String status, String isSystem, String transferType, ResultCallback<BaseResponse<YFtraceSunEntity>> callback) {
        // Params stay empty because this summary takes no paging. All five filters go into the
        // body, and null ones are dropped at serialization.
        JSONObject params = new JSONObject();

        JSONObject body = new JSONObject();
        body.put("startTime", formatDate(startTime));
        body.put("endTime", formatDate(endTime));
        body.put("status", status);
        body.put("isSystem", isSystem);
        body.put("transferType", transferType);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbTransferTickets/listEnvironmentTransferSum", params, body.toJSONString(), tag), callback);
    }

    /**
     * 转移处置单位接受量统计
     */
    public static void listTransferInfo(Object tag, String pageSize, String pageNum, String startTime, String endTime, String showType, String companyId, ResultCallback<BaseListResponse<YFTraceEntity>> callback) {
        JSONObject params = new JSONObject();
        // Paging comes from the caller as strings here, unlike the fixed page size of 15 used by
        // the ranking methods.
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);

        JSONObject body = new JSONObject();
        body.put("startTime", formatDate(startTime));
        body.put("endTime", formatDate(endTime));
        // companyType is always sent as HANDLE whatever the caller wants, while showType and
        // companyId come from the arguments.
        body.put("companyType", "HANDLE");
        body.put("showType", showType);
        body.put("companyId", companyId);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbBusiness/listTransferInfo", params, body.toJSONString(), tag), callback);
    }

    /**
     * 获取环境转移单列表信息
     */
    public static void listEnvironmentTransfer(Object tag, String pageSize, String pageNum, String startTime, String endTime, String status, String isSystem, String transferType, ResultCallback<BaseListResponse<YFTraceEntity>> callback) {
        JSONObject params = new JSONObject();
        // The body fields match listEnvironmentTransferSum exactly. Only the paging params and the
        // endpoint differ, and the result is a paged list rather than one summary object.
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);

        JSONObject body = new JSONObject();
        body.put("startTime", formatDate(startTime));
        body.put("endTime", formatDate(endTime));
        body.put("status", status);
        body.put("isSystem", isSystem);
        body.put("transferType", transferType);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbTransferTickets/listEnvironmentTransfer", params, body.toJSONString(), tag), callback);
    }

    /**
     * 获取柱状图数据
     */
    public static void listProductHw(Object tag, String year, String startMonth, String endMonth, String companyId, List<String> name, ResultCallback<BaseResponse<List<YFTJItemEntity>>> callback) {
        // The period is given as a year plus start and end month strings, and these are sent
        // unchanged without formatDate.
        JSONObject params = new JSONObject();

        JSONObject body = new JSONObject();
        body.put("year", year);
        body.put("startMonth", startMonth);
        body.put("endMonth", endMonth);
        body.put("companyId", companyId);
        // storageType is fixed to PRODUCE. The names list is written by fastjson as a JSON array
        // of strings, and a null list is dropped from the body.
        body.put("storageType", "PRODUCE");
        body.put("names", name);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbProducts/listProductHw", params, body.toJSONString(), tag), callback);
    }

    /**
     * 获取使用协议
     */
    public static void getRegisterAgreement(Object tag, ResultCallback<BaseResponse<AboutUsEntity>> callback) {
        JSONObject params = new JSONObject();
        // Same shape as getAboutUs, and both are typed as AboutUsEntity. Only the endpoint
        // differs.
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/nodes/register_agreement", params, tag), callback);
    }

    /*
     **根据定位获取附近企业数量
     */

    public static void getNearbyCompanyCount(Object tag, String companyType, double latitude, double longitude, ResultCallback<BaseResponse<Integer>> callback) {
        // Unlike getNearbyCompanies, there is no paging in params and the result is a single
        // Integer. The body fields are the same, including the fixed distince of 500.
        JSONObject params = new JSONObject();

        JSONObject body = new JSONObject();
        body.put("latitude", latitude);
        body.put("longitude", longitude);
        body.put("companyType", companyType);
        body.put("distince", "500");
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbCars/getRangeCompanyAmount", params, body.toJSONString(), tag), callback);
    }

    /**
     * 获取企业信息
     */
    public static void getCompanyInfo(Object tag, String companyId, ResultCallback<BaseResponse<CompanyInfoEntity>> callback) {
        JSONObject params = new JSONObject();

        // The {id} placeholder is filled with String.replace, which throws NullPointerException
        // for a null companyId before any request is built.
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/companyInfos/{id}".replace("{id}", companyId), params, tag), callback);
    }

    /**
     * 发送短信验证码
     *
     * @param phone    手机号
     * @param sendType 类型
     */
    public static void sendSmsCode(Object tag, String phone, String sendType, ResultCallback<BaseResponse<String>> callback) {
        // phone and sendType go into params and the body is empty, matching modifyPassword.
        // sendType is passed through untouched, so its accepted values are set by the server.
        JSONObject params = new JSONObject();
        params.put("phone", phone);
        params.put("sendType", sendType);
        JSONObject body = new JSONObject();
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/verifications/sendSms", params, body.toJSONString(), tag), callback);
    }

    /**
     * 修改号码
     */
    public static void updatePhone(Object tag, String oldPhone, String msgCode, String newPhone, ResultCallback<BaseResponse<String>> callback) {
        // All three values go into params, and the body is the empty object.
        JSONObject params = new JSONObject();
        params.put("oldPhone", oldPhone);
        params.put("msgCode", msgCode);
        params.put("newPhone", newPhone);
        JSONObject body = new JSONObject();
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/users/updatePhone", params, body.toJSONString(), tag), callback);
    }


    /*
     **查询每月产废量
     */
    public static void getProductSum(Object tag, String type, String companyId, String startTime, String endTime, ResultCallback<BaseResponse<List<YFProductSumEntity>>> callback) {

        // type and companyId are passed through, and both range ends are formatted, so null dates
        // throw before any request is built.
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        body.put("type", type);
        body.put("companyId", companyId);
        body.put("startTime", formatDate(startTime));
        body.put("endTime", formatDate(endTime));
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbProducts/getProductSum", params, body.toJSONString(), tag), callback);
    }

    /**
     * 产废单位排名2
     */
    public static void listHwProduceByArea(Object tag, String pageNum, String staetTime, String endTime, String companyType, String areaId, ResultCallback<BaseListResponse<YFAreaEntity>> callback) {
        // Same fixed page size of 15 and body shape as getProductHwSort, with an extra areaId. The
        // start argument is named staetTime but is sent as startTime.
        JSONObject params = new JSONObject();
        params.put("pageSize", 15);
        params.put("pageNum", pageNum);
        JSONObject body = new JSONObject();
        body.put("startTime", formatDate(staetTime));
        body.put("endTime", formatDate(endTime));
        body.put("type", companyType);
        body.put("areaId", areaId);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbHwInfos/listHwProduceByArea", params, body.toJSONString(), tag), callback);
    }

    /**
     * 获取处置量占比
     */
    public static void listTransferDisposalHw(Object tag, String year, String startMonth, String endMonth, String companyId, List<String> name, ResultCallback<BaseResponse<List<YFTJItemEntity>>> callback) {
        // The body is identical to listProductHw, including storageType PRODUCE and the names
        // array. Only the endpoint differs.
        JSONObject params = new JSONObject();

        JSONObject body = new JSONObject();
        body.put("year", year);
        body.put("startMonth", startMonth);
        body.put("endMonth", endMonth);
        body.put("companyId", companyId);
        body.put("storageType", "PRODUCE");
        body.put("names", name);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbProducts/listTransferDisposalHw", params, body.toJSONString(), tag), callback);
    }

    /**
     * 枚举类型
     */
    public static void getTransferEnums(Object tag, ResultCallback<BaseResponse<List<StatusEntity>>> callback) {
        // Returns a list of StatusEntity values for the transfer enumeration. getTransferTypeEnums
        // differs only in the enum name at the end of the path.
        JSONObject params = new JSONObject();
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/enums/listRest/hwmonitor.transfer/TransferEnum", params, tag), callback);
    }

    /**
     * 获取企业填过的报表
     */
    public static void getCompanyReportStatus(Object tag, String companyId, ResultCallback<BaseResponse<YFCompanyStatus>> callback) {
        // companyType is fixed to PRODUCE. Because this is a GET, the company id travels in params
        // rather than in a body.
        JSONObject params = new JSONObject();
        params.put("companyId", companyId);
        params.put("companyType", "PRODUCE");
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/companyReportStatuss/getCompanyReportStatusByTypeAndId", params, tag), callback);
    }

    /**
     * 根据id获取子类
     */
    public static void getSubAreas(Object tag, String parentId, String level, ResultCallback<BaseResponse<List<ArearEntity>>> callback) {
        // parentId is appended to the path by string concatenation, so a null parentId becomes the
        // literal text null in the path instead of failing here. level goes in params.
        JSONObject params = new JSONObject();
        params.put("level", level);
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appEpbAreas/sub/" + parentId, params, tag), callback);
    }

    /**
     * 产废单位危废占比率
     */
    public static void getProductHwProportion(Object tag, String companyId, String startTime, String endTime, ResultCallback<BaseResponse<YFTJEntity>> callback) {
        // Formats both dates before sending, unlike getTransferDisposalProportion, which sends its
        // range as given. Both return a YFTJEntity.
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        body.put("companyId", companyId);
        body.put("startTime", formatDate(startTime));
        body.put("endTime", formatDate(endTime));
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbProducts/getProductHwProportion", params, body.toJSONString(), tag), callback);
    }

    /**
     * 产废类别排名
     */
    public static void listHwProduceTypeByArea(Object tag, String pageNum, String staetTime, String endTime, String companyType, String areaId, ResultCallback<BaseListResponse<YFAreaEntity>> callback) {
        // Same params and body keys as listHwProduceByArea, including the fixed page size of 15.
        // Only the endpoint differs.
        JSONObject params = new JSONObject();
        params.put("pageSize", 15);
        params.put("pageNum", pageNum);
        JSONObject body = new JSONObject();
        body.put("startTime", formatDate(staetTime));
        body.put("endTime", formatDate(endTime));
        body.put("type", companyType);
        body.put("areaId", areaId);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbHwInfos/listHwProduceTypeByArea", params, body.toJSONString(), tag), callback);
    }

    /**
     * 获取转移方式类型
     */
    public static void getTransferTypeEnums(Object tag, ResultCallback<BaseResponse<List<StatusEntity>>> callback) {
        JSONObject params = new JSONObject();
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/enums/listRest/hwmonitor.transfer/TransferTypeEnum", params, tag), callback);
    }

    /**
     * 获取转移品出入库明细
     */
    public static void getHwTraceDetail(Object tag, String hwId, ResultCallback<BaseResponse<YFTraceDetail>> callback) {
        JSONObject params = new JSONObject();
        // hwId is concatenated onto the path, so a null id yields null as the last path segment.
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appEpbHwTraces/getHwTraceDetailById/" + hwId, params, tag), callback);
    }

    /**
     * 获取指定类型的业务相关单位
     */
    public static void getCompanyOnlyBusiness(Object tag, String type, String name, ResultCallback<BaseListResponse<CompanyEntity>> callback) {
        JSONObject params = new JSONObject();
        // Always requests the first page of 15, so only that one page of matches can be reached
        // through this method.
        params.put("pageNum", 1);
        params.put("pageSize", 15);

        JSONObject body = new JSONObject();
        // The name filter is wrapped in percent signs on both sides, so abc is sent as %abc%. A
        // null name becomes %null% rather than being omitted, because the concatenation happens
        // before fastjson sees the value.
        body.put("name", "%" + name + "%");
        body.put("type", type);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/companyInfos/getCompanyOnlyBussiness", params, body.toJSONString(), tag), callback);
    }

    /**
     * 指定日期产废记录
     */
    public static void getProductSumByDay(Object tag, String type, String companyId, String queryDate, ResultCallback<BaseResponse<JSONObject>> callback) {
        JSONObject params = new JSONObject();

        // queryDate goes into the body unchanged, with no formatDate call. The reply is typed as a
        // raw JSONObject, so the caller has to read its fields.
        JSONObject body = new JSONObject();
        body.put("type", type);
        body.put("companyId", companyId);
        body.put("queryDate", queryDate);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbProducts/getProductSumByDay", params, body.toJSONString(), tag), callback);
    }

    /**
     * 登出
     */
    public static void logout(Object tag, ResultCallback<BaseResponse<String>> callback) {
        JSONObject params = new JSONObject();

        // Logout only issues the request. Nothing here clears the values that login stored in
        // PreferenceHelper.
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appLogin/logout", params, tag), callback);
    }

    /**
     * 获取产废信息统计
     */
    public static void getProductHw(Object tag, String queryDate, ResultCallback<BaseResponse<JSONObject>> callback) {
        JSONObject params = new JSONObject();
        // queryDate travels as a GET param and is not reformatted. The untyped JSONObject result
        // must be read by key by the caller.
        params.put("queryDate", queryDate);
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appEpbHwInfos/getProductHw", params, tag), callback);
    }

    /**
     * 获取处理数据统计
     */
    public static void getHandleStatistics(Object tag, String queryDate, String companyId, ResultCallback<BaseResponse<YFHandlerStatisiceEntity>> callback) {
        JSONObject params = new JSONObject();
        // Both arguments are GET params, and the response is mapped to YFHandlerStatisiceEntity.
        params.put("queryDate", queryDate);
        params.put("companyId", companyId);
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appEpbBusiness/getHandleStatisticsInfo", params, tag), callback);
    }

    /**
     * 危险废物处置率
     */
    public static void getTransferDisposalProportion(Object tag, String companyId, String startTime, String endTime, ResultCallback<BaseResponse<YFTJEntity>> callback) {
        JSONObject params = new JSONObject();
        // startTime and endTime are put into the body as given, without formatDate. Null values
        // therefore do not throw here and simply drop out of the serialized body.
        JSONObject body = new JSONObject();
        body.put("companyId", companyId);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbProducts/getTransferDisposalProportion", params, body.toJSONString(), tag), callback);
    }

    /**
     * 查询绑定产废单位数量
     */
    public static void countProductCompany(Object tag, ResultCallback<BaseResponse<Integer>> callback) {
        JSONObject params = new JSONObject();
        // Takes no filter arguments, and the count comes back as an Integer.
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appEpbHwInfos/countProductCompany", params, tag), callback);
    }

    /**
     * 产废cell，类型统计
     */
    public static void getStorageSum(Object tag, String companyId, ResultCallback<BaseListResponse<YFStorageEntity>> callback) {
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        // type is fixed to PRODUCE, and only companyId comes from the caller.
        body.put("type", "PRODUCE");
        body.put("companyId", companyId);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbProducts/getStorageSum", params, body.toJSONString(), tag), callback);
    }

    /**
     * 登录
     *
     * @param userName 用户名
     * @param password 密码
     */
    public static void login(Object tag, final String userName, final String password, final ResultCallback<BaseResponse<LoginResponse>> callback) {
        // The credentials go into params. The body argument is null rather than the {} string that
        // modifyPassword and the other empty-body POSTs pass.
        JSONObject params = new JSONObject();
        params.put("userName", userName);
        params.put("password", password);

        // The caller's callback is wrapped in an anonymous ResultCallback so login data can be
        // saved before the response is passed on. userName, password and callback are final so the
        // anonymous class can read them.
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appLogin/login", params, null, tag), new ResultCallback<BaseResponse<LoginResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> response) {
                // Data is saved only when the response carries a LoginResponse with a non-null
                // user. If the user is missing, every write is skipped, but the response is still
                // forwarded to the caller below.
                LoginResponse loginResponse = response.getData();
                if (loginResponse != null && loginResponse.getUser() != null) {
                    // Six values are written: the submitted name and password, the session string
                    // under cookie_n, and the user, company info and permission list as objects.
                    PreferenceHelper.getInstance().putString("userName", userName);
                    PreferenceHelper.getInstance().putString("userPassWord", password);
                    PreferenceHelper.getInstance().putString("cookie_n", loginResponse.session);
                    PreferenceHelper.getInstance().putObject("sp_user_info", loginResponse.getUser());
                    PreferenceHelper.getInstance().putObject("sp_company_info", loginResponse.getCompanyInfo());
                    PreferenceHelper.getInstance().putObject("permission_list", loginResponse.permissions);
                }
                // Runs in both branches, so the caller sees every successful response whether or
                // not anything was saved.
                callback.onSuccess(response);
            }

            @Override
            public void onError(String code, String msg) {
                // The error goes to ResponseDispatcher together with this wrapper, not the
                // caller's callback, so the caller's onError is not called from here.
                ResponseDispatcher.dispatch(this, code, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failures skip storage and go straight to the caller's onFailure with the same
                // code and message.
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * 获取危废名单列表
     */
    public static void listHazardousWaste(Object tag, String createCompanyId, String pageNum, String pageSize, ResultCallback<BaseListResponse<YFHwInfoEntity>> callback) {
        JSONObject params = new JSONObject();
        // Paging comes from the caller's strings in params, and the body filters only by
        // createCompanyId.
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        JSONObject body = new JSONObject();
        body.put("createCompanyId", createCompanyId);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/hazardousWasteInfos/list", params, body.toJSONString(), tag), callback);
    }

    /**
     * 获取首页Banner
     */
    public static void getIndexBanner(Object tag, ResultCallback<BaseResponse<BannerEntity>> callback) {
        JSONObject params = new JSONObject();
        // The {id} placeholder is replaced with a fixed banner key, so this always fetches the
        // same banner record.
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/banners/{id}".replace("{id}", "epb_app_index"), params, tag), callback);
    }

    /**
     * 转移处置的危险废物概况
     */
    public static void getTransferDisposal(Object tag, String queryDate, ResultCallback<BaseResponse<JSONObject>> callback) {
        JSONObject params = new JSONObject();
        // queryDate is an unformatted GET param, and the result is a raw JSONObject.
        params.put("queryDate", queryDate);
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appEpbHwInfos/getTransferDisposal", params, tag), callback);
    }

    /**
     * 获取医疗废物产生信息统计
     */
    public static void getMedicalStatistics(Object tag, String startTime, String endTime, ResultCallback<BaseResponse<YfHwEntity>> callback) {
        JSONObject params = new JSONObject();
        // Both dates are formatted and sent as GET params rather than in a body. The storage and
        // transfer medical statistics methods below build the same request with different
        // endpoints.
        params.put("startTime", formatDate(startTime));
        params.put("endTime", formatDate(endTime));
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appEpbHwInfos/statisticsMedical", params, tag), callback);
    }

    /**
     * 获取分析报告列表
     *
     * @param pageSize 分页大小
     * @param pageNum  分页标识，第几页
     * @param title    可设置过滤条件
     */
    public static void listNotificationsByCompanyId(Object tag, String pageSize, String pageNum, String title, ResultCallback<BaseListResponse<YFBigDataEntity>> callback) {
        JSONObject params = new JSONObject();
        // Paging is supplied by the caller. The body fixes type to ANALYSISREPORT and isReport to
        // Y, so only title varies, and a null title is left out of the serialized body.
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "ANALYSISREPORT");
        jsonObject.put("isReport", "Y");
        jsonObject.put("title", title);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/userNotifications/listByCompanyId", params, jsonObject.toJSONString(), tag), callback);
    }

    /**
     * 获取不同企业类型的总统计
     */
    public static void getCompanyTotal(Object tag, ResultCallback<BaseResponse<YFTotalEntity>> callback) {
        JSONObject params = new JSONObject();
        // Takes no filter arguments, and the totals come back as one YFTotalEntity.
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appEpbBusiness/getCompanyTtotal", params, tag), callback);
    }

    /**
     * 获取当前企业库存统计
     */
    public static void getNowStorageStatistics(Object tag, String companyId, ResultCallback<BaseListResponse<YFStorageEntity>> callback) {
        JSONObject params = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        // The body holds only companyId, and params stay empty.
        jsonObject.put("companyId", companyId);

        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbBusiness/selectNowStorageStatistics", params, jsonObject.toJSONString(), tag), callback);
    }

    /**
     * 获取医疗废物存储信息统计
     */
    public static void getMedicalStorageStatistics(Object tag, String startTime, String endTime, ResultCallback<BaseResponse<YfHwEntity>> callback) {
        JSONObject params = new JSONObject();
        // Same formatted GET date range as getMedicalStatistics, with a different endpoint.
        params.put("startTime", formatDate(startTime));
        params.put("endTime", formatDate(endTime));
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appEpbHwInfos/statisticsMedicalStroage", params, tag), callback);
    }

    /**
     * 根据类型获取企业列表
     */
    public static void listCompanyInfoByType(Object tag, String pageSize, String pageNum, String companyType, ResultCallback<BaseListResponse<CompanyInfoEntity>> callback) {
        JSONObject params = new JSONObject();
        // The caller supplies paging in params, and companyType is the only body field.
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        JSONObject body = new JSONObject();
        body.put("companyType", companyType);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbBusiness/listCompanyInfoByType", params, body.toJSONString(), tag), callback);
    }

    /**
     * 获取App版本信息
     */
    public static void getAppVersion(Object tag, ResultCallback<BaseResponse<UpdateEntity>> callback) {
        JSONObject params = new JSONObject();
        // The app key is part of the fixed path, so no version or platform arguments are sent.
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appVersions/HEALTH_APP_ANDROID", params, tag), callback);
    }

    /**
     * 设置地区
     */
    public static void setSelectArea(Object tag, String areaId, ResultCallback<BaseResponse<String>> callback) {
        JSONObject params = new JSONObject();
        // areaId is a param and the body is the empty {}, the same pattern used by the password
        // and phone calls.
        params.put("areaId", areaId);
        JSONObject body = new JSONObject();
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbAreas/setSelectArea", params, body.toJSONString(), tag), callback);
    }

    /**
     * 获取医疗废物转移信息统计
     */
    public static void getMedicalTransferStatistics(Object tag, String startTime, String endTime, ResultCallback<BaseResponse<YfHwEntity>> callback) {
        JSONObject params = new JSONObject();
        // Same formatted GET range as getMedicalStatistics. Only the endpoint differs.
        params.put("startTime", formatDate(startTime));
        params.put("endTime", formatDate(endTime));
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/appEpbHwInfos/statisticsMedicalTransfer", params, tag), callback);
    }

    /**
     * 出入库跟踪信息列表
     */
    public static void listHwTrace(Object tag, String pageSize, String pageNum, String createCompanyId, ResultCallback<BaseListResponse<YFTraceDetail>> callback) {
        JSONObject params = new JSONObject();
        // Paged by the caller's strings with createCompanyId in the body, the same request shape
        // as listHazardousWaste. Each item is mapped to YFTraceDetail, the type getHwTraceDetail
        // returns for one record.
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        JSONObject body = new JSONObject();
        body.put("createCompanyId", createCompanyId);
        HttpClient.getInstance().request(ApiRequestBuilder.postRequest("http://api.server.example:8080/appEpbHwTraces/listHwTrace", params, body.toJSONString(), tag), callback);
    }

    /**
     * 根据id获取转移详情
     */
    public static void getTransferTicket(Object tag, String ticketId, ResultCallback<BaseResponse<YFTraceDetail>> callback) {
        JSONObject params = new JSONObject();
        // ticketId is concatenated into the path, so a null id becomes the text null. The result
        // uses the same YFTraceDetail type as the trace lookups.
        HttpClient.getInstance().request(ApiRequestBuilder.getRequest("http://api.server.example:8080/transferTickets/" + ticketId, params, tag), callback);
    }
}
