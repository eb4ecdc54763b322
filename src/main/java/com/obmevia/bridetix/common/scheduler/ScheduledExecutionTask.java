/*
 * Runs a Job repeatedly on a java.util.Timer thread named after the task. Each start builds a
 * fresh Timer with fixed-delay scheduling, and stop cancels it.
 */
package com.obmevia.bridetix.common.scheduler;

import java.util.Timer;
import java.util.TimerTask;

public class ScheduledExecutionTask {
    private Timer scheduledTask;
    private Job job;
    private String name;
    private Integer interval;

    public ScheduledExecutionTask(Job job, String name, Integer interval) {
        this.job = job;
        this.name = name;
        this.interval = interval;
    }

    public void start() {
        start(0);
    }

    /**
     * Each call creates a new Timer, so starting again after stop works, but stop cancels only the
     * latest Timer, so call it between starts. Timer rejects a negative firstDelay or an interval
     * of zero or less.
     */
    public void start(int firstDelay) {
        this.scheduledTask = new Timer(name);

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                job.perform();
            }
        };

        this.scheduledTask.schedule(timerTask, firstDelay, this.interval);
    }

    public void stop() {
        if (this.scheduledTask != null) {
            this.scheduledTask.cancel();
        }
    }

    public interface Job {
        void perform();
    }
}
