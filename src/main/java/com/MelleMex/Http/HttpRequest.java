/*
 * Sends GET or POST requests through one shared OkHttp client and hands the results back on the
 * main thread. request builds the call from the URL, headers and body, optionally shows a loading
 * dialog, and enqueues the call. OkHttp's callback thread passes the outcome to deliver, which
 * posts to the main looper. There it closes the dialog and sends a Message to the Handler captured
 * when the request was made. Settings are read when each call is made, so changing them later does
 * not affect requests already sent.
 */
package com.MelleMex.Http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.MelleMex.Utils.Utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：在子线程发送，结果以 Message 发给 setHandler 设置的 Handler，
 * what 为请求时传入的值，obj 为返回的文本；请求失败时 what 为 REQUEST_FAILED（819），obj 为错误信息。
 */
public class HttpRequest {

    /**
     * 请求失败
     */
    public static final int REQUEST_FAILED = 819;

    /**
     * Created lazily by getClient and shared by all instances, so every request reuses one client
     * and its connection pool.
     */
    private static OkHttpClient client;

    private Context context;

    private String contentType;

    private boolean showLoading = true;

    private HttpMode httpMode = HttpMode.OKHTTP;

    private boolean showLog;

    /**
     * Copied into each request when it is sent; when it is null, results are dropped after the
     * dialog closes.
     */
    private Handler handler;

    public HttpRequest(Context context, String contentType) {
        this.context = context;
        this.contentType = contentType;
    }

    /**
     * 请求期间是否显示加载框
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setHttpMode(HttpMode httpMode) {
        this.httpMode = httpMode;
    }

    /**
     * 是否打印请求和返回的日志
     */
    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    /**
     * 接收结果的 Handler，对之后发出的请求生效
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 发送请求
     *
     * @param type    GET 或 POST
     * @param url     地址，GET 的参数放在地址中
     * @param headers 请求头
     * @param body    POST 的请求体，为 null 时发送空的 JSON 对象
     * @param what    返回结果的 Message.what
     */
    public void request(HttpType type, String url, Map<String, String> headers, String body, final int what) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Headers with null values are skipped and never passed to addHeader.
                if (header.getValue() != null) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
        }
        if (type == HttpType.POST) {
            // contentType sets the media type of the body. A null body is sent as "{}", so a POST
            // always carries a body.
            builder.post(RequestBody.create(MediaType.parse(contentType), body == null ? "{}" : body));
        } else {
            builder.get();
        }
        if (showLog) {
            Log.i("HttpRequest", type + " " + url + " body=" + body);
        }
        // Takes a copy of handler and showLoading now, so later setter calls cannot redirect this
        // request's result or leave its dialog open.
        final Handler target = handler;
        final boolean loading = showLoading;
        if (loading) {
            Utils.showLoading(context);
        }
        getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(target, loading, REQUEST_FAILED, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                // OkHttp calls onResponse for any HTTP status, so error pages are also delivered
                // under what with their text. string() reads the whole body. The finally block
                // closes the response whether or not reading succeeds, and a read failure is
                // reported as REQUEST_FAILED with the exception text.
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    deliver(target, loading, REQUEST_FAILED, e.toString());
                    return;
                } finally {
                    response.close();
                }
                deliver(target, loading, what, text);
            }
        });
    }

    /**
     * 回到主线程关闭加载框，再把结果发给 Handler
     */
    private void deliver(final Handler target, final boolean loading, final int what, final String text) {
        if (showLog) {
            Log.i("HttpRequest", "what=" + what + " response=" + text);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    Utils.dismissLoading();
                }
                if (target != null) {
                    target.sendMessage(Message.obtain(target, what, text));
                }
            }
        });
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
