/*
 * Builds a terms-confirmation dialog entirely in code. The constructor stacks a title, a
 * fixed-height WebView that loads the given URL, an accept button and a decline button, then sizes
 * the window. Each button dismisses the dialog, destroys the WebView and then calls the listener,
 * if one was set with setAlertListener. Back presses and outside taps are ignored, so the buttons
 * are the only way to close it.
 */
package cn.gov.mivatra.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 协议确认框：标题、用 WebView 展示的协议页面，以及“同意/不同意”两个按钮。
 * 只能通过按钮关闭，按钮结果经 AlertDialogMessageListener 回调。
 */
public class CustomAlertDialog extends Dialog {

    public interface AlertDialogMessageListener {
        void positiveClick();

        void negativeClick();
    }

    private AlertDialogMessageListener mListener;

    public CustomAlertDialog(Context context, String title, String url, String positiveText, String negativeText) {
        super(context);
        // requestWindowFeature must come before setContentView, which happens at the end of the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The rounded corners only show because the window background is made transparent further
        // down.
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(16), dp(16), dp(16), dp(8));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final WebView webView = new WebView(context);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // With a null URL the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        // The WebView is a fixed 320 dp tall, so long terms scroll inside it instead of stretching
        // the dialog.
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(320));
        webParams.setMargins(dp(12), 0, dp(12), 0);
        root.addView(webView, webParams);

        // The first button gets a filled background and the second a transparent one.
        TextView positive = button(context, positiveText, Color.WHITE, 0xFFD03B2E);
        TextView negative = button(context, negativeText, 0xFF666666, Color.TRANSPARENT);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        btnParams.setMargins(dp(16), dp(12), dp(16), 0);
        root.addView(positive, btnParams);
        LinearLayout.LayoutParams negParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        negParams.setMargins(dp(16), dp(4), dp(16), dp(8));
        root.addView(negative, negParams);

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the dismiss and the destroy happen before the listener runs, so the
                // listener sees the dialog already closed. Because the WebView is destroyed, each
                // instance serves one decision.
                dismiss();
                webView.destroy();
                // The listener is read at click time, so it can be set after construction as long
                // as it is set before a click.
                if (mListener != null) {
                    mListener.positiveClick();
                }
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                webView.destroy();
                if (mListener != null) {
                    mListener.negativeClick();
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            // The width is 85 percent of the screen: 1080 px gives 918.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setAlertListener(AlertDialogMessageListener listener) {
        mListener = listener;
    }

    private TextView button(Context context, String text, int textColor, int bgColor) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        // A 22 dp radius is half the 44 dp height of the first button, which gives it fully
        // rounded ends.
        bg.setCornerRadius(dp(22));
        tv.setBackground(bg);
        return tv;
    }

    private int dp(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 22 dp at density 2.75 is 60.5, which becomes 61.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
