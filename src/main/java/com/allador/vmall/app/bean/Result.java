package com.allador.vmall.app.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * API 返回结果: {"result":1,"message":"...","data":...}
 */
public class Result {

    public static final int SUCCESS = 1;

    private int result;
    private String message;
    private JsonElement data;

    public Result(int result, String message) {
        this.result = result;
        this.message = message;
    }

    public boolean isSuccess() {
        return result == SUCCESS;
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 将 data 转换为对象, 没有 data 时返回 null
     */
    public <T> T getResponseObject(Class<T> klass) {
        return data == null ? null : new Gson().fromJson(data, klass);
    }

}
