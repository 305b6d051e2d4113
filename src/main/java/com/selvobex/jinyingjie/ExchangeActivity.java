/*
 * Shows one points-exchange item and lets the user redeem it. initView reads the item id from the
 * launching Intent, binds the views and posts that id to the detail endpoint. The detail callback
 * fills the views and stores the goods type, the goods id, the required points and the user's
 * points in fields. A tap on confirm compares the two point values and, depending on the type,
 * posts a redemption request, opens PayActivity or shows a toast. The activity closes itself once
 * a redemption succeeds.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

public class ExchangeActivity extends BaseActivity {

	/**
	 * Item id from the launching Intent; it is sent in the detail request and passed on to
	 * PayActivity.
	 */
	private String id;
	private ImageView picture;
	private TextView integral,you_integral,money,confirm,name;
	/**
	 * Filled by the detail callback and kept as strings, which are parsed only on confirm. Until
	 * that callback runs, type is null and a tap on confirm matches no branch.
	 */
	private String integral_id,type,jifen,myjifen;
	private int number,temp;

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.activity_exchange, "积分兑换");
		// Must run before getIntergralExchange below, which sends id.
		getIntentManage();
		picture=(ImageView) findViewById(R.id.picture);
		integral=(TextView) findViewById(R.id.integral);
		you_integral=(TextView) findViewById(R.id.you_integral);
		money=(TextView) findViewById(R.id.money);
		confirm=(TextView) findViewById(R.id.confirm);
		name=(TextView) findViewById(R.id.name);
		
		getIntergralExchange(id);
	}
	private void getIntentManage() {
		id=getIntent().getStringExtra("id");
	}
	private void getIntergralExchange(final String id) {
		RequestParams p = new RequestParams();
		p.put("id", id);
		HH.init(Address.INTERGRALEXCHANGE, p).call(new EntityHttpResponseHandler(this) {

					@Override
					public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers,
								responseString, throwable);
					}
					
					@Override
					public void callBack(String entity) {
						PublicEntityString exchange=JSON.parseObject(entity,
								PublicEntityString.class);
						String msg = exchange.getMessage();
						// success is compared as the string "true". On any other value the server
						// message is toasted and the fields keep their earlier values.
						if ("true".equals(exchange.getSuccess())) {
							EntityPublicString entity2=exchange.getEntity().getGoods();
							type=entity2.getType();
							integral_id=entity2.getId();
							ImageUtils.showPicture(entity2.getImage(), picture);
							jifen=entity2.getJifen();
							integral.setText(jifen);
							myjifen=entity2.getMyjifen();
							you_integral.setText(myjifen);
							String pay=entity2.getPay();
							// An empty or null pay both show 0元.
							if(!TextUtils.isEmpty(pay)){
								money.setText(pay+"元");
							}else{
								money.setText("0元");
							}
							name.setText(entity2.getName());
						} else {
							ToastUtil.show(ExchangeActivity.this, msg, 1);
						}
					}
				}).post();
	}
	@Override
	public void addOnClick() {
		confirm.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirm:
			// Each branch parses both point strings. If either fails to parse, the error is only
			// printed and the comparison uses whatever number and temp already held, 0 at first.
			// Example for type "1": jifen "500" and myjifen "300" give 300 < 500, so PayActivity
			// opens; with myjifen "600" the redemption request is posted instead.
			if("1".equals(type)){
				try {
					number = Integer.parseInt(jifen);
					temp = Integer.parseInt(myjifen);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (temp >= number) {
					// Sends integral_id from the server response, not the id from the Intent.
					getQuestionexchange(integral_id);
				}else{
					Intent intent=new Intent();
					intent.setClass(ExchangeActivity.this, PayActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("integral", "integral");
					intent.putExtra("goodsType", 3);
					startActivity(intent);

				}
			}else if("2".equals(type)){
				try {
					number = Integer.parseInt(jifen);
					temp = Integer.parseInt(myjifen);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (temp >= number) {
					getQuestionexchange(integral_id);
				}else{
					ToastUtil.show(ExchangeActivity.this, "你的积分不够本次对换",
							1);
				}

			}else if("3".equals(type)){
				try {
					number = Integer.parseInt(jifen);
					temp = Integer.parseInt(myjifen);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (temp >= number) {
					getQuestionexchange(integral_id);
				}else{
					ToastUtil.show(ExchangeActivity.this, "你的积分不够本次对换",
							1);
				}

			}else if("4".equals(type)){
				try {
					number = Integer.parseInt(jifen);
					temp = Integer.parseInt(myjifen);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// Type "4" goes to PayActivity only when the points suffice, and passes the id
				// under goodsid rather than id. Types other than "1" to "4" do nothing on confirm.
				if (temp >= number) {
					Intent intent=new Intent();
					intent.setClass(ExchangeActivity.this,PayActivity.class);
					intent.putExtra("goodsid", id);
					intent.putExtra("goodsType", 3);
					startActivity(intent);
				}else {
					ToastUtil.show(ExchangeActivity.this, "你的积分不够本次对换", 1);
				}

			}
			break;
		default:
			break;
		}
		
	}
	private void getQuestionexchange(String id) {
		RequestParams p = new RequestParams();
		p.put("id", id);
		HH.init(Address.QUESTIONEXCHANGE, p).call(new EntityHttpResponseHandler(this) {

					@Override
					public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers,
								responseString, throwable);
					}
					
					@Override
					public void callBack(String entity) {
						BaseEntity baseEntity = JSON.parseObject(entity,
								BaseEntity.class);
						String msg = baseEntity.getMessage();
						// On success the screen closes with no toast; on failure the server
						// message is shown.
						if (baseEntity.isSuccess()) {
							finish();
						} else {
							ToastUtil.show(ExchangeActivity.this, msg, 1);
						}
					}
				}).post();
	}

}
