/*
 * Shows no content of its own; when its view is set up, it logs whether MainActivity is the root
 * activity of any of up to ten running tasks.
 */
package com.selvobex.jinyingjie;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;

import com.selvobex.application.BaseActivity;
import com.selvobex.utils.ILog;

import java.util.List;

public class PushEmptyActivity extends BaseActivity {
    @Override
    public void initView() {
        ILog.d(judgeActivity() + "***********************************************");
    }

    @Override
    public void addOnClick() {

    }

    /**
     * @return 判断activity 是否存活
     */
    public boolean judgeActivity() {
        boolean bIsExist = false;
        // The intent is used only to resolve MainActivity to a ComponentName; if the package
        // manager cannot resolve it, the result is false and no tasks are queried.
        Intent intent = new Intent(this, MainActivity.class);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            ILog.d("---startAndExit---taskInfoList.size:" + taskInfoList.size());

            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {

                ILog.d("---startAndExit---taskInfo:" + taskInfo.baseActivity);
                // Only the task's base activity is compared, so a task where MainActivity sits
                // above a different root activity does not count.
                if (taskInfo.baseActivity.equals(cmpName)) {
                    bIsExist = true;
                    break;
                }
            }
        }
        return bIsExist;
    }
}
