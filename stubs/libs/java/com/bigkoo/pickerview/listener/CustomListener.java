/*
 * Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview), which is not served
 * here: gets the caller's inflated picker layout (TimePickerBuilder.setLayoutRes) once, to wire its
 * buttons. No settings.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
