package com.selvobex.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.selvobex.entity.StringEntity;
import com.selvobex.http.Address;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mob.tools.utils.UIHandler;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

/**
 * One instance serves as the click listener for every button in the sheet, as the ShareSDK action
 * listener and as the handler callback, so all of these paths share the fields below.
 */
public class ShareShare implements View.OnClickListener, PlatformActionListener, Handler.Callback {
    private Context context;
    private String shareType;
    private String content;
    private String imgUrl;
    private Button share_cancel;
    private Dialog dialog;
    /**
     * Created anew each time the dialog is built, and filled by whichever share button is tapped
     * just before share is called.
     */
    private Platform.ShareParams sp;
    private TextView wechat, wechat_zone, sina, qq, qq_zone, copy;
    /**
     * The link to share. An empty value means it is not resolved yet, and onClick refuses to share
     * while it is empty or the literal text "null".
     */
    private String entity = "";
    private ClipboardManager cm;
    private AsyncHttpClient httpClient;
    private static final int MSG_TOAST = 1;
    /**
     * This value is placed in msg.what by all three result callbacks, but handleMessage branches
     * on arg1 instead.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;

    /**
     * Context, content and imgUrl are captured only when the dialog is built. A dialog that still
     * exists is shown again with its old values, while the link is always re-resolved from the new
     * type and id.
     */
    public void show(Context context, String type, String id, String content, String imgUrl) {
        ILog.d(type + "--" + id + "--" + content + "--" + imgUrl);
        // The dialog is non-null from its build until cancelDialog runs. The failure path in
        // onClick only dismisses it, so the next call takes the else branch.
        if (dialog == null) {
            this.context = context;
            this.shareType = type;
            this.content = content;
            this.imgUrl = imgUrl;
            ShareSDK.initSDK(context);
            // getUrl posts through this client, so show must have built the dialog once before
            // getUrl can work.
            httpClient = new AsyncHttpClient();
            sp = new Platform.ShareParams();
            cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            dialog = new Dialog(context, R.style.loading_dialog);
            View contentView = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
            share_cancel = (Button) contentView.findViewById(R.id.share_cancel);
            wechat = (TextView) contentView.findViewById(R.id.wechat);
            wechat_zone = (TextView) contentView.findViewById(R.id.wechat_zone);
            sina = (TextView) contentView.findViewById(R.id.sina);
            qq = (TextView) contentView.findViewById(R.id.qq);
            qq_zone = (TextView) contentView.findViewById(R.id.qq_zone);
            copy = (TextView) contentView.findViewById(R.id.copy);
            share_cancel.setOnClickListener(this);
            wechat.setOnClickListener(this);
            wechat_zone.setOnClickListener(this);
            sina.setOnClickListener(this);
            qq.setOnClickListener(this);
            qq_zone.setOnClickListener(this);
            copy.setOnClickListener(this);
            Window dialogWindow = dialog.getWindow();
            // The bottom gravity, full width, wrap-content height and zero decor padding together
            // make the sheet span the screen's bottom edge.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogStyle);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialog.setContentView(contentView);
            // Back presses and outside touches are ignored, so the sheet closes only through a
            // button handled in onClick.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog.show();
        }
        // 传入的已是链接则直接使用，否则向服务器请求分享链接
        if (type.contains("http://")) {
            entity = type;
        } else {
            // The link is cleared before the request, so a link from an earlier call cannot be
            // shared while the new one is still pending.
            entity = "";
            getUrl(type, id);
        }
    }

