/*
 * Gives each form view an id from View.generateViewId when the class first loads. The values are
 * known only at run time, so they can't serve as switch cases or XML ids.
 */
package com.garlevel.securepay.token.model;

import android.view.View;

/**
 * View ids of the code-built forms, for findViewById.
 */
public class IdRes {

    public static final int titleView = View.generateViewId();
    public static final int subtitleView = View.generateViewId();
    public static final int inputRow = View.generateViewId();
    public static final int inputLabel = View.generateViewId();
    public static final int inputContainer = View.generateViewId();
    public static final int inputEdit = View.generateViewId();
    public static final int smallButton = View.generateViewId();
    public static final int submitButton = View.generateViewId();
    public static final int agreeButton = View.generateViewId();
    public static final int buttonRow = View.generateViewId();
    public static final int leftButton = View.generateViewId();
    public static final int rightButton = View.generateViewId();
}
