/*
 * Lists the payment channels bound to the store at the cached storesPosition index. The user can
 * bind a new channel by scanning a QR code or unbind one from its row. initLayout requests the
 * list, and ResponseHandler fills a RecyclerView from the reply. A row whose unbind value is 2
 * shows a control that opens TerminalConfigConfirmActivity in unbind mode. The bind button first
 * asks for camera permission if it is not yet granted, then starts CustomCaptureActivity for a
 * result. A decoded code is sent to the server, and a reply with data opens the same confirm
 * screen in bind mode.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.MelleMex.Utils.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Model.Http.TerminalListBean;
import com.melnenia.aggregatepay.Model.Http.TerminalQrcodeBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.databinding.TerminalManageBinding;
import com.util.JsonParser;

import java.util.List;

/**
 * 终端管理页面
 */
public class TerminalManageActivity extends AggregatePayActivity implements View.OnClickListener {

    private TerminalManageBinding binding;

    /**
     * 配置终端列表
     */
    private void loadTerminalList(final List<TerminalListBean.DataBean> listBeans) {
        // A new layout manager and a new adapter are built on every list reply. They replace the
        // previous ones instead of updating them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.terminalRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is raw, so convert receives an Object and casts it to DataBean before
        // bindItem fills the row.
        BaseQuickAdapter quickAdapter = new BaseQuickAdapter(R.layout.activity_terminal_manage_item, listBeans) {

            // listBeans is passed to the adapter as is, so every list entry must be a
            // TerminalListBean.DataBean or the cast in convert fails.
            protected void bindItem(BaseViewHolder holder, final TerminalListBean.DataBean item) {

                //图标
                ImageView iconImageView = holder.getView(R.id.terminalManageItemImg);
                Glide.with(activity).load(item.getIcon()).into(iconImageView);
                //名字
                holder.setText(R.id.terminalManageItemName, "" + item.getPaymentToolName());
                //id
                holder.setText(R.id.terminalManageItemNo, "" + item.getPaymentToolId());
                //是否已经解绑
                if (item.getUnbind() == 2) {
                    // The value 2 shows the unbinding control, and every other value hides it.
                    // Both branches are needed because RecyclerView reuses row views, and a reused
                    // row would otherwise keep the last row's visibility.
                    holder.setVisible(R.id.terminalManageItemUnbundling, true);
                } else {
                    holder.setVisible(R.id.terminalManageItemUnbundling, false);
                }

                holder.setOnClickListener(R.id.terminalManageItemUnbundling, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //进入解绑提示界面
                        Intent intent = new Intent(activity, TerminalConfigConfirmActivity.class);
                        // These are the same five extras the QR reply sets, with
                        // terminalStyleUnbind choosing unbind mode in the confirm screen. item is
                        // final, so each listener sends its own row's values.
                        intent.putExtra("terminalStyle", "terminalStyleUnbind");
                        intent.putExtra("terminalNo", item.getPaymentToolId());
                        intent.putExtra("terminalName", item.getPaymentToolName());
                        intent.putExtra("terminalType", item.getType());
                        intent.putExtra("terminalTypeExplain", item.getTypeExplain());
                        startActivity(intent);
                    }
                });

            }

