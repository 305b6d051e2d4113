package com.selvobex.fragment;

import com.selvobex.fragment.new_homepackage.New_ThreeF;

/**
 * The community tab of the older main screen: the community screen of the home package.
 */
public class ThreeFragment extends New_ThreeF {
}
