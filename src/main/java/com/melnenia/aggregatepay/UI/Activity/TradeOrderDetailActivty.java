/*
 * Shows one order, passed in by the order list, as label and value rows with its amount in the
 * header. The order arrives as a serializable extra, and if it is absent the screen ends through
 * finishWithMissingData. The title's right button appears only for successful orders and passes
 * the same order on to the refund screen under the same key.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.Enum.OrderPayType;
import com.melnenia.aggregatepay.Enum.OrderStatus;
import com.melnenia.aggregatepay.Model.Http.QueryOrderListBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.databinding.TradeOrderDetailBinding;
import com.melnenia.aggregatepay.util.PayUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeOrderDetailActivty extends AggregatePayActivity implements View.OnClickListener{

    private TradeOrderDetailBinding binding;

    /**
     * Order read from the intent and forwarded unchanged to the refund screen.
     */
    private QueryOrderListBean.DataBean.ListBean order;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;

            case R.id.TitleRight:
                Intent refund = new Intent(activity, TradeOrderRefundActivity.class);
                // Uses the same key that the refund screen reads.
                refund.putExtra("tradeOrderDetail", order);
                startActivity(refund);
                break;
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_trade_order_detail);

        if(getIntent() == null){
            finishWithMissingData();
        }

        order = (QueryOrderListBean.DataBean.ListBean) getIntent().getSerializableExtra("tradeOrderDetail");

        if(order == null){
            finishWithMissingData();
            return;
        }

        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.tradeDetail));
        // refunds are only offered for successful orders
        binding.viewTitle.titleRight.setVisibility(OrderStatus.SUCCESS.key == order.getOrderStatus() ? View.VISIBLE : View.GONE);
        binding.viewTitle.titleRight.setOnClickListener(this);
        binding.viewTitle.titleRightText.setText(getResources().getString(R.string.tradeDetailRefund));

        binding.amountText.setText("¥" + PayUtils.formatAmount(order.getTradeMoney()));

        showDetails();

    }

    private void showDetails(){

        // Labels and values are two parallel lists: each label in names is paired with the value
        // at the same index in values. Both lists must be filled in the same order and kept the
        // same length.
        List<String> names = new ArrayList<>();
        names.add(getResources().getString(R.string.tradeDetailAmountOrder));
        names.add(getResources().getString(R.string.tradeDetailPayChannel));
        names.add(getResources().getString(R.string.tradeDetailPayWay));
        names.add(getResources().getString(R.string.tradeDetailTime));
        names.add(getResources().getString(R.string.tradeDetailTradeNo));
        names.add(getResources().getString(R.string.tradeDetailTradeNoStatus));

        final List<String> values = new ArrayList<>();
        values.add(PayUtils.formatAmount(order.getTradeMoney()) + "");
        // The pay type and status codes are turned into display text by their enums.
        values.add(OrderPayType.getValues(order.getPayType()));
        values.add(order.getScanTypeName() + "");
        values.add(order.getCreateTime() + "");
        values.add(order.getOrderNo() + "");
        values.add(OrderStatus.getValues(order.getOrderStatus()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.detailRecyclerView.setLayoutManager(layoutManager);
        // The adapter holds only the labels. Each row looks up its value in values by its own
        // position.
        BaseQuickAdapter<String, BaseViewHolder> base = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.activity_trade_order_detail_item, names) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, String item) {
                helper.setText(R.id.tradeOrderDetailItemName, item);
                helper.setText(R.id.tradeOrderDetailItemContent, values.get(helper.getPosition()));
            }
        };
        binding.detailRecyclerView.setAdapter(base);
    }
}
