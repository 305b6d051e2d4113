/*
 * Checks whether an activity's launch intent extras can be unparcelled without error. It forces
 * unparcelling on a copy of the intent and sorts the exceptions that result.
 */
package com.evmerel.account.oauth.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.BadParcelableException;

import com.vivo.utils.VALog;

public class IntentSafetyChecker {

    private static final String tag = IntentSafetyChecker.class.getSimpleName();

    public IntentSafetyChecker() {

    }

    /**
     * 防止ParcelableAttack和SerializableAttack
     */
    public boolean isIntentSafe(Activity act) {
        // With no activity or no intent there are no extras to check, so the result is safe.
        if (act == null || act.getIntent() == null) {
            return true;
        }
        final Intent intent = new Intent(act.getIntent());
        try {
            checkIntent(intent);
            return true;
        } catch (BadParcelableException attack) {
            VALog.w(tag, "fail checking ParcelableAttack for Activity " + act.getClass().getName());
            return false;
        } catch (RuntimeException attack) {
            // Only a RuntimeException caused by ClassNotFoundException counts as unsafe. Any other
            // RuntimeException from reading the extras is treated as safe.
            if (attack.getCause() instanceof ClassNotFoundException) {
                VALog.w(tag, "fail checking SerializableAttack for Activity " + act.getClass().getName());
                return false;
            } else {
                return true;
            }
        }
    }

    // Reading any extra forces the extras bundle to be unparcelled.
    void checkIntent(Intent intent) {
        intent.getStringExtra("");
    }
}
