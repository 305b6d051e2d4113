/*
 * Lists the user's bound devices with a remaining-unbind counter and lets the user unbind one
 * after SMS verification. initData fetches the device list and the counter. Tapping a device opens
 * a dialog that requests a code through getIndexSendSms and submits it through httpBinDing. A
 * successful unbind triggers the pull-to-refresh, which clears the list and calls initData again,
 * so both the list and the counter are reloaded. The click handler reads remaining_times from the
 * last fetch, and httpBinDing dismisses whichever dialog was built last.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.DeviceBindingAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.BinDingBean;
import com.selvobex.entity.VCEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.TimeCount;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DeviceBindingActivity extends BaseActivity {
    private TextView tv_binding_number;
    private RecyclerView rv_binding;
    private DeviceBindingAdapter adapter;
    /**
     * Filled only by initData's callback and emptied only by onRefresh; click positions index into
     * it.
     */
    private List<BinDingBean.EntityBean.DevicesBean> devices;
    private Dialog dialog;
    /**
     * Remaining unbind count as the server returns it, kept as a string and compared with "0"
     * before a dialog is opened.
     */
    private String remaining_times;
    private SmartRefreshLayout refreshLayout;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.devicebinding_activity, "设备管理");
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_binding_number=findViewById(R.id.tv_binding_number);
        rv_binding = findViewById(R.id.rv_binding);
        devices = new ArrayList<>();
        LinearLayoutManager layout = new LinearLayoutManager(this);
        rv_binding.setLayoutManager(layout);
         adapter = new DeviceBindingAdapter(devices);
        rv_binding.setAdapter(adapter);
        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        // Content is disabled while refreshing or loading, so rows can't be tapped during a
        // reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes at once rather than when the request ends; clearing the list
                // first lets initData's empty-list check accept the new data.
                refreshLayout.finishRefresh();
                devices.clear();
                adapter.notifyDataSetChanged();
                initData();
           }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging: load-more only ends the spinner.
                refreshLayout.finishLoadMore();
            }
        });
        initData();
    }
    private void initData() {
        HH.init(Address.DEVICELIST).call(new EntityHttpResponseHandler(){

            @Override
            public void callBack(String response) {
               // The counter text updates on every response, but devices are added only when the
               // list is empty, so a second response for an already filled list doesn't duplicate
               // rows.
               BinDingBean bindingBean = JSON.parseObject(response, BinDingBean.class);
                remaining_times = bindingBean.getEntity().getRemaining_times();
                tv_binding_number.setText("当前剩余解绑次数："+remaining_times);
                if (devices.size()==0){
                    devices.addAll(bindingBean.getEntity().getDevices());
                    adapter.notifyDataSetChanged();
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        adapter.setOnItemClickListener(new DeviceBindingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // A count of exactly "0" blocks the dialog with a toast; any other value, such as
                // "2", opens it.
                if (remaining_times.equals("0")) {
                    ToastUtil.show(DeviceBindingActivity.this,"您的解绑次数已用完，请联系客服操作解绑。客服电话：400-000-0000",2);
                } else {
                    // While a refresh has emptied the list and no data has come back yet, taps are
                    // ignored.
                    if (devices.size() != 0 ){
                        initBinDingDialog(devices.get(position).getType());
                    }
                }
            }
        });
    }
    /**
     * 解绑/换绑Dialog
     * @param type
     */
    public void initBinDingDialog(String type) {
        // Each call builds a new dialog and replaces the field, so httpBinDing's success path
        // dismisses the latest one.
        dialog = new Dialog(this, R.style.loading_dialog);
        View v = View.inflate(this, R.layout.binding_dialog, null);
        // Not cancelable: a back press or an outside touch won't close it. Only the cancel button
        // or a successful unbind does.
        dialog.setCancelable(false);
        dialog.setContentView(v, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        TextView tv_hone = (TextView) v.findViewById(R.id.tv_hone);
        TextView get_code = (TextView) v.findViewById(R.id.get_code);
        EditText num_code = (EditText) v.findViewById(R.id.num_code);
        TextView cancel = (TextView) v.findViewById(R.id.tv_dialog_left);
        TextView sure = (TextView) v.findViewById(R.id.tv_dialog_right);
        final String mPhoneNumber = SPManager.getNewPhone(this);
        // Keeps the first three and last four characters, so 12345678901 becomes 123****8901; a
        // number shorter than four characters makes substring throw.
        tv_hone.setText("当前手机号：" + String.format("%s****%s", mPhoneNumber.substring(0, 3), mPhoneNumber.substring(mPhoneNumber.length() - 4)));
        dialog.show();
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIndexSendSms(mPhoneNumber, get_code);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read when sure is pressed and sent along with the tapped device's
                // type.
                httpBinDing(num_code.getText().toString(),type);
            }
        });
    }
    /**
     * 设备解绑
     * @param  code
     * @param  type
     */
    private void httpBinDing(String code,String type) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("type", type);
        HH.init(Address.UNBINDDEVICE, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {
                BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                // On success, autoRefresh runs onRefresh, which reloads the list and the counter,
                // and the dialog closes. On failure the server message is shown and the dialog
                // stays open for another try.
                if (entity.isSuccess()) {
                    refreshLayout.autoRefresh();
                    dialog.dismiss();
                } else {
                    ToastUtil.show(DeviceBindingActivity.this, entity.getMessage(), 2);
                }
            }
        }).post();
    }
    /**
     * 获取验证码
     */
    private void getIndexSendSms(String mPhoneNumber, final TextView get_code) {
        RequestParams params = new RequestParams();
        params.put("mobile", mPhoneNumber);
        params.put("static", 6);
        HH.init(Address.NEWSENDSMS, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                VCEntity VCBean = JSON.parseObject(response, VCEntity.class);
                if (VCBean.isSuccess()) {
                    // TimeCount is started on get_code only after the server accepts the request,
                    // so a rejected request leaves get_code as it was.
                    new TimeCount(60000, 1000, get_code).start();
                    ToastUtil.show(DeviceBindingActivity.this, VCBean.getMessage(),0);
                } else {
                    ToastUtil.show(DeviceBindingActivity.this, VCBean.getMessage(),1);
                }
            }
        }).post();
    }
}
