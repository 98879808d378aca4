/*
 * Collects a replacement settlement card for the merchant: an ID card number, a card number, the
 * bank the server recognizes from that number, a branch picked on a second screen, and a camera
 * photo. Six boolean flags track these conditions, and each change restyles the confirm button
 * from all six joined with AND. Moving focus off the card number sends a bank lookup, answered as
 * message 279. The branch screen is opened with request 276, and the camera uses permission
 * request 273 and capture request 275. Confirm sends updateSettleCard after a 500 ms delay, and a
 * successful 281 reply closes this screen and two merchant info screens.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.Utils;
import com.MelleMex.Utils.ActivityExitHelper;
import com.MelleMex.image.ImageHelper;
import com.util.JsonParser;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.Enum.TextChangedType;
import com.melnenia.aggregatepay.Model.Http.CardBinBean;
import com.melnenia.aggregatepay.Model.Http.HttpDataBooleanBean;
import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.callback.ValueCallback2;
import com.melnenia.aggregatepay.util.InputValidator;
import com.melnenia.aggregatepay.util.PayUtils;
import com.melnenia.aggregatepay.databinding.MerchantsInfoDebitModifyBinding;

/**
 * 商户修改绑定界面
 */
public class MerchantsInfoModifyActivity extends AggregatePayActivity implements View.OnClickListener, ValueCallback2 {

    /**
     * Created in initLayout; opens the camera for capture 275 and compresses the saved file
     * afterwards.
     */
    private ImageHelper imageHelper;
    /**
     * Replaced by every parsed 279 reply; its card name is read by branch search and confirm,
     * which only proceed once bankRecognized is true.
     */
    private CardBinBean cardBinInfo;               //卡号识别出的银行信息
    /**
     * Set in takePhoto just before the camera opens and read back when result 275 arrives, so it
     * must survive until then.
     */
    private String photoPath;                      //拍摄照片路径
    /**
     * Filled from the branch screen's result and reset to "" whenever the card number text
     * changes.
     */
    private String branchCode;                     //开户支行号
    private String branchName;                     //开户支行名
    private MerchantsInfoDebitModifyBinding modifyBinding;
    /**
     * Compressed image from compressImage, sent as the last argument of updateSettleCard; whether
     * it is empty decides photoSelected.
     */
    private String photoData;