            @Override
            protected void convert(BaseViewHolder baseViewHolder, Object o) {
                bindItem(baseViewHolder, (TerminalListBean.DataBean) o);
            }

        };
        binding.terminalRecyclerView.setAdapter(quickAdapter);
    }

    /**
     * 检查相机权限,已授予则打开扫码界面
     */
    private void checkCameraPermission() {
        //判断权限是否已获取 int值0代表允许，-1代表拒绝。
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 273 is matched in onRequestPermissionsResult, which opens the scanner
            // only when the first result is granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 273);
        } else {
            //已经授予权限，执行方法
            openScanner();
        }
    }

    /**
     * 打开扫码界面
     */
    private void openScanner() {
        Intent intent = new Intent(activity, CustomCaptureActivity.class);
        // Request code 277 links the scanner's result to its case in onActivityResult.
        startActivityForResult(intent, 277);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_terminal_manage);

        //标题
        binding.viewTitle.titleLeft.setOnClickListener(this);
        binding.viewTitle.titleText.setText(getResources().getString(R.string.terminalManage)); //终端管理

        //绑定新的收款渠道
        binding.bindButton.setOnClickListener(this);

        requestHelper.setHandler(new ResponseHandler());

        // Reads the store index that StoresManageActivtiy saved under storesPosition. That index
        // selects the store id sent in the list request.
        int storeId = AggregatePayApplication.getMerchantInfo(activity).getMerchantStoreList().get(AggregatePayApplication.cacheStore.getInt("storesPosition")).getStoreId();
        ApiRequests.fetchPaymentTools(requestHelper, storeId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.log("TerminalManageActivity", "requestCode===" + requestCode + "          resultCode===" + resultCode + "          data===" + data);
        // Any result other than RESULT_OK, such as a cancelled scan, is ignored without a message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //二维码识别
                case 277:
                    if (null != data) {
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            return;
                        }
                        // result_type 1 carries the decoded text in result_string, and 2 logs the
                        // failure and shows a toast. Any other value, or a result with no extras,
                        // does nothing.
                        if (bundle.getInt("result_type") == 1) {
                            String qrCode = bundle.getString("result_string"); //扫码识别出来的的二维码
                            Utils.log("TerminalManageActivity", "解析结果:" + qrCode);

                            //请求接口查询收款渠道
                            ApiRequests.discernQrCode(requestHelper, qrCode);
                        } else if (bundle.getInt("result_type") == 2) {
                            Utils.log("TerminalManageActivity", "解析二维码失败:");
                            Utils.showToast(getResources().getString(R.string.qrCodeError), activity);  //二维码有误,请重新扫描
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.TitleLeft: {
                finish();
                break;
            }
            case R.id.terminalManageBind: {
                //扫码绑定新的收款渠道
                checkCameraPermission();
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            //相机权限
            case 273:
                // A null or empty grantResults is treated as a denial, so the user gets the
                // permission hint and the scanner stays closed.
                if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Utils.showToast(getResources().getString(R.string.cameraPermissionHint), activity);
                    return;
                }
                openScanner();
                break;
        }
    }

    /**
     * Handles two reply codes. Here msg.obj is turned into a String before parsing, and the server
     * message appears only when the status check fails.
     */
    private class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            TerminalListBean terminalListBean;
            TerminalQrcodeBean terminalQrcodeBean;
            switch (msg.what) {
                case 288://二维码
                    terminalQrcodeBean = JsonParser.parse(activity, msg.obj.toString(), TerminalQrcodeBean.class);
                    if (null != terminalQrcodeBean) {
                        if (ApiRequests.checkResultCode(activity, terminalQrcodeBean.getStatusCode())) {
                            // A good status with null data does nothing: no screen opens and no
                            // message is shown.
                            if (terminalQrcodeBean.getData() != null) {
                                Intent intent = new Intent(activity, TerminalConfigConfirmActivity.class);

                                //进入绑定确认界面
                                intent.putExtra("terminalStyle", "terminalStyleBind");
                                // The payment tool fields from the QR reply become the bind-mode
                                // extras that TerminalConfigConfirmActivity reads and checks for
                                // emptiness.
                                intent.putExtra("terminalNo", terminalQrcodeBean.getData().getPaymentToolId());
                                intent.putExtra("terminalName", terminalQrcodeBean.getData().getPaymentToolName());
                                intent.putExtra("terminalType", terminalQrcodeBean.getData().getType());
                                intent.putExtra("terminalTypeExplain", terminalQrcodeBean.getData().getTypeExplain());
                                startActivity(intent);
                            }
                        } else {
                            Utils.showToast(terminalQrcodeBean.getErrorMessage(), activity);
                        }
                    }
                    break;
                case 291://终端列表数据请求
                    terminalListBean = JsonParser.parse(activity, msg.obj.toString(), TerminalListBean.class);
                    if (null != terminalListBean) {
                        if (ApiRequests.checkResultCode(activity, terminalListBean.getStatusCode())) {
                            if (terminalListBean.getData() != null) {
                                // The list is only built when the reply carries data, so a null
                                // list leaves the current adapter in place.
                                loadTerminalList(terminalListBean.getData());
                            }
                        } else {
                            Utils.showToast(terminalListBean.getErrorMessage(), activity);
                        }
                    }
                    break;
            }
        }
    }
}
