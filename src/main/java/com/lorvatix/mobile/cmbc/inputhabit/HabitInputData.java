/*
 * Gathers input behaviour while the secure keyboard is in use: touch timing and distances from
 * TouchTracker, motion events from MotionTracker, and x, y and z series from HabitTracker. It then
 * packs them with the device's Android ID into one JSON string. The keyboard callbacks drive it:
 * onKeyBoardShow and onInput start the habit tracker, onStopInput stops it, and onDeletLastInput
 * drops the last entry. getResult serialises everything and then calls onReset, so each result
 * covers one input session.
 */
package com.lorvatix.mobile.cmbc.inputhabit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.cmbc.passguard.PassGuardEdit;

import com.lorvatix.mobile.cmbc.listener.InputHabitListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class HabitInputData implements InputHabitListener {
    private static final String TAG = HabitInputData.class.getSimpleName();
    /**
     * startTime and endTime bound the input window, and 0 means no input since the last reset.
     */
    private long startTime = 0L;
    private long endTime = 0L;
    private MotionTracker motionTracker;
    private TouchTracker touchTracker = new TouchTracker();
    private HabitTracker habitTracker;
    private static String resultCache = "";
    private Context context;

    public HabitInputData(Context context) {
        this.habitTracker = new HabitTracker(context);
        this.motionTracker = new MotionTracker();
        this.context = context;
    }

    @Override
    public void onKeyBoardShow() {
        if (this.habitTracker != null) {
            this.habitTracker.start();
        }
    }

    @Override
    public void onInput(View view, MotionEvent me) {
        // Only the first touch after a reset sets the start, moved 500 ms earlier; a first touch
        // at 10,000 gives 9,500.
        if (startTime == 0) {
            startTime = System.currentTimeMillis() - 500L;
        }
        if (this.touchTracker != null) this.touchTracker.addTouch(view, me);

        if (this.motionTracker != null) this.motionTracker.addEvent(me);

        if (this.habitTracker != null)
            this.habitTracker.start();
        // Every touch pushes the end to 500 ms after itself, so the window closes 500 ms past the
        // last touch.
        endTime = System.currentTimeMillis() + 500;
    }

    @Override
    public void onStopInput() {
        if (this.habitTracker != null)
            this.habitTracker.stop();
    }

    @Override
    public void onDeletLastInput() {
        if (this.touchTracker != null) {
            // Times and distances are trimmed separately, so if one list is already empty the
            // other still loses its last entry.
            int timesSize = touchTracker.times.size();
            int distanceSize = touchTracker.distances.size();
            if (timesSize > 0) {
                touchTracker.times.remove(timesSize - 1);
            }
            if (distanceSize > 0) {
                touchTracker.distances.remove(distanceSize - 1);
            }
        }
        if (this.motionTracker != null) {
            motionTracker.removeLastEvent();
        }
    }

    @Override
    public void onReset() {
        if (this.touchTracker != null) {
            touchTracker.resetState();
            touchTracker.resetData();
        }

        if (this.motionTracker != null) motionTracker.onReset();

        if (this.habitTracker != null) {
            // The gyro series are emptied and replaced so the next session's values start again at
            // index 0.
            habitTracker.timeList.clear();
            habitTracker.xList.clear();
            habitTracker.yList.clear();
            habitTracker.zList.clear();
            habitTracker.timeList = new ArrayList();
            habitTracker.xList = new ArrayList();
            habitTracker.yList = new ArrayList();
            habitTracker.zList = new ArrayList();
        }
        // Zeroing the window lets the next onInput record a fresh start time.
        startTime = 0L;
        endTime = 0L;
    }

    public String getResult(String ssid) throws JSONException {

        // With no motion events, touch times or distances there is nothing to send, so state is
        // reset and an empty string returned.
        if (motionTracker.getEvents().size() == 0 && touchTracker.getTimeData().size() == 0 && touchTracker.getDistanceData().size() == 0) {
            onReset();
            return "";
        }

        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android ID becomes an empty string before it is handed to HabitResult.
        if (value == null) value = "";

        HabitResult keysMessage = new HabitResult(motionTracker.getEvents(), touchTracker.getTimeData(), touchTracker.getDistanceData(), habitTracker.timeList, habitTracker.xList, habitTracker.yList, habitTracker.zList, value, ssid, startTime, endTime);
        JSONObject habitResult = new JSONObject();
        // Only the gyro series are cut to the range from getStartIndex to getEndIndex; key time,
        // position and distance are formatted whole.
        int startKeyIdx = keysMessage.getStartIndex();
        int endKeyIdx = keysMessage.getEndIndex();
        habitResult.put("channelType", 1);
        habitResult.put("deviceId", keysMessage.deviceId);
        habitResult.put("keyTime", keysMessage.format(keysMessage.keyTime));
        habitResult.put("downPosition", keysMessage.format(keysMessage.downPosition));
        habitResult.put("moveDistance", keysMessage.format(keysMessage.moveDistance));
        habitResult.put("gyroDataX", keysMessage.format(keysMessage.gyroDataX, startKeyIdx, endKeyIdx));
        habitResult.put("gyroDataY", keysMessage.format(keysMessage.gyroDataY, startKeyIdx, endKeyIdx));
        habitResult.put("gyroDataZ", keysMessage.format(keysMessage.gyroDataZ, startKeyIdx, endKeyIdx));
        habitResult.put("version", PassGuardEdit.getVersion());
        // userId is optional in the output and is left out when empty.
        if (!TextUtils.isEmpty(keysMessage.userId)) {
            habitResult.put("userId", keysMessage.userId);
        }
        // Reset follows serialisation, so each non-empty call consumes the session; a
        // JSONException from put skips the reset.
        String result = habitResult.toString();
        onReset();
        return result;
    }

    @SuppressLint("HardwareIds")
    private String getAndroidId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null)
            return "";
        return androidId;
    }
}
