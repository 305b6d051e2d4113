/*
 * Runs a phone-number login screen. It checks the typed number and the agreement checkbox, then
 * hands off to the code-verification screen, and it also offers switches to password login and
 * one-click login. Third-party logins take two paths: ShareSDK platforms report through listener
 * messages that handleMessage turns into tripartiteLogin, while the channel OAuth flow runs
 * initVivoData, then initVivoLogin, then huawei_tripartiteLogin. Both server checks either save
 * the returned account through SPManager and restart the main screen, or open the account-binding
 * screen. The fields type and platform carry state across the ShareSDK path, and flags and
 * alipay_view hold the agreement state.
 */
package com.selvobex.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.evmerel.account.oauth.Oauth;
import com.evmerel.account.oauth.OauthCallback;
import com.evmerel.account.oauth.OauthResult;
import com.evmerel.account.oauth.constant.Constant;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LoginBean;
import com.selvobex.entity.VivoLoginBean;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AgreementActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.CustomDialog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.utils.ValidateUtil;
import com.loopj.android.http.RequestParams;
import com.mob.MobSDK;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

public class CodeLoginActivity extends BaseActivity implements TextWatcher, Handler.Callback {

	/**
	 * Values for Message.what sent from the thirdLogin listener to handleMessage; the listener's
	 * action value travels in arg2.
	 */
	private static final int MSG_CANCEL = 1;
	private static final int MSG_ERROR = 2;
	private static final int MSG_COMPLETE = 3;

	private TextView textUser, textPassword, textCode, text_ys;

	private Intent intent;
	private String phone;

	private EditText loginPhone, login_invitation;
	private LinearLayout lin_invitation, codeLogin, login_off, ll_kj_login;
	private TextView tv_off, tv_kj_text;

	private ImageView iv_delete, login_huawei, login_mi, login_oppo, login_vivo, loginQq, loginWx;

	private int miLoginType;

	/**
	 * Login type label sent to the server after authorization; onClick sets it just before
	 * thirdLogin, so handleMessage reads the platform the user picked.
	 */
	private String type;

	private String login_uid;
	private String channelNumber;
	/**
	 * Built on the main looper in initView, so handleMessage runs on the UI thread whatever thread
	 * the ShareSDK listener fires on.
	 */
	private Handler handler;

	/**
	 * Last authorized ShareSDK platform; the unbound branch of tripartiteLogin reads the nickname
	 * and icon from it, so it must be set before that server reply arrives.
	 */
	private Platform platform;

	/**
	 * The single loading dialog; null means none is showing, which is how showDialog avoids
	 * stacking dialogs.
	 */
	private Dialog dialog;
	private TextView text_oneLogin;
	private String information;
	/**
	 * Incoming code extra; the value "1001" hides the off and one-click links and makes close and
	 * back simply finish, while any other value sends the user to OneclickLogin.
	 */
	private String code;
	private RadioButton alipay_view;
	// 协议勾选状态：2 表示已勾选，1 表示未勾选
	private int flags = 2;
	boolean isBack;

