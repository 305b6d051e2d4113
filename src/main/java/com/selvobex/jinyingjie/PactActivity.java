/*
 * Looks up a contract for the guId and is_look values passed in the intent and hands the result to
 * ImageSee. The reply is parsed into PactLookE, and only code 200 leads anywhere: its msg is sent
 * as the "pdf" extra and this activity finishes. Any other code leaves this screen open on its
 * layout with nothing further shown.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.PactLookE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.view.ImageSee;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class PactActivity extends BaseActivity {
    private String is_look;
    private String guId;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.pact_look, "我的合同");
        Intent intent = getIntent();
        guId = intent.getStringExtra("guId");
        is_look = intent.getStringExtra("is_look");
        RequestParams params = new RequestParams();
        // The guId extra is posted under the key "idContent", while is_look keeps its own name.
        params.put("idContent", guId);
        params.put("is_look", is_look);
        HH.init(Address.LOOKPACT, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String s) {
                PactLookE pactLookE = JSON.parseObject(s, PactLookE.class);
                // A code of 0 fails this check and any non-zero code other than 200 fails the
                // inner one, so in both cases nothing happens.
                if (pactLookE.getCode() != 0) {
                    if (pactLookE.getCode() == 200) {
                        Intent intent = new Intent(PactActivity.this, ImageSee.class);
                        intent.putExtra("pdf", pactLookE.getMsg());
                        // The "type" and "title" extras are fixed values passed along to ImageSee
                        // with the document reference.
                        intent.putExtra("type", "1");
                        intent.putExtra("title", "");
                        startActivity(intent);
                        // Finishing here means Back from the viewer skips this screen.
                        finish();
                    }
                }

            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }
}
