/*
 * Builds and sends each server request of the app by handing a URL, headers and an optional body
 * to HttpRequest.request together with an HttpType and a per-endpoint int. GET endpoints put their
 * parameters in the query string, while POST endpoints serialize a parameter map to JSON with Gson
 * and pass it through encryptBody, which RSA-encrypts it with publicKey and wraps the result as
 * {"data": ...}. Headers come from commonHeaders, which adds the cached "token" as Authorization
 * when asked. The token, "loginName" and "merchantId" are read from
 * AggregatePayApplication.cacheStore at call time. checkResultCode interprets the result code of a
 * response.
 */
package com.melnenia.aggregatepay.api;

import android.content.Context;
import android.net.Uri;
import android.util.ArrayMap;

import com.MelleMex.Http.HttpMode;
import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Http.HttpType;
import com.MelleMex.Utils.EncryptUtils;
import com.MelleMex.Utils.Utils;
import com.util.JsonParser;
import com.util.RsaUtils;
import com.melnenia.aggregatepay.AggregatePayActivity;
import com.melnenia.aggregatepay.AggregatePayApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：API 接口请求类
 */
public class ApiRequests {

    /**
     * 公钥
     */
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDh+FImTmTPeyx3cx9rhfM2YlZ4\n" +
            "0vZuZUkp7/Q3zvikriaWUsKBxDrONJAPklJma2nfXMlEmhg6G3ZDeNGAb6TZMOMj\n" +
            "IlxC/68xYDOrydh2UE7wHKyZg+UyHfUhQgOw+bhjb+Z2kzXJW08J6S7skcw24O9L\n" +
            "LBjFSBLh5Pmky2AuywIDAQAB";

    /**
     * 创建一个新的请求
     *
     * @param context /
     * @return 请求
     */
    public static HttpRequest newRequest(Context context) {
        // The returned request is set to JSON content type, no loading indicator and the OKHTTP
        // mode; it is then passed to one of the endpoint methods below.
        HttpRequest request = new HttpRequest(context, "application/json");
        request.setShowLoading(false);
        request.setHttpMode(HttpMode.OKHTTP);//使用okhttp框架
        return request;
    }

    /**
     * body加密，结果形如 {"data":"..."}
     *
     * @param body 请求体
     * @return 加密后的请求体
     */
    private synchronized static String encryptBody(String body) {
        // Only the length of the plaintext is logged, not its content; because the method is
        // static synchronized, calls from different threads encrypt one at a time.
        Utils.log("HttpRequest", "加密前body长度==" + body.length());
        Map<String, Object> param = new HashMap<>();
        // The key string is decoded again on every call, and the whole JSON body is encrypted as
        // one string.
        byte[] keyBytes = RsaUtils.decodeKey(publicKey);
        body = RsaUtils.encrypt(body, keyBytes);
        param.put("data", body);
        // The map holds the single key "data", so Gson yields {"data":"<ciphertext>"}.
        return JsonParser.getGson().toJson(param);
    }

    /**
     * 公用Headers
     *
     * @param auth /
     * @return 公用Headers
     */
    public static Map<String, String> commonHeaders(boolean auth) {
        Map<String, String> headers = new HashMap<>();
        // When auth is true the token is read from cacheStore on each call; login, sendSmsCode and
        // resetPassword pass false and send no Authorization header.
        if (auth) headers.put("Authorization", AggregatePayApplication.cacheStore.getString("token"));//请求头部带上之前认证得到的token
        headers.put("versionName", "1.3");//添加其他请求头部字段
        headers.put("source", "android");//添加其他请求头部字段
        return headers;
    }

    /**
     * 显示Banner
     *
     * @param request /
     */
    public static void fetchBanner(HttpRequest request) {
        request.request(HttpType.GET, ApiUrls.bannerViewUrl, commonHeaders(true), null, 276);
    }

    /**
     * 获取支付工具
     *
     * @param request /
     */
    public static void fetchPaymentTools(HttpRequest request, int storeId) {
        // storeId is an int, so it is appended without encoding.
        String url = ApiUrls.paymentToolUrl + "?storeId=" + storeId;
        request.request(HttpType.GET, url, commonHeaders(true), null, 291);
    }

    /**
     * 退款
     * @param request /
     */
    public static void refund(HttpRequest request, int money, String orderNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("money", money);
        params.put("orderNo", orderNo);
        request.request(HttpType.POST, ApiUrls.refundUrl, commonHeaders(true),
                encryptBody(JsonParser.getGson().toJson(params)), 297);
    }

