/*
 * Stand-in for the AlertView library's com.bigkoo.alertview.OnItemClickListener (not served by any
 * registry). Own code written from the app's callers.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /**
     * @param o        the AlertView that was clicked
     * @param position index of the button among the destructive and then the other buttons, or
     *                 {@link AlertView#CANCELPOSITION} for the cancel button
     */
    void onItemClick(Object o, int position);
}
