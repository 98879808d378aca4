/*
 * Drives the collect-money and store/terminal flows end to end against the MerchantServer. Each
 * test logs in, opens its screen by tapping the home grid or the mine tab, types on the on-screen
 * keypad through type and key, and answers the camera permission request itself with answerCamera.
 * A scan is simulated by writing a QR code or a blank PNG with ZXing and putting its path in the
 * capture.image system property before CustomCaptureActivity starts; scan then passes that
 * activity's result back to the screen that asked for it. Results are checked on screen and, for
 * values the UI hides, by reading the server's last order through reflection.
 */
package com.melnenia.aggregatepay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelleMex.loading.LoadingDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.melnenia.aggregatepay.UI.Activity.CollectionMoneyActivity;
import com.melnenia.aggregatepay.UI.Activity.CustomCaptureActivity;
import com.melnenia.aggregatepay.UI.Activity.MainActivity;
import com.melnenia.aggregatepay.UI.Activity.StoresManageActivtiy;
import com.melnenia.aggregatepay.UI.Activity.TerminalConfigConfirmActivity;
import com.melnenia.aggregatepay.UI.Activity.TerminalManageActivity;
import com.melnenia.aggregatepay.UI.Activity.TradeResultActivity;
import com.melnenia.aggregatepay.databinding.ActivityCollectionMoneyBinding;
import com.melnenia.aggregatepay.databinding.ActivityCustomCaptureBinding;
import com.melnenia.aggregatepay.databinding.ActivityMainBinding;
import com.melnenia.aggregatepay.databinding.HomeFragmentBinding;
import com.melnenia.aggregatepay.databinding.StoresManageBinding;
import com.melnenia.aggregatepay.databinding.TerminalConfigConfirmBinding;
import com.melnenia.aggregatepay.databinding.TerminalManageBinding;
import com.melnenia.aggregatepay.databinding.TradeResultBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 收款（J7）：首页九宫格进入收款，键盘输入金额，校验，相机权限，扫码，付款码支付（分），交易结果；
 * 门店和终端（J12）：门店信息，支付工具列表，扫码绑定和解绑。
 */
public class CollectJobsTest extends AppTestBase {

    /** 付款码（支付宝前缀28）：末位1立即成功，末位9首次查询成功，末位0一直处理中。 */
    private static final String PAID = "280000000001", PAID_AT_QUERY = "280000000009", PROCESSING = "130000000000";

    @Test
    public void collectFromHomeGridPaysInFen() throws Exception {
        CollectionMoneyActivity collect = openCollect();
        ActivityCollectionMoneyBinding binding = binding(collect);
        assertEquals("阳光便利店（建国路店）", binding.collectionShopName.getText().toString());

        // pay types the amount, scans the given code and returns the result screen. The amount and
        // store sent to the server are read back from the stored order, because neither is shown
        // on screen.
        TradeResultActivity result = pay(collect, "12.34", PAID);
        assertEquals(1234L, lastOrder("money"));    // 分
        assertEquals(1001, lastOrder("storeId"));   // 选中的门店
        TradeResultBinding resultBinding = binding(result);
        assertEquals(collect.getString(R.string.tradeResultSuccess), resultBinding.resultText.getText().toString());
        assertEquals(R.mipmap.trade_result_success, shadowOf(resultBinding.resultImage.getBackground()).getCreatedFromResId());
        // After a successful payment, the collect screen's amount is back to its initial 0.00.
        assertEquals("0.00", binding.collectionAmount.getText().toString());

        resultBinding.confirmButton.performClick();     // 确认：结果页和收款页一起关闭
        assertTrue(result.isFinishing() && collect.isFinishing());
    }

