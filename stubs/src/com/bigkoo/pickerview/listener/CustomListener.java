/*
 * Stand-in for Android-PickerView 3.x com.bigkoo.pickerview.listener.CustomListener (the 3.x API is
 * not served by any registry). Own code written from the app's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called once with the view inflated from the custom layout, to wire its buttons. */
    void customLayout(View v);
}
