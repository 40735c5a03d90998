/*
 * ThreadPoolExecutor preset with a five-second keep-alive and an unbounded LinkedBlockingQueue. By
 * default it runs three threads and discards the oldest queued task when a task is rejected.
 */
package com.alritra.gamescenter.android.SNS.momo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool extends ThreadPoolExecutor {
    private final static int SIZE_POOL_CORE = 3;
    private final static int SIZE_POOL_MAX = 3;
    private final static int TIME_KEEP_ALIVE = 5;
    private final static TimeUnit TIME_UNIT = TimeUnit.SECONDS;

    private ThreadPool() {
        // Because the queue is unbounded, new tasks wait in the queue instead of being rejected
        // while the pool runs, and no threads beyond the core size are created.
        super(SIZE_POOL_CORE, SIZE_POOL_MAX, TIME_KEEP_ALIVE, TIME_UNIT, new LinkedBlockingQueue<Runnable>(),
                new DiscardOldestPolicy());
    }


    public ThreadPool(int minPool, int maxPool) {
        super(minPool, maxPool, TIME_KEEP_ALIVE, TIME_UNIT, new LinkedBlockingQueue<Runnable>(), new DiscardOldestPolicy());
    }

    public ThreadPool(int minPool, int maxPool, RejectedExecutionHandler rejectedExecutionHandler) {
        super(minPool, maxPool, TIME_KEEP_ALIVE, TIME_UNIT, new LinkedBlockingQueue<Runnable>(), rejectedExecutionHandler);
    }

    public static ThreadPoolExecutor getSingleThreadPool() {
        // Each call builds a new one-thread pool rather than sharing one.
        return new ThreadPool(1, 1);
    }
}