    /**
     * 发送验证码
     *
     * @param request /
     */
    public static void sendSmsCode(HttpRequest request, String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // No Authorization header is sent; the phone number goes only inside the encrypted body.
        request.request(HttpType.POST, ApiUrls.smsPasswordUrl, commonHeaders(false),
                encryptBody(JsonParser.getGson().toJson(params)), 273);
    }

    /**
     * 解绑支付工具
     *
     * @param request /
     */
    public static void unbindPaymentTool(HttpRequest request, String paymentToolId, int storeId, int type) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("paymentToolId", paymentToolId);
        params.put("storeId", storeId);
        params.put("type", type);
        request.request(HttpType.POST, ApiUrls.unbindUrl, commonHeaders(true),
                encryptBody(JsonParser.getGson().toJson(params)), 290);
    }

    /**
     * 查询支行信息
     *
     * @param request /
     */
    public static void searchBranch(HttpRequest request, String bankName, String branchName) {
        // Uri.encode escapes the names, for example a space becomes %20, so characters such as &
        // or = in a name cannot split the query string.
        String url = ApiUrls.branchSearchUrl + "?bankName=" + Uri.encode(bankName) + "&branchName=" + Uri.encode(branchName);
        request.request(HttpType.GET, url, commonHeaders(true), null, 280);
    }

    /**
     * 绑定支付工具
     *
     * @param request /
     */
    public static void bindPaymentTool(HttpRequest request, String paymentToolId, String paymentToolName, int storeId, int type) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("paymentToolId", paymentToolId);
        params.put("paymentToolName", paymentToolName);
        params.put("storeId", storeId);
        params.put("type", type);
        request.request(HttpType.POST, ApiUrls.bindingUrl, commonHeaders(true),
                encryptBody(JsonParser.getGson().toJson(params)), 289);
    }

    /**
     * 重置密码
     *
     * @param request /
     */
    public static void resetPassword(HttpRequest request, String phone, String smsCode, String newPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        // The new password is encrypted by EncryptUtils first and then again, with the rest of the
        // body, by encryptBody.
        params.put("newPassword", EncryptUtils.encrypt(newPassword));
        request.request(HttpType.POST, ApiUrls.passwordResetUrl, commonHeaders(false),
                encryptBody(JsonParser.getGson().toJson(params)), 274);
    }

    /**
     * 登录
     *
     * @param request /
     */
    public static void login(HttpRequest request, String phone, String password, String appSource, String appSystemVersion
            , String deviceId, String deviceMold) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);//必填，电话
        params.put("pwd", EncryptUtils.encrypt(password));//必填，密码
        //以下为非必填参数
        params.put("appSource", Utils.isEmpty(appSource) ? "" : appSource);
        params.put("appSystemVersion", Utils.isEmpty(appSystemVersion) ? "" : appSystemVersion);
        params.put("deviceId", Utils.isEmpty(deviceId) ? "" : deviceId);//设备唯一标识
        params.put("deviceMold", Utils.isEmpty(deviceMold) ? "" : deviceMold);//设备型号
        request.request(HttpType.POST, ApiUrls.loginUrl, commonHeaders(false),
                encryptBody(JsonParser.getGson().toJson(params)), 272);
    }

    /**
     * 检测响应的统一返回码
     *
     * @param resultCode /
     * @return true为成功，false为失败
     */
    public static boolean checkResultCode(Context context, String resultCode) {
        // "000000" returns true; "500002" calls AggregatePayActivity.logout and returns false; any
        // other code, and an empty one, returns false with no other effect.
        if (!Utils.isEmpty(resultCode)) {
            switch (resultCode) {
                case "000000":
                    return true;
                case "500002":
                    AggregatePayActivity.logout(context);
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * 交易总额
     *
     * @param request /
     */
    public static void fetchTradeTotal(HttpRequest request) {
        // The phone number is the cached "loginName", appended without encoding.
        String url = ApiUrls.tradeTotalUrl + "?phone=" + AggregatePayApplication.cacheStore.getString("loginName");
        request.request(HttpType.GET, url, commonHeaders(true), null, 277);
    }

    /**
     * 获取订单列表
     *
     * @param request /
     */
    public static void fetchOrderList(HttpRequest request, int pageNum) {
        // pageSize is fixed at 10 and only pageNum comes from the caller, so
        // fetchOrderList(request, 2) asks for page 2 with pageSize=10.
        String url = ApiUrls.orderListUrl + "?phone=" + AggregatePayApplication.cacheStore.getString("loginName") + "&pageNum=" + pageNum + "&pageSize=10";
        request.request(HttpType.GET, url, commonHeaders(true), null, 296);
    }

    /**
     * 查询银行信息
     *
     * @param request /
     */
    public static void searchBank(HttpRequest request, String cardNo) {
        // cardNo is appended without encoding, unlike the names in searchBranch.
        String url = ApiUrls.bankSearchUrl + "?cardNo=" + cardNo;
        request.request(HttpType.GET, url, commonHeaders(true), null, 279);
    }

    /**
     * 被扫支付接口
     *
     * @param request /
     */
    public static void microPay(HttpRequest request, String authCode, int money, int storeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);
        params.put("money", money);
        params.put("storeId", storeId);
        request.request(HttpType.POST, ApiUrls.microPayUrl, commonHeaders(true),
                encryptBody(JsonParser.getGson().toJson(params)), 294);
    }

    /**
     * 更新密码
     *
     * @param request /
     */
    public static void updatePassword(HttpRequest request, String phone, String oldPassword, String newPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Both old and new passwords go through EncryptUtils before the whole body is encrypted;
        // unlike resetPassword, this call sends the auth header.
        params.put("oldPassword", EncryptUtils.encrypt(oldPassword));
        params.put("newPassword", EncryptUtils.encrypt(newPassword));
        request.request(HttpType.POST, ApiUrls.passwordUpdateUrl, commonHeaders(true),
                encryptBody(JsonParser.getGson().toJson(params)), 275);
    }

    /**
     * 更新结算信息
     *
     * @param request /
     */
    public static void updateSettleCard(HttpRequest request, String idCard, String bankCardNo, String bankName, String branchCode
            , String branchName, String bankPositiveImg) {
        Map<String, Object> params = new HashMap<>();
        // merchantId is not a parameter; it is read from cacheStore, so it must be cached before
        // this call.
        params.put("merchantId", AggregatePayApplication.cacheStore.getString("merchantId"));
        params.put("idCard", idCard);
        params.put("bankCardNo", bankCardNo);
        params.put("bankName", bankName);
        params.put("branchCode", branchCode);
        params.put("branchName", branchName);
        params.put("bankPositiveImg", bankPositiveImg);
        request.request(HttpType.POST, ApiUrls.settleCardUpdateUrl, commonHeaders(true),
                encryptBody(JsonParser.getGson().toJson(params)), 281);
    }

    /**
     * 获取商户信息
     *
     * @param request /
     */
    public static void fetchMerchantInfo(HttpRequest request) {
        // merchantId is read from cacheStore at call time and appended without encoding.
        String url = ApiUrls.merchantInfoUrl + "?merchantId=" + AggregatePayApplication.cacheStore.getString("merchantId");
        request.request(HttpType.GET, url, commonHeaders(true), null, 278);
    }

    /**
     * 获取结算列表
     *
     * @param request /
     */
    public static void fetchSettleList(HttpRequest request, int pageNum) {
        String url = ApiUrls.settleListUrl + "?phone=" + AggregatePayApplication.cacheStore.getString("loginName") + "&pageNum=" + pageNum + "&pageSize=10";
        request.request(HttpType.GET, url, commonHeaders(true), null, 304);
    }

    /**
     * 二维码识别
     *
     * @param request /
     */
    public static void discernQrCode(HttpRequest request, String qrCodeContent) {
        // Scanned content is encoded because & or = in it would otherwise split the query string.
        String url = ApiUrls.qrCodeDiscernUrl + "?QRCodeContent=" + Uri.encode(qrCodeContent);
        request.request(HttpType.GET, url, commonHeaders(true), null, 288);
    }

    /**
     * 退出登录
     *
     * @param request /
     */
    public static void logout(HttpRequest request) {
        // The only POST here with no body; it sends just the auth headers.
        request.request(HttpType.POST, ApiUrls.logoutUrl, commonHeaders(true),
                null, 306);
    }

    /**
     * 查询订单
     *
     * @param request /
     */
    public static void queryOrder(HttpRequest request, String orderNo) {
        // orderNo is appended without encoding.
        String url = ApiUrls.orderQueryUrl + "?orderNo=" + orderNo;
        request.request(HttpType.GET, url, commonHeaders(true), null, 295);
    }

    /**
     * 版本检测
     *
     * @param request /
     */
    public static void checkAppVersion(HttpRequest request, String appPackage) {
        // appPackage is appended without encoding, and this call sends the auth header too.
        String url = ApiUrls.versionCheckUrl + "?appPackage=" + appPackage;
        request.request(HttpType.GET, url, commonHeaders(true), null, 305);
    }
}
