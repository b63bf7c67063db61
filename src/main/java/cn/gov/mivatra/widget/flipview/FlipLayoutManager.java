/*
 * Lays out the list items in a single vertical column, first item at the top, in unreversed order.
 */
package cn.gov.mivatra.widget.flipview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 竖向整页翻动的列表布局（配合 MySnap 每次停在一整页上）。
 */
public class FlipLayoutManager extends LinearLayoutManager {

    public FlipLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
