package com.selvobex.livecollege;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One live course: its chapters, notes, questions and the section's exercises. The fragments
 * read liveId, sectionId, testId and isPlayFromStart from this host.
 */
public class MyCourseA extends BaseActivity {
    public String liveId;
    public String sectionId;
    public String testId;
    /**
     * Set only by getPlayLive; null until a section has been chosen there.
     */
    public String categoryId;
    /** Set when a section was named by the caller: the chapter list opens and plays it once. */
    public boolean isPlayFromStart;
    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    public void initView() {
        setContentView(R.layout.a_livec_mycourse);
        liveId = getIntent().getStringExtra("liveId");
        sectionId = getIntent().getStringExtra("sectionId");
        testId = getIntent().getStringExtra("testId");
        // Only a non-null sectionId extra turns this on; an empty string still counts as a named
        // section.
        isPlayFromStart = sectionId != null;
        String courseName = getIntent().getStringExtra("courseName");
        ((TextView) findViewById(R.id.tv_livec_mycourse_title)).setText(courseName == null ? "" : courseName);
        findViewById(R.id.iv_livec_mycourse_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyCourseChapterF());
        fragments.add(new MyCourseNoteF());
        fragments.add(new MyCourseQuetionF());
        fragments.add(new MyCourseTiF());
        tabs = new TextView[]{findViewById(R.id.tv_livec_mycourse_chapter), findViewById(R.id.tv_livec_mycourse_note),
                findViewById(R.id.tv_livec_mycourse_question), findViewById(R.id.tv_livec_mycourse_ti)};
        viewPager = findViewById(R.id.vp_livec_mycourse);
        // All four pages stay alive, so each keeps its state while paging, and all are created
        // together with the activity.
        viewPager.setOffscreenPageLimit(fragments.size());
        // getItem is only asked for pages the fragment manager does not already hold; after a
        // restore, the shown pages are the restored ones, not the ones in this list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Tabs and pages pair by index: tab i opens fragments[i], so both arrays must keep the
        // same order.
        for (int i = 0; i < tabs.length; i++) {
            // A final copy per pass, so each listener keeps its own page.
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Makes the given section the current one: the note, question and exercise pages then work on
     * it. The live replay itself plays in the player SDK's room.
     */
    public void getPlayLive(String categoryId, String sectionId, String testId) {
        this.categoryId = categoryId;
        this.sectionId = sectionId;
        this.testId = testId;
    }
}
