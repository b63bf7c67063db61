package cn.gov.mivatra.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.mivatra.R;

/**
 * 提示打开通知的对话框：“取消”(R.id.tx_cancel) 与 “去开启”(R.id.tx_confirm) 两个按钮，
 * 点击哪个都交给 OptionListener，由调用方按 view id 处理。
 */
public class PushDialog extends Dialog {

    public interface OptionListener {
        void onClick(View view);
    }

    public PushDialog(Context context, final OptionListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("开启推送通知");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (20 * density), 0, (int) (8 * density));
        root.addView(title);

        TextView message = new TextView(context);
        message.setText("通知已关闭，打开通知可以及时收到最新消息");
        message.setTextColor(0xFF666666);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        message.setPadding(pad, 0, pad, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
        TextView cancel = new TextView(context);
        cancel.setId(R.id.tx_cancel);
        cancel.setText("取消");
        cancel.setTextColor(0xFF999999);
        TextView confirm = new TextView(context);
        confirm.setId(R.id.tx_confirm);
        confirm.setText("去开启");
        confirm.setTextColor(0xFFD03B2E);
        for (TextView tv : new TextView[]{cancel, confirm}) {
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setOnClickListener(click);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
