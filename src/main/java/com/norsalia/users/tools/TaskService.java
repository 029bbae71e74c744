/*
 * Runs tasks off the calling thread on one shared cached pool, which creates threads as needed and
 * reuses idle ones. doBackTask returns at once.
 */
package com.norsalia.users.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务
 */
public class TaskService {
    private static final TaskService instance = new TaskService();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskService getInstance() {
        return instance;
    }

    public void doBackTask(Runnable task) {
        executor.execute(task);
    }
}
