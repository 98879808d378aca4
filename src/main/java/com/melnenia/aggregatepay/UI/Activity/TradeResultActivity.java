/*
 * Shows the outcome of a payment passed in under payResult and, while the order is still
 * processing, queries its status again. showStatus shows success or failure directly. For
 * processing it schedules a query after five seconds on delayHandler, and the response goes
 * through PayResultHandler back into showStatus. retryCount limits this to two delayed queries,
 * after which the processing image and text stay on screen.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.ActivityExitHelper;
import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.Enum.OrderStatus;
import com.melnenia.aggregatepay.Model.Http.PayBean;
import com.melnenia.aggregatepay.Model.Http.PayOrderBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.databinding.TradeResultBinding;

public class TradeResultActivity extends AggregatePayActivity implements View.OnClickListener{

    private TradeResultBinding binding;

    /**
     * Number of delayed queries scheduled so far. It is never reset, so it counts across the whole
     * life of the screen.
     */
    private int retryCount;

    /**
     * Order number from the payment result, used for every status query.
     */
    private String orderNo;

    /**
     * Runs the delayed status queries. Cleared when the screen is destroyed.
     */
    private final Handler delayHandler = new Handler();

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.tradeResultConfirm:
                // Confirm also closes CollectionMoneyActivity; continue-to-pay closes only this
                // screen.
                ActivityExitHelper.finishActivity(CollectionMoneyActivity.class);
                finish();
                break;
            case R.id.tradeResultContinueToPay:
                finish();
                break;
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_trade_result);

        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.tradeResult));
        binding.continueToPayButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);

        if(getIntent() == null){
            finishWithMissingData();
        }

        PayBean.DataBean payResult = (PayBean.DataBean) getIntent().getSerializableExtra("payResult");

        if(payResult == null){
            finishWithMissingData();
            return;
        }
        orderNo = payResult.getOrderNo();
        showStatus(payResult.getStatus());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued callbacks stops a pending five-second query from running after the
        // screen is gone.
        delayHandler.removeCallbacksAndMessages(null);
    }

    private class PayResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // order status received
                case 295:
                    // Hides the loading that was shown when the query was scheduled.
                    Utils.dismissLoading();
                    PayOrderBean orderBean = JsonParser.parse(activity, msg.obj, PayOrderBean.class);
                    if(orderBean != null){
                        if(!ApiRequests.checkResultCode(activity, orderBean.getStatusCode())){
                            Utils.showToast(orderBean.getErrorMessage(), activity);
                            // A rejected status code ends the polling here, and no further query
                            // is scheduled.
                            return ;
                        }

                        if(orderBean.getData() != null){
                            // Feeds the new status back into showStatus, which may schedule the
                            // next query.
                            showStatus(orderBean.getData().getOrderStatus());
                        }
                    }
                    break;

                // request failed
                case HttpRequest.REQUEST_FAILED:
                    Utils.dismissLoading();
                    // A failed query only hides the loading. No retry is scheduled, and the screen
                    // keeps what it shows.
                    break;
            }
        }
    }

    private void showStatus(final int orderStatus){
        // A status that matches none of the three keys leaves the image and text unchanged.
        if(OrderStatus.SUCCESS.key == orderStatus) {
            binding.resultImage.setBackgroundResource(R.mipmap.trade_result_success);
            binding.resultText.setText(getResources().getString(R.string.tradeResultSuccess));
        }else if(OrderStatus.PROCESSING.key == orderStatus){
            Utils.log("TradeResultActivity", "判断之后：" + retryCount);
            // Starting from processing with retryCount 0, the first call schedules query 1 and
            // sets the count to 1. A processing answer schedules query 2 and sets the count to 2.
            // A third processing answer shows the processing result.
            if(retryCount >= 2){
                binding.resultImage.setBackgroundResource(R.mipmap.trade_result_proessing);
                binding.resultText.setText(getResources().getString(R.string.tradeResultProcessing));
            }else {
                // still processing: query the order again after five seconds
                Utils.log("TradeResultActivity", "增加之前：" + retryCount);
                retryCount = retryCount + 1;
                Utils.log("TradeResultActivity", "增加之后：" + retryCount);
                Utils.showLoading(activity);
                delayHandler.postDelayed(new Runnable() {
                    public void run() {
                        Utils.log("TradeResultActivity", "延时5秒结束");
                        // The handler is set at run time so that the response reaches
                        // PayResultHandler. The request's own loading is turned off because
                        // showLoading above is already on screen.
                        requestHelper.setHandler(new PayResultHandler());
                        requestHelper.setShowLoading(false);
                        ApiRequests.queryOrder(requestHelper, orderNo);
                    }
                }, 5000);
            }
        }else if(OrderStatus.FAIL.key == orderStatus){
            binding.resultImage.setBackgroundResource(R.mipmap.trade_result_fail);
            binding.resultText.setText(getResources().getString(R.string.tradeResultFail));
        }
    }
}
