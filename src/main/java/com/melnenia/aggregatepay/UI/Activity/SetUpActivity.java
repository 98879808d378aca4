/*
 * Settings screen: it shows the cached login name and has rows that open the change password and
 * about us screens. The logout button sends a logout request, and the local logout runs only when
 * reply 306 carries a good status and a true data flag. Otherwise the server's error message is
 * shown and the user stays logged in.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Model.Http.HttpDataBooleanBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.databinding.SetUpBinding;

/**
 * 设置界面
 */
public class SetUpActivity extends AggregatePayActivity implements View.OnClickListener {

    private SetUpBinding setUpBinding;

    @Override
    protected void initLayout() {
        super.initLayout();
        setUpBinding = DataBindingUtil.setContentView(activity, R.layout.activity_set_up);

        setUpBinding.viewTitle.titleLeft.setOnClickListener(this);
        setUpBinding.viewTitle.titleText.setText(getResources().getString(R.string.setUp));
        setUpBinding.itemSameSecond.itemLabel.setText(getResources().getString(R.string.setUpLoginName));
        // The login name is read from the application's cache under the key "loginName".
        setUpBinding.itemSameSecond.itemValue.setText(AggregatePayApplication.cacheStore.getString("loginName"));
        setUpBinding.itemSameThird.itemLabel.setText(getResources().getString(R.string.setUpModifyPass));
        setUpBinding.itemSameThird.itemArrow.setVisibility(View.VISIBLE);
        setUpBinding.relativeLayoutThree.setOnClickListener(this);
        setUpBinding.itemSameFirst.itemLabel.setText(getResources().getString(R.string.setUpAboutUs));
        setUpBinding.itemSameFirst.itemArrow.setVisibility(View.VISIBLE);
        setUpBinding.itemSameFirst.itemLine.setVisibility(View.GONE);
        setUpBinding.relativeLayoutOne.setOnClickListener(this);
        setUpBinding.logoutButton.setOnClickListener(this);

        // The handler is needed only for the logout reply, which cannot arrive before the button
        // is pressed.
        requestHelper.setHandler(new SetUpActivityHandler());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.setUpModifyPassRelativeLayout:
                Intent intent = new Intent(activity, SetUpModifyPassActivity.class);
                startActivity(intent);
                break;
            case R.id.setUpAboutUsRelativeLayout:
                startActivity(new Intent(activity, setUpAboutUsActivity.class));
                break;
            case R.id.setUpAboutUsLogout:
                // Nothing is cleared here; the session ends only when the handler gets a true
                // reply.
                ApiRequests.logout(requestHelper);
                break;
            default:
                break;
        }
    }

    private class SetUpActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only reply 306 is handled; a failed request is dropped without a message.
            switch (msg.what) {
                case 306:
                    HttpDataBooleanBean logout = JsonParser.parse(activity, msg.obj, HttpDataBooleanBean.class);
                    if (logout != null) {
                        if (ApiRequests.checkResultCode(activity, logout.getStatusCode())) {
                            // A good status with a false data flag still counts as a failure and
                            // shows the error message.
                            if (logout.isData()) {
                                AggregatePayActivity.logout(activity);
                            } else {
                                Utils.showToast(logout.getErrorMessage(), activity);
                            }
                        } else {
                            Utils.showToast(logout.getErrorMessage(), activity);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
