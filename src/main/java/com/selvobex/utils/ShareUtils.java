/*
 * Builds a bottom-anchored share sheet dialog and turns a tap on one of its buttons into a
 * ShareSDK share to WeChat, WeChat Moments, QQ or QZone, or into a clipboard copy. Each
 * constructor inflates one of three layouts and wires its buttons to this object. The show and
 * showWithNet methods then fill the shared fields url, title, text, imgUrl, bmp, shareType and
 * type, which onClick reads when it builds the share parameters. Some showWithNet variants first
 * fetch the share URL from the server and open the dialog only in the response callback. Platform
 * results return through the listener methods, are re-posted to handleMessage, and end as a toast
 * plus a JavaScript status call into a web view held statically by another activity.
 */
package com.selvobex.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.SPManager;
import com.selvobex.entity.QuestionParticularsBean;
import com.selvobex.entity.RecommendedBean;
import com.selvobex.entity.StringEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.ExamSiteSharingActivity;
import com.selvobex.jinyingjie.NewHightActivity;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays three roles at once: click listener for the dialog buttons, ShareSDK result listener, and
 * Handler.Callback for the re-posted result messages. An instance owns one dialog and one set of
 * share fields, and every show call overwrites those fields, so a tap always uses whatever the
 * most recent show call stored.
 */
public class ShareUtils implements View.OnClickListener, PlatformActionListener, Handler.Callback {

    private String title;
    private String text;
    /**
     * Starts as an empty string rather than null, but the show methods and the server callbacks
     * can overwrite it with null. String concatenation in onClick then writes the four letters
     * "null" into the link.
     */
    private String url = "";
    private String imgUrl;
    /**
     * Created by every constructor as non-cancelable, so the back key does not close it. It is
     * closed only through cancelDialog.
     */
    public Dialog dialog;
    public TextView wechat;
    public TextView wechat_zone;
    public TextView sina;
    public TextView qq;
    public TextView qq_zone;
    public TextView copy;
    private Context context;
    /**
     * One parameter object is reused for every tap, and nothing in this class clears it between
     * taps. The image-only branches set just the share type and the image.
     */
    private Platform.ShareParams sp;
    private ClipboardManager cm;
    private Button share_cancel;

    /**
     * Fallback image used whenever imgUrl is empty. The link and poster constructors decode the
     * app logo into it, and showWithNetBitMap replaces it with the caller's bitmap.
     */
    private Bitmap bmp;
    /**
     * These poster views are assigned only by the two constructors that inflate share_dy and stay
     * null otherwise. ll_scroll is the view that gets rendered into the shared image.
     */
    public RoundedImageView iv_header;
    public TextView tv_name;
    public ImageView iv_picture;
    public TextView tv_content;
    public TextView preservation;
    public LinearLayout ll_all;
    public ScrollView ll_scroll;

    private ShareCallback callBack;