    @Override
    public void onClick(View v) {
        // This guard covers every button, including copy and cancel: while the link is unresolved,
        // any tap only shows the failure toast and dismisses the sheet.
        if (!TextUtils.isEmpty(entity) && !entity.equals("null")) {
            ILog.d(entity + "-----------------分享路径------------");
            switch (v.getId()) {
                case R.id.wechat:
                    // Without an installed client, the sheet stays open and only a toast is shown;
                    // the parameters are not touched.
                    if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                        sp.setShareType(4);
                        sp.setTitle("示例学堂");
                        // The WeChat targets take the link from setUrl, while Weibo and the two QQ
                        // targets below take it from setTitleUrl.
                        sp.setUrl(entity);
                        sp.setText(content);
                        if (imgUrl != null) {
                            sp.setImageUrl(imgUrl);
                        }
                        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                        plat.setPlatformActionListener(this);
                        plat.share(sp);
                        // The dialog is torn down and the SDK stopped right after share is called.
                        // The outcome arrives later through onComplete, onError or onCancel.
                        cancelDialog();
                    } else {
                        ToastUtil.show(context, "请安装微信客户端", 1);
                    }
                    break;
                case R.id.wechat_zone:
                    // Client validity is checked on the Wechat platform, while the share itself
                    // goes to WechatMoments.
                    if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                        sp.setShareType(4);
                        sp.setTitle("示例学堂");
                        sp.setUrl(entity);
                        sp.setText(content);
                        if (imgUrl != null) {
                            sp.setImageUrl(imgUrl);
                        }
                        Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
                        plat.setPlatformActionListener(this);
                        plat.share(sp);
                        cancelDialog();
                    } else {
                        ToastUtil.show(context, "请安装微信客户端", 1);
                    }
                    break;
                case R.id.sina:
                    if (ShareSDK.getPlatform(SinaWeibo.NAME).isClientValid()) {
                        sp.setShareType(4);
                        sp.setTitle("示例学堂");
                        sp.setTitleUrl(entity);
                        sp.setText(content);
                        if (imgUrl != null) {
                            sp.setImageUrl(imgUrl);
                        }
                        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                        plat.setPlatformActionListener(this);
                        plat.share(sp);
                        cancelDialog();
                    } else {
                        ToastUtil.show(context, "请安装微博客户端", 1);
                    }
                    break;
                case R.id.qq:
                    if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                        sp.setShareType(4);
                        sp.setTitle("示例学堂");
                        sp.setTitleUrl(entity);
                        sp.setText(content);
                        if (imgUrl != null) {
                            sp.setImageUrl(imgUrl);
                        }
                        Platform plat = ShareSDK.getPlatform(QQ.NAME);
                        plat.setPlatformActionListener(this);
                        plat.share(sp);
                        cancelDialog();
                    } else {
                        ToastUtil.show(context, "请安装QQ客户端", 1);
                    }
                    break;
                case R.id.qq_zone:
                    // As with Moments, the client check uses QQ and the share goes to QZone.
                    if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                        sp.setShareType(4);
                        sp.setTitle("示例学堂");
                        sp.setTitleUrl(entity);
                        sp.setText(content);
                        if (imgUrl != null) {
                            sp.setImageUrl(imgUrl);
                        }
                        Platform plat = ShareSDK.getPlatform(QZone.NAME);
                        plat.setPlatformActionListener(this);
                        plat.share(sp);
                        cancelDialog();
                    } else {
                        ToastUtil.show(context, "请安装QQ客户端", 1);
                    }
                    break;
                case R.id.copy:
                    // "share" is only the clip label; the clip text is the resolved link.
                    cm.setPrimaryClip(ClipData.newPlainText("share", entity));
                    cancelDialog();
                    ToastUtil.show(context, "复制成功", 0);
                    break;
                case R.id.share_cancel:
                    cancelDialog();
                    break;
            }
        } else {
            ToastUtil.show(context, "分享失败", 1);
            // Unlike cancelDialog, dismiss keeps the dialog object and leaves the SDK running, so
            // the next show call reuses this dialog.
            dialog.dismiss();
        }
    }

    /**
     * The null check makes repeated calls do nothing after the first. Clearing the field makes the
     * next show build a fresh dialog and call initSDK again after the stopSDK here.
     */
    private void cancelDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
            ShareSDK.stopSDK(context);
        }
    }

    /**
     * arg1 carries the outcome code that handleMessage reads: 1 for success, 2 for error, 3 for
     * cancel. arg2 holds the SDK action and obj the platform or the error, and handleMessage reads
     * neither.
     */
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    public void onError(Platform platform, int action, Throwable t) {
        // The stack trace is printed here, and handleMessage then shows only a generic failure
        // toast.
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Only arg1 is inspected, and any other value shows nothing. Returning false reports the
     * message as not consumed.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                ToastUtil.show(context, "分享成功", 0);
                break;
            case 2:
                ToastUtil.show(context, "分享失败", 1);
                break;
            case 3:
                ToastUtil.show(context, "分享取消", 1);
                break;
        }
        return false;
    }

    /**
     * 请求分享链接，结果转为实体后保存
     */
    public void getUrl(String argType, String argId) {
        // Example: type "course" with id "12" posts type=course and id=12 to
        // Address.SHEARKNOWLEDGE.
        RequestParams params = new RequestParams();
        params.put("type", argType);
        params.put("id", argId);
        ILog.d(Address.SHEARKNOWLEDGE + "?" + params + "---shareUrl");
        // The reply arrives asynchronously, so the link stays empty until onSuccess stores it.
        httpClient.post(Address.SHEARKNOWLEDGE, params, new TextHttpResponseHandler() {
            // A failed request leaves the link empty, so later taps in onClick show the failure
            // toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    if (!TextUtils.isEmpty(responseString)) {
                        // This local variable shadows the field, which is why the assignment below
                        // qualifies it with ShareShare.this.
                        StringEntity entity = JSON.parseObject(responseString, StringEntity.class);
                        // Only a success value of exactly "true" stores the link. Any other reply,
                        // a null success value, or any exception from parsing leaves the link as
                        // it was.
                        if (entity.getSuccess().equals("true")) {
                            ShareShare.this.entity = entity.getEntity();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
