package com.garlevel.securepay.token.model;

/**
 * Sizes of the code-built forms, as keys for UiUtil.getDimen / UiUtil.getTextSize.
 */
public class DimenRes {

    public static final int horizontalPadding = 1;
    public static final int verticalSpacing = 2;
    public static final int inputHeight = 3;
    public static final int shortButtonWidth = 4;
    public static final int buttonTextSize = 5;
    public static final int submitWidth = 6;
    public static final int submitHeight = 7;
    public static final int buttonHeight = 8;
}
