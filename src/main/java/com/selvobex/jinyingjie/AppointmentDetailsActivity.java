/*
 * Shows one class schedule, loads its details from the server on every resume, and lets the user
 * pick accommodation and room type, book the class, change school or shift, or cancel a booking.
 * Intent extras such as state, type and Is_appoint pick which of three layouts initData builds and
 * which request the main button sends. The reply beans are kept in fields and read later by
 * dialogs and popups, so initChangeSchoole and initState's change button rely on an initData reply
 * having arrived first. is_accommodation and willing_room_type are shared by the option clicks,
 * initData and the save and booking requests. Both the back arrow and the back key run the same
 * exit logic, which returns tabAt and goods_sn through setResult(1, …).
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.AppointmentCancleBean;
import com.selvobex.entity.AppointmentSaveBean;
import com.selvobex.entity.ChangeSchoolBean;
import com.selvobex.entity.ClickToMakeAppBean;
import com.selvobex.entity.GetShiftDetailBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.ImageSee;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * The activity holds the last reply of each request in a field, so a dialog or popup opened after
 * a reply can still read that reply's data when one of its buttons is tapped.
 */
public class AppointmentDetailsActivity extends BaseActivity {

    private TextView tv_Accommodation_yes;
    private TextView tv_Accommodation_no;
    private TextView tv_aSingleroom;
    private TextView tv_standardRoom;
    private ImageView iv_return;
    /**
     * The first nine are copied from the launching intent in initView and replaced in
     * onActivityResult. yyid comes from the detail reply and is the id that initSave sends. state
     * "1" gives the shift view, "2" the booking view with cancel and change, and any other value
     * falls to the Is_appoint branches in initData.
     */
    private String type,state,is_bk, apply_id, schedule_id, tabAt,goods_sn,Is_appoint,comple_type,yyid;
    private TextView tv_Title;
    private TextView tv_Name;
    private TextView tv_Address;
    private TextView tv_Time;
    private TextView tv_DayNumber;
    private TextView tv_ClassNumber;
    private TextView tv_Phone;
    private TextView tv_OrderNumber;
    private LinearLayout ll_Is_accommodation;
    private LinearLayout ll_Is_asingroom;
    private TextView tv_Cancel_reservation;
    private TextView tv_Change_shift;
    /**
     * getShiftDetailBean is replaced by each initData reply; initChangeSchoole and the change
     * button in initState dereference its entity without a null check, so they need a loaded
     * reply.
     */
    private GetShiftDetailBean getShiftDetailBean;
    /**
     * Read again by the first-booking, conflict and second-conflict dialogs when their buttons are
     * tapped, so these dialogs show the booking reply that opened them.
     */
    private ClickToMakeAppBean clickToMakeAppBean;
    /**
     * initState("2") reads this reply's code and entity to pick the cancel popup's content.
     */
    private AppointmentCancleBean appointmentCancleBean;
    private ChangeSchoolBean changeSchoolBean;
    /**
     * Built only by initDialog; initMakeAnAppiontment calls showDetail on it for codes 100 and
     * 1000 when is_bk is "1", which relies on initData having already run initDialog("2") on that
     * same path.
     */
    private IDialog iDialog;
    /**
     * Per the click handlers, is_accommodation is 1 for yes and 2 for no, and willing_room_type is
     * 1 for a single room and 2 for a standard room. Both start at 1 and are overwritten from the
     * server on each initData reply.
     */
    private int willing_room_type = 1, is_accommodation = 1;
    private NestedScrollView ns_Scrollview;
    private LinearLayout tv_Modify_edit;
    private TextView tv_Save, tv_Edit,tv_CenterTitle,tv_HoldOn;
    private String category_name,school_know;
    private LinearLayout ll_yyDetail,ll_BrodeCase,ll_MessageIde;
    private TextView tv_MessageTime,tv_MessageName,tv_MessageIde;
    /**
     * Set from the detail reply; 2000 greys the cancel button in initData and makes the cancel
     * click show a toast instead of sending a request.
     */
    private int is_xqyy;
    private AppointmentSaveBean appointmentSaveBean;


    @Override
    public void initView() {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_appointment_details);

        // A missing extra gives null; every later test is written as "x".equals(field), so a null
        // just fails each match and falls to the else branch.
        type = getIntent().getStringExtra("type");
        state = getIntent().getStringExtra("state");
        is_bk = getIntent().getStringExtra("is_bk");
        apply_id = getIntent().getStringExtra("apply_id");
        schedule_id = getIntent().getStringExtra("schedule_id");
        tabAt = getIntent().getStringExtra("tabAt");
        goods_sn = getIntent().getStringExtra("goods_sn");
        Is_appoint = getIntent().getStringExtra("Is_appoint");
        comple_type = getIntent().getStringExtra("comple_type");

