/*
 * Hands runnables to one process-wide cached thread pool, which starts threads as needed and
 * reuses idle ones.
 */
package io.dcloud.common.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ThreadPool sSelf = new ThreadPool();
    private final Executor mExecutor = Executors.newCachedThreadPool();
    public static ThreadPool self() { return sSelf; }
    public void addThreadTask(Runnable task) { mExecutor.execute(task); }
}
