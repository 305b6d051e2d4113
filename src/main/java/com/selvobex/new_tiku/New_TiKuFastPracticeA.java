/*
 * Starts a quick-practice session. A checkbox records its on or off state through
 * SPManager.setTiKufast, and tapping the confirm area opens TikuTiNoSaveA with type 8 and the
 * title "快速练习".
 */
package com.selvobex.new_tiku;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.utils.ClickUtils;

/**
 * 快速练习
 */
public class New_TiKuFastPracticeA extends BaseActivity {
    private CheckBox checkbox;
    private LinearLayout tiku_fast_ok;

    @Override
    public void initView() {
        // The empty string leaves the title bar without text.
        setContentViewWhileBar(R.layout.new_tiku_fast, "");
        checkbox = findViewById(R.id.checkbox);
        tiku_fast_ok = (LinearLayout) findViewById(R.id.tiku_fast_ok);
        // The state is written on every change but never read back here, so the box opens in the
        // layout's default state each time.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //保存勾选状态：选中为1，未选中为2
                if(isChecked){
                    SPManager.setTiKufast(New_TiKuFastPracticeA.this,1);
                } else {
                    SPManager.setTiKufast(New_TiKuFastPracticeA.this,2);
                }
            }
        });
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tiku_fast_ok);
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first; only the tiku_fast_ok id is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tiku_fast_ok:
                Intent intent = new Intent(this, TikuTiNoSaveA.class);
                // Type 8 goes in as an int extra, so the receiver must read it as an int.
                intent.putExtra("type", 8);
                intent.putExtra("title", "快速练习");
                startActivity(intent);
                break;


        }
    }

}
