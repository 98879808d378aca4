/*
 * Robolectric tests that log in, open the order list or settlement list from the home grid, and
 * check their rows, paging, empty state, detail screens and refunds against the test server. Each
 * screen is reached by clicking a grid cell or list row and taking the activity it started. Tests
 * then wait for an adapter row count or a toast, and read one text view per row into a list. Drags
 * on the refresh layout drive paging: a negative distance loads the next page and a positive one
 * reloads page 1. Writing a different loginName into cacheStore makes the server reject requests
 * until it is set back.
 */
package com.melnenia.aggregatepay;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnenia.aggregatepay.Enum.OrderStatus;
import com.melnenia.aggregatepay.UI.Activity.MainActivity;
import com.melnenia.aggregatepay.UI.Activity.TradeOrderActivty;
import com.melnenia.aggregatepay.UI.Activity.TradeOrderDetailActivty;
import com.melnenia.aggregatepay.UI.Activity.TradeOrderRefundActivity;
import com.melnenia.aggregatepay.UI.Activity.TradeSettlementActivity;
import com.melnenia.aggregatepay.UI.Activity.TradeSettlementDetailActivity;
import com.melnenia.aggregatepay.databinding.TradeOrderBinding;
import com.melnenia.aggregatepay.databinding.TradeOrderDetailBinding;
import com.melnenia.aggregatepay.databinding.TradeOrderRefundBinding;
import com.melnenia.aggregatepay.databinding.TradeSettlementBinding;
import com.melnenia.aggregatepay.databinding.TradeSettlementDetailBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 订单（J8）与结算（J9）：从首页宫格进入列表，分页、刷新、空状态、行显示、详情与退款。
 */
public class OrderJobsTest extends AppTestBase {

    /**
     * Positions in the home grid: cell 1 starts the order list and cell 2 the settlement list, as
     * the activity classes asserted in the tests show.
     */
    private static final int GRID_ORDERS = 1, GRID_SETTLEMENTS = 2;

    /** J8：订单列表 -> 点行看详情 -> 退款 -> 三个界面关闭 -> 再次打开列表，订单已退款。 */
    @Test
    public void refundAnOrderFromTheList() {
        MainActivity main = login();
        TradeOrderActivty list = openFromHome(main, GRID_ORDERS, TradeOrderActivty.class);
        TradeOrderBinding b = binding(list);
        // The first page holds 10 rows, yet the count text below reports all 13 orders; the other
        // 3 arrive only with the next page.
        waitForRows(b.orderRecyclerView, 10);
        assertEquals("13", b.orderNumText.getText().toString());
        assertEquals("575.50", b.orderTotalText.getText().toString()); // 成功订单合计 57550 分
        String name = text(row(b.orderRecyclerView, 0), R.id.tradeOrderItemName);
        String time = text(row(b.orderRecyclerView, 0), R.id.tradeOrderItemTime);
        assertEquals("¥12.50", text(row(b.orderRecyclerView, 0), R.id.tradeOrderItemResult));

        TradeOrderDetailActivty detail = tap(list, b.orderRecyclerView, 0, TradeOrderDetailActivty.class);
        TradeOrderDetailBinding d = binding(detail);
        List<String> values = column(d.detailRecyclerView, R.id.tradeOrderDetailItemContent);
        // Detail rows come in a fixed order: amount, payment channel, payment method, time, order
        // number, status, so index 4 is the order number.
        String orderNo = values.get(4);
        assertEquals(Arrays.asList("12.50", "支付宝", "付款码支付", time, orderNo, "成功"), values);
        // The list row's name is the last four characters of the order number, which ties the
        // tapped row to this detail.
        assertEquals(orderNo.substring(orderNo.length() - 4), name);
        assertEquals("¥12.50", d.amountText.getText().toString());
        // The title's right button is the refund entry and shows only while the order can still be
        // refunded.
        assertEquals(View.VISIBLE, d.viewTitle.titleRight.getVisibility());

        d.viewTitle.titleRight.performClick();
        TradeOrderRefundActivity refund = start(TradeOrderRefundActivity.class, waitForStarted(detail));
        TradeOrderRefundBinding r = binding(refund);
        assertEquals(orderNo, r.refundOrderText.getText().toString());
        assertEquals("12.50", r.refundNumText.getText().toString());
        // Only 5.50 of the 12.50 is refunded, yet the order's status still changes to refunded.
        r.refundEditText.setText("5.5");
        r.confirmButton.performClick();
        waitForToast("退款成功");
        // A successful refund closes the refund, detail and list screens together, so the list
        // must be opened again from home.
        assertTrue(refund.isFinishing() && detail.isFinishing() && list.isFinishing());

        list = openFromHome(main, GRID_ORDERS, TradeOrderActivty.class);
        b = binding(list);
        waitForRows(b.orderRecyclerView, 10);
        assertEquals("563.00", b.orderTotalText.getText().toString()); // 不再计入已退款的订单
        detail = tap(list, b.orderRecyclerView, 0, TradeOrderDetailActivty.class);
        d = binding(detail);
        // Row 0 is still the same order; its status row, index 5, now shows the REFUED label.
        assertEquals(OrderStatus.REFUED.values, column(d.detailRecyclerView, R.id.tradeOrderDetailItemContent).get(5));
        // Once refunded, the refund entry is hidden.
        assertEquals(View.GONE, d.viewTitle.titleRight.getVisibility());
    }

