/*
 * Walks from the Mine tab into merchant info, the settlement card change and settings, checking
 * what each screen shows and what the server records. Navigation always goes through open/started:
 * click a view, wait for the started intent, assert its target class, then start that activity
 * from the intent. Each screen is therefore a real instance built from the extras the app itself
 * sent. Guarded clicks are spaced with pauseBetweenClicks because the busy-tap guard counts wall
 * time, and server-backed steps are polled with waitFor. In the card test the steps must stay in
 * order, since each condition is only reported once the ones before it hold.
 */
package com.melnenia.aggregatepay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.MelleMex.H5.H5Activity;
import com.MelleMex.loading.LoadingDialog;
import com.melnenia.aggregatepay.UI.Activity.*;
import com.melnenia.aggregatepay.databinding.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商户资料与结算卡修改（J11）、设置（J13）。
 */
public class MerchantJobsTest extends AppTestBase {

    /** 主界面切到“我的”页。 */
    private static MineFragmentBinding mine(MainActivity main) {
        ((ActivityMainBinding) binding(main)).mainMine.performClick();
        // Fragment 1 is the Mine page, read after its tab was selected.
        return android.databinding.DataBindingUtil.getBinding(main.getSupportFragmentManager().getFragments().get(1).getView());
    }

    /** 防重复点击按真实时间计算，两次受保护的点击之间等1.5秒以上。 */
    private static void pauseBetweenClicks() {
        final long from = System.currentTimeMillis();
        // 1600 ms leaves a 100 ms margin over the 1.5 s guard, measured on the wall clock rather
        // than the looper clock.
        waitFor("1.6 s", () -> System.currentTimeMillis() - from > 1600);
    }

    /** 我的 -> 商户资料：商户信息取回后打开商户信息界面。 */
    private static MerchantsInfoActivity openMerchantInfo(MainActivity main) {
        pauseBetweenClicks();
        mine(main).dataMerchantsLayout.performClick();
        // The info screen starts only after the merchant info was fetched, so waiting for it
        // covers the request.
        return started(main, MerchantsInfoActivity.class);
    }

    /** 点击界面上的视图，启动它打开的界面。 */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return started(from, type);
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = waitForStarted(from);
        // Checking the target before starting makes wrong navigation fail here rather than as a
        // cast or binding error.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static void assertOpensH5(Activity from, int viewId, String url) {
        H5Activity h5 = open(from, viewId, H5Activity.class);
        assertEquals(url, shadowOf((WebView) h5.findViewById(com.MelleMex.R.id.webView)).getLastLoadedUrl());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String values(LayoutItemSameBinding... rows) {
        StringBuilder all = new StringBuilder();
        for (LayoutItemSameBinding row : rows) {
            // Joins the values with "|" and no leading separator; rows "a" and "b" give "a|b".
            all.append(all.length() > 0 ? "|" : "").append(row.itemValue.getText());
        }
        return all.toString();
    }

    private static void assertClickSays(Activity activity, TextView button, int message) {
        button.performClick();
        assertEquals(activity.getString(message), lastToast());
    }

    /** 输入卡号后离开输入框，开户行在替身服务器上查询。 */
    private static void typeCard(final MerchantsInfoDebitModifyBinding form, String cardNo) {
        form.debitModifyCardNum.requestFocus();
        form.debitModifyCardNum.setText(cardNo);
        // Typing a new number clears a previously recognised bank at once.
        assertEquals("新卡号清除已识别的开户行", "", text(form.cardBankText));
        // Snapshots the toast count so a failed lookup's toast also ends the wait.
        final int toasts = ShadowToast.shownToastCount();
        // Moving focus off the card field triggers the bank lookup.
        form.idCardEdit.requestFocus();
        waitFor("bank lookup", () -> form.cardBankText.length() > 0 || ShadowToast.shownToastCount() > toasts);
    }