    @Override
    protected void initLayout() {
        super.initLayout();
        modifyBinding = DataBindingUtil.setContentView(activity, R.layout.activity_merchants_info_debit_modify);
        // Replies to every request sent through requestHelper arrive in this handler, so it must
        // be set before the focus listener can fire a lookup.
        requestHelper.setHandler(new ModifyActivityHandler());
        // Automatic loading is off; confirm shows the indicator itself, and the handler hides it
        // on a failed request or on reply 281.
        requestHelper.setShowLoading(false);
        imageHelper = new ImageHelper(activity);

        modifyBinding.viewTitle.titleLeft.setOnClickListener(this);
        modifyBinding.viewTitle.titleText.setText(getResources().getString(R.string.merchantsInfoDebitModify));
        // The concatenation always yields a String, so a null settle user name shows as the text
        // "null".
        modifyBinding.nameLabel.setText(AggregatePayApplication.getMerchantInfo(activity).getMerchantExtendInfo().getSettleBankUserName() + "");
        modifyBinding.branchSearchButton.setOnClickListener(this);
        modifyBinding.photoLayout.setOnClickListener(this);
        modifyBinding.debitModifyConfirm.setOnClickListener(this);
        // Each validator reports a view id and a pass or fail through onResult, which stores the
        // value in the matching flag.
        InputValidator.bindValidator(modifyBinding.idCardEdit, TextChangedType.IDCARD, this);
        InputValidator.bindValidator(modifyBinding.debitModifyCardNum, TextChangedType.VALUES, this);
        InputValidator.bindValidator(modifyBinding.debitModifyBranch, TextChangedType.VALUES, this);

        /***********添加 修改监听器*****************/
        modifyBinding.debitModifyCardNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!Utils.isEmpty(modifyBinding.debitModifyCardNum.getText().toString().trim())) {
                        ApiRequests.searchBank(requestHelper, modifyBinding.debitModifyCardNum.getText().toString().trim());
                    }
                }
            }
        });
        modifyBinding.debitModifyCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit invalidates the recognized bank and the chosen branch, since both came
                // from the previous number; the user must lose focus again and search the branch
                // again.
                modifyBinding.cardBankText.setText("");
                bankRecognized = false;
                // Only the second restyle counts, because it runs after branchSelected is cleared
                // as well.
                setButtonStyle(modifyBinding.debitModifyConfirm, idCardFilled && cardNumFilled && bankRecognized && branchFilled && branchSelected && photoSelected);

                branchCode = "";
                branchName = "";
                modifyBinding.debitModifyBranch.setText("");
                branchSelected = false;
                setButtonStyle(modifyBinding.debitModifyConfirm, idCardFilled && cardNumFilled && bankRecognized && branchFilled && branchSelected && photoSelected);
            }
        });
    }

    /**
     * Request code 273 is matched in onRequestPermissionsResult, which calls takePhoto once
     * permission is granted.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 273);
        } else {
            takePhoto();
        }
    }

    private void takePhoto() {
        try {
            // Each shot gets a new file named by the current millisecond in the app folder, so an
            // earlier photo is never overwritten.
            photoPath = AggregatePayApplication.getAppFolderPath() + "/" + System.currentTimeMillis() + ".png";
            // Code 275 brings the result back to onActivityResult, which reads photoPath.
            imageHelper.openCamera(photoPath, 275);
        } catch (Exception e) {
            Utils.showToast(getResources().getString(R.string.cameraError), activity);
            Utils.log("MerchantsInfoModifyActivity", e.toString());
        }
    }

    /**
     * All six flags start false, so the confirm button stays in its off style until every
     * condition has been reported true.
     */
    private boolean idCardFilled;                  //身份证是否填写
    private boolean cardNumFilled;                 //银行卡号是否填写
    private boolean bankRecognized;                //是否识别了银行
    private boolean branchFilled;                  //开户支行是否填写
    private boolean branchSelected;                //开户支行是否选择了支行
    private boolean photoSelected;                 //是否拍摄了图片
    /**
     * Only the three validated view ids change a flag; any other id is ignored.
     */
    @Override
    public void onResult(int id, Boolean isOK) {
        switch (id) {
            case R.id.debitModifyIDCard:
                idCardFilled = isOK;
                setButtonStyle(modifyBinding.debitModifyConfirm, idCardFilled && cardNumFilled && bankRecognized && branchFilled && branchSelected && photoSelected);
                break;
            case R.id.debitModifyCardNum:
                cardNumFilled = isOK;
                setButtonStyle(modifyBinding.debitModifyConfirm, idCardFilled && cardNumFilled && bankRecognized && branchFilled && branchSelected && photoSelected);
                break;
            case R.id.debitModifyBranch:
                branchFilled = isOK;
                setButtonStyle(modifyBinding.debitModifyConfirm, idCardFilled && cardNumFilled && bankRecognized && branchFilled && branchSelected && photoSelected);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.log("MerchantsInfoModifyActivity", "requestCode===" + requestCode + "=====resultCode=====" + resultCode + "==data=" + data);
        // A cancelled or failed result does nothing, so a branch or photo chosen earlier stays in
        // effect.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 276:
                    // Request 276 counts only when both code and name are non-empty; otherwise
                    // branchSelected keeps its previous value.
                    branchCode = data.getStringExtra("branchCode");
                    branchName = data.getStringExtra("branchName");
                    Utils.log("MerchantsInfoModifyActivity", "branchCode=" + branchCode + "==branchName=" + branchName);
                    if (!Utils.isEmpty(branchCode) && !Utils.isEmpty(branchName)) {
                        modifyBinding.debitModifyBranch.setText(branchName);
                        branchSelected = true;
                        setButtonStyle(modifyBinding.debitModifyConfirm, idCardFilled && cardNumFilled && bankRecognized && branchFilled && branchSelected && photoSelected);
                    }
                    break;
                case 275:
                    try {
                        photoData = imageHelper.compressImage(photoPath, 400);

                        // The preview decodes the full file at photoPath, while the compressed
                        // photoData is what gets uploaded.
                        modifyBinding.photoLayout.setBackground(new BitmapDrawable(BitmapFactory.decodeFile(photoPath)));
                        // An empty result drops a photo taken before, so no update goes out without one.
                        photoSelected = !Utils.isEmpty(photoData);
                        setButtonStyle(modifyBinding.debitModifyConfirm, idCardFilled && cardNumFilled && bankRecognized && branchFilled && branchSelected && photoSelected);
                    } catch (Exception e) {
                        // If compression or decoding throws, photoSelected keeps its previous
                        // value and the button is not restyled.
                        Utils.log("MerchantsInfoModifyActivity", e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.debitModifyBranchSearch:
                // Branch search needs a card number, a recognized bank and a typed branch keyword;
                // the first one missing shows its hint and nothing is opened.
                if (!cardNumFilled) {
                    Utils.showToast(getResources().getString(R.string.merchantsInfoDebitModifyCardnumHint), activity);
                } else if (!bankRecognized) {
                    Utils.showToast(getResources().getString(R.string.merchantsInfoDebitModifyCardBankHint), activity);
                } else if (!branchFilled) {
                    Utils.showToast(getResources().getString(R.string.merchantsInfoDebitModifyBranchHint), activity);
                } else {
                    Intent intent = new Intent(activity, MerchantsInfoModifyBranchActivity.class);
                    // The bank name comes from the last successful lookup, and the branch field's
                    // text is used as the search keyword.
                    intent.putExtra("queryBankName", cardBinInfo.getData().getCardName());
                    intent.putExtra("queryBankBranch", modifyBinding.debitModifyBranch.getText().toString());
                    startActivityForResult(intent, 276);
                }
                break;
            case R.id.debitModifyPhotoRelativeLayout:
                checkCameraPermission();
                break;
            case R.id.debitModifyConfirm:
                // The flags are checked in a fixed order, and only the hint for the first false
                // one is shown.
                if (!idCardFilled) {
                    Utils.showToast(getResources().getString(R.string.merchantsInfoDebitModifyIDCardHint2), activity);
                } else if (!cardNumFilled) {
                    Utils.showToast(getResources().getString(R.string.merchantsInfoDebitModifyCardnumHint), activity);
                } else if (!bankRecognized) {
                    Utils.showToast(getResources().getString(R.string.merchantsInfoDebitModifyCardBankHint), activity);
                } else if (!branchFilled) {
                    Utils.showToast(getResources().getString(R.string.merchantsInfoDebitModifyBranchHint), activity);
                } else if (!branchSelected) {
                    Utils.showToast(getResources().getString(R.string.merchantsInfoDebitModifyBranchSearchHint), activity);
                } else if (!photoSelected) {
                    Utils.showToast(getResources().getString(R.string.merchantsInfoDebitModifyImgToHint), activity);
                } else {
                    // When checkClickBusy returns true the tap is dropped, so no second update is
                    // sent.
                    if(!PayUtils.checkClickBusy(activity)) {
                        Utils.showLoading(activity);
                        // The fields are read when the delayed task runs, 500 ms after loading is
                        // shown, so edits made in that window are the ones sent.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ApiRequests.updateSettleCard(requestHelper, modifyBinding.idCardEdit.getText().toString(), modifyBinding.debitModifyCardNum.getText().toString(), cardBinInfo.getData().getCardName(), branchCode, branchName, photoData);
                            }
                        }, 500L);

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 273: {
                // A null or empty grant array counts as a denial, like an explicit refusal.
                if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Utils.showToast(getResources().getString(R.string.cameraPermissionHint), activity);
                } else {
                    takePhoto();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Runs on the thread that created it; case 279 sets the bank and case 281 finishes the update.
     */
    private class ModifyActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A failed request hides the loading indicator without touching any form state.
                case HttpRequest.REQUEST_FAILED:
                    Utils.dismissLoading();
                    break;
                case 279:
                    // cardBinInfo is replaced even when the status check fails, but bankRecognized
                    // becomes true only on success; an unparsable reply changes no flag.
                    cardBinInfo = JsonParser.parse(activity, msg.obj, CardBinBean.class);
                    if (cardBinInfo != null) {
                        if (ApiRequests.checkResultCode(activity, cardBinInfo.getStatusCode())) {
                            modifyBinding.cardBankText.setText(cardBinInfo.getData().getCardName() + "");
                            bankRecognized = true;
                            setButtonStyle(modifyBinding.debitModifyConfirm, idCardFilled && cardNumFilled && bankRecognized && branchFilled && branchSelected && photoSelected);
                        } else {
                            Utils.showToast(cardBinInfo.getErrorMessage(), activity);
                        }
                    }
                    break;
                case 281:
                    // Loading is hidden before parsing, so it goes away even if the reply cannot
                    // be parsed.
                    Utils.dismissLoading();
                    HttpDataBooleanBean modify = JsonParser.parse(activity, msg.obj, HttpDataBooleanBean.class);
                    if (modify != null) {
                        if (ApiRequests.checkResultCode(activity, modify.getStatusCode())) {
                            if (modify.isData()) {
                                Utils.showToast(getResources().getString(R.string.merchantsInfoDebitModifySuccess), activity);
                                // On success the merchant info and debit card screens are closed
                                // as well, so returning to them cannot show the old card.
                                ActivityExitHelper.finishActivity(MerchantsInfoActivity.class);
                                ActivityExitHelper.finishActivity(MerchantsInfoDebitActivity.class);
                                finish();
                            } else {
                                Utils.showToast(modify.getErrorMessage(), activity);
                            }
                        } else {
                            Utils.showToast(modify.getErrorMessage(), activity);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
