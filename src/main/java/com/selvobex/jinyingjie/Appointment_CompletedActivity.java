/*
 * Shows a finished appointment's title, name, city and time, all taken from string extras, and
 * offers two buttons that each return a result intent with code 1 and close the screen. Cancel
 * reservation returns state 2, tab 1, the schedule and apply ids, the category name and the goods
 * number; change shift returns tab 2 and the goods number. Both set comple_type to 2. setResult
 * does not start the activity named in these intents; the caller only receives them as result data
 * and reads the extras itself.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.utils.ClickUtils;

/**
 * Description:预约完成页
 */
public class Appointment_CompletedActivity extends BaseActivity {
    private TextView tv_Cancel_reservation;
    private TextView tv_Change_shift;
    private TextView tv_Time;
    private TextView tv_Title;
    private TextView tv_City;
    private TextView tv_Name;
    private String title;
    private String city;
    private String name;
    /**
     * Any extra missing from the intent leaves its field null, and the matching TextView then
     * shows empty text.
     */
    private String time;
    private String apply_id;
    private String schedule_id;
    private String category_name;
    private String goods_sn;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_appointment_completed, "预约完成");
        apply_id=getIntent().getStringExtra("apply_id");
        schedule_id=getIntent().getStringExtra("schedule_id");
        goods_sn=getIntent().getStringExtra("goods_sn");
        category_name=getIntent().getStringExtra("category_name");
        title=getIntent().getStringExtra("title");
        name=getIntent().getStringExtra("name");
        city=getIntent().getStringExtra("city");
        time=getIntent().getStringExtra("time");
        tv_Cancel_reservation = (TextView) findViewById(R.id.tv_Cancel_reservation);
        tv_Change_shift = (TextView) findViewById(R.id.tv_Change_shift);
        tv_Time = (TextView) findViewById(R.id.tv_Time);
        tv_Title= (TextView) findViewById(R.id.tv_Title);
        tv_City = (TextView) findViewById(R.id.tv_City);
        tv_Name = (TextView) findViewById(R.id.tv_Name);

        tv_Title.setText(title);
        tv_Name.setText(name);
        tv_City.setText(city);
        tv_Time.setText(time);
    }

    @Override
    public void addOnClick() {
        // Only the two buttons are registered, and onClick handles exactly their ids.
        ClickUtils.setClickListener(this, tv_Cancel_reservation, tv_Change_shift);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //返回预约详情页 取消预约
            case R.id.tv_Cancel_reservation:
                Intent in=new Intent(this,AppointmentDetailsActivity.class);
                in.putExtra("state","2");
                in.putExtra("tabAt","1");
                in.putExtra("schedule_id",schedule_id);
                in.putExtra("apply_id",apply_id);
                in.putExtra("schedule_id",schedule_id);
                in.putExtra("category_name",category_name);
                in.putExtra("goods_sn",goods_sn);
                in.putExtra("comple_type","2");
                // Result code 1 lets the caller tell this return apart from a back press, which
                // yields RESULT_CANCELED (0).
                setResult(1,in);
                finish();
                break;
            ///返回面授页面  改签
            case R.id.tv_Change_shift:
                Intent intent = new Intent(this, FaceToFaceDetailActivity.class);
                // tabAt 2 here against 1 in the cancel branch, plus state being sent only there,
                // is what distinguishes the two results.
                intent.putExtra("tabAt","2");
                intent.putExtra("goods_sn",goods_sn);
                intent.putExtra("comple_type","2");
                setResult(1,intent);
                finish();
                break;
        }
    }


}
