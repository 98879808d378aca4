/*
 * Builds the home tab: a banner carousel, merchant totals with pull-to-refresh, and a three-cell
 * grid that opens collection, the trade list and the settlement list. Every fetch shares one
 * HttpRequest with its own loading display turned off, and HomeHandler receives each reply. At
 * startup the calls are chained: the banner fetch goes first, and its reply triggers the
 * trade-total fetch. The trade-total reply fills in the totals and ends both the loading dialog
 * and the refresh. A pull-to-refresh repeats only the trade-total fetch.
 */
package com.melnenia.aggregatepay.UI.Fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.imagecycleview.ImageCycleView;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Model.Http.BannerBean;
import com.melnenia.aggregatepay.Model.Http.TradeTotalBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.UI.Activity.CollectionMoneyActivity;
import com.melnenia.aggregatepay.UI.Activity.TradeOrderActivty;
import com.melnenia.aggregatepay.UI.Activity.TradeSettlementActivity;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.callback.NoArgCallback;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.HomeFragmentBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentHome extends Fragment {

    private HomeFragmentBinding binding;
    /**
     * Created in init and reused by every fetch, so every reply reaches the same HomeHandler.
     */
    private HttpRequest request;


    /**
     * Must run after the binding has been inflated, because the refresh and grid setup use its
     * views.
     */
    private void init() {
        initRefresh();
        initGrid();

        request = ApiRequests.newRequest(getActivity());
        // The request's own loading display is off. The dialog is opened by hand just below and
        // closed by HomeHandler, so it stays open across both chained calls.
        request.setShowLoading(false);
        request.setHandler(new HomeHandler());

        Utils.showLoading(getActivity());
        ApiRequests.fetchBanner(request);
    }

    /**
     * With no banners, the carousel is left as it was.
     */
    private void showBanners(final List<BannerBean.DataBean> banners) {
        if (banners == null || banners.size() == 0) return;
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            imageUrls.add(banners.get(i).getUrl());
        }
        binding.imageCycleView.setItems(imageUrls, new ImageCycleView.ItemCallback<String>() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes banners, which runs parallel to imageUrls above. An empty link
                // does nothing.
                String link = banners.get(position).getLink();
                if (!Utils.isEmpty(link))
                    PayUtils.openH5(getActivity(), link);
            }

            @Override
            public void bindImage(String imageUrl, ImageView imageView) {
                imageView.setTag(null);
                // Each image is loaded with Glide, cropped to fill the view, with the source image
                // cached on disk.
                Glide.with(getActivity()).load(imageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }
        });

    }

    private void initRefresh() {
        binding.smartRefreshLayout.setEnableRefresh(true);
        // Load-more is disabled. A refresh fetches the totals again but not the banners.
        binding.smartRefreshLayout.setEnableLoadmore(false);
        binding.smartRefreshLayout.setEnableAutoLoadmore(true);
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestTradeTotal();
            }
        });
    }

    /**
     * Titles and icons are parallel lists in the same order, with one grid cell per title and
     * three cells per row.
     */
    private void initGrid() {
        final List<String> itemTitles = new ArrayList<>();
        itemTitles.clear();
        itemTitles.add(getResources().getString(R.string.homeTypeCollect));
        itemTitles.add(getResources().getString(R.string.homeTradeList));
        itemTitles.add(getResources().getString(R.string.homeReconciliation));

        final List<Integer> icons = new ArrayList<>();
        icons.clear();
        icons.add(R.mipmap.home_collect);
        icons.add(R.mipmap.home_trade_order);
        icons.add(R.mipmap.home_trade_order_check);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_home_item, itemTitles) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        bindItem(helper, item);
                    }

                    protected void bindItem(BaseViewHolder helper, String item) {
                        // The holder's position selects the icon, so both lists must stay the same
                        // length.
                        helper.setBackgroundRes(R.id.homeItemImg, icons.get(helper.getPosition()));
                        helper.setText(R.id.homeItemName, item);
                    }
                };
        binding.recyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped cell is matched by its icon resource rather than its index, so
                // reordering both lists together keeps each cell's target.
                switch (icons.get(position)) {
                    case R.mipmap.home_collect:
                        // Collection opens only when PayUtils.checkClickBusy reports that it is
                        // not busy and AggregatePayApplication.init calls back. The other two
                        // cells open directly.
                        if (!PayUtils.checkClickBusy(getActivity()))
                            AggregatePayApplication.init(getActivity(), true, true, new NoArgCallback() {
                                @Override
                                public void invoke() {
                                    startActivity(new Intent(getActivity(), CollectionMoneyActivity.class));
                                }
                            });
                        break;
                    case R.mipmap.home_trade_order:
                        startActivity(new Intent(getActivity(), TradeOrderActivty.class));
                        break;
                    case R.mipmap.home_trade_order_check:
                        startActivity(new Intent(getActivity(), TradeSettlementActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        init();
        return binding.getRoot();
    }


    private class HomeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Replies with code 276 carry the banner list.
                case 276:
                    BannerBean bannerBean = JsonParser.parse(getActivity(), msg.obj, BannerBean.class);
                    if (bannerBean != null) {
                        if (ApiRequests.checkResultCode(getActivity(), bannerBean.getStatusCode())) {
                            showBanners(bannerBean.getData());
                        } else {
                            // A rejected banner reply ends the dialog and the refresh here, but
                            // the trade-total fetch below still runs and ends them again when its
                            // reply arrives.
                            Utils.dismissLoading();
                            binding.smartRefreshLayout.finishRefresh(100);
                        }
                    }
                    // Runs after every 276 reply, whether or not it parsed or was accepted. This
                    // is what starts the totals fetch at launch.
                    requestTradeTotal();
                    break;
                // Replies with code 277 carry the trade totals. The merchant name and login name
                // come from the app's cache store, not from this reply.
                case 277:
                    TradeTotalBean tradeTotalBean = JsonParser.parse(getActivity(), msg.obj, TradeTotalBean.class);
                    if (tradeTotalBean != null) {
                        if (ApiRequests.checkResultCode(getActivity(), tradeTotalBean.getStatusCode())) {
                            binding.storeText.setText(AggregatePayApplication.cacheStore.getString("merchantName"));
                            binding.phoneNumberText.setText(AggregatePayApplication.cacheStore.getString("loginName"));
                            binding.totalText.setText(PayUtils.formatAmount(tradeTotalBean.getData().getTotalTradeMoney()) + "");
                            binding.numText.setText(tradeTotalBean.getData().getTotal() + "");
                        }
                    }
                    // The dialog and the refresh end whatever the reply held, which closes both
                    // the launch dialog and any pull-to-refresh.
                    Utils.dismissLoading();
                    binding.smartRefreshLayout.finishRefresh(100);
                    break;
                // A failed banner request also ends up here, so the totals are not fetched until
                // the next pull-to-refresh.
                case HttpRequest.REQUEST_FAILED:
                    Utils.dismissLoading();
                    binding.smartRefreshLayout.finishRefresh(100);
                    break;
            }
        }
    }

    private void requestTradeTotal() {
        ApiRequests.fetchTradeTotal(request);
    }
}
