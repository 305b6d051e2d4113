/*
 * Collects the name, phone and ID number for a contract, and shows the guId from the intent,
 * read-only, as the order number. The button checks that all three inputs are non-empty, shows a
 * waiting dialog and calls initData, which posts the values to the contract-signing address. A
 * response code of "0" opens ContractURLActivity with the returned url and closes this screen. Any
 * other code shows the response message instead, and the dialog is dismissed in both cases.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.ContractBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

public class ContractActivity extends BaseActivity {

    private EditText pact_name;
    private EditText pact_phonenum;
    private EditText pact_idcard_num;
    private TextView pact_bank_num;
    private Button pact_but;
    private String guId;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.contract_activity, "填写合同必需信息");
        // guId is both displayed here and sent as order_number.
        guId = getIntent().getStringExtra("guId");
        pact_name = (EditText) findViewById(R.id.pact_name);
        pact_phonenum = (EditText) findViewById(R.id.pact_phonenum);
        pact_idcard_num = (EditText) findViewById(R.id.pact_idcard_num);
        pact_bank_num = (TextView) findViewById(R.id.pact_bank_num);
        pact_but = (Button) findViewById(R.id.pact_but);
        pact_bank_num.setText(guId);
    }

    /**
     * Called only from the button handler after the dialog is shown, which is why both branches of
     * callBack dismiss it.
     */
    private void initData(String userName, String userNo, String userPhone, String order_number) {
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("userNo", userNo);
        params.put("userPhone", userPhone);
        params.put("order_number", order_number);
        HH.init(Address.EQBSIGNCONTRACT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String result) {
                ContractBean bean = JSON.parseObject(result, ContractBean.class);
                if (bean.getCode().equals("0")) {
                    dismissDialog();
                    String url = bean.getData().getUrl();
                    Intent intent = new Intent(ContractActivity.this, ContractURLActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    finish();
                } else {
                    dismissDialog();
                    ToastUtil.show(ContractActivity.this, bean.getMsg(), 1);
                }
            }
        }).post();
    }


    @Override
    public void addOnClick() {
        pact_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are checked only for emptiness; their content and format are not
                // validated here.
                if (!TextUtils.isEmpty(pact_name.getText().toString()) &&
                        !TextUtils.isEmpty(pact_phonenum.getText().toString()) &&
                        !TextUtils.isEmpty(pact_idcard_num.getText().toString())) {
                    showDialog("请稍等...");
                    // The ID-card text goes to userNo and the phone text to userPhone, following
                    // initData's parameter order rather than the order of the fields on screen.
                    initData(pact_name.getText().toString(), pact_idcard_num.getText().toString(),
                            pact_phonenum.getText().toString(), guId);

                } else {
                    ToastUtil.show(ContractActivity.this, "填写错误！", 1);
                }
            }
        });

    }
}
