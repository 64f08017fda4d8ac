/*
 * Singleton that posts type, message, data and uid to the "report" endpoint. type is sent as a
 * decimal string. The base CallBackAdapter only logs failures, so callers get no result.
 */
package com.obmenia.logreport;

import com.obmenia.sdk.net.http.CallBackAdapter;
import com.obmenia.sdk.utils.HttpUtils;

public class ReportManager {
    private static ReportManager instance;

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void report(int type, String msg, String data, String uid) {
        HttpUtils.getInstance().postBASE_URL().addDo("report")
                .addParams("type", type + "")
                .addParams("msg", msg)
                .addParams("data", data)
                .addParams("uid", uid).build()
                .execute(new CallBackAdapter<Object>(Object.class));
    }
}
