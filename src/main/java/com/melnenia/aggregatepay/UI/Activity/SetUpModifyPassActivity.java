/*
 * Lets a logged-in user change the login password. Each of the three password fields is checked as
 * the user types, and the checks report back through onResult. The results are kept in four flags,
 * together with whether the two new entries are equal, and these flags set the confirm button's
 * style. onClick checks the same flags again before it sends the cached login name with the old
 * and new passwords. The reply reaches ResponseHandler, which logs the user out when the data flag
 * is true and shows the server message whenever the reply parses.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Enum.TextChangedType;
import com.melnenia.aggregatepay.Model.Http.HttpDataBooleanBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.callback.ValueCallback2;
import com.melnenia.aggregatepay.util.InputValidator;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.SetUpModifyPasswordBinding;
import com.util.JsonParser;

public class SetUpModifyPassActivity extends AggregatePayActivity implements View.OnClickListener, ValueCallback2 {

    private SetUpModifyPasswordBinding binding;

    /**
     * These flags are written only by onResult. All four must be true for the button to look
     * enabled and for onClick to send the request.
     */
    private boolean oldPassOk;
    private boolean newPassOk;
    private boolean confirmPassOk;
    /**
     * Recomputed only when one of the two new-password fields reports, so editing the old password
     * never changes it.
     */
    private boolean passwordsMatch;

    @Override
    protected void initLayout() {
        super.initLayout();

        // Must run before any binding field is used below, because the binding is null until
        // setContentView returns it.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_set_up_modify_pass);

        //标题
        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.setUpModifyPassword));   //修改登录密码

        //输入框改变监听
        InputValidator.bindValidator(binding.oldPassword, TextChangedType.PASSWORD, this);
        InputValidator.bindValidator(binding.newPassword1, TextChangedType.PASSWORD, this);
        InputValidator.bindValidator(binding.newPassword2, TextChangedType.PASSWORD, this);

        //确认按钮
        binding.confirmButton.setOnClickListener(this);

        // Replies to requests sent through requestHelper are delivered to this handler, so it must
        // be set before any request is made.
        requestHelper.setHandler(new SetUpModifyPassActivity.ResponseHandler());
    }

    /**
     * Each validator reports with its own field's view id, and that id is how the cases below tell
     * the fields apart. Each case stores that field's result and restyles the button from all four
     * flags. For example, if all three fields are valid but the new entries are "abc1" and "abc2",
     * passwordsMatch is false and the button keeps its off style.
     */
    @Override
    public void onResult(int viewID, Boolean success) {
        //用户输入验证
        switch (viewID) {
            case R.id.setUpModifyPasswordOld:
                oldPassOk = success;
                setButtonStyle(binding.confirmButton, oldPassOk && newPassOk && confirmPassOk && passwordsMatch);
                break;
            case R.id.setUpModifyPasswordNew1:
                newPassOk = success;
                // The full texts are compared, so typing in the first new field can turn an
                // earlier match back off, not only typing in the second.
                passwordsMatch = binding.newPassword1.getText().toString().equals(binding.newPassword2.getText().toString());
                setButtonStyle(binding.confirmButton, oldPassOk && newPassOk && confirmPassOk && passwordsMatch);
                break;
            case R.id.setUpModifyPasswordNew2:
                confirmPassOk = success;
                passwordsMatch = binding.newPassword1.getText().toString().equals(binding.newPassword2.getText().toString());
                setButtonStyle(binding.confirmButton, oldPassOk && newPassOk && confirmPassOk && passwordsMatch);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.TitleLeft: {
                finish();
                break;
            }
            // The checks run in a fixed order: format flags, then the match, then spaces. The user
            // therefore sees only the first problem found. A request goes out only when all three
            // pass and checkClickBusy returns false.
            case R.id.setUpModifyPasswordConfirm: {
                //判断输入格式是否正确
                if (!oldPassOk || !newPassOk || !confirmPassOk) {
                    Utils.showToast(getResources().getString(R.string.passwordFormat), activity);  //密码格式不正确,请按提示进行修改
                } else {
                    //判断两次输入的新密码是否一致
                    if (!passwordsMatch) {
                        Utils.showToast(getResources().getString(R.string.passUpdatePassSame), activity);    //输入的新密码不一致
                    } else {
                        //判断空格
                        if (Utils.hasBlankSpace(binding.oldPassword.getText().toString()) ||
                                Utils.hasBlankSpace(binding.newPassword1.getText().toString()) ||
                                Utils.hasBlankSpace(binding.newPassword2.getText().toString())) {
                            Utils.showToast(getResources().getString(R.string.passwordBlankSpace), activity); //密码中含有空格,请重新输入
                        } else {
                            //防重复点击
                            if (!PayUtils.checkClickBusy(activity)) {
                                //请求修改登录密码接口
                                ApiRequests.updatePassword(requestHelper, AggregatePayApplication.cacheStore.getString("loginName"), binding.oldPassword.getText().toString(), binding.newPassword1.getText().toString());
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Acts on message code 275 only; replies with any other code are ignored.
     */
    private class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            HttpDataBooleanBean httpDataBooleanBean;
            switch (msg.what) {
                //修改密码
                case 275:
                    // If the parser returns null, both the logout and the toast are skipped.
                    httpDataBooleanBean = JsonParser.parse(activity, msg.obj, HttpDataBooleanBean.class);
                    if (null != httpDataBooleanBean) {
                        if (ApiRequests.checkResultCode(activity, httpDataBooleanBean.getStatusCode())) {
                            // A good status code alone does not log the user out; the data flag
                            // must also be true. The server message is shown in either case.
                            if (httpDataBooleanBean.isData()) {
                                // The cached loginPass is blanked before logout, so the old
                                // password is not left in cacheStore.
                                AggregatePayApplication.cacheStore.putString("loginPass", "");
                                logout(activity);
                            }
                        }
                        //提醒
                        Utils.showToast(httpDataBooleanBean.getErrorMessage(), activity);
                    }
                    break;
            }
        }
    }
}
