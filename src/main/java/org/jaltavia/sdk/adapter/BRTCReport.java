/*
 * Sends error reports as HTTP GET requests, one at a time, from a single background thread. `init`
 * starts that thread and blocks until it is running. `addReportTask` appends a task whose URL is
 * built at once, on the caller's thread. The thread takes tasks in order and runs each one. A
 * failed send sleeps 8000 ms on the worker and puts the same task back at the front. `dispose`
 * pushes a stop task to the front and clears the running flag, and tasks left in the queue stay
 * there for a thread started by a later `init`.
 */
package org.jaltavia.sdk.adapter;

import android.os.Build;

import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jaltavia.sdk.adapter.utils.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BRTCReport {
    private static final String TAG = "BRTCSDKErrReport";
    /**
     * A deque lets retries and stop tasks jump ahead of new reports, which go to the back.
     */
    private BlockingDeque<Task> reportQueue = new LinkedBlockingDeque<>();
    private String sdkDomain;
    private static final int TASK_EXECUTE_TIMEOUT_MS = 20000;
    /**
     * Applied by sleeping on the worker thread, so no other report is sent while a retry waits.
     */
    private static int RETRY_INTERVAL_MS = 8000;


    private ReportThread reportThread;

    /**
     * `sdkDomain` is replaced on every call, but the thread is created only once. Reports queued
     * earlier keep the URL built with the old domain.
     */
    public void init(String sdkDomain) {
        this.sdkDomain = sdkDomain;
        if (reportThread == null) {
            reportThread = new ReportThread();
            reportThread.start();
            reportThread.waitForReady();
        }
        LogUtil.i(TAG, "BRTCReport init");
    }

    /**
     * The stop task names the current thread, so the next `take` returns it and the loop breaks.
     * Called with no thread, the task targets null, and a later live thread drops it as foreign.
     */
    public void dispose() {
        reportQueue.addFirst(new StopTask(reportThread));
        if (reportThread != null) {
            reportThread.quit();
            reportThread = null;
        }
        LogUtil.i(TAG, "BRTCReport dispose");
    }

    /**
     * The URL is read from `sdkDomain` now, so tasks added before `init` get a URL starting with
     * "null". Null params leave the URL unset, and that task errors out when run.
     */
    public void addReportTask(BRTCReportParams reportParams) {
        if (reportQueue != null) {
            reportQueue.addLast(new ReportTask(reportParams));
        }
    }

    private class ReportThread extends Thread {
        /**
         * Set at the top of `run`, polled by `waitForReady` and cleared by `quit`.
         */
        private boolean running;

        @Override
        public void run() {
            super.run();
            running = true;
            while (!isInterrupted()) {
                if (!running) {
                    break;
                }
                try {
                    // Blocks until a task exists. Clearing `running` alone does not wake it: the
                    // loop only sees the flag after the next task returns.
                    Task task = reportQueue.take();
                    if (task != null) {
                        if (task.getTaskName().compareToIgnoreCase("StopTask") == 0) {
                            // A stop task meant for another thread is dropped by a live thread,
                            // or put back by one that is already stopping.
                            if (((StopTask) task).target != this) {
                                if (running) {
                                    continue;
                                }
                                reportQueue.addFirst(task);
                            }
                            LogUtil.i(TAG, "Receive stop task, quit thread loop");
                            // Reached for this thread's own stop task, or for a foreign one once
                            // `running` is false.
                            break;
                        }
                        // The latch lets a task report completion through callbacks. `ReportTask`
                        // calls `onFinished` before returning, so the wait ends right away.
                        final CountDownLatch latch = new CountDownLatch(1);
                        task.doTask(new TaskEvents() {
                            @Override
                            public void onFinished() {
                                latch.countDown();
                            }

                            @Override
                            public void onError() {
                                latch.countDown();
                            }
                        });
                        ThreadUtils.awaitUninterruptibly(latch, TASK_EXECUTE_TIMEOUT_MS);
                    }
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "ReportThread catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    // Restoring the flag makes the `while` test end the loop on its next check.
                    Thread.currentThread().interrupt();
                }
            }
            LogUtil.i(TAG, "BRTCReport thread finished");
        }

        /**
         * Sleeps in 20 ms steps and logs each pass until `run` sets `running`.
         */
        public final void waitForReady() {
            while (!running) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "ReportThread waitForReady catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                LogUtil.i(TAG, "wait for " + BRTCReport.class.getSimpleName());
            }
        }

        /**
         * Only clears the flag and does not interrupt. The thread exits on its next loop check or
         * stop task, after any send in progress.
         */
        public final void quit() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }
    }

    private interface Task {
        boolean doTask(TaskEvents events);
        String getTaskName();
    }

    private interface TaskEvents {
        void onFinished();
        void onError();
    }

    private class StopTask implements Task {
        /**
         * Compared by identity in `run` to tell which thread a stop belongs to.
         */
        private final Thread target;

        StopTask(Thread target) {
            this.target = target;
        }

        @Override
        public boolean doTask(TaskEvents events) {
            // Never called, since `run` breaks before running a stop task.
            return false;
        }

        @Override
        public String getTaskName() {
            return "StopTask";
        }
    }

    private class ReportTask implements Task {
        private String reportURL;
        private int errCode;

        public ReportTask(BRTCReportParams reportParams) {
            if (reportParams != null) {
                buildReportURL(reportParams);
            }
        }

        /**
         * A null message becomes an empty string, so the `ext` parameter reads `{"err_msg":""}`.
         * Values are joined into the URL as given.
         */
        private void buildReportURL(BRTCReportParams reportParams) {
            JSONObject errMsg = new JSONObject();
            try {
                errMsg.put("err_msg", reportParams.errMsg == null ? "" : reportParams.errMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.errCode = reportParams.errCode;
            //build report url
            reportURL = sdkDomain
                    + "?appid=" + reportParams.appId
                    + "&rid=" + reportParams.roomId
                    + "&uid=" + reportParams.userId
                    + "&rtc_type=" + reportParams.rtcType
                    + "&sig=" + reportParams.sig
                    + "&sdk_ver=" + "2.2.7"
                    + "&os=" + "Android"
                    + "&os_ver=" + Build.VERSION.RELEASE
                    + "&err_code=" + reportParams.errCode
                    + "&network_type=" + NetworkUtils.getNetworkType()
                    + "&carrier_name=" + NetworkUtils.getSimOperatorName()
                    + "&device=" + Build.MANUFACTURER + Build.MODEL
                    + "&ext=" + errMsg.toString();
            LogUtil.i(TAG, reportURL);
        }

        /**
         * Runs on the worker thread, so the 8000 ms sleep holds up the whole queue. Re-adding at
         * the front makes this report the next one tried, and it keeps being retried until a send
         * succeeds or the thread stops.
         */
        private void addToQueueAfterFailed() {
            LogUtil.w(TAG, "Failed to send error report, try after " + RETRY_INTERVAL_MS + " ms");
            try {
                Thread.sleep(RETRY_INTERVAL_MS);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "addToQueueAfterFailed catch InterruptedException: " + e.getMessage());
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            reportQueue.addFirst(this);
        }

        @Override
        public boolean doTask(TaskEvents events) {
            // Unset only when the task was built from null params. It then finishes through
            // `onError` with no request.
            if (reportURL == null || reportURL.isEmpty()) {
                events.onError();
                return false;
            }
            // Each attempt, retries included, builds a fresh client.
            final OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(reportURL)
                    .get()
                    .build();
            final Call call = client.newCall(request);

            // `isSuccessful` is true only for status 200 to 299. A 503 re-queues the task after
            // the 8 s wait, and so does any thrown exception. Either way `finally` still signals
            // `onFinished`, and the method returns true.
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    // retry later
                    addToQueueAfterFailed();
                }
            } catch (Exception e) {
                addToQueueAfterFailed();
                e.printStackTrace();
            } finally {
                events.onFinished();
            }
            return true;
        }

        @Override
        public String getTaskName() {
            return "ReportTask";
        }
    }
}