    /** 键盘：最多6位整数、2位小数，一个小数点，删除，长按归零。 */
    @Test
    public void keypadRules() throws Exception {
        CollectionMoneyActivity collect = openCollect();
        ActivityCollectionMoneyBinding binding = binding(collect);
        // The seventh digit, 7, is dropped because the integer part is capped at six digits.
        type(collect, "1234567");
        assertEquals("123456", binding.collectionAmount.getText().toString());
        // The first dot is accepted and the second is ignored. Then 7 and 8 fill the two decimal
        // places and 9 is dropped, giving 123456.78.
        type(collect, ".7.89");
        assertEquals("123456.78", binding.collectionAmount.getText().toString());
        // Each '<' deletes one character from the end, first 8 and then 7.
        type(collect, "<<");
        assertEquals("123456.", binding.collectionAmount.getText().toString());
        // Position 11 is the delete key. A long press resets the amount to 0.00.
        key(collect, 11).performLongClick();
        assertEquals("0.00", binding.collectionAmount.getText().toString());
        type(collect, "5<<");
        assertEquals("0.00", binding.collectionAmount.getText().toString());
        // After deleting back to 0.00, the next digit replaces the display rather than appending
        // to it, so typing 8 shows 8.
        type(collect, "8");
        assertEquals("8", binding.collectionAmount.getText().toString());
    }

    /** 确认时金额不合格被拒绝；拒绝相机权限提示；无法识别的图片提示二维码有误；闪光灯。 */
    @Test
    public void invalidAmountDeniedCameraUnreadableCodeAndLight() throws Exception {
        CollectionMoneyActivity collect = openCollect();
        ActivityCollectionMoneyBinding binding = binding(collect);
        // Confirming with nothing typed, with 0, and with a lone dot after deleting the 0 each
        // produces its own toast and starts no screen.
        binding.collectionConfirm.performClick();
        assertEquals("请输入金额", lastToast());
        type(collect, "0");
        binding.collectionConfirm.performClick();
        assertEquals("金额必须大于0", lastToast());
        type(collect, "<.");
        binding.collectionConfirm.performClick();
        assertEquals("请输入正确的金额", lastToast());
        assertNull(shadowOf(collect).getNextStartedActivity());

        // Deleting the dot and typing 9 gives a valid amount. Confirm now asks for the camera
        // permission, and denying it shows the hint instead of opening the scanner.
        type(collect, "<9");
        binding.collectionConfirm.performClick();
        answerCamera(collect, false);
        assertEquals(collect.getString(R.string.cameraPermissionHint), lastToast());
        assertNull(shadowOf(collect).getNextStartedActivity());

        // A 240x240 BitMatrix with no bits set becomes an all-white PNG, which has no code to
        // read.
        System.setProperty("capture.image", image(new BitMatrix(240)));
        binding.collectionConfirm.performClick();
        answerCamera(collect, true);
        // scan waits until the capture screen has finished, but the light button on it is still
        // clicked below to check its two images.
        ActivityCustomCaptureBinding capture = binding(scan(collect));
        waitForToast(collect.getString(R.string.qrCodeError));
        assertNull(shadowOf(collect).getNextStartedActivity());
        // 闪光灯按钮切换图片
        capture.customCaptureLight.performClick();
        assertEquals(R.mipmap.custom_capture_light_close, shadowOf(capture.customCaptureLight.getBackground()).getCreatedFromResId());
        capture.customCaptureLight.performClick();
        assertEquals(R.mipmap.custom_capture_light_open, shadowOf(capture.customCaptureLight.getBackground()).getCreatedFromResId());
    }

    /** 处理中：5秒后再查，最多两次，之后显示处理中；首次查询成功则显示成功；超限失败；继续收款只关闭结果页。 */
    @Test
    public void processingRequeriesAtMostTwice() throws Exception {
        CollectionMoneyActivity collect = openCollect();

        TradeResultActivity result = pay(collect, "1", PROCESSING);
        TradeResultBinding binding = binding(result);
        CharSequence shown = binding.resultText.getText();
        // The first requery must leave the text as it was. Only after the second does the
        // processing state appear.
        requery();
        assertEquals(shown, binding.resultText.getText());
        requery();
        assertEquals(collect.getString(R.string.tradeResultProcessing), binding.resultText.getText().toString());
        assertEquals(R.mipmap.trade_result_proessing, shadowOf(binding.resultImage.getBackground()).getCreatedFromResId());
        binding.continueToPayButton.performClick();
        assertTrue(result.isFinishing());
        assertFalse(collect.isFinishing());

        TradeResultBinding second = binding(pay(collect, "2", PAID_AT_QUERY));
        requery();
        assertEquals(collect.getString(R.string.tradeResultSuccess), second.resultText.getText().toString());

        // 60000 fits the keypad's six integer digits, but the payment fails. The order is still
        // stored, at 60000 × 100 = 6000000 fen.
        TradeResultBinding fail = binding(pay(collect, "60000", PAID));
        assertEquals(collect.getString(R.string.tradeResultFail), fail.resultText.getText().toString());
        assertEquals(6000000L, lastOrder("money"));
    }

