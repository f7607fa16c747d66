/*
 * Samples this process's CPU share and Java heap use. CPU usage is a delta: each call reads
 * cumulative tick counters for the process and for the whole system, compares them with those the
 * previous call saved in static fields, and then saves the new ones.
 */
package com.eldatec.bindings.cocosmonitoring;

import java.io.RandomAccessFile;
import java.util.Locale;

public class CocosMonitoringHelper {

    private static int pid = android.os.Process.myPid();

    private static long prev_utime=0;
    private static long prev_stime=0;
    private static long prev_ttotal=0;

    private static float getCpuUsage()
    {
        // -1 is returned on the first call, which only primes the counters, and on any read or
        // parse failure.
        float ratio = -1.0f;
        // Both files are closed on failure too, e.g. where /proc/stat may not be read.
        try (RandomAccessFile procStatFile = new RandomAccessFile(String.format(Locale.ENGLISH, "/proc/%d/stat", pid), "r");
             RandomAccessFile totalStatFile = new RandomAccessFile("/proc/stat", "r")) {
            String totalConsumption = totalStatFile.readLine();
            // The line starts with "cpu" and two spaces, so index 0 is the label, index 1 is
            // empty, and the tick sum begins at index 2.
            String[] toks = totalConsumption.split(" ");

            long total = 0;
            for (int i = 2; i < toks.length; ++i) {
                total += Long.parseLong(toks[i]);
            }


            String pidConsumption = procStatFile.readLine();
            toks = pidConsumption.split(" ");
            long utime = Long.parseLong(toks[13]);
            long stime = Long.parseLong(toks[14]);

            if(prev_ttotal != 0) {
                long utilized = (utime - prev_utime) + (stime - prev_stime);
                float total_diff = total - prev_ttotal;
                // Example: 30 process ticks over 400 total ticks gives 7.5.
                ratio = utilized * 100f / total_diff;
            }

            prev_stime = stime;
            prev_utime = utime;
            prev_ttotal = total;
        } catch (Exception e) {

        }
        return ratio;
    }

    private static float getMemoryUsage()
    {
        float mem = -1.0f;
        try {
            Runtime r = Runtime.getRuntime();
            long usedMemory = r.totalMemory() - r.freeMemory();
            // Used heap in MiB: 50331648 bytes gives 48.0.
            mem = usedMemory / 1048576f;
        }catch(Exception e){

        }
        return mem;
    }
}
