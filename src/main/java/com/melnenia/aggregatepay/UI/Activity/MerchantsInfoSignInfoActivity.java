/*
 * Shows the merchant's signing terms, read from the merchant info cached by the application: the
 * daily trade quota, the settlement way, the fee rate, the settlement cycle and a link to the
 * agreement. The cached object is fetched once in initLayout. Clicking the agreement row opens its
 * URL through PayUtils.openH5.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Model.Http.MerchantsInfoBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.MerchantInfoSignInfoBinding;

/**
 * 商户签约信息界面
 */
public class MerchantsInfoSignInfoActivity extends AggregatePayActivity implements View.OnClickListener {

    private MerchantInfoSignInfoBinding signInfoBinding;
    private MerchantsInfoBean.DataBean merchantInfo;

    @Override
    protected void initLayout() {
        super.initLayout();
        signInfoBinding = DataBindingUtil.setContentView(activity, R.layout.activity_merchant_info_sign_info);
        signInfoBinding.viewTitle.titleLeft.setOnClickListener(this);
        signInfoBinding.viewTitle.titleText.setText(getResources().getString(R.string.merchantInfoSign));

        // Fetched once and kept, so the agreement click reads the same object that filled the
        // labels.
        merchantInfo = AggregatePayApplication.getMerchantInfo(activity);

        signInfoBinding.itemSameThird.itemLabel.setText(getResources().getString(R.string.merchantInfoSignLines));
        // The quota is formatted by PayUtils.formatAmount rather than shown raw.
        signInfoBinding.itemSameThird.itemValue.setText(PayUtils.formatAmount(merchantInfo.getMerchantExtendInfo().getOneDayTradeQuota()));
        signInfoBinding.itemSameFourth.itemLabel.setText(getResources().getString(R.string.merchantInfoSignWay));
        signInfoBinding.itemSameFourth.itemValue.setText(merchantInfo.getMerchantExtendInfo().getSettleName() + "");
        signInfoBinding.itemSameSecond.itemLabel.setText(getResources().getString(R.string.merchantInfoSignFee));
        // A percent sign is appended to the raw rate, so a rate of 0.38 shows as "0.38%".
        signInfoBinding.itemSameSecond.itemValue.setText(merchantInfo.getMerchantExtendInfo().getRate() + "%");
        signInfoBinding.itemSameFirst.itemLabel.setText(getResources().getString(R.string.merchantInfoSignCycle));
        signInfoBinding.itemSameFirst.itemValue.setText(merchantInfo.getMerchantExtendInfo().getSettleType());
        signInfoBinding.merchantInfoSignAgreement.itemLabel.setText(getResources().getString(R.string.merchantInfoSignAgreement));
        // The arrow marks the agreement row as clickable; the click itself goes to
        // relativeLayoutSign.
        signInfoBinding.merchantInfoSignAgreement.itemArrow.setVisibility(View.VISIBLE);
        signInfoBinding.merchantInfoSignAgreement.itemLine.setVisibility(View.GONE);
        signInfoBinding.relativeLayoutSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.merchantInfoSignAgreementRelativeLayout:
                // Opens the agreement URL from the same merchant info that was read at start.
                PayUtils.openH5(activity, merchantInfo.getMerchantExtendInfo().getAgreementUrl());
                break;
            default:
                break;
        }
    }
}
