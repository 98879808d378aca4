/*
 * Collects a payment amount through a custom on-screen keypad, then scans the payer's code and
 * sends a micro-pay request for the selected store. Key taps change the shared amount string
 * through updateAmount, which also refreshes the amount label. The confirm button validates that
 * string, checks the camera permission (request 273) and opens CustomCaptureActivity (request
 * 274). The scanned code comes back in onActivityResult, where the amount is turned into a whole
 * number of hundredths and passed to ApiRequests.microPay. The reply arrives in PayResultHandler,
 * which clears the amount and opens the trade result screen on success. initLayout must run first,
 * since it creates the binding, picks the store, builds the keypad and installs the handler.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.MelleMex.Utils.Utils;
import com.MelleMex.validate.AmountValidator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.util.JsonParser;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Enum.KeyboardStatus;
import com.melnenia.aggregatepay.Model.Http.PayBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.databinding.ActivityCollectionMoneyBinding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 收款--输入金额
 */

public class CollectionMoneyActivity extends AggregatePayActivity implements View.OnClickListener{
    private ActivityCollectionMoneyBinding binding;
    /**
     * Raw keypad input, built one key at a time. An empty string means nothing has been entered,
     * and the label then shows 0.00 instead. The keypad rules limit it to six characters before a
     * point and two digits after it.
     */
    private String amount = "";   //金额

    //商户选中的门店position
    private int storeIndex;

    //根据状态更新金额
    private void updateAmount(KeyboardStatus status, TextView textView){
        // Only ADD reads textView, while DELETE and RESET are called with null. DELETE drops one
        // character and assumes a non-empty amount, which the click listener checks before calling
        // it.
        if (KeyboardStatus.ADD == status){
            //增加
            Utils.log("CollectionMoneyActivity", "增加");
            amount +=textView.getText().toString();
            binding.collectionAmount.setText(amount);
        }else if (KeyboardStatus.DELETE == status){
            //删除
            Utils.log("CollectionMoneyActivity", "删除");
            amount = amount.substring(0, amount.length()-1);
            binding.collectionAmount.setText(amount);
        }else if (KeyboardStatus.RESET == status){
            //归零
            Utils.log("CollectionMoneyActivity", "归零");
            amount = "";
            // Clearing sets the label to 0.00 rather than to the empty amount string.
            binding.collectionAmount.setText("0.00");
        }
    }

