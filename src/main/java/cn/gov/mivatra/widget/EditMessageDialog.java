package cn.gov.mivatra.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的评论输入框。用 Builder 设置按钮和 EditTextListener：点“确定”时先把输入的文字交给
 * EditTextListener.getMessage，再回调确定按钮的监听。
 */
public class EditMessageDialog extends Dialog {

    private EditMessageDialog(Context context) {
        super(context);
    }

    public static class Builder {

        public interface EditTextListener {
            void getMessage(String text);
        }

        private final Context context;
        public EditText et_message;
        private String positiveText = "确定";
        private String negativeText = "取消";
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private EditTextListener editTextListener;

        public Builder(Context context) {
            this.context = context;
            et_message = new EditText(context);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setEditTextListener(EditTextListener listener) {
            editTextListener = listener;
            return this;
        }

        public EditMessageDialog create() {
            final EditMessageDialog dialog = new EditMessageDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad);

            et_message.setHint("写评论...");
            et_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            et_message.setGravity(Gravity.TOP | Gravity.START);
            et_message.setMinLines(3);
            et_message.setMaxLines(5);
            et_message.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFF5F5F5);
            bg.setCornerRadius(4 * density);
            et_message.setBackground(bg);
            if (et_message.getParent() != null) {
                ((ViewGroup) et_message.getParent()).removeView(et_message);
            }
            root.addView(et_message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.END);
            TextView negative = new TextView(context);
            negative.setText(negativeText);
            negative.setTextColor(0xFF999999);
            TextView positive = new TextView(context);
            positive.setText(positiveText);
            positive.setTextColor(0xFFD03B2E);
            for (TextView tv : new TextView[]{negative, positive}) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setPadding(pad * 2, pad, pad, 0);
                bar.addView(tv);
            }
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editTextListener != null) {
                        editTextListener.getMessage(et_message.getText().toString());
                    }
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            et_message.requestFocus();
            return dialog;
        }
    }
}
