/*
 * Shows one image ad with a loading placeholder and a one-second countdown that ends it. showAD
 * stores the ad, clears the old image, asks ImageManager for the bitmap, starts the countdown,
 * applies the ad's size and click handler, then switches to the image view. Each countdown tick
 * arrives on mHandler, which decrements mRemainingTime and re-arms through setDuration until it
 * reaches zero, then hides the view and tells the completion listener. The owning screen forwards
 * pause and resume so the countdown stops and restarts, and pause mode keeps setDuration from
 * starting a countdown at all.
 */
package com.selvobex.sssdk.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cc.android.sdk.impl.ImageManager;
import cn.cc.android.sdk.impl.PlayerProperty;

import com.selvobex.jinyingjie.R;
import com.selvobex.sssdk.WebViewActivity;

public class ImageADView extends RelativeLayout {
    //倒计时更新
    private static final int UPDATE_TIME = 0;

    /**
     * 广告显示完成监听
     */
    private ADCompletionListener mCompletionListener;
    /**
     * 加载中视图
     */
    private View mLoadingView;

    public ImageADView(Context context) {
        this(context, null);
    }

    public ImageADView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * In edit mode it returns before storing the context, so layout previews never reach the ad
     * logic.
     */
    public ImageADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        mContext = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // Child views are looked up here rather than in the constructor, so the inflated layout
        // must contain ad_image and loading_layout. mImageManager is also assigned only here, so
        // showAD needs the view to be attached first.
        mImageView = (ImageView) findViewById(R.id.ad_image);
        mImageView.setVisibility(INVISIBLE);
        mLoadingView = findViewById(R.id.loading_layout);
        mLoadingView.setVisibility(VISIBLE);
        mImageManager = ImageManager.getInstance(mContext);
    }

    /**
     * 图片广告
     */
    private ImageView mImageView;
    /**
     * Ad currently shown, set by showAD and read by the click listener and the sizing step.
     */
    private PlayerProperty.OwnAD mPicAD;
    private ImageManager mImageManager;

    /**
     * 广告点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An empty link makes the click do nothing; otherwise the link is passed to
            // WebViewActivity under the extra key link.
            if (!TextUtils.isEmpty(mPicAD.getLink())) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("link", mPicAD.getLink());
                mContext.startActivity(intent);
            }
        }
    };
    /**
     * Each UPDATE_TIME message stands for one elapsed second of the countdown.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIME:
                    // Example: a duration of 3 ticks down to 2 and then 1, re-arming each time,
                    // and the third tick reaches 0 and ends the ad about three seconds after
                    // showAD.
                    mRemainingTime--;
                    if (mRemainingTime > 0) {
                        setDuration(mRemainingTime);
                    } else {
                        // With no listener set, the countdown just stops and the view stays
                        // visible.
                        if (null != mCompletionListener) {
                            setVisibility(INVISIBLE);
                            mCompletionListener.onADCompletion();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void showAD(PlayerProperty.OwnAD ownAD) {
        mPicAD = ownAD;
        setVisibility(VISIBLE);
        onLoading();
        String url = mPicAD.getPreview();
        mImageManager.getBitmap(mImageView, url);
        // 时间更新
        setDuration(mPicAD.getDuration());
        // 设置大小
        ViewGroup.LayoutParams params = getLayoutParams();
        differentWH(params);
        setLayoutParams(params);
        // 点击事件更新
        setOnClickListener(mOnClickListener);
        // The loading view is hidden as soon as the bitmap request is issued, not when the bitmap
        // arrives.
        show();
    }

    /**
     * Only a positive ad width or height overrides the params, so zero or negative values keep the
     * size the layout already had.
     */
    private void differentWH(ViewGroup.LayoutParams params) {
        int width = mPicAD.getWidth();
        if (width > 0) {
            params.width = width;
        }
        int height = mPicAD.getHeight();
        if (height > 0) {
            params.height = height;
        }
    }

    /**
     * 剩余秒数
     */
    private int mRemainingTime = 0;


    /**
     * The value counts seconds, because each tick removes one after a 1000 ms delay. In pause mode
     * it returns without storing the value or scheduling a tick. Pending ticks are removed first
     * so that calling it again never runs two countdowns at once.
     */
    public void setDuration(int curMillis) {
        if (MODE_PAUSE == mCurMode) {
            return;
        }
        mRemainingTime = curMillis;
        mHandler.removeMessages(UPDATE_TIME);
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
    }

    private void show() {
        mLoadingView.setVisibility(GONE);
        mImageView.setVisibility(VISIBLE);
    }

    private void onLoading() {
        mLoadingView.setVisibility(VISIBLE);
        mImageView.setVisibility(INVISIBLE);
        // Clearing the bitmap keeps the previous ad's image from showing while the new one loads.
        mImageView.setImageBitmap(null);
    }

    public final static int MODE_PRE = 0;
    public final static int MODE_PAUSE = 1;
    private int mCurMode;
    private Context mContext;

    public void setMode(int curMode) {
        mCurMode = curMode;
    }

    /**
     * Removes every pending tick and drops the listener, but leaves mRemainingTime as it was.
     */
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mImageView.setImageBitmap(null);
        mCompletionListener = null;
    }

    public void setADCompletionListener(ADCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void close() {
        setVisibility(GONE);
        reset();
    }

    public ADCompletionListener getCompletionListener() {
        return mCompletionListener;
    }

    /**
     * Only pending ticks are removed, so mRemainingTime keeps the seconds that were left.
     */
    public void onActivityPause() {
        mHandler.removeMessages(UPDATE_TIME);
    }

    /**
     * Restarts the countdown from the stored seconds, as long as any are left.
     */
    public void onActivityResume() {
        if (mRemainingTime > 0) {
            setDuration(mRemainingTime);
        }
    }

    /**
     * True only while the view and its parents are visible and the mode is MODE_PAUSE.
     */
    public boolean isShowPauseAD() {
        return isShown() && MODE_PAUSE == mCurMode;
    }

    public interface ADCompletionListener {
        void onADCompletion();
    }
}
