/*
 * Shows one payment channel's name, number and type, received as intent extras, and lets the user
 * confirm binding it to the current store or unbinding it. The terminalStyle extra decides the
 * title, the button text, the dialog and the request that is sent. The confirm button only opens a
 * dialog; the request goes out from the dialog's own confirm button. ResponseHandler handles the
 * bind and unbind replies. On a good status code it starts a new TerminalManageActivity, closes
 * this screen, and shows the server message.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.Utils.ActivityExitHelper;
import com.MelleMex.Utils.Utils;
import com.MelleMex.dialog.AlertDialogBuilder;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Model.Http.HttpDataBooleanBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.databinding.TerminalConfigConfirmBinding;
import com.util.JsonParser;

/**
 * 终端配置确认信息页面
 */
public class TerminalConfigConfirmActivity extends AggregatePayActivity implements View.OnClickListener {

    private TerminalConfigConfirmBinding binding;
    private String terminalStyle;   //是绑定界面还是解绑界面
    private String terminalNo;      //收款渠道no，接口id
    private String terminalName;    //收款渠道名字，接口name
    private String terminalTypeExplain;    //收款渠道类型说明
    /**
     * Defaults to 0 when the extra is missing. The emptiness check in initLayout covers only the
     * four string extras.
     */
    private int terminalType;   //收款渠道类型
    /**
     * Looked up once in initLayout from the merchant's store list at the cached storesPosition
     * index. Both the bind and the unbind request send it.
     */
    private int storeId;

