package com.garlevel.securepay.token.util;

/**
 * A text and its cursor position, rewritten together by a formatter.
 */
public class FormattedText {

    public String text;
    public int selection;

    public FormattedText(String text, int selection) {
        this.text = text;
        this.selection = selection;
    }
}
