/*
 * Samples CPU and memory load for the current process and the whole device through static methods
 * that share static state. On Android O and later the CPU getters return cached values that only
 * queryCpuUsage writes, by parsing one run of top. Below O they diff tick counters from /proc/stat
 * and /proc/<pid>/stat against the previous call, so the first call returns 0 and later calls
 * report usage since the call before. Memory usage combines ActivityManager's available memory
 * with MemTotal read from /proc/meminfo.
 */
package org.jaltavia.webrtc.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

public class CpuUtil {
    /**
     * Kept open across calls and rewound with seek(0) before each read; mProcStatFile is shared by
     * both the app and the system paths below O.
     */
    public static RandomAccessFile mProcStatFile;
    public static RandomAccessFile mAppStatFile;
    public static RandomAccessFile memInfoFile;
    /**
     * Cached MemTotal in bytes; 0 means not yet read or the read failed, which makes getMemUsage
     * try again.
     */
    public static long totalMemory = 0;
    /**
     * Previous total and app tick counts; both stay null until the first below-O app sample sets
     * the baseline.
     */
    public static Long mLastCpuTime;
    public static Long mLastAppCpuTime;
    /**
     * Previous total and idle tick counts for the below-O system sample.
     */
    public static Long mLastSysCpuTime;
    public static Long mLastSysIdleTime;

    /**
     * Guards each compare-and-store of the last-sample pairs so concurrent callers don't mix one
     * sample's total with another's.
     */
    public static Object lock = new Object();

    /**
     * Results of the last queryCpuUsage run as percent of all cores; they stay 0 until it has run
     * once.
     */
    public static int appCpuForHigh = 0;
    public static int sysCpuForHigh = 0;