    /**
     * onClick tests only for 0 and 2, so 1 and any other value take the poster/image branch. Type
     * 0 appends tracking query parameters to url, while type 2 shares url exactly as given.
     */
    private int shareType = 0;//0-跳转连接分享  1-生成海报分享  2-h5文章分享
    /**
     * Assigned only by the three-argument showWithNetBitMap and 0 by default. In the WeChat and
     * Moments poster branches, 1 renders ll_scroll instead of using bmp.
     */
    private int type;
    private static final int MSG_TOAST = 1;
    /**
     * Every listener callback posts with this what value and carries the outcome in arg1 (1
     * success, 2 error, 3 cancel). handleMessage switches on arg1.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;

    /**
     * Link-share sheet built from share_layout, with cancel, WeChat, Moments, sina, QQ, QZone and
     * copy buttons. It does not open the dialog; a show or showWithNet call must follow.
     */
    public ShareUtils(Context context) {
        this.context = context;
        // Initialises the Mob SDK before onClick looks up any ShareSDK platform.
        MobSDK.init(context);
        sp = new Platform.ShareParams();
        cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        dialog = new Dialog(context, R.style.loading_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewLogout = inflater.inflate(R.layout.share_layout, null);
        share_cancel = (Button) viewLogout.findViewById(R.id.share_cancel);
        wechat = (TextView) viewLogout.findViewById(R.id.wechat);
        wechat_zone = (TextView) viewLogout.findViewById(R.id.wechat_zone);
        sina = (TextView) viewLogout.findViewById(R.id.sina);
        qq = (TextView) viewLogout.findViewById(R.id.qq);
        qq_zone = (TextView) viewLogout.findViewById(R.id.qq_zone);
        copy = (TextView) viewLogout.findViewById(R.id.copy);

        share_cancel.setOnClickListener(this);
        wechat.setOnClickListener(this);
        wechat_zone.setOnClickListener(this);
        sina.setOnClickListener(this);
        qq.setOnClickListener(this);
        qq_zone.setOnClickListener(this);
        copy.setOnClickListener(this);

        // Anchors the window at the bottom, makes it full width and as tall as its content, and
        // zeroes the decor view padding so the sheet reaches the screen edges.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置弹出动画
        window.setWindowAnimations(R.style.dialogStyle);
        //设置对话框大小
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(viewLogout);
        // With cancelable off, touches outside the sheet and the back key leave it open. Only the
        // cancel button, a started share or a copy closes it.
        dialog.setCancelable(false);
        // Decodes the app logo as the default fallback image for link shares that have no imgUrl.
        bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_logo);
        // Called for its side effect of refreshing the static ChannelName; the returned value is
        // ignored.
        getChannelName(context);
    }

    /**
     * Renders the whole scroll content, not just the visible part, by using the summed heights of
     * the direct children as the bitmap height. For example, one child 2400 px tall inside an 800
     * px viewport gives a bitmap 2400 px tall. The view must already be laid out, because a width
     * or height of 0 makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return compressBitmap(bitmap);
    }

    /**
     * Encodes the bitmap as JPEG at quality 60 into memory and decodes it back. The result is a
     * new bitmap with the same pixel dimensions and JPEG artifacts. decodeStream returns null if
     * the bytes cannot be decoded.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        // The three println calls log the raw byte count, the JPEG size and the readable stream
        // size for comparison.
        System.out.println("bitmap==" + bitmap.getByteCount());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
        System.out.println("bos=====" + bos.size());
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        System.out.println("bis=====" + bis.available());
        return BitmapFactory.decodeStream(bis);
    }


    /**
     * Static, so it is shared by every instance. Each constructor's getChannelName call resets it
     * to null and then reloads it from the manifest.
     */
    private static String ChannelName;

