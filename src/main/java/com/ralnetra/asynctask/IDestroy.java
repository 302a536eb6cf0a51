package com.ralnetra.asynctask;

/**
 * A component that releases what it holds when its owner goes away.
 */
public interface IDestroy {
    void onDestroy();
}