	@Override
	public void initView() {
		setContentView(R.layout.code_login);
		UMengUtils.buriedPoint(this, 6);
		// MobSDK is initialized here so it is set up before any thirdLogin call reaches
		// ShareSDK.getPlatform.
		MobSDK.init(this);

		isBack = getIntent().getBooleanExtra("isBack", false);
		phone = getIntent().getStringExtra("phone");
		information = getIntent().getStringExtra("information");
		code = getIntent().getStringExtra("code");
		// Absent extra gives 0, which the block at the end of this method treats as unchecked.
		flags = getIntent().getIntExtra("flag", 0);
		loginPhone = (EditText) findViewById(R.id.login_phone);
		login_invitation = (EditText) findViewById(R.id.login_invitation);
		codeLogin = (LinearLayout) findViewById(R.id.code_login);
		textPassword = (TextView) findViewById(R.id.text_password);
		textUser = (TextView) findViewById(R.id.text_user);
		text_ys = (TextView) findViewById(R.id.text_ys);
		login_off = (LinearLayout) findViewById(R.id.login_off);
		lin_invitation = (LinearLayout) findViewById(R.id.lin_invitation);
		textCode = (TextView) findViewById(R.id.text_code);
		ll_kj_login = (LinearLayout) findViewById(R.id.ll_kj_login);
		tv_off = (TextView) findViewById(R.id.tv_off);
		login_huawei = (ImageView) findViewById(R.id.login_huawei);
		login_mi = (ImageView) findViewById(R.id.login_mi);
		login_oppo = (ImageView) findViewById(R.id.login_oppo);
		loginQq = (ImageView) findViewById(R.id.login_qq);
		loginWx = (ImageView) findViewById(R.id.login_wx);
		login_vivo = (ImageView) findViewById(R.id.login_vivo);
		tv_kj_text = (TextView) findViewById(R.id.tv_kj_text);
		alipay_view = (RadioButton) findViewById(R.id.alipay_view);
		text_oneLogin = (TextView) findViewById(R.id.text_oneLogin);
		iv_delete = (ImageView) findViewById(R.id.iv_delete);
		// The watcher is attached before the prefill calls to setText below, so afterTextChanged
		// already sets the delete icon and button state for prefilled numbers.
		loginPhone.addTextChangedListener(this);
		loginPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
		intent = new Intent();
		handler = new Handler(Looper.getMainLooper(), this);
		if (!TextUtils.isEmpty(phone)) {
			loginPhone.setText(phone);
		}
		if (code.equals("1001")) {
			tv_off.setVisibility(View.GONE);
			text_oneLogin.setVisibility(View.GONE);
		} else {
			tv_off.setVisibility(View.VISIBLE);
			text_oneLogin.setVisibility(View.VISIBLE);
		}
		// Both the quick-login row and its icon are shown only when this channel meta-data matches
		// the one channel name tested below.
		channelNumber = Application.getAppMetaData(getBaseContext(), "UMENG_CHANNEL");
		if (channelNumber.equals("vivo")) {
			ll_kj_login.setVisibility(View.VISIBLE);
		} else {
			ll_kj_login.setVisibility(View.GONE);
		}
		if (channelNumber.equals("vivo")) {
			login_vivo.setVisibility(View.VISIBLE);
			tv_kj_text.setText("VIVO帐号快捷登录");
		} else {
			login_vivo.setVisibility(View.GONE);
		}

		// Precedence of the prefilled number: the intent phone is set first, then a saved phone
		// overrides it unless SPManager returns "0".
		loginPhone.setText(phone);
		String newPhone = SPManager.getNewPhone(this);
		loginPhone.requestFocus();
		if (!newPhone.equals("0")) {
			loginPhone.setText(newPhone);
			loginPhone.setSelection(newPhone.length());
		}
		// Re-encodes the incoming flag into this screen's scheme: an extra of 1 checks the box and
		// stores 2; any other value, 0 included, unchecks it and stores 1.
		if (flags == 1) {
			alipay_view.setChecked(true);
			flags = 2;
		} else {
			alipay_view.setChecked(false);
			flags = 1;
		}
	}

