/*
 * Builds the user's account page: a name label, a round avatar, a blurred copy of the avatar as
 * header background, and a list of entries that open other screens. getLayoutView inflates the
 * layout into the shared view field and registers a receiver for the "nickname" action, which
 * onDestroy unregisters. initView looks up child views in that layout, and init, run on every
 * resume, fills the label and images from values stored through SPManager. onClick routes each
 * registered view by id to an activity, through one Intent field that init recreates and the click
 * cases reuse. The three badge setters show or hide indicator views from counts passed in by
 * callers.
 */
package com.selvobex.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.CollectManagerA;
import com.selvobex.jinyingjie.CouponA;
import com.selvobex.jinyingjie.DownLoadActivity;
import com.selvobex.jinyingjie.KanwuA;
import com.selvobex.jinyingjie.LoginActivity;
import com.selvobex.jinyingjie.MyPoints;
import com.selvobex.jinyingjie.OpenClassA;
import com.selvobex.jinyingjie.OrderManageA;
import com.selvobex.jinyingjie.PersonalInformationActivity;
import com.selvobex.jinyingjie.QuestionManagerActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SecretaryActivity;
import com.selvobex.jinyingjie.SetActivity;
import com.selvobex.jinyingjie.ShoppingCarActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * Fragment四
 * <p>
 */

public class FourFragment extends BaseFragment {

