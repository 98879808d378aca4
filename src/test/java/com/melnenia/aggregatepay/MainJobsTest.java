/*
 * Exercises the main screen, the home and mine fragments, the H5 page and the library widgets
 * after logging in through AppTestBase's login(). Asynchronous server replies are awaited by
 * polling with waitFor. The version-update dialog is told apart from the loading dialog by
 * inspecting ShadowDialog's latest dialog. idleFor advances the looper for posted and delayed
 * work, while checks tied to real time wait on the wall clock. Several tests build widgets in
 * plain Activities to test them apart from the app screens.
 */
package com.melnenia.aggregatepay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelleMex.H5.H5Activity;
import com.MelleMex.Utils.Utils;
import com.MelleMex.Views.ScrollBanner;
import com.MelleMex.loading.LoadingDialog;
import com.example.imagecycleview.ImageCycleView;
import com.melnenia.aggregatepay.UI.Activity.CollectionMoneyActivity;
import com.melnenia.aggregatepay.UI.Activity.MainActivity;
import com.melnenia.aggregatepay.UI.Fragment.FragmentMine;
import com.melnenia.aggregatepay.databinding.ActivityMainBinding;
import com.melnenia.aggregatepay.databinding.HomeFragmentBinding;
import com.melnenia.aggregatepay.databinding.MineFragmentBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主界面（J5）、首页（J6）、我的（J10）、H5页面（J14）和库控件（J15）。
 * 返回键和防连点按真实时钟（System.currentTimeMillis）计时，所以这里用 Thread.sleep。
 */
public class MainJobsTest extends AppTestBase {

