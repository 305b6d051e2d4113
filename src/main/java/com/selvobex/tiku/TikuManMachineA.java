/*
 * Shows the human-machine test screen with its layout and title bar text, and registers no click
 * handlers.
 */
package com.selvobex.tiku;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

public class TikuManMachineA extends BaseActivity {

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.a_tiku_manmachine, "人机测试");
	}

	@Override
	public void addOnClick() {

	}

}
