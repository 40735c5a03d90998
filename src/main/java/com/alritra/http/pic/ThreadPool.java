/*
 * ThreadPoolExecutor with a 5-second keep-alive, an unbounded LinkedBlockingQueue and, by default,
 * a discard-oldest rejection policy.
 */
package com.alritra.http.pic;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * thread pool.
 * 
 */
public class ThreadPool extends ThreadPoolExecutor {
	private static final int SIZE_POOL_CORE = 3;
	private static final int SIZE_POOL_MAX = 3;
	private static final int TIME_KEEP_ALIVE = 5;
	private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;
	
	private ThreadPool(){
		super(SIZE_POOL_CORE, SIZE_POOL_MAX, TIME_KEEP_ALIVE, TIME_UNIT,
				new LinkedBlockingQueue<Runnable>(),
				new DiscardOldestPolicy());		
	}

	public ThreadPool(int minPool, int maxPool){
		// Because the queue is unbounded, the pool never grows past minPool threads and tasks are
		// not rejected while it runs. A maxPool above minPool therefore has no effect.
		super(minPool, maxPool, TIME_KEEP_ALIVE, TIME_UNIT,
				new LinkedBlockingQueue<Runnable>(),
				new DiscardOldestPolicy());	
	}
	
	public ThreadPool(int minPool, int maxPool, RejectedExecutionHandler executionHandler){
		super(minPool, maxPool, TIME_KEEP_ALIVE, TIME_UNIT,
				new LinkedBlockingQueue<Runnable>(),
				executionHandler);	
	}

	/**
	 * Returns a new pool on each call, not a shared one.
	 */
	public static ThreadPoolExecutor getSingleThreadPool(){
		return new ThreadPool(1, 1);
	}
}
