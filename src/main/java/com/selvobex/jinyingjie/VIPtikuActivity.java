/*
 * Shows two server-supplied lists for the stored user and profession: live items in recyclerview
 * and purchasable items in buy_recyclerview. Each list has its own list field that its adapter
 * reads. initData fills both lists and rebinds the item click handlers on every run, from initView
 * and again from every onResume, so the screen is refreshed after a purchase screen closes. Item
 * clicks go to JinYingJieDetailsA or TikuPayActivity depending on string flags in the bean. tv_bt
 * either launches an installed app found by package name or opens a market listing for it.
 */
package com.selvobex.jinyingjie;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.VipTikuAdapter;
import com.selvobex.adapter.VipTikuBuyAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.VipTikuBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class VIPtikuActivity extends BaseActivity {

    private RecyclerView recyclerview;
    private RecyclerView buy_recyclerview;
    private VipTikuAdapter vipTikuAdapter;
    private VipTikuBuyAdapter vipTikuBuyAdapter;
    /**
     * Owned by this activity and handed to vipTikuAdapter by reference; it is cleared and refilled
     * in place, so the adapter sees new rows after notifyDataSetChanged.
     */
    private List<VipTikuBean.EntityBean.LiveListBean> list = new ArrayList<>();
    /**
     * Same arrangement as list, shared with vipTikuBuyAdapter.
     */
    private List<VipTikuBean.EntityBean.BuyListBean> buylist = new ArrayList<>();
    private TextView tv_bt;
    private TextView tv_buy;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_v_i_ptiku, "VIP题库");
        recyclerview = findViewById(R.id.recyclerview);
        buy_recyclerview = findViewById(R.id.buy_recyclerview);
        tv_bt = findViewById(R.id.tv_bt);
        tv_buy = findViewById(R.id.tv_buy);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(llm);
        vipTikuAdapter = new VipTikuAdapter(this, list);
        recyclerview.setAdapter(vipTikuAdapter);

        LinearLayoutManager llm1 = new LinearLayoutManager(this);
        buy_recyclerview.setLayoutManager(llm1);
        vipTikuBuyAdapter = new VipTikuBuyAdapter(this, buylist);
        buy_recyclerview.setAdapter(vipTikuBuyAdapter);

        // onResume also calls initData, so the data is requested again each time the screen comes
        // back to the foreground.
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here lets purchase state changed in TikuPayActivity show up in both lists when
        // the user returns.
        initData();
    }

    /**
     * Sends user_id and profession_id from SPManager. Nothing is touched on failure or when
     * success is false, so the previous rows stay on screen.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("profession_id", SPManager.getProfessionId(this));
        HH.init(Address.VIPTIKU, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void callBack(String response) {
                VipTikuBean bean = JSON.parseObject(response, VipTikuBean.class);
                if (bean.isSuccess()) {
                    // When both lists are empty, only the buy header is hidden here; the buy-list
                    // branch below hides it again together with buy_recyclerview.
                    if (bean.getEntity().getLiveList().size() == 0 && bean.getEntity().getBuyList().size() == 0) {
                        tv_buy.setVisibility(View.GONE);
                    }
                    // Only a non-empty live list replaces the current rows; an empty one leaves
                    // whatever list already holds.
                    if (bean.getEntity().getLiveList().size() > 0) {
                        list.clear();
                        list.addAll(bean.getEntity().getLiveList());
                        vipTikuAdapter.notifyDataSetChanged();
                    }
                    // The buy section's visibility follows the buy list: shown with new rows when
                    // non-empty, otherwise hidden without clearing buylist.
                    if (bean.getEntity().getBuyList().size() > 0) {
                        tv_buy.setVisibility(View.VISIBLE);
                        buy_recyclerview.setVisibility(View.VISIBLE);
                        buylist.clear();
                        buylist.addAll(bean.getEntity().getBuyList());
                        vipTikuBuyAdapter.notifyDataSetChanged();
                    } else {
                        tv_buy.setVisibility(View.GONE);
                        buy_recyclerview.setVisibility(View.GONE);
                    }
                    // Set again after every successful load; each new listener replaces the
                    // previous one and reads list by position at click time.
                    vipTikuAdapter.setOnItemClickListener(new VipTikuAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            // is_buy is compared as a string. "0" opens the details screen with
                            // is_Tiku "1"; any other value opens TikuPayActivity with is_expire
                            // "2". Example: is_buy "1" goes to the pay screen.
                            if (list.get(pos).getIs_buy().equals("0")) {
                                Intent intent = new Intent();
                                intent.setClass(VIPtikuActivity.this, JinYingJieDetailsA.class);
                                intent.putExtra("id", list.get(pos).getId());
                                intent.putExtra("title", list.get(pos).getName());
                                intent.putExtra("image", list.get(pos).getImage());
                                // Appending "" turns flash_state into a String extra, whatever its
                                // declared type.
                                intent.putExtra("flash_state", list.get(pos).getFlash_state() + "");
                                intent.putExtra("is_Tiku", "1");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(VIPtikuActivity.this, TikuPayActivity.class);
                                intent.putExtra("is_expire", "2");
                                startActivity(intent);

                            }
                        }
                    });

                    vipTikuBuyAdapter.setOnItemClickListener(new VipTikuBuyAdapter.OnItemClickListener() {
                        @Override
                        public void onClicks(int pos) {
                            // Checks are nested. is_on_sale must be "1", otherwise the toast says
                            // 未上架; is_expire must then be "1", otherwise the toast says 无有效期. Only
                            // then is TikuPayActivity opened.
                            if (buylist.get(pos).getIs_on_sale().equals("1")) {
                                if (buylist.get(pos).getIs_expire().equals("1")) {
                                    // Both branches start TikuPayActivity the same way, so the
                                    // is_expire extra is simply the item's overdue value, e.g.
                                    // overdue "0" sends "0".
                                    if (buylist.get(pos).getOverdue().equals("0")) {
                                        Intent intent = new Intent(VIPtikuActivity.this, TikuPayActivity.class);
                                        intent.putExtra("is_expire", buylist.get(pos).getOverdue());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(VIPtikuActivity.this, TikuPayActivity.class);
                                        intent.putExtra("is_expire", buylist.get(pos).getOverdue());
                                        startActivity(intent);
                                    }
                                } else {
                                    ToastUtil.show(VIPtikuActivity.this, "无有效期", 2);
                                }
                            } else {
                                ToastUtil.show(VIPtikuActivity.this, "未上架", 2);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Only tv_bt is wired here; onClick below handles its id.
        ClickUtils.setClickListener(this, tv_bt);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_bt:
                // The return value is ignored; the method itself either launches the app or falls
                // back to the market page.
                isApplicationAvilible(this, "com.selvobex.jintiku");
                break;
        }
    }


    /**
     * 判断是否安装目标应用，已安装则打开，否则跳转应用市场
     *
     * @param context
     * @param appPackageName 目标App的包名
     * @return 是否已安装目标应用
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName) {
        // Scans every installed package for an exact match on appPackageName. The launch intent
        // and market URI are built from the fixed package string, not from the parameter.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (appPackageName.equals(pn)) {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.selvobex.jintiku");
                    // A package with no launcher activity gives null; the loop then goes on and
                    // ends in the market fallback.
                    if (launchIntent != null) {
                        context.startActivity(launchIntent);
                        return true;
                    }
                }
            }
        }
        // 去下载
        Intent service = new Intent(Intent.ACTION_VIEW);
        // The market: scheme needs an installed store app; with none, startActivity throws
        // ActivityNotFoundException, which is caught and ignored.
        service.setData(Uri.parse("market://details?id=" + "com.selvobex.jintiku"));
        try {
            context.startActivity(service);
        } catch (ActivityNotFoundException e) {
        }

        // false both when the market page opened and when nothing could be opened.
        return false;
    }
}
