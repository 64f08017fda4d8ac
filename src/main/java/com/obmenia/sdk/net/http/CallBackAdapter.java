/*
 * Turns a raw response body into callbacks. A null body gives onErrorData with -1, and an
 * unparseable one gives -1 with the body. Code 1 gives onNext with the parsed bean; any other code
 * gives onErrorJavaBean, then onErrorData. By default onErrorData routes to onError, which logs.
 */
package com.obmenia.sdk.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmenia.sdk.ControlCenter;
import com.obmenia.sdk.log.Log;

/**
 * 解析服务器的返回 {"code":1,"msg":"...","info":{...}}：code 为 1 时 onNext，否则 onErrorJavaBean 和 onErrorData
 */
public class CallBackAdapter<T> {
    private final Class<T> clazz;

    public CallBackAdapter(Class<T> clazz) {
        this.clazz = clazz;
    }

    public void onResponse(String body) {
        // Read before parsing so every error path can pass it on.
        String uid = ControlCenter.getInstance().getUid();
        int code;
        String msg;
        T bean;
        if (body == null) {
            onErrorData(-1, "网络异常,请检查连接状态或稍后再试", null, uid);
            return;
        }
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            code = json.get("code").getAsInt();
            msg = json.has("msg") ? json.get("msg").getAsString() : "";
            bean = new Gson().fromJson(json, clazz);
        } catch (RuntimeException e) {
            onErrorData(-1, "数据解析失败", body, uid);
            return;
        }
        if (code == 1) {
            onNext(bean);
        } else {
            onErrorJavaBean(bean);
            onErrorData(code, msg, body, uid);
        }
    }

    protected void onNext(T value) {
    }

    protected void onErrorJavaBean(T bean) {
    }

    public void onErrorData(int code, String msg, String data, String uid) {
        onError(code, msg, uid);
    }

    protected void onError(int code, String msg, String uid) {
        Log.e("request failed, code " + code + ": " + msg);
    }
}
