/*
 * Fetches a contract preview address for the order number passed as "orderid" and hands it to
 * ImageSee as a PDF. A response code of "0" opens ImageSee with the URL, type "1" and an empty
 * title. Any other code shows the server's message as a long toast.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.ContractBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.ImageSee;
import com.loopj.android.http.RequestParams;

/**
 * 预览合同类
 */
public class PreviewContractActivity extends BaseActivity {
    private String orderid;

    @Override
    public void initView() {
        // Read before the request is built, because it is the request's only parameter.
        orderid = getIntent().getStringExtra("orderid");
        setContentViewWhileBar(R.layout.contracturl_activity,"预览合同");
        RequestParams params = new RequestParams();
        params.put("order_number", orderid);
        HH.init(Address.PREVIEWURL, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                ContractBean entity = JSON.parseObject(json, ContractBean.class);
                // Success is decided by the code string "0", not by a boolean field.
                if (entity.getCode().equals("0")){
                    String url = entity.getData().getUrl();
                    Intent intent = new Intent(PreviewContractActivity.this, ImageSee.class);
                    intent.putExtra("pdf", url);
                    intent.putExtra("type", "1");
                    intent.putExtra("title", "");
                    // This activity is not finished here, so backing out of ImageSee returns to
                    // it.
                    startActivity(intent);
                }else {
                    ToastUtil.show(PreviewContractActivity.this,entity.getMsg(),Toast.LENGTH_LONG);

                }

            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }
}
