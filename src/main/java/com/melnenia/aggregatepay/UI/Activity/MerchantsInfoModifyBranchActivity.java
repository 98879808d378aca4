/*
 * Lists the branches the server finds for a bank name and a keyword, both passed in by the card
 * modify screen. It sends searchBranch once at start, and reply 280 fills the list. Tapping a row
 * returns that branch's code and name with RESULT_OK and closes the screen. An empty or null
 * branch list leaves the screen blank.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.Model.Http.CardBranchBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.databinding.MerchantsInfoDebitModifyBranchBinding;

import java.util.List;

/**
 * 借记卡修改 - 开户支行选择界面
 */
public class MerchantsInfoModifyBranchActivity extends AggregatePayActivity implements View.OnClickListener {

    private MerchantsInfoDebitModifyBranchBinding binding;

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_merchants_info_debit_modify_branch);
        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.debitBranch));

        if (getIntent() == null) finishWithMissingData();

        String queryBankName = getIntent().getStringExtra("queryBankName");
        String queryBankBranch = getIntent().getStringExtra("queryBankBranch");
        // With either extra empty the screen finishes and returns before a handler is set or any
        // request is sent.
        if (Utils.isEmpty(queryBankName) || Utils.isEmpty(queryBankBranch)) {
            finishWithMissingData();
            return;
        }

        // The handler must be in place before searchBranch so that reply 280 has somewhere to go.
        requestHelper.setHandler(new BranchActivityHandler());

        ApiRequests.searchBranch(requestHelper, queryBankName, queryBankBranch);
    }

    private void showBranches(final List<CardBranchBean.DataBean> branches) {
        // A null or empty list returns before any adapter is set, so the screen stays blank.
        if (branches == null || branches.size() == 0) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.branchRecyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter branchAdapter = new BaseQuickAdapter<CardBranchBean.DataBean, BaseViewHolder>(R.layout.activity_merchants_info_debit_modify_branch_item, branches) {
            @Override
            protected void convert(BaseViewHolder helper, CardBranchBean.DataBean item) {
                bindBranchItem(helper, item);
            }

            private void bindBranchItem(BaseViewHolder holder, CardBranchBean.DataBean data) {
                // Appending "" shows a null branch name as the text "null".
                holder.setText(R.id.branchItemTxt, data.getBranchName() + "");
            }

        };
        binding.branchRecyclerView.setAdapter(branchAdapter);
        branchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller reads the item's bank code under the key "branchCode" and sends it as
                // the branch code.
                intent.putExtra("branchCode", branches.get(position).getBankCode());
                intent.putExtra("branchName", branches.get(position).getBranchName());
                // RESULT_OK is required, because the caller ignores any other result code.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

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

    private class BranchActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only reply 280 is handled; any other message, including a failed request, is dropped
            // without a toast.
            switch (msg.what) {
                case 280:
                    CardBranchBean branchBean = JsonParser.parse(activity, msg.obj, CardBranchBean.class);
                    if (branchBean != null) {
                        if (ApiRequests.checkResultCode(activity, branchBean.getStatusCode())) {
                            showBranches(branchBean.getData());
                        } else {
                            Utils.showToast(branchBean.getErrorMessage(), activity);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