    private ImageView head_bg_img, iv_set;
    private CircleImageView head_iamge;
    /**
     * Recreated in init on each resume and reused by most click cases; extras put for the
     * secretary screen stay on it for later clicks until the next resume.
     */
    private Intent intent;
    private String getName;
    private TextView tv_name;
    private String getHead;
    private ImageLoader imageLoader;
    /**
     * Holds the most recent blurred avatar produced in init's load callback.
     */
    private Bitmap bitmap;
    private LinearLayout ll_four2, ll_four3, ll_four4, ll_four5, ll_four6, ll_four7, ll_four8, ll_four_secrerary;//秘书
    private LinearLayout ll_four9, ll_minef_10;
    /**
     * view is the inflated root; initView must run after getLayoutView has set it, since every
     * lookup goes through it.
     */
    private View view, question_icon, view_dian, coupon_icon;
    private FragmentManager fragmentManager;
    private MyBroadCast broadCast;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_four, container, false);
        // A new receiver is created each time the layout is inflated and registered on the
        // activity, not the fragment.
        broadCast = new MyBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nickname");
        // Only broadcasts with the action "nickname" reach MyBroadCast; the receiver stays
        // registered until onDestroy.
        getActivity().registerReceiver(broadCast, intentFilter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here, not only at creation, makes the label and images show whatever
        // SPManager holds each time the page returns to the foreground.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadCast);
    }

    public void init() {
        intent = new Intent();
        getName = SPManager.getUserName(getActivity());
        getHead = SPManager.getSImage(getActivity());

        SPManager.getUId(getActivity());

        imageLoader = ImageLoader.getInstance();

        // Three label cases: no stored user id gives a login prompt; a user id with an empty name
        // gives a prompt to set a name; otherwise the stored name is shown.
        if (!TextUtils.isEmpty(SPManager.getUserId(getActivity()))) {
            if (!TextUtils.isEmpty(getName)) {
                tv_name.setText(getName);
            } else {
                tv_name.setText("快去起个名字吧");
            }
        } else {
            tv_name.setText("点击头像登录");
        }
        // A non-empty avatar URL is used twice: drawn in the round view by ImageUtils, and loaded
        // again as a bitmap to be blurred for the header; an empty URL falls back to the title_bg
        // drawable.
        if (!TextUtils.isEmpty(getHead)) {
            ImageUtils.showHeadPicture(getHead, head_iamge);
            imageLoader.loadImage(getHead, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);

                    // Radius 10 lies inside the 1–25 range blurBitmap clamps to, so it is used as
                    // is; blurBitmap recycles loadedImage once the blur completes, so the loaded
                    // bitmap must not be used after this call.
                    bitmap = blurBitmap(loadedImage, getActivity(), 10f);
                    // blurBitmap returns null when the output bitmap cannot be created; the check
                    // keeps the current header image in that case.
                    if (bitmap != null) {
                        head_bg_img.setImageBitmap(bitmap);
                    }

                }

            });
        } else {
            head_bg_img.setBackgroundResource(R.drawable.title_bg);
        }

    }

    @Override
    public void initView() {
        // Sends an analytics event each time initView runs.
        ZhugeSDK.getInstance().track(getContext(), "进入我的页面");
        head_bg_img = (ImageView) view.findViewById(R.id.head_bg_img);
        head_iamge = (CircleImageView) view.findViewById(R.id.head_iamge);
        // The name label has id R.id.name, not a tv_ prefixed id like the field.
        tv_name = (TextView) view.findViewById(R.id.name);
        iv_set = (ImageView) view.findViewById(R.id.iv_set);
        ll_four_secrerary = (LinearLayout) view.findViewById(R.id.four_secretary);
        ll_four2 = (LinearLayout) view.findViewById(R.id.ll_minef_2);//下载
        ll_four3 = (LinearLayout) view.findViewById(R.id.ll_minef_3);//购物车
        ll_four4 = (LinearLayout) view.findViewById(R.id.ll_minef_4);//订单
        ll_four5 = (LinearLayout) view.findViewById(R.id.ll_minef_5);//看过
        ll_four6 = (LinearLayout) view.findViewById(R.id.ll_minef_6);//收藏
        ll_four7 = (LinearLayout) view.findViewById(R.id.ll_minef_7);//积分
        ll_four8 = (LinearLayout) view.findViewById(R.id.ll_minef_8);//优惠券
        ll_four9 = (LinearLayout) view.findViewById(R.id.ll_minef_9);//问题管理
        ll_minef_10 = (LinearLayout) view.findViewById(R.id.ll_minef_10);//升班
        view_dian = view.findViewById(R.id.view_four_circle);
        question_icon = view.findViewById(R.id.question_icon);
        coupon_icon = view.findViewById(R.id.coupon_view);
    }

    /**
     * Hides the dot only for exactly zero; any other count, negative included, shows it. The null
     * check lets callers use it before initView has run.
     */
    public void setDian(int num) {
        if (view_dian != null) {
            if (num == 0) {
                view_dian.setVisibility(View.GONE);
            } else {
                view_dian.setVisibility(View.VISIBLE);
            }

        }

    }

    public void setQuestonNum(int num) {
        if (question_icon != null) {
            // The icon is shown if any of three counts is non-zero: the passed number or the
            // unread question or comment counts kept in SPManager; for example num 0 with two
            // stored unread questions still shows it.
            if (num != 0 || SPManager.getUnQuestionMessage(getActivity()) != 0 || SPManager.getUnCommentsMessage(getActivity()) != 0) {
                question_icon.setVisibility(View.VISIBLE);
            } else {
                question_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same zero-hides, anything-else-shows rule as setDian, applied to the coupon badge.
     */
    public void isShowCouponIcon(int num) {
        if (coupon_icon != null) {
            if (num == 0) {
                coupon_icon.setVisibility(View.GONE);
            } else {
                coupon_icon.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void addOnClick() {
        // Twelve views get this fragment as their listener, and each has a case in onClick below.
        ClickUtils.setClickListener(this, ll_four3, ll_four4, ll_four5
                , ll_four2, ll_four6, ll_four7, ll_four8, iv_set, head_iamge, ll_four_secrerary, ll_four9, ll_minef_10);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.four_secretary:
                // Each of these entries opens its screen only when LoginUtils.showLoginDialog
                // returns true.
                if (LoginUtils.showLoginDialog(getActivity())) {
                    intent.setClass(getActivity(), SecretaryActivity.class);
                    // Passes the avatar URL and the label's current text, which may be a prompt
                    // rather than a name when none is stored.
                    intent.putExtra("userImg", getHead);
                    intent.putExtra("tv_name", tv_name.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.ll_minef_2:
                if (LoginUtils.showLoginDialog(getActivity())) {
                    intent.setClass(getActivity(), DownLoadActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_minef_3: {
                if (LoginUtils.showLoginDialog(getActivity())) {
                    intent.setClass(getActivity(), ShoppingCarActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            }
            case R.id.ll_minef_4: {
                if (LoginUtils.showLoginDialog(getActivity())) {
                    intent.setClass(getActivity(), OrderManageA.class);
                    getActivity().startActivity(intent);
                }
                break;
            }
            case R.id.ll_minef_5: {
                if (LoginUtils.showLoginDialog(getActivity())) {
                    intent.setClass(getActivity(), KanwuA.class);
                    getActivity().startActivity(intent);
                }
                break;
            }
            case R.id.ll_minef_6: {
                if (LoginUtils.showLoginDialog(getActivity())) {
                    intent.setClass(getActivity(), CollectManagerA.class);
                    getActivity().startActivity(intent);
                }
                break;
            }
            case R.id.ll_minef_7: {
                if (LoginUtils.showLoginDialog(getActivity())) {
                    intent.setClass(getActivity(), MyPoints.class);
                    getActivity().startActivity(intent);
                }
                break;
            }
            case R.id.ll_minef_8: {
                if (LoginUtils.showLoginDialog(getActivity())) {
                    intent.setClass(getActivity(), CouponA.class);
                    getActivity().startActivity(intent);
                }
                break;
            }
            case R.id.ll_minef_9: {
                if (LoginUtils.showLoginDialog(getActivity())) {
                    intent.setClass(getActivity(), QuestionManagerActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            }
            // Settings is the one entry opened with no login or user-id check.
            case R.id.iv_set:
                intent.setClass(getActivity(), SetActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.head_iamge:
                // An empty stored user id sends the tap to the login screen with "isBack" set and
                // logs an analytics event; otherwise it opens the personal-information screen.
                if (TextUtils.isEmpty(SPManager.getUserId(getActivity()))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("isBack", true);
                    getActivity().startActivity(intent);
                    ZhugeSDK.getInstance().track(getContext(), "我的页面-点击登录");
                } else {
                    intent.setClass(getActivity(), PersonalInformationActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.ll_minef_10: {
                if (LoginUtils.showLoginDialog(getActivity())) {
                    // Uses a fresh Intent, so no extras left on the shared field are carried
                    // along.
                    startActivity(new Intent(getActivity(), OpenClassA.class));
                }
                break;
            }
        }
    }

    // 毛玻璃效果
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Bitmap bitmap, Context context, float radius) {

        float mRadius = radius;

        // Clamps to 1–25, the range ScriptIntrinsicBlur.setRadius accepts: 0.5 becomes 1, 30
        // becomes 25, 10 stays 10.
        if (mRadius < 1)
            mRadius = 1;
        else if (mRadius > 25)
            mRadius = 25;

        Bitmap inBitmap = bitmap;

        // Create another bitmap that will hold the results of the filter
        Bitmap outBitmap = null;

        try {
            // The output matches the input size and uses ARGB_8888, four bytes per pixel, which
            // the U8_4 element below expects.
            outBitmap = Bitmap.createBitmap(inBitmap.getWidth(),
                    inBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs,
                    Element.U8_4(rs));

            // Input and output allocations are backed by the two bitmaps; copyTo moves the blurred
            // pixels back into outBitmap.
            Allocation tmpIn = Allocation.createFromBitmap(rs, inBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);

            theIntrinsic.setRadius(mRadius);
            theIntrinsic.setInput(tmpIn);
            // Start the ScriptIntrinisicBlur
            theIntrinsic.forEach(tmpOut);

            // Copy the output to the blurred bitmap
            tmpOut.copyTo(outBitmap);
            // The input bitmap is recycled here, so a caller must not draw it after this returns;
            // the RenderScript context is released only on this success path.
            inBitmap.recycle();
            rs.destroy();
        } catch (Throwable e) {
            ILog.err(e.getMessage());
        }
        return outBitmap;
    }

    // 广播更改名字
    class MyBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the name from SPManager rather than from the broadcast intent (which shadows
            // the fragment's intent field), and changes the label only when that name is
            // non-empty, leaving earlier text otherwise.
            getName = SPManager.getUserName(getActivity());
            if (!TextUtils.isEmpty(getName)) {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(getName);
            }
        }
    }


}
