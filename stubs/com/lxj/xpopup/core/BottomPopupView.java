/*
 * Stand-in for XPopup (not served here): a popup whose layout (getImplLayoutId) is inflated into
 * it once, then onCreate() runs; it shows in a Dialog across the bottom of the screen.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BottomPopupView extends FrameLayout {
    private boolean autoOpenSoftInput;
    private SimpleCallback callback;
    private Dialog dialog;

    public BottomPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Runs once, after the layout is inflated: find the views here. */
    protected void onCreate() {
    }

    public void setOptions(boolean autoOpenSoftInput, SimpleCallback callback) {
        this.autoOpenSoftInput = autoOpenSoftInput;
        this.callback = callback;
    }

    /**
     * Shows the popup with no slide-up animation and no drag-to-dismiss, both of which XPopup's
     * bottom popup has by default.
     */
    public BottomPopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            if (autoOpenSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            if (callback != null) {
                dialog.setOnShowListener(d -> callback.onShow());
                dialog.setOnDismissListener(d -> callback.onDismiss());
            }
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
