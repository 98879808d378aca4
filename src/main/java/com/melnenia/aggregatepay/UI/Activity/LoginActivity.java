/*
 * Runs the login screen and launches the main screen once the server accepts the login. On start
 * it restores the cached name and password and binds an InputValidator to each field. Those
 * validators report back through onResult, which keeps nameValid and passValid current. onClick
 * reads these flags before it sends the request through requestHelper. The reply reaches
 * LoginHandler, which caches the credentials, token and merchant fields on success. About 500 ms
 * after setup, a privacy dialog appears if it was never accepted, and confirming it starts the
 * LoginPermissions request, whose result is forwarded from onRequestPermissionsResult.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import com.MelleMex.Utils.ActivityExitHelper;
import com.MelleMex.Utils.DeviceInfo;
import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Enum.TextChangedType;
import com.melnenia.aggregatepay.Model.Http.LoginBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.callback.ValueCallback2;
import com.melnenia.aggregatepay.util.InputValidator;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.ActivityLoginBinding;
import com.melnenia.aggregatepay.Views.PrivacyDialog;

public class LoginActivity extends AggregatePayActivity implements View.OnClickListener, ValueCallback2 {

    private ActivityLoginBinding binding;

    /**
     * nameValid and passValid change only in onResult. rememberChecked starts as true when a
     * password was cached, flips on each tap of the remember row, and decides whether the password
     * is stored after a successful login.
     */
    private boolean nameValid, passValid, rememberChecked;

    @Override
    protected void initLayout() {
        super.initLayout();

        // A non-root instance started by a launcher MAIN intent means the app's task already
        // exists. Finishing here brings that task forward instead of stacking a second login
        // screen, and the return skips all layout work.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        binding = DataBindingUtil.setContentView(activity, R.layout.activity_login);
        // The handler must be attached before any request is sent, or login replies would not
        // reach LoginHandler.
        requestHelper.setHandler(new LoginHandler());

        //设置点击事件
        binding.loginBtn.setOnClickListener(this);
        binding.loginForgetPass.setOnClickListener(this);
        binding.loginRememberLinearLayout.setOnClickListener(this);
        binding.loginProtocol.setOnClickListener(this);

        SpannableString spannableString = new SpannableString(binding.loginProtocol.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        // Everything from character index 7 to the end is coloured blue, so the protocol text must
        // be at least 7 characters long or setSpan throws.
        spannableString.setSpan(foregroundColorSpan, 7, binding.loginProtocol.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.loginProtocol.setText(spannableString);//设置字体颜色

        //设置输入验证器
        InputValidator.bindValidator(binding.loginNameEditText, TextChangedType.NAME_PHONE, this);
        InputValidator.bindValidator(binding.loginPassEditText, TextChangedType.PASSWORD, this);

        //设置缓存数据
        binding.loginNameEditText.setText(AggregatePayApplication.cacheStore.getString("loginName"));
        String pass = AggregatePayApplication.cacheStore.getString("loginPass");
        binding.loginPassEditText.setText(pass);
        // A non-empty cached password can exist only if remember was checked at the last
        // successful login, because an empty string is stored otherwise. So its presence restores
        // the checkbox state.
        rememberChecked = !Utils.isEmpty(pass);
        binding.loginRememberCheckBox.setChecked(rememberChecked);

        // The flag is read once and captured as final so the delayed Runnable can use it.
        final boolean isPrivacy = AggregatePayApplication.cacheStore.getBoolean("Privacy");

        // The check runs 500 ms after setup, so any dialog opens over the already-built login
        // screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isPrivacy) {
                    //授权弹窗
                    PrivacyDialog.show(LoginActivity.this, getResources().getString(R.string.appName), "", R.layout.layout_h5_page, new PrivacyDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Confirming only starts the permission request. The Privacy flag is
                            // written in onPermissionsGranted, not here, so the dialog returns on
                            // later launches until that method runs.
                            LoginPermissions.requestPermissions(LoginActivity.this);
                        }
                    });
                }
            }
        }, 500);
    }

    //记录已同意隐私政策
    void onPermissionsGranted() {
        // Once this is true, initLayout skips the privacy dialog on every later start.
        AggregatePayApplication.cacheStore.putBoolean("Privacy",true);
    }

    @Override
    public void onResult(int id, Boolean valid) {
        // The id names the field that changed, and the button style needs both flags. For example,
        // name valid plus password invalid gives setButtonStyle false.
        switch (id) {
            case R.id.loginNameEditText:
                nameValid = valid;
                setButtonStyle(binding.loginBtn, nameValid && passValid);
                break;
            case R.id.loginPassEditText:
                passValid = valid;
                setButtonStyle(binding.loginBtn, nameValid && passValid);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginRememberLinearLayout:
                Utils.log("LoginActivity", "isCheckRember=" + rememberChecked);
                rememberChecked = !rememberChecked;
                binding.loginRememberCheckBox.setChecked(rememberChecked);
                break;
            case R.id.loginForgetPass:
                startActivity(new Intent(activity, ForgetPaawordSmsCodeActivity.class));
                break;
            case R.id.loginBtn:
                // The checks run in order, and only the first failure shows a toast. The
                // blank-space check runs even after the password validator has passed.
                if (!nameValid) {
                    Utils.showToast(getResources().getString(R.string.nameFormat), activity);
                } else if (!passValid) {
                    Utils.showToast(getResources().getString(R.string.passwordFormat), activity);
                } else if (Utils.hasBlankSpace(binding.loginPassEditText.getText().toString())) {
                    Utils.showToast(getResources().getString(R.string.passwordBlankSpace), activity);
                } else {
                    ApiRequests.login(requestHelper, binding.loginNameEditText.getText().toString()
                            , binding.loginPassEditText.getText().toString(), ""
                            , DeviceInfo.getDeviceId(), DeviceInfo.getDeviceInfo(activity, 0), DeviceInfo.getDeviceModel() + "  " + DeviceInfo.getSystemVersion());
                }
                break;
            case R.id.loginProtocol:
                PayUtils.openH5(activity, "https://agreement.example/h5/UserProtocol");
                break;
        }
    }

    //按物理返回键是，退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the whole app at once. Returning true for every key also consumes all other
        // key-down events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityExitHelper.exit(activity);
        }
        return true;
    }

    /**
     * Created in initLayout, so it runs on that thread's looper. Only message code 272 is handled,
     * and other codes are ignored.
     */
    private class LoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 272:
                    LoginBean loginBean = JsonParser.parse(activity, msg.obj, LoginBean.class);
                    // A null parse result ends handling with nothing stored and no navigation.
                    if (loginBean != null) {
                        if (ApiRequests.checkResultCode(activity, loginBean.getStatusCode())) {
                            AggregatePayApplication.cacheStore.putString("loginName", binding.loginNameEditText.getText().toString());
                            // If remember is unchecked, an empty string overwrites any saved
                            // password, and the next start then shows the checkbox unchecked.
                            AggregatePayApplication.cacheStore.putString("loginPass", rememberChecked ? binding.loginPassEditText.getText().toString() : "");
                            AggregatePayApplication.cacheStore.putString("token", loginBean.getData().getToken());
                            AggregatePayApplication.cacheStore.putLong("tokenStamp", loginBean.getData().getLoginExp());
                            AggregatePayApplication.cacheStore.putString("merchantId", loginBean.getData().getMerchantId());
                            AggregatePayApplication.cacheStore.putString("merchantName", loginBean.getData().getMerchantName());
                            startActivity(new Intent(activity, MainActivity.class));
                            // Finishing removes the login screen from the back stack.
                            finish();
                        } else {
                            Utils.showToast(loginBean.getErrorMessage(), activity);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to super first and is then forwarded to LoginPermissions with its
        // request code.
        LoginPermissions.onPermissionResult(this, requestCode, grantResults);
    }

}
