/*
 * Final step of password recovery: takes the phone and SMS code passed by
 * ForgetPaawordSmsCodeActivity, asks for the new password twice and sends resetPassword.
 * InputValidator reports each password field through onResult, which records its validity,
 * rechecks that the two texts are equal and restyles the confirm button. onClick checks those
 * flags again, then rejects passwords containing spaces before sending. UpdatePasswordHandler
 * receives the reply. When the server reports success with data true, it stores the phone as the
 * login name, empties the stored password and logs out.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Enum.TextChangedType;
import com.melnenia.aggregatepay.Model.Http.HttpDataBooleanBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.callback.ValueCallback2;
import com.melnenia.aggregatepay.databinding.ActivityForgetPasswordUpdateBinding;
import com.melnenia.aggregatepay.util.InputValidator;
import com.melnenia.aggregatepay.util.PayUtils;

/**
 * 忘记密码--更新密码
 */

public class ForgetPaawordUpdateActivity extends AggregatePayActivity implements View.OnClickListener, ValueCallback2{
    private ActivityForgetPasswordUpdateBinding binding;
    /**
     * Kept up to date by onResult. passwordsMatch is recomputed from both fields whenever either
     * one reports, so editing either field updates it.
     */
    private boolean newPasswordValid, confirmPasswordValid, passwordsMatch;

    /**
     * Read from the intent extras written by the previous screen and sent unchanged with
     * resetPassword.
     */
    private String smsCode, phone;
    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_forget_password_update);

        if (getIntent() == null){
            finishWithMissingData();
        }

        // These keys must match the extras put by ForgetPaawordSmsCodeActivity.
        smsCode = getIntent().getStringExtra("forgetPassSmsCode");
        phone = getIntent().getStringExtra("forgetPassPhone");

        // A missing or empty phone or code leads to finishWithMissingData.
        if (Utils.isEmpty(smsCode) || Utils.isEmpty(phone)){
            finishWithMissingData();
        }

        requestHelper.setHandler(new UpdatePasswordHandler());

        binding.forgetPassUpdateBack.setOnClickListener(this);
        binding.forgetPassUpdateConfirm.setOnClickListener(this);

        InputValidator.bindValidator(binding.newPassword1EditText, TextChangedType.PASSWORD, this);
        InputValidator.bindValidator(binding.newPassword2EditText, TextChangedType.PASSWORD, this);
    }

    @Override
    public void onResult(int id, Boolean valid) {
        switch (id){
            case R.id.fotgetPassUpdatePass1EditText:
                newPasswordValid = valid;
                // Compares the raw texts without trimming, so a trailing space in only one field
                // counts as a mismatch.
                passwordsMatch = binding.newPassword1EditText.getText().toString().equals(binding.newPassword2EditText.getText().toString());
                setButtonStyle(binding.forgetPassUpdateConfirm, newPasswordValid && confirmPasswordValid && passwordsMatch);
                break;

            case R.id.fotgetPassUpdatePass2EditText:
                confirmPasswordValid = valid;
                passwordsMatch = binding.newPassword1EditText.getText().toString().equals(binding.newPassword2EditText.getText().toString());
                setButtonStyle(binding.forgetPassUpdateConfirm, newPasswordValid && confirmPasswordValid && passwordsMatch);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forgetPassUpdateBack:
                finish();
                break;

            case R.id.fotgetPassUpdateConfirm:
                String password1Str = binding.newPassword1EditText.getText().toString();
                String password2Str = binding.newPassword2EditText.getText().toString();
                // Format validity is checked before equality, so input that is both malformed and
                // mismatched shows the format message first.
                if (!newPasswordValid || !confirmPasswordValid){
                    Utils.showToast(getResources().getString(R.string.passwordFormat), activity);
                }else if (!passwordsMatch){
                    Utils.showToast(getResources().getString(R.string.passUpdatePassSame), activity);
                }else {
                    // Spaces are checked only here, after format and match have passed. "abc 123"
                    // typed twice is refused with the blank-space message.
                    if (Utils.hasBlankSpace(password1Str) || Utils.hasBlankSpace(password2Str)){
                        Utils.showToast(getResources().getString(R.string.passwordBlankSpace), activity);
                    }else {
                        if (!PayUtils.checkClickBusy(activity)){
                            // Only the first field is sent; at this point it equals the second.
                            // The request goes out only when PayUtils.checkClickBusy returns
                            // false.
                            ApiRequests.resetPassword(requestHelper, phone, smsCode, password1Str);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private class UpdatePasswordHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            HttpDataBooleanBean httpDataBooleanBean;
            switch (msg.what)
            {
                // Reply to resetPassword. Logout happens only when the status check passes and
                // data is true, while the server message is toasted for every parsed reply.
                case 274:
                    httpDataBooleanBean = JsonParser.parse(activity, msg.obj, HttpDataBooleanBean.class);
                    if (httpDataBooleanBean == null){
                        return;
                    }
                    if (ApiRequests.checkResultCode(activity, httpDataBooleanBean.getStatusCode())){
                        if (httpDataBooleanBean.isData()){
                            // The phone becomes the cached login name and the cached password is
                            // set to an empty string, so the old password is not kept after the
                            // reset.
                            AggregatePayApplication.cacheStore.putString("loginName", phone);
                            AggregatePayApplication.cacheStore.putString("loginPass", "");
                            AggregatePayActivity.logout(activity);
                        }
                    }
                    Utils.showToast(httpDataBooleanBean.getErrorMessage(), activity);
                    break;
                default:
                    return;
            }
        }
    }
}
