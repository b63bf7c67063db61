/*
 * Stand-in for Android-PickerView 3.x com.bigkoo.pickerview.OptionsPickerView (the 3.x API is not
 * served by any registry). Own code written from the app's callers: a one-column option picker
 * (android.widget.NumberPicker) under the app's custom layout, shown at the bottom of the activity
 * (over its content, or in a dialog when isDialog(true)). returnData() passes the current option to
 * the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener optionsSelectListener;
    private final boolean isDialog;
    private final LinearLayout contentView;
    private final NumberPicker picker;
    private final FrameLayout overlay;
    private Dialog dialog;
    private List<T> items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        optionsSelectListener = builder.optionsSelectListener;
        isDialog = builder.isDialog;

        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        contentView.setClickable(true);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, contentView, false);
            contentView.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        contentView.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPicker(List<T> options) {
        items = options == null ? new ArrayList<T>() : options;
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            // Each row shows String.valueOf(item) in a platform NumberPicker, whereas the
            // library's wheel shows getPickerViewText() for items that implement IPickerViewData.
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (isDialog || !(context instanceof Activity)) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            detach(contentView);
            dialog.setContentView(contentView);
            dialog.show();
            return;
        }
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        detach(contentView);
        overlay.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return (dialog != null && dialog.isShowing()) || overlay.getParent() != null;
    }

    /** Passes the current option to the select listener; the picker stays open. */
    public void returnData() {
        if (optionsSelectListener != null && !items.isEmpty()) {
            // options2 and options3 are always 0 because this stub has one column, whereas the
            // library's setPicker also takes second and third linked lists.
            optionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0, contentView);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        detach(overlay);
        detach(contentView);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
