/*
 * Shows a timed image ad inside a RelativeLayout whose child views are looked up in
 * onAttachedToWindow, so showAD, setMode and setDuration work only after the view is attached.
 * showAD loads the preview image through ImageManager, sizes the view and starts a once-per-second
 * countdown run by mHandler; each tick calls setDuration again until the time runs out, and then
 * the registered ADCompletionListener is notified. In pause mode a close button replaces the
 * countdown. The activity pause and resume hooks drop and repost the pending tick while keeping
 * the remaining seconds.
 */
package cn.cc.android.sdk.view;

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
import android.widget.TextView;

import cn.cc.android.sdk.R;
import cn.cc.android.sdk.impl.ImageManager;
import cn.cc.android.sdk.impl.PlayerProperty;
import com.selvobex.sssdk.WebViewActivity;

public class ImageADView extends RelativeLayout {
	public static final int MODE_PRE = 0;
	public static final int MODE_PAUSE = 1;
	private static final int UPDATE_TIME = 0;
	private ImageView mImageView;
	private ImageManager mImageManager;
	private PlayerProperty.OwnAD mPicAD;
	private ADCompletionListener mCompletionListener;
	private View mLoadingView;
	private TextView mDurationView;
	private View mDurationLayout, mCloseLayout;
	private int mRemainingTime = 0;
	private Context mContext;
	private int mCurMode;
	public ImageADView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			mContext = context;
		}
	}
	
	public ImageADView(Context context) {
		this(context, null);
	}

	public ImageADView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!isInEditMode()) {
			// These ids must exist in the layout. The image starts invisible and the loading view
			// visible until show() swaps them.
			mImageView = (ImageView) findViewById(R.id.ad_image);
			mImageView.setVisibility(View.INVISIBLE);
			mLoadingView = findViewById(R.id.loading_layout);
			mLoadingView.setVisibility(View.VISIBLE);
			mDurationLayout = findViewById(R.id.ad_duration_view);
			mCloseLayout = findViewById(R.id.ad_close_view);
			mCloseLayout.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					setVisibility(View.GONE);
				}});
			mDurationView = (TextView) findViewById(R.id.ad_duration);
			mImageManager = ImageManager.getInstance(mContext);
		}
	}
	
	public void showAD(PlayerProperty.OwnAD picAD) {
		this.mPicAD = picAD;
		setVisibility(View.VISIBLE);
		onLoading();
		String srcUrl = mPicAD.getPreview();
		mImageManager.getBitmap(mImageView, srcUrl);
		setDuration(mPicAD.getDuration());
		// The ad's width and height replace the layout's size only when positive, so a value of 0
		// keeps the size the layout already gives.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		int width = mPicAD.getWidth();
		if (width > 0) {
			layoutParams.width = width;
		}
		int height = mPicAD.getHeight();
		if (height > 0) {
			layoutParams.height = height;
		}
		setLayoutParams(layoutParams);
		setOnClickListener(mOnClickListener);
		show();
	}
	
	public void setDuration(int second) {
		// In pause mode the countdown is never started or continued. Removing any pending tick
		// before posting a new one keeps at most one tick queued. For example, setDuration(5)
		// shows 5; each second the handler decrements and calls back, showing 4 down to 1, and the
		// tick after 1 ends the ad, about 5 seconds in all.
		if (MODE_PAUSE != mCurMode) {
			this.mRemainingTime = second;
			mDurationView.setText(String.valueOf(second));
			mHandler.removeMessages(ImageADView.UPDATE_TIME);
			mHandler.sendEmptyMessageDelayed(ImageADView.UPDATE_TIME, 1000);
		}
	}
	
	private void show() {
		mLoadingView.setVisibility(View.GONE);
		mImageView.setVisibility(View.VISIBLE);
	}
	
	private void onLoading() {
		mLoadingView.setVisibility(View.VISIBLE);
		mImageView.setVisibility(View.INVISIBLE);
		mImageView.setImageBitmap(null);
	}
	
	public void setMode(int mode) {
		this.mCurMode = mode;
		if (mode == MODE_PRE) {
			mCloseLayout.setVisibility(View.GONE);
			mDurationLayout.setVisibility(View.VISIBLE);
		} else if (MODE_PAUSE == mode) {
			mCloseLayout.setVisibility(View.VISIBLE);
			mDurationLayout.setVisibility(View.GONE);
		}
	}
	
	public void reset() {
		// A null token removes every pending message, which stops the countdown.
		mHandler.removeCallbacksAndMessages(null);
		mImageView.setImageBitmap(null);
		this.mCompletionListener = null;
	}
	
	public void setADCompletionListener(ADCompletionListener listener) {
		this.mCompletionListener = listener;
	}
	
	public void close() {
		setVisibility(View.GONE);
		reset();
	}
	
	public ADCompletionListener getCompletionListener() {
		return mCompletionListener;
	}
	
	private OnClickListener mOnClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Opens the ad link in WebViewActivity only when the ad has a non-empty link; for any
			// other ad a click does nothing.
			if (!TextUtils.isEmpty(mPicAD.getLink())) {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("link", mPicAD.getLink());
				mContext.startActivity(intent);
			}
		}};
		
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_TIME:
				// When the count reaches 0 no new tick is posted. The view is hidden and the
				// listener called only when a listener is set; otherwise the view stays as it is.
				mRemainingTime--;
				if (mRemainingTime > 0) {
					setDuration(mRemainingTime);
				} else {
					if (mCompletionListener != null) {
						setVisibility(View.INVISIBLE);
						mCompletionListener.onADCompletion();
					}
				}
				break;
			}
		}};
		
	public void onActivityPause() {
		// Only the pending tick is dropped; mRemainingTime is kept so onActivityResume can
		// continue from the same second.
		mHandler.removeMessages(UPDATE_TIME);
	}
	
	public void onActivityResume() {
		if (mRemainingTime > 0) {
			setDuration(mRemainingTime);
		}
	}
	
	public boolean isShowPauseAD() {
		return isShown() && MODE_PAUSE == mCurMode;
	}
	
	public interface ADCompletionListener {
		public void onADCompletion();
	}
	
}
