/*
 * Shows one settlement handed over by the list screen. The header shows its settled amount, and a
 * four-row table lists the pay total, refund total, fees and status. initLayout reads the
 * Serializable extra and quits through finishWithMissingData if it is absent. Only after that does
 * showDetails build the table from two lists that share the same row order.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.Enum.SettlementStatus;
import com.melnenia.aggregatepay.Model.Http.SettlementBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.TradeSettlementDetailBinding;

import java.util.ArrayList;
import java.util.List;

public class TradeSettlementDetailActivity extends AggregatePayActivity implements View.OnClickListener {

    private TradeSettlementDetailBinding binding;
    private SettlementBean.DataBean settlement;

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_trade_settlement_detail);

        if (getIntent() == null) {
            finishWithMissingData();
            return;
        }
        // A missing extra gives null here, which ends the screen before any field is read.
        settlement = (SettlementBean.DataBean) getIntent().getSerializableExtra("tradeOrderCheckDetail");
        if (settlement == null) {
            finishWithMissingData();
            return;
        }

        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.tradeOrderCheckDetail));
        // The header is formatted with the same PayUtils.formatAmount that the list rows use, with
        // a currency sign and two spaces in front.
        binding.amountText.setText("¥  " + PayUtils.formatAmount(settlement.getSettleMoney()));
        showDetails();
    }

    private void showDetails() {

        // types and amounts are parallel: row i shows types.get(i) as its label and amounts.get(i)
        // as its value. An entry added to one list needs a matching entry at the same index in the
        // other.
        final List<String> types = new ArrayList<>();
        types.add(getResources().getString(R.string.tradeOrderCheckDetailPay));
        types.add(getResources().getString(R.string.tradeOrderCheckDetailRefund));
        types.add(getResources().getString(R.string.tradeOrderCheckDetailFee));
        types.add(getResources().getString(R.string.tradeOrderCheckDetailStatus));

        final List<String> amounts = new ArrayList<>();
        amounts.add("¥" + PayUtils.formatAmount(settlement.getTotalTradeMoney()));
        amounts.add("¥" + PayUtils.formatAmount(settlement.getTotalRefundMoney()));
        amounts.add("¥" + PayUtils.formatAmount(settlement.getTotalFeesTradeMoney()));
        // The last row holds the status text rather than an amount, so it has no currency sign.
        amounts.add(SettlementStatus.getValues(settlement.getStatus()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.detailRecyclerView.setLayoutManager(layoutManager);

        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.activity_trade_settlement_detail_item, types) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        bindItem(helper, item);
                    }

                    protected void bindItem(BaseViewHolder helper, String item) {
                        helper.setText(R.id.tradeOrderCheckDetailItemType, item);
                        // The holder's position selects the value. The adapter's data is types, so
                        // both lists must stay the same length, four here.
                        helper.setText(R.id.tradeOrderCheckDetailItemContent, amounts.get(helper.getPosition()));
                    }
                };
        binding.detailRecyclerView.setAdapter(baseQuickAdapter);

    }

    /**
     * The title's left button closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
            default:
                break;
        }
    }
}
