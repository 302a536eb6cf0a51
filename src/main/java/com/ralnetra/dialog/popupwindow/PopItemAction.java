package com.ralnetra.dialog.popupwindow;

/**
 * One menu row of a popup: its text and what a tap on it does.
 */
public class PopItemAction {

    private final CharSequence text;
    private final OnClickListener onClickListener;

    public PopItemAction(CharSequence text, OnClickListener onClickListener) {
        this.text = text;
        this.onClickListener = onClickListener;
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * Runs the row's action; a row without a listener does nothing.
     */
    public void onClick() {
        if (onClickListener != null) {
            onClickListener.onClick();
        }
    }

    public interface OnClickListener {
        void onClick();
    }
}
