package com.garlevel.base.util;

import android.util.Pair;

import java.util.Comparator;

/**
 * Orders the keys of a nested JSON object (basicSettingDomain) by name before it is signed.
 */
class JsonKeyComparator implements Comparator<Pair<String, String>> {

    @Override
    public int compare(Pair<String, String> a, Pair<String, String> b) {
        return a.first.compareTo(b.first);
    }
}
