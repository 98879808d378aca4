/*
 * Lets the user refund part or all of one order. The order comes from the detail screen as an
 * extra, and its number and formatted amount are shown; that amount is also the cap for what can
 * be typed. Confirming checks the entry, converts it to cents and sends the refund request.
 * RefundHandler handles the response, and an accepted refund closes the list, detail and refund
 * screens together.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.MelleMex.Utils.ActivityExitHelper;
import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.Model.Http.QueryOrderListBean;
import com.melnenia.aggregatepay.Model.Http.RefundBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.databinding.TradeOrderRefundBinding;
import com.melnenia.aggregatepay.util.PayUtils;

import java.math.BigDecimal;

public class TradeOrderRefundActivity extends AggregatePayActivity implements View.OnClickListener{

    private TradeOrderRefundBinding binding;

    private String orderNo;

    /**
     * Order amount as formatted text. It is shown to the user and parsed back as the upper limit
     * in the text watcher.
     */
    private String maxAmount;

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_trade_order_refund);

        if(getIntent() == null){
            finishWithMissingData();
        }

        QueryOrderListBean.DataBean.ListBean listBean = (QueryOrderListBean.DataBean.ListBean) getIntent().getSerializableExtra("tradeOrderDetail");

        if(listBean == null){
            finishWithMissingData();
            return;
        }

        orderNo = listBean.getOrderNo();

        maxAmount = PayUtils.formatAmount(listBean.getTradeMoney());

        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.refund));

        binding.refundOrderText.setText(orderNo);
        binding.refundNumText.setText(maxAmount);

        requestHelper.setHandler(new RefundHandler());

        binding.confirmButton.setOnClickListener(this);

        // caps the entered refund amount at the order amount
        binding.refundEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An entry above the order amount is replaced by the amount itself. Setting the
                // text fires this watcher again, but the new value equals the cap, so it stops
                // there. An empty or non-numeric entry throws inside the try and is only logged.
                try {
                    double num = Double.parseDouble(s.toString());
                    double maxFee = Double.valueOf(maxAmount);
                    if (num > maxFee) {
                        binding.refundEditText.setText(String.valueOf(maxFee));
                        // Moves the cursor to the end after the replacement.
                        binding.refundEditText.setSelection(binding.refundEditText.length());
                    }
                } catch (Exception e) {
                    Utils.log("TradeOrderRefundActivity", e.toString());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.tradeOrderRefundConfirm:
                String money = binding.refundEditText.getText().toString();
                // The entry must be non-empty and contain at least one digit.
                if (Utils.isEmpty(money) || !money.matches(".*\\d.*")){
                    Utils.showToast(getResources().getString(R.string.refundAmountHint), activity);
                    return ;
                }
                // Rejects zero and negative amounts, such as 0 or 0.00.
                if(new BigDecimal(money).subtract(new BigDecimal(0)).doubleValue() <= 0){
                    Utils.showToast(getResources().getString(R.string.refundAmountHint2), activity);
                    return ;
                }

                if(PayUtils.checkClickBusy(activity)){
                    return ;
                }

                // amount is sent in cents
                BigDecimal refundMoney = new BigDecimal(money);
                // For example, 12.34 times 100.0 gives 1234.000, and intValue gives 1234. Digits
                // below one cent are dropped, so 0.005 becomes 0.
                int moneyInCents = refundMoney.multiply(new BigDecimal(100).setScale(1)).intValue();

                ApiRequests.refund(requestHelper,moneyInCents,orderNo);
                break;
        }
    }

    private class RefundHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                // refund response received
                case 297:
                    RefundBean refundBean = JsonParser.parse(activity,msg.obj,RefundBean.class);
                    if (refundBean != null) {
                        // On an accepted refund the list and detail screens are closed along with
                        // this one. The server's message is shown in both outcomes, and a response
                        // that fails to parse does nothing.
                        if(ApiRequests.checkResultCode(activity, refundBean.getStatusCode())){
                            ActivityExitHelper.finishActivity(TradeOrderActivty.class);
                            ActivityExitHelper.finishActivity(TradeOrderDetailActivty.class);
                            finish();
                        }
                        Utils.showToast(refundBean.getErrorMessage(),activity);
                    }
                    break;
            }
        }
    }
}
