/*
 * Holds one process-wide cached thread pool behind an eagerly created singleton; execute hands
 * tasks to it, which reuses idle threads or creates new ones.
 */
package com.mitavik.weichuxing.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolFactory {

	private static ThreadPoolFactory ourInstance = new ThreadPoolFactory();

	public static ThreadPoolFactory getInstance() {
		return ourInstance;
	}

	private ExecutorService threadPool = Executors.newCachedThreadPool();

	private ThreadPoolFactory() {
	}

	public void execute(Runnable run) {
		threadPool.execute(run);
	}
}
