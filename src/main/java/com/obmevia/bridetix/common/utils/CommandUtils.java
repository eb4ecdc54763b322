/*
 * Builds shell command lines for device tasks such as GPIO pins, 1-Wire devices, system properties
 * and file operations, and runs them as child processes. Arguments go through quote before being
 * spliced into an sh -c string. Two runners do the work: performCommand uses Runtime.exec with
 * /sdcard as working directory, performCommandList uses ProcessBuilder. Both drain stdout and
 * stderr on reader threads, wait for exit, and return stdout on exit code 0 or stderr otherwise.
 * Helpers built on shWithoutOutput always return an empty string.
 */
package com.obmevia.bridetix.common.utils;

import android.util.Base64;
import android.util.Log;

import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * unix command executing tools
 */
public abstract class CommandUtils {
    private static final String GPIO_STATUS = "/sys/kernel/debug/gpio";

    public static String df(String tag, String partition) {
        return sh(tag, "df " + quote(partition));
    }

    public static String gpioStatus(String tag) {
        return cat(tag, GPIO_STATUS);
    }

    public static String removeIButton(String tag, String id) {
        // The id is quoted but the redirection stays outside the quotes, so the shell still
        // performs it. echo writes the id followed by a newline.
        return sh(tag, "echo " + quote(id) + "> /sys/bus/w1/devices/w1_bus_master1/w1_master_remove");
    }

