/*
 * Base activity for the app's screens. initLayout registers the activity with ActivityExitHelper,
 * creates a request helper and logs the user out if the cached "tokenStamp" time has passed.
 * logout writes 0 to that stamp, opens LoginActivity and finishes every other registered activity.
 * It also has helpers for button backgrounds and for closing a screen when its intent extras are
 * missing.
 */
package com.melnenia.aggregatepay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.MelleMex.Activity.BaseActivity;
import com.MelleMex.Http.HttpRequest;
import com.MelleMex.StatusBar.StatusBarUtils;
import com.MelleMex.Utils.Utils;
import com.MelleMex.Utils.ActivityExitHelper;
import com.melnenia.aggregatepay.UI.Activity.ForgetPaawordSmsCodeActivity;
import com.melnenia.aggregatepay.UI.Activity.ForgetPaawordUpdateActivity;
import com.melnenia.aggregatepay.UI.Activity.LoginActivity;
import com.melnenia.aggregatepay.api.ApiRequests;

public class AggregatePayActivity extends BaseActivity {

    public HttpRequest requestHelper;


    @Override
    protected void initLayout() {
        ActivityExitHelper.addActivity(activity);
        requestHelper = ApiRequests.newRequest(activity);
        checkLoginTimeout();
    }

    private void checkLoginTimeout() {//登录检查是否超时
        // The login screen and both forget-password screens are exempt, matched by class-name
        // containment, so they open while the user is logged out.
        if (!activity.getClass().getName().contains(LoginActivity.class.getName())
                &&
                !activity.getClass().getName().contains(ForgetPaawordSmsCodeActivity.class.getName())
                &&
                !activity.getClass().getName().contains(ForgetPaawordUpdateActivity.class.getName())) {
            // If reading the stamp throws, the default of 1 ms is always in the past, so the user
            // is logged out.
            long endTime = 1;
            try {
                endTime = AggregatePayApplication.cacheStore.getLong("tokenStamp");
            } catch (Exception ignored) {

            }

            // The stamp is compared with currentTimeMillis, so it holds an expiry time in
            // milliseconds.
            if (System.currentTimeMillis() > endTime) {
                Utils.showToast(getResources().getString(R.string.loginTimeOut), activity);
                logout(activity);
            }
        }
    }

    /**
     * 退出登录
     */
    public static void logout(Context context) {

        if (context != null) {
            // Writing 0 makes the expiry check fail on every later screen until a new stamp is
            // stored.
            AggregatePayApplication.cacheStore.putLong("tokenStamp", 0L);
            Intent intent = new Intent(context, LoginActivity.class);
            Utils.getActivity(context).startActivity(intent);
            // Everything except LoginActivity is finished, leaving the login screen as the only
            // one open.
            ActivityExitHelper.finishAllExcept(LoginActivity.class);
        }
    }

    public void setButtonStyle(View view, boolean status){
        if (view != null){
            // true gives the blue background and false the hint-colour one; a null view is
            // ignored.
            view.setBackgroundResource(status ? R.drawable.btn_corner3_blue : R.drawable.btn_corner3_hintcolor);
        }
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtils.setStatusBarColor(activity, getResources().getColor(R.color.White), 0);
    }

    /**
     * Shows the putExtraNull message and closes the current screen.
     */
    public void finishWithMissingData(){
        Utils.showToast(getResources().getString(R.string.putExtraNull),activity);
        finish();
    }

}
