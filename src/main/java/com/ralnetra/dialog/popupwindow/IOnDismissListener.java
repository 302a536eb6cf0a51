/*
 * Declares a single no-argument callback used to signal dismissal.
 */
package com.ralnetra.dialog.popupwindow;

public interface IOnDismissListener {
    void onDismiss();
}
