/*
 * Covers the login-side journeys: the privacy popup on first start and its links, logging in and
 * what gets cached, being sent back to login without a session, and resetting a forgotten password
 * with an SMS code. Screens are started directly and driven through their bindings. Popups are
 * read from the application shadow, and permission answers are delivered by calling
 * onRequestPermissionsResult by hand. The MerchantServer supplies the SMS code and checks
 * passwords, so the reset test can log in with the new password and fail with the old one.
 */
package com.melnenia.aggregatepay;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.MelleMex.H5.H5Activity;
import com.melnenia.aggregatepay.UI.Activity.ForgetPaawordSmsCodeActivity;
import com.melnenia.aggregatepay.UI.Activity.ForgetPaawordUpdateActivity;
import com.melnenia.aggregatepay.UI.Activity.LoginActivity;
import com.melnenia.aggregatepay.UI.Activity.MainActivity;
import com.melnenia.aggregatepay.databinding.ActivityForgetPasswordSmsCodeBinding;
import com.melnenia.aggregatepay.databinding.ActivityForgetPasswordUpdateBinding;
import com.melnenia.aggregatepay.databinding.ActivityLoginBinding;
import com.util.PreferenceStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.security.Permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1-J4：启动与隐私授权、登录、登录过期、忘记密码，各自从开始走到结果。
 */
public class LoginJobsTest extends AppTestBase {

    /**
     * The three permissions requested after consent, in request order; assertArrayEquals checks
     * the order as well.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Short name so that result arrays read {G, G, G}.
     */
    static final int G = PackageManager.PERMISSION_GRANTED;

    /** J1：首次启动500毫秒后弹出隐私协议；同意后申请三项权限，授权后记下同意，下次启动不再弹出。 */
    @Test
    public void firstStartAsksConsentOnce() {
        LoginActivity login = start(LoginActivity.class);
        // No popup yet: it appears only after a 500 ms delay, which agree() idles through.
        assertNull(latestPopup());
        PopupWindow popup = agree();
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // The permissions are granted on the application first so they are really held, and then
        // the callback is delivered with all three granted.
        shadowOf(login.getApplication()).grantPermissions(PERMISSIONS);
        login.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{G, G, G});

