/*
 * Shows a paged list of orders with their total count and amount, supports pull-to-refresh and
 * load-more, and opens the detail screen for a tapped row. initLayout registers OrderHandler and
 * requests page 1, and the two refresh listeners change pageNo, scrollPosition and refreshing
 * before requesting again. OrderHandler appends each accepted page to orders, records that page as
 * held and calls updateTotals, which rebuilds the adapter over orders and scrolls to the saved
 * row. A rejected, unparsable or failed response goes through keepHeldPages, so pageNo returns to
 * the last held page.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.util.JsonParser;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.Enum.OrderPayType;
import com.melnenia.aggregatepay.Enum.OrderStatus;
import com.melnenia.aggregatepay.Model.Http.QueryOrderListBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.databinding.TradeOrderBinding;
import com.melnenia.aggregatepay.util.PayUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TradeOrderActivty extends AggregatePayActivity implements View.OnClickListener{

    private TradeOrderBinding binding;

    /**
     * Every row received so far across pages. The adapter is built over this same list, so what is
     * cleared or appended here is what the list shows after updateTotals.
     */
    private List<QueryOrderListBean.DataBean.ListBean> orders;

    /**
     * Page most recently asked for. It becomes the held page only when its response is accepted.
     */
    private int pageNo = 1;

    /**
     * Last page whose rows are held. A failed or rejected request goes back to it.
     */
    private int heldPageNo = 0;

    /**
     * Row to scroll to after the adapter is rebuilt: 0 after a refresh, or the old last row after
     * a load-more, so the view does not jump back to the top.
     */
    private int scrollPosition;

    /**
     * Set by pull-to-refresh so that the next accepted response replaces the rows instead of
     * appending to them.
     */
    private boolean refreshing = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_trade_order);

        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.tradeOrder));

        orders = new ArrayList<>();
        orders.clear();

        // The handler must be set before the first request so that its response reaches
        // OrderHandler.
        requestHelper.setHandler(new OrderHandler());

        ApiRequests.fetchOrderList(requestHelper, pageNo);

        binding.orderRefreshLayout.setEnableRefresh(true);
        binding.orderRefreshLayout.setEnableLoadmore(true);
        binding.orderRefreshLayout.setEnableAutoLoadmore(true);

        // load the next page
        binding.orderRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With 20 rows held this saves 19, the last old row, before page pageNo + 1 is
                // asked for. On an empty list it saves -1, which updateTotals ignores.
                scrollPosition = orders.size() - 1;
                pageNo = pageNo + 1;
                ApiRequests.fetchOrderList(requestHelper, pageNo);
            }
        });

        binding.orderRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rows are not cleared here. They stay on screen until the page-1 response arrives
                // and the refreshing flag makes the handler clear them.
                scrollPosition = 0;
                pageNo = 1;
                refreshing = true;

                ApiRequests.fetchOrderList(requestHelper, pageNo);
            }
        });

    }


    private void updateTotals(int total, double totalMoney){
        // With no rows, only the empty-data text shows and the totals keep their previous text.
        if(orders == null || orders.size() == 0){
            binding.nullDataText.setVisibility(View.VISIBLE);
            binding.orderLinearLayout.setVisibility(View.GONE);
            return ;
        }

        binding.nullDataText.setVisibility(View.GONE);
        binding.orderLinearLayout.setVisibility(View.VISIBLE);
        binding.orderTotalText.setText(PayUtils.formatAmount(totalMoney));
        binding.orderNumText.setText(total + "");

        // A new layout manager and adapter are made on every call, so the list is redrawn from the
        // whole of orders and the scroll position is restored below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.orderRecyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter<QueryOrderListBean.DataBean.ListBean, BaseViewHolder> base = new BaseQuickAdapter<QueryOrderListBean.DataBean.ListBean, BaseViewHolder>(R.layout.activity_trade_order_item, orders) {

            @Override
            protected void convert(BaseViewHolder helper, QueryOrderListBean.DataBean.ListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, QueryOrderListBean.DataBean.ListBean order){

                // Rows at even positions get a white background, other rows the layout's grey.
                if(helper.getPosition() % 2 == 0){
                    helper.setBackgroundRes(R.id.tradeOrderItemLinearLayout, R.color.White);
                }else{
                    helper.setBackgroundRes(R.id.tradeOrderItemLinearLayout, R.color.bgGray);
                }
                // The icon is picked by matching the pay type against three OrderPayType keys; any
                // other type gets resource 0.
                helper.setBackgroundRes(R.id.tradeOrderItemImg, order.getPayType() == OrderPayType.PAY_TYPE_ALI.key ?
                        R.mipmap.trade_order_alipay : order.getPayType() == OrderPayType.PAY_TYPE_WECHANT.key ?
                        R.mipmap.trade_order_wechat : order.getPayType() == OrderPayType.PAY_TYPE_UNIONPAY.key ?
                        R.mipmap.trade_order_unionpay : 0);
                // only the last four digits of the order number are shown
                String orderNo = order.getOrderNo();
                if(Utils.isEmpty(orderNo)){
                    orderNo = "";
                }else{
                    // For example, ABC98765 becomes 8765. A number shorter than four characters is
                    // shown whole.
                    if(orderNo.length() >= 4){
                        orderNo = orderNo.substring(orderNo.length() - 4, orderNo.length());
                    }
                }

                helper.setText(R.id.tradeOrderItemName, orderNo);
                helper.setText(R.id.tradeOrderItemTime, order.getCreateTime() + "");
                // Failed and processing orders show their status label in place of the amount, and
                // only failed ones are coloured red.
                helper.setText(R.id.tradeOrderItemResult,
                        order.getOrderStatus() == OrderStatus.FAIL.key ? OrderStatus.FAIL.values :
                                order.getOrderStatus() == OrderStatus.PROCESSING.key ? OrderStatus.PROCESSING.values :
                                        "¥" + PayUtils.formatAmount(order.getTradeMoney()));
                helper.setTextColor(R.id.tradeOrderItemResult, order.getOrderStatus() == OrderStatus.FAIL.key ?
                        getResources().getColor(R.color.red) : getResources().getColor(R.color.txtBlack));
            }
        };
        binding.orderRecyclerView.setAdapter(base);
        // Skips the scroll for the -1 saved by a load-more on an empty list, and for a saved row
        // past the end of the list.
        if(scrollPosition >= 0 && scrollPosition < orders.size()){
            binding.orderRecyclerView.scrollToPosition(scrollPosition);
        }

        base.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, TradeOrderDetailActivty.class);
                // The row is passed under the key tradeOrderDetail, which is the key the detail
                // screen reads back.
                intent.putExtra("tradeOrderDetail", orders.get(position));
                startActivity(intent);
            }
        });
    }

    private class OrderHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // order list received
                case 296:
                    // Both indicators are stopped, whichever action started the request, before
                    // the response is checked.
                    binding.orderRefreshLayout.finishLoadmore(100);
                    binding.orderRefreshLayout.finishRefresh(100);

                    QueryOrderListBean queryOrderListBean = JsonParser.parse(activity, msg.obj, QueryOrderListBean.class);

                    // A response that fails to parse changes nothing beyond stopping the refresh
                    // indicators above and going back to the held pages.
                    if(queryOrderListBean != null){
                        // A status code that is not accepted shows the server's message and leaves
                        // the rows untouched.
                        if(!ApiRequests.checkResultCode(activity, queryOrderListBean.getStatusCode())){
                            Utils.showToast(queryOrderListBean.getErrorMessage(), activity);
                            keepHeldPages();
                            return ;
                        }

                        List<QueryOrderListBean.DataBean.ListBean> lists = queryOrderListBean.getData().getList();

                        // Clearing happens only here, after the response was accepted, so a failed
                        // refresh keeps the old rows.
                        if(refreshing){
                            orders.clear();
                            refreshing = false;
                        }
                        // An empty page is still recorded as held, so the next load-more asks for
                        // the page after it.
                        heldPageNo = pageNo;
                        if(lists != null && lists.size() > 0){
                            for(int i = 0; i < lists.size(); i ++){
                                orders.add(lists.get(i));
                            }
                        }else{
                            Utils.showToast(getResources().getString(R.string.dataFinal), activity);
                        }
                        // The total count and amount come from the response, not from counting
                        // orders.
                        updateTotals(queryOrderListBean.getData().getTotal(), queryOrderListBean.getData().getTotalMoney());
                    }else{
                        keepHeldPages();
                    }
                    break;
                // request failed
                case HttpRequest.REQUEST_FAILED:
                    binding.orderRefreshLayout.finishLoadmore(100);
                    binding.orderRefreshLayout.finishRefresh(100);
                    // A transport failure is treated like a rejected response: the rows stay and
                    // the page number rolls back.
                    keepHeldPages();
                    break;
            }
        }
    }

    /**
     * After a failed page the held rows stay, and the next load-more asks for the page after them.
     */
    private void keepHeldPages() {
        // For example, with page 2 held a load-more asks for page 3. If that fails, pageNo returns
        // to 2 and the next load-more asks for page 3 again.
        pageNo = heldPageNo;
        refreshing = false;
    }
}
