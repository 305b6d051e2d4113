/*
 * Shows the about screen. initView fills in the installed app's version name, and addOnClick sends
 * taps on the version, agreement and privacy labels to onClick. onClick opens AgreementActivity
 * with an integer "code" extra: 1 for the agreement and 2 for privacy.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.utils.ILog;

public class AboutUsActivity  extends BaseActivity {

    private TextView version_text,xieyi,privacy_text;
    private PackageManager packageManager;
    private PackageInfo packageInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_about_us,"关于我们");
        version_text=(TextView)findViewById(R.id.version_text);
        xieyi=(TextView)findViewById(R.id.xieyi);
        privacy_text=(TextView)findViewById(R.id.privacy_text);
        try {
            packageManager = getPackageManager();
            // Flag 0 asks for no extra package data, since only versionName is read. If the lookup
            // fails, the error is logged and the version label keeps its layout text.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version_text.setText("v" + packageInfo.versionName);
        }catch (Exception e){
            ILog.err(e.getMessage());
        }
    }

    @Override
    public void addOnClick() {
        // version_text is registered too, but onClick has no case for it, so only super.onClick
        // runs for it.
        version_text.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        privacy_text.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.xieyi:
                intent.setClass(AboutUsActivity.this,AgreementActivity.class);
                intent.putExtra("code", 1);
                startActivity(intent);
                break;

            case R.id.privacy_text:
                intent.putExtra("code", 2);
                intent.setClass(AboutUsActivity.this,AgreementActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
