/*
 * Reformats ChangeMobBindActivity's phone field through PhoneFormatter on each edit, keeping the
 * cursor on the same digit, then refreshes the submit button state.
 */
package com.garlevel.securepay.token.activity;

import android.text.Editable;

import com.garlevel.securepay.token.util.FormattedText;
import com.garlevel.securepay.token.util.PhoneFormatter;
import com.garlevel.securepay.token.util.UiUtil;
import com.garlevel.securepay.token.widget.SimpleTextWatcher;

class MobileTextWatcher extends SimpleTextWatcher{

    final ChangeMobBindActivity activity;
    
    MobileTextWatcher(ChangeMobBindActivity act) {
        activity = act;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int removeCount = 0;
        String text = s.toString();
        FormattedText field;
        // Over 11 characters, spaces and dashes are stripped; if more than 11 remain, the edit is
        // left unformatted. E.g. "138 0013 8000" is 13 long, becomes 11; removeCount counts the
        // stripped characters before the cursor (2 with the cursor at the end).
        if (text.length() > 11) {
            int orgLength = text.length();
            text = s.toString().replaceAll(" ", "").replaceAll("-", "");
            int cursor = activity.phoneInput.getSelectionStart();
            String head = s.toString().substring(0, Math.max(0, Math.min(cursor, orgLength)));
            removeCount = head.length() - head.replaceAll(" ", "").replaceAll("-", "").length();
            if (text.length() > 11)
                return;
        }
        // The watcher is detached while the field is rewritten, since setText would otherwise call
        // afterTextChanged again on the formatted text.
        activity.phoneInput.removeTextChangedListener(this);
        // Subtracting removeCount maps the cursor into the stripped text, e.g. from 13 to 11 in
        // the example above.
        field = new FormattedText(text, activity.phoneInput.getSelectionStart() - removeCount);
        PhoneFormatter.format(field);
        activity.phoneInput.setText(field.text);
        activity.phoneInput.setSelection(field.selection);
        activity.phoneInput.addTextChangedListener(this);
        // A 13-character entry, such as 11 digits plus two separators, that still fails the phone
        // check makes the activity reapply its current verifyState.
        if (!UiUtil.isValidPhone(s.toString()) && s.length() == 13)
            activity.setVerifyState(activity.verifyState);
        // Not reached for edits dropped by the early return above.
        activity.updateSubmitState();
    }
}
