/*
 * Strips every non-digit, then regroups the digits with single spaces. It counts the digits that
 * lay before the old cursor and puts the new cursor right after that many digits.
 */
package com.garlevel.securepay.token.util;

/**
 * Mobile numbers as "138 0013 8000"; the cursor stays after the same digit.
 */
public class PhoneFormatter {

    public static void format(FormattedText field) {
        String text = field.text == null ? "" : field.text;
        // Clamps the cursor into the text, so a selection of -1 or one past the end still works.
        int cursor = Math.max(0, Math.min(field.selection, text.length()));
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder out = new StringBuilder();
        // With no digit before the cursor, the selection stays 0, at the start.
        int selection = 0;
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before the 4th and 8th digits, and any digits past 11 stay in the last
            // group. For example, 13800138000 becomes 138 0013 8000.
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
            if (i + 1 == digitsBeforeCursor) {
                selection = out.length();
            }
        }
        field.text = out.toString();
        field.selection = selection;
    }
}
