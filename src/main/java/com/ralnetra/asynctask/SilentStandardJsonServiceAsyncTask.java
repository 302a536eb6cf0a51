package com.ralnetra.asynctask;

import android.content.Context;

/**
 * A StandardJsonServiceAsyncTask that shows no progress: the work runs in the background and the
 * result still reaches IDataPopulate on the main thread.
 */
public class SilentStandardJsonServiceAsyncTask<T> extends StandardJsonServiceAsyncTask<T> {

    public SilentStandardJsonServiceAsyncTask(IExecutor<T> executor, IDataPopulate<T> populate, Context context, String title) {
        super(executor, populate, context, title);
    }

    @Override
    protected IProgressable<Integer> createProgress() {
        return null;
    }
}
