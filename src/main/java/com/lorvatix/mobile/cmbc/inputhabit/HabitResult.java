package com.lorvatix.mobile.cmbc.inputhabit;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One typing-habit report: the key series and the gyroscope series, with the index range of the
 * gyroscope samples taken between startTime and endTime.
 */
public class HabitResult {
    final String deviceId;
    final String userId;
    final List<Long> keyTime;
    final List<String> downPosition = new ArrayList<>();
    final List<Float> moveDistance;
    final List<Float> gyroDataX;
    final List<Float> gyroDataY;
    final List<Float> gyroDataZ;
    private final List<Long> gyroTimes;
    private final long startTime;
    private final long endTime;

    public HabitResult(List<float[]> events, List<Long> keyTime, List<Float> moveDistance,
                       List<Long> gyroTimes, List<Float> gyroDataX, List<Float> gyroDataY, List<Float> gyroDataZ,
                       String deviceId, String userId, long startTime, long endTime) {
        // Each down position becomes "x_y"; e.g. {12.5, 40.0} gives "12.5_40.0". Only event[0] and
        // event[1] are read.
        for (float[] event : events) {
            downPosition.add(event[0] + "_" + event[1]);
        }
        // The lists are kept by reference, so later changes by the caller show up here.
        this.keyTime = keyTime;
        this.moveDistance = moveDistance;
        this.gyroTimes = gyroTimes;
        this.gyroDataX = gyroDataX;
        this.gyroDataY = gyroDataY;
        this.gyroDataZ = gyroDataZ;
        this.deviceId = deviceId;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** Index of the first gyroscope sample taken at or after startTime. */
    public int getStartIndex() {
        int i = 0;
        // The linear scan expects gyroTimes in ascending order; with no sample at or after
        // startTime it returns size().
        while (i < gyroTimes.size() && gyroTimes.get(i) < startTime) {
            i++;
        }
        return i;
    }

    /** One past the last gyroscope sample taken at or before endTime. */
    public int getEndIndex() {
        int i = gyroTimes.size();
        while (i > 0 && gyroTimes.get(i - 1) > endTime) {
            i--;
        }
        // Never below the start index, so the range is never reversed; e.g. times [10, 20, 30],
        // start 25, end 15 gives start 2 and end 2.
        return Math.max(i, getStartIndex());
    }

    public String format(List<?> values) {
        return TextUtils.join(",", values);
    }

    public String format(List<?> values, int start, int end) {
        // Both bounds are clamped to the list size, so a series shorter than gyroTimes cannot
        // overrun; callers must still keep start <= end.
        return format(values.subList(Math.min(start, values.size()), Math.min(end, values.size())));
    }
}
