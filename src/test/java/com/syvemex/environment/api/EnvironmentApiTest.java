package com.syvemex.environment.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvemex.environment.ServerRule;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.user.LoginResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentApiTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final List<String> results = new ArrayList<>();

    private ResultCallback<BaseResponse<LoginResponse>> login() {
        return new ResultCallback<BaseResponse<LoginResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> result) {
                results.add("ok");
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                results.add(code);
            }

            @Override
            public void onError(String result, String errorMessage) {
                ResponseDispatcher.dispatch(this, result, errorMessage);
            }
        };
    }

    private ResultCallback<BaseResponse<Integer>> count() {
        return new ResultCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> result) {
                results.add("count " + result.getData());
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                results.add(code);
            }

            @Override
            public void onError(String result, String errorMessage) {
                ResponseDispatcher.dispatch(this, result, errorMessage);
            }
        };
    }

    @Test
    public void loginOpensTheSessionThatLaterCallsNeed() {
        EnvironmentApi.countProductCompany(null, count());
        ServerRule.await(() -> results.size() == 1);
        assertEquals("401", results.get(0));

        EnvironmentApi.login(null, "health", "wrong", login());
        ServerRule.await(() -> results.size() == 2);
        assertEquals("500", results.get(1));
        assertFalse(UserUtils.isLoggedIn());

        EnvironmentApi.login(null, "health", "Health@123", login());
        ServerRule.await(() -> results.size() == 3);
        assertEquals("ok", results.get(2));
        assertTrue(UserUtils.isLoggedIn());

        EnvironmentApi.countProductCompany(null, count());
        ServerRule.await(() -> results.size() == 4);
        assertEquals("count 5", results.get(3));
    }
}