        // After a second start and 500 ms of idling, the latest popup is still the old one. No new
        // popup was created, so the consent was remembered.
        start(LoginActivity.class);
        idleFor(500);
        assertSame(popup, latestPopup());
    }

    /** J1：隐私弹窗的两个链接打开对应的H5页面；不同意则关闭弹窗和界面并退出程序。 */
    @Test
    public void privacyLinksOpenPagesAndDisagreeExits() {
        LoginActivity login = start(LoginActivity.class);
        idleFor(500);
        PopupWindow popup = latestPopup();
        TextView content = (TextView) popup.getContentView().findViewById(R.id.privacyContent);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Spans are expected in text order, the payment protocol link first and then the privacy
        // link. Each click must start an H5Activity whose WebView loads a URL ending in the
        // matching page name.
        String[][] expected = {{"《支付协议》", "QuickPassProtocol"}, {"《隐私协议》", "PrivacyPolicy"}};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            // getNextStartedActivity removes the intent, so the second pass of the loop sees only
            // the start from the second link.
            H5Activity h5 = start(H5Activity.class, shadowOf(login).getNextStartedActivity());
            String url = shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.endsWith(expected[i][1]));
        }
        // 不同意会调用System.exit(0)：用SecurityManager拦下，免得结束测试进程
        final int[] exitStatus = {-1};
        SecurityManager old = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so installing the manager blocks
        // nothing else. Only checkExit stops the call: it records the status and throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            popup.getContentView().findViewById(R.id.privacyCacel).performClick();
        } catch (SecurityException exit) {
            // 已退出
        } finally {
            // Restored in finally so that later tests run without this manager.
            System.setSecurityManager(old);
        }
        // Status 0 shows the exit was reached. The popup was already dismissed and the screen
        // already finishing before it, because the exception ended the click handler at the exit
        // call.
        assertEquals(0, exitStatus[0]);
        assertFalse(popup.isShowing());
        assertTrue(login.isFinishing());
    }

    /** J2：登录（未勾选记住密码）：缓存登录名、令牌、过期时间和商户，不缓存密码，打开主界面。 */
    @Test
    public void loginCachesSessionAndOpensMain() {
        LoginActivity login = start(LoginActivity.class);
        ActivityLoginBinding b = binding(login);
        b.loginNameEditText.setText(PHONE);
        b.loginPassEditText.setText(PASSWORD);
        long now = System.currentTimeMillis();
        b.loginBtn.performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        PreferenceStore cache = AggregatePayApplication.cacheStore;
        // All four values are joined into one string so a single assertion checks them. The empty
        // second field shows no password was stored.
        assertEquals(PHONE + "||M10000001|阳光便利店", cache.getString("loginName") + "|" + cache.getString("loginPass")
                + "|" + cache.getString("merchantId") + "|" + cache.getString("merchantName"));
        assertFalse(cache.getString("token").isEmpty());
        assertTrue(cache.getLong("tokenStamp") > now); // 服务器给的会话结束时间（毫秒）
    }

    /** J3：没有有效登录时打开登录/忘记密码以外的界面：提示登录过期，回到登录界面并关闭该界面。 */
    @Test
    public void screenWithoutSessionReturnsToLogin() {
        // MainActivity is started with no cached session. The toast, the start of LoginActivity
        // and the finish all happen during setup.
        MainActivity main = start(MainActivity.class);
        assertEquals(main.getString(R.string.loginTimeOut), lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** J4：获取验证码（倒计时后恢复）、下一步、两次输入新密码、重置，回到登录界面并带上手机号；新密码可登录，旧密码不行。 */
    @Test
    public void forgotPasswordResetsAndNewPasswordLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((ActivityLoginBinding) binding(login)).loginForgetPass.performClick();
        ForgetPaawordSmsCodeActivity sms = start(ForgetPaawordSmsCodeActivity.class, shadowOf(login).getNextStartedActivity());
        assertFalse(sms.isFinishing());
        ActivityForgetPasswordSmsCodeBinding s = binding(sms);
        s.forgetPassPhoneEditText.setText(PHONE);
        s.forgetPassSmsEditText.setText("123456");
        // Pressing next before requesting a code must show the get-code-first message.
        s.forgetPassNext.performClick();
        assertEquals(sms.getString(R.string.forgetPassSmsGetTo), lastToast());

        s.forgetPassSmsGet.performClick();
        waitForToast("验证码已发送");
        String getCode = sms.getString(R.string.forgetPassSmsGet);
        // During the countdown the button is not clickable and its text differs from the label.
        // Idling 61 seconds of looper time ends the countdown and restores both.
        assertFalse(s.forgetPassSmsGet.isClickable());
        assertNotEquals(getCode, s.forgetPassSmsGet.getText().toString());
        idleFor(61000);
        assertTrue(s.forgetPassSmsGet.isClickable());
        assertEquals(getCode, s.forgetPassSmsGet.getText().toString());

        s.forgetPassSmsEditText.setText("");
        s.forgetPassNext.performClick();
        assertEquals(sms.getString(R.string.forgetPassSmsHint), lastToast());
        // The code is read from the server, so the step only passes with the code that was
        // actually sent; the empty code just above was rejected.
        s.forgetPassSmsEditText.setText(server.lastSmsCode(PHONE));
        s.forgetPassNext.performClick();
        ForgetPaawordUpdateActivity update = start(ForgetPaawordUpdateActivity.class, shadowOf(sms).getNextStartedActivity());

        ActivityForgetPasswordUpdateBinding u = binding(update);
        u.newPassword1EditText.setText("xyz789");
        // Mismatched passwords are rejected before any request is sent.
        u.newPassword2EditText.setText("xyz788");
        u.forgetPassUpdateConfirm.performClick();
        assertEquals(update.getString(R.string.passUpdatePassSame), lastToast());
        u.newPassword2EditText.setText("xyz789");
        Thread.sleep(1600); // 应用拒绝1.5秒内的连续点击（PayUtils.checkClickBusy）
        u.forgetPassUpdateConfirm.performClick();
        waitForToast("密码重置成功");

        // The reset screen starts LoginActivity with the phone filled in and the password field
        // empty.
        LoginActivity again = start(LoginActivity.class, waitForStarted(update));
        ActivityLoginBinding b = binding(again);
        assertEquals(PHONE, b.loginNameEditText.getText().toString());
        assertEquals("", b.loginPassEditText.getText().toString());
        b.loginPassEditText.setText(PASSWORD);
        b.loginBtn.performClick();
        // The old password now fails with the server's message, and the new one opens
        // MainActivity.
        waitForToast("手机号或密码错误");
        b.loginPassEditText.setText("xyz789");
        b.loginBtn.performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(again).getComponent().getClassName());
    }

    /** 等弹窗出现（500毫秒）后点同意，返回弹窗。 */
    static PopupWindow agree() {
        // The popup is posted 500 ms after the login screen starts, so it does not exist until
        // that much time is idled.
        idleFor(500);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        // Confirm closes the popup and starts the permission request, which the caller then
        // answers.
        popup.getContentView().findViewById(R.id.privacyConfirm).performClick();
        assertFalse(popup.isShowing());
        return popup;
    }

    static PopupWindow latestPopup() {
        // The latest popup is tracked across the whole application, not per activity, so it can
        // come from an earlier screen in the same test.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
