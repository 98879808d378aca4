package com.melnenia.aggregatepay.api;

import com.melnenia.aggregatepay.AggregatePayApplication;

/**
 * Description：API接口URL管理类
 */
public class ApiUrls {

    /**
     * 登录url
     */
    public static String loginUrl = AggregatePayApplication.merchantsUrl + "login";

    /**
     * 发送密码短信url
     */
    public static String smsPasswordUrl = AggregatePayApplication.merchantsUrl + "sms/password";

    /**
     * 重置密码url
     */
    public static String passwordResetUrl = AggregatePayApplication.merchantsUrl + "password/reset";

    /**
     * 更新密码url
     */
    public static String passwordUpdateUrl = AggregatePayApplication.merchantsUrl + "password/update";

    /***
     * 获取banner
     * 方法：GET
     */
    public static String bannerViewUrl = AggregatePayApplication.merchantsUrl + "banner/view";

    /**
     * 交易总额
     * GET
     */
    public static String tradeTotalUrl = AggregatePayApplication.merchantsUrl + "store/trade/total";

    /**
     * 商户信息
     * GET
     */
    public static String merchantInfoUrl = AggregatePayApplication.merchantsUrl + "merchant/info";

    /**
     * 查询开户行
     * GET
     */
    public static String bankSearchUrl = AggregatePayApplication.merchantsUrl + "bank/search";

    /**
     * 查询支行信息
     * GET
     */
    public static String branchSearchUrl = AggregatePayApplication.merchantsUrl + "branch/search";

    /**
     * 更新商户结算信息
     * POST
     */
    public static String settleCardUpdateUrl = AggregatePayApplication.merchantsUrl + "merchant/sattleCard/update";

    /**
     * 二维码识别
     * GET
     */
    public static String qrCodeDiscernUrl = AggregatePayApplication.merchantsUrl + "merchant/qrcode/discern";

    /**
     * 绑定支付工具
     * POST
     */
    public static String bindingUrl = AggregatePayApplication.merchantsUrl + "merchant/binding";

    /**
     * 解绑支付工具
     * POST
     */
    public static String unbindUrl = AggregatePayApplication.merchantsUrl + "merchant/unbind";

    /**
     * 获取支付工具
     * GET
     */
    public static String paymentToolUrl = AggregatePayApplication.merchantsUrl + "merchant/payment/tool";

    /**
     * 被扫支付接口
     * POST
     */
    public static String microPayUrl = AggregatePayApplication.merchantsUrl + "agg/pay/micropay";

    /**
     * 订单查询
     * GET
     */
    public static String orderQueryUrl = AggregatePayApplication.merchantsUrl + "agg/order/query";

    /**
     * 订单列表
     * GET
     */
    public static String orderListUrl = AggregatePayApplication.merchantsUrl + "agg/order/list";

    /**
     * 退款
     * POST
     */
    public static String refundUrl = AggregatePayApplication.merchantsUrl + "agg/refund";

    /**
     * 结算列表
     * GET
     */
    public static String settleListUrl = AggregatePayApplication.merchantsUrl + "agg/settle/list";

    /**
     * 检查app版本是否需要更新
     * GET
     */
    public static String versionCheckUrl = AggregatePayApplication.merchantsUrl + "app/version/check";

    /**
     * 退出
     * POST
     */
    public static String logoutUrl = AggregatePayApplication.merchantsUrl + "logout";

}
