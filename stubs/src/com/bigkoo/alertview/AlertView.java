/*
 * Stand-in for the AlertView library's com.bigkoo.alertview.AlertView (not served by any registry).
 * Own code written from the app's callers: a platform AlertDialog with a title, a message, a cancel
 * button and the destructive buttons followed by the other buttons. The listener gets the button's
 * index (destructive first, then others) or CANCELPOSITION for cancel.
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet,
        Alert
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> items = new ArrayList<>();
    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        this.context = context;
        // The style is stored but never read: ActionSheet and Alert both open the same centred
        // platform AlertDialog, unlike the library, which slides an ActionSheet up from the
        // bottom.
        this.style = style == null ? Style.Alert : style;
        this.onItemClickListener = onItemClickListener;
    }

    private void onClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (items.size() <= 2) {
            // One or two buttons fit beside the cancel button.
            if (msg != null) {
                builder.setMessage(msg);
            }
            if (items.size() >= 1) {
                builder.setPositiveButton(items.get(0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        AlertView.this.onClick(0);
                    }
                });
            }
            if (items.size() == 2) {
                builder.setNeutralButton(items.get(1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        AlertView.this.onClick(1);
                    }
                });
            }
        } else {
            if (msg != null) {
                // With three or more buttons, the message is joined into the title, e.g.
                // "Title\nMessage", because the button list fills the dialog body; the library
                // shows the message under the title.
                builder.setTitle(title == null ? msg : title + "\n" + msg);
            }
            builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    AlertView.this.onClick(which);
                }
            });
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    AlertView.this.onClick(CANCELPOSITION);
                }
            });
        }
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