    public static void refreshPermission(String tag) {
        Runtime runtime = Runtime.getRuntime();
        // Runtime.exec(String) splits on whitespace and runs setprop directly without a shell.
        // Only stdout is read, into the log, before waiting for exit, and any exception is logged
        // rather than thrown.
        try {
            Process proc = runtime.exec("setprop persist.sys.misima_online 0"); //执行命令行
            InputStream inputstream = proc.getInputStream();
            InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
            BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
            String line = "";
            while ((line = bufferedreader.readLine()) != null) {
                Log.d(tag, line);
            }
            proc.waitFor();
        }
        catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage(), e);
        }
    }

    public static String searchIButton(String tag) {
        return sh(tag, "echo \"1\"> /sys/bus/w1/devices/w1_bus_master1/w1_master_search");
    }

    public static void gpio(String tag, String gpioId, String action) {
        // gpioId is appended to the path before quoting, so gpioId 17 writes to
        // /sys/class/gpio/gpio17/value.
        sh(tag, "echo " + quote(action) + "> " + quote("/sys/class/gpio/gpio" + gpioId + "/value"));
    }

    public static void setprop(String tag, String cmd, String value) {
        shWithoutOutput(tag, "setprop " + quote(cmd) + " " + quote(value));
    }

    public static void high(String tag, String gpioId) {
        shWithoutOutput(tag, "echo \"1\"> " + quote("/sys/class/gpio/gpio" + gpioId + "/value"));
    }

    public static void low(String tag, String gpioId) {
        shWithoutOutput(tag, "echo \"0\"> " + quote("/sys/class/gpio/gpio" + gpioId + "/value"));
    }

    public static String cat(String tag, String filePath) {
        // Runs the cat binary directly with the path as its own argument, so no shell parses it
        // and no quoting is needed.
        return performCommand(tag, new String[]{"/system/bin/cat", filePath});
    }

    public static String reboot(String tag) {
        return shWithoutOutput(tag, "reboot -p");
    }

    public static String mkdir(String tag, String directory) {
        return sh(tag, "mkdir " + quote(directory));
    }

    public static String rm(String tag, String file) {
        return shWithoutOutput(tag, "rm -rf " + quote(file));
    }

    public static String cp(String tag, String from, String to) {
        return shWithoutOutput(tag, "cp -f " + quote(from) + " " + quote(to));
    }

    public static String cpFolder(String tag, String from, String to) {
        return shWithoutOutput(tag, "cp -fr " + quote(from) + " " + quote(to));
    }

    public static String mv(String tag, String from, String to) {
        return shWithoutOutput(tag, "mv " + quote(from) + " " + quote(to));
    }

    private static String quote(String value) {
        // Wraps the value in single quotes, inside which sh expands nothing, and turns each
        // embedded quote into '\'' to close, escape and reopen, so it's becomes 'it'\''s'.
        // String.valueOf turns null into the text null.
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    /**
     * sh and exec differ only in runner: sh uses ProcessBuilder in the current working directory,
     * exec uses Runtime.exec in /sdcard.
     */
    public static String sh(String tag, String cmd) {
        return performCommandList(tag, new String[]{"/system/bin/sh", "-c", cmd}, true);
    }

    public static String exec(String tag, String command) {
        return performCommand(tag, new String[]{"/system/bin/sh", "-c", command});
    }

    public static String shWithoutOutput(String tag, String cmd) {
        return performCommandList(tag, new String[]{"/system/bin/sh", "-c", cmd}, false);
    }

    public static String performCommand(String tag, String[] commands) {
        // This string is only the space-joined arguments for log lines; the array itself is what
        // runs.
        StringBuffer sb = new StringBuffer();
        for (String cmd : commands) {
            sb.append(cmd).append(" ");
        }

        Logger logger = LoggerManager.getLogger();
        Process process = null;
        StringBuffer buffer = new StringBuffer();
        try {
            Log.d(tag, "Start performing command, command: " + sb);
            process = Runtime.getRuntime().exec(commands, null, new File("/sdcard"));
            StringBuffer std = new StringBuffer();
            StringBuffer error = new StringBuffer();
            // Both streams drain concurrently. Joining the readers after waitFor ensures every
            // line is in std and error before they are read, and StringBuffer suits the appends
            // from reader threads.
            Thread stdReader = readLines(process.getInputStream(), std);
            Thread errorReader = readLines(process.getErrorStream(), error);
            int r = process.waitFor();
            stdReader.join();
            errorReader.join();
            Log.d(tag, "Perform command, command: " + sb + ", exit code: " + r);
            // Exit code 0 returns stdout and any other code returns stderr, so the string alone
            // does not tell output from an error message.
            if (r == 0) {
                buffer.append(std);
                logger.debug(tag, "<cmd> " + sb + ", std: " + buffer.toString());
            } else {
                buffer.append(error);
                logger.debug(tag, "<cmd> " + sb + ", error: " + buffer.toString());
            }
            // The result is also logged Base64-encoded, so its exact bytes, newlines included,
            // land in one log entry.
            logger.debug(tag, "<cmd> " + sb + ", uart result: " + Base64.encodeToString(buffer.toString().getBytes(), Base64.DEFAULT));
        } catch (Exception ex) {
            // A failure to start, wait or join is only logged, and buffer stays empty, so the
            // caller gets an empty string.
            logger.debug(tag, "<cmd> " + sb + ", error: " + ex.getLocalizedMessage());
        } finally {
            if (null != process) {
                // destroy runs on every path, ending the child if an exception interrupted the
                // wait.
                process.destroy();
            }
        }

        return buffer.toString();
    }

    /**
     * With parseStd false the buffer stays empty, so callers get an empty string. The output is
     * read either way, so that the command never blocks on a full pipe.
     */
    private static String performCommandList(String tag, String[] commands, final boolean parseStd) {
        StringBuffer sb = new StringBuffer();
        for (String cmd : commands) {
            sb.append(cmd).append(" ");
        }
        StringBuffer buffer = new StringBuffer();
        Process process = null;
        final Logger logger = LoggerManager.getLogger();
        try {
            // ProcessBuilder takes a list, so the array is copied element by element.
            List<String> cmd = new ArrayList<>();
            for (String command : commands) {
                cmd.add(command);
            }
            process = new ProcessBuilder(cmd).start();
            StringBuffer std = new StringBuffer();
            StringBuffer error = new StringBuffer();
            Thread stdReader = readLines(process.getInputStream(), std);
            Thread errorReader = readLines(process.getErrorStream(), error);
            int r = process.waitFor();
            stdReader.join();
            errorReader.join();
            logger.debug(tag, "<cmd> " + sb + ", result:" + r);
            if (parseStd) {
                if (r == 0) {
                    buffer.append(std);
                    logger.debug(tag, "<cmd> " + sb + ", std: " + buffer.toString());
                } else {
                    buffer.append(error);
                    logger.debug(tag, "<cmd> " + sb + ", error: " + buffer.toString());
                }
                logger.debug(tag, "<cmd> " + sb + ", uart result: " + Base64.encodeToString(buffer.toString().getBytes(), Base64.DEFAULT));
            }
        } catch (Exception ex) {
            logger.debug(tag, "<cmd> " + sb + ", error: " + ex.getLocalizedMessage());
        } finally {
            if (null != process) {
                process.destroy();
            }
        }

        return buffer.toString();
    }

    /**
     * Reads the stream to its end on a thread of its own, so a command whose output fills the
     * pipe does not block while the caller waits for it to exit.
     */
    private static Thread readLines(final InputStream stream, final StringBuffer buffer) {
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(stream));
                    String lines = null;
                    while ((lines = in.readLine()) != null) {
                        buffer.append(lines + "\n");
                    }
                } catch (IOException e) {
                    // The command's stream closed; what was read stays in the buffer.
                }
            }
        });
        reader.start();
        return reader;
    }

    /**
     * The activity starts only if pm install exits with 0, and exec's returned output is dropped
     * here, so the caller gets no result.
     */
    public static void install(String tag, String apk) {
        // "&&" needs a shell, so the line goes through sh -c with the path quoted.
        exec(tag, "nohup pm install -rg " + quote(apk) + " && am start -n com.obmevia.bridetix.eseal/.MainActivity");
    }
}
