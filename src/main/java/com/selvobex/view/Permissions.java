/*
 * Asks the user for runtime permissions and reports the outcome through a Consumer callback, where
 * 0 means every permission is granted and -1 means at least one is not. The public request methods
 * branch on the API level. From 23 on they go through request2, which answers at once when the
 * permissions are already held and otherwise adds a headless PermissionRequestFragment to the
 * activity. Below 23 they only check the current grant state. The fragment starts the system
 * dialog when it is created, removes itself when the result arrives and then calls the callback.
 */
package com.selvobex.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permissions {
    public static void request(Activity activity, String permission, Consumer<Integer> callback) {
        // Runtime permission dialogs exist only from API 23, so older versions just report whether
        // the permission is already held.
        if (Build.VERSION.SDK_INT >= 23) {
            Permissions.request2(activity, permission, callback);
        } else if (Permissions.has(activity, permission)) {
            callback.accept(0);
        } else {
            callback.accept(-1);
        }
    }

    public static void request(Activity activity, String[] permissions, Consumer<Integer> callback) {
        if (Build.VERSION.SDK_INT >= 23) {
            Permissions.request2(activity, permissions, callback);
        } else if (Permissions.has(activity, permissions)) {
            callback.accept(0);
        } else {
            callback.accept(-1);
        }
    }

    public static void request2(Activity activity, String permission, Consumer<Integer> callback) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (!Permissions.has(activity, permission)) {
            // Passing a null tag adds the fragment without a tag. commitAllowingStateLoss lets the
            // add go through even after the activity has saved its state.
            fragmentManager.beginTransaction().add(new PermissionRequestFragment(new String[]{permission}, callback), null).commitAllowingStateLoss();
        } else {
            callback.accept(0);
        }
    }

    public static void request2(Activity activity, String[] permissions, Consumer<Integer> callback) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (!Permissions.has(activity, permissions)) {
            fragmentManager.beginTransaction().add(new PermissionRequestFragment(permissions, callback), null).commitAllowingStateLoss();
        } else {
            callback.accept(0);
        }
    }

    /**
     * Collects every permission whose check is not 0 (PackageManager.PERMISSION_GRANTED) and
     * returns true only when none were collected, so an empty array yields true.
     */
    private static boolean has(Context context, String ... permissions) {
        List<String> errorCodes = new ArrayList<String>();
        for (String permission : permissions) {
            int check = Permissions.checkPermission(context, permission);
            if (check == 0) continue;
            errorCodes.add(permission);
        }
        return errorCodes.size() == 0;
    }

    private static boolean has(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    }

    private static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static interface Consumer<T> {
        public void accept(T value);
    }

    public static class PermissionRequestFragment
    extends Fragment {
        private final String[] mPermissions;
        private final Consumer<Integer> mCallback;

        /**
         * The system uses this constructor when it recreates the fragment. With both fields null,
         * the fragment requests nothing and never calls back.
         */
        public PermissionRequestFragment() {
            this.mPermissions = null;
            this.mCallback = null;
        }

        public PermissionRequestFragment(String[] permissions, Consumer<Integer> callback) {
            this.mPermissions = permissions;
            this.mCallback = callback;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (this.mPermissions != null) {
                // Request code 0 is not checked in onRequestPermissionsResult, because each
                // fragment carries exactly one request.
                this.requestPermissions(this.mPermissions, 0);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            int errorCode;
            Activity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            // The fragment removes itself before it reports, so each instance answers at most
            // once.
            activity.getFragmentManager().beginTransaction().remove(this).commit();
            // An empty grantResults array produces no callback at all, and neither does a fragment
            // without a callback.
            if (this.mCallback == null || grantResults.length == 0) {
                return;
            }
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult == 0) continue;
                allGranted = false;
                break;
            }
            if (allGranted) {
                errorCode = 0;
            } else {
                errorCode = -1;
            }
            this.mCallback.accept(errorCode);
        }
    }
}