    /**
     * Poster-share sheet for a feed post built from share_dy. It fills the avatar, name, first
     * photo and content, then opens the dialog at once in poster mode with the logo as bmp. list
     * must not be null, because its size is read directly.
     */
    public ShareUtils(Context context, int type, String headerUrl, String name, List<RecommendedBean.EntityBean.DataBean.PhotoBean> list, String content) {
        {
            this.context = context;
            MobSDK.init(context);
            sp = new Platform.ShareParams();
            cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            dialog = new Dialog(context, R.style.loading_dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View viewLogout = inflater.inflate(R.layout.share_dy, null);
            share_cancel = (Button) viewLogout.findViewById(R.id.share_cancel);
            wechat = (TextView) viewLogout.findViewById(R.id.wechat);
            wechat_zone = (TextView) viewLogout.findViewById(R.id.wechat_zone);
            sina = (TextView) viewLogout.findViewById(R.id.sina);
            iv_header = viewLogout.findViewById(R.id.iv_header);
            // The id comes from another module's R class, so share_dy must contain a view with
            // that id. Otherwise tv_name is null and setText below throws.
            tv_name = viewLogout.findViewById(com.baijiayun.live.ui.R.id.tv_name);
            iv_picture = viewLogout.findViewById(R.id.iv_picture);
            tv_content = viewLogout.findViewById(R.id.tv_content);
            preservation = viewLogout.findViewById(R.id.preservation);
            ll_all = viewLogout.findViewById(R.id.ll_all);
            ll_scroll = viewLogout.findViewById(R.id.ll_scroll);
            share_cancel.setOnClickListener(this);
            wechat.setOnClickListener(this);
            wechat_zone.setOnClickListener(this);
            sina.setOnClickListener(this);
            preservation.setOnClickListener(this);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // 设置弹出动画
            window.setWindowAnimations(R.style.dialogStyle);
            //设置对话框大小
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(viewLogout);
            dialog.setCancelable(false);
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_logo);
            getChannelName(context);

            // Crops the avatar to a circle and falls back to the default head image if the load
            // fails.
            RequestOptions options = new RequestOptions()
                    .transform(new CircleCrop())
                    .error(R.drawable.defualthead);
            Glide.with(context).load(headerUrl).apply(options).into(iv_header);
            tv_name.setText(name);
            // With at least one photo, only the first photo is shown and the text is limited to 2
            // lines. With none, the picture is hidden and the text may take 4 lines.
            if (list.size() > 0) {
                iv_picture.setVisibility(View.VISIBLE);
                tv_content.setText(content);
                tv_content.setMaxLines(2);
                RoundedCorners roundedCorners = new RoundedCorners(5);
                RequestOptions requestOptions = new RequestOptions().error(R.drawable.defualthead).placeholder(R.drawable.defualthead);
                // options is reassigned here to a rounded-corner transform with a 5 px radius;
                // this is what gets applied to the first photo.
                options = RequestOptions.bitmapTransform(roundedCorners);
                Glide.with(context).load(list.get(0).getUrl()).apply(options).into(iv_picture);
            } else {
                iv_picture.setVisibility(View.GONE);
                tv_content.setText(content);
                tv_content.setMaxLines(4);
            }
            // Passes shareType 1, so every button except copy takes its poster branch. With type
            // 1, the WeChat and Moments buttons share a snapshot of ll_scroll.
            showWithNetBitMap(type, 1, bmp);
        }
    }

    /**
     * Same flow as the constructor above, but takes photo entries from a question detail bean.
     */
    public ShareUtils(Context context, int type, String headerUrl, String name, List<QuestionParticularsBean.EntityBean.DataBean.PhotoBean> photo, String content, String shaDouDiz) {
        {
            this.context = context;
            MobSDK.init(context);
            sp = new Platform.ShareParams();
            cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            dialog = new Dialog(context, R.style.loading_dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View viewLogout = inflater.inflate(R.layout.share_dy, null);
            share_cancel = (Button) viewLogout.findViewById(R.id.share_cancel);
            wechat = (TextView) viewLogout.findViewById(R.id.wechat);
            wechat_zone = (TextView) viewLogout.findViewById(R.id.wechat_zone);
            sina = (TextView) viewLogout.findViewById(R.id.sina);
            iv_header = viewLogout.findViewById(R.id.iv_header);
            tv_name = viewLogout.findViewById(com.baijiayun.live.ui.R.id.tv_name);
            iv_picture = viewLogout.findViewById(R.id.iv_picture);
            tv_content = viewLogout.findViewById(R.id.tv_content);
            preservation = viewLogout.findViewById(R.id.preservation);
            ll_all = viewLogout.findViewById(R.id.ll_all);
            ll_scroll = viewLogout.findViewById(R.id.ll_scroll);
            share_cancel.setOnClickListener(this);
            wechat.setOnClickListener(this);
            wechat_zone.setOnClickListener(this);
            sina.setOnClickListener(this);
            preservation.setOnClickListener(this);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // 设置弹出动画
            window.setWindowAnimations(R.style.dialogStyle);
            //设置对话框大小
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(viewLogout);
            dialog.setCancelable(false);
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_logo);
            getChannelName(context);

            RequestOptions options = new RequestOptions()
                    .transform(new CircleCrop())
                    .error(R.drawable.defualthead);
            Glide.with(context).load(headerUrl).apply(options).into(iv_header);
            tv_name.setText(name);
            // Same photo/no-photo split as above: 2 text lines beside the first photo, or 4 lines
            // with the picture hidden.
            if (photo.size() > 0) {
                iv_picture.setVisibility(View.VISIBLE);
                tv_content.setText(content);
                tv_content.setMaxLines(2);
                RoundedCorners roundedCorners = new RoundedCorners(5);
                RequestOptions requestOptions = new RequestOptions().error(R.drawable.defualthead).placeholder(R.drawable.defualthead);
                options = RequestOptions.bitmapTransform(roundedCorners);
                Glide.with(context).load(photo.get(0).getUrl()).apply(options).into(iv_picture);
            } else {
                iv_picture.setVisibility(View.GONE);
                tv_content.setText(content);
                tv_content.setMaxLines(4);
            }
            showWithNetBitMap(type, 1, bmp);
        }
    }


