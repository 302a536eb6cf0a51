/*
 * Defines what a popup view supports: item actions, a divider line and a circle background that
 * can be switched on or off, margins given as left, right, top and bottom, and content views. It
 * also declares callbacks for the start of showing and of dismissing.
 */
package com.ralnetra.dialog.popupwindow.viewinterface;

import android.view.View;

import com.ralnetra.dialog.popupwindow.PopItemAction;

public interface PopWindowInterface {
    void addItemAction(PopItemAction item);
    void setIsShowLine(boolean isShowLine);
    void setIsShowCircleBackground(boolean isShowAlpha);
    void setPopWindowMargins(int left, int right, int top, int bottom);
    void addContentView(View view);
    void setView(View view);

    interface OnStartShowListener {
        void onStartShow(PopWindowInterface popupView);
    }
    interface OnStartDismissListener {
        void onStartDismiss(PopWindowInterface popupView);
    }
}
