/*
 * Drives the login screen through Robolectric against the `server` inherited from AppTestBase. It
 * checks four things: format checks that run before any request, the remembered password across
 * fresh starts, the recorded privacy consent, and the end of a session on a 500002 reply. Each
 * test starts new LoginActivity or MainActivity instances one after another, so state stored by
 * one instance is seen by the next. clickLogin is the shared step that fills both fields, clicks,
 * and returns whatever toast appeared at once.
 */
package com.melnenia.aggregatepay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.PopupWindow;

import com.melnenia.aggregatepay.UI.Activity.LoginActivity;
import com.melnenia.aggregatepay.UI.Activity.MainActivity;
import com.melnenia.aggregatepay.databinding.ActivityLoginBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1-J3所依赖的规则：登录格式检查、记住密码、隐私同意的记录、登录过期检查与500002退出登录。
 */
public class LoginRulesTest extends AppTestBase {

    /**
     * Short alias so the permission result array below stays on one line.
     */
    private static final int G = PackageManager.PERMISSION_GRANTED;

    /** 手机号须11位，密码6-20位且不含空格：不合格的当场提示、不发请求；合格的交给服务器判定，错误密码显示服务器的消息。 */
    @Test
    public void loginChecksFormatsBeforeAsking() {
        LoginActivity login = start(LoginActivity.class);
        ActivityLoginBinding b = binding(login);
        String name = login.getString(R.string.nameFormat);
        String pass = login.getString(R.string.passwordFormat);
        // Each row is phone, password, expected toast: a 10-digit phone, a 5-character password,
        // and a password containing a space. The loop's message c[0]/c[1] names the row that
        // failed.
        String[][] refused = {{"1380000000", PASSWORD, name}, {PHONE, "abc12", pass},
                {PHONE, "abc 123", login.getString(R.string.passwordBlankSpace)}};
        for (String[] c : refused) {
            assertEquals(c[0] + "/" + c[1], c[2], clickLogin(b, c[0], c[1]));
        }
        // A well-formed but wrong password shows no toast at once, because the request goes out
        // and the server's message arrives later.
        assertNull(clickLogin(b, PHONE, "abc124"));
        waitForToast("手机号或密码错误");
        // Nothing was started and the login screen stays open after the server refuses.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** 记住密码：勾选后缓存密码，下次打开登录界面时填入并勾选；取消勾选再登录则清除。 */
    @Test
    public void passwordKeptOnlyWhenRemembered() {
        LoginActivity first = start(LoginActivity.class);
        ActivityLoginBinding b = binding(first);
        // Clicking the row toggles the checkbox, so the password is cached on this login.
        b.loginRememberLinearLayout.performClick();
        clickLogin(b, PHONE, PASSWORD);
        // Waiting for MainActivity to start means login succeeded and the cache was written before
        // the next instance reads it.
        waitForStarted(first);

        LoginActivity second = start(LoginActivity.class);
        b = binding(second);
        assertEquals(PASSWORD, b.loginPassEditText.getText().toString());
        assertTrue(b.loginRememberCheckBox.isChecked());
        // The second click unticks the box, and the login uses the prefilled password.
        b.loginRememberLinearLayout.performClick();
        b.loginBtn.performClick();
        waitForStarted(second);

        // A third fresh instance proves the unticked login cleared the cached password.
        b = binding(start(LoginActivity.class));
        assertEquals("", b.loginPassEditText.getText().toString());
        assertFalse(b.loginRememberCheckBox.isChecked());
    }

    /** 隐私同意：权限被拒绝时不记同意，下次启动仍弹出；权限已有时点同意即记下，不再申请，之后不再弹出。 */
    @Test
    public void consentKeptOnlyWithPermissions() {
        LoginActivity first = start(LoginActivity.class);
        // The returned popup is kept so later steps can compare identity with newer popups.
        PopupWindow popup = LoginJobsTest.agree();
        // One denied entry among the results is enough for consent not to be recorded.
        first.onRequestPermissionsResult(0, LoginJobsTest.PERMISSIONS, new int[]{G, PackageManager.PERMISSION_DENIED, G});

        LoginActivity second = start(LoginActivity.class);
        // Permissions are granted before agreeing, so accepting needs no request.
        shadowOf(second.getApplication()).grantPermissions(LoginJobsTest.PERMISSIONS);
        // Java evaluates the first argument (old popup) before the assignment in the second, so
        // this compares old with new and leaves `popup` holding the second one.
        assertNotSame(popup, popup = LoginJobsTest.agree());
        assertNull(shadowOf(second).getLastRequestedPermission());

        // After 500 ms of idling, the latest popup is still the second one, so the third start
        // showed no new popup.
        start(LoginActivity.class);
        idleFor(500);
        assertSame(popup, LoginJobsTest.latestPopup());
    }

    /** 过期检查：登录后的过期时间在将来，界面照常打开；任一回复为500002即退出登录回到登录界面，过期时间作废，再开界面即提示过期。 */
    @Test
    public void sessionEndsOnExpiryOr500002() {
        LoginActivity login = start(LoginActivity.class);
        clickLogin((ActivityLoginBinding) binding(login), PHONE, PASSWORD);
        // The intent to MainActivity is kept so the same session can be opened twice.
        Intent toMain = waitForStarted(login);
        server.reset(); // 服务器重置后不再认得这个令牌

        final MainActivity main = start(MainActivity.class, toMain);
        // Polls until the main screen finishes, which happens once a reply carries 500002.
        waitFor("logout after 500002", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.isFinishing();
            }
        });
        String timeOut = main.getString(R.string.loginTimeOut);
        // Logout caused by 500002 does not show the expiry message; only the later start does.
        assertFalse(ShadowToast.showedToast(timeOut));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Reusing the intent after the expiry time was voided makes MainActivity toast the timeout
        // and finish at once.
        MainActivity later = start(MainActivity.class, toMain);
        assertEquals(timeOut, lastToast());
        assertTrue(later.isFinishing());
    }

    /** 在登录界面输入并点登录，返回当场显示的提示（没有则为null）。 */
    private static String clickLogin(ActivityLoginBinding b, String phone, String password) {
        b.loginNameEditText.setText(phone);
        b.loginPassEditText.setText(password);
        // Clearing earlier toasts makes lastToast report only this click's toast, or null.
        ShadowToast.reset();
        b.loginBtn.performClick();
        return lastToast();
    }
}