    /** 门店：我的-门店管理显示第一家门店；终端列表；解绑经对话框确认后列表不再有它。 */
    @Test
    public void storesShowFirstStoreAndUnbindTool() throws Exception {
        TerminalManageActivity terminals = openTerminals();
        // toolList waits until both the adapter and the laid-out rows count 2.
        RecyclerView list = toolList(terminals, 2);
        // The unbind control is INVISIBLE on the first tool and VISIBLE on the second, so only
        // TOOL-0002 can be unbound here.
        assertTool(list, 0, "TOOL-0001", "收款码牌", View.INVISIBLE);
        assertTool(list, 1, "TOOL-0002", "扫码盒子", View.VISIBLE);
        final ImageView icon = (ImageView) row(list, 1).findViewById(R.id.terminalManageItemImg);
        // The row icon is set asynchronously, so the test polls until a drawable is present.
        waitFor("tool icon", () -> icon.getDrawable() != null);

        row(list, 1).findViewById(R.id.terminalManageItemUnbundling).performClick();
        // Unbinding goes through TerminalConfigConfirmActivity, whose second item shows the tool
        // number. Its confirm button opens a dialog, and the dialog's confirm button completes the
        // unbind.
        TerminalConfigConfirmActivity confirm = start(TerminalConfigConfirmActivity.class, waitForStarted(terminals));
        TerminalConfigConfirmBinding binding = binding(confirm);
        assertEquals("TOOL-0002", binding.secondItem.itemValue.getText().toString());
        binding.confirmButton.performClick();
        confirmDialog(confirm.getString(R.string.terminalConfigConfirmUnbindDialog));
        // On success the confirm screen starts a fresh TerminalManageActivity, and both earlier
        // screens finish. The new list has one tool left.
        TerminalManageActivity refreshed = start(TerminalManageActivity.class, waitForStarted(confirm));
        assertEquals("解绑成功", lastToast());
        assertTrue(terminals.isFinishing() && confirm.isFinishing());
        assertTool(toolList(refreshed, 1), 0, "TOOL-0001", "收款码牌", View.INVISIBLE);
    }

    /** 绑定：拒绝相机权限、无法识别的图片、未知的二维码（服务器的提示）被拒；扫支付工具的二维码（带查询参数的网址），识别，确认界面和对话框绑定，刷新的列表有它。 */
    @Test
    public void bindToolByScanningItsCode() throws Exception {
        TerminalManageActivity terminals = openTerminals();
        // Waiting for the initial two rows first means the count of 3 at the end reflects the new
        // binding.
        toolList(terminals, 2);
        TerminalManageBinding screen = binding(terminals);
        screen.bindButton.performClick();
        answerCamera(terminals, false);
        assertEquals(terminals.getString(R.string.cameraPermissionHint), lastToast());
        System.setProperty("capture.image", image(new BitMatrix(240)));
        screen.bindButton.performClick();
        answerCamera(terminals, true);
        scan(terminals);
        waitForToast(terminals.getString(R.string.qrCodeError));
        System.setProperty("capture.image", codeImage("TOOL-QR-9999"));
        // answerCamera is not called again from here on: the permission was granted above, so
        // confirm goes straight to the scanner.
        screen.bindButton.performClick();
        scan(terminals);
        waitForToast("无法识别的二维码");
        assertNull(shadowOf(terminals).getNextStartedActivity());

        // A link with query parameters whose tool parameter is TOOL-0003. The confirm screen then
        // shows that number together with the tool's name and kind.
        System.setProperty("capture.image", codeImage("https://api.payservice.example/qr?tool=TOOL-0003&sign=a1b2"));
        screen.bindButton.performClick();
        scan(terminals);
        TerminalConfigConfirmActivity confirm = start(TerminalConfigConfirmActivity.class, waitForStarted(terminals));
        TerminalConfigConfirmBinding binding = binding(confirm);
        assertEquals(confirm.getString(R.string.terminalConfigConfirmBind), binding.viewTitle.titleText.getText().toString());
        assertEquals("收款码牌", binding.firstItem.itemValue.getText().toString());
        assertEquals("TOOL-0003", binding.secondItem.itemValue.getText().toString());
        assertEquals("聚合收款码", binding.thirdItem.itemValue.getText().toString());
        binding.confirmButton.performClick();
        confirmDialog(confirm.getString(R.string.terminalConfigConfirmBindDialog));
        TerminalManageActivity refreshed = start(TerminalManageActivity.class, waitForStarted(confirm));
        assertEquals("绑定成功", lastToast());
        // The new tool appears as the third row, with its unbind control visible.
        assertTool(toolList(refreshed, 3), 2, "TOOL-0003", "收款码牌", View.VISIBLE);
    }

