/*
 * Shown before redoing wrong questions: a checkbox stores a preference, and the confirm button
 * opens a redo screen chosen by section_type, then closes this one. The id and type1 extras it
 * received are passed on, and type is always sent as 6.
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
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectiveA;
import com.selvobex.tiku.practice.TiKuImgViewVoiceA;
import com.selvobex.utils.ClickUtils;

public class New_ErrRedo extends BaseActivity {


    private LinearLayout tiku_fast_ok;
    private CheckBox checkbox;
    public int type;
    private String section_type;
    private String type1;
    /**
     * Read with a default of 0 when the intent has no "id" extra.
     */
    private Long id;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.new_tiku_err_ok,"");
        this.id = getIntent().getLongExtra("id",0);
        this.type1 = getIntent().getStringExtra("type1");
        this.type = getIntent().getIntExtra("type",0);
        this.section_type = getIntent().getStringExtra("section_type");
        // The checkbox id comes from the org.jaltavia resource class, not this app's R.
        checkbox = findViewById(org.jaltavia.R.id.checkbox);
        tiku_fast_ok = findViewById(R.id.tiku_fast_ok);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The preference is stored as 1 when checked and 2 when unchecked, and only on a
                // change; nothing is written if the user never toggles it.
                if (b){
                    SPManager.setTiKuErr(New_ErrRedo.this,1);
                }else {
                    SPManager.setTiKuErr(New_ErrRedo.this,2);
                }
            }
        });
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this,tiku_fast_ok);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tiku_fast_ok:
                int i = -1;
                // Section types "1", "2" and "3" map to 0, 1 and 2. Any other value leaves i at
                // -1, which no case handles, so the tap does nothing.
                switch (section_type) {
                    case "1":
                        i =0;
                        break;
                    case "2":
                        i =1;
                        break;
                    case "3":
                        i =2;
                        break;
                }

                switch (i){
                    case 0:
                        //选择题走这里

                        Intent intent0 = new Intent(this, New_TKErrTi.class);
                        intent0.putExtra("id", id);
                        intent0.putExtra("type1", type1);
                        intent0.putExtra("type", 6);
                        startActivity(intent0);
                        // Finishing here means Back from the redo screen skips this page.
                        finish();
                        break;
                    case 1:
                        //主观题走这里

                        Intent intent1 = new Intent(this, New_TKSubjectiveA.class);
                        intent1.putExtra("id", id);
                        intent1.putExtra("type1", type1);
                        intent1.putExtra("type", 6);
                        startActivity(intent1);
                        finish();
                        break;
                    case 2:

                        // Section type "3" opens TiKuImgViewVoiceA with the same extras.
                        Intent intent2 = new Intent(this, TiKuImgViewVoiceA.class);
                        intent2.putExtra("id", id);
                        intent2.putExtra("type1", type1);
                        intent2.putExtra("type", 6);
                        startActivity(intent2);
                        finish();
                        break;
                }
                break;
        }
    }
}
