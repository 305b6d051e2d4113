package com.selvobex.tiku;

import android.widget.ListView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.jinyingjie.R;

import standin.Backend;

/** Helpers of the question bank's tests. */
public class TikuTestSteps {

    /** The last request the stand-in got for the path. */
    public static Backend.Request last(Backend backend, String path) {
        // Scans all requests and keeps the last match. It returns null when the path was never
        // requested.
        Backend.Request found = null;
        for (Backend.Request request : backend.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    /** Taps an option of the question on the pager's page. */
    public static void choose(ViewPager pager, int page, int option) {
        // getItem must return the fragment already shown for the page; a new fragment has no view
        // yet. The page must also still be kept by the pager.
        ListView options = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.list_tikuti);
        options.performItemClick(null, option, 0);
    }
}
