/*
 * Enum holder that creates the one NetworkHelper when the enum initializes.
 */
package com.ralnetra.network;

enum NetworkHelperSingleTon {
    INSTANCE;

    NetworkHelper helper;

    NetworkHelperSingleTon() {
        helper = new NetworkHelper();
    }
}
