/*
 * Shows a result screen either for a completed purchase or for expired access, and its one button
 * sends the user to another app. initView reads the "is_expire" extra and fills the picture and
 * the three text views to match. addOnClick wires the button, and onClick calls the static helper.
 * The helper launches the target package if it is installed and otherwise opens its store listing.
 */
package com.selvobex.jinyingjie;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.selvobex.application.BaseActivity;
import com.selvobex.utils.ClickUtils;

import java.util.List;

/**
 * 支付结果页
 */

public class TikuPayActivity extends BaseActivity {
    private TextView tv_bt;
    private ImageView iv_picture;
    private TextView tv_title, tv_content, tv_two, tv_three;
    private String is_expire;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_tiku_pay, "支付");
        tv_bt = findViewById(R.id.tv_bt);
        iv_picture = findViewById(R.id.iv_picture);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
        is_expire = getIntent().getStringExtra("is_expire");
        // Only the exact string "1" selects the expired texts and error image; any other value,
        // for example "0", shows the success texts.
        if (is_expire.equals("1")) {
            Glide.with(this).load(R.drawable.pay_error).into(iv_picture);
            tv_title.setText("您的使用权限已到期");
            tv_content.setText("如继续查看学习此商品内容，请前往金题库购买学习");
            tv_two.setText("第二步:进入金题库app,点击【VIP题库】模块");
            tv_three.setText("第三步:找到商品,点击购买");
        } else {
            Glide.with(this).load(R.drawable.pay_success).into(iv_picture);
            tv_title.setText("购买成功");
            tv_content.setText("您购买的商品可在订单中查看,如需做题请前往金题库APP");
            tv_two.setText("第二步:进入金题库app,点击【已购】模块");
            tv_three.setText("第三步:找到商品,点击进入可查看做题");
        }
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_bt);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_bt:
                // The boolean result is not used here, because the helper itself starts either the
                // app or the store page.
                isApplicationAvilible(this, "com.selvobex.jintiku");
                break;
        }
    }

    /**
     * Scans every installed package for an exact name match, then asks the package manager for
     * that package's launch intent. The match uses the parameter, while the launch intent and the
     * store link use the literal package name. Returns true only when an activity was started from
     * the launch intent.
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (appPackageName.equals(packages.get(i).packageName)) {
                    PackageManager packageManager = context.getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("com.selvobex.jintiku");
                    // An installed package can lack a launcher activity, so the intent can be
                    // null; the loop then carries on and ends in the store fallback.
                    if (intent != null) {
                        context.startActivity(intent);
                        return true;
                    }
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + "com.selvobex.jintiku"));
        // If no app can handle the market: URI, the exception is caught and nothing opens, and the
        // method still returns false.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }


}
