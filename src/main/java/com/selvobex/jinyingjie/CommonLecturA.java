/*
 * An activity whose initView and addOnClick hooks both do nothing.
 */
package com.selvobex.jinyingjie;

import com.selvobex.application.BaseActivity;

public class CommonLecturA extends BaseActivity {

	@Override
	public void initView() {
	}

	@Override
	public void addOnClick() {
	}
}
