package com.MelleMex.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.MelleMex.R;
import com.MelleMex.Utils.Utils;

/**
 * One shared loading dialog for the process. It is held in static fields together with the context
 * it was last shown for.
 */
public class LoadingDialog extends Dialog {

    private static Context loadingContext;

    private static AnimationDrawable loadingAnimation;

    private static LoadingDialog instance = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static void dismissLoading() {
        if (loadingContext == null) {
            return;
        }
        // A finishing screen still has its window, so the dialog is cancelled; a destroyed one has
        // not.
        if (Utils.getActivity(loadingContext).isDestroyed()) {
            return;
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        if (instance == null) {
            return;
        }
        // The instance is cleared only if it was still showing. One closed another way is kept and
        // reused by the next showLoading of the same screen.
        if (instance.isShowing()) {
            instance.cancel();
            instance = null;
        }
    }

    public static void showLoading(Context context, boolean cancelable) {
        if (context == null) {
            return;
        }
        // Stored before the finishing check, so dismissLoading checks the most recent context.
        loadingContext = context;
        if (Utils.getActivity(context).isFinishing()) {
            return;
        }
        // An existing instance is reused only for the screen it was built for, even with a different
        // cancelable flag. cancelable only takes effect when a new dialog is created.
        if (instance == null || Utils.getActivity(instance.getContext()) != Utils.getActivity(context)) {
            createDialog(context, cancelable);
        }
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    private static void createDialog(Context context, boolean cancelable) {
        instance = new LoadingDialog(context, R.style.LoadingDialogStyle);
        instance.setContentView(R.layout.loading_dialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setCanceledOnTouchOutside(false);
        instance.setCancelable(cancelable);

        ImageView imageView = instance.findViewById(R.id.loadingImageView);
        // The image's background must be an AnimationDrawable. It is started by showLoading and
        // stopped by dismissLoading.
        loadingAnimation = (AnimationDrawable) imageView.getBackground();
    }
}
