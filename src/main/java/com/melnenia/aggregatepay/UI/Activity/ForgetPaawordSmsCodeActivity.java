/*
 * First step of password recovery: takes a phone number and an SMS code, asks the server to send
 * the code, and hands both values to ForgetPaawordUpdateActivity. InputValidator reports each
 * field's validity through onResult, which stores phoneValid and smsCodeValid and restyles the
 * next button. SmsCodeHandler receives the send-code reply, sets smsSent and starts a 60-second
 * countdown on the get-code button. Moving on requires a valid phone, a code already sent and a
 * valid code.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.Utils.CountDownButton;
import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.Enum.TextChangedType;
import com.melnenia.aggregatepay.Model.Http.HttpBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.callback.ValueCallback2;
import com.melnenia.aggregatepay.databinding.ActivityForgetPasswordSmsCodeBinding;
import com.melnenia.aggregatepay.util.InputValidator;
import com.melnenia.aggregatepay.util.PayUtils;

/**
 * 忘记密码--短信验证码
 */

public class ForgetPaawordSmsCodeActivity extends AggregatePayActivity implements View.OnClickListener, ValueCallback2{
    private ActivityForgetPasswordSmsCodeBinding binding;

    /**
     * Set only from onResult. Both start false, so the next step is refused until each field has
     * reported valid.
     */
    private boolean phoneValid, smsCodeValid;
    /**
     * Set only after the server accepts the send request. Nothing on this screen resets it.
     */
    private boolean smsSent;

    private CountDownButton countDownButton;
    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_forget_password_sms_code);
        binding.forgetPassBack.setOnClickListener(this);
        binding.forgetPassSmsGet.setOnClickListener(this);
        binding.forgetPassNext.setOnClickListener(this);

        //设置回调
        requestHelper.setHandler(new SmsCodeHandler());

        //设置输入验证
        InputValidator.bindValidator(binding.forgetPassPhoneEditText, TextChangedType.NAME_PHONE, this);
        InputValidator.bindValidator(binding.forgetPassSmsEditText, TextChangedType.VALUES, this);

        //初始化短信计时器
        countDownButton = new CountDownButton(activity, binding.forgetPassSmsGet, 1000*60, getResources().getColor(R.color.red), getResources().getColor(R.color.blue), getResources().getString(R.string.forgetPassSmsGet));
    }

    @Override
    public void onResult(int id, Boolean valid) {
        switch (id){
            case R.id.forgetPassPhoneEditText:
                phoneValid = valid;
                // The button style depends on both flags together, so each callback recomputes it
                // using the other field's stored flag.
                setButtonStyle(binding.forgetPassNext, phoneValid && smsCodeValid);
                break;

            case R.id.forgetPassSmsEditText:
                smsCodeValid = valid;
                setButtonStyle(binding.forgetPassNext, phoneValid && smsCodeValid);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forgetPassBack:
                finish();
                break;

            case R.id.forgetPassSmsGet:
                if (!phoneValid){
                    Utils.showToast(getResources().getString(R.string.nameFormat), activity);
                }else {
                    // The send request goes out only when PayUtils.checkClickBusy returns false.
                    // Without a valid phone, only the format toast appears.
                    if (!PayUtils.checkClickBusy(activity)){
                        ApiRequests.sendSmsCode(requestHelper, binding.forgetPassPhoneEditText.getText().toString());
                    }
                }
                break;

            case R.id.forgetPassNext:
                // The checks run in a fixed order, so the toast names the first unmet step: phone
                // format first, then code sent, then code format.
                if (!phoneValid){
                    Utils.showToast(getResources().getString(R.string.nameFormat), activity);
                }else if (!smsSent){
                    Utils.showToast(getResources().getString(R.string.forgetPassSmsGetTo), activity);
                }else if (!smsCodeValid){
                    Utils.showToast(getResources().getString(R.string.forgetPassSmsHint), activity);
                }else {
                    Intent intent = new Intent(activity, ForgetPaawordUpdateActivity.class);
                    // Both values are trimmed and put under the extra keys that
                    // ForgetPaawordUpdateActivity reads.
                    intent.putExtra("forgetPassPhone", binding.forgetPassPhoneEditText.getText().toString().trim());
                    intent.putExtra("forgetPassSmsCode", binding.forgetPassSmsEditText.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running countdown when the screen is destroyed. It is null only if initLayout
        // never created it.
        if (countDownButton != null){
            countDownButton.cancel();
        }
    }

    private class SmsCodeHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            HttpBean httpBean;
            switch (msg.what)
            {
                // Reply to sendSmsCode. The countdown starts only when checkResultCode passes, but
                // the server message is toasted either way.
                case 273:
                    httpBean = JsonParser.parse(activity, msg.obj, HttpBean.class);
                    if (httpBean == null){
                        return;
                    }
                    if (ApiRequests.checkResultCode(activity, httpBean.getStatusCode())){
                        smsSent = true;
                        countDownButton.start();
                    }
                    Utils.showToast(httpBean.getErrorMessage(), activity);
                    break;
            }
        }
    }
}