    /**
     * Image-preview sheet built from share_layout_image. The image URL is only displayed in
     * image_share, and the imgUrl field stays unset until a show method assigns it. No logo is
     * decoded here, so bmp stays unset until showWithNetBitMap supplies one.
     */
    public ShareUtils(Context context, String imgUrl) {
        this.context = context;
        MobSDK.init(context);
        sp = new Platform.ShareParams();
        cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        dialog = new Dialog(context, R.style.loading_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewLogout = inflater.inflate(R.layout.share_layout_image, null);
        share_cancel = (Button) viewLogout.findViewById(R.id.share_cancel);
        ImageView iv = (ImageView) viewLogout.findViewById(R.id.image_share);
        ImageUtils.showPicture(imgUrl, iv);
        wechat = (TextView) viewLogout.findViewById(R.id.wechat);
        wechat_zone = (TextView) viewLogout.findViewById(R.id.wechat_zone);
        sina = (TextView) viewLogout.findViewById(R.id.sina);
        qq = (TextView) viewLogout.findViewById(R.id.qq);
        qq_zone = (TextView) viewLogout.findViewById(R.id.qq_zone);
        copy = (TextView) viewLogout.findViewById(R.id.copy);

        share_cancel.setOnClickListener(this);
        wechat.setOnClickListener(this);
        wechat_zone.setOnClickListener(this);
        sina.setOnClickListener(this);
        qq.setOnClickListener(this);
        qq_zone.setOnClickListener(this);
        copy.setOnClickListener(this);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置弹出动画
        window.setWindowAnimations(R.style.dialogStyle);
        //设置对话框大小
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(viewLogout);
        dialog.setCancelable(false);
        getChannelName(context);
    }

    /**
     * @param: shareType:0-跳转连接分享 1-生成海报分享 2-h5文章分享
     * @param: url:链接路径
     */
    public void show(int shareType, String url, String title, String text, String imgUrl) {
        // Stores all share fields, then opens the dialog only when url is non-empty and is not the
        // literal text "null". For example, url "null" produces the failure toast and no dialog.
        // Each successful open also posts a statistics request.
        this.shareType = shareType;
        this.url = url;
        this.title = title;
        this.text = text;
        this.imgUrl = imgUrl;
        if (dialog != null) {
            ILog.d("========106===" + url + "============" + "null".equals(url));
            if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                dialog.show();
                shareStatistics(url);
            } else {
                ToastUtil.show(context, "分享失败", 1);
            }
        }
    }

    /**
     * @param: type：分享类型
     * @param: shareType:1-生成海报分享
     * @param: bitMapImg:海报图片
     */
    public void showWithNetBitMap(int type, int shareType, Bitmap bitMapImg) {
        // Opens the dialog without any url check, so the link fields keep their previous values.
        // Sets type, which decides whether the WeChat poster branches render ll_scroll.
        this.type = type;
        this.shareType = shareType;
        this.bmp = bitMapImg;
        dialog.show();
    }


    /**
     * @param: shareType:1-生成海报分享
     * @param: bitMapImg:海报图片
     */
    public void showWithNetBitMap(int shareType, Bitmap bitMapImg) {
        // Same as the overload above, but leaves type unchanged.
        this.shareType = shareType;
        this.bmp = bitMapImg;
        dialog.show();
    }


