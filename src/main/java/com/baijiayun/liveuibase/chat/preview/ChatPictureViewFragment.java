/*
 * Shows one chat image in a full-screen dialog, loaded with Glide from the URL given to
 * newInstance, and lets the user dismiss it or long-press to save it. GIF URLs load as animated
 * drawables that loop without end; other URLs load through a screen-sized scaled URL. A long press
 * turns whatever drawable is on screen into a ChatImgSaveModel and hands it to the presenter, so
 * setPresenter must have been called first. The optional cancel callback must be set before init
 * runs, because init decides the cancel label's visibility only once.
 */
package com.baijiayun.liveuibase.chat.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.gif.GifDrawable;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.baijiayun.glide.request.transition.Transition;
import com.baijiayun.livecore.ppt.util.AliCloudImageUtil;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseDialogFragment;
import com.baijiayun.liveuibase.utils.DisplayUtils;
import com.baijiayun.liveuibase.widgets.chat.ChatImgSaveModel;

import java.io.ByteArrayOutputStream;

public class ChatPictureViewFragment extends BaseDialogFragment implements ChatPictureViewContract.View {

    private ImageView imageView;
    private TextView tvLoading;
    private String url;
    private ChatPictureViewContract.Presenter presenter;
    private IOnBigPicCancel onBigPicCancel;

    /**
     * The URL goes into the fragment arguments so it survives the fragment being recreated; init
     * reads it back under the same "url" key.
     */
    public static ChatPictureViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ChatPictureViewFragment fragment = new ChatPictureViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bjy_dialog_big_picture;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        // Makes the content transparent so only the image shows over the window dimming set in
        // setWindowParams.
        super.hideBackground().contentBackgroundColor(ContextCompat.getColor(getContext(),R.color.base_transparent));
        url = arguments.getString("url");
        imageView = contentView.findViewById(R.id.lp_dialog_big_picture_img);
        tvLoading = contentView.findViewById(R.id.lp_dialog_big_picture_loading_label);
        TextView tvCancel = contentView.findViewById(R.id.lp_dialog_big_picture_cancel_sticky);

        // Only the URL suffix picks the path, and endsWith is case-sensitive: "a.gif" goes through
        // asGif, while "a.GIF" or a GIF URL with query parameters takes the static branch.
        if (url.endsWith(".gif")) {
            Glide.with(this)
                    .asGif()
                    .load(url)
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            tvLoading.setVisibility(View.GONE);
                            imageView.setImageDrawable(resource);
                            // The loop count is set before start so the animation repeats until
                            // the dialog closes.
                            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                            resource.start();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // getString throws IllegalStateException once the fragment is
                            // detached; the activity check and the catch together stop a failure
                            // callback that arrives after dismissal from crashing.
                            try {
                                if (getActivity() != null) {
                                    tvLoading.setText(getString(R.string.live_image_loading_fail));
                                }
                            } catch (IllegalStateException e) {
                                //do nothing
                            }
                        }
                    });

        } else {
            // Static images are requested through getScaledUrl with the screen's pixel width and
            // height, so the loaded URL differs from url, which only the GIF save path uses.
            Glide.with(this)
                    .load(AliCloudImageUtil.getScaledUrl(url, "m_mfit", DisplayUtils.getScreenWidthPixels(getContext()), DisplayUtils.getScreenHeightPixels(getContext())))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            tvLoading.setVisibility(View.GONE);
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            try {
                                if (getActivity() != null) {
                                    tvLoading.setText(getString(R.string.live_image_loading_fail));
                                }
                            } catch (IllegalStateException e) {
                                //do nothing
                            }
                        }
                    });
        }

        // The state-loss variant avoids an exception if the tap arrives after the activity has
        // saved its state.
        imageView.setOnClickListener(v -> dismissAllowingStateLoss());

        imageView.setOnLongClickListener(v -> {
            // Null when the ImageView has no drawable yet; the long press is still consumed.
            ChatImgSaveModel bitmapSrc = convertBmpToByteArray();
            if (bitmapSrc == null) {
                return true;
            }
            // A GIF model is always forwarded; a bitmap model is forwarded only when it carries
            // encoded bytes.
            if (bitmapSrc.isGif() || (!bitmapSrc.isGif() && bitmapSrc.getBitmapSrc() != null)) {
                presenter.showSaveDialog(bitmapSrc);
            }
            return true;
        });

        tvCancel.setVisibility(onBigPicCancel == null ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> {
            if (onBigPicCancel != null) {
                // The dialog is dismissed before onCancel runs, so the callback sees the preview
                // already closing.
                dismissAllowingStateLoss();
                onBigPicCancel.onCancel();
            }
        });

        contentView.setOnClickListener(v -> dismissAllowingStateLoss());

    }

    @Override
    protected void setWindowParams(WindowManager.LayoutParams lp) {
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // On a 0 to 1 scale, 0.85 darkens the activity behind the dialog heavily.
        lp.dimAmount = 0.85f;
        lp.windowAnimations = R.style.BJYViewBigPicAnim;
    }

    /**
     * Builds the save model from what is actually displayed: a BitmapDrawable is re-encoded as PNG
     * into a byte array (PNG is lossless, so the quality of 100 has no effect).
     */
    private ChatImgSaveModel convertBmpToByteArray() {
        if (imageView.getDrawable() == null) {
            return null;
        }
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            return new ChatImgSaveModel(false, bos.toByteArray());
        } else {
            // non-bitmap drawables are gifs, saved from the url
            return new ChatImgSaveModel(true, url);
        }
    }

    @Override
    public void setPresenter(ChatPictureViewContract.Presenter presenter) {
        // The base class gets the presenter too; this field keeps the narrower type needed to call
        // showSaveDialog.
        super.setBasePresenter(presenter);
        this.presenter = presenter;
    }

    public void setOnBigPicCancel(IOnBigPicCancel onBigPicCancel) {
        this.onBigPicCancel = onBigPicCancel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the fragment stops holding the presenter after destruction.
        presenter = null;
    }

    /**
     * Callback for the optional cancel label; when none is set, the label stays hidden.
     */
    public interface IOnBigPicCancel {
        void onCancel();
    }
}
