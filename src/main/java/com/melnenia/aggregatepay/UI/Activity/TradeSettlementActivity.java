/*
 * Shows the merchant's settlements as a paged list with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped row. Each fetch goes through requestHelper, and its replies arrive on
 * TradeSettlementHandler, which appends or replaces rows in settlements and then rebuilds the
 * list. The listeners and the handler share page, heldPage and refreshing. The listeners move page
 * forward or reset it, and the handler either confirms it into heldPage or rolls it back through
 * keepHeldPages.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.Enum.SettlementStatus;
import com.melnenia.aggregatepay.Model.Http.SettlementBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.TradeSettlementBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TradeSettlementActivity extends AggregatePayActivity implements View.OnClickListener {

    private TradeSettlementBinding binding;

    /**
     * Page sent with the next request; it starts at 1 for the first fetch in initLayout.
     */
    private  int page = 1;
    /**
     * Last page whose rows are held. A failed or rejected request goes back to it.
     */
    private int heldPage = 0;
    private List<SettlementBean.DataBean> settlements;
    /**
     * Set by pull-to-refresh so that the next successful reply replaces the held rows instead of
     * appending to them.
     */
    private boolean refreshing = false;
    /**
     * Row to scroll to after the list is rebuilt: the last old row on load-more, the top on
     * refresh.
     */
    private int  scrollPosition  ;

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_trade_settlement);

        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.tradeOrderCheck));

        settlements = new ArrayList<>();
        settlements.clear();
        // The handler must be set before the first fetch so that its reply is received here.
        requestHelper.setHandler(new TradeSettlementHandler());
        ApiRequests.fetchSettleList(requestHelper,page);

        binding.settlementRefreshLayout.setEnableRefresh(true);
        binding.settlementRefreshLayout.setEnableLoadmore(true);
        binding.settlementRefreshLayout.setEnableAutoLoadmore(true);
        binding.settlementRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Taken before the new rows arrive. With 20 held rows the list returns to index
                // 19, the last old row, after it is rebuilt. With no rows the value is -1, which
                // showSettlements skips.
                scrollPosition = settlements.size() -1;
                page ++;
                ApiRequests.fetchSettleList(requestHelper,page);
            }
        });

        // Refresh asks for page 1 again, and the held rows stay on screen until a successful reply
        // clears them.
        binding.settlementRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                scrollPosition = 0;
                page = 1;
                refreshing = true;
                ApiRequests.fetchSettleList(requestHelper,page);
            }
        });
    }

    private class TradeSettlementHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Replies with code 304 carry a settlement page as JSON.
                case 304:
                    SettlementBean bean = JsonParser.parse(activity, msg.obj, SettlementBean.class);
                    // Either a refresh or a load-more may be running, so both are ended on every
                    // reply.
                    binding.settlementRefreshLayout.finishLoadmore(100);
                    binding.settlementRefreshLayout.finishRefresh(100);
                    if(bean!=null){
                        if (ApiRequests.checkResultCode(activity, bean.getStatusCode())){
                            List<SettlementBean.DataBean> rows = bean.getData();
                            if (refreshing){
                                settlements.clear();
                                refreshing = false;
                            }
                            // Any accepted reply, even an empty one, confirms page as held. After
                            // an empty page 3, the next load-more asks for page 4.
                            heldPage = page;
                            // An empty page means there are no more rows, and the toast tells the
                            // user that the end has been reached.
                            if (rows != null && rows.size() > 0){
                                for (int i = 0; i < rows.size(); i++) {
                                    settlements.add(rows.get(i));
                                }
                            }else {
                                Utils.showToast(getResources().getString(R.string.dataFinal),activity);
                            }

                            // Runs after both the append and the empty case, so a refresh that
                            // returns no rows shows the empty-data text.
                            showSettlements();
                        }else {
                            Utils.showToast(bean.getErrorMessage(),activity);
                            keepHeldPages();
                        }
                    }else {
                        keepHeldPages();
                    }
                    break;
                // On a transport failure the spinners end and page rolls back, the same as for a
                // rejected reply.
                case HttpRequest.REQUEST_FAILED:
                    binding.settlementRefreshLayout.finishLoadmore(100);
                    binding.settlementRefreshLayout.finishRefresh(100);
                    keepHeldPages();
                    break;
            }
        }
    }

    /**
     * After a failed page the held rows stay, and the next load-more asks for the page after them.
     */
    private void keepHeldPages() {
        // Example: with pages 1 and 2 held, load-more sets page to 3. If that request fails, page
        // returns to 2 and the next load-more asks for 3 again. A failed refresh likewise restores
        // 2 instead of 1 and keeps the rows. Before any success heldPage is 0, so the next
        // load-more asks for page 1.
        page = heldPage;
        refreshing = false;
    }

    /**
     * Builds a new layout manager and a new adapter over settlements on every call instead of
     * notifying the old adapter, then restores scrollPosition. With no rows it replaces the list
     * with the empty-data text.
     */
    private void showSettlements() {
        if (settlements != null && settlements.size() != 0) {
            binding.nullDataText.setVisibility(View.GONE);
            binding.settlementLinearLayout.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.settlementRecyclerView.setLayoutManager(layoutManager);

            BaseQuickAdapter<SettlementBean.DataBean, BaseViewHolder> baseQuickAdapter =
                    new BaseQuickAdapter<SettlementBean.DataBean, BaseViewHolder>(R.layout.activity_trade_settlement_item, settlements) {
                        @Override
                        protected void convert(BaseViewHolder helper, SettlementBean.DataBean item) {
                            bindItem(helper, item);
                        }

                        protected void bindItem(BaseViewHolder helper, SettlementBean.DataBean item) {
                            helper.setText(R.id.tradeOrderCheckItemTime, item.getSettleDate() + "");
                            helper.setText(R.id.tradeOrderCheckItemAmount,PayUtils.formatAmount(item.getSettleMoney()));
                            helper.setText(R.id.tradeOrderCheckItemStatus, SettlementStatus.getValues(item.getStatus()));
                        }
                    };
            binding.settlementRecyclerView.setAdapter(baseQuickAdapter);
            // The range check skips the scroll when scrollPosition is -1, which comes from a
            // load-more started on an empty list.
            if (scrollPosition >=0 && scrollPosition<settlements.size()){
                binding.settlementRecyclerView.scrollToPosition(scrollPosition);
            }

            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(activity, TradeSettlementDetailActivity.class);
                    // position indexes settlements, the same list the adapter shows. DataBean is
                    // Serializable, and the extra key must match the one
                    // TradeSettlementDetailActivity reads.
                    intent.putExtra("tradeOrderCheckDetail", settlements.get(position));
                    startActivity(intent);
                }
            });

        } else {
            binding.nullDataText.setVisibility(View.VISIBLE);
            binding.settlementLinearLayout.setVisibility(View.GONE);
        }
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
