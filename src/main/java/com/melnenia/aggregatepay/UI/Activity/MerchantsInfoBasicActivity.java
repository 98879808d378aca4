/*
 * Shows the merchant's basic details as a read-only list built from cached merchant info. Each row
 * is a shared item layout with a label and a value. The settlement card number and ID card number
 * pass through Utils.maskData with their own mask type, and all other fields appear as stored. The
 * only interaction is the title's back button, which finishes the page.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Model.Http.MerchantsInfoBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.MerchantsInfoBasicBinding;

public class MerchantsInfoBasicActivity extends AggregatePayActivity implements View.OnClickListener {

    private MerchantsInfoBasicBinding binding;

    @Override
    protected void initLayout() {
        super.initLayout();

        binding = DataBindingUtil.setContentView(activity, R.layout.activity_merchants_info_basic);

        //顶部标题
        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.merchantInfoBasic));

        MerchantsInfoBean.DataBean merchantInfo = AggregatePayApplication.getMerchantInfo(activity);

        binding.itemSameSeven.itemLabel.setText(getResources().getString(R.string.merchantInfoBasicNo));
        // Appending "" turns each value into a String for setText, so a null field appears as the
        // text null.
        binding.itemSameSeven.itemValue.setText(merchantInfo.getMerchantId() + "");

        binding.itemSameSix.itemLabel.setText(getResources().getString(R.string.merchantInfoBasicName));
        binding.itemSameSix.itemValue.setText(merchantInfo.getMerchantName() + "");

        binding.itemSameOne.itemLabel.setText(getResources().getString(R.string.merchantInfoBasicAddress));
        binding.itemSameOne.itemValue.setText(merchantInfo.getMerchantAddress() + "");

        binding.itemSameFive.itemLabel.setText(getResources().getString(R.string.merchantInfoBasicLicenseNumber));
        // Only the licence number goes through PayUtils.orDefault before display, and the other
        // rows show their raw values.
        binding.itemSameFive.itemValue.setText(PayUtils.orDefault(merchantInfo.getBusinessLicenseNo()) + "");
        // The divider line is hidden only on rows five and four, and every other row keeps its
        // line.
        binding.itemSameFive.itemLine.setVisibility(View.GONE);

        binding.itemSameEight.itemLabel.setText(getResources().getString(R.string.merchantInfoBasicUserName));
        binding.itemSameEight.itemValue.setText(merchantInfo.getMerchantExtendInfo().getSettleBankUserName() + "");

        binding.itemSameTwo.itemLabel.setText(getResources().getString(R.string.merchantInfoBasicDebit));
        // The card number and ID card use different HIDE_DATA_TYPE values, so each is masked by
        // its own rule in Utils.maskData.
        binding.itemSameTwo.itemValue.setText(Utils.maskData(Utils.HIDE_DATA_TYPE.DEBIE_AND_CREDIT,merchantInfo.getMerchantExtendInfo().getSettleBankCardNo()));

        binding.itemSameThree.itemLabel.setText(getResources().getString(R.string.merchantInfoBasicDebitBranch));
        binding.itemSameThree.itemValue.setText(merchantInfo.getMerchantExtendInfo().getSettleBankName() + "");

        binding.itemSameFour.itemLabel.setText(getResources().getString(R.string.merchantInfoBasicIDCard));
        binding.itemSameFour.itemValue.setText(Utils.maskData(Utils.HIDE_DATA_TYPE.ID_CARD,merchantInfo.getIdCard()));
        binding.itemSameFour.itemLine.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
        }
    }
}
