/*
 * Shows one recommended live course, fetched using the category_id and id extras, and sets the
 * bottom action button from the course's status, purchase and reservation flags. initView binds
 * the views and then calls getData. Its callback stores the response in entity and fills the page.
 * For a not-yet-started course it also schedules runnable to count down to the start time held in
 * times. The baoming, last-video and share taps read that same entity and return early until a
 * response has arrived. The action button then reserves, opens the course page, asks the user to
 * buy, or requests playback details through getPlayLive and launches the player.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.LiveRecommendE;
import com.selvobex.entity.PublicEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.zs.PlayLiveActivity;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 直播推荐
 *
 */
public class LiveRecommendA extends BaseActivity {

	private TextView tv_laststate;
	private TextView tv_lasttitle;
	private TextView tv_lastteacher;
	private TextView tv_price;
	private TextView tv_state;
	private TextView tv_timecounter;
	private TextView tv_coursename;
	private TextView tv_courseteacher;
	private TextView tv_coursetime;
	private TextView tv_coursecontent;
	private TextView tv_pay;
	private LinearLayout ll_baoming;
	private LinearLayout ll_shoucang;
	private LinearLayout ll_zixun;
	private ImageView iv_lastimg;
	private ImageView iv_banner;
	private LinearLayout ll_last;
	private LinearLayout ll_lastvideo;
	/**
	 * Subject id sent with the recommendation request; getPlayLive also sends it as the live id
	 * and forwards it to the player.
	 */
	private String category_id;
	private String id;
	/**
	 * Last parsed response, null until getData's callback runs, which the click handlers check
	 * before use; reserveLive changes its appointment flag in place.
	 */
	private LiveRecommendE entity;
	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.a_liverecommend, "直播推荐");
		tv_laststate = (TextView) findViewById(R.id.tv_liverecommend_laststate);
		tv_lasttitle = (TextView) findViewById(R.id.tv_liverecommend_lasttitle);
		tv_lastteacher = (TextView) findViewById(R.id.tv_liverecommend_lastteacher);
		tv_price = (TextView) findViewById(R.id.tv_liverecommend_price);
		tv_state = (TextView) findViewById(R.id.tv_liverecommend_state);
		tv_timecounter = (TextView) findViewById(R.id.tv_liverecommend_timecounter);
		tv_coursename = (TextView) findViewById(R.id.tv_liverecommend_coursename);
		tv_courseteacher = (TextView) findViewById(R.id.tv_liverecommend_courseteacher);
		tv_coursetime = (TextView) findViewById(R.id.tv_liverecommend_coursetime);
		tv_coursecontent = (TextView) findViewById(R.id.tv_liverecommend_coursecontent);
		iv_lastimg = (ImageView) findViewById(R.id.iv_liverecommend_lastimg);
		iv_banner = (ImageView) findViewById(R.id.iv_liverecommend_banner);
		ll_last = (LinearLayout) findViewById(R.id.ll_liverecommend_last);
		ll_lastvideo = (LinearLayout) findViewById(R.id.ll_liverecommend_lastvideo);
		ll_zixun = (LinearLayout) findViewById(R.id.ll_liverecommend_zixun);
		ll_shoucang = (LinearLayout) findViewById(R.id.ll_liverecommend_shoucang);
		ll_baoming = (LinearLayout) findViewById(R.id.ll_liverecommend_baoming);
		tv_pay = (TextView) findViewById(R.id.tv_livecharge_pay);
		category_id = getIntent().getStringExtra("category_id");
		id = getIntent().getStringExtra("id");
		// The request is sent only after every view field is bound, because its callback writes to
		// those fields.
		getData();
	}

	/**
	 * Created with the activity, so countdown ticks are posted to the thread that built it;
	 * onDestroy removes pending ticks from it.
	 */
	private Handler handler = new Handler();
	/**
	 * Course start time in epoch milliseconds, set from the response and read by runnable,
	 * getbackDate and getDate.
	 */
	private long times;
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("subjectid", category_id);
		params.put("id", id);
		HH.init(Address.GETLIVERECOMMEND, params).call(new EntityHttpResponseHandler(this) {
			@Override
			public void callBack(String result) {
				entity = JSON.parseObject(result, LiveRecommendE.class);
				if (entity.isSuccess()){
					// The start time string is treated as seconds and three zeros are appended
					// before parsing, so "1700000000" becomes 1700000000000 ms.
					times = Long.valueOf(entity.getEntity().getSubjectInfo().getStart_time()+"000");
					ImageUtils.showPicture(entity.getEntity().getImage(), iv_banner);
					// The price line is shown only when buy_state is 0; a discount price of 0
					// shows the full price, any other value shows the discount price.
					if (entity.getEntity().getBuy_state() == 0){
						if (Double.valueOf(entity.getEntity().getDiscount_price()) == 0){
							tv_price.setText(Html.fromHtml("全系类优惠价格：<font color=red>"+entity.getEntity().getPrice()+"</font>元"));
						}else{
							tv_price.setText(Html.fromHtml("全系类优惠价格：<font color=red>"+entity.getEntity().getDiscount_price()+"</font>元"));
						}
						tv_price.setVisibility(View.VISIBLE);
					} else {
						tv_price.setVisibility(View.GONE);

					}
					// Status "0" is presented as upcoming (countdown plus reserve or reserved
					// label), "1" as live now with a watch button, and any other value as a
					// replay.
					if (entity.getEntity().getSubjectInfo().getStatus().equals("0")){
						tv_timecounter.setVisibility(View.VISIBLE);
						tv_state.setText("距离直播开始还有：");
						tv_laststate.setText("往期回顾");
						if (entity.getEntity().getIs_appointment().equals("0")){
							tv_pay.setText("立即预约");
						}else {
							tv_pay.setText("已经预约");
						}
						// The first countdown tick runs one second from now; runnable reschedules
						// itself after that.
						handler.postDelayed(runnable, 1000);
					}else if (entity.getEntity().getSubjectInfo().getStatus().equals("1")){
						tv_state.setText("本次直播正在进行中...");
						tv_laststate.setText("下期预告");
						tv_pay.setText("立即观看");
						tv_timecounter.setVisibility(View.GONE);
					}else{
						tv_state.setText("直播回放");
						tv_laststate.setText("往期回顾");
						tv_pay.setText("立即观看");
						tv_timecounter.setVisibility(View.GONE);
					}
					tv_coursename.setText(entity.getEntity().getName());
					// For an empty or "0" teacher id the free-text order_teacher is shown instead
					// of teacher_name.
					if (!TextUtils.isEmpty(entity.getEntity().getSubjectInfo().getTeacher_id())
							&&!entity.getEntity().getSubjectInfo().getTeacher_id().equals("0")){
						tv_courseteacher.setText(entity.getEntity().getSubjectInfo().getTeacher_name());
					}else{
						tv_courseteacher.setText(entity.getEntity().getSubjectInfo().getOrder_teacher());
					}
					// times was assigned above, so getDate formats this course's start time.
					tv_coursetime.setText(getDate());
					tv_coursecontent.setText(entity.getEntity().getSubjectInfo().getSub_description());
					// The previous/next block appears only when manyLive is present; its thumbnail
					// uses the same image as the banner, while its title and teacher come from
					// manyLive.
					if (entity.getEntity().getManyLive() != null){
						ll_lastvideo.setVisibility(View.VISIBLE);
						ll_last.setVisibility(View.VISIBLE);
						ImageUtils.showPicture(entity.getEntity().getImage(), iv_lastimg);
						tv_lasttitle.setText(entity.getEntity().getManyLive().getName());
						tv_lastteacher.setText(entity.getEntity().getManyLive().getOrder_teacher());
					}else{
						ll_lastvideo.setVisibility(View.GONE);
						ll_last.setVisibility(View.GONE);
					}
				}

			}
		}).post();
	}


	/**
	 * Reserves the live course with the given id. On success it updates the button text and sets
	 * is_appointment to "1", so the next tap opens the course page instead of reserving again. It
	 * then shows the confirmation dialog. A failure response changes nothing.
	 */
	private void reserveLive(String id2) {
		RequestParams params = new RequestParams();
		params.put("liveid", id2);
		HH.init(Address.RESERVELIVERECOMMEND, params).call(new EntityHttpResponseHandler(this) {
			@Override
			public void callBack(String result) {
				if (JSON.parseObject(result, BaseEntity.class).isSuccess()){
					tv_pay.setText("已经预约");
					entity.getEntity().setIs_appointment("1");
					showReserveDialog(LiveRecommendA.this);
				}
			}
		}).post();
	}
	/**
	 * Builds a one-button dialog from d_dialog: the left button is hidden and the right one only
	 * dismisses it.
	 */
	public void showReserveDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.loading_dialog);
		View myView = View.inflate(context, R.layout.d_dialog, null);
		TextView tv_title = (TextView) myView.findViewById(R.id.tv_dialog_title);
		tv_title.setText("报名成功!");
		TextView tv_content = (TextView) myView.findViewById(R.id.tv_dialog_content);
		tv_content.setText("课程开始前我们会以消息提醒的方式通知您，请注意查看!");
		myView.findViewById(R.id.tv_dialog_left).setVisibility(View.GONE);
		TextView tv_right = (TextView) myView.findViewById(R.id.tv_dialog_right);
		tv_right.setText("确定");
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Not cancelable, so the back key or an outside touch cannot close it; only the confirm
		// button does.
		dialog.setCancelable(false);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(myView, layoutParams);
		dialog.show();
	}
	/**
	 * Shows the remaining time once per second and stops rescheduling once the start time is
	 * reached, leaving "0小时0分0秒" on screen.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (times - System.currentTimeMillis() <= 0){
				tv_timecounter.setText("0小时0分0秒");
				return;
			}
			tv_timecounter.setText(getbackDate());
			handler.postDelayed(this, 1000);

		}
	};
	/**
	 * Formats the time left until times by reading the difference as a Date counted from the
	 * epoch. The day of month minus one gives whole days and the 0-based month gives whole months,
	 * and each is left out when under 1. Trace with 90,061,000 ms left and a UTC+8 device zone:
	 * the Date reads day 2 at 09:01:01, so days = 1 and hours = 9 - 8 = 1, giving "1日1小时1分1秒". Any
	 * exception yields an empty string.
	 */
	private String getbackDate() {

		try {
			Long bac = times - System.currentTimeMillis();
			Date date = new Date(Long.valueOf(bac));
			int month = date.getMonth();
			int data = date.getDate()-1;
			int hours;
			// 时长按东八区换算，扣除 8 小时时差
			if (date.getHours()-8>=0){
				hours = date.getHours()-8;
			}else{
				// When the local hour is below 8, one day is borrowed and 16 (24 minus the 8-hour
				// offset) is added to the hour.
				data = data-1;
				hours = date.getHours()+16;
			}
			int minutes = date.getMinutes();
			int seconds = date.getSeconds();
			String str = (month < 1 ? "" : month + "月")
					+ (data < 1 ? "" : data + "日")
					+ hours + "小时"
					+ minutes + "分"
					+ seconds + "秒";
			return str;
		} catch (Exception e) {
			return "";
		}
	}
	/**
	 * Formats times as year, month, day, hour and minute in the China locale; returns an empty
	 * string if formatting throws.
	 */
	private String getDate(){
		SimpleDateFormat sdf = null;
		try {
			sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm", Locale.CHINA);
			return sdf.format(new Date(times));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Asks the server for playback details of category_id. On success it starts PlayLiveActivity
	 * with the room number, room token, title and user id from liveInfo; otherwise it shows the
	 * server message in a toast.
	 */
	public void getPlayLive() {
		RequestParams params = new RequestParams();
		params.put("liveid", category_id);
		params.put("type", "jinyingLive");
		HH.init(Address.LOOKONLIVE,params).call(new
													EntityHttpResponseHandler(LiveRecommendA.this, false) {
			@Override
			public void callBack(String result) {
				PublicEntity check = JSON.parseObject(result, PublicEntity.class);
				String tishi = check.getMessage();
				if (check.isSuccess()){
					Intent intent = new Intent();
					intent.setClass(LiveRecommendA.this, PlayLiveActivity.class);
					intent.putExtra("number", check.getEntity().getLiveInfo().getRoom_number());
					intent.putExtra("joinPwd", check.getEntity().getLiveInfo().getToken_for_room());
					intent.putExtra("title", check.getEntity().getLiveInfo().getName());
					intent.putExtra("userid", check.getEntity().getLiveInfo().getCustomUserID());
					intent.putExtra("liveid", category_id);
					startActivity(intent);
				}else{
					ToastUtil.show(LiveRecommendA.this,  tishi, 2);
				}
			}
		}).post();
	}
	@Override
	public void addOnClick() {
		// Registers this activity as the click listener for the four blocks handled in onClick.
		ClickUtils.setClickListener(this, ll_baoming, ll_shoucang, ll_zixun, ll_lastvideo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending countdown ticks so runnable does not update views after the activity is
		// destroyed.
		handler.removeCallbacks(runnable);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_liverecommend_baoming:
				if (entity == null || entity.getEntity() == null){
					return;
				}
				// Not started: if not yet reserved, the tap reserves; otherwise it opens the
				// course page.
				if (entity.getEntity().getSubjectInfo().getStatus().equals("0")){
					// Continues only when showLoginDialog returns true.
					if (LoginUtils.showLoginDialog(this)){
						//未开始预约
						if (entity.getEntity().getIs_appointment().equals("0")){
							reserveLive(entity.getEntity().getId());
						}else{
							Intent intent = new Intent(this, JinYingLiveDefaultActivity.class);
							intent.putExtra("id",  entity.getEntity().getId());
							intent.putExtra("title",  entity.getEntity().getName());
							intent.putExtra("image",  entity.getEntity().getImage());
							startActivity(intent);
						}
					}
				}else if (entity.getEntity().getSubjectInfo().getStatus().equals("1")){

					if (LoginUtils.showLoginDialog(this)) {
						// Live now: for an unbought course a prompt appears whose "购买" (buy)
						// button opens the course page and whose cancel button does nothing; a
						// bought course requests playback.
						if (entity.getEntity().getBuy_state() == 0){
							new IDialog(){
								@Override
								public void leftButton() {
									Intent intent = new Intent(LiveRecommendA.this, JinYingLiveDefaultActivity.class);
									intent.putExtra("id",  entity.getEntity().getId());
									intent.putExtra("title",  entity.getEntity().getName());
									intent.putExtra("image",  entity.getEntity().getImage());
									startActivity(intent);
								}
								@Override
								public void rightButton() {

								}
							}.show(this, "提示", "您还未购买本课程，请购买后继续观看", "购买", "取消");
						}else{

							getPlayLive();
						}
					}
				}else{
					if (LoginUtils.showLoginDialog(this)) {
						//直播回放
						Intent intent = new Intent(this, JinYingLiveDefaultActivity.class);
						intent.putExtra("id",  entity.getEntity().getId());
						intent.putExtra("title",  entity.getEntity().getName());
						intent.putExtra("image",  entity.getEntity().getImage());
						startActivity(intent);
					}
				}
				break;
			case R.id.ll_liverecommend_lastvideo:
			if (entity == null || entity.getEntity() == null){
				return;
			}
			// Opens the course page for the current entity with a source extra, without a login
			// check.
			Intent intent = new Intent(this, JinYingLiveDefaultActivity.class);
			intent.putExtra("id",  entity.getEntity().getId());
			intent.putExtra("title",  entity.getEntity().getName());
			intent.putExtra("image",  entity.getEntity().getImage());
			intent.putExtra("source", "直播推荐");
			startActivity(intent);
				break;
			case R.id.ll_liverecommend_shoucang:
			if (entity == null || entity.getEntity() == null){
				return;
			}
			// Sharing is skipped without any message when the response has no share URL.
			if (!TextUtils.isEmpty(entity.getEntity().getShareUrl())){
				new ShareUtils(LiveRecommendA.this)
						.show(entity.getEntity().getShareUrl(), "示例学堂", entity.getEntity().getName(), null);
			}
				break;
			case R.id.ll_liverecommend_zixun:
				try{
					// Opens the dialer with a fixed number; any exception from starting it is
					// swallowed.
					Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
					call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(call);
				}catch (Exception e){

				}
				break;
		default:
			break;
		}
	}

}