    /** 搜索支行，在支行界面选第一项，并把该界面设置的结果交回修改界面。 */
    private static void pickBranch(MerchantsInfoModifyActivity modify, MerchantsInfoDebitModifyBinding form, String text) {
        form.debitModifyBranch.setText(text);
        form.branchSearchButton.performClick();
        Intent search = waitForStarted(modify);
        MerchantsInfoModifyBranchActivity branch = start(MerchantsInfoModifyBranchActivity.class, search);
        final RecyclerView list = ((MerchantsInfoDebitModifyBranchBinding) binding(branch)).branchRecyclerView;
        // Waits until the adapter is set and the first row is laid out before tapping it.
        waitFor("branches", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a row finishes the branch screen with a result.
        assertTrue(branch.isFinishing());
        // Robolectric does not deliver results by itself, so the branch screen's code and data are
        // handed to the change screen here.
        shadowOf(modify).receiveResult(search, shadowOf(branch).getResultCode(), shadowOf(branch).getResultIntent());
    }

    /** 在登录界面输入手机号和密码登录，返回随后打开的主界面。 */
    private static MainActivity loginOn(LoginActivity login, String password) {
        ActivityLoginBinding b = binding(login);
        b.loginNameEditText.setText(PHONE);
        b.loginPassEditText.setText(password);
        b.loginBtn.performClick();
        return started(login, MainActivity.class);
    }

    /** 我的 -> 设置。 */
    private static SetUpActivity settings(MainActivity main) {
        // Settings is opened from the right-hand title button of the Mine page.
        mine(main).titleBinding.titleRight.performClick();
        return started(main, SetUpActivity.class);
    }

    private static void fill(SetUpModifyPasswordBinding form, String old, String new1, String new2) {
        form.oldPassword.setText(old);
        form.newPassword1.setText(new1);
        form.newPassword2.setText(new2);
    }

    private static void assertRefused(Activity pass, SetUpModifyPasswordBinding form, String old, String new1, String new2, int message) {
        fill(form, old, new1, new2);
        assertClickSays(pass, form.confirmButton, message);
    }

    @Test
    public void merchantInfoShowsCachedInfoAndOpensItsScreens() {
        MerchantsInfoActivity info = openMerchantInfo(login());
        MerchantsInfoBinding b = binding(info);
        // The credit line is shown with a currency sign and two decimals, and the card as bank
        // name plus its last four digits.
        assertEquals("¥50000.00", text(b.linesText));
        assertEquals("工商银行  0123", text(b.debitCardText));

        MerchantsInfoBasicBinding basic = binding(open(info, R.id.merchantsInfoBasicRelativeLayout, MerchantsInfoBasicActivity.class));
        // Rows are listed in display order, not by their numbered names.
        assertEquals("M10000001|阳光便利店|北京市朝阳区建国路88号|91110105MA01ABCD2X|张三|工商银行", values(basic.itemSameSeven,
                basic.itemSameSix, basic.itemSameOne, basic.itemSameFive, basic.itemSameEight, basic.itemSameThree));
        // 银行卡留前4后4位，身份证留前3后4位
        assertEquals("6222***********0123|110***********1234", values(basic.itemSameTwo, basic.itemSameFour));

        MerchantsInfoSignInfoActivity sign = open(info, R.id.merchantsInfoSignRelativeLayout, MerchantsInfoSignInfoActivity.class);
        MerchantInfoSignInfoBinding s = binding(sign);
        assertEquals("50000.00|对私结算|0.38%|T+1", values(s.itemSameThird, s.itemSameFourth, s.itemSameSecond, s.itemSameFirst));
        assertOpensH5(sign, R.id.merchantInfoSignAgreementRelativeLayout, "https://api.payservice.example/servers/h5/PayAgreement");

        // The debit screen masks the 19-digit card as 4 digits, 11 stars and 4 digits.
        MerchantsInfoDebitActivity debit = open(info, R.id.merchantsInfoDebitCardRelativeLayout, MerchantsInfoDebitActivity.class);
        MerchantsInfoDebitBinding d = binding(debit);
        assertEquals("工商银行", text(d.bankNameText));
        assertEquals("6222***********0123", text(d.cardNumText));
        // The change form shows the account holder name carried from the merchant info.
        MerchantsInfoModifyActivity modify = open(debit, R.id.merchantsInfoDebitUpdate, MerchantsInfoModifyActivity.class);
        assertEquals("张三", text(((MerchantsInfoDebitModifyBinding) binding(modify)).nameLabel));
    }

    @Test
    public void settleCardChangeNamesFirstUnmetConditionThenGoesUnderReview() throws Exception {
        MainActivity main = login();
        MerchantsInfoActivity info = openMerchantInfo(main);
        MerchantsInfoDebitActivity debit = open(info, R.id.merchantsInfoDebitCardRelativeLayout, MerchantsInfoDebitActivity.class);
        MerchantsInfoModifyActivity modify = open(debit, R.id.merchantsInfoDebitUpdate, MerchantsInfoModifyActivity.class);
        MerchantsInfoDebitModifyBinding f = binding(modify);
        TextView confirm = f.debitModifyConfirm;

        // 六个条件按顺序检查，只提示第一个未满足的
        assertClickSays(modify, confirm, R.string.merchantsInfoDebitModifyIDCardHint2);
        f.idCardEdit.setText("11010519900101123");
        assertClickSays(modify, confirm, R.string.merchantsInfoDebitModifyIDCardHint2);
        f.idCardEdit.setText("110105199001011235");
        assertClickSays(modify, confirm, R.string.merchantsInfoDebitModifyCardnumHint);
        // An unrecognised card leaves the bank empty, so both Confirm and branch search refuse
        // with the bank message.
        typeCard(f, "6011000000000004");
        assertEquals("未识别的银行卡号", lastToast());
        assertClickSays(modify, confirm, R.string.merchantsInfoDebitModifyCardBankHint);
        assertClickSays(modify, f.branchSearchButton, R.string.merchantsInfoDebitModifyCardBankHint);
        // A recognised card fills the bank, and the branch then becomes the first unmet condition.
        typeCard(f, "6228481234567890");
        assertEquals("农业银行", text(f.cardBankText));
        assertClickSays(modify, confirm, R.string.merchantsInfoDebitModifyBranchHint);
        assertClickSays(modify, f.branchSearchButton, R.string.merchantsInfoDebitModifyBranchHint);
        pickBranch(modify, f, "北京");
        assertEquals("中国农业银行北京朝阳支行", text(f.debitModifyBranch));

        // 拍照：先要相机权限，拒绝时提示；允许后相机应用把照片写到给定路径
        f.photoLayout.performClick();
        Intent ask = waitForStarted(modify);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertEquals(Manifest.permission.CAMERA, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        // After denial the photo is still missing, so Confirm now names the photo condition.
        modify.onRequestPermissionsResult(273, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(modify.getString(R.string.cameraPermissionHint), lastToast());
        assertClickSays(modify, confirm, R.string.merchantsInfoDebitModifyImgToHint);
        // The permission is granted and the result delivered again, so the camera intent goes out.
        shadowOf(modify).grantPermissions(Manifest.permission.CAMERA);
        modify.onRequestPermissionsResult(273, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = waitForStarted(modify);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A real 640x400 JPEG is written at the requested output path so the screen has a file to
        // read and compress.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The data is null because the camera writes to the file instead of returning data.
        shadowOf(modify).receiveResult(camera, Activity.RESULT_OK, null);
        // The field is read by reflection, with setAccessible so access checks do not block the
        // read.
        Field data = MerchantsInfoModifyActivity.class.getDeclaredField("photoData");
        data.setAccessible(true);
        assertTrue("压缩后的JPEG（Base64）", ((String) data.get(modify)).startsWith("/9j/"));

        // 换卡号：开户行和支行都清空，要重新识别、搜索和选择
        typeCard(f, "6217001234567890");
        assertEquals("建设银行", text(f.cardBankText));
        assertEquals("", text(f.debitModifyBranch));
        // Typing branch text without picking from the search is refused with the search message.
        f.debitModifyBranch.setText("国贸");
        assertClickSays(modify, confirm, R.string.merchantsInfoDebitModifyBranchSearchHint);
        pickBranch(modify, f, "国贸");

        // 六个条件都满足：先显示加载框，再提交修改
        pauseBetweenClicks();
        confirm.performClick();
        // The loading dialog is shown as soon as the submit starts.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        idleFor(500);
        waitForToast(modify.getString(R.string.merchantsInfoDebitModifySuccess));
        assertFalse(loading.isShowing());
        // Success closes the change, debit and info screens together.
        assertTrue(modify.isFinishing() && debit.isFinishing() && info.isFinishing());

        // 新卡审核中：商户信息重新取回，显示新卡，不能再修改
        info = openMerchantInfo(main);
        assertEquals("建设银行  7890", text(((MerchantsInfoBinding) binding(info)).debitCardText));
        debit = open(info, R.id.merchantsInfoDebitCardRelativeLayout, MerchantsInfoDebitActivity.class);
        assertEquals("6217********7890", text(((MerchantsInfoDebitBinding) binding(debit)).cardNumText));
        // While the new card is under review, an update is refused with a toast and no screen
        // opens.
        debit.findViewById(R.id.merchantsInfoDebitUpdate).performClick();
        assertEquals(debit.getString(R.string.merchantsInfoDebitReview), lastToast());
        assertNull(shadowOf(debit).getNextStartedActivity());
    }

    @Test
    public void settingsShowNameAboutUsChangePasswordAndLogout() throws Exception {
        LoginActivity first = start(LoginActivity.class);
        ((ActivityLoginBinding) binding(first)).loginRememberLinearLayout.performClick();
        MainActivity main = loginOn(first, PASSWORD);
        SetUpActivity setUp = settings(main);
        assertEquals(PHONE, text(((SetUpBinding) binding(setUp)).itemSameSecond.itemValue));

        setUpAboutUsActivity about = open(setUp, R.id.setUpAboutUsRelativeLayout, setUpAboutUsActivity.class);
        // The about text is the app name followed by "v.1.3".
        assertEquals(about.getString(R.string.appName) + "v.1.3", text(((SetUpAboutUsBinding) binding(about)).setUpAboutUsHintText));
        assertOpensH5(about, R.id.userProtocol, "https://api.payservice.example/servers/h5/UserProtocol");
        assertOpensH5(about, R.id.privacyPolicy, "https://api.payservice.example/servers/h5/PrivacyPolicy");

        // 改密码成功：清除记住的密码并退出登录，旧密码不能再登录，新密码可以
        SetUpModifyPassActivity pass = open(setUp, R.id.setUpModifyPassRelativeLayout, SetUpModifyPassActivity.class);
        SetUpModifyPasswordBinding form = binding(pass);
        fill(form, PASSWORD, "xyz789", "xyz789");
        form.confirmButton.performClick();
        waitForToast("密码修改成功");
        // A successful change starts the login screen and finishes main, settings and the password
        // screen.
        LoginActivity login = started(pass, LoginActivity.class);
        assertTrue(main.isFinishing() && setUp.isFinishing() && pass.isFinishing());
        ActivityLoginBinding lb = binding(login);
        // The phone stays filled while the password and the remember box are cleared.
        assertEquals(PHONE, text(lb.loginNameEditText));
        assertEquals("", text(lb.loginPassEditText));
        assertFalse(lb.loginRememberCheckBox.isChecked());
        // The old password is now refused by the server.
        lb.loginPassEditText.setText(PASSWORD);
        lb.loginBtn.performClick();
        waitForToast("手机号或密码错误");
        main = loginOn(login, "xyz789");

        // 退出登录：服务器上的会话结束，回到登录界面
        String token = AggregatePayApplication.cacheStore.getString("token");
        // While the session lives the server answers with code 000000; after logout the same token
        // gets 500002.
        assertTrue(serverGet("merchant/info?merchantId=M10000001", token).contains("\"000000\""));
        setUp = settings(main);
        setUp.findViewById(R.id.setUpAboutUsLogout).performClick();
        started(setUp, LoginActivity.class);
        assertTrue(main.isFinishing() && setUp.isFinishing());
        assertTrue(serverGet("merchant/info?merchantId=M10000001", token).contains("\"500002\""));
    }

    @Test
    public void passwordChangeRefusesBadFormatMismatchAndBlanks() {
        SetUpModifyPassActivity pass = open(settings(login()), R.id.setUpModifyPassRelativeLayout, SetUpModifyPassActivity.class);
        SetUpModifyPasswordBinding form = binding(pass);
        TextView confirm = form.confirmButton;
        // An empty form is refused first with the format message.
        assertClickSays(pass, confirm, R.string.passwordFormat);
        // 格式（6-20位）先于一致性检查，一致性先于空格检查
        assertRefused(pass, form, "abc12", "xyz789", "xyz780", R.string.passwordFormat);
        assertRefused(pass, form, PASSWORD, "xyz789", "xyz78", R.string.passwordFormat);
        assertRefused(pass, form, PASSWORD, "abcdefghijklmnopqrstu", "abcdefghijklmnopqrstu", R.string.passwordFormat);
        assertRefused(pass, form, PASSWORD, "xyz789", "xyz780", R.string.passUpdatePassSame);
        // Spaces are refused once lengths and match pass, in the old password as well as the new
        // one.
        assertRefused(pass, form, PASSWORD, "xyz 789", "xyz 789", R.string.passwordBlankSpace);
        assertRefused(pass, form, "abc 12", "xyz789", "xyz789", R.string.passwordBlankSpace);
        // 原密码错误：服务器拒绝，仍留在本界面
        fill(form, "abc124", "xyz789", "xyz789");
        confirm.performClick();
        waitForToast("原密码错误");
        assertFalse(pass.isFinishing());
    }
}
