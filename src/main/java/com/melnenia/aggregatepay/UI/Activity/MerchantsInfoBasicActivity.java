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
        binding.viewTitle.c.setOnClickListener(this);
        binding.viewTitle.l.setText(getResources().getString(R.string.merchantInfoBasic));

        MerchantsInfoBean.DataBean merchantInfo = AggregatePayApplication.getMerchantInfo(activity);

        binding.itemSameSeven.c.setText(getResources().getString(R.string.merchantInfoBasicNo));
        binding.itemSameSeven.d.setText(merchantInfo.getMerchantId() + "");

        binding.itemSameSix.c.setText(getResources().getString(R.string.merchantInfoBasicName));
        binding.itemSameSix.d.setText(merchantInfo.getMerchantName() + "");

        binding.itemSameOne.c.setText(getResources().getString(R.string.merchantInfoBasicAddress));
        binding.itemSameOne.d.setText(merchantInfo.getMerchantAddress() + "");

        binding.itemSameFive.c.setText(getResources().getString(R.string.merchantInfoBasicLicenseNumber));
        binding.itemSameFive.d.setText(PayUtils.orDefault(merchantInfo.getBusinessLicenseNo()) + "");
        binding.itemSameFive.f.setVisibility(View.GONE);

        binding.itemSameEight.c.setText(getResources().getString(R.string.merchantInfoBasicUserName));
        binding.itemSameEight.d.setText(merchantInfo.getMerchantExtendInfo().getSettleBankUserName() + "");

        binding.itemSameTwo.c.setText(getResources().getString(R.string.merchantInfoBasicDebit));
        binding.itemSameTwo.d.setText(Utils.maskData(Utils.HIDE_DATA_TYPE.DEBIE_AND_CREDIT,merchantInfo.getMerchantExtendInfo().getSettleBankCardNo()));

        binding.itemSameThree.c.setText(getResources().getString(R.string.merchantInfoBasicDebitBranch));
        binding.itemSameThree.d.setText(merchantInfo.getMerchantExtendInfo().getSettleBankName() + "");

        binding.itemSameFour.c.setText(getResources().getString(R.string.merchantInfoBasicIDCard));
        binding.itemSameFour.d.setText(Utils.maskData(Utils.HIDE_DATA_TYPE.ID_CARD,merchantInfo.getIdCard()));
        binding.itemSameFour.f.setVisibility(View.GONE);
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