    /**
     * @param: url:链接路径
     */
    public void show(String url, String title, String text, String imgUrl) {
        // Same checks as the five-argument show, but shareType is not touched, so the previous
        // value (0 by default) decides the branch.
        this.url = url;
        this.title = title;
        this.text = text;
        this.imgUrl = imgUrl;
        if (dialog != null) {
            ILog.d("========106===" + url + "============" + "null".equals(url));
            if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                dialog.show();
                shareStatistics(url);
            } else {
                ToastUtil.show(context, "分享失败", 1);
            }
        }
    }

    /**
     * @param: sharingPath
     * @param:sourceId
     * @param:shareTitle
     * @param:shareDescription
     * @param:shareImage
     */
    public void showWithNet(String sharingPath, String sourceId, String shareTitle, String shareDescription, String shareImage) {
        // Asks the server for the share link using the content type and id, and opens the dialog
        // only from the response callback. When the request fails, only the base handler's failure
        // handling runs and the dialog stays closed. shareType is left unchanged.
        this.title = shareTitle;
        this.text = shareDescription;
        this.imgUrl = shareImage;
        RequestParams rp = new RequestParams();
        rp.put("type", sharingPath);
        rp.put("id", sourceId);
        HH.init(Address.SHEARKNOWLEDGE, rp).call(new EntityHttpResponseHandler(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String responseString) {
                StringEntity entity = JSON.parseObject(responseString, StringEntity.class);
                // Any success value other than "true" leaves the dialog closed, with no message
                // from this code.
                if (entity.getSuccess().equals("true")) {
                    // Writes the outer url field, which onClick and the copy button read later.
                    url = entity.getEntity();
                    if (dialog != null) {
                        ILog.d("========129===" + TextUtils.isEmpty(url) + "============" + "null".equals(url));
                        // The failure toast does not stop the flow: the dialog still opens and
                        // statistics are posted with the empty or "null" url.
                        if (TextUtils.isEmpty(url) || url.equals("null")) {
                            ToastUtil.show(ShareUtils.this.context, "分享失败", 1);
                        }
                        dialog.show();
                        shareStatistics(url);
                    }
                }
            }
        }).post();
    }

    /**
     * @param: specialty_Id:专业id
     * @param: subject_Id:科目id
     */
    public void showWithNet(String sharingPath, String sourceId, String shareTitle, String shareDescription, String shareImage, String specialty_Id, String subject_Id) {
        // Same server round trip as the five-argument showWithNet, with profession_id and
        // subject_id added to the request.
        this.title = shareTitle;
        this.text = shareDescription;
        this.imgUrl = shareImage;
        RequestParams rp = new RequestParams();
        rp.put("type", sharingPath);
        rp.put("id", sourceId);
        rp.put("profession_id", specialty_Id);
        rp.put("subject_id", subject_Id);
        HH.init(Address.SHEARKNOWLEDGE, rp).call(new EntityHttpResponseHandler(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String responseString) {
                StringEntity entity = JSON.parseObject(responseString, StringEntity.class);
                if (entity.getSuccess().equals("true")) {
                    url = entity.getEntity();
                    if (dialog != null) {
                        ILog.d("========129===" + TextUtils.isEmpty(url) + "============" + "null".equals(url));
                        if (TextUtils.isEmpty(url) || url.equals("null")) {
                            ToastUtil.show(ShareUtils.this.context, "分享失败", 1);
                        }
                        dialog.show();
                        shareStatistics(url);
                    }
                }
            }
        }).post();
    }

    /**
     * Exam-sharing variant: sets shareType and the poster image URL, and sends simulate_exam_id
     * with the link request. title and text keep whatever earlier calls stored.
     */
    public void showWithNet(int shareType, String imgUrl, String typeService, String id, String simulateExamId) {
        this.shareType = shareType;
        this.imgUrl = imgUrl;
        RequestParams rp = new RequestParams();
        rp.put("type", typeService);
        rp.put("id", id);
        rp.put("simulate_exam_id", simulateExamId);
        HH.init(Address.SHEARKNOWLEDGE, rp).call(new EntityHttpResponseHandler(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String responseString) {
                StringEntity entity = JSON.parseObject(responseString, StringEntity.class);
                if (entity.getSuccess().equals("true")) {
                    // Same handling as the other link requests: url is replaced, and the dialog
                    // opens even when the returned link is empty.
                    url = entity.getEntity();
                    if (dialog != null) {
                        ILog.d("========129===" + TextUtils.isEmpty(url) + "============" + "null".equals(url));
                        if (TextUtils.isEmpty(url) || url.equals("null")) {
                            ToastUtil.show(ShareUtils.this.context, "分享失败", 1);
                        }
                        dialog.show();
                        shareStatistics(url);
                    }
                }
            }
        }).post();
    }

    /**
     * @param: shareType:0-跳转连接分享 1-生成海报分享 2-h5文章分享
     * @param: imgUrl:海报路径
     */
    public void showWithNet(int shareType, String imgUrl) {
        // No network call: with a non-empty imgUrl the platform branches share that URL as the
        // image, and in poster mode the copy button copies it.
        this.shareType = shareType;
        this.imgUrl = imgUrl;
        dialog.show();
    }


    /**
     * @param: shareType:0-跳转连接分享 1-生成海报分享 2-h5文章分享
     */
    public void showWithNet(int shareType) {
        // Only switches the mode and opens the dialog; every other share field keeps its previous
        // value.
        this.shareType = shareType;
        dialog.show();
    }

    /**
     * Resets the static ChannelName, then reads the UMENG_CHANNEL manifest meta-data into it.
     * Appending "" converts the value to text, so a missing key gives the text "null" while a
     * missing metaData bundle leaves null. A null context returns null without touching the static
     * field.
     */
    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        ChannelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        ChannelName = applicationInfo.metaData.get("UMENG_CHANNEL") + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ILog.d("当前渠道为：" + ChannelName);
        return ChannelName;
    }

    /**
     * 分享～～
     */
    @Override
    public void onClick(View v) {
        // Every platform button reports analytics event 91 with the specialty name and a
        // per-button "fangshi" value. The cancel and copy buttons report nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("zhuanye", SPManager.getSpecialtyName(context));
        switch (v.getId()) {
            case R.id.share_cancel:
                cancelDialog();
                break;
            case R.id.wechat:
                map.put("fangshi", "wx");
                UMengUtils.onEventObject(context, 91, map);
                // Only when the WeChat client check passes is the share started and the dialog
                // closed. Otherwise a toast asks the user to install the client and the sheet
                // stays open.
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    if (shareType == 0) {
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(title);
                        // The tracking query is appended with "?". For example, url "p" with uid
                        // 42, channel c and activity 7 becomes
                        // "p?uid=42&channel=c&activity_id=7&from_Client=c". Only this WeChat link
                        // branch adds from_Client.
                        sp.setUrl(url + "?uid=" + SPManager.getUId(context) + "&channel=" + ChannelName + "&activity_id=" + SPManager.getActivity_Id(context) + "&from_Client=" + ChannelName);
                        sp.setText(text);
                        // A non-empty imgUrl takes priority as a remote image; otherwise the
                        // in-memory bmp is sent as image data.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    } else if (shareType == 2) {//h5文章分享
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(title);
                        sp.setUrl(url);
                        sp.setText(text);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    } else {//生成海报分享
                        // Renders ll_scroll at tap time, which requires one of the share_dy
                        // constructors, since only those assign ll_scroll.
                        if (type == 1) {//动态
                            sp.setShareType(Platform.SHARE_IMAGE);
                            sp.setTitle(title);
                            sp.setUrl(url + "?uid=" + SPManager.getUId(context) + "&channel=" + ChannelName + "&activity_id=" + SPManager.getActivity_Id(context));
                            sp.setText(text);
                            if (!TextUtils.isEmpty(imgUrl)) {
                                sp.setImageUrl(imgUrl);
                            } else {
                                sp.setImageData(getScrollViewBitmap(ll_scroll));
                            }
                            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                            platform.setPlatformActionListener(this);
                            platform.share(sp);
                        } else {//图片转分享链接
                            sp.setShareType(Platform.SHARE_IMAGE);
                            sp.setTitle(title);
                            sp.setUrl(url + "?uid=" + SPManager.getUId(context) + "&channel=" + ChannelName + "&activity_id=" + SPManager.getActivity_Id(context));
                            sp.setText(text);
                            if (!TextUtils.isEmpty(imgUrl)) {
                                sp.setImageUrl(imgUrl);
                            } else {
                                sp.setImageData(bmp);
                            }
                            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                            platform.setPlatformActionListener(this);
                            platform.share(sp);
                        }

                    }
                    // The sheet closes as soon as the share is handed to the SDK; the outcome
                    // arrives later through onComplete, onError or onCancel.
                    cancelDialog();
                } else {
                    ToastUtil.show(context, "请安装微信客户端", 1);
                }
                break;
            case R.id.wechat_zone:
                map.put("fangshi", "wechat_zone");
                UMengUtils.onEventObject(context, 91, map);
                // Moments is gated on the WeChat client check. Its poster branches set only the
                // share type and the image, leaving title, text and url from earlier taps in sp.
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    if (shareType == 0) {
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(title);
                        sp.setUrl(url + "?uid=" + SPManager.getUId(context) + "&channel=" + ChannelName + "&activity_id=" + SPManager.getActivity_Id(context));
                        sp.setText(text);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    } else if (shareType == 2) {//h5文章分享
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(title);
                        sp.setUrl(url);
                        sp.setText(text);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    } else {//生成海报分享
                        if (type == 1) {//动态
                            sp.setShareType(Platform.SHARE_IMAGE);
                            if (!TextUtils.isEmpty(imgUrl)) {
                                sp.setImageUrl(imgUrl);
                            } else {
                                sp.setImageData(getScrollViewBitmap(ll_scroll));
                            }
                            Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                            platform.setPlatformActionListener(this);
                            platform.share(sp);
                        } else {//图片转分享链接
                            sp.setShareType(Platform.SHARE_IMAGE);
                            if (!TextUtils.isEmpty(imgUrl)) {
                                sp.setImageUrl(imgUrl);
                            } else {
                                sp.setImageData(bmp);
                            }
                            Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                            platform.setPlatformActionListener(this);
                            platform.share(sp);
                        }

                    }
                    cancelDialog();
                } else {
                    ToastUtil.show(context, "请安装微信客户端", 1);
                }
                break;
            // The button with id sina follows the same path as the qq case below: it records "qq",
            // checks the QQ client and shares through the QQ platform.
            case R.id.sina:
                map.put("fangshi", "qq");
                UMengUtils.onEventObject(context, 91, map);
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    if (shareType == 0) {
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(title);
                        sp.setUrl(url + "?uid=" + SPManager.getUId(context) + "&channel=" + ChannelName + "&activity_id=" + SPManager.getActivity_Id(context));
                        sp.setText(text);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(QQ.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    } else if (shareType == 2) {//h5文章分享
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(title);
                        sp.setUrl(url);
                        sp.setText(text);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(QQ.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    } else {//生成海报分享
                        // In poster mode the QQ share sends url without the tracking query,
                        // together with the title and text.
                        sp.setShareType(Platform.SHARE_IMAGE);
                        sp.setTitle(title);
                        sp.setUrl(url);
                        sp.setText(text);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(QQ.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    }
                    cancelDialog();
                } else {
                    ToastUtil.show(context, "请安装QQ客户端", 1);
                }
                break;
            case R.id.qq:
                map.put("fangshi", "qq");
                UMengUtils.onEventObject(context, 91, map);
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    if (shareType == 0) {
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(title);
                        sp.setUrl(url + "?uid=" + SPManager.getUId(context) + "&channel=" + ChannelName + "&activity_id=" + SPManager.getActivity_Id(context));
                        sp.setText(text);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(QQ.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    } else if (shareType == 2) {//h5文章分享
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(title);
                        sp.setUrl(url);
                        sp.setText(text);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(QQ.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    } else {//生成海报分享
                        sp.setShareType(Platform.SHARE_IMAGE);
                        sp.setTitle(title);
                        sp.setUrl(url);
                        sp.setText(text);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(QQ.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    }
                    cancelDialog();
                } else {
                    ToastUtil.show(context, "请安装QQ客户端", 1);
                }
                break;
            // QZone is gated on the QQ client check. With no shareType 2 branch here, an article
            // share falls into the image branch.
            case R.id.qq_zone:
                map.put("fangshi", "qq_zone");
                UMengUtils.onEventObject(context, 91, map);
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    if (shareType == 0) {
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(title);
                        sp.setUrl(url + "?uid=" + SPManager.getUId(context) + "&channel=" + ChannelName + "&activity_id=" + SPManager.getActivity_Id(context));
                        sp.setText(text);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(QZone.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    } else {//生成海报分享
                        sp.setShareType(Platform.SHARE_IMAGE);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            sp.setImageUrl(imgUrl);
                        } else {
                            sp.setImageData(bmp);
                        }
                        Platform platform = ShareSDK.getPlatform(QZone.NAME);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    }
                    cancelDialog();
                } else {
                    ToastUtil.show(context, "请安装QQ客户端", 1);
                }
                break;
            // Copy needs no client and reports no analytics. Mode 0 copies the tracking link
            // without from_Client, mode 2 copies url unchanged, and any other mode copies imgUrl.
            // Only a null imgUrl is refused; an empty one is copied and reported as success.
            case R.id.copy:
                ILog.d("*********311******//" + url + "***************" + imgUrl);
                if (shareType == 0) {
                    cm.setPrimaryClip(ClipData.newPlainText("share", url + "?uid=" + SPManager.getUId(context) + "&channel=" + ChannelName + "&activity_id=" + SPManager.getActivity_Id(context)));
                } else if (shareType == 2) {//h5文章分享
                    cm.setPrimaryClip(ClipData.newPlainText("share", url));
                } else {
                    if (imgUrl == null) {
                        cancelDialog();
                        ToastUtil.show(context, "复制失败", 1);
                        return;
                    }
                    cm.setPrimaryClip(ClipData.newPlainText("share", imgUrl));
                }
                cancelDialog();
                ToastUtil.show(context, "复制成功", 0);
                break;
        }
    }

    /**
     * Cancelling the dialog also dismisses it; no cancel listener is registered in this class.
     */
    private void cancelDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Contract a caller can register through setShareCallBack, with one method per share outcome.
     */
    public interface ShareCallback {
        void shareSuccese();

        void shareFailed();

        void shareCancel();
    }

    /**
     * Does no work in the SDK callback itself. It packages the outcome (arg1 = 1), the action code
     * and the platform into a Message and hands it to handleMessage through UIHandler.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // 成功
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Prints the stack trace, then posts arg1 = 2 with the throwable as the message object.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // 失败
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Posts arg1 = 3 with the platform, which handleMessage turns into the cancel toast and JS
     * status '2'.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        //取消
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Branches on arg1, not on what. Any arg1 other than 1, 2 or 3 does nothing.
        switch (message.arg1) {
            case 1: {
                // 成功
                NewHightActivity.shareSuccessCall();
                //掌上考试分享成功回调接口
                ExamSiteSharingActivity.shareCallback();

                ToastUtil.show(context, "分享成功", 0);
                // Reports the result to the page loaded in the web view: '1' for success, '0' for
                // failure, '2' for cancel. It is skipped when the activity's static webView is
                // null.
                if (NewHightActivity.webView != null) {
                    NewHightActivity.webView.loadUrl("javascript:shareCompletionResultStatus('1')");
                }
            }
            break;
            case 2: {
                // 失败
                ToastUtil.show(context, "分享失败", 1);
                if (NewHightActivity.webView != null) {
                    NewHightActivity.webView.loadUrl("javascript:shareCompletionResultStatus('0')");
                }
            }
            break;
            case 3: {
                // 取消
                ToastUtil.show(context, "分享取消", 1);
                if (NewHightActivity.webView != null) {
                    NewHightActivity.webView.loadUrl("javascript:shareCompletionResultStatus('2')");
                }
            }
            break;

        }
        // Returns false for every message, including the ones handled above.
        return false;
    }

    public void setShareCallBack(ShareCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * 分享统计
     */
    private void shareStatistics(String url) {
        // Posts the share path with is_from_mobile 1 and share_source 2, and ignores the response.
        // It runs when a link dialog opens, not when a platform confirms a share.
        RequestParams rp = new RequestParams();
        rp.put("is_from_mobile", "1");
        rp.put("share_source", "2");
        rp.put("share_path", url);
        HH.init(Address.SHARESTATISTICS, rp).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String data) {

            }
        }).post();
    }

}
