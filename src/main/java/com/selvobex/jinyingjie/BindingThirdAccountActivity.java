/*
 * Binds a third-party login to a mobile number. The openid, login type, nickname and avatar arrive
 * as Intent extras. The user types a phone number, requests an SMS code (solving an image check if
 * the server asks for one), picks a profession in SeProfessionActivity, then submits. On success
 * the returned uid, name and avatar are stored through SPManager, analytics are recorded, and the
 * main screen is restarted. The isCheck flag links the steps: opening the profession picker sets
 * it, after which onResume shows the chosen profession and relevanceTripartite is allowed to send
 * the request.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CheckUserSendSnsCount;
import com.selvobex.entity.PublicEntity;
import com.selvobex.entity.VCEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.DialogUtils;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.TimeCount;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.utils.ValidateUtil;
import com.loopj.android.http.RequestParams;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

public class BindingThirdAccountActivity extends BaseActivity implements TextWatcher {

    private EditText et_bind_phone, et_register_vc, et_register_yqm;
    private ImageView portrait;
    private LinearLayout lin_gong, checkprofession;
    private TextView professionIdName, tv_bind, nickname, tv_register_vc;
    /**
     * Set to true when the profession picker is opened and never reset here; it gates both the
     * label refresh in onResume and the bind request.
     */
    private Boolean isCheck = false;
    /**
     * openid, type, icon and name are filled from Intent extras in initView; loginname is captured
     * from the phone field when the bind button is pressed.
     */
    private String pwd, loginname, openid, type, icon, name;

    @Override
    protected void onResume() {
        super.onResume();
        // Only after the profession picker has been opened is the label refreshed; the id is read
        // from SPManager each time the screen resumes.
        if (isCheck) {
            String professionId = SPManager.getProfessionId(this);
            String name = "";
            // A String switch compares with equals, so the id must match exactly; an id not listed
            // (for example "48") leaves the label empty but still turns it black.
            switch (professionId) {
                case "37":
                    name = "护士资格";
                    break;
                case "38":
                    name = "初级护师";
                    break;
                case "39":
                    name = "主管护士";
                    break;
                case "40":
                    name = "执业中药师";
                    break;
                case "41":
                    name = "执业西药师";
                    break;
                case "42":
                    name = "临床执业(助理)医师";
                    break;
                case "43":
                    name = "中医执业(助理)医师";
                    break;
                case "44":
                    name = "中西医执业(助理)医师";
                    break;
                case "45":
                    name = "口腔执业(助理)医师";
                    break;
                case "46":
                    name = "乡村全科执业(助理)医师";
                    break;
                case "47":
                    name = "主治医师(中级)";
                    break;
                case "49":
                    name = "口腔技术";
                    break;

            }
            // Black text replaces the layout's own look, marking the profession as chosen.
            professionIdName.setText(name);
            professionIdName.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void initView() {
        // The extras are read before the layout is set so the avatar and nickname can be shown as
        // soon as the views are found.
        Intent intent = getIntent();
        openid = intent.getStringExtra("openid");
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        icon = intent.getStringExtra("img");


        setContentViewWhileBar(R.layout.activity_binding_third_account, "绑定手机");
        lin_gong = (LinearLayout) findViewById(R.id.lin_gong);
        et_bind_phone = (EditText) findViewById(R.id.et_binding_phone);
        et_register_vc = (EditText) findViewById(R.id.et_register_vc);
        tv_register_vc = (TextView) findViewById(R.id.tv_register_vc);
        et_register_yqm = (EditText) findViewById(R.id.et_register_yqm);
        tv_bind = (TextView) findViewById(R.id.tv_binding_binding);

        portrait = (ImageView) findViewById(R.id.portrait);
        nickname = (TextView) findViewById(R.id.name);

        checkprofession = (LinearLayout) findViewById(R.id.checkprofession);
        professionIdName = (TextView) findViewById(R.id.professionname);

        // Glide loads the "img" extra into the avatar view asynchronously.
        Glide.with(this).load(icon).into(portrait);
        nickname.setText(name);

        // The activity itself watches the phone field; afterTextChanged switches the send-code
        // button on and off.
        et_bind_phone.addTextChangedListener(this);
        // Pre-fills the invitation code saved in SPManager; the user may still edit it before
        // submitting.
        et_register_yqm.setText(SPManager.getInvitation(this));
    }

    /**
     * 添加监听
     */
    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_bind, checkprofession,tv_register_vc);
        // The bind button is also given this activity directly as its click listener.
        tv_bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the switch below handles only this screen's
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_right:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_binding_binding:
                // Stored in the field so the success callback can later use it for analytics and
                // for the stored phone digits.
                loginname = et_bind_phone.getText().toString().trim();
                if (TextUtils.isEmpty(loginname)) {
                    ToastUtil.show(this, "请输入账号", 1);
                    return;
                }
                String verify_code = et_register_vc.getText().toString();
                if (TextUtils.isEmpty(verify_code)) {
                    ToastUtil.show(this, "请填写短信验证码", 2);
                    return;
                }
                String yqm = et_register_yqm.getText().toString();
                // Passing the empty checks here is not enough: relevanceTripartite still stops
                // with a toast if no profession has been picked.
                relevanceTripartite(loginname, openid, type, MD5Util.getMD5(), verify_code, yqm);
                break;
            case R.id.checkprofession:
                Intent intent = new Intent(this, SeProfessionActivity.class);
                // The flag is set before the picker starts, so onResume refreshes the label on
                // return even if the user backs out without choosing.
                isCheck = true;
                startActivity(intent);
                break;
            case R.id.tv_register_vc:
                String phone = et_bind_phone.getText().toString();
                // The number is validated only here, before an SMS is requested; the bind button
                // checks just for a non-empty field.
                if (!ValidateUtil.isMobile(phone)) {
                    ToastUtil.show(this, "请输入正确的手机号", 2);
                    return;
                } else {
                    RequestParams params = new RequestParams();
                    params.put("mobile", phone);
                    // The same phone and a "static" value of 5 go to the user-check endpoint; its
                    // answer decides between starting the countdown and demanding an image check.
                    params.put("static", 5);
                    HH.init(Address.CHECKUSER, params)
                            .call(new EntityHttpResponseHandler(BindingThirdAccountActivity.this) {
                                @Override
                                public void callBack(String json) {
                                    CheckUserSendSnsCount userSendSnsCount = JSON.parseObject(json, CheckUserSendSnsCount.class);
                                    if(userSendSnsCount.isSuccess()){
                                        // 60000 ms with 1000 ms ticks gives a 60-step, one-second
                                        // countdown on the send-code button.
                                        new TimeCount(60000, 1000, tv_register_vc).start();
                                    }
                                    // Checked independently of success, so when the entity is
                                    // "getVerify" the image-check dialog opens as well.
                                    if(userSendSnsCount.getEntity().equals("getVerify")){
                                        getImagCheck();
                                    }
                                }
                            }).post();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void getImagCheck() {
        // The dialog reports the typed image code and its tag, which are passed straight on to the
        // SMS request.
        DialogUtils.showCheckVC(this, new DialogUtils.CheckVc() {
            @Override
            public void getS(String verify, String tag) {
                getIndexSendSms(verify, tag);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getIndexSendSms(String verify, String tag) {
        // The phone number is read from the field again at this moment, not taken from the earlier
        // check request.
        RequestParams params = new RequestParams();
        params.put("mobile", et_bind_phone.getText().toString());
        params.put("static", 3);
        params.put("tag", tag);
        params.put("verify", verify);
        HH.init(Address.INDEX_SENDSMS, params)
                .call(new EntityHttpResponseHandler(BindingThirdAccountActivity.this) {
                    @Override
                    public void callBack(String json) {
                        VCEntity vcEntity = JSON.parseObject(json, VCEntity.class);
                        // Success starts the same 60-second countdown; failure shows the server's
                        // message and leaves the button usable.
                        if (vcEntity.isSuccess()) {
                            new TimeCount(60000, 1000, tv_register_vc).start();
                        } else {
                            ToastUtil.show(BindingThirdAccountActivity.this, vcEntity.getMessage(), 1);
                        }
                    }
                }).post();
    }

    /**
     * Builds and posts the bind request. The profession check sits in the middle, so on failure
     * the partly built parameters are simply dropped and nothing is sent. invitationCode is sent
     * as "Invitation_code", separately from the stored invite code.
     */
    public void relevanceTripartite(final String loginname, String openid, String type, String pwd, String verift_code, final String invitationCode) {
        RequestParams params = new RequestParams();
        params.put("loginname", loginname);
        if (!TextUtils.isEmpty(et_register_yqm.getText().toString())) {
            params.put("", et_register_yqm.getText().toString());
        }
        if (!isCheck) {
            ToastUtil.show(this, "请选择专业", 2);
            return;
        } else {
            // The same profession id is sent twice, here as "profession_id" and later as
            // "new_profession_Id".
            params.put("profession_id", SPManager.getProfessionId(this));
        }
        params.put("openid", openid);
        params.put("from", type);
        params.put("verift_code", verift_code);
        params.put("Invitation_code", invitationCode);

        String activity_Id = SPManager.getActivity_Id(this);
        String channel = SPManager.getChannel(this);
        // Channel and activity id are attached only when SPManager holds non-empty values.
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        if (!TextUtils.isEmpty(activity_Id)) {
            params.put("activity_id", activity_Id);
        }
        params.put("new_profession_Id", SPManager.getProfessionId(this));
        // Taken from SPManager, not from the edit field, so it is the pre-filled code even if the
        // user changed the field.
        params.put("invite_people_code",SPManager.getInvitation(this));

        HH.init(Address.RELEVANCETRIPARTITE, params)
                .call(new EntityHttpResponseHandler(BindingThirdAccountActivity.this) {
                    @Override
                    public void callBack(String json) {
                        PublicEntity publicEntit = JSON.parseObject(json, PublicEntity.class);
                        if (publicEntit.isSuccess()) {
                            HashMap<String, Object> properties = new HashMap<>();
                            properties.put("手机号", loginname);
                            // Reads the activity's own type field, the login type from the
                            // launching Intent.
                            properties.put("登录方式", BindingThirdAccountActivity.this.type);
                            properties.put("user_id", SPManager.getUserId(BindingThirdAccountActivity.this));
                            ZhugeSDK.getInstance().track(BindingThirdAccountActivity.this, "登录成功",properties);
                            ToastUtil.show(BindingThirdAccountActivity.this, "登录成功", 0);
                            String uid = publicEntit.getEntity().getUid();
                            String name = publicEntit.getEntity().getName();
                            String simage = publicEntit.getEntity().getSimage();
                            // The new uid and the number in the phone field become the stored
                            // session identity before the main screen is rebuilt.
                            SPManager.setUserId(BindingThirdAccountActivity.this,uid);
                            SPManager.setNewPhone(BindingThirdAccountActivity.this,et_bind_phone.getText().toString());

                            //诸葛注册
                            HashMap<String, Object> properties1 = new HashMap<>();
                            properties1.put("用户id",uid);
                            properties1.put("手机号",loginname);
                            // Ties later analytics events to the returned uid together with the
                            // phone number.
                            ZhugeSDK.getInstance().identify(BindingThirdAccountActivity.this, uid, properties1);


                            // A missing server name is replaced by a placeholder. In both branches
                            // the characters from index 7 on are stored as an int: "13812345678"
                            // gives "5678", stored as 5678.
                            if (TextUtils.isEmpty(name)) {
                                SPManager.setUserName(BindingThirdAccountActivity.this, "快去起个名字吧");
                                String substring8 = loginname.substring(7);
                                SPManager.setPhone(BindingThirdAccountActivity.this, Integer.parseInt(substring8));
                            } else {
                                String substring7 = loginname.substring(7);
                                SPManager.setPhone(BindingThirdAccountActivity.this, Integer.parseInt(substring7));
                                SPManager.setUserName(BindingThirdAccountActivity.this, name);
                            }
                            // Any exception while reading the grant data, such as a missing
                            // user_priv object, is swallowed so the login still completes.
                            try {
                                String isGrant = publicEntit.getEntity().getUser_priv().getIs_grant();
                                if (isGrant != null&&!publicEntit.equals("")) {
                                    // Boolean.parseBoolean is true only for "true", ignoring case;
                                    // any other text skips the gift event and image.
                                    Boolean fromStr = Boolean.parseBoolean(publicEntit.getEntity().getUser_priv().getIs_grant());
                                    if (fromStr) {
                                        UMengUtils.buriedPoint(BindingThirdAccountActivity.this,"newPlayer_gift_pop");
                                        SPManager.setNewCouponprice(BindingThirdAccountActivity.this, publicEntit.getEntity().getUser_priv().getGift_img_two());
                                    }
                                }
                            } catch (Exception e) {

                            }

                            // The avatar is saved last, after which the main activity instance is
                            // closed and a fresh one started, and this screen finishes so Back
                            // does not return to it.
                            SPManager.setSImage(BindingThirdAccountActivity.this, simage);
                            //关闭全部
                            Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                            Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                            Intent intent = new Intent(BindingThirdAccountActivity.this, New_MainActivityA.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // On failure the screen stays open with its input kept, so the user
                            // can retry.
                            ToastUtil.show(BindingThirdAccountActivity.this, "绑定失败", 1);
                        }
                    }

                }).post();
    }

    /**
     * Masks the middle four digits: "13812345678" gives "138" + "****" + "5678". Input shorter
     * than seven characters makes substring throw, and the stored new phone is returned instead.
     */
    private String xiuGaiPhoneNum(String lodingPhone) {
        try {
            String former = lodingPhone.substring(0, 3);
            String last = lodingPhone.substring(7,lodingPhone.length());
            return former + "****" + last;
        }catch (Exception e){
            return SPManager.getNewPhone(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // More than ten characters means at least eleven, the length of a full mobile number; at
        // ten or fewer the button is disabled and greyed.
        if (s.length() > 10) {
            tv_register_vc.setBackgroundResource(R.drawable.shape_login_loginon);
            tv_register_vc.setClickable(true);
            tv_register_vc.setTextColor(Color.WHITE);
            tv_register_vc.setClickable(true);
        } else {
            tv_register_vc.setClickable(false);
            tv_register_vc.setBackgroundResource(R.drawable.shape_login_loginbt);
            tv_register_vc.setClickable(false);
            tv_register_vc.setTextColor(Color.GRAY);
        }
    }

}
