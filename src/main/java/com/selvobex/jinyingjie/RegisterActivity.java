/*
 * Registers a new account from a phone number, an SMS code, a password, a chosen profession and
 * optional invitation, channel and activity codes. The send-code tap checks the number with
 * CHECKUSER. When the server answers "getVerify", an image-captcha dialog opens, which then
 * requests the SMS and starts a countdown. Tapping the profession row sets isCheck and opens
 * SeProfessionActivity, and onResume later turns the stored profession id into a label. The
 * register tap validates the fields in a fixed order before posting. Two tracking posts go to
 * LOGIN_BURIDEPOINT: one when the view is set up and one the first time a 6-character code field
 * loses focus.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.CheckUserSendSnsCount;
import com.selvobex.entity.VCEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.DeviceInfoUtils;
import com.selvobex.utils.DialogUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.TimeCount;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.ValidateUtil;
import com.loopj.android.http.RequestParams;
import com.sh.sdk.shareinstall.ShareInstall;

//注册
public class RegisterActivity extends BaseActivity {

	@Override
	protected void onResume() {
		super.onResume();
		// isCheck becomes true when the profession picker is launched, so from the return trip on,
		// every resume re-reads the stored id. For example, id "42" gives the clinical physician
		// label. An id outside 37–47 and 49, such as "48", leaves professionName empty, so the
		// field goes blank but is still turned black.
		if(isCheck){//如果判断从选择职业回调
			String profession_Id = SPManager.getProfessionId(this);
			String professionName = "";
			switch (profession_Id) {
				case "37":
					professionName = "护士资格";
					break;
				case "38":
					professionName = "初级护师";
					break;
				case "39":
					professionName = "主管护士";
					break;
				case "40":
					professionName = "执业中药师";
					break;
				case "41":
					professionName = "执业西药师";
					break;
				case "42":
					professionName = "临床执业(助理)医师";
					break;
				case "43":
					professionName = "中医执业(助理)医师";
					break;
				case "44":
					professionName = "中西医执业(助理)医师";
					break;
				case "45":
					professionName = "口腔执业(助理)医师";
					break;
				case "46":
					professionName = "乡村全科执业(助理)医师";
					break;
				case "47":
					professionName = "主治医师(中级)";
					break;
				case "49":
					professionName = "口腔技术";
					break;
			}
			zhuanye.setText(professionName);
			zhuanye.setTextColor(Color.BLACK);
		}
	}

	private EditText et_phone, et_vc, et_psw, et_yqm;
	private TextView tv_sendvc, tv_register, tv_agreement;
	private TextView zhuanye;
	private LinearLayout lin_gong;
	private CheckBox cb_check;
	private ImageView iv_back;
	/**
	 * Comes from the "activityid" extra and is sent as "activityid". It is separate from the
	 * stored activity id, which is sent as "activity_id".
	 */
	private String activityid;
	private LinearLayout checkprofession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
		super.onCreate(savedInstanceState);
	}
	/**
	 * Posts a tracking event with click_type "1" and ignores the response. It runs from initView,
	 * once each time the view is set up.
	 */
	public void Enter() {
		RequestParams params = new RequestParams();
		params.put("type", "1");
		params.put("click_type", "1");
		HH.init(Address.LOGIN_BURIDEPOINT, params).call(
				new EntityHttpResponseHandler(this, true) {
					@Override
					public void callBack(final String result) {
					}
				}).post();
	}

	/**
	 * Limits the click_type "3" tracking post to one per activity instance.
	 */
	private boolean first = true;

	public void phoneClick() {
		final int vc = et_vc.getText().toString().length();
		// Only an exact 6-character code counts. A 5-character code returns before first is
		// cleared, so a later blur with 6 characters still reports once.
		if (vc != 6) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("type", "1");
		params.put("click_type", "3");
		if (first) {
			HH.init(Address.LOGIN_BURIDEPOINT, params).call(
					new EntityHttpResponseHandler(this, true) {
						@Override
						public void callBack(final String result) {
						}
					}).post();
		}
		first = false;
	}

	@Override
	public void initView() {
		Enter();
		activityid = getIntent().getStringExtra("activityid");
		et_phone = (EditText) findViewById(R.id.et_register_phone);
		et_vc = (EditText) findViewById(R.id.et_register_vc);
		et_psw = (EditText) findViewById(R.id.et_register_psw);
		et_yqm = (EditText) findViewById(R.id.et_register_yqm);

		tv_sendvc = (TextView) findViewById(R.id.tv_register_vc);
		zhuanye = (TextView) findViewById(R.id.zhuanye);
		lin_gong = (LinearLayout) findViewById(R.id.lin_gong);
		checkprofession = (LinearLayout) findViewById(R.id.checkprofession);

		tv_register = (TextView) findViewById(R.id.tv_register_register);
		cb_check = (CheckBox) findViewById(R.id.cb_register_check);
		tv_agreement = (TextView) findViewById(R.id.tv_register_agreement);

		iv_back = (ImageView) findViewById(R.id.iv_register_back);

		// 预填入推广码
		et_yqm.setText(SPManager.getInvitation(RegisterActivity.this));
		ILog.d("==============邀请码======="+SPManager.getInvitation(RegisterActivity.this));
		ILog.d( "==============渠道码======="+SPManager.getChannel(RegisterActivity.this));
		ILog.d("==============活动码======="+SPManager.getActivity_Id(RegisterActivity.this));

		// Losing focus, and not typing, is what triggers the code-entry tracking check.
		et_vc.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					phoneClick();
				}
			}
		});
	}

	@Override
	public void addOnClick() {
		ClickUtils.setClickListener(this, tv_sendvc, tv_register,tv_agreement, iv_back,checkprofession);

		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The length check counts characters only; it does not test for digits. isMobile
				// is applied again when the buttons are tapped. Any other length greys out both
				// buttons and makes them unclickable.
				if (s != null && s.length() == 11) {
					tv_sendvc.setClickable(true);
					tv_register.setClickable(true);
					tv_sendvc.setTextColor(Color.WHITE);
					tv_register.setBackgroundResource(R.drawable.shape_login_loginon);
				} else {
					tv_sendvc.setClickable(false);
					tv_register.setClickable(false);
					tv_sendvc.setTextColor(Color.GRAY);
					tv_register.setBackgroundResource(R.drawable.shape_login_loginbt);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {

		// 获取验证码
		case R.id.tv_register_vc:// 获取验证码
			final String mobile = et_phone.getText().toString();
			// The CHECKUSER response is handled by two separate checks: success shows the "sent"
			// toast, and an entity of "getVerify" opens the image captcha. Both can happen for the
			// same response.
			if (!ValidateUtil.isMobile(mobile)) {
				ToastUtil.show(this, "请输入正确的手机号", 2);
			} else {
				RequestParams params = new RequestParams();
				params.put("mobile", mobile);
				HH.init(Address.CHECKUSER, params).call(
						new EntityHttpResponseHandler(this) {
							@Override
							public void callBack(final String result) {
								final CheckUserSendSnsCount vc = JSON
										.parseObject(
												result,
												CheckUserSendSnsCount.class);
								if (vc.isSuccess()) {
									ToastUtil.show(RegisterActivity.this,
											"验证码已发送", 0);
								}
								if (vc.getEntity().equals("getVerify")) {
									getImagCheck();
								}

							}
						}).post();
			}
			break;

		// 注册
		case R.id.tv_register_register:// 注册
			String phone = et_phone.getText().toString();
			String vc = et_vc.getText().toString();
			String psw = et_psw.getText().toString();

			// Checks run in this order: phone format, non-empty code, non-empty password, password
			// length 6–20 inclusive, agreement box, then profession.
			if (!ValidateUtil.isMobile(phone)) {
				ToastUtil.show(this, "请输入正确的手机号", 2);
			} else if (TextUtils.isEmpty(vc)) {
				ToastUtil.show(this, "请输入验证码", 2);
			} else if (TextUtils.isEmpty(psw)) {
				ToastUtil.show(this, "请输入密码", 2);
			} else if(psw.length()<6||psw.length()>20){
				ToastUtil.show(this, "输入密码格式不正确", 2);
			} else {
				if (!cb_check.isChecked()) {
					ToastUtil.show(this, "请阅读用户协议并同意后再注册", 2);
					return;
				}

				// isCheck only records that the picker was opened, not that a profession was
				// actually picked there.
				if(!isCheck){
					ToastUtil.show(this, "请选择专业", 2);
					return;
				}
				// A password made only of digits ("123456") or only of letters ("abcdef") is
				// rejected. Any mix passes, for example "abc123" or "abc_!!".
				Boolean isNum = psw.matches("[0-9]+");// 数字
				Boolean isLetter = psw.matches("^[a-zA-Z]+$");// 字母
				if (!isNum && !isLetter) {
					getLoginRegisterForApp(phone, vc, psw);
				} else {
					ToastUtil.show(this, "密码设置错误", 1);
				}
			}
			break;
		// 点击跳转注册协议
		case R.id.tv_register_agreement:
			intent = new Intent(this, AgreementActivity.class);
			startActivity(intent);
			break;
		// 关闭页面
		case R.id.iv_register_back:
			finish();
			break;
		case R.id.checkprofession:
			intent = new Intent(this, SeProfessionActivity.class);
			// Set before startActivity so that the onResume on return maps the stored profession
			// id.
			isCheck=true;
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 注册
	 *
	 * @param mobile
	 * @param code
	 * @param password
	 */
	private void getLoginRegisterForApp(String mobile, String code,
                                        String password) {
		// The profession, invitation code and device number are always sent. Channel, typed invite
		// code, intent activity id, stored activity id and module source are added only when
		// non-empty. On success the alias is registered, the screen finishes, and the registration
		// is reported to ShareInstall. On failure the server message is toasted.
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("password", password);
		params.put("new_profession_Id", SPManager.getProfessionId(RegisterActivity.this));//职业
		params.put("invite_people_code",SPManager.getInvitation(RegisterActivity.this));//推广码
		params.put("device_no", DeviceInfoUtils.getIMEI(getApplicationContext()));// 设备号
		String channel_id = SPManager.getChannel(RegisterActivity.this);//渠道码
		String invitation =et_yqm.getText().toString();//输入邀请码
		String activity_Id = SPManager.getActivity_Id(RegisterActivity.this);//活动码
		String module_Source=SPManager.getModule_Source(RegisterActivity.this);
		if (!TextUtils.isEmpty(channel_id)) {
			params.put("channel",channel_id);
		}
		if (!TextUtils.isEmpty(invitation)) {
			params.put("extenduid",invitation);//输入邀请码
		}
		if(!TextUtils.isEmpty(activityid)){
			params.put("activityid",activityid);
		}
		if(!TextUtils.isEmpty(activity_Id)){
			params.put("activity_id",activity_Id);
		}
		if(!TextUtils.isEmpty(module_Source)){
			params.put("Statistical_Registration_Module_Source",module_Source);//渠道统计
		}

		HH.init(Address.LOGIN_REGISTERFORAPP, params).call(
				new EntityHttpResponseHandler(this) {

					@Override
					public void callBack(String result) {
						BaseEntity reg = JSON.parseObject(result, BaseEntity.class);
						if (reg.isSuccess()) {
							Application.addAlias();
							finish();
							// 上报注册
							ShareInstall.getInstance().reportRegister();
						} else {
							ToastUtil.show(RegisterActivity.this,reg.getMessage(), 1);
						}
					}

				}).post();
	}

	// 图形验证码部分-----------------
	private void getImagCheck() {
		// The dialog's callback hands the typed captcha and its tag straight to the SMS request.
		DialogUtils.showCheckVC(this, new DialogUtils.CheckVc() {
			@Override
			public void getS(String verify, String tag) {
				getIndexSendSms(verify, tag);
			}
		});
	}

	private void getIndexSendSms(String verify, String tag) {
		RequestParams params = new RequestParams();
		// Reads the phone field again at captcha submit time, so a number edited since the
		// CHECKUSER check is the one sent.
		params.put("mobile", et_phone.getText().toString());
		params.put("tag", tag);
		params.put("verify", verify);
		HH.init(Address.INDEX_SENDSMS, params).call(
				new EntityHttpResponseHandler(this) {
					@Override
					public void callBack(final String result) {
						final VCEntity v = JSON.parseObject(result,
								VCEntity.class);
						if (v.isSuccess()) {
							// Runs a countdown of 60000 ms in 1000 ms steps on the send-code
							// button, which gives 60 ticks.
							new TimeCount(60000, 1000, tv_sendvc).start();
						} else {
							ToastUtil.show(RegisterActivity.this,
									v.getMessage(), 1);
						}
					}
				}).post();
	}
	//判断是否从选择专业回调回来
	private Boolean isCheck=false;
}