    @Override
    protected void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_terminal_config_confirm);

        //获取上一个界面传递过来的数据
        if (null == getIntent()) {
            finishWithMissingData();
        }
        // These five keys match the extras that TerminalManageActivity sets, both from an unbind
        // row and from a QR reply.
        terminalStyle = getIntent().getStringExtra("terminalStyle");    //绑定还是解绑界面
        terminalNo = getIntent().getStringExtra("terminalNo");          //接口id
        terminalName = getIntent().getStringExtra("terminalName");      //名字
        terminalType = getIntent().getIntExtra("terminalType", 0);      //类型
        terminalTypeExplain = getIntent().getStringExtra("terminalTypeExplain");    //类型解释

        //绑定界面不能没有名字和编号和类型
        if (Utils.isEmpty(terminalStyle) ||
                Utils.isEmpty(terminalNo) ||
                Utils.isEmpty(terminalName) ||
                Utils.isEmpty(terminalTypeExplain)) {
            finishWithMissingData();
        }

        binding.viewTitle.titleLeft.setOnClickListener(this);

        //设备信息
        binding.thirdItem.itemLabel.setText(getResources().getString(R.string.terminalConfigConfirmType));    //类型
        binding.thirdItem.itemValue.setText(terminalTypeExplain);   //类型的值
        binding.firstItem.itemLabel.setText(getResources().getString(R.string.terminalConfigConfirmName));  //名称
        binding.firstItem.itemValue.setText(terminalName);  //名称的值
        binding.secondItem.itemLabel.setText(getResources().getString(R.string.terminalConfigConfirmNo));  //设备编号
        binding.secondItem.itemValue.setText(terminalNo);  //编号的值
        binding.secondItem.itemLine.setVisibility(View.GONE);

        //根据进入的界面选择解绑还是绑定
        if ("terminalStyleBind".equals(terminalStyle)) {
            binding.viewTitle.titleText.setText(getResources().getString(R.string.terminalConfigConfirmBind));   //绑定
            binding.confirmButton.setText(getResources().getString(R.string.terminalConfigConfirmBindBtn));//确认绑定

        } else if ("terminalStyleUnbind".equals(terminalStyle)) {
            binding.viewTitle.titleText.setText(getResources().getString(R.string.terminalConfigConfirmUnbind)); //解绑
            binding.confirmButton.setText(getResources().getString(R.string.terminalConfigConfirmUnbindBtn));//确认解绑

        } else {
            finishWithMissingData();
        }

        //确认按钮
        binding.confirmButton.setOnClickListener(this);

        //storeId
        storeId = AggregatePayApplication.getMerchantInfo(activity).getMerchantStoreList().get(AggregatePayApplication.cacheStore.getInt("storesPosition")).getStoreId();

        // The bind and unbind replies arrive here through requestHelper.
        requestHelper.setHandler(new ResponseHandler());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.TitleLeft: {
                //返回按钮
                TerminalConfigConfirmActivity.this.finish();
                break;
            }
            // One button id serves both modes, and terminalStyle decides which dialog and which
            // request follow. If terminalStyle matches neither string, the tap does nothing.
            case R.id.terminalConfigConfirmConfirm: {
                //根据进入的界面确定解绑还是绑定
                if ("terminalStyleBind".equals(terminalStyle)) {
                    //是否确认绑定弹框
                    new AlertDialogBuilder(activity).setCancelable(true, true)
                            .setTitle(getResources().getString(R.string.terminalConfigConfirmBindDialog), R.color.Black)
                            .setMessage(getResources().getString(R.string.terminalConfigConfirmBindHint), R.color.Black)
                            .setConfirmButton(getResources().getString(R.string.terminalConfigConfirmBindBtn), R.color.terminalConfigBlue, new View.OnClickListener() {   //确认绑定
                                @Override
                                public void onClick(View view) {
                                    // Unlike the unbind request, the bind request also sends
                                    // terminalName.
                                    ApiRequests.bindPaymentTool(requestHelper, terminalNo, terminalName, storeId, terminalType);
                                }
                            })
                            .setCancelButton(getResources().getString(R.string.cacel), R.color.terminalConfigBlue, new View.OnClickListener() {   //取消
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .show();
                } else if ("terminalStyleUnbind".equals(terminalStyle)) {

                    //是否确认解绑弹框
                    new AlertDialogBuilder(activity).setCancelable(true, true)
                            .setTitle(getResources().getString(R.string.terminalConfigConfirmUnbindDialog), R.color.Black)
                            .setMessage(getResources().getString(R.string.terminalConfigConfirmUnbindHint), R.color.Black)
                            .setConfirmButton(getResources().getString(R.string.terminalConfigConfirmUnbindBtn), R.color.terminalConfigBlue, new View.OnClickListener() {   //确认解绑
                                @Override
                                public void onClick(View view) {
                                    // Sends only the number, the store id and the type.
                                    ApiRequests.unbindPaymentTool(requestHelper, terminalNo, storeId, terminalType);
                                }
                            })
                            .setCancelButton(getResources().getString(R.string.cacel), R.color.terminalConfigBlue, new View.OnClickListener() {   //取消
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .show();
                }

                break;
            }
        }
    }

    /**
     * Both reply codes go down one path because both replies are parsed as the same boolean bean.
     */
    private class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            HttpDataBooleanBean httpDataBooleanBean;
            switch (msg.what) {
                //绑定/解绑收款渠道
                case 289:
                case 290:

                    httpDataBooleanBean = JsonParser.parse(activity, msg.obj, HttpDataBooleanBean.class);
                    if (null != httpDataBooleanBean) {
                        if (ApiRequests.checkResultCode(activity, httpDataBooleanBean.getStatusCode())) {
                            // ActivityExitHelper.finishActivity is given TerminalManageActivity
                            // before a new instance is started. That new instance requests the
                            // payment tool list again in its initLayout.
                            ActivityExitHelper.finishActivity(TerminalManageActivity.class);

                            //请求成功跳转到终端配置界面
                            Intent intent = new Intent(activity, TerminalManageActivity.class);
                            startActivity(intent);
                            // finish does not stop the toast below, which still shows the server
                            // message.
                            finish();
                        }
                        //提醒
                        Utils.showToast(httpDataBooleanBean.getErrorMessage(), activity);
                    }
                    break;
            }
        }
    }
}
