/*
 * Handles a launch that carries ShareInstall link data by asking the ShareInstall SDK for the
 * install info attached to the starting intent, and again for any later intent delivered to the
 * same instance. When that info is non-empty, the listener stores the activity id, inviter code
 * and channel in SPManager and reports the inviter code with the device IMEI to the server. It
 * then opens either a group-booking detail page or the main screen and finishes. A launch that
 * only brings an existing task to the front finishes at once.
 */
package com.selvobex.application;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvobex.entity.InfoBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.group_booking.GroupDetailsA;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.utils.DeviceInfoUtils;
import com.selvobex.utils.ILog;
import com.loopj.android.http.RequestParams;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

public class WakeUpActivity extends BaseActivity {
    private AppGetInfoListener listener = new AppGetInfoListener() {
        @Override
        public void onGetInfoFinish(String data) {
            ILog.d("ShareInstallinfo =" + data + "************");
            // With empty data nothing is stored or started, and the activity stays open.
            if (!TextUtils.isEmpty(data)) {
                InfoBean obj = JSON.parseObject(data, InfoBean.class);
                Intent intent = new Intent();
                SPManager.setActivity_Id(WakeUpActivity.this, obj.getActivity_id());
                SPManager.setInvitation(WakeUpActivity.this, obj.getExtenduid());
                SPManager.setChannel(WakeUpActivity.this, obj.getChannel());//channel信息
                // The code is read back from SPManager, and the POST's callback ignores the
                // response.
                if (!TextUtils.isEmpty(SPManager.getInvitation(WakeUpActivity.this))) {
                    RequestParams rp = new RequestParams();
                    rp.put("invite_people_code", SPManager.getInvitation(WakeUpActivity.this));
                    rp.put("device_no", DeviceInfoUtils.getIMEI(getApplicationContext()));
                    HH.init(Address.INVITENEWPEOPLE, rp).call(new EntityHttpResponseHandler() {
                        @Override
                        public void callBack(String value) {
                        }
                    }).post();
                }
                // A null activity_type is mapped to an empty string because switching on a null
                // String throws NullPointerException; that value then falls to the main-screen
                // default.
                switch (obj.getActivity_type() == null ? "" : obj.getActivity_type()) {
                    case "0"://拼团活动
                        intent.setClass(WakeUpActivity.this, GroupDetailsA.class);
                        intent.putExtra("booking_id", obj.getBooking_id());//拼团id
                        intent.putExtra("join_booking_id", obj.getJoin_booking_id());
                        intent.putExtra("type", obj.getType());
                        intent.putExtra("isGroup", 1);
                        break;
                    default:
                        intent.setClass(WakeUpActivity.this, New_MainActivityA.class);
                        break;
                }

                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes without querying ShareInstall when the system only brought an existing task
        // forward rather than starting this screen fresh.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        ShareInstall.getInstance().getInfo(getIntent(), listener);
    }

    @Override
    public void initView() {

    }

    @Override
    public void addOnClick() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed when this instance is reused, since onCreate does not run again for the new
        // intent.
        ShareInstall.getInstance().getInfo(intent, listener);
    }
}