        tv_Accommodation_yes = findViewById(R.id.tv_Accommodation_yes);
        tv_Accommodation_no = findViewById(R.id.tv_Accommodation_no);
        tv_aSingleroom = findViewById(R.id.tv_aSingleroom);
        tv_standardRoom = findViewById(R.id.tv_standardRoom);
        tv_Title = findViewById(R.id.tv_Title);
        tv_Name = findViewById(R.id.tv_Name);
        tv_Address = findViewById(R.id.tv_Address);
        tv_Time = findViewById(R.id.tv_Time);
        tv_DayNumber = findViewById(R.id.tv_DayNumber);
        tv_ClassNumber = findViewById(R.id.tv_ClassNumber);
        tv_Phone = findViewById(R.id.tv_Phone);
        tv_OrderNumber = findViewById(R.id.tv_OrderNumber);
        ll_Is_accommodation = findViewById(R.id.ll_Is_accommodation);
        ll_Is_asingroom = findViewById(R.id.ll_Is_asingroom);
        tv_Cancel_reservation = findViewById(R.id.tv_Cancel_reservation);
        tv_Change_shift = findViewById(R.id.tv_Change_shift);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        tv_HoldOn = (TextView) findViewById(R.id.tv_HoldOn);
        tv_Edit = (TextView) findViewById(R.id.tv_Edit);
        tv_Save = (TextView) findViewById(R.id.tv_Save);
        tv_CenterTitle = (TextView) findViewById(R.id.tv_CenterTitle);
        ns_Scrollview = (NestedScrollView) findViewById(R.id.ns_Scrollview);
        tv_Modify_edit = (LinearLayout) findViewById(R.id.tv_Modify_edit);
        ll_BrodeCase = (LinearLayout) findViewById(R.id.ll_BrodeCase);
        tv_MessageTime = (TextView) findViewById(R.id.tv_MessageTime);
        tv_MessageName = (TextView) findViewById(R.id.tv_MessageName);
        tv_MessageIde = (TextView) findViewById(R.id.tv_MessageIde);
        ll_MessageIde = (LinearLayout) findViewById(R.id.ll_MessageIde);
        ll_yyDetail = (LinearLayout) findViewById(R.id.ll_yyDetail);
    }

    /**
     * On Android this runs before onResume, so the ids copied here are the ones initData sends
     * when the screen comes back into view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult calls in initState and
        // initAnAppiontment; result code 1 is what the child must set for its ids to replace the
        // current ones, and a null intent keeps the old ids.
        if (requestCode == 1 && resultCode == 1) {
            if (data ==null){
                return;
            }
            type = data.getStringExtra("type");
            state = data.getStringExtra("state");
            is_bk = data.getStringExtra("is_bk");
            apply_id = data.getStringExtra("apply_id");
            schedule_id = data.getStringExtra("schedule_id");
            tabAt = data.getStringExtra("tabAt");
            goods_sn = data.getStringExtra("goods_sn");
            Is_appoint = data.getStringExtra("Is_appoint");
            comple_type = data.getStringExtra("comple_type");

        }
    }

    /**
     * Calling initData here rather than once in initView makes the first load happen on the first
     * resume and reloads the details after each return from a child screen or dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();

    }

    /**
     * Views are unlocked only for state "1" with type "1" or "3"; any state other than "1" locks
     * the four option buttons until Edit is tapped, and state "1" with another type leaves their
     * clickability as set in the layout.
     */
    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, iv_return, tv_Accommodation_yes, tv_Accommodation_no, tv_aSingleroom, tv_standardRoom, tv_Cancel_reservation, tv_Change_shift, tv_Edit, tv_Save,ll_BrodeCase);
        if ("1".equals(state)) {
            if ("1".equals(type) || "3".equals(type)) {
                tv_Accommodation_yes.setClickable(true);
                tv_Accommodation_no.setClickable(true);
                tv_aSingleroom.setClickable(true);
                tv_standardRoom.setClickable(true);
            }

        } else {
            tv_Accommodation_yes.setClickable(false);
            tv_Accommodation_no.setClickable(false);
            tv_aSingleroom.setClickable(false);
            tv_standardRoom.setClickable(false);
        }

    }

    /**
     * One handler serves every view registered in addOnClick, dispatching on the view id.
     */
    @Override

    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_return:
                int visibility = tv_Modify_edit.getVisibility(); //0显示 8隐藏
                int visibility1 = tv_Save.getVisibility();
                Log.i("appt_sas",visibility+"===="+visibility1+"==="+tabAt);
                // The edit bar being visible marks an existing booking. With Save hidden nothing
                // is being edited, so the screen closes and returns tabAt and goods_sn; with Save
                // shown there may be unsaved choices, so a confirmation dialog opens. With the
                // edit bar hidden the screen just closes without setting a result.
                if (visibility == 0) {
                    if (visibility1 == 8){
                        // This intent is never started; it only carries the result extras passed
                        // to setResult.
                        intent = new Intent(this, FaceToFaceDetailActivity.class);
                        // For comple_type "2" the result is returned only when tabAt is "1"; for
                        // example tabAt "2" closes the screen with no result set. Any other
                        // comple_type always returns it.
                        if ("2".equals(comple_type)) {
                            if ("1".equals(tabAt)) {
                                intent.putExtra("tabAt", tabAt);
                                intent.putExtra("goods_sn", goods_sn);
                                AppointmentDetailsActivity.this.setResult(1, intent);
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            intent.putExtra("tabAt", tabAt);
                            intent.putExtra("goods_sn", goods_sn);
                            AppointmentDetailsActivity.this.setResult(1, intent);
                            finish();
                        }
                    }else {
                       initDialog("1");
                    }


                } else {
                    finish();
                }
                break;
            // The four option handlers only restyle the buttons and record the choice; nothing
            // reaches the server until Save or a booking request sends is_accommodation and
            // willing_room_type.
            case R.id.tv_Accommodation_yes:       //可住宿
                // Choosing accommodation shows the room-type row again; choosing none hides it,
                // but willing_room_type keeps its last value and is still sent.
                ll_Is_asingroom.setVisibility(View.VISIBLE);
                tv_Accommodation_yes.setTextColor(getResources().getColor(R.color.white));
                tv_Accommodation_yes.setBackgroundResource(R.drawable.backtextcolor036);
                tv_Accommodation_no.setTextColor(getResources().getColor(R.color.color_33));
                tv_Accommodation_no.setBackgroundResource(R.drawable.backtextcolor049);
                is_accommodation = 1;
                break;
            case R.id.tv_Accommodation_no:    //不可住宿
                ll_Is_asingroom.setVisibility(View.GONE);
                tv_Accommodation_no.setTextColor(getResources().getColor(R.color.white));
                tv_Accommodation_no.setBackgroundResource(R.drawable.backtextcolor036);
                tv_Accommodation_yes.setTextColor(getResources().getColor(R.color.color_33));
                tv_Accommodation_yes.setBackgroundResource(R.drawable.backtextcolor049);
                is_accommodation = 2;
                break;
            case R.id.tv_aSingleroom:   //单间
                tv_aSingleroom.setTextColor(getResources().getColor(R.color.white));
                tv_aSingleroom.setBackgroundResource(R.drawable.backtextcolor036);
                tv_standardRoom.setTextColor(getResources().getColor(R.color.color_33));
                tv_standardRoom.setBackgroundResource(R.drawable.backtextcolor049);
                willing_room_type = 1;
                break;
            case R.id.tv_standardRoom: //标间
                tv_standardRoom.setTextColor(getResources().getColor(R.color.white));
                tv_standardRoom.setBackgroundResource(R.drawable.backtextcolor036);
                tv_aSingleroom.setTextColor(getResources().getColor(R.color.color_33));
                tv_aSingleroom.setBackgroundResource(R.drawable.backtextcolor049);
                willing_room_type = 2;
                break;
            case R.id.tv_Cancel_reservation:
                // is_xqyy is the value from the last detail reply, so before the first reply it is
                // 0 and a cancel request is allowed.
                if (is_xqyy == 2000) {
                    ToastUtil.show(this, "不可再次取消", 2);

                } else {
                    // Sends the first cancel request with front=1; its reply opens the cancel
                    // popup, whose confirm button sends front=2.
                    initCancleAnAppiontment("1");
                }

                break;
            case R.id.tv_Change_shift:       //预约
                // state "1" books the shift when type is "1" or "3" and otherwise shows a toast;
                // state "2" starts the change-school request; other states go through the
                // Is_appoint check.
                if ("1".equals(state)) {
                    if ("1".equals(type) || "3".equals(type)) {

                        // Passes the current choice, which is the value loaded by initData unless
                        // the user changed it with the option buttons.
                        initMakeAnAppiontment(willing_room_type, is_accommodation);


                    } else {
                        ToastUtil.show(this, "不可预约", 2);
                    }

                } else if ("2".equals(state)) {
                    initChangeSchoole();

                } else {
                    if ("1".equals(Is_appoint) && "3".equals(Is_appoint)) {
                        ToastUtil.show(this, "不可点击", 2);
                    } else {
                        initChangeSchoole();
                    }
                }

                break;
            case R.id.tv_Edit:
                // Swapping Edit for Save also changes how back behaves, since a visible Save makes
                // both back paths ask before leaving.
                tv_Edit.setVisibility(View.GONE);
                tv_Save.setVisibility(View.VISIBLE);
                tv_Accommodation_yes.setClickable(true);
                tv_Accommodation_no.setClickable(true);
                tv_aSingleroom.setClickable(true);
                tv_standardRoom.setClickable(true);
                break;
            case R.id.tv_Save:
                // Sends the current choice; on success initSave locks the options again and
                // reloads the details.
                initSave(willing_room_type,is_accommodation);
                break;
            case R.id.ll_BrodeCase:
                // The same view is hidden in initData when school_know is empty, so this opens
                // only when the reply had a value for it.
                intent = new Intent(this, ImageSee.class);
                intent.putExtra("pdf",school_know);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
                default:
                    break;
        }
    }

    /**
     * Loads the shift details for schedule_id and apply_id and redraws the whole screen from the
     * reply. The appointment parameter is "" for state "1" and "s" for any other state, so the
     * server is asked for the shift view or the booking view.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("schedule_id", schedule_id);
        params.put("apply_id", apply_id);
        if ("1".equals(state)) {
            params.put("appointment", "");
        } else {
            params.put("appointment", "s");
        }

        HH.init(Address.GETSHIFTDETAIL, params).call(new EntityHttpResponseHandler(this, true) {
            // A reply whose success flag is false only shows its message; nothing on screen is
            // changed and the fields keep their old values.
            @Override
            public void callBack(String s) {
                getShiftDetailBean = JSON.parseObject(s, GetShiftDetailBean.class);
                if (!getShiftDetailBean.isSuccess()) {
                    ToastUtil.show(AppointmentDetailsActivity.this, getShiftDetailBean.getMessage(), 1);
                } else {
                    // A successful reply with no entity leaves every view and field as it was.
                    if (getShiftDetailBean.getEntity() == null) {
                        return;
                    }
                    GetShiftDetailBean.EntityBean entityBean = getShiftDetailBean.getEntity();
                    school_know = entityBean.getSchool_know();
                    tv_Title.setText(entityBean.getSchool_name());
                    tv_Name.setText(entityBean.getCategory_name());
                    tv_Address.setText(entityBean.getTeaching_address());
                    // Joins the two times with the separator 至, so a start of 09:00 and an end of
                    // 17:00 read as 09:00至17:00.
                    tv_Time.setText(entityBean.getS_start_time() + "至" + entityBean.getS_end_time());
                    tv_DayNumber.setText(entityBean.getDays());
                    tv_ClassNumber.setText(entityBean.getClass_hour());
                    tv_Phone.setText(entityBean.getStudent_mobile());
                    tv_OrderNumber.setText(entityBean.getOrder_number());
                    tv_MessageTime.setText(entityBean.getReport_time());
                    tv_MessageName.setText(entityBean.getName());
                    tv_MessageIde.setText(entityBean.getIdentidy());
                    // The identity row is hidden only for an exact empty string; any other text,
                    // even spaces, keeps it visible.
                    if (entityBean.getIdentidy().equals("")){
                        ll_MessageIde.setVisibility(View.GONE);
                    }else {
                        ll_MessageIde.setVisibility(View.VISIBLE);
                    }
                    // An empty field falls back to 1, whether one or both of them are empty.
                    if (TextUtils.isEmpty(entityBean.getIs_accommodation())&&(TextUtils.isEmpty(entityBean.getWilling_room_type()))) {
                        is_accommodation = 1;
                        willing_room_type = 1;
                    } else {
                        // Each field is parsed with Integer.valueOf, so "2" gives 2, an empty
                        // value gives 1, and text that is not a number throws
                        // NumberFormatException inside the callback.
                        is_accommodation = TextUtils.isEmpty(entityBean.getIs_accommodation()) ? 1 : Integer.valueOf(entityBean.getIs_accommodation());
                        willing_room_type = TextUtils.isEmpty(entityBean.getWilling_room_type()) ? 1 : Integer.valueOf(entityBean.getWilling_room_type());
                    }
                    is_xqyy = entityBean.getIs_xqyy();

                    category_name = getShiftDetailBean.getEntity().getCategory_name();
                    yyid = getShiftDetailBean.getEntity().getYyid();

                    // The first three branches match exact pairs; every other pair falls to the
                    // last branch. For example is_accommodation 2 with willing_room_type 2 selects
                    // no accommodation and standard room, and so does 3 with 5.
                    if (is_accommodation == 1 && willing_room_type == 1) {            //可住宿，单间
                        tv_Accommodation_yes.setTextColor(getResources().getColor(R.color.white));
                        tv_Accommodation_yes.setBackgroundResource(R.drawable.backtextcolor036);
                        tv_Accommodation_no.setTextColor(getResources().getColor(R.color.color_33));
                        tv_Accommodation_no.setBackgroundResource(R.drawable.backtextcolor049);
                        tv_aSingleroom.setTextColor(getResources().getColor(R.color.white));
                        tv_aSingleroom.setBackgroundResource(R.drawable.backtextcolor036);
                        tv_standardRoom.setTextColor(getResources().getColor(R.color.color_33));
                        tv_standardRoom.setBackgroundResource(R.drawable.backtextcolor049);

                    } else if (is_accommodation == 1 && willing_room_type == 2) {       //可住宿，标间
                        tv_Accommodation_yes.setTextColor(getResources().getColor(R.color.white));
                        tv_Accommodation_yes.setBackgroundResource(R.drawable.backtextcolor036);
                        tv_Accommodation_no.setTextColor(getResources().getColor(R.color.color_33));
                        tv_Accommodation_no.setBackgroundResource(R.drawable.backtextcolor049);
                        tv_standardRoom.setTextColor(getResources().getColor(R.color.white));
                        tv_standardRoom.setBackgroundResource(R.drawable.backtextcolor036);
                        tv_aSingleroom.setTextColor(getResources().getColor(R.color.color_33));
                        tv_aSingleroom.setBackgroundResource(R.drawable.backtextcolor049);

                    } else if (is_accommodation == 2 && willing_room_type == 1) {        //不可住宿，单间
                        tv_Accommodation_no.setTextColor(getResources().getColor(R.color.white));
                        tv_Accommodation_no.setBackgroundResource(R.drawable.backtextcolor036);
                        tv_Accommodation_yes.setTextColor(getResources().getColor(R.color.color_33));
                        tv_Accommodation_yes.setBackgroundResource(R.drawable.backtextcolor049);
                        tv_aSingleroom.setTextColor(getResources().getColor(R.color.white));
                        tv_aSingleroom.setBackgroundResource(R.drawable.backtextcolor036);
                        tv_standardRoom.setTextColor(getResources().getColor(R.color.color_33));
                        tv_standardRoom.setBackgroundResource(R.drawable.backtextcolor049);
                    } else {
                        tv_Accommodation_no.setTextColor(getResources().getColor(R.color.white));
                        tv_Accommodation_no.setBackgroundResource(R.drawable.backtextcolor036);
                        tv_Accommodation_yes.setTextColor(getResources().getColor(R.color.color_33));
                        tv_Accommodation_yes.setBackgroundResource(R.drawable.backtextcolor049);
                        tv_standardRoom.setTextColor(getResources().getColor(R.color.white));
                        tv_standardRoom.setBackgroundResource(R.drawable.backtextcolor036);
                        tv_aSingleroom.setTextColor(getResources().getColor(R.color.color_33));
                        tv_aSingleroom.setBackgroundResource(R.drawable.backtextcolor049);
                    }
                    // Only the state "2" layout restyles the cancel button; a value of 2000 gives
                    // the greyed style that matches the toast shown on tap.
                    if ("2".equals(state)) {
                        if (entityBean.getIs_xqyy() == 2000) {
                            tv_Cancel_reservation.setTextColor(getResources().getColor(R.color.white));
                            tv_Cancel_reservation.setBackgroundResource(R.drawable.backtextcolor053);
                        } else {
                            tv_Cancel_reservation.setTextColor(getResources().getColor(R.color.color_00AF));
                            tv_Cancel_reservation.setBackgroundResource(R.drawable.backtextcolor043);
                        }
                    }

                    if (TextUtils.isEmpty(entityBean.getSchool_know())) {
                        ll_BrodeCase.setVisibility(View.GONE);
                    } else {
                        ll_BrodeCase.setVisibility(View.VISIBLE);
                    }

                    Log.i("appt----", state + "====" + type+"===="+is_bk);

                    // Each branch sets the visibility of the cancel button, the main button, the
                    // booking block and the edit bar, so a reload after a state change redraws the
                    // screen fully.
                    if ("1".equals(state)) {
                        tv_Cancel_reservation.setVisibility(View.GONE);
                        tv_Change_shift.setVisibility(View.VISIBLE);
                        ll_yyDetail.setVisibility(View.GONE);
                        tv_CenterTitle.setText("班次详情");
                        // A type other than "1" or "3" means booking is closed: the server's info
                        // text goes on a greyed button and a fixed hint about the booking deadline
                        // is shown.
                        if (!"1".equals(type) && !"3".equals(type)) {
                            tv_Change_shift.setText(getShiftDetailBean.getEntity().getInfo());
                            tv_Change_shift.setBackgroundResource(R.drawable.backtextcolor053);
                            tv_HoldOn.setVisibility(View.VISIBLE);
                            tv_HoldOn.setText("已过预约时间，开班前2小时/2天不可预约");
                            tv_Modify_edit.setVisibility(View.GONE);
                        } else {
                            tv_Change_shift.setText(getShiftDetailBean.getEntity().getInfo());
                            tv_Change_shift.setBackgroundResource(R.drawable.backtextcolor033);

                            // The hint is hidden only when the code text is exactly the
                            // zero-bookings message; any other text from the server is shown as
                            // the hint.
                            if ("已预约0人，请抓紧~".equals(getShiftDetailBean.getEntity().getCode())) {
                                tv_HoldOn.setVisibility(View.GONE);
                            } else {
                                tv_HoldOn.setVisibility(View.VISIBLE);
                                tv_HoldOn.setText(getShiftDetailBean.getEntity().getCode());
                            }
                            tv_Modify_edit.setVisibility(View.GONE);

                            // This runs on every reload in this branch, so the tuition dialog
                            // comes back after each resume while is_bk is "1"; it also sets
                            // iDialog for later booking replies.
                            if ("1".equals(is_bk)) {
                                initDialog("2");

                            }
                        }
                    } else if ("2".equals(state)) {
                        // In state "2" the edit bar is visible, which lets the user edit and save
                        // the accommodation choice.
                        tv_Cancel_reservation.setVisibility(View.VISIBLE);
                        tv_Change_shift.setVisibility(View.VISIBLE);
                        ll_yyDetail.setVisibility(View.VISIBLE);
                        tv_CenterTitle.setText("预约详情");
                        tv_Modify_edit.setVisibility(View.VISIBLE);

                    }else {
                        ll_yyDetail.setVisibility(View.VISIBLE);
                        tv_CenterTitle.setText("预约详情");
                        // Is_appoint "1" shows only a greyed cancel button, "2" shows both buttons
                        // and the edit bar, and any other value shows a greyed main button marked
                        // as already changed.
                        if ("1".equals(Is_appoint)) {
                            tv_Cancel_reservation.setVisibility(View.VISIBLE);
                            tv_Change_shift.setVisibility(View.GONE);
                            tv_Cancel_reservation.setText("取消预约");
                            tv_Cancel_reservation.setBackgroundResource(R.drawable.backtextcolor053);
                            tv_Cancel_reservation.setTextColor(getResources().getColor(R.color.color_f9));
                            tv_Modify_edit.setVisibility(View.GONE);
                        } else if ("2".equals(Is_appoint)) {
                            tv_Cancel_reservation.setVisibility(View.VISIBLE);
                            tv_Change_shift.setVisibility(View.VISIBLE);
                            tv_Modify_edit.setVisibility(View.VISIBLE);
                        } else {
                            tv_Cancel_reservation.setVisibility(View.GONE);
                            tv_Change_shift.setVisibility(View.VISIBLE);
                            tv_Change_shift.setText("已调班");
                            tv_Change_shift.setBackgroundResource(R.drawable.backtextcolor053);
                            tv_Cancel_reservation.setTextColor(getResources().getColor(R.color.color_f9));
                            tv_Modify_edit.setVisibility(View.GONE);
                        }
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                super.onFailure(statusCode, headers, data, throwable);
            }
        }).post();

    }

    /**
     * 保存住宿数据
     */
    private void initSave(int Accommodation,int Is_Single) {
        // The first argument is sent as willing_room_type and the second as is_accommodation; the
        // tv_Save click passes them in that order, so the values line up with their keys.
        RequestParams params = new RequestParams();
        params.put("willing_room_type",Accommodation);
        params.put("is_accommodation",Is_Single);
        // yyid is taken from the last detail reply, so the save needs a loaded reply to send a
        // booking id.
        params.put("id",yyid);
        HH.init(Address.CLICKTOMAKEANAPPOINMENTSAVE,params).call(new EntityHttpResponseHandler(this,true) {
            @Override
            public void callBack(String s) {
                appointmentSaveBean = JSON.parseObject(s, AppointmentSaveBean.class);
                // A successful save restores the read-only state that tv_Edit undid and reloads,
                // so the screen shows the server's stored values.
                if (appointmentSaveBean.isSuccess()) {
                    ToastUtil.show(AppointmentDetailsActivity.this,"保存成功",0);
                    tv_Edit.setVisibility(View.VISIBLE);
                    tv_Save.setVisibility(View.GONE);
                    tv_Accommodation_yes.setClickable(false);
                    tv_Accommodation_no.setClickable(false);
                    tv_aSingleroom.setClickable(false);
                    tv_standardRoom.setClickable(false);
                    initData();
                } else {
                    ToastUtil.show(AppointmentDetailsActivity.this, appointmentSaveBean.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                super.onFailure(statusCode, headers, data, throwable);

                if (appointmentSaveBean != null) {
                    ToastUtil.show(AppointmentDetailsActivity.this,appointmentSaveBean.getMessage(),0);
                }
            }
        }).post();
    }

    //点击立即预约
    private void initMakeAnAppiontment(int Accommodation, int Is_Single) {
        // Sends the booking request and chooses the next step from the entity code in the reply.
        // Code 2000 opens the first-booking dialog, 100 and 1000 open the conflict dialog (or the
        // tuition dialog when is_bk is "1"), 1001 only changes the button text, and any other code
        // goes straight to the completed screen.
        RequestParams params = new RequestParams();
        params.put("schedule_id", schedule_id);
        params.put("apply_id", apply_id);
        params.put("willing_room_type", Accommodation);
        params.put("is_accommodation", Is_Single);
        params.put("category_name", category_name);


        // The reply is kept in clickToMakeAppBean because the dialogs opened below read it again
        // when their buttons are tapped.
        HH.init(Address.CLICKTOMAKE, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void callBack(String s) {
                clickToMakeAppBean = JSON.parseObject(s, ClickToMakeAppBean.class);
                if (clickToMakeAppBean.isSuccess()) {
                    // A successful reply with no entity does nothing, leaving the user on this
                    // screen with no message.
                    if (clickToMakeAppBean.getEntity() == null) {
                        return;
                    } else {
                        if (clickToMakeAppBean.getEntity().getCode() == 2000) {
                            initFirstAdd();
                        } else if (clickToMakeAppBean.getEntity().getCode() == 100) {
                            // Codes 100 and 1000 take the same tuition check; they differ only in
                            // the conflict dialog type, "1" offering a continue button and "2"
                            // not.
                            if("1".equals(is_bk)){
                                iDialog.showDetail(AppointmentDetailsActivity.this,"温馨提示","你暂未交清学费","暂不预约","立即补款");
                            }else {
                                initConflict("1");
                            }


                        } else if (clickToMakeAppBean.getEntity().getCode() == 1000) {
                            if ("1".equals(is_bk)){
                                iDialog.showDetail(AppointmentDetailsActivity.this,"温馨提示","你暂未交清学费","暂不预约","立即补款");
                            }else {
                                initConflict("2");
                            }

                        } else if (clickToMakeAppBean.getEntity().getCode() == 1001) {    //排队中
                            tv_Change_shift.setText("排队中");
                        } else {
                            // Any unlisted code, such as 0, counts as a finished booking: the ids
                            // and the reply's course name, name, address and time are passed to
                            // the completed screen, and this screen closes.
                            Intent intent = new Intent(AppointmentDetailsActivity.this, Appointment_CompletedActivity.class);

                            intent.putExtra("goods_sn", goods_sn);
                            intent.putExtra("schedule_id", schedule_id);
                            intent.putExtra("apply_id", apply_id);     //课程id
                            intent.putExtra("category_name", category_name);
                            intent.putExtra("title", clickToMakeAppBean.getEntity().getCourse_name());
                            intent.putExtra("name", clickToMakeAppBean.getEntity().getName());
                            intent.putExtra("city", clickToMakeAppBean.getEntity().getAddress());
                            intent.putExtra("time", clickToMakeAppBean.getEntity().getAdd_time());
                            startActivity(intent);
                            finish();
                        }
                    }

                } else {
                    ToastUtil.show(AppointmentDetailsActivity.this, clickToMakeAppBean.getMessage(), 1);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                super.onFailure(statusCode, headers, data, throwable);
            }
        }).post();

    }

    //点击立即预约
    private void initAnAppiontment(int Accommodation, int Is_Single) {
        // Sends the same booking request as initMakeAnAppiontment but does not check the entity
        // code, so any successful reply with an entity opens the completed screen. It is reached
        // from the conflict dialog's continue button when the reply has no second conflict to
        // show.
        RequestParams params = new RequestParams();
        params.put("schedule_id", schedule_id);
        params.put("apply_id", apply_id);
        params.put("willing_room_type", Accommodation);
        params.put("is_accommodation", Is_Single);
        params.put("category_name", category_name);


        HH.init(Address.CLICKTOMAKE, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void callBack(String s) {
                clickToMakeAppBean = JSON.parseObject(s, ClickToMakeAppBean.class);
                if (clickToMakeAppBean.isSuccess()) {
                    if (clickToMakeAppBean.getEntity() == null) {
                        return;
                    } else {
                        Intent intent = new Intent(AppointmentDetailsActivity.this, Appointment_CompletedActivity.class);

                        intent.putExtra("goods_sn", goods_sn);
                        intent.putExtra("schedule_id", schedule_id);
                        intent.putExtra("apply_id", apply_id);     //课程id
                        intent.putExtra("category_name", category_name);
                        intent.putExtra("title", clickToMakeAppBean.getEntity().getCourse_name());
                        intent.putExtra("name", clickToMakeAppBean.getEntity().getName());
                        intent.putExtra("city", clickToMakeAppBean.getEntity().getAddress());
                        intent.putExtra("time", clickToMakeAppBean.getEntity().getAdd_time());
                        // finish() runs right after the request-code-1 start, so this screen
                        // closes at once.
                        startActivityForResult(intent, 1);
                        finish();
                    }

                } else {
                    ToastUtil.show(AppointmentDetailsActivity.this, clickToMakeAppBean.getMessage(), 1);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                super.onFailure(statusCode, headers, data, throwable);
            }
        }).post();

    }

    /**
     * Asks the server about changing school for the current goods. school_id is sent from the
     * entity's apply_id and change_school_id from its school_id, with change_type "0". It reads
     * getShiftDetailBean's entity, so an initData reply must have arrived first.
     */
    private void initChangeSchoole() {
        RequestParams params = new RequestParams();
        params.put("school_id", getShiftDetailBean.getEntity().getApply_id());

        params.put("goods_sn", goods_sn);
        params.put("category_name", getShiftDetailBean.getEntity().getCategory_name());
        params.put("change_type", "0");
        params.put("change_school_id", getShiftDetailBean.getEntity().getSchool_id());

        HH.init(Address.CHANGESCHOOL, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String s) {
                changeSchoolBean = JSON.parseObject(s, ChangeSchoolBean.class);
                // The popup opens for any reply that reaches this callback; initState("1") then
                // checks the reply's code to decide what it offers.
                initState("1");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                super.onFailure(statusCode, headers, data, throwable);
            }
        }).post();

    }

    /**
     * The parameter named type hides the field of the same name, so the checks here and in the
     * callback use the argument, not the schedule type.
     */
    private void initCancleAnAppiontment(String type) {
        RequestParams params = new RequestParams();
        params.put("schedule_id",schedule_id);
        // apply_id is sent under the key course_id for this request.
        params.put("course_id", apply_id);
        params.put("category_name", category_name);
        if ("1".equals(type)){
            params.put("front","1");
        }else {
            params.put("front","2");
        }

        HH.init(Address.APPOINTMENTCANCLE, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                appointmentCancleBean = JSON.parseObject(s, AppointmentCancleBean.class);
                // Only the first request's reply opens the cancel popup; the confirmed cancel
                // ("2") has already closed the screen.
                if (appointmentCancleBean.isSuccess()) {
                    if ("1".equals(type)) {
                        initState("2");
                    }
                } else {
                    ToastUtil.show(AppointmentDetailsActivity.this, appointmentCancleBean.getMessage(), 1);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                super.onFailure(statusCode, headers, data, throwable);
            }
        }).post();

    }

    /**
     * Creates a fresh IDialog each time and stores it in iDialog. The left button closes the
     * screen and the right button has an empty body, so it does nothing beyond whatever the dialog
     * itself does. type "1" asks about leaving with unsaved accommodation choices; any other value
     * shows the tuition notice.
     */
    private void initDialog(String type) {
        iDialog = new IDialog() {
            @Override
            public void leftButton() {
                finish();
            }

            @Override
            public void rightButton() {

            }
        };
        if ("1".equals(type)){
            iDialog.showDetail(this,"温馨提示","暂未保存住宿设置，是否确认退出","退出","返回");
        }else {
            iDialog.showDetail(this,"温馨提示","你暂未交清学费","暂不预约","立即补款");
        }

    }

    /**
     * 首次预约后弹窗
     */
    private void initFirstAdd() {
        // Shows a full-width bottom dialog that back and outside taps cannot close, so its one
        // button is the only way on. The button reads clickToMakeAppBean when tapped, so it passes
        // the booking reply that opened the dialog.
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.first_add, null);
        TextView tv_save = v.findViewById(R.id.tv_save);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.dialogStyle);
        // Zero padding on the decor view together with the MATCH_PARENT width below lets the sheet
        // span the whole screen edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The changed attributes take effect only once they are written back to the window.
        window.setAttributes(lp);

        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.show();

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(AppointmentDetailsActivity.this, Appointment_CompletedActivity.class);
                intent.putExtra("schedule_id", schedule_id);
                intent.putExtra("apply_id", apply_id);     //课程id
                intent.putExtra("goods_sn",goods_sn);
                intent.putExtra("category_name", category_name);
                intent.putExtra("title", clickToMakeAppBean.getEntity().getCourse_name());
                intent.putExtra("name", clickToMakeAppBean.getEntity().getName());
                intent.putExtra("city", clickToMakeAppBean.getEntity().getAddress());
                intent.putExtra("time", clickToMakeAppBean.getEntity().getAdd_time());
                startActivity(intent);
                finish();
            }
        });
    }


    //有时间冲突的弹窗
    private void initConflict(String type) {
        // Shows the booking-conflict sheet with the reply's remarks. For type "1" the continue
        // button is shown; for any other value it is hidden and the extra look button is shown
        // instead. Both types hide the time and class rows, which only initTwoConflict fills.
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.conflict, null);
        TextView save = v.findViewById(R.id.tv_save);
        ImageView imageView = v.findViewById(R.id.iv_demiss);
        TextView tv_Content = v.findViewById(R.id.tv_Content);
        TextView tv_Look = v.findViewById(R.id.tv_Look);
        TextView tv_yyLook = v.findViewById(R.id.tv_yyLook);
        TextView tv_Title = v.findViewById(R.id.tv_Title);
        LinearLayout ll_time = v.findViewById(R.id.ll_Time);
        LinearLayout ll_Class = v.findViewById(R.id.ll_Class);

        tv_Content.setText(clickToMakeAppBean.getEntity().getRemarks());      //提示内容
        tv_Content.setTextColor(getResources().getColor(R.color.text_color_normal));
        tv_Title.setText("预约提示");
        if ("1".equals(type)) {
            ll_time.setVisibility(View.GONE);
            ll_Class.setVisibility(View.GONE);
            tv_Look.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);
            save.setText("继续预约");
        }else {
            tv_yyLook.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.GONE);
            ll_Class.setVisibility(View.GONE);
            tv_Look.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        dialog.setContentView(v);
        // Back and outside taps are disabled, so the close icon or the continue button are the
        // only ways to dismiss it.
        dialog.setCancelable(false);
        dialog.show();

        // Opens the booking record screen without closing this dialog, so it is still shown when
        // the user comes back.
        tv_Look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppointmentDetailsActivity.this, AppointmentRecordActivity.class);

                startActivity(intent);
            }
        });

        tv_yyLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(AppointmentDetailsActivity.this,"暂时留存",2);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When the reply carries second-conflict data, a second sheet shows its details;
                // otherwise the booking is sent again through initAnAppiontment with the current
                // accommodation choice.
                if (clickToMakeAppBean.getEntity().getData() != null) {
                    initTwoConflict();
                } else {

                    initAnAppiontment(willing_room_type, is_accommodation);


                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    //两个时间都有冲突的弹窗
    private void initTwoConflict() {
        // Shows the second conflict sheet with the reply's remarks and the time, class, time range
        // and address of the clashing booking taken from getData. The look button is hidden, so
        // its listener below never runs, and the relabelled save button only dismisses the sheet.
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.conflict, null);
        TextView save = v.findViewById(R.id.tv_save);
        ImageView imageView = v.findViewById(R.id.iv_demiss);
        TextView tv_Content = v.findViewById(R.id.tv_Content);

        TextView tv_NewTime = v.findViewById(R.id.tv_NewTime);
        TextView tv_Class = v.findViewById(R.id.tv_Class);
        TextView tv_Time = v.findViewById(R.id.tv_Time);
        TextView tv_Place = v.findViewById(R.id.tv_Place);
        TextView tv_Look = v.findViewById(R.id.tv_Look);

        LinearLayout ll_time = v.findViewById(R.id.ll_Time);
        LinearLayout ll_Class = v.findViewById(R.id.ll_Class);

        tv_Content.setText(clickToMakeAppBean.getEntity().getRemarks());   //提示内容
        ll_time.setVisibility(View.VISIBLE);
        ll_Class.setVisibility(View.VISIBLE);
        tv_Look.setVisibility(View.GONE);
        save.setText("取消");

        // This dialog is opened only after initConflict checked that getData is not null, so these
        // four reads have data.
        tv_NewTime.setText(clickToMakeAppBean.getEntity().getData().getDq_time());
        tv_Class.setText(clickToMakeAppBean.getEntity().getData().getCt_name());
        tv_Time.setText(clickToMakeAppBean.getEntity().getData().getCt_time());
        tv_Place.setText(clickToMakeAppBean.getEntity().getData().getCt_address());

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.show();
        tv_Look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppointmentDetailsActivity.this, AppointmentRecordActivity.class);
                startActivity(intent);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    //更换或取消班次弹窗
    private void initState(String type) {

        // Builds a full-screen popup for either the change-school reply (type "1") or the cancel
        // reply (any other type) and dims the activity behind it. Every way of dismissing it
        // restores full opacity through the dismiss listener.
        View contentView = LayoutInflater.from(this).inflate(R.layout.change_shift, null, false);
        final PopupWindow mPopupWindow = new PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.popup_report_style);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setTouchable(true);
        ImageView imageView = contentView.findViewById(R.id.popup_report_iv);
        final TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        Button bt_go = contentView.findViewById(R.id.bt_go);
        TextView tv_finish = contentView.findViewById(R.id.tv_finish);

        if ("1".equals(type)) {
            // Code 2000 allows one change: the button shows 0 of 1 used and opens the change-shift
            // screen. Any other code shows the server's message and hides both buttons, leaving
            // the close icon as the only way out.
            if (changeSchoolBean.getCode() == 2000) {
                tv_content.setText("上课时间不合适,请更换班次");
            } else {
                tv_content.setText(changeSchoolBean.getMessage());
            }
            if (changeSchoolBean.getCode() == 2000) {
                bt_go.setText("更换班次0/1次");
                bt_go.setBackgroundResource(R.drawable.backtextcolor046);
                bt_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backgroundAlpha(1f);
                        mPopupWindow.dismiss();
                        // The school, class and time are read from the views initData filled, so
                        // they match what the user saw; request code 1 brings the new ids back
                        // through onActivityResult.
                        Intent intent = new Intent(AppointmentDetailsActivity.this, ChageShiftActivity.class);
                        intent.putExtra("className", tv_Title.getText().toString());   //职业学校名称
                        intent.putExtra("class", tv_Name.getText().toString());        //班次名称
                        intent.putExtra("time", tv_Time.getText().toString());         //时间
                        intent.putExtra("goods_sn", goods_sn);
                        intent.putExtra("category_name", getShiftDetailBean.getEntity().getCategory_name());
                        intent.putExtra("school_id", getShiftDetailBean.getEntity().getApply_id());
                        startActivityForResult(intent, 1);
                    }
                });
            } else {
                bt_go.setText("更换班次1/1次");
                bt_go.setVisibility(View.GONE);
                tv_finish.setVisibility(View.GONE);
            }
        } else {
            tv_title.setText("取消班次");
            // The code is compared as the string "400"; failing that, the entity is compared with
            // the confirm label text, and any other reply shows the used-up message with both
            // buttons hidden.
            if ("400".equals(appointmentCancleBean.getCode())) {
                tv_content.setText(appointmentCancleBean.getMessage());
                bt_go.setVisibility(View.GONE);
                tv_finish.setVisibility(View.GONE);
            } else if ("立即取消".equals(appointmentCancleBean.getEntity())) {
                tv_content.setText("该班次预约名额还剩1，请谨慎操作");
                tv_content.setTextColor(getResources().getColor(R.color.xq_red));
                bt_go.setText("立即取消0/1次");
                bt_go.setBackgroundResource(R.drawable.backtextcolor055);
                bt_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backgroundAlpha(1f);
                        mPopupWindow.dismiss();
                        // Sends the confirmed cancel with front=2 and closes the screen without
                        // waiting for the reply.
                        initCancleAnAppiontment("2");
                        finish();


                    }
                });
            } else {
                tv_content.setText("当前阶段取消班次的次数已用尽");
                bt_go.setVisibility(View.GONE);
                tv_finish.setVisibility(View.GONE);
            }
        }


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                mPopupWindow.dismiss();

            }
        });

        // Restores full opacity however the popup is dismissed, including the two button handlers
        // that also set it themselves.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // The scroll view is only the anchor needed to reach the window; the popup is centred in
        // it with no offset.
        mPopupWindow.showAtLocation(ns_Scrollview, Gravity.CENTER, 0, 0);
        // Dimming is applied after the popup is shown, and each dismiss path sets it back to 1f.
        backgroundAlpha(0.5f);
    }


    /**
     * Runs the same exit logic as the back arrow for the back key and the home key code, and
     * consumes those keys. Any other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int visibility = tv_Modify_edit.getVisibility(); //0显示 8隐藏
        int visibility1 = tv_Save.getVisibility();
        Log.i("appt_sa",visibility+"===="+visibility1);
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

            if (visibility == 0) {
                if (visibility1 == 8){
                    Intent intent = new Intent(this, FaceToFaceDetailActivity.class);
                    if ("2".equals(comple_type)) {
                        if ("1".equals(tabAt)) {
                            intent.putExtra("tabAt", tabAt);
                            intent.putExtra("goods_sn", goods_sn);
                            AppointmentDetailsActivity.this.setResult(1, intent);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        intent.putExtra("tabAt", tabAt);
                        intent.putExtra("goods_sn", goods_sn);
                        AppointmentDetailsActivity.this.setResult(1, intent);
                        finish();
                    }
                }else {
                   initDialog("1");
                }
            } else {
                finish();
            }
            // Back is handled here, so the default handling does not finish the screen as well.
            return true;
        }
                // Keys other than back and home keep the default behaviour.
                return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置屏幕背景透明效果
     */
    public void backgroundAlpha(float bgAlpha) {
        /*弹出对话框背景变暗*/
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Changes the alpha of the whole activity window; 0.5f dims it while a popup is up and 1f
        // restores it.
        lp.alpha = bgAlpha; //0.0-1.0
        // The copy of the attributes must be written back for the new alpha to be applied.
        getWindow().setAttributes(lp);
    }

}