    /** 等首页的交易汇总返回后，返回首页的数据绑定。 */
    private static HomeFragmentBinding home(MainActivity main) {
        // Fragment 0 is the home page; its binding is read from its view, and a non-empty store
        // name marks that the trade totals reply was applied.
        final HomeFragmentBinding home = DataBindingUtil.getBinding(main.getSupportFragmentManager().getFragments().get(0).getView());
        waitFor("trade totals", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.storeText.getText().length() > 0;
            }
        });
        return home;
    }

    /** 正在显示的版本更新对话框，没有则为null。 */
    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Counts only a showing dialog that is not a LoadingDialog, so callers can assert null
        // when no update prompt is up.
        return dialog != null && dialog.isShowing() && !(dialog instanceof LoadingDialog) ? dialog : null;
    }

    private static Dialog waitForUpdateDialog() {
        // Polls until the update dialog shows, then reads it again to return it.
        waitFor("update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return updateDialog() != null;
            }
        });
        return updateDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs the work the click posted, such as dismissing the dialog or starting a
        // screen.
        idleFor(0);
    }

    private static void assertScreen(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static void assertOpensDownload(MainActivity main) {
        // getNextStartedActivity takes the queued intent, which must be ACTION_VIEW on the
        // download address.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://api.payservice.example/download/app-release.apk", view.getDataString());
    }

    /** 主界面：首页/我的切换（含状态栏颜色）、打开滑动时点击仍到子视图、当前版本无更新提示、返回键两次退出，其他按键不拦。 */
    @Test
    public void mainTabsSwitchAndBackTwiceExits() throws Exception {
        MainActivity main = login();
        ActivityMainBinding binding = binding(main);
        // Waiting for home data first means the tab checks run on a loaded screen.
        home(main);
        assertEquals(0, binding.mainVerpager.getCurrentItem());
        assertTrue(binding.mainHome.isSelected());
        binding.mainMine.performClick();
        assertEquals(1, binding.mainVerpager.getCurrentItem());
        assertTrue(binding.mainMine.isSelected());
        assertFalse(binding.mainHome.isSelected());
        // The Mine tab turns the status bar white and the Home tab turns it blue.
        assertEquals(main.getResources().getColor(R.color.White), main.getWindow().getStatusBarColor());
        binding.mainHome.performClick();
        assertEquals(0, binding.mainVerpager.getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.blue), main.getWindow().getStatusBarColor());
        // 打开滑动时，按下仍交给页中的子视图（点击不被拦下）
        binding.mainVerpager.setSlide(true);
        // A down event at (10,10) must not be intercepted even with sliding on, so taps reach the
        // page's children. Sliding is turned off again afterwards.
        assertFalse(binding.mainVerpager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        binding.mainVerpager.setSlide(false);

        // 返回键以外的按键（如音量键）交给系统
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // 返回键：第一次提示，2秒内第二次退出
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("\u518d\u6309\u4e00\u6b21\u5373\u53ef\u9000\u51fa", lastToast());
        assertFalse(main.isFinishing());
        // Sleeping 2100 ms passes the 2-second window, so the next Back counts as a first press
        // again. The short idle also lets any update reply arrive so the null check means
        // something.
        Thread.sleep(2100);
        idleFor(10);
        assertNull("当前版本（1.3）不提示更新", updateDialog());
        // After the window expired this press only prompts, and the following one exits.
        main.dispatchKeyEvent(back);
        assertFalse("超过2秒重新计算", main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    /** 版本更新（AlertDialogBuilder）：可选更新取消即关闭、确认打开下载地址并关闭；强制更新不可取消、确认后仍显示。 */
    @Test
    public void updateDialogsOptionalAndForced() {
        // The server now advertises version 1.4 as an optional update.
        server.setRelease("1.4", false);
        MainActivity main = login();
        Dialog dialog = waitForUpdateDialog();
        assertEquals(main.getString(R.string.alertDialogTitle), ((TextView) dialog.findViewById(com.MelleMex.R.id.TxtTitle)).getText().toString());
        assertEquals(main.getString(R.string.updateApp), ((TextView) dialog.findViewById(com.MelleMex.R.id.TxtMsg)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        // Cancel only closes the prompt; no download screen is started.
        click(dialog, com.MelleMex.R.id.BtnCacel);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Each login() yields a fresh main screen that checks for updates again.
        main = login();
        dialog = waitForUpdateDialog();
        click(dialog, com.MelleMex.R.id.BtnConfirm);
        assertOpensDownload(main);
        assertFalse(dialog.isShowing());

        // A forced release hides Cancel, ignores Back, and keeps the dialog up after Confirm opens
        // the download, so the app cannot be used without updating.
        server.setRelease("1.4", true);
        main = login();
        dialog = waitForUpdateDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(com.MelleMex.R.id.BtnCacelRelativeLayout).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        click(dialog, com.MelleMex.R.id.BtnConfirm);
        assertOpensDownload(main);
        assertTrue(dialog.isShowing());
    }

    /** 首页：加载框、交易汇总、轮播图（点击打开H5）、下拉刷新。 */
    @Test
    public void homeShowsBannersAndTotalsAndRefreshes() {
        MainActivity main = login();
        final HomeFragmentBinding home = home(main);
        // 加载时显示的加载框（Utils.showLoading）在交易汇总返回后关闭（Utils.dismissLoading）
        Dialog loading = null;
        // Keeps the last LoadingDialog among all dialogs shown so far, which must be closed once
        // totals arrived.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            loading = d instanceof LoadingDialog ? d : loading;
        }
        assertFalse(loading.isShowing());
        assertEquals("阳光便利店", home.storeText.getText().toString());
        assertEquals(PHONE, home.phoneNumberText.getText().toString());
        // Totals come from the server's orders: the amount is shown with two decimals and the
        // count as an integer.
        assertEquals("575.50", home.totalText.getText().toString());
        assertEquals("9", home.numText.getText().toString());

        ViewPager pager = (ViewPager) home.imageCycleView.findViewById(com.example.imagecycleview.R.id.adv_pager);
        // The banner pager holds one page per banner the server returned, here two.
        assertEquals(2, pager.getAdapter().getCount());
        // Tapping the first banner starts H5Activity, and starting it from that intent must load
        // the banner's page with DOM storage on.
        pager.getChildAt(0).performClick();
        Intent h5Intent = shadowOf(main).getNextStartedActivity();
        assertScreen(H5Activity.class, h5Intent);
        WebView webView = (WebView) start(H5Activity.class, h5Intent).findViewById(com.MelleMex.R.id.webView);
        assertEquals("https://api.payservice.example/servers/h5/Activity1", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getDomStorageEnabled());

        // 下拉刷新重新加载交易汇总
        server.clearOrders();
        // Pulls the refresh layout down by 400 to trigger a reload of the totals.
        drag(home.smartRefreshLayout, 400);
        waitFor("refreshed totals", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".contentEquals(home.numText.getText());
            }
        });
        assertEquals("0.00", home.totalText.getText().toString());
    }

    /** 首页入口：1.5秒内的第二次点击被拒绝，不再打开界面。 */
    @Test
    public void homeGridRefusesBusyTaps() {
        MainActivity main = login();
        RecyclerView grid = home(main).recyclerView;
        // The first tap opens the collection screen; an immediate second tap falls within 1.5 s
        // and only gets the busy toast.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertScreen(CollectionMoneyActivity.class, waitForStarted(main));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(main.getString(R.string.onclickBusyness), lastToast());
        // Idling a second shows no screen was queued by the refused tap, since waitForStarted
        // already took the first one.
        idleFor(1000);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** 我的：切换到该页时才显示商户名和登录名。 */
    @Test
    public void mineShowsNamesWhenVisible() {
        MainActivity main = login();
        MineFragmentBinding mine = DataBindingUtil.getBinding(main.getSupportFragmentManager().getFragments().get(1).getView());
        // Before its tab is selected, the Mine page leaves the name empty.
        assertEquals("", mine.mineNameText.getText().toString());
        ((ActivityMainBinding) binding(main)).mainMine.performClick();
        assertEquals("阳光便利店", mine.mineNameText.getText().toString());
        assertEquals(PHONE, mine.minePhoneNumberText.getText().toString());

        // 视图创建前就被标为可见的页：不崩溃，创建视图时显示名字
        FragmentMine early = new FragmentMine();
        early.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(early, "early").commitNow();
        assertEquals("阳光便利店", ((MineFragmentBinding) DataBindingUtil.getBinding(early.getView())).mineNameText.getText().toString());
    }

    /** 加载框（Utils.showLoading）：界面关闭中收到回复时也关闭；可取消的加载框按返回键关闭、界面销毁后，另一界面显示的是自己的加载框。 */
    @Test
    public void loadingDialogBelongsToItsScreen() {
        // The second Activity is kept as a controller so it can be destroyed later.
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        // The loading dialog still closes when the reply comes after its screen started finishing.
        Utils.showLoading(first);
        Dialog loading = ShadowDialog.getLatestDialog();
        first.finish();
        Utils.dismissLoading();
        assertFalse(loading.isShowing());

        // A cancellable loading dialog on the second screen is closed with Back, and then that
        // screen is destroyed.
        LoadingDialog.showLoading(second.get(), true);
        ShadowDialog.getLatestDialog().onBackPressed();
        second.destroy();
        // The next showLoading must create a dialog belonging to the third screen;
        // Utils.getActivity unwraps the dialog's context to check that.
        Utils.showLoading(third);
        loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(third, Utils.getActivity(loading.getContext()));
        Utils.dismissLoading();
        assertFalse(loading.isShowing());
    }

    /** ImageCycleView由代码创建：setItems后每页绑定图片，每3秒翻到下一页（圆点随之切换），最后一页后回到第一页；点击回调页号。 */
    @Test
    public void imageCycleViewBuiltInCodeCyclesAndClicks() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in code rather than inflated, so the constructor alone must set up the pager and
        // dots.
        ImageCycleView<String> cycle = new ImageCycleView<>(host);
        host.setContentView(cycle);
        final List<String> bound = new ArrayList<>();
        // Starts at -1 so a click that never reaches the callback fails the check.
        final int[] clicked = {-1};
        cycle.setItems(new ArrayList<>(Arrays.asList("a", "b")), new ImageCycleView.ItemCallback<String>() {
            @Override
            public void bindImage(String item, ImageView imageView) {
                bound.add(item);
            }

            @Override
            public void onItemClick(int position, View imageView) {
                clicked[0] = position;
            }
        });
        // Idling lets the posted page setup run, binding both items in order.
        idleFor(0);
        assertEquals(Arrays.asList("a", "b"), bound);
        ViewPager pager = (ViewPager) cycle.findViewById(com.example.imagecycleview.R.id.adv_pager);
        ViewGroup dots = (ViewGroup) cycle.findViewById(com.example.imagecycleview.R.id.viewGroup);
        // One dot per item.
        assertEquals(2, dots.getChildCount());
        // After the 3000 ms interval the pager moves to page 1, and dot 1 gets the selected
        // drawable while dot 0 gets the other.
        idleFor(3000);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(com.example.imagecycleview.R.drawable.ellipse_1_fortune, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(com.example.imagecycleview.R.drawable.ellipse_1_copy_3_fortune, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        // Robolectric不绘制界面：像系统那样绘制几帧，ViewPager的平滑翻页才结束并重新开始轮播
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Three rounds of one second plus a frame each let the smooth scroll finish; the canvas
        // size only has to give the views somewhere to draw.
        for (int i = 0; i < 3; i++) {
            idleFor(1000);
            host.getWindow().getDecorView().draw(canvas);
        }
        // The next 3 s tick after the last page wraps back to page 0.
        idleFor(3000);
        assertEquals(0, pager.getCurrentItem());
        // Clicking the second page's view reports position 1 through onItemClick.
        pager.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
    }

    /** ScrollBanner：setList后三个文本控件每隔delayTime（默认3000毫秒）轮流填入下一条；首次滚动前后再次setList都不另起一轮。 */
    @Test
    public void scrollBannerFillsThreeViewsInTurn() {
        ScrollBanner banner = new ScrollBanner(RuntimeEnvironment.getApplication());
        // Two setList calls before any scrolling: the second list replaces the first and only one
        // cycle runs, so view 0 shows A rather than X.
        banner.setList(Arrays.asList("X", "Y", "Z"));
        banner.setList(Arrays.asList("A", "B", "C"));
        TextView[] views = {(TextView) banner.findViewById(com.MelleMex.R.id.textviewScroll1),
                (TextView) banner.findViewById(com.MelleMex.R.id.textviewScroll2),
                (TextView) banner.findViewById(com.MelleMex.R.id.textviewScroll3)};
        // The first item is placed into view 0 at once, and the other views stay empty until their
        // turn.
        idleFor(0);
        assertEquals("A", views[0].getText().toString());
        assertEquals("", views[1].getText().toString());
        // Every 3000 ms the next view receives the next item: B into view 1, then C into view 2.
        idleFor(3000);
        assertEquals("B", views[1].getText().toString());
        assertEquals("", views[2].getText().toString());
        idleFor(3000);
        assertEquals("C", views[2].getText().toString());
        // Setting a list after scrolling began continues the same cycle; one tick later view 0
        // holds D while view 2 still holds C.
        banner.setList(Arrays.asList("D", "E", "F"));
        idleFor(3000);
        assertEquals("D", views[0].getText().toString());
        assertEquals("C", views[2].getText().toString());
    }
}
