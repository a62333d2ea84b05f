/*
 * Checks how ResponseDispatcher routes raw response strings to a ResultCallback and to the event
 * bus. The callback records each success or failure as one string in results, so each assertion
 * reads the entry for one dispatch by index. onError hands the text back to the dispatcher. The
 * second test registers this object on the default EventBus and counts the EventTokenOut posts it
 * receives.
 */
package com.syvemex.environment.app;

import static org.junit.Assert.assertEquals;

import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.EventTokenOut;
import com.syvemex.environment.entity.UpdateEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    private final List<String> results = new ArrayList<>();

    private ResultCallback<BaseResponse<UpdateEntity>> callback() {
        return new ResultCallback<BaseResponse<UpdateEntity>>() {
            @Override
            public void onSuccess(BaseResponse<UpdateEntity> result) {
                results.add("success " + result.getData().intVersion);
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                results.add(code + " " + errorMessage);
            }

            @Override
            public void onError(String result, String errorMessage) {
                // Sends the raw text and message back through dispatch with this same callback.
                ResponseDispatcher.dispatch(this, result, errorMessage);
            }
        };
    }

    @Test
    public void dispatcherSortsAnswers() {
        ResponseDispatcher.dispatch(callback(), "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"intVersion\":12}}", null);
        ResponseDispatcher.dispatch(callback(), "{\"code\":\"500\",\"msg\":\"密码错误\"}", null);
        // A 200 code whose data is a string rather than an object is expected to end as code 501.
        ResponseDispatcher.dispatch(callback(), "{\"code\":\"200\",\"data\":\"not an object\"}", null);
        // A non-JSON body that carries an error message is expected to reach onFailure as code
        // 500, without that message.
        ResponseDispatcher.dispatch(callback(), "<html>404</html>", "404:Not Found");
        ResponseDispatcher.dispatch(callback(), "", null);
        assertEquals("success 12", results.get(0));
        assertEquals("500 密码错误", results.get(1));
        assertEquals("501 数据解析异常", results.get(2));
        assertEquals("500 未知错误", results.get(3));
        assertEquals("500 未知错误", results.get(4));
    }

    /**
     * Incremented by onTokenOut, which the bus calls only while this test object is registered.
     */
    private int tokenOuts;

    @Subscribe
    public void onTokenOut(EventTokenOut event) {
        tokenOuts++;
    }

    @Test
    public void dispatcherPostsTokenOut() {
        // Unregistering in finally keeps this instance off the shared default bus even if a
        // dispatch throws.
        EventBus.getDefault().register(this);
        try {
            ResponseDispatcher.dispatch(callback(), "{\"code\":\"401\",\"msg\":\"登录已过期\"}", null);
            ResponseDispatcher.dispatch(callback(), "{\"code\":\"500\",\"msg\":\"x\"}", null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Only the 401 answer posts EventTokenOut, and the 500 one does not, so the count is 1.
        assertEquals(1, tokenOuts);
        assertEquals("401 登录已过期", results.get(0));
    }
}