    /** 登录后从我的-门店管理（先获取商户信息）进入门店，再进入终端管理。 */
    private static TerminalManageActivity openTerminals() {
        MainActivity main = login();
        // The mine tab's fragment is index 1 in the fragment manager, and home is index 0. The
        // stores row fetches merchant info first, so the next screen is awaited rather than read
        // at once.
        AppTestBase.<ActivityMainBinding>binding(main).mainMine.performClick();
        main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mineStoresRelativeLayout).performClick();
        StoresManageActivtiy stores = start(StoresManageActivtiy.class, waitForStarted(main));
        StoresManageBinding binding = binding(stores);
        assertEquals("阳光便利店（建国路店）", binding.firstItem.itemValue.getText().toString());
        assertEquals("北京市朝阳区建国路88号", binding.secondItem.itemValue.getText().toString());
        assertEquals("010-85550000", binding.thirdItem.itemValue.getText().toString());
        assertEquals("2020-06-18 10:30:00", binding.fourthItem.itemValue.getText().toString());
        binding.confirmButton.performClick();
        return start(TerminalManageActivity.class, waitForStarted(stores));
    }

    /** 等终端列表显示 count 行。 */
    private static RecyclerView toolList(TerminalManageActivity terminals, final int count) {
        final RecyclerView list = AppTestBase.<TerminalManageBinding>binding(terminals).terminalRecyclerView;
        // Both counts are checked because row() needs laid-out view holders, not just adapter
        // items.
        waitFor("payment tools", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * wait in toolList first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertTool(RecyclerView list, int position, String id, String name, int unbindVisibility) {
        View row = row(list, position);
        assertEquals(id, ((TextView) row.findViewById(R.id.terminalManageItemNo)).getText().toString());
        assertEquals(name, ((TextView) row.findViewById(R.id.terminalManageItemName)).getText().toString());
        assertEquals(unbindVisibility, row.findViewById(R.id.terminalManageItemUnbundling).getVisibility());
    }

    /** 在 AlertDialogBuilder 的对话框上点确认。 */
    private static void confirmDialog(String title) {
        // Takes the most recent dialog shown anywhere, so it must be called right after the click
        // that opens it. The title and button ids come from the com.MelleMex R class.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(com.MelleMex.R.id.TxtTitle)).getText().toString());
        dialog.findViewById(com.MelleMex.R.id.BtnConfirm).performClick();
    }

    /** 登录后点首页九宫格的收款（先获取商户信息），打开收款界面。 */
    private static CollectionMoneyActivity openCollect() {
        MainActivity main = login();
        // Fragment 0 is the home page, and grid position 0 is the collect entry.
        HomeFragmentBinding binding = DataBindingUtil.getBinding(main.getSupportFragmentManager().getFragments().get(0).getView());
        binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return start(CollectionMoneyActivity.class, waitForStarted(main));
    }

    /** 键盘按键：1-9、0、'.'，'<' 为删除键。 */
    private static void type(CollectionMoneyActivity collect, String keys) {
        for (char c : keys.toCharArray()) {
            // Maps keys to keypad positions 0-11: '1' to '9' go to 0-8, '.' to 9, '0' to 10 and
            // '<' to 11. For example, "12.3" clicks positions 0, 1, 9, 2.
            key(collect, c == '<' ? 11 : c == '.' ? 9 : c == '0' ? 10 : c - '1').performClick();
        }
    }

    private static View key(CollectionMoneyActivity collect, int position) {
        ActivityCollectionMoneyBinding binding = binding(collect);
        // The keypad is a RecyclerView, so the key's view holder must already be laid out.
        return binding.collectionRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 输入金额、确认、扫描付款码，返回打开的交易结果界面。 */
    private static TradeResultActivity pay(CollectionMoneyActivity collect, String amount, String authCode) throws Exception {
        type(collect, amount);
        System.setProperty("capture.image", codeImage(authCode));
        AppTestBase.<ActivityCollectionMoneyBinding>binding(collect).collectionConfirm.performClick();
        // The first confirm on a screen requests the camera permission, which appears as a
        // start-for-result whose intent has no component. Only then is the prompt answered; after
        // the permission is granted, confirm goes straight to the scanner.
        if (shadowOf(collect).peekNextStartedActivityForResult().intent.getComponent() == null) {
            answerCamera(collect, true);
        }
        scan(collect);
        return start(TradeResultActivity.class, waitForStarted(collect));
    }

    /** 系统回应相机权限申请（granted 时先授予）。 */
    private static void answerCamera(Activity activity, boolean granted) {
        // The permission request is also recorded as a start-for-result, so that entry is consumed
        // first. This keeps the queues in step for the scan that follows.
        nextForResult(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        if (granted) {
            // The grant is recorded on the application before the callback, so any later
            // permission check by the screen also sees it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** 取出下一个 startActivityForResult 的 Intent（它也记在已启动列表里）。 */
    private static Intent nextForResult(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent started = shadowOf(activity).peekNextStartedActivity();
        // filterEquals compares action, data, type, component and categories, not extras. When it
        // matches, the same start is also removed from the plain started queue, so waitForStarted
        // later sees only the next screen.
        if (started != null && started.filterEquals(intent)) {
            shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** 打开扫码界面，把它设置的结果交回发起的界面。 */
    private static CustomCaptureActivity scan(Activity activity) {
        Intent intent = nextForResult(activity);
        assertEquals(CustomCaptureActivity.class.getName(), intent.getComponent().getClassName());
        final CustomCaptureActivity capture = start(CustomCaptureActivity.class, intent);
        // The capture screen finishes once it has read the image. Its result code and data are
        // then delivered to the calling screen through receiveResult, as on a normal return.
        waitFor("scan result", () -> capture.isFinishing());
        shadowOf(activity).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return capture;
    }

    /** 5秒后的再次查询：等到查询期间显示的加载框关闭（回复已处理）。 */
    private static void requery() {
        // The loading dialog of the pending query must be the latest dialog and still showing.
        // idleFor(5000) fires the delayed requery, and the wait ends when the reply closes that
        // dialog.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        idleFor(5000);
        waitFor("order query", () -> !loading.isShowing());
    }

    /** 替身服务器最后一笔订单的字段（界面不显示门店编号和分）。 */
    private static Object lastOrder(String name) throws Exception {
        // Reads seed.orders from the server by reflection and takes the last entry, so it reflects
        // only the most recent pay call.
        List<?> orders = (List<?>) field(field(server, "seed"), "orders");
        return field(orders.get(orders.size() - 1), name);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField only searches the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** 用ZXing生成二维码PNG，返回文件路径。 */
    private static String codeImage(String text) throws Exception {
        return image(new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240));
    }

    /** 把点阵写成临时PNG文件，返回路径。 */
    private static String image(BitMatrix matrix) throws Exception {
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become black pixels and clear ones white, as RGB values.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Each call creates its own temp file, deleted when the JVM exits, so images from
        // different scans never share a path.
        File file = File.createTempFile("code", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }
}
