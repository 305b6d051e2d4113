/*
 * Shows one points-reward item and lets the user redeem it. initView reads the item id and a point
 * value from the launching Intent, binds the views, then Mydata requests the item detail; its
 * callback fills the header image, title and point text and loads the item's goods_image address
 * into the WebView. Tapping the button opens a confirmation dialog through showOneBt, and its
 * confirm action runs initDH, whose callback closes the dialog, toasts the returned message and
 * finishes the activity when the code is 200. shopCarDetailBean, dialog and id are shared across
 * these callbacks, so the dialog and redeem steps depend on the detail response having arrived
 * first.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AddClassE;
import com.selvobex.entity.ShopCarDetailBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

public class MyInter_ShopCarDetailActivity extends BaseActivity {

    private TextView tv_number;
    private TextView tv_title;
    private Button bt;
    private WebView webview;
    /**
     * Item id from the "id" extra; it is sent as goods_id with both the detail and the redeem
     * request and also goes into the analytics maps.
     */
    private String id;
    /**
     * Parsed detail response; it stays null until Mydata's callback runs, which is why the button
     * listener checks it before opening the dialog.
     */
    private ShopCarDetailBean shopCarDetailBean;
    /**
     * Confirmation dialog created by showOneBt; initDH's callback dismisses it, so that callback
     * relies on showOneBt having run first.
     */
    private Dialog dialog;
    /**
     * Point value passed by the caller as the "number" extra; it is used only in the event sent
     * from initView, while the later events use the server's point_reward instead.
     */
    private String number;
    private ImageView iv_head;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_my_inter__shop_car_detail,"商品详情页");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        number = intent.getStringExtra("number");
        initId();
        // Mydata only starts the request; the views are filled later in its callback, so they show
        // the layout defaults until the response arrives.
        Mydata();
        Map<String, Object> map = new HashMap<>();
        map.put("zhuanye", SPManager.getProfessionId(MyInter_ShopCarDetailActivity.this));
        map.put("_id", id);
        map.put("jifenjiazhi", number);
        // Event 87 records the profession id, item id and the caller-supplied point value each
        // time the page opens.
        UMengUtils.onEventObject(MyInter_ShopCarDetailActivity.this, 87, map);
    }

    private void initId() {
        iv_head = findViewById(R.id.iv_head);
        tv_title = findViewById(R.id.tv_title);
        tv_number = findViewById(R.id.tv_number);
        bt = findViewById(R.id.bt);
        webview = findViewById(R.id.webview);
    }

    private void Mydata() {
        RequestParams params = new RequestParams();
        params.put("goods_id", id);
        HH.init(Address.POINTREWARDDETAIL, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String responseString) {
                shopCarDetailBean = JSON.parseObject(responseString, ShopCarDetailBean.class);
                // Nothing is shown unless the response reports success; the webview check skips
                // all view setup when onDestroy has already nulled the field before the response
                // came back.
                if (shopCarDetailBean.isSuccess() && webview != null){
                    WebSettings webSettings = webview.getSettings();
                    webSettings.setJavaScriptEnabled(true);// 启动JavaScript支持
                    webSettings.setPluginState(WebSettings.PluginState.ON);// 支持插件
                    webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
                    webSettings.setAllowFileAccess(false);
                    webSettings.setSupportZoom(true);// 支持比列缩放
                    webSettings.setLoadWithOverviewMode(true);// 初始化缩放-放大
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单列布局
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 取消缓存
                    webSettings.setDomStorageEnabled(true);// 支持存储数据
                    // Mixed content mode exists only from API 21, so older devices skip this call.
                    if (Build.VERSION.SDK_INT >= 21) {
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    }
                    webview.getSettings().setUseWideViewPort(true);
                    webview.getSettings().setJavaScriptEnabled(true);
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to an external browser.
                    webview.setWebViewClient(new WebViewClient());
                    // 加载网络网页
                    webview.loadUrl(shopCarDetailBean.getEntity().getGoods_image());
                    // Glide shows the default head drawable when the cover image fails to load.
                    RequestOptions options = new RequestOptions().error(R.drawable.defualthead);
                    Glide.with(MyInter_ShopCarDetailActivity.this).load(shopCarDetailBean.getEntity().getGoods_cover()).apply(options).into(iv_head);
                    tv_number.setText(shopCarDetailBean.getEntity().getPoint_reward());
                    tv_title.setText(shopCarDetailBean.getEntity().getGoods_name());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();

    }

    /**
     * If the button is tapped before the detail request succeeds, shopCarDetailBean or its entity
     * is still null and the tap is ignored.
     */
    @Override
    public void addOnClick() {
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCarDetailBean == null || shopCarDetailBean.getEntity() == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("zhuanye", SPManager.getProfessionId(MyInter_ShopCarDetailActivity.this));
                map.put("j_id", id);
                map.put("jifenjiazhi", shopCarDetailBean.getEntity().getPoint_reward());
                // Event 88 records the tap with the server's point_reward rather than the Intent's
                // number.
                UMengUtils.onEventObject(MyInter_ShopCarDetailActivity.this, 88, map);

                showOneBt(MyInter_ShopCarDetailActivity.this);
            }
        });
    }

    /**
     * Builds a non-cancelable confirmation dialog showing the item's point cost. The left text
     * only closes it; the right text logs event 89 and calls initDH, leaving the dialog open until
     * the redeem response arrives. shopCarDetailBean and its entity must be non-null here, which
     * the button listener checks before calling.
     */
    public void showOneBt(Context context) {
        dialog = new Dialog(context, R.style.loading_dialog);
        View inflate = View.inflate(context, R.layout.a_detail, null);
        View view_line = inflate.findViewById(R.id.view_line);
        view_line.setVisibility(View.GONE);
        TextView tv_content = inflate.findViewById(R.id.tv_dialog_content);
        TextView tv_jifen = inflate.findViewById(R.id.tv_jifen);
        TextView tv_back = inflate.findViewById(R.id.tv_dialog_left);
        TextView tv_next = inflate.findViewById(R.id.tv_dialog_right);
        tv_jifen.setText(shopCarDetailBean.getEntity().getPoint_reward());

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("zhuanye", SPManager.getProfessionId(context));
                map.put("j_id",id);
                map.put("jifenjiazhi",shopCarDetailBean.getEntity().getPoint_reward());
                UMengUtils.onEventObject(context, 89, map);
                initDH();
            }
        });
        // With cancelable off, back and outside taps do not close the dialog; only the left text
        // or initDH's callback do.
        dialog.setCancelable(false);
        dialog.setContentView(inflate, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any exception from show() is caught and ignored, so the tap then has no visible effect.
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Sends the user id, is_mobile=1 and goods_id with Address.POINTREWARDCONVERT. The callback
     * parses an AddClassE, dismisses the dialog in every outcome and toasts the server message in
     * both branches.
     */
    private void initDH() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("is_mobile",1);
        params.put("goods_id",id);
        HH.init(Address.POINTREWARDCONVERT, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String responseString) {
                AddClassE addClassE = JSON.parseObject(responseString, AddClassE.class);
                dialog.dismiss();
                // A code of 200 closes the item page after the toast; any other code, e.g. 500,
                // only toasts and leaves the page open so the user can try again.
                if (addClassE.getCode().equals(200)) {
                    Toast.makeText(MyInter_ShopCarDetailActivity.this, addClassE.getMessage(), Toast.LENGTH_SHORT).show();
                    MyInter_ShopCarDetailActivity.this.finish();
                } else {
                    Toast.makeText(MyInter_ShopCarDetailActivity.this, addClassE.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView releases its resources, and nulling the field lets a late detail
        // callback see null and skip its view setup.
        super.onDestroy();
        webview.destroy();//销毁webView释放内存
        webview = null;
    }
}
