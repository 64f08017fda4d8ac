/*
 * Sends form-encoded POST requests off the main thread and returns the body on the main thread. A
 * caller gets a fresh Request, optionally preset to the login or third-party login endpoint,
 * chains parameters and an optional loading dialog, then calls execute. send runs on a new thread.
 * Its result, or null on any failure, is posted to the main looper, where the dialog closes and
 * the callback runs.
 */
package com.obmenia.sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.net.http.CallBackAdapter;
import com.obmenia.sdk.net.service.BaseService;
import com.obmenia.sdk.widget.LoadingDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class HttpUtils {
    /**
     * Created lazily on the first getInstance; it holds no request state, because each post
     * returns a new Request.
     */
    private static HttpUtils instance;

    public static HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public Request post() {
        return new Request();
    }

    public Request postBASE_URL() {
        return post().url(BaseService.getURL_LOGIN());
    }

    public Request postTHIRD_LOGIN_URL() {
        return post().url(BaseService.getURL_THIRD_LOGIN());
    }

    public static class Request {
        private String url;
        /**
         * Holds the key=value pairs joined by &, each value URL-encoded as UTF-8.
         */
        private final StringBuilder form = new StringBuilder();
        private Activity activity;
        private String progressMsg;

        public Request url(String url) {
            this.url = url;
            return this;
        }

        /**
         * The operation travels as an ordinary form field named do.
         */
        public Request addDo(String operation) {
            return addParams("do", operation);
        }

        public Request addParams(String key, String value) {
            try {
                // Only values are encoded; keys go in as given. A null value becomes empty, so
                // addParams("a", null) then addParams("b", "x y") gives a=&b=x+y.
                form.append(form.length() == 0 ? "" : "&").append(key).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        public Request isShowprogressDia(Activity activity, boolean show, String msg) {
            // When show is false the activity is cleared, and execute uses that null to skip both
            // opening and closing the loading dialog.
            this.activity = show ? activity : null;
            this.progressMsg = msg;
            return this;
        }

        /**
         * Returns this unchanged, so it can sit anywhere in the chain.
         */
        public Request build() {
            return this;
        }

        public <T> void execute(final CallBackAdapter<T> callBack) {
            if (activity != null) {
                // The dialog is opened on the calling thread, so execute must be called on the UI
                // thread when a dialog is requested.
                LoadingDialog.showDialogForLoading(activity, progressMsg);
            }
            // The handler is bound to the main looper, not the caller's, so the callback always
            // runs on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String body = null;
                    try {
                        body = send();
                    } catch (Exception e) {
                        Log.e("http " + url + ": " + e);
                    }
                    final String result = body;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (activity != null) {
                                LoadingDialog.cancelDialogForLoading();
                            }
                            callBack.onResponse(result);
                        }
                    });
                }
            }).start();
        }

        private String send() throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Enabling output and writing a body makes HttpURLConnection send the request as a
            // POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The \A delimiter matches only at the start of input, so next returns the whole
                // body as one token; an empty body gives an empty string, not null.
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        }
    }
}