    /**
     * 获取当前进程的 CPU 使用率
     *
     * @return 返回值为 0 ~ 100 的整数
     */
    public static int getAppCpuUsage() {
        // From O on, the value is only as fresh as the last queryCpuUsage call, which has to be
        // made separately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getAppCpuUsageForHigherVersion();
        } else {
            return getAppCpuUsageForLowerVersion();
        }
    }

    /**
     * Blocks while one iteration of top is read to the end of its output; call it periodically to
     * refresh the O+ values.
     */
    public static void queryCpuUsage() {
        Process process = null;
        try {
            /**
             * 使用 Runtime.getRuntime().exec("top -n 1") 执行 top 命令获取系统信息。
             *
             * 读取命令输出并解析出系统总 CPU 和当前进程的 CPU 使用率。
             *
             * 在 finally 块中确保关闭进程以释放资源。
             */
            process = Runtime.getRuntime().exec("top -n 1");

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            float totalCPU = 0.0F;

            // Column of the CPU value, taken from a top header line; lines before any header are
            // skipped.
            int cpuIndex = -1;
            String line;
            while ((line = reader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    Thread.sleep(1);
                    continue;
                }

                // Every line is tested, so a later header line replaces the index.
                int tempIndex = getCPUIndex(line);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                }

                if (cpuIndex == -1) {
                    Thread.sleep(1);
                    continue;
                }

                // Leading spaces are stripped so split yields no empty first token that would
                // shift the columns.
                line = line.replaceFirst("^\\s+", "");
                String[] param = line.split("\\s+");

                if (param.length <= cpuIndex) {
                    Thread.sleep(1);
                    continue;
                }

                String cpu = param[cpuIndex];

                // A value such as 12.5% becomes 12.5.
                if (cpu.endsWith("%")) {
                    cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                }

                // Only positive numbers such as 3, 12.5 or 0.4 pass; the header's own label, for
                // example %CPU, and zero values such as 0.0 are skipped.
                if (!cpu.matches("^(([1-9]\\d*\\.?\\d+)|(0\\.\\d*[1-9])|(\\d+))$")) {
                    Thread.sleep(1);
                    continue;
                }

                // A line counts as this process when it contains the pid as text; top gives
                // per-core percent, so 200 on 8 cores becomes 25.
                if (line.contains(String.valueOf(android.os.Process.myPid()))) {
                    appCpuForHigh = Math.round(Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors());
                }

                float cpuNum = 0.0F;
                try {
                    cpuNum = Float.parseFloat(cpu);
                } catch (NumberFormatException e) {
                    // 解析失败时按 0 计入
                }

                // Sum of the column over all process lines, this process included.
                totalCPU += cpuNum;
            }

            // Example: lines summing to 160 on 4 cores give 40.
            sysCpuForHigh = Math.round(totalCPU / Runtime.getRuntime().availableProcessors());
        } catch (Exception e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Ends the top process even when reading stopped early.
                process.destroy();
            }
        }
    }


    public static int getAppCpuUsageForHigherVersion() {
        return appCpuForHigh;
    }

    /**
     * 获取当前进程的 CPU 使用率
     *
     * @return CPU 使用率，范围为 0~100
     */
    public static int getAppCpuUsageForLowerVersion() {
        int cpuUsage = 0;
        try {
            // 打开 /proc/stat 文件
            if (mProcStatFile == null) {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            }

            // 打开 /proc/{pid}/stat 文件
            if (mAppStatFile == null) {
                mAppStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            }

            if (mProcStatFile != null && mAppStatFile != null) {
                // Rewinding lets the kept-open files be read again, since the kernel regenerates
                // their content on each read.
                mProcStatFile.seek(0L);
                mAppStatFile.seek(0L);

                // 读取 /proc/stat 文件的第一行
                String procStatString = mProcStatFile.readLine();
                // 读取 /proc/{pid}/stat 文件的第一行
                String appStatString = mAppStatFile.readLine();

                if (procStatString == null || procStatString.isEmpty() || appStatString == null || appStatString.isEmpty()) {
                    return cpuUsage;
                }

                // 将每行按空格分割成子字符串
                String[] procStats = procStatString.split(" ");
                String[] appStats = appStatString.split(" ");

                // 计算 CPU 总时间
                long cpuTime = 0;
                // The aggregate line starts with "cpu" and two spaces, so split(" ") leaves index
                // 1 empty and the counters begin at index 2.
                for (int i = 2; i < procStats.length; i++) {
                    try {
                        cpuTime += Long.parseLong(procStats[i]);
                    } catch (NumberFormatException e) {
                        return cpuUsage;
                    }
                }

                // 获取应用的utime和stime时间
                long appTime = 0;
                try {
                    // Fields 14 and 15 of /proc/<pid>/stat, indices 13 and 14, are utime and stime
                    // in clock ticks; with fewer fields appTime stays 0.
                    if (appStats.length >= 15) {
                        long utime = Long.parseLong(appStats[13]);
                        long stime = Long.parseLong(appStats[14]);
                        appTime = utime + stime;
                    }
                } catch (NumberFormatException e) {
                    return cpuUsage;
                }

                // The first call only stores a baseline and returns 0.
                synchronized (lock) {
                    // 首次采样只记录基准值
                    if (mLastCpuTime == null && mLastAppCpuTime == null) {
                        mLastCpuTime = cpuTime;
                        mLastAppCpuTime = appTime;
                        return cpuUsage;
                    }
                    if (cpuTime - mLastCpuTime > 0) {
                        // Share of all ticks on every core: an app delta of 30 over a total delta
                        // of 600 gives 5; a zero or negative total delta leaves 0 but still moves
                        // the baseline.
                        cpuUsage = (int) (100 * (appTime - mLastAppCpuTime) / (cpuTime - mLastCpuTime));
                    }

                    mLastCpuTime = cpuTime;
                    mLastAppCpuTime = appTime;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuUsage;
    }

    /**
     * Returns the position of the first whitespace-separated token containing "CPU", or -1 when
     * there is none; "PID USER %CPU" yields 2.
     */
    public static int getCPUIndex(String cpuText) {
        if (!cpuText.contains("CPU")) {
            return -1;
        }
        String[] cpuTitleArray = cpuText.split("\\s+");
        for (int i = 0; i < cpuTitleArray.length; i++) {
            if (cpuTitleArray[i].contains("CPU")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取系统总CPU使用率
     *
     * @return 系统CPU使用率
     */
    public static int getSystemCpuUsage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getSysCpuUsageForHigherVersion();
        } else {
            return getSysCpuUsageForLowerVersion();
        }
    }


    public static int getSysCpuUsageForLowerVersion() {
        int cpuUsage = 0;
        try {
            if (mProcStatFile == null) {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            }

            // Shares the file object with the app path; each reader rewinds it first.
            mProcStatFile.seek(0L);
            String procStatString = mProcStatFile.readLine();
            if (procStatString != null && !procStatString.isEmpty()) {
                String[] cpuInfos = procStatString.split(" ");
                // Indices 2 to 8 are user, nice, system, idle, iowait, irq and softirq, so idle is
                // index 5.
                if (cpuInfos.length >= 9) {
                    Long idleTime = Long.parseLong(cpuInfos[5]);

                    Long cpuTime = Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3])
                            + Long.parseLong(cpuInfos[4]) + Long.parseLong(cpuInfos[5])
                            + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[7])
                            + Long.parseLong(cpuInfos[8]);

                    synchronized (lock) {
                        if (mLastSysCpuTime == null && mLastSysIdleTime == null) {
                            mLastSysCpuTime = cpuTime;
                            mLastSysIdleTime = idleTime;
                            return cpuUsage;
                        }
                        if (cpuTime - mLastSysCpuTime != 0) {
                            // Busy ticks (total minus idle) since the last call over total ticks
                            // since then: previous 1000 total and 800 idle, now 1400 and 1100,
                            // give 100*(300-200)/400 = 25.
                            cpuUsage = (int) (100 * (cpuTime - idleTime - (mLastSysCpuTime - mLastSysIdleTime)) / (cpuTime - mLastSysCpuTime));
                        }
                        mLastSysCpuTime = cpuTime;
                        mLastSysIdleTime = idleTime;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuUsage;
    }

    public static int getSysCpuUsageForHigherVersion() {
        return sysCpuForHigh;
    }

    /**
     * Rounds v1/v2 to scale decimal places with BigDecimal rounding mode 4, half-up; going through
     * Double.toString keeps the decimal form, so div(2, 3, 2) gives 0.67. A divisor of 0 throws
     * ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.divide(b2, scale, 4).doubleValue();
        }
    }

    public static int getMemUsage(Context context) {
        if (context == null) {
            return 0;
        }
        double memUsage = 0;
        long availableMem = getAvailableMemory(context);
        // Total is read once and cached; a failed read returns 0 and is retried on the next call.
        if (totalMemory == 0) {
            totalMemory = getTotalMemory();
        }
        if (0L != totalMemory) {
            // Total 4,000,000,000 and available 1,000,000,000 bytes give 75.00, cast to 75.
            memUsage = div((totalMemory - availableMem) * 100.0, totalMemory, 2);
        }
        return (int) memUsage;
    }

    public static long getAvailableMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(memoryInfo);
            }
            // If the service is missing, availMem keeps its default 0, so usage reads as 100.
            return memoryInfo.availMem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getTotalMemory() {
        long totalMem = 0;
        try {
            if (memInfoFile == null) {
                memInfoFile = new RandomAccessFile("/proc/meminfo", "r");
            } else {
                memInfoFile.seek(0L);
            }
            String memInfo = memInfoFile.readLine();
            // Only the first line is read; MemTotal is given there in kB.
            int index = memInfo.indexOf("MemTotal:");

            if (index >= 0) {
                // Drops every non-digit, so "MemTotal:  3809876 kB" becomes 3809876.
                String totalMemory = memInfo.substring(index).replaceAll("\\D+", "");
                totalMem = Integer.parseInt(totalMemory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converts kB to bytes; 0 stays 0 when parsing failed.
        return totalMem * 1024;
    }
}
