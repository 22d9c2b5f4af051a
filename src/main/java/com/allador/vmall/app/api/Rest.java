package com.allador.vmall.app.api;

import com.allador.vmall.app.bean.Result;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.apache.http.HttpStatus;
import org.express.webwind.lang.Request;
import org.express.webwind.lang.Response;

import java.util.Map;

/**
 * 调用 API, 返回 Result
 */
public class Rest {

    private static final Rest instance = new Rest();

    public static Rest getInstance() {
        return instance;
    }

    public Result get(String url, Map<String, String> params) {
        return request(new Request(url, "GET", params));
    }

    public Result post(String url, Map<String, String> params) {
        return request(new Request(url, "POST", params));
    }

    private Result request(Request request) {
        Response response = org.velvolix.android.http.Rest.request(request);
        if (response.getHttpStatusCode() != HttpStatus.SC_OK) {
            return new Result(0, "HTTP " + response.getHttpStatusCode());
        }
        String body = ApiConfig.convert(response.getBody());
        try {
            Result result = new Gson().fromJson(body, Result.class);
            if (result != null) {
                return result;
            }
        } catch (JsonParseException e) {
            // 不是 API 的 JSON 返回
        }
        return new Result(0, "Invalid reply: " + body);
    }

}
