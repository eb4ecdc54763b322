/*
 * Renames the calling thread using a counter per base name that all threads share, so three calls
 * with "Worker" give "Worker", "Worker #1" and "Worker #2".
 */
package com.obmevia.bridetix.common.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThreadNamingTools {
    private static final Map<String, AtomicInteger> THREAD_NAMING = new ConcurrentHashMap<>();

    public static void givenThreadName(String threadName) {
        if (!THREAD_NAMING.containsKey(threadName)) {
            AtomicInteger atomicInteger = new AtomicInteger(0);
            // putIfAbsent keeps the first counter when two threads pass the check together, so
            // both draw from one sequence.
            THREAD_NAMING.putIfAbsent(threadName, atomicInteger);
        }

        int counter = THREAD_NAMING.get(threadName).getAndIncrement();
        String fullName = counter == 0 ? threadName : threadName + " #" + counter;
        Thread.currentThread().setName(fullName);
    }
}
