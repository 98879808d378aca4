/*
 * Turns the tag on a bound layout's root view into a layout id, and a layout id into its binding
 * object. getLayoutId maps a tag such as "layout/activity_login_0" to R.layout.activity_login.
 * getDataBinder then switches on that id and calls the matching binding class's static bind with
 * the view and component. Unknown tags give 0 and unknown ids give null, so neither lookup throws.
 * Both switches must list the same layouts, because a layout present in only one of them never
 * gets a binding.
 */
package android.databinding;

import android.view.View;

import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.databinding.*;

/**
 * Maps each bound layout of the app to its binding class; DataBindingUtil looks bindings up here.
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 21;

    /**
     * Holds no state, so one instance can serve every lookup.
     */
    public DataBinderMapper() {
    }

    /**
     * Creates the binding for a layout with a single root view. Each case passes the root view and
     * the component to that layout's binding class. layoutId must be one of the listed R.layout
     * ids, normally the value getLayoutId returned for the root's tag. Any other id, including 0,
     * falls through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_collection_money:
                return ActivityCollectionMoneyBinding.bind(view, bindingComponent);
            case R.layout.activity_custom_capture:
                return ActivityCustomCaptureBinding.bind(view, bindingComponent);
            case R.layout.activity_forget_password_sms_code:
                return ActivityForgetPasswordSmsCodeBinding.bind(view, bindingComponent);
            case R.layout.activity_forget_password_update:
                return ActivityForgetPasswordUpdateBinding.bind(view, bindingComponent);
            // Example: a root tagged "layout/activity_login_0" gets R.layout.activity_login from
            // getLayoutId, lands on this case and comes back as an ActivityLoginBinding.
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            // Several binding class names differ from their layout file names, so a class cannot
            // be derived from the file name. Here activity_merchant_info_sign_info binds with
            // MerchantInfoSignInfoBinding, and activity_set_up_modify_pass binds with
            // SetUpModifyPasswordBinding.
            case R.layout.activity_merchant_info_sign_info:
                return MerchantInfoSignInfoBinding.bind(view, bindingComponent);
            case R.layout.activity_merchants_info:
                return MerchantsInfoBinding.bind(view, bindingComponent);
            case R.layout.activity_merchants_info_basic:
                return MerchantsInfoBasicBinding.bind(view, bindingComponent);
            case R.layout.activity_merchants_info_debit:
                return MerchantsInfoDebitBinding.bind(view, bindingComponent);
            case R.layout.activity_merchants_info_debit_modify:
                return MerchantsInfoDebitModifyBinding.bind(view, bindingComponent);
            case R.layout.activity_merchants_info_debit_modify_branch:
                return MerchantsInfoDebitModifyBranchBinding.bind(view, bindingComponent);
            case R.layout.activity_set_up:
                return SetUpBinding.bind(view, bindingComponent);
            case R.layout.activity_set_up_about_us:
                return SetUpAboutUsBinding.bind(view, bindingComponent);
            case R.layout.activity_set_up_modify_pass:
                return SetUpModifyPasswordBinding.bind(view, bindingComponent);
            case R.layout.activity_stores_manage:
                return StoresManageBinding.bind(view, bindingComponent);
            case R.layout.activity_terminal_config_confirm:
                return TerminalConfigConfirmBinding.bind(view, bindingComponent);
            case R.layout.activity_terminal_manage:
                return TerminalManageBinding.bind(view, bindingComponent);
            case R.layout.activity_trade_order:
                return TradeOrderBinding.bind(view, bindingComponent);
            case R.layout.activity_trade_order_detail:
                return TradeOrderDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_trade_order_refund:
                return TradeOrderRefundBinding.bind(view, bindingComponent);
            case R.layout.activity_trade_result:
                return TradeResultBinding.bind(view, bindingComponent);
            case R.layout.activity_trade_settlement:
                return TradeSettlementBinding.bind(view, bindingComponent);
            case R.layout.activity_trade_settlement_detail:
                return TradeSettlementDetailBinding.bind(view, bindingComponent);
            // Fragment layouts and the shared item and title layouts go through the same switch as
            // activity layouts.
            case R.layout.fragment_home:
                return HomeFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_mine:
                return MineFragmentBinding.bind(view, bindingComponent);
            case R.layout.layout_item_same:
                return LayoutItemSameBinding.bind(view, bindingComponent);
            case R.layout.view_title:
                return ViewTitleBinding.bind(view, bindingComponent);
        }
        // Reached for any id not listed above, such as the 0 that getLayoutId returns for an
        // unknown tag, so callers get null rather than an exception.
        return null;
    }

    // No bound layout has a merge root.
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Always returns null, whatever views or layoutId are passed, so inflating several root
        // views never yields a binding.
        return null;
    }

    /**
     * Maps the tag on a bound layout's root view to its layout id. Only exact matches count: a tag
     * like "layout/activity_login_1", or one with different letter case, returns 0.
     */
    int getLayoutId(String tag) {
        // A root view without a tag gives 0 here, because a switch on a null String would throw
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // A String switch compares with equals, so matching is exact and case-sensitive.
        switch (tag) {
            case "layout/activity_collection_money_0":
                return R.layout.activity_collection_money;
            case "layout/activity_custom_capture_0":
                return R.layout.activity_custom_capture;
            case "layout/activity_forget_password_sms_code_0":
                return R.layout.activity_forget_password_sms_code;
            case "layout/activity_forget_password_update_0":
                return R.layout.activity_forget_password_update;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_merchant_info_sign_info_0":
                return R.layout.activity_merchant_info_sign_info;
            case "layout/activity_merchants_info_0":
                return R.layout.activity_merchants_info;
            case "layout/activity_merchants_info_basic_0":
                return R.layout.activity_merchants_info_basic;
            case "layout/activity_merchants_info_debit_0":
                return R.layout.activity_merchants_info_debit;
            case "layout/activity_merchants_info_debit_modify_0":
                return R.layout.activity_merchants_info_debit_modify;
            case "layout/activity_merchants_info_debit_modify_branch_0":
                return R.layout.activity_merchants_info_debit_modify_branch;
            case "layout/activity_set_up_0":
                return R.layout.activity_set_up;
            case "layout/activity_set_up_about_us_0":
                return R.layout.activity_set_up_about_us;
            case "layout/activity_set_up_modify_pass_0":
                return R.layout.activity_set_up_modify_pass;
            case "layout/activity_stores_manage_0":
                return R.layout.activity_stores_manage;
            case "layout/activity_terminal_config_confirm_0":
                return R.layout.activity_terminal_config_confirm;
            case "layout/activity_terminal_manage_0":
                return R.layout.activity_terminal_manage;
            case "layout/activity_trade_order_0":
                return R.layout.activity_trade_order;
            case "layout/activity_trade_order_detail_0":
                return R.layout.activity_trade_order_detail;
            case "layout/activity_trade_order_refund_0":
                return R.layout.activity_trade_order_refund;
            case "layout/activity_trade_result_0":
                return R.layout.activity_trade_result;
            case "layout/activity_trade_settlement_0":
                return R.layout.activity_trade_settlement;
            case "layout/activity_trade_settlement_detail_0":
                return R.layout.activity_trade_settlement_detail;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            case "layout/layout_item_same_0":
                return R.layout.layout_item_same;
            case "layout/view_title_0":
                return R.layout.view_title;
        }
        // 0 is never a valid resource id, so it works as the not-found value, which getDataBinder
        // turns into null.
        return 0;
    }

    // No layout declares variables, so BR holds only _all.
    String convertBrIdToString(int id) {
        // Only id 0 has a name; every other id gives null.
        return id == 0 ? "_all" : null;
    }
}
