/*
 * Hosts the library's CaptureFragment inside a titled screen and returns the scan outcome to the
 * activity that started it. scanCallback turns a decoded code or a decode failure into a result
 * Bundle with result_type and result_string, sets it as the result and finishes. initLayout
 * installs that callback on the fragment before placing it in fl_my_container. A button toggles
 * the torch.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.databinding.ActivityCustomCaptureBinding;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 收款--扫一扫
 */

public class CustomCaptureActivity extends AggregatePayActivity implements View.OnClickListener {
    private ActivityCustomCaptureBinding binding;
    /**
     * Starts false, meaning the torch is off. It is flipped on each tap of the light button.
     */
    private boolean lightOn;    //闪光灯状态  true为打开，false为关闭

    //设置扫描结果回调
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap result, String qrCode)
        {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // result_type 1 together with the decoded text is what CollectionMoneyActivity reads
            // as success.
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", qrCode);
            resultIntent.putExtras(bundle);
            activity.setResult(RESULT_OK, resultIntent);
            activity.finish();
        }

        @Override
        public void onAnalyzeFailed()
        {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // A failure is also reported with RESULT_OK. The caller tells it apart only by
            // result_type 2, and result_string is empty.
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            activity.setResult(RESULT_OK, resultIntent);
            activity.finish();
        }
    };

    @Override
    protected void initLayout()
    {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_custom_capture);
        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.customCapture));
        binding.customCaptureLight.setOnClickListener(this);


        /**
         * 执行扫面Fragment的初始化操作
         */
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.activity_custom_capture_surfaceview);

        /**
         * 替换我们的扫描控件
         */
        captureFragment.setAnalyzeCallback(scanCallback);
        // The callback is set before the fragment is committed, so every analyze result reaches
        // scanCallback.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            case R.id.TitleLeft:
                this.finish();
                break;

            case R.id.customCaptureLight: //闪光灯
                lightOn = !lightOn;
                CodeUtils.isLightEnable(lightOn);
                // While the light is on, the close image is shown. While it is off, the open image
                // is shown.
                binding.customCaptureLight.setBackgroundResource(lightOn ? R.mipmap.custom_capture_light_close : R.mipmap.custom_capture_light_open);
                break;
        }
    }
}
