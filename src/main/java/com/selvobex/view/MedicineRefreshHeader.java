/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a hand image stepping through 44 still
 * frames as the user pulls, then a looping frame animation while refreshing. initView inflates the
 * layout, takes the animation drawable from the head image's background and hides the head.
 * onMoving swaps the hand's background according to the pull offset. onStateChanged switches to
 * the head and starts the animation on Refreshing, and onFinish stops it. The views and the
 * animation are fields set in initView, and every callback relies on a constructor having run it.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvobex.jinyingjie.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 自定义header
 *
 */
public class MedicineRefreshHeader extends RelativeLayout implements RefreshHeader {

    /**
     * The head shows the looping refresh animation and the hand shows one still frame per pull
     * step. The code keeps only one of them visible at a time.
     */
    private ImageView mIvHead;
    private ImageView mIvHand;
    /**
     * Taken from mIvHead's background in initView. It is started in onStartAnimator and on
     * Refreshing, and stopped in onFinish.
     */
    AnimationDrawable animaition;

    public MedicineRefreshHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public MedicineRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public MedicineRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }
    /**
     * Header minimum height in pixels (50dp), kept so that onMoving can split the pull distance
     * into 44 steps.
     */
    int minimumHeight=0;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // 50dp rounded down to pixels, for example 150 at density 3.
        setMinimumHeight(dp2px(context, 50));
        minimumHeight=dp2px(context, 50);
        // -2 is WRAP_CONTENT. The inflated layout is centred in this RelativeLayout.
        LayoutParams params = new LayoutParams(-2, -2);
        params.addRule(CENTER_IN_PARENT);
        // Inflated with no parent, so the params above are the ones used when it is added.
        View view = View.inflate(context, R.layout.refresh_header, null);
        mIvHead = (ImageView) view.findViewById(R.id.iv_head);
        mIvHand = (ImageView) view.findViewById(R.id.iv_hand);
        mIvHead.setBackgroundResource(R.drawable.animation_refresh);   //把AnimaitonDrawable作为iv的背景
        // The cast needs the background resource to be an animation-list. getBackground returns
        // the instance the view draws, so starting it animates the image.
        animaition = (AnimationDrawable) mIvHead.getBackground();
        // The head stays hidden until the Refreshing state.
        mIvHead.setVisibility(GONE);
        addView(view, params);
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Ignores the passed colors and always sets a white background from the bokecc.sdk
        // resource package.
        setBackgroundColor(getResources().getColor(bokecc.sdk.R.color.white));
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Any movement, including the header sliding back, hides the refresh animation and shows
        // the hand again.
        mIvHead.setVisibility(GONE);
        mIvHand.setVisibility(VISIBLE);

        // minimumHeight/44 is integer division before widening to float. With 150 px, avg is 3.0,
        // not 3.41, so the frames cover offsets 0 to 44*3 = 132.
        float avg = minimumHeight / 44;

        // Ranges share their end points and the earlier branch wins, so with avg 3 an offset of 3
        // picks frame 1 and 4 picks frame 2. Offsets above 44*avg, and negative ones, leave the
        // last frame in place. If avg comes out 0 (minimum height under 44 px), only offset 0
        // matches. Each match loads a fresh drawable from resources.
        if (offset >= 0*avg && offset <= avg*1) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header1));
        } else if (offset >= 1*avg&& offset <= avg*2) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header2));
        } else if (offset >= 2*avg && offset <= avg*3) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header3));
        } else if (offset >= 3* avg && offset <= avg*4) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header4));
        } else if (offset >= 4* avg && offset <= avg*5) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header5));
        } else if (offset >= 5* avg && offset <= avg*6) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header6));
        }else if (offset >= 6* avg&& offset <= avg*7) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header7));
        } else if (offset >= 7* avg && offset <= avg*8) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header8));
        } else if (offset >= 8* avg && offset <= avg*9) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header9));
        } else if (offset >= 9* avg && offset <= avg*10) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header10));
        }else if (offset >= 10* avg&& offset <=  avg*11) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header11));
        } else if (offset >= 11* avg && offset <= avg*12) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header12));
        } else if (offset >= 12* avg && offset <= avg*13) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header13));
        } else if (offset >= 13* avg && offset <= avg*14) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header14));
        }else if (offset >= 14* avg && offset <= avg*15) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header15));
        } else if (offset >= 15* avg && offset <= avg*16) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header16));
        } else if (offset >= 16* avg && offset <= avg*17) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header17));
        } else if (offset >= 17* avg && offset <= avg*18) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header18));
        }else if (offset >= 18* avg && offset <= avg*19) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header19));
        } else if (offset >= 19* avg && offset <= avg*20) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header20));
        } else if (offset >= 20* avg && offset <= avg*21) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header21));
        } else if (offset >= 21* avg && offset <= avg*22) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header22));
        }else if (offset >= 22* avg && offset <= avg*23) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header23));
        } else if (offset >= 23* avg && offset <= avg*24) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header24));
        } else if (offset >= 24* avg && offset <= avg*25) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header25));
        } else if (offset >= 25* avg && offset <= avg*26) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header26));
        }else if (offset >= 26* avg && offset <= avg*27) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header27));
        } else if (offset >= 27* avg && offset <= avg*28) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header28));
        } else if (offset >= 28* avg && offset <= avg*29) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header29));
        } else if (offset >= 29* avg && offset <= avg*30) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header30));
        }else if (offset >= 30* avg&& offset <= avg*31) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header31));
        } else if (offset >=31* avg && offset <= avg*32) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header32));
        } else if (offset >=32* avg && offset <= avg*33) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header33));
        } else if (offset >= 33* avg && offset <= avg*34) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header34));
        }else if (offset >= 34* avg && offset <= avg*35) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header35));
        } else if (offset >= 35* avg && offset <= avg*36) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header36));
        } else if (offset >= 36* avg && offset <= avg*37) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header37));
        } else if (offset >= 37* avg&& offset <= avg*38) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header38));
        }else if (offset >= 38* avg && offset <= avg*39) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header39));
        } else if (offset >= 39* avg && offset <= avg*40) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header40));
        } else if (offset >= 40* avg && offset <= avg*41) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header41));
        } else if (offset >= 41* avg && offset <= avg*42) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header42));
        }else if (offset >= 42* avg && offset <= avg*43) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header43));
        } else if (offset >= 43* avg && offset <= avg*44) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.refresh_header44));
        }

        if (animaition == null) {

        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as unsupported, so onHorizontalDrag has no work to do.
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Looping is turned on before starting so the frames repeat until onFinish stops them.
        animaition.setOneShot(false);
        animaition.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        animaition.stop();
        // The return value is the delay in milliseconds the layout waits before closing the
        // header.
        return 100;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                break; // 下拉刷新
            case Refreshing:
                // Refreshing swaps the pulled hand for the animated head. onMoving reverses this
                // when the header moves again.
                mIvHead.setVisibility(VISIBLE);
                mIvHand.setVisibility(GONE);
                animaition.start();  //开始动画
                // Keeps the animation repeating rather than stopping on its last frame.
                animaition.setOneShot(false);  //循环显示
                break;
            case ReleaseToRefresh:
                break; // 释放刷新
            case None:
                break;
            default:
                //do nothing
                break;
        }
    }

    private int dp2px(Context context, float dpVal) {
        // Converts dp to pixels using the screen density and truncates. For example, 50dp at
        // density 2.75 gives 137.5, returned as 137.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }


}