    /** 行显示（支付方式图标、状态标签）；上拉追加下一页，没有更多时提示；下拉刷新以第1页替换。 */
    @Test
    public void orderRowsPagingAndRefresh() {
        TradeOrderActivty list = openFromHome(login(), GRID_ORDERS, TradeOrderActivty.class);
        TradeOrderBinding b = binding(list);
        RecyclerView rv = b.orderRecyclerView;
        waitForRows(rv, 10);
        // Each row shows the amount when the order has one to show, and the status label
        // otherwise: row 2 is a failed order and row 7 is still processing.
        assertEquals(Arrays.asList("¥12.50", "¥38.00", OrderStatus.FAIL.values, "¥120.00", "¥56.00", "¥23.00", "¥45.00",
                OrderStatus.PROCESSING.values, "¥88.00", "¥150.00"), column(rv, R.id.tradeOrderItemResult));
        // Failed orders show their label in red.
        assertEquals(list.getResources().getColor(R.color.red), ((TextView) row(rv, 2).findViewById(R.id.tradeOrderItemResult)).getCurrentTextColor());
        // icon() reads back the mipmap the row's image background was loaded from, one per payment
        // channel.
        assertEquals(R.mipmap.trade_order_alipay, icon(row(rv, 0)));
        assertEquals(R.mipmap.trade_order_wechat, icon(row(rv, 1)));
        assertEquals(R.mipmap.trade_order_unionpay, icon(row(rv, 3)));
        List<String> firstPage = column(rv, R.id.tradeOrderItemName);

        // Pulling up loads page 2. The 13 rows that result mean page 2 held 3 orders, and the
        // first 10 are unchanged, so the page was appended.
        drag(b.orderRefreshLayout, -400);
        waitForRows(rv, 13);
        List<String> all = column(rv, R.id.tradeOrderItemName);
        assertEquals(firstPage, all.subList(0, 10));

        // Lets posted work run before the next drag, such as the delayed clearing of the layout's
        // loading flag; a pull while loading is ignored.
        idleFor(100);
        drag(b.orderRefreshLayout, -400);
        // With no page left, only the toast appears and the rows stay the same.
        waitForToast(list.getString(R.string.dataFinal));
        assertEquals(all, column(rv, R.id.tradeOrderItemName));

        idleFor(100);
        // A pull down reloads page 1, so the list shrinks back from 13 rows to exactly the first
        // 10.
        drag(b.orderRefreshLayout, 400);
        waitForRows(rv, 10);
        assertEquals(firstPage, column(rv, R.id.tradeOrderItemName));
    }

