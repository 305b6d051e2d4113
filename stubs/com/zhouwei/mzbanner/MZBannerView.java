// Stand-in for MZBannerView (com.zhouwei.mzbanner, not on Maven Central): a ViewPager of pages that turns on its own while started.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView<T> extends RelativeLayout {
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final long DELAY = 3000;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerPageClickListener clickListener;
    private boolean running;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (running && adapter != null && adapter.getCount() > 1) {
                // With three pages, page 2 turns to (2 + 1) % 3 = 0, so the pager scrolls back to
                // the first page, unlike MZBannerView, which loops on forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The empty body means no indicator is drawn here, so nothing is shown or hidden, unlike
     * MZBannerView, which toggles its dots.
     */
    public void setIndicatorVisible(boolean visible) {
    }

    public void setPages(final List<T> data, final MZHolderCreator creator) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, data.get(position));
                view.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onPageClick(v, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(turn, DELAY);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turn);
    }
}
