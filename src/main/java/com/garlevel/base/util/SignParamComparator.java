package com.garlevel.base.util;

import android.util.Pair;

import java.util.Comparator;

/**
 * Orders the signed parameters by name (ASCII order), as the gateway rebuilds the signed text.
 */
class SignParamComparator implements Comparator<Pair<String, String>> {

    @Override
    public int compare(Pair<String, String> a, Pair<String, String> b) {
        return a.first.compareTo(b.first);
    }
}