	@Override
	public void addOnClick() {
		ClickUtils.setClickListener(this, login_off, codeLogin, textPassword, textUser, login_huawei, loginQq, loginWx, login_mi, login_oppo, login_vivo, ll_kj_login, alipay_view, text_ys, text_oneLogin, iv_delete);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; the switch then dispatches on view id.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.alipay_view:
				// The check state is set explicitly from flags, because a RadioButton's own click
				// only checks it and could never clear it; flags and the button flip together.
				if (flags == 1) {
					alipay_view.setChecked(true);
					flags = 2;
				} else {
					alipay_view.setChecked(false);
					flags = 1;
				}
				break;
			case R.id.ll_kj_login:
				// The gates test alipay_view.isChecked() directly rather than flags, so the
				// button's state is what counts.
				if (!alipay_view.isChecked()) {
					ToastUtil.show(this, "请勾选同意《用户协议》和《隐私政策》", 2);
				} else {
					// The row is visible only for that channel, but it checks again and shows a
					// placeholder message for any other channel.
					if (channelNumber.equals("vivo")) {
						Map<String, Object> map = new HashMap<>();
						map.put("laiyuan", "vivo");
						UMengUtils.onEventObject(this, 11, map);
						initVivoData();
					} else {
						ToastUtil.show(this, "敬请期待", 2);
					}
				}
				break;
			case R.id.login_vivo:
				if (!alipay_view.isChecked()) {
					ToastUtil.show(this, "请勾选同意《用户协议》和《隐私政策》", 2);
				} else {
					Map<String, Object> map = new HashMap<>();
					map.put("laiyuan", "vivo");
					UMengUtils.onEventObject(this, 11, map);
					initVivoData();
				}

				break;
			case R.id.login_huawei:
				if (!alipay_view.isChecked()) {
					// 未勾选协议时提示先勾选协议
					ToastUtil.show(this, "请勾选同意《用户协议》和《隐私政策》", 2);
				}
				break;
			case R.id.login_wx:
				if (!alipay_view.isChecked()){
					ToastUtil.show(this, "请勾选同意《用户协议》和《隐私政策》", 2);
				}else {
					/*
					微信登录
					 */
					UMengUtils.buriedPoint(this, 9);
					// Stored for handleMessage, which sends it to the server as the type once
					// authorization completes.
					type = "Wechat";
					thirdLogin(Wechat.NAME);
				}
				break;
			case R.id.login_qq:
				if (!alipay_view.isChecked()) {
					ToastUtil.show(this, "请勾选同意《用户协议》和《隐私政策》", 2);
				} else {
					/*
					qq登录
					 */
					UMengUtils.buriedPoint(this, 10);
					type = "QQ";
					thirdLogin(QQ.NAME);
				}
				break;
			case R.id.text_user:
				intent = new Intent(this, AgreementActivity.class);
				intent.putExtra("code", 1);
				startActivity(intent);
				break;
			case R.id.text_ys:
				intent = new Intent(this, AgreementActivity.class);
				intent.putExtra("code", 2);
				startActivity(intent);
				break;
			case R.id.text_oneLogin:
				// Carries the typed number only when it is non-empty; this screen finishes so back
				// does not return here.
				intent = new Intent(this, OneclickLogin.class);
				if (!TextUtils.isEmpty(loginPhone.getText().toString())) {
					intent.putExtra("phone", loginPhone.getText().toString());
				}
				startActivity(intent);
				finish();
				break;
			case R.id.text_password:
				intent = new Intent(this, PasswordLogin.class);
				if (!TextUtils.isEmpty(loginPhone.getText().toString())) {
					intent.putExtra("phone", loginPhone.getText().toString());
				}
				// Forwards information, code and the current flags so the password screen can
				// restore this state; flags is 2 when checked and 1 when not.
				intent.putExtra("information", information);
				intent.putExtra("isBack", true);
				intent.putExtra("code", code);
				intent.putExtra("flag", flags);
				Log.i("flag1", flags + "");
				startActivity(intent);
				finish();
				break;
			case R.id.iv_delete:
				loginPhone.setText("");
				break;
			case R.id.login_off:
				// Same routing as the back key in onKeyUp; keep the two in step.
				if (code.equals("1001")) {
					finish();
				} else {
					intent = new Intent(this, OneclickLogin.class);
					intent.putExtra("phone", loginPhone.getText().toString());
					startActivity(intent);
					finish();
				}
				break;
			case R.id.code_login:
				phone = loginPhone.getText().toString();
				// The phone format is checked before the agreement, so an invalid number shows the
				// format message even when the box is unchecked.
				if (!ValidateUtil.isMobile(phone)) {
					ToastUtil.show(this, "手机号格式不正确", 2);
				} else if (!alipay_view.isChecked()) {
					ToastUtil.show(this, "请勾选同意《用户协议》和《隐私政策》", 2);
				} else {

					Map<String, Object> map = new HashMap<>();
					map.put("laiyuan", "dx");
					UMengUtils.onEventObject(this, 8, map);
					// This screen is not finished here, so back from the code screen returns to
					// it; isBack false is passed along.
					intent = new Intent(this, NewCodeActivity.class);
					intent.putExtra("phone", phone);
					intent.putExtra("isBack", false);
					Log.i("jht_", phone);
					startActivity(intent);
				}
				break;

		}
	}

	private void initVivoData() {
		String appID = "YOUR_VIVO_APP_ID";
		String url = "https://api.sample-edu.example";
		// Starts the channel OAuth request; onStartLoading and onEndLoading bracket it with the
		// loading dialog, and onResult gives the authorization code.
		new Oauth.Builder(this)
				.setAppID(appID)//设置应用ID
				.setRedirectUrl(url)//设置重定向的URL
				.setSilentAuth(false)//设置静默授权
				.setUseSDKPermissionActivity(true)
				.setOauthStyle(Constant.OauthStyle.STYLE_FUNLLSCREEN)
				.setKeepCookie(false)
				.build()
				.requestCode(new OauthCallback() {


					@Override
					public void onStartLoading() {
						showDialog("正在加载");
					}

					@Override
					public void onResult(OauthResult result) {
						// Only status 200 goes on to exchange the code; 12 and 13 get their own
						// messages and any other status gets a generic failure message.
						if (result.getStatusCode() == 200) {
							ToastUtil.show(CodeLoginActivity.this, "授权成功", Toast.LENGTH_SHORT);
							initVivoLogin(result.getCode());
						} else if (result.getStatusCode() == 12) {
							ToastUtil.show(CodeLoginActivity.this, "用户取消授权", 2);
						} else if (result.getStatusCode() == 13) {
							ToastUtil.show(CodeLoginActivity.this, "授权失败-网络无法连接", 2);
						} else {
							ToastUtil.show(CodeLoginActivity.this, "授权失败-其他错误", 2);
						}
					}

					@Override
					public void onEndLoading() {
						dismissDialog();
					}
				});
	}

	private void initVivoLogin(String code) {
		RequestParams params = new RequestParams();
		// Sends the OAuth code to the server, which replies with the open id used for the
		// third-party account check.
		params.put("code", code);

		HH.init(Address.GETVIVOACCESSTOKEN, params).call(new EntityHttpResponseHandler(this) {
			@Override
			public void callBack(String responseBody) {
				VivoLoginBean vivoLoginBean = JSON.parseObject(responseBody, VivoLoginBean.class);
				// An unsuccessful reply ends the flow with no message from this callback; a
				// successful one passes type "3" and the open id, with empty name and avatar.
				if (vivoLoginBean.isSuccess()) {
					String open_id = vivoLoginBean.getEntity().getOpenId();
					// 第一个参数传 3，只传 open_id，其他参数传空
					huawei_tripartiteLogin("3",open_id,"","");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}

		}).post();
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The delete icon shows from the first character, and the submit button turns active only
		// above 10 characters: 11 digits gives the active background and clickable, 10 gives the
		// inactive one.
		if (loginPhone.getEditableText().length() >= 1) {
			iv_delete.setVisibility(View.VISIBLE);
		} else {
			iv_delete.setVisibility(View.GONE);
		}
		if (loginPhone.getEditableText().length() > 10) {
			codeLogin.setBackgroundResource(R.drawable.a_login_2);
			codeLogin.setClickable(true);
		} else {
			codeLogin.setBackgroundResource(R.drawable.a_login_3);
			codeLogin.setClickable(false);
		}
	}

	/*
	 * 发起第三方登录授权
	 */

	private void thirdLogin(String name) {
		// Each call fetches the platform by name and replaces its listener, so only the latest
		// authorization reports back.
		platform = ShareSDK.getPlatform(name);
		platform.SSOSetting(false);
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

				// Wraps the platform in a Message for the main-thread handler; handleMessage casts
				// obj back to Platform for this what value.
				Message msg = new Message();
				msg.what = MSG_COMPLETE;
				msg.arg2 = action;
				msg.obj = platform;
				handler.sendMessage(msg);

			}

			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				Message msg = new Message();
				msg.what = MSG_ERROR;
				msg.arg2 = action;
				// For errors obj is the Throwable, which handleMessage casts and shows as the
				// failure text.
				msg.obj = throwable;
				handler.sendMessage(msg);
				throwable.printStackTrace();
			}

			@Override
			public void onCancel(Platform platform, int action) {
				Message msg = new Message();
				msg.what = MSG_CANCEL;
				msg.arg2 = action;
				msg.obj = platform;
				handler.sendMessage(msg);
			}
		});
		// Starts authorization; the result comes back only through the listener above.
		platform.authorize();
	}

	/*
	 * 将第三方登录信息返回给后台，
	 */

	public void tripartiteLogin(String type, String openid) {
		// Posts the platform type and user id to the ShareSDK check endpoint, with profession id
		// fixed at "0".
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("openid", openid);
		params.put("professionid", "0");
		HH.init(Address.CHECKTHIRDLOGINYIXUE, params).call(new EntityHttpResponseHandler(this, true) {
			@Override
			public void callBack(String responseBody) {
				LoginBean bean = null;
				bean = JSON.parseObject(responseBody, LoginBean.class);
				if (bean.isSuccess()) {
					//已经绑定
					if (bean.getEntity().getIs_new_user() == 0) {
						SPManager.setSpecialtyName(CodeLoginActivity.this, bean.getEntity().getProfession_name());
						SPManager.setdefaultUserProfession(CodeLoginActivity.this, bean.getEntity().getDefaultUserProfession());
						ToastUtil.show(CodeLoginActivity.this, "登录成功", 0);
						String uid = bean.getEntity().getUid();
						String name = bean.getEntity().getName();// 用户名称
						String simage = bean.getEntity().getSimage();// 用户头像
						String app_professionid = bean.getEntity().getApp_professionid();//专业ID
						SPManager.setUserId(CodeLoginActivity.this, uid);
						SPManager.setNewPhone(CodeLoginActivity.this, bean.getEntity().getPhone());//手机号
						SPManager.setdefaultUserProfession(CodeLoginActivity.this, bean.getEntity().getDefaultUserProfession());
						// A blank server name is replaced by a placeholder so the stored user name
						// is never empty.
						if (TextUtils.isEmpty(name)) {
							SPManager.setUserName(CodeLoginActivity.this, "快去起个名字吧");
						} else {
							SPManager.setUserName(CodeLoginActivity.this, name);
						}
						// The profession id is saved only when non-empty and not "0", so a
						// previously stored id survives otherwise.
						if (!TextUtils.isEmpty(app_professionid) && !"0".equals(app_professionid)) {
							SPManager.setProfessionId(CodeLoginActivity.this, app_professionid);
						}
						SPManager.setSImage(CodeLoginActivity.this, simage);
						SPManager.setTicket(CodeLoginActivity.this, bean.getEntity().getTicket());

						// The existing main activity instance is passed to SingleLoginExit and
						// finishActivity before a new one is started and this screen finishes.
						Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
						Application.getInstance().finishActivity(New_MainActivityA.getIntence());
						Intent intent = new Intent(CodeLoginActivity.this, New_MainActivityA.class);
						startActivity(intent);
						finish();
					} else {
						//未绑定
						Intent intent = new Intent(CodeLoginActivity.this, BindingThirdAccountActivity.class);
						// Nickname and icon come from the platform stored in handleMessage; this
						// screen stays open under the binding screen, which gets flag "2" for this
						// path.
						intent.putExtra("name",platform.getDb().getUserName());//用户昵称
						intent.putExtra("img",platform.getDb().getUserIcon());//用户图像
						intent.putExtra("type", type);
						intent.putExtra("openid", openid);
						intent.putExtra("flag","2");
						startActivity(intent);

					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		}).post();
	}

	/**
	 * Same server check as tripartiteLogin but on the CHECKTHIRDLOGIN endpoint with an open_id
	 * key; name and header_url are used only in the unbound branch.
	 */
	public void huawei_tripartiteLogin(String type, String openid, String name, String header_url) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("open_id", openid);
		HH.init(Address.CHECKTHIRDLOGIN, params).call(new EntityHttpResponseHandler(this, true) {
			@Override
			public void callBack(String responseBody) {
				LoginBean bean = null;
				bean = JSON.parseObject(responseBody, LoginBean.class);
				if (bean.isSuccess()) {

					//已经绑定
					if (bean.getEntity().getIs_new_user() == 0) {
						SPManager.setSpecialtyName(CodeLoginActivity.this, bean.getEntity().getProfession_name());
						SPManager.setdefaultUserProfession(CodeLoginActivity.this, bean.getEntity().getDefaultUserProfession());

						ToastUtil.show(CodeLoginActivity.this, "登录成功", 0);
						String uid = bean.getEntity().getUid();
						String name = bean.getEntity().getName();// 用户名称
						String simage = bean.getEntity().getSimage();// 用户头像
						String app_professionid = bean.getEntity().getApp_professionid();//专业ID
						SPManager.setUserId(CodeLoginActivity.this, uid);
						SPManager.setNewPhone(CodeLoginActivity.this, bean.getEntity().getPhone());//手机号
						SPManager.setdefaultUserProfession(CodeLoginActivity.this, bean.getEntity().getDefaultUserProfession());
						if (TextUtils.isEmpty(name)) {
							SPManager.setUserName(CodeLoginActivity.this, "快去起个名字吧");
						} else {
							SPManager.setUserName(CodeLoginActivity.this, name);
						}
						if (!TextUtils.isEmpty(app_professionid) && !"0".equals(app_professionid)) {
							SPManager.setProfessionId(CodeLoginActivity.this, app_professionid);
						}
						SPManager.setSImage(CodeLoginActivity.this, simage);
						SPManager.setTicket(CodeLoginActivity.this, bean.getEntity().getTicket());
						Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
						Application.getInstance().finishActivity(New_MainActivityA.getIntence());
						Intent intent = new Intent(CodeLoginActivity.this, New_MainActivityA.class);
						startActivity(intent);
						finish();

					} else {
						//未绑定
						Intent intent = new Intent(CodeLoginActivity.this, BindingThirdAccountActivity.class);
						// The local name above is scoped to the bound branch, so here name and
						// header_url are the method parameters, which the channel flow passes as
						// empty strings; flag "1" marks this path.
						intent.putExtra("name",name);//用户昵称
						intent.putExtra("img",header_url);//用户图像
						intent.putExtra("type", type);
						intent.putExtra("openid", openid);
						intent.putExtra("flag","1");
						startActivity(intent);

					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		}).post();
	}

	@Override
	public boolean handleMessage(Message msg) {

		// Runs on the main looper; MSG_COMPLETE stores the platform before calling tripartiteLogin
		// so its unbound branch can read the platform's profile.
		switch (msg.what) {
			case MSG_CANCEL:
				ToastUtil.show(this, "取消", 1);
				break;
			case MSG_ERROR:
				Throwable obj = (Throwable) msg.obj;
				String message = obj.getMessage();
				Toast.makeText(this, "失败:" + message, Toast.LENGTH_SHORT).show();
				obj.printStackTrace();
				break;
			case MSG_COMPLETE:
				Platform plat = (Platform) msg.obj;
				platform = plat;
				// Sends the type field set in onClick and the user id from the platform's stored
				// data.
				tripartiteLogin(type, plat.getDb().getUserId());

				break;
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}

	@Override
	public void showDialog(String str) {
		try {

			// While a dialog is showing, later calls do nothing, so their text is ignored.
			if (dialog == null) {
				dialog = CustomDialog.createLoadingDialog(this, str);
				dialog.show();
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void dismissDialog() {
		try {
			if (dialog != null) {
				dialog.dismiss();
				// Clearing the field lets the next showDialog create a fresh dialog.
				dialog = null;
			}
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key is handled on release and consumed: code "1001" just finishes, any other
		// code reopens OneclickLogin with the typed number.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (code.equals("1001")) {
				finish();
			} else {
				intent = new Intent(this, OneclickLogin.class);
				intent.putExtra("phone", loginPhone.getText().toString());
				startActivity(intent);
				finish();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
