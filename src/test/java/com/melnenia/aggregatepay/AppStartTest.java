/*
 * Checks the launch path. The running application must be the app's own class, the manifest's
 * launcher intent must resolve to LoginActivity, and the started login screen must show the
 * protocol text from resources. Its hints and labels are printed along the way.
 */
package com.melnenia.aggregatepay;

import android.content.Context;
import android.content.Intent;

import com.melnenia.aggregatepay.UI.Activity.LoginActivity;
import com.melnenia.aggregatepay.databinding.ActivityLoginBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 启动：从清单的启动入口打开应用，显示登录界面（README的启动命令运行此测试并打印登录界面）。
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(AggregatePayApplication.class, context.getClass());
        // The intent is resolved from the manifest, so the next assertion checks the declared
        // launcher activity rather than one picked by the test.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so the layout and
        // its binding exist before any view is read.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ActivityLoginBinding binding = binding(login);
        assertNotNull(binding);
        System.out.println("登录界面: 手机号[" + binding.loginNameEditText.getHint() + "] 密码[" + binding.loginPassEditText.getHint()
                + "] 按钮[" + binding.loginBtn.getText() + "] " + binding.loginProtocol.getText());
        assertEquals(context.getString(R.string.loginProtocol), binding.loginProtocol.getText().toString());
    }
}
