/*
 * Requests account-related runtime permissions in a short-lived activity and reports the outcome
 * through the static pendingCallback. A caller sets pendingCallback before starting the activity.
 * onCreate asks for the permissions with request code 1. onRequestPermissionsResult then checks
 * that every entry was granted, calls the callback once with true or false, clears it and
 * finishes.
 */
package com.evmerel.account.oauth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.vivo.utils.VALog;

public class PermissionActivity extends Activity {

    /**
     * Static, so it must be set before the activity starts and is shared by every launch. It is
     * reset to null after each result, so a later launch that does not set it reports to nobody.
     */
    public static PermissionCallback pendingCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops a touch outside the activity from closing it before the permission result arrives.
        setFinishOnTouchOutside(false);
        // On O and later READ_CONTACTS is requested as well as GET_ACCOUNTS. Below M nothing is
        // requested, the result is reported as granted and the activity finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS}, 1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, 1);
        } else {
            if (pendingCallback != null) {
                pendingCallback.onResult(true);
            }
            pendingCallback = null;
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty result array means the request was interrupted. Then no callback runs,
                // but it is still cleared and the activity still finishes.
                if (grantResults != null && grantResults.length > 0) {
                    boolean allPermissionsGranted = true;
                    // Example: results {GRANTED, DENIED} give false, and all entries GRANTED give
                    // true.
                    for (int i = 0; i < grantResults.length; i++) {
                        VALog.e("PermissionActivity", "i: " + i + grantResults[i]);
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            allPermissionsGranted = false;
                        }
                    }
                    if (allPermissionsGranted) {
                        if (pendingCallback != null) {
                            pendingCallback.onResult(true);
                        }
                    } else {
                        if (pendingCallback != null) {
                            pendingCallback.onResult(false);
                        }
                    }
                }

                pendingCallback = null;
                finish();
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }
}
