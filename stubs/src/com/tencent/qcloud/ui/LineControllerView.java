// Stand-in for the IM library's LineControllerView. Plain stand-in written for this app (no network).
package com.tencent.qcloud.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the IM library's LineControllerView: one settings row with a name on the left, a
 * content value on the right and, when it can be tapped through, an arrow. In a layout the row
 * reads the app attributes "name", "content" and "canNav" (plain text or a string reference).
 */
public class LineControllerView extends LinearLayout {

    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";

    private final TextView nameView;
    private final TextView contentView;
    private final TextView navView;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);

        nameView = new TextView(context);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        contentView = new TextView(context);
        contentView.setGravity(Gravity.END);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        navView = new TextView(context);
        navView.setText(" >");
        addView(navView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        nameView.setText(readText(context, attrs, "name"));
        contentView.setText(readText(context, attrs, "content"));
        setCanNav(attrs != null && attrs.getAttributeBooleanValue(NS_APP, "canNav", false));
    }

    private static String readText(Context context, AttributeSet attrs, String attr) {
        if (attrs == null) {
            return "";
        }
        int res = attrs.getAttributeResourceValue(NS_APP, attr, 0);
        if (res != 0) {
            return context.getString(res);
        }
        String value = attrs.getAttributeValue(NS_APP, attr);
        return value == null ? "" : value;
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setCanNav(boolean canNav) {
        navView.setVisibility(canNav ? VISIBLE : GONE);
    }
}
