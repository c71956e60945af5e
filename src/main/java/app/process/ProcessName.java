/*
 * Finds and caches the current process name by reading /proc/<pid>/cmdline, with StrictMode disk
 * reads allowed while the file is opened.
 */
package app.process;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public final class ProcessName {
    public static String processName;

    public static int pid;

    public static String getProcessName() {
        if (processName == null) {
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }
            String name = null;
            // A failed read leaves name null, so nothing is cached and the next call tries again.
            if (pid > 0) {
                BufferedReader bufferedReader = null;
                try {
                    bufferedReader = openReader("/proc/" + pid + "/cmdline");
                    // cmdline is NUL-separated with no newline; trim strips the trailing NUL
                    // characters because it removes every character up to U+0020.
                    name = bufferedReader.readLine().trim();
                } catch (IOException iOException) {
                } finally {
                    IoUtils.closeQuietly(bufferedReader);
                }
            }
            processName = name;
        }
        return processName;
    }

    public static BufferedReader openReader(String fileName) throws FileNotFoundException {
        // The previous thread policy is restored in finally, even when the file is missing.
        StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
        try {
            return new BufferedReader(new FileReader(fileName));
        } finally {
            StrictMode.setThreadPolicy(savedPolicy);
        }
    }
}
