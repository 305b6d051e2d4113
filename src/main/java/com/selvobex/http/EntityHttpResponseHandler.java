/*
 * Wraps a loopj text response handler so that each finished request closes an optional loading
 * dialog and stops an XListView's refresh and load-more, then hands the body to the subclass's
 * callBack. Failures with status 403 go to DialogUtils.loginOutHx. Any Throwable thrown by
 * callBack is logged with its stack trace and, if set, passed to a catchThrowable. Constructors
 * that take an isShowDialog flag open the dialog right away, before the request is sent.
 */
package com.selvobex.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.selvobex.application.Application;
import com.selvobex.utils.CustomDialog;
import com.selvobex.utils.DialogUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.XListView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;

public abstract class EntityHttpResponseHandler extends TextHttpResponseHandler {
    private Dialog dialog;
    private Context context;
    private catchThrowable catchT;

    /**
     * Defaults to true, but only the constructors that take the flag ever call IsShowDialog, so
     * the first two constructors show no dialog.
     */
    private boolean isShowDialog = true;
    private XListView list;

    public EntityHttpResponseHandler() {
        context = Application.getInstance();
    }

    public EntityHttpResponseHandler(Context context) {
        this.context = context;
    }


    public EntityHttpResponseHandler(Context context, boolean isShowDialog) {
        this.context = context;
        this.isShowDialog = isShowDialog;
        IsShowDialog();
    }
    public EntityHttpResponseHandler(Context context, boolean isShowDialog, XListView list) {
        this.context = context;
        this.list = list;
        this.isShowDialog = isShowDialog;
        IsShowDialog();
    }

    public EntityHttpResponseHandler(catchThrowable catchT, Context context, boolean isShowDialog, XListView list) {
        this.catchT = catchT;
        this.context = context;
        this.list = list;
        this.isShowDialog = isShowDialog;
        IsShowDialog();
    }


    private void IsShowDialog() {
        if (isShowDialog) {
            showDialog("正在加载");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        dismissDialog();
        if (list != null) {
            list.stopRefresh();
            list.stopLoadMore();
        }
        // 403 is the only status with extra handling; other failures only close the dialog and
        // list and then log.
        if (statusCode == 403) {
            DialogUtils.loginOutHx(context);
        }
        Logger.d(getRequestURI().toString() + "   " + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        dismissDialog();
        if (list != null) {
            list.stopRefresh();
            list.stopLoadMore();
        }
        ILog.d(getRequestURI().toString());
        // Errors from the subclass's handling are caught here so they do not propagate out of
        // onSuccess; the JSON is logged afterwards either way.
        try {
            callBack(responseString);
        } catch (Throwable e) {
            ILog.d(getRequestURI().toString() + "\n" + e.getMessage() + "\n" + getThrowable(e));
            if (catchT != null) {
                catchT.catchT(responseString, e);
            }
            Logger.e(getRequestURI().toString() + "\n" + e.getMessage() + "\n" + getThrowable(e));
        }
        Logger.json(responseString);
    }


    private String getThrowable(Throwable e) {
        StringBuilder builder = new StringBuilder();
        StackTraceElement[] trace = e.getStackTrace();
        if (trace != null) {
            for (int i = 0; i < trace.length; i++)
                builder.append(trace[i]).append("\n");
        }
        return builder.toString();
    }

    public void showDialog(String tip) {
        try {
            // The dialog == null check keeps a second dialog from opening; a context that is not
            // an Activity throws on the cast, and the empty catch then skips the dialog.
            if (dialog == null && context != null && !((Activity) context).isFinishing()) {
                dialog = CustomDialog.createLoadingDialog(context, tip);
                dialog.show();
            }
        } catch (Exception e) {
        }
    }


    public void dismissDialog() {
        try {
            if (dialog != null && context != null && !((Activity) context).isFinishing()) {
                dialog.dismiss();
                // Reset so that showDialog can open a new dialog for this handler later.
                dialog = null;
            }
        } catch (Exception e) {
        }
    }

    public abstract void callBack(String json);

    /**
     * Optional hook for bodies that callBack failed on, receiving the raw text and the error.
     */
    public interface catchThrowable {
        void catchT(String json, Throwable e);
    }
}
