/*
 * Displays a ranking list from the rankInfo extra through RankingListAdapter, under a header built
 * from the picture, name, rank and total time passed by SecretaryActivity. The listCurve, name and
 * img extras are held so that tapping the header row can forward them to
 * SecretaryHomepageActivity. The back layout finishes the activity.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.adapter.RankingListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.EntityShop;
import com.selvobex.utils.ImageUtils;

import java.io.Serializable;
import java.util.List;

public class SecretaryRankingListAtivity extends BaseActivity {
	private LinearLayout back;
	private TextView title_text;
	private List<EntityPublic> rankInfo;
	private ListView ranking_listview;
	private RankingListAdapter adapter;
	private TextView studyTime;
	private TextView paiming;
	private TextView title;
	private ImageView imgbtn;
	private String img,name,ranking,totalTime;
	private List<EntityShop> listCurve;
	private LinearLayout ranking_toDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Here the layout is set before the extras are read; both still happen before
		// super.onCreate.
		setContentView(R.layout.activity_ranking_list);
		getIntentMessage();
		super.onCreate(savedInstanceState);
	}
	public void getIntentMessage() {
		Intent intent=getIntent();
		rankInfo=(List<EntityPublic>) intent.getSerializableExtra("rankInfo");
		img=intent.getStringExtra("img");
		name=intent.getStringExtra("name");
		ranking=intent.getStringExtra("ranking");
		totalTime=intent.getStringExtra("totalTime");
		listCurve=(List<EntityShop>)intent.getSerializableExtra("listCurve");
	}

		@Override
	public void initView() {
			ranking_listview=(ListView) findViewById(R.id.ranking_listview);
			title_text=(TextView) findViewById(R.id.title_text);
			title_text.setText(R.string.ranktitle);
			imgbtn=(ImageView)findViewById(R.id.image);
			title=(TextView)findViewById(R.id.title);
			paiming=(TextView)findViewById(R.id.paiming);
			studyTime=(TextView)findViewById(R.id.studyTime);
			ranking_toDetails=(LinearLayout)findViewById(R.id.ranking_toDetails);
			back=(LinearLayout)findViewById(R.id.back_layout);
			ImageUtils.showPicture(img,imgbtn);
			title.setText(name);
			// The rank string is wrapped as 第N名, e.g. "5" shows 第5名.
			paiming.setText("第"+ranking+"名");
			studyTime.setText(totalTime);
		// Without rankInfo the header is still filled, but the list gets no adapter and stays
		// empty.
		if (rankInfo==null) {
			return;
		}
			adapter=new RankingListAdapter(SecretaryRankingListAtivity.this, rankInfo);
			ranking_listview.setAdapter(adapter);
		}

	@Override
	public void addOnClick() {
		ranking_toDetails.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.back_layout:
				finish();
				break;
			case R.id.ranking_toDetails:
				Intent intent=new Intent();
				intent.setClass(SecretaryRankingListAtivity.this, SecretaryHomepageActivity.class);
				// Forwards the curve list unchanged, with the same name and picture, so the
				// homepage graph matches what SecretaryActivity received.
				intent.putExtra("listCurve", (Serializable) listCurve);
				intent.putExtra("name",name);
				intent.putExtra("img",img);
				startActivity(intent);
				
				break;
			default:
				break;
		}
		
	}

}
