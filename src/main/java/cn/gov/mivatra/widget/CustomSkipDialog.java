/*
 * A dialog window pinned to the top end corner that leaves the screen behind it visible and
 * touchable. The caller supplies the content view. Both setContentView overloads that take a View
 * attach a click handler that dismisses the dialog and then calls the listener.
 */
package cn.gov.mivatra.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 开屏视频上的“跳过”浮层：停在屏幕右上角、不遮暗背景，内容由调用方 setContentView 提供，
 * 点击内容即回调 OnDialogClickListener。
 */
public class CustomSkipDialog extends Dialog {

    public interface OnDialogClickListener {
        void onClick();
    }

    private OnDialogClickListener mListener;

    public CustomSkipDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            // The title feature is requested in the constructor, before any content is set, as
            // Window requires.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.TOP | Gravity.END);
            // Clearing FLAG_DIM_BEHIND keeps the screen behind at full brightness.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog's bounds to the window
            // behind, so the page underneath keeps responding.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindClick(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindClick(view);
    }

    private void bindClick(View view) {
        // This replaces any click listener the view already had.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is optional and is read at click time.
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }
}
