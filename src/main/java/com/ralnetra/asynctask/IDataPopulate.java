package com.ralnetra.asynctask;

/**
 * Receives the result of an IExecutor on the main thread. The result is null when the work failed
 * or the network was down.
 */
public interface IDataPopulate<T> {
    void onData(IExecutor<T> executor, T result);
}
