/*
 * Builds one fixed pool on first use, through double-checked locking on a volatile field. The pool
 * holds 2 to 4 daemon threads behind an unbounded FIFO queue. submitRunnable hands jobs to it and
 * ignores null.
 */
package com.ralnetra;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared pool for background jobs such as uploads. Jobs beyond the pool size wait in
 * order; idle threads end after a while.
 */
public class RunnableThreadPollManager {
    private static volatile RunnableThreadPollManager instance;
    private final ExecutorService executor;

    private RunnableThreadPollManager() {
        // Clamps the processor count: 8 processors give 4 threads, and 1 gives 2.
        int size = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past size threads and doesn't reject jobs for capacity.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "RunnableThreadPoll-" + count.incrementAndGet());
                // Daemon threads don't keep the JVM alive when it would otherwise exit.
                thread.setDaemon(true);
                return thread;
            }
        });
        // Lets even core threads end after 30 idle seconds; new threads start when jobs arrive.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static RunnableThreadPollManager getInstance() {
        if (instance == null) {
            synchronized (RunnableThreadPollManager.class) {
                if (instance == null) {
                    instance = new RunnableThreadPollManager();
                }
            }
        }
        return instance;
    }

    public void submitRunnable(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
