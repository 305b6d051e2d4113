/*
 * Shows a person's page: their name in the title, their head picture and a line graph built from
 * the curve list passed in the intent, with no network call. The points are converted as in
 * SecretaryActivity: the list is read last to first, integer strings get ".0" appended, and values
 * above 3 are drawn as 3.1. The back layout finishes the activity.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntityShop;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.LineGraphicView;

import java.util.ArrayList;
import java.util.List;

public class SecretaryHomepageActivity extends BaseActivity {
    private LinearLayout back;
    private TextView title;
    private ArrayList<Double> yList;
    //折线图
    private ArrayList<String> xRawDatas;
    private String s1;
    private LineGraphicView tu;
    private CircleImageView image;
    private List<EntityShop> listCurve;
    private String name,img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read into fields before super.onCreate, so initView's data is already in
        // place.
        getIntentMessage();
        setContentView(R.layout.activity_secretary_homepage);
        super.onCreate(savedInstanceState);
    }

    public void getIntentMessage() {
        Intent intent=getIntent();
        listCurve=(List<EntityShop>)intent.getSerializableExtra("listCurve");
        name=intent.getStringExtra("name");
        img=intent.getStringExtra("img");
    }

    @Override
    public void initView() {

        back=(LinearLayout)findViewById(R.id.back_layout);
        title=(TextView)findViewById(R.id.title_text);
        // The title is set only when a name came in, e.g. a name X reads "X的主页"; otherwise the
        // layout's text stays.
        if (!TextUtils.isEmpty(name)) {
            title.setText(name+"的主页");
        }

        tu = (LineGraphicView) this.findViewById(R.id.line_graphic);
        image=(CircleImageView)findViewById(R.id.image);
        ImageUtils.showHeadPicture(img,image);
        yList=new ArrayList<Double>();
		tu.setData(yList,xRawDatas,3,1);

        xRawDatas=new ArrayList<>();


		// listCurve comes from the extra and must be non-null here; its last element becomes the
		// first point, and each label stays paired with its value.
		for (int i=listCurve.size()-1;i>=0;i--) {
			if (!listCurve.get(i).getTime().contains(".")) {
				s1 = listCurve.get(i).getTime()+".0";
			} else {
				s1 = listCurve.get(i).getTime();
			}
            // Values above 3 are drawn as 3.1, e.g. "4" becomes "4.0" and is plotted as 3.1.
            if (Double.parseDouble(s1)>3) {
                yList.add(3.1);
            }else {
                yList.add(Double.parseDouble(s1));
            }
			xRawDatas.add(listCurve.get(i).getNowTime());

		}
		tu.invalidate();
		tu.setData(yList,xRawDatas,3,1);

    }

    @Override
    public void addOnClick() {
        back.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.back_layout:
                finish();
                break;
            default:break;

        }
    }

}
