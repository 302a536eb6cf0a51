package com.ralnetra.asynctask;

/**
 * One unit of background work. Tasks run execute() off the main thread and catch what it throws.
 */
public interface IExecutor<T> {
    T execute() throws Exception;
}