    /** 服务器拒绝的刷新与加载更多不改动已有的行，之后的加载更多仍取下一页；结算列表的刷新被拒后，加载更多也不清空列表。 */
    @Test
    public void rejectedPagesLeaveRowsAndPageCounter() {
        MainActivity main = login();
        TradeOrderActivty list = openFromHome(main, GRID_ORDERS, TradeOrderActivty.class);
        TradeOrderBinding b = binding(list);
        RecyclerView rv = b.orderRecyclerView;
        waitForRows(rv, 10);
        List<String> firstPage = column(rv, R.id.tradeOrderItemName);
        AggregatePayApplication.cacheStore.putString("loginName", "13900000000"); // 服务器：商户不存在
        // A rejected refresh shows the server's message and leaves the 10 rows in place.
        drag(b.orderRefreshLayout, 400);
        waitForToast("商户不存在");
        // Clears the recorded toasts, because the same message is expected again and the old toast
        // would otherwise satisfy the wait.
        ShadowToast.reset();
        idleFor(100);
        drag(b.orderRefreshLayout, -400);
        waitForToast("商户不存在");
        AggregatePayApplication.cacheStore.putString("loginName", PHONE);
        idleFor(100);
        // The rejected load-more did not advance the page number, so this pull fetches page 2 and
        // gives 10 + 3 = 13 rows.
        drag(b.orderRefreshLayout, -400);
        waitForRows(rv, 13);
        assertEquals(firstPage, column(rv, R.id.tradeOrderItemName).subList(0, 10));

        TradeSettlementActivity settle = openFromHome(main, GRID_SETTLEMENTS, TradeSettlementActivity.class);
        TradeSettlementBinding s = binding(settle);
        // Settlement counts are not fixed here, so the wait only needs at least one row.
        waitForRows(s.settlementRecyclerView, 0);
        List<String> dates = column(s.settlementRecyclerView, R.id.tradeOrderCheckItemTime);
        AggregatePayApplication.cacheStore.putString("loginName", "13900000000");
        ShadowToast.reset();
        drag(s.settlementRefreshLayout, 400);
        waitForToast("商户不存在");
        AggregatePayApplication.cacheStore.putString("loginName", PHONE);
        idleFor(100);
        drag(s.settlementRefreshLayout, -400);
        // After the rejected refresh, load-more still ends with the final-data toast and keeps
        // every date row, so the list was not cleared.
        waitForToast(settle.getString(R.string.dataFinal));
        assertEquals(dates, column(s.settlementRecyclerView, R.id.tradeOrderCheckItemTime));
    }

    /** 没有订单的商户：订单列表与结算列表都显示空数据文字。 */
    @Test
    public void noOrdersShowsEmptyText() {
        MainActivity main = login();
        // With no orders on the server, both lists load empty.
        server.clearOrders();
        TradeOrderActivty list = openFromHome(main, GRID_ORDERS, TradeOrderActivty.class);
        TradeOrderBinding b = binding(list);
        // An empty list has no row count to wait for, so the final-data toast marks that loading
        // ended.
        waitForToast(list.getString(R.string.dataFinal));
        assertEquals(View.VISIBLE, b.nullDataText.getVisibility());
        assertEquals(View.GONE, b.orderLinearLayout.getVisibility());

        ShadowToast.reset();
        TradeSettlementActivity settle = openFromHome(main, GRID_SETTLEMENTS, TradeSettlementActivity.class);
        waitForToast(settle.getString(R.string.dataFinal));
        TradeSettlementBinding s = binding(settle);
        assertEquals(View.VISIBLE, s.nullDataText.getVisibility());
        assertEquals(View.GONE, s.settlementLinearLayout.getVisibility());
    }

