/*
 * Shows three pages (recommended, square, information) in a ViewPager, with a row of three text
 * tabs that follow the pager both ways: tapping a tab moves the pager, and swiping selects the
 * matching tab. getLayoutView stores the inflated root in view, and initView looks up every child
 * view in that root, so it must run after getLayoutView. addOnClick needs the tabs array that
 * initView fills. A fourth label opens the user's own posts, and only once LoginUtils lets it.
 * Activity results reach the pages' parent here and refresh the recommended page.
 */
package com.selvobex.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseFragment;
import com.selvobex.community.CommunityInformationFragment;
import com.selvobex.community.PersonalDynamicActivity;
import com.selvobex.community.RecommendedFragment;
import com.selvobex.community.SquareFragment;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.LoginUtils;

/**
 * The community tab of the main screen: the recommended posts, the square (topics) and the news,
 * one page each, and the way to the user's own posts.
 */
public class CommunityFragment extends BaseFragment {
    /**
     * Root inflated by getLayoutView; every view lookup in initView reads from it.
     */
    private View view;
    private ViewPager viewPager;
    /**
     * Tab labels in page order, so index i here matches pager position i and the page numbers used
     * in onClick.
     */
    private TextView[] tabs;
    private TextView tv_community_mine;
    private RecommendedFragment recommendedFragment;
    private SquareFragment squareFragment;
    private CommunityInformationFragment informationFragment;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_community, container, false);
        return view;
    }

    @Override
    public void initView() {
        viewPager = view.findViewById(R.id.vp_community);
        tv_community_mine = view.findViewById(R.id.tv_community_mine);
        tabs = new TextView[]{view.findViewById(R.id.tv_community_recommended),
                view.findViewById(R.id.tv_community_square), view.findViewById(R.id.tv_community_information)};
        recommendedFragment = new RecommendedFragment();
        // After recreation the child manager may already hold a restored RecommendedFragment.
        // Reusing it points refreshDate in onActivityResult at that restored instance, which the
        // pager keeps showing, instead of a new one that would never be attached. Only this page
        // is looked up; the other two are always new.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored instanceof RecommendedFragment) {
                recommendedFragment = (RecommendedFragment) restored;
            }
        }
        squareFragment = new SquareFragment();
        informationFragment = new CommunityInformationFragment();
        final Fragment[] pages = {recommendedFragment, squareFragment, informationFragment};
        // The child manager makes this fragment the pages' parent: RecommendedFragment starts the
        // post editor from it and the result comes back here.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // A limit equal to the page count keeps all three pages alive off screen, so switching
        // tabs never rebuilds them.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The first tab is marked by hand, since ViewPager does not fire onPageSelected for the
        // page it starts on.
        selectTab(0);
    }

    /**
     * Marks the tab at position as selected with color_372 and the others with tabText. A position
     * outside 0 to 2 leaves every tab unselected.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.color_372 : R.color.tabText));
        }
    }

    @Override
    public void addOnClick() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tv_community_mine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_community_recommended) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.tv_community_square) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.tv_community_information) {
            viewPager.setCurrentItem(2);
        } else if (id == R.id.tv_community_mine) {
            // The personal page opens only when showLoginDialog returns true.
            if (LoginUtils.showLoginDialog(getActivity())) {
                startActivity(new Intent(getActivity(), PersonalDynamicActivity.class));
            }
        }
    }

    /** A new post (result 6000 of the post editor) shows at the top of the recommended list. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a 6000 result under any request code triggers the
        // refresh.
        if (resultCode == 6000) {
            recommendedFragment.refreshDate();
        }
    }
}
