/*
 * Sets up the whole process and holds shared static state. onCreate creates cacheStore, builds
 * merchantsUrl from two string resources and sets up the ZXing and Bugly libraries. init stores
 * its context, error flag and callback in static fields and sends the merchant-info request.
 * MerchantInfoHandler then receives the reply, caches its data as JSON under "merchantInfo" and
 * runs the callback; getMerchantInfo reads that JSON back. cacheStore only exists after onCreate,
 * so every static reader depends on it having run.
 */
package com.melnenia.aggregatepay;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.util.PreferenceStore;
import com.melnenia.aggregatepay.Model.Http.MerchantsInfoBean;
import com.melnenia.aggregatepay.api.ApiRequests;
import com.melnenia.aggregatepay.callback.NoArgCallback;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.File;

/**
 * 聚合支付
 */
public class AggregatePayApplication extends Application {

    /**
     * Assigned in onCreate and read statically by the activities and by this class's handler.
     */
    public static PreferenceStore cacheStore;//偏好设置

    /**
     * showErrors, appContext and callback are set by init and read later by MerchantInfoHandler
     * when the reply arrives.
     */
    private static boolean showErrors;
    private static Context appContext;
    private static NoArgCallback callback;

    public static String appFolder = "/AggregatePay";//程序目录
    public static String merchantsUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.setLogEnabled(false);//不显示log
        cacheStore = new PreferenceStore(getApplicationContext(), "aggregatePay");
        //读取文件配置文件
        merchantsUrl = AggregatePayApplication.this.getResources().getString(R.string.httpUrl)
                + AggregatePayApplication.this.getResources().getString(R.string.merchantsUrl);//聚合服务器地址
        //初始化zxing项目
        ZXingLibrary.initDisplayOpinion(this);
        //bugly配置
        Beta.upgradeDialogLayoutId = R.layout.view_bugly_upgrade_dialog;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 初始化，并请求商户信息
     */
    public static void init(Context context, boolean showErrors, boolean enableLog, NoArgCallback callback) {
        appContext = context;
        AggregatePayApplication.showErrors = showErrors;
        AggregatePayApplication.callback = callback;
        HttpRequest requestHelper = ApiRequests.newRequest(context);
        requestHelper.setShowLog(enableLog);
        requestHelper.setHandler(new MerchantInfoHandler());
        // The call returns before the reply arrives; the result comes later through
        // MerchantInfoHandler.
        ApiRequests.fetchMerchantInfo(requestHelper);
    }

    /**
     * 读取缓存的商户信息
     */
    public static MerchantsInfoBean.DataBean getMerchantInfo(Context context) {
        // A missing or unparseable cache entry yields an empty DataBean instead of null, so
        // callers need no null check.
        MerchantsInfoBean.DataBean merchantInfo = JsonParser.parse(context, AggregatePayApplication.cacheStore.getString("merchantInfo"), MerchantsInfoBean.DataBean.class);
        return merchantInfo == null ? new MerchantsInfoBean.DataBean() : merchantInfo;
    }


    public static String getAppFolderPath() {
        // The folder under the external storage root is created on first use, parent folders
        // included.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + appFolder;
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }

    /**
     * init creates this handler with no Looper argument, so replies are handled on the thread that
     * called init.
     */
    private static class MerchantInfoHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only this message code is handled; any other what value is ignored.
                case 0x116:
                    MerchantsInfoBean response = JsonParser.parse(appContext, msg.obj, MerchantsInfoBean.class);
                    // A reply that fails to parse is dropped silently: nothing is cached and the
                    // callback does not run.
                    if (response == null) {
                        return;
                    }
                    if (ApiRequests.checkResultCode(appContext, response.getStatusCode())) {
                        // Only the data part is stored, serialized with the same JsonParser Gson,
                        // so getMerchantInfo can parse it back as a DataBean.
                        AggregatePayApplication.cacheStore.putString("merchantInfo", JsonParser.getGson().toJson(response.getData()));
                        if (callback != null) {
                            callback.invoke();
                        }
                    } else {
                        // A failed status shows the server's error message only when init was
                        // called with showErrors true.
                        if (showErrors) {
                            Utils.showToast(response.getErrorMessage(), appContext);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