    /** 退款金额：空、没有数字（"."）与0被拒，输入超过订单金额时改为订单金额，按分发送（结算的退款额可见）；失败时显示服务器消息且界面不关闭。 */
    @Test
    public void refundAmountRules() throws Exception {
        MainActivity main = login();
        TradeOrderActivty list = openFromHome(main, GRID_ORDERS, TradeOrderActivty.class);
        TradeOrderBinding b = binding(list);
        waitForRows(b.orderRecyclerView, 10);
        // The first ten characters of the row time give the day, used later to find that day's
        // settlement row.
        String day = text(row(b.orderRecyclerView, 0), R.id.tradeOrderItemTime).substring(0, 10);
        TradeOrderDetailActivty detail = tap(list, b.orderRecyclerView, 0, TradeOrderDetailActivty.class);
        TradeOrderDetailBinding d = binding(detail);
        d.viewTitle.titleRight.performClick();
        // Two clicks start two refund screens on the same order; the second one is used after the
        // first refund succeeds.
        d.viewTitle.titleRight.performClick();
        TradeOrderRefundActivity first = start(TradeOrderRefundActivity.class, waitForStarted(detail));
        TradeOrderRefundActivity second = start(TradeOrderRefundActivity.class, waitForStarted(detail));
        TradeOrderRefundBinding r = binding(first);

        // An empty field and a bare "." both give the first hint, and a zero amount gives the
        // second.
        r.confirmButton.performClick();
        assertEquals(first.getString(R.string.refundAmountHint), lastToast());
        r.refundEditText.setText(".");
        r.confirmButton.performClick();
        assertEquals(first.getString(R.string.refundAmountHint), lastToast());
        r.refundEditText.setText("0.00");
        r.confirmButton.performClick();
        assertEquals(first.getString(R.string.refundAmountHint2), lastToast());
        r.refundEditText.setText("99");
        // 99 is more than the order's 12.50, so the field is rewritten to the order amount, shown
        // as "12.5".
        assertEquals("12.5", r.refundEditText.getText().toString());
        r.confirmButton.performClick();
        waitForToast("退款成功");
        assertTrue(first.isFinishing());

        Thread.sleep(1600); // 防连击间隔（1.5 秒）
        TradeOrderRefundBinding r2 = binding(second);
        r2.refundEditText.setText("1");
        r2.confirmButton.performClick();
        // The first screen has already refunded the order, so the server refuses and this screen
        // stays open with the server's message.
        waitForToast("只有交易成功的订单可以退款");
        assertFalse(second.isFinishing());

        // 退款按分发送：当天结算记录的退款额为 12.50 元
        TradeSettlementActivity settle = openFromHome(main, GRID_SETTLEMENTS, TradeSettlementActivity.class);
        TradeSettlementBinding s = binding(settle);
        waitForRows(s.settlementRecyclerView, 0);
        // Settlement rows are found by date rather than by position.
        int index = column(s.settlementRecyclerView, R.id.tradeOrderCheckItemTime).indexOf(day);
        TradeSettlementDetailActivity sd = tap(settle, s.settlementRecyclerView, index, TradeSettlementDetailActivity.class);
        TradeSettlementDetailBinding sdb = binding(sd);
        // Detail index 1 is the refund total, so 12.50 here shows the refund reached the server as
        // 1250 fen.
        assertEquals("¥12.50", column(sdb.detailRecyclerView, R.id.tradeOrderCheckDetailItemContent).get(1));
    }

