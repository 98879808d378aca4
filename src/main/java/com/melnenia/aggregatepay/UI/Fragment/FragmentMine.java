/*
 * Builds the "mine" tab: a title bar whose right button opens settings, two rows that lead to
 * merchant info and store management, and the login and merchant names read from the app's cache
 * store. The names are loaded when the view is created while the tab is visible, and again each
 * time the tab becomes visible. Changes in the cache store therefore show up when the user returns
 * to the tab.
 */
package com.melnenia.aggregatepay.UI.Fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.MelleMex.Utils.Utils;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.UI.Activity.MerchantsInfoActivity;
import com.melnenia.aggregatepay.UI.Activity.SetUpActivity;
import com.melnenia.aggregatepay.UI.Activity.StoresManageActivtiy;
import com.melnenia.aggregatepay.callback.NoArgCallback;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.MineFragmentBinding;

public class FragmentMine extends Fragment implements View.OnClickListener {

    private MineFragmentBinding binding;

    /**
     * Must run after inflation. The left title button is hidden, and the right one becomes a black
     * text button that opens settings.
     */
    private void initView() {
        binding.titleBinding.titleLeft.setVisibility(View.GONE);
        binding.titleBinding.titleText.setText(getResources().getString(R.string.fragmentMine));


        binding.titleBinding.titleRight.setVisibility(View.VISIBLE);
        binding.titleBinding.titleRight.setOnClickListener(this);
        binding.titleBinding.titleRightText.setText(getResources().getString(R.string.fragmentMineSet));
        binding.titleBinding.titleRightText.setTextColor(getResources().getColor(R.color.txtBlack));


        binding.firstItemBinding.itemLabel.setText(getResources().getString(R.string.fragmentMineDataMerchants));
        binding.firstItemBinding.itemArrow.setVisibility(View.VISIBLE);
        binding.dataMerchantsLayout.setOnClickListener(this);

        binding.secondItemBinding.itemLabel.setText(getResources().getString(R.string.fragmentMineStores));
        binding.secondItemBinding.itemArrow.setVisibility(View.VISIBLE);
        // The divider under the second row, which is the last one, is hidden.
        binding.secondItemBinding.itemLine.setVisibility(View.GONE);
        binding.storesLayout.setOnClickListener(this);

    }

    /**
     * Both values are read from the shared cache store by key. The phone-number field shows
     * loginName.
     */
    private void loadUserInfo(){
        binding.minePhoneNumberText.setText(AggregatePayApplication.cacheStore.getString("loginName"));
        binding.mineNameText.setText(AggregatePayApplication.cacheStore.getString("merchantName"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks are routed by view id, and the right title area opens settings directly.
            case R.id.TitleRight:
                startActivity(new Intent(getActivity(), SetUpActivity.class));
                break;
            // Merchant info opens only when PayUtils.checkClickBusy reports that it is not busy
            // and AggregatePayApplication.init calls back. Its first flag is false here, while the
            // home tab's collection cell passes true. The store row below takes the same path with
            // the same flags.
            case R.id.mineDataMerchantsRelativeLayout:
                if (!PayUtils.checkClickBusy(getActivity()))
                    AggregatePayApplication.init(getActivity(), false, true, new NoArgCallback() {
                        @Override
                        public void invoke() {
                            startActivity(new Intent(getActivity(), MerchantsInfoActivity.class));
                        }
                    });
                break;
            case R.id.mineStoresRelativeLayout:
                if (!PayUtils.checkClickBusy(getActivity()))
                    AggregatePayApplication.init(getActivity(), false, true, new NoArgCallback() {
                        @Override
                        public void invoke() {
                            startActivity(new Intent(getActivity(), StoresManageActivtiy.class));
                        }
                    });
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        initView();
        // setUserVisibleHint can run before the view exists, and then it skips loading. The names
        // of a tab that is already visible are therefore read here instead.
        if (getUserVisibleHint()) {
            loadUserInfo();
        }
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Utils.log("FragmentMine","isVisibleToUser="+isVisibleToUser);
        // loadUserInfo runs each time the visibility hint turns true, so the names are read again
        // whenever the tab is shown; before the view exists, onCreateView reads them.
        if (isVisibleToUser && binding != null) {
            loadUserInfo();
        }
    }
}
