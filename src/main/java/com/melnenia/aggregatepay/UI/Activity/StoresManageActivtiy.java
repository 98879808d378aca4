/*
 * Shows the merchant's first store in four label/value rows: name, address, phone and creation
 * time. The data comes from AggregatePayApplication.getMerchantInfo. The confirm button opens
 * TerminalManageActivity, and the chosen store is passed through the cacheStore key
 * storesPosition, not through an intent extra.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Model.Http.MerchantsInfoBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.databinding.StoresManageBinding;

/**
 * 门店管理页面
 */
public class StoresManageActivtiy extends AggregatePayActivity implements View.OnClickListener {

    private StoresManageBinding binding;

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_stores_manage);

        //标题
        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.storesManage));   //门店管理

        //门店信息
        MerchantsInfoBean.DataBean merchantInfo = AggregatePayApplication.getMerchantInfo(activity);
        binding.firstItem.itemLabel.setText(getResources().getString(R.string.storesManageName));           //门店名称：
        // Only index 0 of the store list is read, here and in the rows below. Adding the value to
        // an empty string turns it into text, so a null field shows as "null" instead of throwing.
        binding.firstItem.itemValue.setText("" + merchantInfo.getMerchantStoreList().get(0).getStoreName());           //门店名称
        binding.secondItem.itemLabel.setText(getResources().getString(R.string.storesManageAddress));       //门店地址：
        binding.secondItem.itemValue.setText("" + merchantInfo.getMerchantStoreList().get(0).getStoreAddress());       //门店地址
        binding.thirdItem.itemLabel.setText(getResources().getString(R.string.storesManagePhone));          //联系方式：
        binding.thirdItem.itemValue.setText("" + merchantInfo.getMerchantStoreList().get(0).getStorePhone());       //联系方式
        binding.fourthItem.itemLabel.setText(getResources().getString(R.string.storesManageCreateTime));    //创建时间：
        binding.fourthItem.itemValue.setText("" + merchantInfo.getMerchantStoreList().get(0).getCreateTime());       //创建时间

        //进入终端配置界面按钮
        binding.confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.TitleLeft: {
                finish();
                break;
            }
            //进入终端配置界面
            case R.id.storesManageConfirm: {
                //选中第一家门店
                AggregatePayApplication.cacheStore.putInt("storesPosition", 0);

                // storesPosition is set to 0 just before this start. TerminalManageActivity reads
                // that index to choose the store whose payment tools it requests.
                Intent intent = new Intent(activity, TerminalManageActivity.class);
                startActivity(intent);
                break;
            }
        }
    }
}
