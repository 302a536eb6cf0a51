/*
 * Adds nothing to PopAlertView and only provides the constructor that layout XML inflation uses.
 */
package com.ralnetra.dialog.popupwindow.view;

import android.content.Context;
import android.util.AttributeSet;

public class PopDownView extends PopAlertView {
    public PopDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
