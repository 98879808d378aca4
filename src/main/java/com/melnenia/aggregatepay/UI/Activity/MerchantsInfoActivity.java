/*
 * Shows the merchant overview page from the cached merchant info that AggregatePayApplication
 * returns. It displays the daily trade quota and the settlement bank with the card's last four
 * digits. Taps on the basic, debit card and sign rows each open their detail screen, and the
 * title's left button closes the page.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Model.Http.MerchantsInfoBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.MerchantsInfoBinding;

public class MerchantsInfoActivity extends AggregatePayActivity implements View.OnClickListener {

    private MerchantsInfoBinding binding;

    @Override
    protected void initLayout() {
        super.initLayout();

        binding = DataBindingUtil.setContentView(activity, R.layout.activity_merchants_info);

        //顶部标题
        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.merchantsInfo));


        //商户信息
        MerchantsInfoBean.DataBean merchantInfo = AggregatePayApplication.getMerchantInfo(activity);
        // The one-day trade quota is formatted by PayUtils.formatAmount and prefixed with the yuan
        // sign.
        binding.linesText.setText("¥" + PayUtils.formatAmount(merchantInfo.getMerchantExtendInfo().getOneDayTradeQuota()));
        //借记卡信息
        String settle = merchantInfo.getMerchantExtendInfo().getSettleBankCardNo();
        // Only the last four card digits are shown. For example, 6222001234 gives "BankName
        // 1234", while an empty number or one shorter than 4 leaves the bank name followed by two
        // spaces.
        binding.debitCardText.setText(merchantInfo.getMerchantExtendInfo().getSettleBankName()
                + "  " + (Utils.isEmpty(settle) || settle.length() < 4 ? ""
                : settle.substring(settle.length() - 4)));
        binding.debitCardRelativeLayout.setOnClickListener(this);

        binding.itemSameBottom.itemLabel.setText(getResources().getString(R.string.merchantsInfoSign));
        binding.itemSameBottom.itemArrow.setVisibility(View.VISIBLE);
        binding.signRelativeLayout.setOnClickListener(this);

        //基本信息
        binding.itemSameTop.itemLabel.setText(getResources().getString(R.string.merchantsInfoBasic));
        binding.itemSameTop.itemArrow.setVisibility(View.VISIBLE);
        binding.itemSameTop.itemLine.setVisibility(View.GONE);
        binding.basicRelativeLayout.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cases must match the layout ids of the views registered above, because the
            // listener is attached to binding fields but the switch uses resource ids.
            case R.id.merchantsInfoBasicRelativeLayout:
                //基本信息
                startActivity(new Intent(activity, MerchantsInfoBasicActivity.class));
                break;
            case R.id.merchantsInfoDebitCardRelativeLayout:
                //借记卡
                startActivity(new Intent(activity, MerchantsInfoDebitActivity.class));
                break;
            case R.id.merchantsInfoSignRelativeLayout:
                //签约信息
                startActivity(new Intent(activity, MerchantsInfoSignInfoActivity.class));
                break;
            case R.id.TitleLeft:
                finish();
                break;
        }
    }
}