    /** J9：结算列表（日期、结算金额、状态）与服务器的记录一致 -> 点行看详情（交易、退款、手续费、状态）；上拉到底提示，下拉刷新替换。 */
    @Test
    public void settlementListAndDetail() throws Exception {
        MainActivity main = login();
        TradeSettlementActivity settle = openFromHome(main, GRID_SETTLEMENTS, TradeSettlementActivity.class);
        TradeSettlementBinding s = binding(settle);
        RecyclerView rv = s.settlementRecyclerView;
        waitForRows(rv, 0);
        // Reads the server's own first page, 10 records, with the logged-in token, so the rows can
        // be compared field by field.
        JsonArray records = JsonParser.parseString(serverGet("agg/settle/list?phone=" + PHONE + "&pageNum=1&pageSize=10",
                AggregatePayApplication.cacheStore.getString("token"))).getAsJsonObject().getAsJsonArray("data");
        // The record's integer status indexes this array: 0, 1 and 2.
        String[] statusNames = {"未结算", "已结算", "结算中"};
        List<String> dates = column(rv, R.id.tradeOrderCheckItemTime);
        assertEquals(records.size(), dates.size());
        for (int i = 0; i < records.size(); i++) {
            JsonObject record = records.get(i).getAsJsonObject();
            assertEquals(record.get("settleDate").getAsString(), dates.get(i));
            // yuan turns the record's fen into the two-decimal text the row shows, e.g. 1250 gives
            // "12.50".
            assertEquals(yuan(record, "settleMoney"), text(row(rv, i), R.id.tradeOrderCheckItemAmount));
            assertEquals(statusNames[record.get("status").getAsInt()], text(row(rv, i), R.id.tradeOrderCheckItemStatus));
        }

        JsonObject first = records.get(0).getAsJsonObject();
        TradeSettlementDetailActivity detail = tap(settle, rv, 0, TradeSettlementDetailActivity.class);
        TradeSettlementDetailBinding d = binding(detail);
        // The header amount has the yuan sign followed by two spaces.
        assertEquals("¥  " + yuan(first, "settleMoney"), d.amountText.getText().toString());
        // Detail rows come in order: trade total, refund total, fees, status.
        assertEquals(Arrays.asList("¥" + yuan(first, "totalTradeMoney"), "¥" + yuan(first, "totalRefundMoney"),
                "¥" + yuan(first, "totalFeesTradeMoney"), statusNames[first.get("status").getAsInt()]),
                column(d.detailRecyclerView, R.id.tradeOrderCheckDetailItemContent));

        drag(s.settlementRefreshLayout, -400);
        // All records fit on page 1, so a pull up gives only the final-data toast.
        waitForToast(settle.getString(R.string.dataFinal));
        assertEquals(dates, column(rv, R.id.tradeOrderCheckItemTime));
        idleFor(100);
        // A refresh brings back the same dates, so the rows cannot show that it finished; the wait
        // instead watches for the adapter set on refresh to replace this one.
        RecyclerView.Adapter before = rv.getAdapter();
        drag(s.settlementRefreshLayout, 400);
        waitFor("refreshed settlements", () -> rv.getAdapter() != before);
        assertEquals(dates, column(rv, R.id.tradeOrderCheckItemTime));
    }

    // ---- helpers ----

    /** 点首页宫格的一项，打开它启动的界面。 */
    private static <T extends Activity> T openFromHome(MainActivity main, int position, Class<T> type) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeRecyclerView);
        // Lays the grid out first, because clicking needs the cell's bound view.
        row(grid, position).performClick();
        return start(type, waitForStarted(main));
    }

    /** 点列表的一行，打开它启动的界面。 */
    private static <T extends Activity> T tap(Activity activity, RecyclerView rv, int position, Class<T> type) {
        row(rv, position).performClick();
        return start(type, waitForStarted(activity));
    }

    /** 等待列表有 count 行（count 为 0 时：有行即可）。 */
    private static void waitForRows(RecyclerView rv, int count) {
        // A count of 0 means any non-empty list. Otherwise the count must match exactly, so
        // waiting for 10 does not pass once 13 rows are shown.
        waitFor(count + " rows", () -> rv.getAdapter() != null
                && (count == 0 ? rv.getAdapter().getItemCount() > 0 : rv.getAdapter().getItemCount() == count));
    }

    /** 给列表足够的高度布局，使每一行都绑定，返回第 position 行。 */
    private static View row(RecyclerView rv, int position) {
        // An exact 1080 by 8000 layout is tall enough for every row in these lists to be laid out
        // and bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so the
        // large measure above is what keeps this from failing.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> column(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each call to row() measures and lays the list out again, so the column reflects the
            // adapter's current data.
            texts.add(text(row(rv, i), id));
        }
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Robolectric's drawable shadow records the resource id a drawable was created from, which
        // is compared with the expected mipmap.
        return shadowOf(((ImageView) row.findViewById(R.id.tradeOrderItemImg)).getBackground()).getCreatedFromResId();
    }

    /** 服务器记录中以分为单位的金额，写成元（两位小数）。 */
    private static String yuan(JsonObject record, String name) {
        // Server amounts are whole fen: 57550 / 100.0 = 575.5, formatted as "575.50".
        return String.format("%.2f", record.get(name).getAsLong() / 100.0);
    }
}
