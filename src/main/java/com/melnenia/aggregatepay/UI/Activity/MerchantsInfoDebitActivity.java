/*
 * Shows the settlement debit card, with the bank name and a masked card number, from cached
 * merchant info. The isCanUpdateSettle flag sets the update button's style when the page is built
 * and, on tap, decides between opening the modify screen and showing a review toast.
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
import com.melnenia.aggregatepay.databinding.MerchantsInfoDebitBinding;

public class MerchantsInfoDebitActivity extends AggregatePayActivity implements View.OnClickListener {

    private MerchantsInfoDebitBinding binding;
    /**
     * The snapshot is kept from initLayout so the styling and the onClick check read the same
     * flag.
     */
    private MerchantsInfoBean.DataBean bean;

    @Override
    protected void initLayout() {
        super.initLayout();

        binding = DataBindingUtil.setContentView(activity, R.layout.activity_merchants_info_debit);

        //标题
        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.merchantsInfoDebit));

        //商户信息
        bean = AggregatePayApplication.getMerchantInfo(activity);

        binding.bankNameText.setText(bean.getMerchantExtendInfo().getSettleBankName() + "");
        binding.cardNumText.setText(Utils.maskData(Utils.HIDE_DATA_TYPE.DEBIE_AND_CREDIT,bean.getMerchantExtendInfo().getSettleBankCardNo()));

        binding.updateLayout.setOnClickListener(this);

        // When updating is allowed the button gets a black border and black text, and otherwise
        // gray for both.
        binding.updateText.setBackgroundResource(bean.getMerchantExtendInfo().isCanUpdateSettle()? R.drawable.btn_stroke3_black : R.drawable.btn_stroke3_gray);
        binding.updateText.setTextColor(bean.getMerchantExtendInfo().isCanUpdateSettle()? getResources().getColor(R.color.Black) : getResources().getColor(R.color.txtGray));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.merchantsInfoDebitUpdate:

                // The flag comes from the snapshot taken at setup, so a change made while this
                // screen is open isn't seen until it is opened again.
                if(bean.getMerchantExtendInfo().isCanUpdateSettle()) {
                    //修改借记卡信息
                    startActivity(new Intent(activity, MerchantsInfoModifyActivity.class));
                } else {
                    Utils.showToast(getResources().getString(R.string.merchantsInfoDebitReview), activity);
                }
                break;
        }
    }
}
