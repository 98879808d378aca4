/*
 * Builds a modal alert from a fixed layout with an optional title, message, cancel button and
 * confirm button. The constructor inflates the layout, hides every section and sizes the panel to
 * the screen. The chainable setters fill in texts and listeners and record which parts were given.
 * show() then makes those parts visible just before displaying. Visibility is applied only while
 * the dialog is not showing, so setters should be called before show().
 */
package com.MelleMex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelleMex.R;
import com.MelleMex.Utils.ScreenHelper;
import com.MelleMex.Utils.Utils;

public class AlertDialogBuilder {

    private Context context;

    private Dialog dialog;

    private LinearLayout bgLayout;

    private RelativeLayout titleLayout;

    private TextView titleView;

    private RelativeLayout cancelLayout;

    private Button cancelButton;

    private RelativeLayout confirmLayout;

    private Button confirmButton;

    private RelativeLayout messageLayout;

    private TextView messageView;

    private View dividerLine;

    private Display display;

    private int layoutId;

    /**
     * These flags are set by the resolve helpers and read by applyVisibility on each show();
     * nothing resets them.
     */
    private boolean titleSet = false;

    private boolean messageSet = false;

    private boolean confirmSet = false;

    private boolean cancelSet = false;

    /**
     * Read at click time, so it applies to confirm listeners whether they were set before or after
     * setKeepOnClick; cancel buttons ignore it.
     */
    private boolean keepOnClick;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        // The context is cast to Activity, so constructing with any other kind of Context throws
        // ClassCastException.
        display = ScreenHelper.getDisplay((Activity) context);
        layoutId = R.layout.alertdialog;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the dialog becomes its parent through setContentView below.
        View view = inflater.inflate(layoutId, null);

        bgLayout = view.findViewById(R.id.lLayout_bg);

        titleLayout = view.findViewById(R.id.TxtTitleRelativeLayout);
        // Every section starts hidden, and applyVisibility only ever turns sections on.
        titleLayout.setVisibility(View.GONE);
        titleView = view.findViewById(R.id.TxtTitle);

        messageLayout = view.findViewById(R.id.TxtMsgRelativeLayout);
        messageLayout.setVisibility(View.GONE);
        messageView = view.findViewById(R.id.TxtMsg);

        confirmLayout = view.findViewById(R.id.BtnConfirmRelativeLayout);
        confirmLayout.setVisibility(View.GONE);
        confirmButton = view.findViewById(R.id.BtnConfirm);

        cancelLayout = view.findViewById(R.id.BtnCacelRelativeLayout);
        cancelLayout.setVisibility(View.GONE);
        cancelButton = view.findViewById(R.id.BtnCacel);

        dividerLine = view.findViewById(R.id.ImgLine);
        dividerLine.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 横屏占屏幕宽度的40%，竖屏占80%
        double width = display.getWidth() > display.getHeight() ? 0.4 : 0.8;

        // For example, a 1080 x 1920 portrait display gives (int)(1080 * 0.8) = 864 pixels of
        // width, and the height follows the content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * width),
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each resolve helper marks its part as given even when the text is empty and substitutes a
     * default string resource, so setTitle(null) still shows a titled section.
     */
    private String resolveTitle(String title) {
        titleSet = true;
        return Utils.isEmpty(title) ? context.getResources().getString(R.string.AlerDialogTitle) : title;
    }

    private String resolveMessage(String message) {
        messageSet = true;
        return Utils.isEmpty(message) ? context.getResources().getString(R.string.AlerDialogContext) : message;
    }

    private String resolveConfirm(String confirm) {
        confirmSet = true;
        return Utils.isEmpty(confirm) ? context.getResources().getString(R.string.AlerDialogConfrim) : confirm;
    }

    private String resolveCancel(String cancel) {
        cancelSet = true;
        return Utils.isEmpty(cancel) ? context.getResources().getString(R.string.AlerDialogCacel) : cancel;
    }

