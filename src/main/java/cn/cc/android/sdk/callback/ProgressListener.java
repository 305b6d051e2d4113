/*
 * Single callback that is handed a count of transferred bytes.
 */
package cn.cc.android.sdk.callback;

public interface ProgressListener {

    void transferred(long bytes);
}
