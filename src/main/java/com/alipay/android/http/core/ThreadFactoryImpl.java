/*
 * Threads are numbered from 1 in the order they are created ("HttpManager #1", "HttpManager #2"),
 * and the atomic counter keeps the numbers unique when several threads create workers at once.
 */
package com.alipay.android.http.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names HttpManager's pool threads and keeps them from holding the process open.
 */
final class ThreadFactoryImpl implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger();

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable, "HttpManager #" + count.incrementAndGet());
		thread.setDaemon(true);
		return thread;
	}
}
