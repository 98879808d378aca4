/*
 * Shows a centered popup over an activity that dims the activity window, renders a string resource
 * with two tappable link ranges, and waits for the user to accept or decline. Declining dismisses
 * the popup, finishes the activity and ends the process; accepting dismisses it and then calls the
 * ConfirmCallback if one was given. The static fields hold the activity and popup from the most
 * recent show call, and the link and button handlers read them when clicked. Dismissing by either
 * button restores full window opacity through the dismiss listener.
 */
package com.melnenia.aggregatepay.Views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnenia.aggregatepay.R;
import com.melnenia.aggregatepay.util.PayUtils;

public class PrivacyDialog {

    /**
     * Set on every show call; the link handlers read it when tapped, so they use the activity from
     * the latest show call rather than the one the popup was built for.
     */
    private static Activity activityContext;

    /**
     * Replaced on every show call; both buttons dismiss whichever popup this holds when they are
     * clicked.
     */
    private static PopupWindow popupWindow;

    public static void show(final Activity activity, final String title, final String content, final int type, final ConfirmCallback cb) {
        // With a null or finishing activity nothing is shown and the callback is never called.
        if (activity != null && !activity.isFinishing()) {
            activityContext = activity;
            LayoutInflater inflater = activity.getLayoutInflater();
            View contentView = inflater.inflate(R.layout.activity_start_privacy, null);
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);   //点回外面不可以隐藏
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            // Dims the activity to half opacity while the popup is open; the dismiss listener
            // below sets it back to 1.0.
            setWindowAlpha(activity, 0.5f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
                @Override
                public void onDismiss() {
                    setWindowAlpha(activity, 1.0f);
                }
            });

            SpannableStringBuilder builder = new SpannableStringBuilder(activity.getResources().getString(R.string.privacy1));
            ClickableSpan aggregate = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // 聚合支付协议
                    PayUtils.openQuickPassProtocol(activityContext);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            };
            // Offsets are character indices into R.string.privacy1, end exclusive, so this span
            // covers characters 39 to 44; the string must be at least 52 characters long or
            // setSpan throws, and any change to its text means moving these indices.
            builder.setSpan(aggregate,39,45, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // 隐私协议
                    PayUtils.openPrivacyPolicy(activityContext);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            };
            builder.setSpan(privacySpan,46,52, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            TextView privacyContent = contentView.findViewById(R.id.privacyContent);
            // Without LinkMovementMethod the ClickableSpan onClick handlers would not receive
            // taps.
            privacyContent.setMovementMethod(LinkMovementMethod.getInstance());
            privacyContent.setText(builder);

            privacyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拦截点击，不做处理
                }
            });

            Button privacyCacel = contentView.findViewById(R.id.privacyCacel);
            privacyCacel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first runs the dismiss listener that restores opacity;
                    // System.exit(0) then ends the whole process, not just this activity.
                    popupWindow.dismiss();
                    activity.finish();
                    System.exit(0);
                }
            });

            Button privacyConfirm = contentView.findViewById(R.id.privacyConfirm);
            privacyConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // A null callback is allowed; confirming then only closes the popup.
                    if (cb != null) {
                        cb.onConfirm();
                    }
                }
            });
        }
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        // The attributes are changed and written back with setAttributes, since changing the alpha
        // field alone does not update the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
