/*
 * Shows the about screen: a title, the app name with a version string, and two links that open the
 * user protocol and the privacy policy through PayUtils.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.SetUpAboutUsBinding;

/**
 * 关于我们
 */
public class setUpAboutUsActivity extends AggregatePayActivity implements View.OnClickListener {

    private SetUpAboutUsBinding binding;


    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity,R.layout.activity_set_up_about_us);

        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.userProtocolText.setOnClickListener(this);
        binding.privacyPolicyText.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.setUpAbountUs));
        // The double 1.3 is concatenated into the string, so the text reads as the app name
        // followed by "v.1.3".
        binding.setUpAboutUsHintText.setText(getResources().getString(R.string.appName) + "v." + 1.3);
    }

    /**
     * The back button finishes the screen. Each of the two link cases passes the activity to
     * PayUtils to open the matching page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.userProtocol:
                PayUtils.openUserProtocol(activity);
                break;
            case R.id.privacyPolicy:
                PayUtils.openPrivacyPolicy(activity);
                break;
            default:
                break;
        }
    }
}
