package com.selvobex.fragment;

/**
 * Details tab of a live class: its description image, shown in the page of IntroduceFragment.
 */
public class ClassDetailsF extends IntroduceFragment {

    /**
     * Passes the url straight to getData of IntroduceFragment.
     */
    public void getImageUrl(String url) {
        getData(url);
    }
}
