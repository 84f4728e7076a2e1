/*
 * Reads total RAM from the first line of /proc/meminfo and returns it in megabytes, or 0 when the
 * file cannot be read.
 */
package com.garvotro.epg.utils;

import java.io.IOException;
import java.io.RandomAccessFile;

public class MemoryUtil {

    private MemoryUtil() {
    }

    /**
     * Read total ram in megabytes
     */
    public static synchronized int readTotalRam() {
        String path = "/proc/meminfo";
        RandomAccessFile reader = null;
        String load = null;
        int totalRam = 0;
        try {
            reader = new RandomAccessFile(path, "r");
            load = reader.readLine();
            String firstLine = load.split(" kB")[0];
            String[] totalRamSplit = firstLine.split(" ");
            int totalRamValue = Integer.parseInt(totalRamSplit[totalRamSplit.length - 1]);
            // Integer division truncates before Math.round sees the value: a line ending in
            // "3854212 kB" gives 3854212 / 1024 = 3763.
            totalRam = Math.round(totalRamValue / 1024);
            return totalRam;
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception ex) {
            }
        }
        return totalRam;
    }
}