    /**
     * With no button set, shows a single default confirm button that only dismisses. With both
     * buttons set, shows both plus the divider line. Otherwise shows just the button that was
     * given.
     */
    private void applyVisibility() {
        if (titleSet) {
            titleLayout.setVisibility(View.VISIBLE);
        }
        if (messageSet) {
            messageLayout.setVisibility(View.VISIBLE);
        }
        // 未设置任何按钮 显示默认的确定按钮
        if (!confirmSet && !cancelSet) {
            // This text and the single-button background are set only in this default case.
            confirmButton.setText("确定");
            confirmButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirmLayout.setVisibility(View.VISIBLE);
        }
        // 两个按钮 都显示
        if (confirmSet && cancelSet) {
            confirmLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        }
        // 显示确认按钮
        if (confirmSet && !cancelSet) {
            confirmLayout.setVisibility(View.VISIBLE);
        }
        // 只显示取消按钮
        if (!confirmSet && cancelSet) {
            cancelLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns itself without showing when the context does not resolve to an activity or that
     * activity is finishing. Calling it while the dialog is already showing does nothing.
     */
    public AlertDialogBuilder show() {
        if (context == null) {
            return this;
        }
        Activity activity = Utils.getActivity(context);
        if (activity == null) {
            return this;
        }
        if (activity.isFinishing()) {
            return this;
        }
        if (dialog == null) {
            return this;
        }
        if (!dialog.isShowing()) {
            applyVisibility();
            dialog.show();
        }
        return this;
    }

    /**
     * 设置标题，默认颜色
     *
     * @param tile
     */
    public AlertDialogBuilder setTitle(String tile) {
        titleView.setText(resolveTitle(tile));
        return this;
    }

    /**
     * 设置标题和标题的颜色
     *
     * @param tile
     * @param tileTextColor
     */
    public AlertDialogBuilder setTitle(String tile, int tileTextColor) {
        titleView.setText(resolveTitle(tile));
        // tileTextColor is a color resource id resolved through getColor, not a packed color
        // value; the same holds for the other textColor parameters.
        titleView.setTextColor(context.getResources().getColor(tileTextColor));
        return this;
    }

    /**
     * 设置内容
     */
    public AlertDialogBuilder setMessage(String message) {
        messageView.setText(resolveMessage(message));
        return this;
    }

    /**
     * 设置内容和内容的颜色
     */
    public AlertDialogBuilder setMessage(String message, int messageTextColor) {
        messageView.setText(resolveMessage(message));
        messageView.setTextColor(context.getResources().getColor(messageTextColor));
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param text     文字内容
     * @param listener 点击事件
     */
    public AlertDialogBuilder setCancelButton(String text, final View.OnClickListener listener) {
        cancelButton.setText(resolveCancel(text));
        // On click the caller's listener runs first and the dialog is dismissed afterwards; a null
        // listener throws NullPointerException only when clicked.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置取消按钮和文字颜色
     *
     * @param text          文字内容
     * @param listener      点击事件
     * @param textColorRes 文字颜色
     */
    public AlertDialogBuilder setCancelButton(String text, int textColorRes,
                                              final View.OnClickListener listener) {
        // Delegates to setCancelButton2, which sets the text, the color resource and a listener
        // that dismisses.
        setCancelButton2(text, textColorRes, listener);
        return this;
    }

    /**
     * 设置取消按钮和文字颜色
     *
     * @param text          文字内容
     * @param listener      点击事件
     * @param textColorRes 文字颜色
     */
    public AlertDialogBuilder setCancelButton2(String text, int textColorRes,
                                               final View.OnClickListener listener) {
        cancelButton.setText(resolveCancel(text));
        cancelButton.setTextColor(context.getResources().getColor(textColorRes));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置确认按钮
     *
     * @param text     文字内容
     * @param listener 点击事件
     */
    public AlertDialogBuilder setConfirmButton(String text, final View.OnClickListener listener) {
        confirmButton.setText(resolveConfirm(text));
        // After the listener runs, the dialog is dismissed unless keepOnClick is true at click
        // time, in which case it stays open.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                if (!keepOnClick) {
                    dialog.dismiss();
                }
            }
        });
        return this;
    }

    public AlertDialogBuilder setKeepOnClick(boolean keepOnClick) {
        this.keepOnClick = keepOnClick;
        return this;
    }

    public AlertDialogBuilder setConfirmButton(String text, int textColorRes,
                                               final View.OnClickListener listener) {
        // Delegates to setConfirmButton2, which behaves like setConfirmButton but also applies a
        // text color resource.
        setConfirmButton2(text, textColorRes, listener);
        return this;
    }

    public AlertDialogBuilder setConfirmButton2(String text, int textColorRes,
                                                final View.OnClickListener listener) {
        confirmButton.setText(resolveConfirm(text));
        confirmButton.setTextColor(context.getResources().getColor(textColorRes));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                if (!keepOnClick) {
                    dialog.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * 设置是否可通过返回键取消，以及点击外部是否取消
     *
     * @param flag                   是否可通过返回键取消
     * @param canceledOnTouchOutside 点击外部是否取消
     */
    public AlertDialogBuilder setCancelable(boolean flag, boolean canceledOnTouchOutside) {
        // Acts on the dialog immediately, so it takes effect whether it is called before or after
        // show().
        dialog.setCancelable(flag);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }
}
