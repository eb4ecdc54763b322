/*
 * Wraps android.util.Log for single lines and keeps one Trace per thread in a ThreadLocal, so
 * callers on different threads each build their own buffered block. A Trace collects lines until
 * end(), which writes them as one debug entry and empties the buffer.
 */
package com.obmevia.bridetix.common.logging;

import android.util.Log;

/**
 * Writes through android.util.Log. {@link #trace()} is a per-thread context: the lines printed
 * between start() and end() are written together under the trace's tag and function.
 */
public class Logger {
    private final ThreadLocal<Trace> traces = new ThreadLocal<Trace>() {
        @Override
        protected Trace initialValue() {
            return new Trace();
        }
    };

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public Trace trace() {
        return traces.get();
    }

    public static class Trace {
        private String tag = "A1000";
        private String func = "";
        private final StringBuilder lines = new StringBuilder();

        public Trace start() {
            // Resets tag and func as well as the buffer, so lines left open by earlier code on the
            // same thread are dropped, not merged.
            lines.setLength(0);
            tag = "A1000";
            func = "";
            return this;
        }

        public Trace tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Trace func(String func) {
            this.func = func;
            return this;
        }

        public Trace print(String msg) {
            lines.append(System.lineSeparator()).append(msg);
            return this;
        }

        public Trace status(Object status) {
            return print("Status: " + status);
        }

        public Trace ex(String msg, Throwable t) {
            return print(msg + System.lineSeparator() + Log.getStackTraceString(t));
        }

        /** Drops what was printed since start(). */
        public Trace discard() {
            lines.setLength(0);
            return this;
        }

        public void end() {
            if (lines.length() > 0) {
                // For example, func "send" with prints "a" and "b" logs "<send>", then "a" and "b"
                // each on its own line. Nothing is logged when nothing was printed.
                Log.d(tag, "<" + func + ">" + lines);
            }
            lines.setLength(0);
        }
    }
}
