/*
 * Base class for the Robolectric tests. Before each test it starts the MerchantServer, resets its
 * data and gives the app that server's public key. After each test it waits until the app's HTTP
 * client has no calls left. Tests drive screens through the helpers here: waitFor runs the main
 * looper until a condition holds, and the toast, started-activity and login helpers are built on
 * it. binding, drag and serverGet read the UI or query the server directly, and login() chains the
 * steps into a logged-in MainActivity.
 */
package com.melnenia.aggregatepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melnenia.aggregatepay.UI.Activity.LoginActivity;
import com.melnenia.aggregatepay.UI.Activity.MainActivity;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.databinding.ActivityLoginBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import merchantserver.MerchantServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：启动替身商户服务器（127.0.0.1:18089），每个测试前重置其数据，并提供等待、登录等工具方法。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc123";

    /**
     * Static so the static helpers can reach the server started for the current test.
     */
    protected static MerchantServer server;

    @Before
    public void startServer() throws Exception {
        // The public key is copied to ApiRequests after the server is up, so the app encrypts with
        // this server's key.
        server = MerchantServer.start(MerchantServer.PORT);
        server.reset();
        ApiRequests.publicKey = server.publicKeyBase64();
        // Clears toasts from earlier tests so that lastToast and waitForToast only see toasts from
        // this test.
        ShadowToast.reset();
    }

    /** 等本测试发出的请求都返回并处理完，免得迟到的回复落到下一个测试的界面上（例如500002退出登录）。 */
    @After
    public void drainRequests() throws Exception {
        // The client is a private static field of HttpRequest, read by reflection. Null means the
        // client was never created, so there is nothing to wait for.
        java.lang.reflect.Field field = com.MelleMex.Http.HttpRequest.class.getDeclaredField("client");
        field.setAccessible(true);
        final okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
        if (client != null) {
            // 处理回复时可能接着发出下一个请求，所以等到处理完后再没有请求为止
            waitFor("requests in flight", new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    if (client.dispatcher().runningCallsCount() > 0) {
                        return false;
                    }
                    // A zero count is checked again after a short sleep and a looper pass, because
                    // handling a reply on the main thread can start a new call. The wait ends only
                    // when the count is still zero after that.
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                    return client.dispatcher().runningCallsCount() == 0;
                }
            });
        }
    }

    /** 运行主线程消息，直到条件成立（网络请求在后台线程完成后回到主线程）。 */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // Gives up after 15 seconds. fail throws an AssertionError, which is not an Exception, so
        // it passes the catch unchanged. Exceptions thrown by the condition or by sleep are
        // wrapped into AssertionError. Each pass idles the main looper first, so callbacks posted
        // by finished background requests run before the condition is checked.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                // A 20 ms pause between checks lets background threads make progress without
                // spinning.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs the delayed messages due in that
     * span, such as a 500 ms popup or a 5-second requery.
     */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 等待出现给定文字的Toast。 */
    protected static void waitForToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 等待activity启动下一个界面并返回其Intent。 */
    protected static Intent waitForStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor("next activity of " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent from the shadow's queue, so each
                // started intent is returned only once.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** 界面根视图上的数据绑定对象。 */
    protected static <T extends android.databinding.ViewDataBinding> T binding(Activity activity) {
        // The first child of the content frame is the inflated layout root, and its binding is
        // returned. T is taken from the call site without a check, so a wrong type fails with
        // ClassCastException where the result is used.
        return android.databinding.DataBindingUtil.getBinding(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** 像手指那样在view中间按下、分步拖动dy像素后松开：dy > 0 下拉，dy < 0 上拉。 */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at the centre of the view. Twenty MOVE events 20 ms apart split dy evenly; for
        // example, dy = 200 moves 10 px per step. UP lands at y + dy, 500 ms after DOWN.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** 带令牌向替身服务器发GET请求，返回回复文本，用来核对界面显示的是服务器的值。 */
    protected static String serverGet(String pathAndQuery, String token) throws Exception {
        // This request bypasses the app's HTTP client, so drainRequests does not count it.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + MerchantServer.PORT + "/aggpay/" + pathAndQuery).openConnection();
        c.setRequestProperty("Authorization", token);
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token.
            return in.useDelimiter("\\A").next();
        }
    }

    /** 通过登录界面登录替身服务器，返回随后打开的主界面。 */
    protected static MainActivity login() {
        LoginActivity login = start(LoginActivity.class);
        ActivityLoginBinding binding = binding(login);
        binding.loginNameEditText.setText(PHONE);
        binding.loginPassEditText.setText(PASSWORD);
        binding.loginBtn.performClick();
        // The click sends the login request in the background. waitForStarted polls until the
        // reply starts the next screen, and MainActivity is then built from that same intent.
        Intent next = waitForStarted(login);
        return start(MainActivity.class, next);
    }
}
