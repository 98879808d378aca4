/*
 * Hosts the two-tab home screen and checks for a newer app version on every start. setupFragments
 * builds the pager with home at index 0 and mine at index 1. selectTab keeps three things in step:
 * the status bar colour, the tab button selection and the pager page. The version check reply
 * arrives in VersionCheckHandler, which shows either a blocking or a dismissable update dialog.
 * Back must be pressed twice within 2000 ms to exit, tracked by lastBackTime.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.MelleMex.StatusBar.StatusBarUtils;
import com.MelleMex.Utils.ActivityExitHelper;
import com.MelleMex.Utils.Utils;
import com.MelleMex.adapter.FragmentAdapter;
import com.MelleMex.dialog.AlertDialogBuilder;
import com.util.JsonParser;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.Model.Http.VersionCheckBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.UI.Fragment.FragmentHome;
import com.melnenia.aggregatepay.UI.Fragment.FragmentMine;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AggregatePayActivity implements View.OnClickListener {

    private ActivityMainBinding binding;

    /**
     * Holds the time of the last back press that showed the hint. It starts at 0, so the first
     * press always counts as a first press.
     */
    private long lastBackTime;

    private FragmentHome homeFragment;
    private FragmentMine mineFragment;

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_main);

        //初始化按钮监听
        binding.mainHome.setOnClickListener(this);
        binding.mainMine.setOnClickListener(this);

        //初始化View
        setupFragments();

        // The handler is set before checkAppVersion is called so its reply is handled.
        requestHelper.setHandler(new VersionCheckHandler());
        // 检查版本
        ApiRequests.checkAppVersion(requestHelper, "com.melnenia.aggregatepay");
    }


    public void selectTab(int position) {
        // Position 0 gets a blue status bar, and any other position gets white.
        StatusBarUtils.setStatusBarColor(activity, position==0? this.getResources().getColor(R.color.blue) : this.getResources().getColor(R.color.White), 0);
        this.updateTabs(position);
        binding.mainVerpager.setCurrentItem(position);
    }


    private void updateTabs(int position) {
        // Both buttons are cleared first, so positions 0 and 1 leave exactly one selected and any
        // other value leaves none.
        binding.mainHome.setSelected(false);
        binding.mainMine.setSelected(false);

        switch(position) {
            case 0:
                binding.mainHome.setSelected(true);
                break;
            case 1:
                binding.mainMine.setSelected(true);
                break;
            default:
                break;
        }
    }

    //创建ViewPager的Fragment
    private synchronized void setupFragments() {
        // Existing fragments are reused, and adding them in this order fixes home at page 0 and
        // mine at page 1, the same indexes selectTab uses.
        List<Fragment> fragments = new ArrayList<>();

        if (homeFragment == null)
            homeFragment = new FragmentHome();
        fragments.add(homeFragment);

        if (mineFragment == null)
            mineFragment = new FragmentMine();
        fragments.add(mineFragment);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        binding.mainVerpager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive when the other is shown.
        binding.mainVerpager.setOffscreenPageLimit(2);
        binding.mainVerpager.setCurrentItem(0);

        selectTab(0);
        binding.mainVerpager.setSlide(false);
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        // After the base colour is set it is replaced with blue, which matches tab 0 selected at
        // startup.
        StatusBarUtils.setStatusBarColor(activity, getResources().getColor(R.color.blue), 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainHome:
                selectTab(0);
                break;
            case R.id.mainMine:
                selectTab(1);
                break;
        }
    }


    //按物理返回键是，退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
            // Example: with lastBackTime 0, a press at 10000 gives 10000, which is over 2000, so
            // the hint shows and 10000 is stored. A press at 11500 gives 1500 and the app exits. A
            // press at 12500 instead would show the hint again.
            if(System.currentTimeMillis() - lastBackTime > 2000) {
                //no press yet
                lastBackTime = System.currentTimeMillis();
                Utils.showToast("\u518d\u6309\u4e00\u6b21\u5373\u53ef\u9000\u51fa", activity);
            } else {
                ActivityExitHelper.exit(activity);
                this.finish();
            }
        }
        // Back is always consumed, and other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }



    /**
     * Only message code 305 is handled, and other codes are ignored.
     */
    private class VersionCheckHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 305: {
                    final VersionCheckBean bean = JsonParser.parse(activity, msg.obj, VersionCheckBean.class);
                    // A null bean or a rejected status code shows no dialog.
                    if (bean!=null && ApiRequests.checkResultCode(activity, bean.getStatusCode())) {
                        if(bean.getData().isIsNew() == true) { // 可获取
                            // 强制更新
                            if(bean.getData().isIsForce()) {
                                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                                builder.setCancelable(false, false)
                                        .setTitle(getResources().getString(R.string.alertDialogTitle))
                                        .setMessage(getResources().getString(R.string.updateApp))
                                        .setKeepOnClick(true)
                                        .setConfirmButton(getResources().getString(R.string.updateAppTo), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Utils.openUrl(activity, bean.getData().getDownloadUrl());
                                            }
                                        })
                                        .show();
                            } else {
                                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                                    // The optional path is cancellable and adds a cancel button
                                    // whose listener does nothing itself.
                                    builder.setCancelable(true, true)
                                            .setTitle(getResources().getString(R.string.alertDialogTitle))
                                            .setMessage(getResources().getString(R.string.updateApp))
                                            .setConfirmButton(getResources().getString(R.string.updateAppTo), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Utils.openUrl(activity, bean.getData().getDownloadUrl());
                                                }
                                            })
                                            .setCancelButton(getResources().getString(R.string.cacel), new View.OnClickListener(){
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            })
                                            .show();

                            }
                        }
                    }
                }
                break;
            }
        }
    }

}
