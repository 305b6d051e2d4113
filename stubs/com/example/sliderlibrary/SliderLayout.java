// Stand-in for the image slider module's com.example.sliderlibrary.SliderLayout (a local module, not served): a ViewPager of slides that turns on its own while cycling.
package com.example.sliderlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.sliderlibrary.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {
    public enum Transformer { Default, Accordion, Background2Foreground, CubeIn, DepthPage, Fade, FlipHorizontal, FlipPage, Foreground2Background, RotateDown, RotateUp, Stack, Tablet, ZoomIn, ZoomOutSlide, ZoomOut }

    public enum PresetIndicators { Center_Bottom, Right_Bottom, Left_Bottom, Center_Top, Right_Top, Left_Top }

    private final List<BaseSliderView> slides = new ArrayList<>();
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 4000;
    private boolean cycling;
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = slides.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (cycling && slides.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size());
                handler.postDelayed(this, duration);
            }
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startAutoCycle();
    }

    public void addSlider(BaseSliderView slide) {
        slides.add(slide);
        adapter.notifyDataSetChanged();
    }

    public void removeAllSliders() {
        slides.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Ignored in this stub, so pages move with the pager's plain slide, unlike the library, which
     * applies the chosen page animation.
     */
    public void setPresetTransformer(Transformer transformer) {
    }

    /**
     * Ignored in this stub and no indicator is drawn, unlike the library, which shows one at the
     * chosen spot.
     */
    public void setPresetIndicator(PresetIndicators indicator) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void startAutoCycle() {
        if (!cycling) {
            cycling = true;
            handler.postDelayed(turn, duration);
        }
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(turn);
    }
}