    //检查相机权限，准备打开相机
    private void checkCameraPermission()
    {
        // When the permission is missing, the scanner opens only later, from
        // onRequestPermissionsResult with the same request code 273.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 273);
        }else
        {
            startScanner();     //打开相机
        }
    }

    //打开相机
    private void startScanner()
    {
        Intent intent = new Intent(activity, CustomCaptureActivity.class);
        // The request code 274 is matched in onActivityResult to pick up the scan result.
        startActivityForResult(intent, 274);
    }

    //设置自定义键盘
    private void setupKeyboard(){
        // Holds twelve keys for a 3-column grid: nine digits, the point, zero and a delete icon.
        // The icon is stored as a drawable id, so the list holds both Strings and an Integer.
        final List<Object> items = new ArrayList<>();
        items.clear();
        items.add(getResources().getString(R.string.collection1));
        items.add(getResources().getString(R.string.collection2));
        items.add(getResources().getString(R.string.collection3));
        items.add(getResources().getString(R.string.collection4));
        items.add(getResources().getString(R.string.collection5));
        items.add(getResources().getString(R.string.collection6));
        items.add(getResources().getString(R.string.collection7));
        items.add(getResources().getString(R.string.collection8));
        items.add(getResources().getString(R.string.collection9));
        items.add(getResources().getString(R.string.collectionPoiont));
        items.add(getResources().getString(R.string.collection0));
        // The delete key must stay last, because convert and both listeners identify it as
        // position items.size()-1.
        items.add(R.drawable.collect_keyboard_delete);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.collectionRecyclerView.setLayoutManager(gridLayoutManager);

        BaseQuickAdapter adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.activity_collection_money_item_keyboard, items) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // The last cell gets the drawable as its background and no text. Every other item
                // is cast to String.
                if (helper.getPosition() == items.size()-1){
                    helper.setBackgroundRes(R.id.keyboardTxt, (int)item);
                }else {
                    helper.setText(R.id.keyboardTxt, (String)item);
                }
            }
        };
        binding.collectionRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With two or more characters, delete drops the last one. With exactly one it
                // resets instead, so "5" becomes empty and the label falls back to 0.00. With none
                // it only logs.
                if (position == items.size()-1){
                    //点击删除
                    if (amount.length() > 1){
                        updateAmount(KeyboardStatus.DELETE, null);
                    }else if (amount.length() == 1){
                        updateAmount(KeyboardStatus.RESET, null);
                    }else {
                        Utils.log("CollectionMoneyActivity", "没数据可删");
                    }
                }else {
                    // With no point yet, any key is accepted while the amount is under six
                    // characters. At six, only the point key is accepted, so "123456" can become
                    // "123456." but never gains a seventh digit.
                    if (amount.indexOf(getResources().getString(R.string.collectionPoiont)) == -1){
                        TextView textView = view.findViewById(R.id.keyboardTxt);
                        if (amount.length()<6){
                            //未追加'.',未超出6位（超出通过.追加）
                            updateAmount(KeyboardStatus.ADD, textView);
                        }else {
                            if (textView.getText().toString().equals(getResources().getString(R.string.collectionPoiont))){
                                //.通过
                                updateAmount(KeyboardStatus.ADD, textView);
                            }
                        }
                    }else {
                        // With a point present, the digits after it number length-1-indexOf. For
                        // "3.4" that is 3-1-1=1, so one more digit is accepted ("3.45"). Then
                        // 4-1-1=2 and further keys are ignored. A second point is never accepted.
                        if (amount.length()-1-amount.indexOf(".") < 2){
                            //已追加.但.后小于2位
                            TextView textView = view.findViewById(R.id.keyboardTxt);
                            if (!textView.getText().toString().equals(getResources().getString(R.string.collectionPoiont))){
                                updateAmount(KeyboardStatus.ADD, textView);
                            }
                        }
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-pressing the delete key clears the whole amount at once. Long presses on
                // other keys do nothing.
                if (position == items.size()-1){
                    //长按删除键：归零
                    if (amount.length() > 0){
                        updateAmount(KeyboardStatus.RESET, null);
                    }else {
                        Utils.log("CollectionMoneyActivity", "没数据可删");
                    }
                }
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });
    }

    @Override
    protected void initLayout()
    {
        super.initLayout();
        // The binding must exist before any listener or the keypad is set up below.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_collection_money);
        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.collection));
        // Writes store position 0 to the cache; the next line reads the same key back into
        // storeIndex.
        AggregatePayApplication.cacheStore.putInt("storesPosition", 0);  //设置默认选择门店Po

        //设置选中商户门店
        storeIndex = AggregatePayApplication.cacheStore.getInt("storesPosition");
        // storeIndex chooses both the store name shown here and the store id later sent with
        // microPay. It indexes the merchant's store list directly.
        binding.collectionShopName.setText(AggregatePayApplication.getMerchantInfo(activity).getMerchantStoreList().get(storeIndex).getStoreName());

        binding.collectionConfirm.setOnClickListener(this);

        setupKeyboard();    //初始化键盘

        //设置回调
        requestHelper.setHandler(new PayResultHandler());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.log("CollectionMoneyActivity", "requestCode===" + requestCode + "          resultCode===" + resultCode + "          data===" + data);
        switch (requestCode)
        {
            // Scanner result. Both success and decode failure come back as RESULT_OK and are told
            // apart by result_type: 1 for success, 2 for failure, as set in CustomCaptureActivity.
            // Any other result code leaves the screen unchanged.
            case 274:
                if (resultCode == RESULT_OK)
                {
                    if(data == null){
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    if (bundle.getInt("result_type") == 1) {      //解析结果成功
                        String resultQR = bundle.getString("result_string");
                        Utils.log("CollectionMoneyActivity", "解析结果:" + resultQR);
                        // Converts the amount to whole hundredths. "12.5" times 100.0 gives
                        // 1250.00, and intValue sends 1250. The amount is the string that passed
                        // AmountValidator before the scanner opened.
                        BigDecimal amountBig = new BigDecimal(amount);
                        amountBig = amountBig.multiply(new BigDecimal(100).setScale(1));
                        ApiRequests.microPay(requestHelper, resultQR,
                                amountBig.intValue(),
                                AggregatePayApplication.getMerchantInfo(activity).getMerchantStoreList().get(storeIndex).getStoreId());
                    } else if (bundle.getInt("result_type") == 2) {    //解析结果失败
                        Utils.log("CollectionMoneyActivity", "解析二维码失败:");
                        Utils.showToast(getResources().getString(R.string.qrCodeError), activity);
                    }
                }
            break;
        }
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

            case R.id.collectionConfirm:
                Utils.log("CollectionMoneyActivity", "anountStr=" + amount);
                // The scanner path starts only for an amount accepted by AmountValidator with the
                // arguments shown.
                if (AmountValidator.isValid(activity, amount, 6, 2, -1.0, -1.0)){
                    checkCameraPermission();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 273:
                // An empty grantResults array is treated the same as a denial, and a hint toast is
                // shown.
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanner();
                }else {
                    Utils.showToast(getResources().getString(R.string.cameraPermissionHint), activity);
                }
            break;
            default:
            break;
        }
    }

    //支付结果的返回结果
    private class PayResultHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Only message 294 is handled. A null parse result is dropped without any toast.
            switch (msg.what)
            {
                case 294:
                    PayBean payBean = JsonParser.parse(activity, msg.obj, PayBean.class);
                    if (payBean == null){
                        return;
                    }
                    // On success, the amount is cleared before the result screen opens, so
                    // returning here starts from 0.00. On failure, the amount is kept and the
                    // server's error message is shown.
                    if (ApiRequests.checkResultCode(activity, payBean.getStatusCode())){
                        //清空数据
                        updateAmount(KeyboardStatus.RESET, null);

                        Intent intent = new Intent(activity, TradeResultActivity.class);
                        intent.putExtra("payResult", payBean.getData());
                        startActivity(intent);
                    }else {
                        Utils.showToast(payBean.getErrorMessage(), activity);
                    }
                    break;

                default:
                    return;
            }
        }
    }
}
