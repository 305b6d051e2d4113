/*
 * Shows a purchasable question-bank product. On each resume it posts the subject, course type,
 * profession and user id to a product endpoint, parses the reply with fastjson, and fills a header
 * with the name, prices, HTML description and image. The header sits inside an XListView whose
 * rows are paged comments. Selection state lives in fields shared by the activity and its inner
 * adapters: selectMonth picks the subscription length and isCombination picks single product
 * versus bundle, and setPrice turns both into tkPrice, oldp, tkName, tkImageUrl and addId. A
 * bottom popup confirms the choice and then either opens PayActivity with those values or posts a
 * cart item. A ContentObserver on a navigation-bar setting decides where that popup sits and
 * dismisses it when the setting changes.
 */
package com.selvobex.tiku;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.Constants;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AddShopCarE;
import com.selvobex.entity.TKBuyE;
import com.selvobex.entity.TiKuShareBean;
import com.selvobex.entity.TikuCommentE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.ShoppingCarActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ShopAnimationA;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 题库购买
 */

public class TikuBuyA extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Inflated as the list header, so the product views, tab buttons, comment filters, description
     * WebView and image all scroll with the comments and are looked up from it rather than from
     * the activity layout.
     */
    private View headView;
    /**
     * Rebuilt on every showPayPopup call and set to null by the navigation-bar observer, so code
     * outside the popup must check it for null.
     */
    private PopupWindow popWnd;
    private TextView tvBuy, addcar;
    private LinearLayout tvZixun;
    private TextView tvName, tvPrice, tvComment, tvIntroduce, tvCommentAll, tvCommentGood, tvCommentNormal, tvCommentBad;
    /**
     * Views inside the popup; tvSurePrice stays null until the popup is first built, which is why
     * setPrice checks it before writing.
     */
    private TextView tvSureBuy, tvSurePrice, oldPrice;
    private NoScrollGridView gridView, tiGridView;
    private XListView xListView;
    private View vComment, vIntroduce;
    private LinearLayout linearComment;
    private WebView webView;
    private ImageView ivAdven, car;

    /**
     * Last parsed product reply; null until the first reply arrives, and the buy, cart and share
     * handlers check it before use.
     */
    private TKBuyE entity;
    /**
     * True while the introduction tab is shown; CommentAdapter then reports zero rows, so the list
     * shows only the header.
     */
    private boolean isHide = true;
    /**
     * Backing list shared with commentAdapter by reference; getCommentData appends to it, and its
     * size doubles as the page value of the next comment request.
     */
    private List<TikuCommentE.EntityBean.CommentInfoBean> commentListEntity;
    /**
     * Comment filter sent with every comment request; only the four filter buttons in onClick
     * change it, and it starts at 0.
     */
    private int commentType;
    private CommentAdapter commentAdapter;
    /**
     * Subject id sent to the product endpoint, taken from the kemuId extra when present and from
     * the stored value otherwise.
     */
    private long mKemuId;
    /**
     * Product id from the product reply, used as the id parameter of comment requests.
     */
    private String goodid;
    private MonthDateAdapter monthDateAdapter;
    private GirdDateAdapter girdDateAdapter;
    /**
     * Currently chosen subscription length. It defaults to the first entry of the reply and
     * changes when a MonthDateAdapter cell is tapped; buyTiku and the cart item both read its id.
     */
    private TKBuyE.EntityBean.InfoMonthBean selectMonth;
    /**
     * Tapping cell 0 of GirdDateAdapter clears this flag, and tapping any other cell sets it.
     */
    private boolean isCombination;//是否选中组合
    /**
     * Price actually shown and charged: set by setPrice, displayed in tvPrice and the popup, and
     * passed to PayActivity as tkPrice.
     */
    private String oldp;
    /**
     * Reference price shown struck through in oldPrice; when it equals "0.00" the struck-through
     * view is hidden.
     */
    private String tkPrice;
    private String tkImageUrl;
    private String tkName;
    private String proid; // 专业id
    /**
     * Set by whichever button opened the popup, false for buy and true for add to cart, and read
     * by the popup's confirm button.
     */
    private boolean isAddCar = false;
    /**
     * Id of the product_name_arr entry matching the current single or bundle choice, set by
     * setPrice and embedded in the cart item string.
     */
    private String addId;
    private ShareUtils shareUtils;
    private ShareUtils utils;
    /**
     * Course type sent as the type parameter. It starts from the type extra and may be replaced by
     * the id extra mapping below.
     */
    private int type;

    @Override
    public void initView() {

        // Uses the title extra for the bar and a share icon on the right; the observer is
        // registered right after, so isShowBottomBar follows setting changes from the start.
        setContentViewWhileBar(R.layout.a_tiku_buy, getIntent().getStringExtra("title"),R.drawable.tk_share0);
        // 注册监听函数
        registerNavigationBarObserver();
        // Measured once here; showPayPopup treats zero as no navigation bar and then shows the
        // popup flush with the bottom.
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);
        shareUtils = new ShareUtils(this);
        type = getIntent().getIntExtra("type", 0);
        isShareDiscount = getIntent().getIntExtra("isShareDiscount", 0);
        // A non-empty id extra overrides type: "1" becomes 3, "2" becomes 1 and "3" becomes 2,
        // while any other value keeps the type extra.
        String typeFromAll = getIntent().getStringExtra("id");
        if(typeFromAll!=null&&!TextUtils.isEmpty(typeFromAll)){
            if(typeFromAll.equals("1")){
                type = 3;
            }else if(typeFromAll.equals("2")){
                type = 1;
            }else if(typeFromAll.equals("3")){
                type = 2;

            }

        }
        car = (ImageView) findViewById(R.id.custom_shoppingcar);
        headView = View.inflate(this, R.layout.a_xlisthead_tikubut, null);
        xListView = (XListView) findViewById(R.id.nolist_tikubuy);
        // The product view is a header so it scrolls together with the comment rows; both pull
        // directions are switched off here.
        xListView.addHeaderView(headView);
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);

        addcar = (TextView) findViewById(R.id.add_shop_car);
        tvBuy = (TextView) findViewById(R.id.tv_tikubuy_buy);
        tvZixun = (LinearLayout) findViewById(R.id.tv_tikubuy_zixun);

        tvName = (TextView) headView.findViewById(R.id.tv_tikubuy_name);
        tvPrice = (TextView) headView.findViewById(R.id.tv_tikubuy_price);
        tvComment = (TextView) headView.findViewById(R.id.tv_tikubuy_comment);
        tvCommentAll = (TextView) headView.findViewById(R.id.tv_tikubuy_comment_all);
        tvCommentGood = (TextView) headView.findViewById(R.id.tv_tikubuy_comment_good);
        tvCommentNormal = (TextView) headView.findViewById(R.id.tv_tikubuy_comment_normal);
        tvCommentBad = (TextView) headView.findViewById(R.id.tv_tikubuy_comment_bad);
        tvIntroduce = (TextView) headView.findViewById(R.id.tv_tikubuy_introduce);
        oldPrice = (TextView) headView.findViewById(R.id.tv_tikubuy_oldprice);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线

        vComment = headView.findViewById(R.id.v_tikubuy_comment);
        vIntroduce = headView.findViewById(R.id.v_tikubuy_introduce);
        webView = (WebView) headView.findViewById(R.id.web_tikubuy_webview);
        ivAdven = (ImageView) headView.findViewById(R.id.iv_tikubuy_ad);
        linearComment = (LinearLayout) headView.findViewById(R.id.ll_tikubuy_comment);
        // The adapter is attached once with an empty list; later requests fill the same list
        // object and call notifyDataSetChanged.
        commentListEntity = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, commentListEntity);
        xListView.setAdapter(commentAdapter);

        // Profession id comes from the extra, falling back to the stored question-bank profession
        // id when the extra is empty.
        proid = getIntent().getStringExtra("professionId");
        if (TextUtils.isEmpty(proid))
            proid = SPManager.getTKProfessionId(TikuBuyA.this);

        setViewWH();
        LinearLayout shopcargo = (LinearLayout) findViewById(R.id.shopcargo);
        shopcargo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TikuBuyA.this, ShoppingCarActivity.class));
            }
        });
        // Share button. Before the product has loaded, a tap only refetches it. Afterwards it
        // opens the share sheet with the reply's share URL, or a fixed fallback address when that
        // is empty, plus the title extra, product name and image.
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity == null) {
                    getData();
                } else {
                    if (!TextUtils.isEmpty(entity.getEntity().getShare_url())) {
                        ILog.d("====================108===========" + entity.getEntity().getShare_url());
                        shareUtils.show(entity.getEntity().getShare_url(), getIntent().getStringExtra("title"), entity.getEntity().getProduct_name(), entity.getEntity().getProduct_img_url());
                    } else {
                        shareUtils.show("http://m.example", getIntent().getStringExtra("title"), entity.getEntity().getProduct_name(), entity.getEntity().getProduct_img_url());
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the product and its comments every time the activity comes back to the front,
        // including the first start and returns from other screens.
        getData();
    }

    @Override
    protected void onDestroy() {
        // Removes the observer added in initView before the activity is torn down, so the resolver
        // stops calling back into it.
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        super.onDestroy();
    }

    /**
     * Posts the product request. On success it stores the reply, sets goodid and the comment
     * count, starts the comment request, selects and prices the first month, loads the description
     * and image, and may open the share dialog.
     */
    private void getData() {
        String KID = getIntent().getStringExtra("kemuId");
        if (TextUtils.isEmpty(KID)) {
            mKemuId = SPManager.getKemuId(this);
        } else {
            // Long.parseLong throws NumberFormatException if the extra is not a decimal number.
            mKemuId = Long.parseLong(KID);
        }

        RequestParams params = new RequestParams();
        params.put("subjectid", mKemuId);
        params.put("type", type);// 	课程类型 1 人才类 2 资料类 3 题库
        params.put("professionid", proid);
        params.put("uid", SPManager.getUserId(this));
        HH.init(Address.TKBUYINFO, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String data) {
                // entity is replaced before the success check, so a failed reply still counts as
                // loaded for the handlers that only test entity for null.
                entity = JSON.parseObject(data, TKBuyE.class);
                if (entity.isSuccess()) {
                    goodid = entity.getEntity().getId();
                    tvComment.setText("评 价" + "(" + entity.getEntity().getComment_num() + ")");
                    // The comment request needs goodid, so it starts only after the product reply
                    // has set it.
                    getCommentData();
                    if (entity.getEntity().getInfo_month() != null) {
                        // The month list is expected to be non-empty. Its first entry becomes the
                        // default choice, and setPrice fills the header from it using the current
                        // isCombination.
                        selectMonth = entity.getEntity().getInfo_month().get(0);
                        setPrice(selectMonth);
                    }

                    // The description HTML is rewritten so its images fit the screen width, then
                    // loaded with no base URL.
                    webView.loadDataWithBaseURL(null, getNewContent(entity.getEntity().getProduct_description()), "text/html", "utf-8", null);
                    ImageUtils.loadImage(ivAdven, entity.getEntity().getProduct_img_url());
                    // The share-discount dialog opens only when the activity was started with
                    // isShareDiscount 1, and only once per activity instance, since dialog stays
                    // non-null after the first show.
                    if (isShareDiscount == 1) {
                        if (dialog == null) {
                            show(TikuBuyA.this, entity.getEntity().getShare_discount());
                        }
                    }
                } else {
                    ToastUtil.show(TikuBuyA.this, "评价失败", 2);
                }
            }
        }).post();

    }

    /**
     * Requests up to 10 comments of the current filter and uses the number already loaded as the
     * page value. For example, with 10 rows loaded the next call sends page 10, and after a filter
     * change the list is cleared so page is 0. Results are appended to the existing rows.
     */
    private void getCommentData() {

        RequestParams params = new RequestParams();
        params.put("id", goodid);
        params.put("num", 10);
        params.put("page", commentListEntity.size());
        params.put("type", commentType);//评论类型 0全部 1好评 2中评 3差评
        params.put("uid", SPManager.getUserId(this));
        HH.init(Address.TKBUYCOMMENT, params).call(new EntityHttpResponseHandler(this, true, xListView) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String data) {
                ILog.d("======TikuBuyA======139======" + data);
                try {
                    TikuCommentE commentE = JSON.parseObject(data, TikuCommentE.class);
                    if (commentE.isSuccess()) {
                        // Counts come from the first element of startInfo; the three filter labels
                        // then show the good, medium and bad totals.
                        if (commentE.getEntity().getStartInfo() != null) {
                            tvCommentGood.setText("好评" + commentE.getEntity().getStartInfo().get(0).getGoods_commnet_num());
                            tvCommentNormal.setText("中评" + commentE.getEntity().getStartInfo().get(0).getCenter_comment_num());
                            tvCommentBad.setText("差评" + commentE.getEntity().getStartInfo().get(0).getBad_comment_num());
                        }
                        if (commentE.getEntity() != null)
                            if (commentE.getEntity().getCommentInfo() != null)
                                commentListEntity.addAll(commentE.getEntity().getCommentInfo());

                        // Pull-to-load ends up disabled whatever the outcome, on either tab and on
                        // failed or unparsable replies.
                        if (!isHide) {
                            if (commentListEntity.size() == 0) {
                                xListView.setPullLoadEnable(false);
                            } else {
                                xListView.setPullLoadEnable(false);
                            }
                        }
                        // Notifying while isHide is true is harmless, because the adapter still
                        // reports zero rows then.
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        xListView.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    // Any parse error or null in the reply is caught here, leaving the already
                    // loaded rows as they were.
                    xListView.setPullLoadEnable(false);
                }


            }
        }).post();

    }

    @Override
    public void addOnClick() {
        // Pull events from the list go to onRefresh and onLoadMore; the nine views passed to
        // ClickUtils are the ids handled in onClick.
        xListView.setXListViewListener(this);
        ClickUtils.setClickListener(this, tvBuy, addcar, tvZixun, tvComment, tvIntroduce, tvCommentAll, tvCommentGood, tvCommentNormal, tvCommentBad);
    }

    /**
     * Opens the dialer with a fixed number prefilled. Any exception from startActivity, such as no
     * app handling the dial action, is caught and ignored.
     */
    private void call() {
        try {

            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception e) {
        }
    }

    /**
     * Sizes the header image to full screen width at a 1.8:1 ratio. For example, a width of 1080
     * gives a height of 600 after the cast truncates.
     */
    private void setViewWH() {
        ViewGroup.LayoutParams layoutParams = ivAdven.getLayoutParams();
        layoutParams.width = Constants.ScreeWidth;
        layoutParams.height = (int) (Constants.ScreeWidth / 1.8);
        ivAdven.setLayoutParams(layoutParams);
    }

    /**
     * Resets all four filter buttons to the unselected grey text and background, so the caller can
     * highlight just one.
     */
    private void initComment() {

        tvCommentAll.setTextColor(0xff333333);
        tvCommentAll.setBackgroundResource(R.drawable.shape_pinkcolor_corner);
        tvCommentGood.setTextColor(0xff333333);
        tvCommentGood.setBackgroundResource(R.drawable.shape_pinkcolor_corner);
        tvCommentNormal.setTextColor(0xff333333);
        tvCommentNormal.setBackgroundResource(R.drawable.shape_pinkcolor_corner);
        tvCommentBad.setTextColor(0xff333333);
        tvCommentBad.setBackgroundResource(R.drawable.shape_pinkcolor_corner);

    }

    /**
     * Builds a fresh popup on each call, holding month and product grids, a price line and a
     * confirm button. It anchors the popup to the bottom of the window, then prices the current
     * choice so the popup's price line is filled.
     */
    private void showPayPopup() {
        popWnd = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_tikubuy, null);
        View viewTransparent = view.findViewById(R.id.view_popup_blackbg);
        // Tapping the dimmed area above the sheet dismisses the popup.
        viewTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        gridView = (NoScrollGridView) view.findViewById(R.id.nogrid_popup_tikubuy_date);
        tiGridView = (NoScrollGridView) view.findViewById(R.id.nogrid_popup_tikubuy_tiku);
        tvSurePrice = (TextView) view.findViewById(R.id.tv_popup_tikubuy_price);
        tvSureBuy = (TextView) view.findViewById(R.id.tv_popup_tikubuy_buy);
        // Confirm either opens the payment screen or, in cart mode, dismisses the popup and posts
        // a cart item named productId_itemId-monthId. For example, product 12 with item 34 and
        // month 5 gives 12_34-5.
        tvSureBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 购买
                if (!isAddCar) {
                    buyTiku();

                } else {
                    popWnd.dismiss();
                    addShopCar(entity.getEntity().getId() + "_" + addId + "-" + selectMonth.getId());
                }
            }
        });
        // Both grids read their lists from the last reply. The adapters are recreated with the
        // popup, so they reflect the current selectMonth and isCombination.
        if (entity != null) {
            girdDateAdapter = new GirdDateAdapter(this, entity.getEntity().getProduct_name_arr());
            monthDateAdapter = new MonthDateAdapter(this, entity.getEntity().getInfo_month());
            gridView.setAdapter(monthDateAdapter);
            tiGridView.setAdapter(girdDateAdapter);
        }

        popWnd.setContentView(view);
        popWnd.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable and focusable lets outside taps
        // and the back key close the popup.
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());

// 兼容虚拟键，当虚拟键显示时，popWnd 在虚拟键上面显示
        if (isShowBottomBar == 2) {
            // isShowBottomBar still at 2 means the observer has not fired yet. In that case the
            // current bar height is read only if a bar was reported at startup, and the popup is
            // lifted by it.
            if (navigationBarHeightIfRoom != 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                popWnd.showAtLocation(tvBuy, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                popWnd.showAtLocation(tvBuy, Gravity.BOTTOM, 0, 0);
            }
        } else {
            // After the observer has fired, 0 means the bar is shown, so the popup is lifted by
            // the bar height, which is read once and then cached. Any other value, such as 1 for
            // hidden, places the popup at the very bottom.
            if (isShowBottomBar == 0) {
                // showAtLocation上移虚拟键高度的距离
                if (currentNavigationBarHeight1 == 0) {
                    currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                }
                popWnd.showAtLocation(tvBuy, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
            } else {
                popWnd.showAtLocation(tvBuy, Gravity.BOTTOM, 0, 0);
            }
        }


        // Runs after the popup views exist so tvSurePrice gets filled; setPrice returns early when
        // no month is selected.
        setPrice(selectMonth);
    }

    /**
     * Starts PayActivity with goods type 5 and the price, image, name and month id prepared by
     * setPrice; if any of these is null nothing happens. tkMatchId is the product_name_arr entry
     * at index 1 for a bundle and at index 0 otherwise, so a bundle needs at least two entries.
     */
    private void buyTiku() {
        Intent intent = new Intent(TikuBuyA.this, PayActivity.class);
        intent.putExtra("goodsType", 5);
        if (oldp != null && tkImageUrl != null && tkName != null && selectMonth.getId() != null) {
            intent.putExtra("tkPrice", oldp);
            intent.putExtra("tkImageUrl", tkImageUrl);
            intent.putExtra("tkName", tkName);
            intent.putExtra("tkId", selectMonth.getId());
            if (isCombination)
                intent.putExtra("tkMatchId", entity.getEntity().getProduct_name_arr().get(1).getId());
            else
                intent.putExtra("tkMatchId", entity.getEntity().getProduct_name_arr().get(0).getId());
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        // The base activity's handler runs first, then the tab, filter, call, buy and cart ids
        // below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            // Introduction tab: shows the description, hides the comment filters, and sets isHide
            // so the adapter collapses to zero rows.
            case R.id.tv_tikubuy_introduce:
                tvIntroduce.setTextColor(0xff00af6b);
                tvComment.setTextColor(0xff333333);
                vIntroduce.setVisibility(View.VISIBLE);
                vComment.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
                linearComment.setVisibility(View.GONE);
                isHide = true;
                xListView.setPullLoadEnable(false);
                commentAdapter.notifyDataSetChanged();
                break;
            // Comments tab: shows the filters and rows and hides the description. Rows loaded
            // earlier reappear, because the list was kept while the tab was hidden.
            case R.id.tv_tikubuy_comment:
                tvComment.setTextColor(0xff00af6b);
                tvIntroduce.setTextColor(0xff333333);
                vComment.setVisibility(View.VISIBLE);
                vIntroduce.setVisibility(View.INVISIBLE);
                xListView.setVisibility(View.VISIBLE);
                linearComment.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                isHide = false;
                xListView.setPullLoadEnable(false);
                commentAdapter.notifyDataSetChanged();
                break;
            // Each filter button sets commentType and highlights itself after initComment resets
            // the others. It then clears the list, so the next request starts from page 0, and
            // refetches.
            case R.id.tv_tikubuy_comment_all:
                commentType = 0;
                initComment();
                tvCommentAll.setTextColor(0xfffd4d58);
                tvCommentAll.setBackgroundResource(R.drawable.shape_redstrike_corner);
                commentListEntity.clear();
                commentAdapter.notifyDataSetChanged();
                getCommentData();
                break;
            case R.id.tv_tikubuy_comment_good:
                commentType = 1;
                initComment();
                tvCommentGood.setTextColor(0xfffd4d58);
                tvCommentGood.setBackgroundResource(R.drawable.shape_redstrike_corner);
                commentListEntity.clear();
                commentAdapter.notifyDataSetChanged();
                getCommentData();
                break;
            case R.id.tv_tikubuy_comment_normal:
                commentType = 2;
                initComment();
                tvCommentNormal.setTextColor(0xfffd4d58);
                tvCommentNormal.setBackgroundResource(R.drawable.shape_redstrike_corner);
                commentListEntity.clear();
                commentAdapter.notifyDataSetChanged();
                getCommentData();
                break;
            case R.id.tv_tikubuy_comment_bad:
                commentType = 3;
                initComment();
                tvCommentBad.setTextColor(0xfffd4d58);
                tvCommentBad.setBackgroundResource(R.drawable.shape_redstrike_corner);
                commentListEntity.clear();
                commentAdapter.notifyDataSetChanged();
                getCommentData();
                break;
            case R.id.tv_tikubuy_zixun:
                // 咨询
                call();
                break;
            case R.id.tv_tikubuy_buy:

                // Buy and add-to-cart open the same popup, and only after the product has loaded;
                // isAddCar decides what its confirm button does.
                if (entity != null) {
                    isAddCar = false;
                    showPayPopup();
                }


                break;
            case R.id.add_shop_car:
                if (entity != null) {
                    isAddCar = true;
                    showPayPopup();
                }

                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clears the loaded rows so the refetch starts from page 0.
        commentListEntity.clear();
        getCommentData();
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page; the page value equals the number of rows already loaded.
        getCommentData();
    }

    /**
     * Grid of product_name_arr names in the popup. Cell 0 is the single product, every other cell
     * selects the bundle, and the chosen option is drawn in red.
     */
    class GirdDateAdapter extends BaseAdapter {
        private Context contextl;
        private List<TKBuyE.EntityBean.ProductNameArrBean> listEntity;

        public GirdDateAdapter(Context contextl, List<TKBuyE.EntityBean.ProductNameArrBean> listEntity) {
            this.contextl = contextl;
            this.listEntity = listEntity;
        }

        @Override
        public int getCount() {
            // A null list, as when the reply carries no names, shows an empty grid.
            return listEntity == null ? 0 : listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(contextl, R.layout.item_tikubuy_griddate, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_tikubuy_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The highlight follows isCombination rather than the tapped position. Without a
            // bundle, cell 0 is red; with a bundle, every cell except 0 is red.
            if (isCombination) {
                if (position == 0) {
                    holder.tvName.setBackgroundResource(R.drawable.shape_cornor_strike);
                    holder.tvName.setTextColor(0xff333333);
                } else {
                    holder.tvName.setBackgroundResource(R.drawable.shape_redstrike_corner);
                    holder.tvName.setTextColor(0xfffd4d58);
                }
            } else {
                if (position == 0) {
                    holder.tvName.setBackgroundResource(R.drawable.shape_redstrike_corner);
                    holder.tvName.setTextColor(0xfffd4d58);

                } else {
                    holder.tvName.setBackgroundResource(R.drawable.shape_cornor_strike);
                    holder.tvName.setTextColor(0xff333333);
                }
            }
            holder.tvName.setText(listEntity.get(position).getName());
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any cell other than 0 turns the bundle on. The price is then recomputed and
                    // the grid redrawn so the highlight moves.
                    isCombination = position == 0 ? false : true;
                    setPrice(selectMonth);
                    girdDateAdapter.notifyDataSetChanged();
                }
            });


            return convertView;
        }

        class ViewHolder {
            TextView tvName;
        }
    }

    /**
     * Grid of subscription lengths. Each cell shows the month count, plus a discount suffix when
     * the discount is set and is not "0"; for example, 6 months with discount 8 reads 6个月/8折.
     */
    class MonthDateAdapter extends BaseAdapter {
        private Context contextl;
        private List<TKBuyE.EntityBean.InfoMonthBean> listEntity;

        public MonthDateAdapter(Context contextl, List<TKBuyE.EntityBean.InfoMonthBean> listEntity) {
            this.contextl = contextl;
            this.listEntity = listEntity;
        }

        @Override
        public int getCount() {
            return listEntity == null ? 0 : listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(contextl, R.layout.item_tikubuy_griddate, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_tikubuy_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (!TextUtils.isEmpty(listEntity.get(position).getDiscount()) && !"0".equals(listEntity.get(position).getDiscount()))
                holder.tvName.setText(listEntity.get(position).getMonth() + "个月" + "/" + listEntity.get(position).getDiscount() + "折");
            else
                holder.tvName.setText(listEntity.get(position).getMonth() + "个月");
            // The chosen cell is found by id equality with selectMonth; with no selection every
            // cell is grey.
            if (selectMonth != null) {
                if (selectMonth.getId().equals(listEntity.get(position).getId())) {
                    holder.tvName.setBackgroundResource(R.drawable.shape_redstrike_corner);
                    holder.tvName.setTextColor(0xfffd4d58);
                } else {
                    holder.tvName.setBackgroundResource(R.drawable.shape_cornor_strike);
                    holder.tvName.setTextColor(0xff333333);
                }
            } else {
                holder.tvName.setBackgroundResource(R.drawable.shape_cornor_strike);
                holder.tvName.setTextColor(0xff333333);

            }
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping stores that month as selectMonth, which buyTiku and the cart id also
                    // read, then reprices and redraws the grid.
                    selectMonth = listEntity.get(position);
                    setPrice(selectMonth);
                    monthDateAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView tvName;
        }
    }

    /**
     * Rows for the loaded comments. getCount is zero while the introduction tab is active, so rows
     * appear only on the comments tab.
     */
    class CommentAdapter extends BaseAdapter {
        private Context contextl;
        private List<TikuCommentE.EntityBean.CommentInfoBean> listEntity;

        public CommentAdapter(Context contextl, List<TikuCommentE.EntityBean.CommentInfoBean> listEntity) {
            this.contextl = contextl;
            this.listEntity = listEntity;
        }

        @Override
        public int getCount() {
            return isHide ? 0 : listEntity == null ? 0 : listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(contextl, R.layout.item_tikubuy_comment, null);
                holder.civHead = (CircleImageView) convertView.findViewById(R.id.civ_item_tikubuy_head);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_tikubuy_content);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_tikubuy_name);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_tikubuy_time);
                holder.tvType = (TextView) convertView.findViewById(R.id.tv_item_tikubuy_type);
                holder.ivStart1 = (ImageView) convertView.findViewById(R.id.iv_item_tikubuy_start1);
                holder.ivStart2 = (ImageView) convertView.findViewById(R.id.iv_item_tikubuy_start2);
                holder.ivStart3 = (ImageView) convertView.findViewById(R.id.iv_item_tikubuy_start3);
                holder.ivStart4 = (ImageView) convertView.findViewById(R.id.iv_item_tikubuy_start4);
                holder.ivStart5 = (ImageView) convertView.findViewById(R.id.iv_item_tikubuy_start5);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(listEntity.get(position).getLoginname());
            holder.tvContent.setText(listEntity.get(position).getConment());
            holder.tvTime.setText(listEntity.get(position).getCreate_time());
            // The avatar prefers the appimg field, then simage, and loads the concatenated URL
            // variant of whichever is set; with neither set, no image is loaded for the row.
            if (!TextUtils.isEmpty(listEntity.get(position).getAppimg()))
                ImageUtils.showHeadPicture(listEntity.get(position).getConcat_appimg(), holder.civHead);
            else if (!TextUtils.isEmpty(listEntity.get(position).getSimage()))
                ImageUtils.showHeadPicture(listEntity.get(position).getConcat_simage(), holder.civHead);
            // Shows as many star icons as the comment's start field gives.
            setStartNum(listEntity.get(position).getStart(), holder.ivStart1, holder.ivStart2, holder.ivStart3, holder.ivStart4, holder.ivStart5, R.drawable.tk_start_little, R.drawable.tk_start_little);
            return convertView;
        }

        class ViewHolder {
            CircleImageView civHead;
            TextView tvContent, tvName, tvTime, tvType;
            ImageView ivStart1, ivStart2, ivStart3, ivStart4, ivStart5;

        }
    }

    /**
     * Hides all five stars, then shows the first num of them; for example, "3" shows stars 1 to 3.
     * Values outside 1 to 5 leave all stars hidden, and a non-numeric string makes Integer.valueOf
     * throw NumberFormatException.
     */
    private void setStartNum(String num, ImageView startView1, ImageView startView2, ImageView startView3, ImageView startView4, ImageView startView5, int startRes, int absStartRes) {
        startView1.setVisibility(View.GONE);
        startView2.setVisibility(View.GONE);
        startView3.setVisibility(View.GONE);
        startView4.setVisibility(View.GONE);
        startView5.setVisibility(View.GONE);

        switch (Integer.valueOf(num)) {
            case 5:
                startView1.setVisibility(View.VISIBLE);
                startView2.setVisibility(View.VISIBLE);
                startView3.setVisibility(View.VISIBLE);
                startView4.setVisibility(View.VISIBLE);
                startView5.setVisibility(View.VISIBLE);
                break;
            case 4:
                startView1.setVisibility(View.VISIBLE);
                startView2.setVisibility(View.VISIBLE);
                startView3.setVisibility(View.VISIBLE);
                startView4.setVisibility(View.VISIBLE);
                break;
            case 3:
                startView1.setVisibility(View.VISIBLE);
                startView2.setVisibility(View.VISIBLE);
                startView3.setVisibility(View.VISIBLE);
                break;
            case 2:
                startView1.setVisibility(View.VISIBLE);
                startView2.setVisibility(View.VISIBLE);
                break;
            case 1:
                startView1.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 根据所选月份以及是否组合，计算并显示价格、名称和图片
     */
    public void setPrice(TKBuyE.EntityBean.InfoMonthBean infoMonthBean) {
        // Returns early when no month is chosen, for example before the reply arrives or when the
        // reply has no month list.
        if (infoMonthBean == null) {
            return;
        } else {
            // Bundle case: the image, price pair and name come from the combination fields and
            // from product_name_arr index 1, which is read only if the list has more than one
            // entry.
            if (isCombination) {
                // 组合
                tkImageUrl = entity.getEntity().getProduct_img_combition_url();
                // A discount counts as active when it is non-empty and parses to a nonzero float,
                // so "0" or "0.0" take the undiscounted branch; a non-numeric discount makes
                // Float.valueOf throw. In both branches the shown price oldp is the combination
                // discount price, and only tkPrice differs.
                if (!TextUtils.isEmpty(infoMonthBean.getDiscount()) && Float.valueOf(infoMonthBean.getDiscount()) != 0) {
                    tkPrice = infoMonthBean.getCombination_discint_price();
                    // 选中价格
                    oldp = infoMonthBean.getCombination_discint_price();
                } else {
                    // 原价
                    tkPrice = infoMonthBean.getCombination_price();
                    // 选中价格
                    oldp = infoMonthBean.getCombination_discint_price();
                }

                if (entity.getEntity().getProduct_name_arr() != null)
                    if (entity.getEntity().getProduct_name_arr().size() > 1) {
                        tkName = entity.getEntity().getProduct_name_arr().get(1).getName();
                        addId = entity.getEntity().getProduct_name_arr().get(1).getId();
                    }
            } else {
                // Single-product case: the name and item id come from product_name_arr index 0
                // when the list is non-empty.
                tkImageUrl = entity.getEntity().getProduct_img_url();
                if (!TextUtils.isEmpty(infoMonthBean.getDiscount()) && Float.valueOf(infoMonthBean.getDiscount()) != 0) {
                    tkPrice = infoMonthBean.getDiscount_price();
                    // 选中价格
                    oldp = infoMonthBean.getDiscount_price();
                } else {
                    // With no active discount, a user whose share flag is 1 is shown the share
                    // discount price and others the discount price; the reference price is the
                    // list price either way.
                    if (entity.getEntity().getIs_already_share() == 1) {
                        // 原价
                        tkPrice = infoMonthBean.getPrice();
                        // 选中价格
                        oldp = infoMonthBean.getShare_discount_price();
                    } else {
                        // 原价
                        tkPrice = infoMonthBean.getPrice();
                        // 选中价格
                        oldp = infoMonthBean.getDiscount_price();
                    }
                }
                if (entity.getEntity().getProduct_name_arr() != null)
                    if (entity.getEntity().getProduct_name_arr().size() > 0) {
                        tkName = entity.getEntity().getProduct_name_arr().get(0).getName();
                        addId = entity.getEntity().getProduct_name_arr().get(0).getId();
                    }
            }

            /**
             * 显示选中产品的图片
             */
            ImageUtils.showPicture(tkImageUrl, ivAdven);
            // The header name, price and reference price reflect the new choice. The name and
            // addId keep their previous values when product_name_arr is too short.
            tvName.setText(tkName);
            /**
             * 显示选中产品的价格
             */
            tvPrice.setText("￥" + oldp);
            // A reference price of exactly "0.00" hides the struck-through view. The comparison is
            // on the string, so "0" would still be shown.
            if (tkPrice.equals("0.00")) {
                oldPrice.setVisibility(View.GONE);
            } else
                oldPrice.setText("￥ " + tkPrice);

            // tvSurePrice exists only after showPayPopup has built the popup.
            if (tvSurePrice != null)
                tvSurePrice.setText("￥ " + oldp);
        }


    }

    /**
     * 将描述 HTML 中所有图片的宽度设为 100%、高度自适应，使其适配手机屏幕
     *
     * @param originalContent 原始 HTML
     * @return 修改后的 HTML
     */
    private String getNewContent(String originalContent) {
        // Jsoup wraps the fragment in a full html document, and toString returns that whole
        // document with every img set to width 100% and height auto.
        Document doc = Jsoup.parse(originalContent);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * 添加购物车动画
     */
    public void startAnim(final View view) {
        // Reads the window coordinates of the tapped view and of the cart icon, then hands a new
        // ball image and both points to ShopAnimationA with time 1000; the begin and end callbacks
        // do nothing.
        int car_location[] = new int[2];    //  终点点坐标
        int view_location[] = new int[2];   //  起始点坐标
        view.getLocationInWindow(view_location);
        car.getLocationInWindow(car_location);
        //  生成小球
        final ImageView ball = new ImageView(this);
        ball.setImageResource(R.drawable.sign);
        ShopAnimationA animationSet = new ShopAnimationA();
        animationSet.setTime(1000);
        animationSet.setAnim(TikuBuyA.this, ball, view_location, car_location);
        animationSet.setOnAnimListener(new ShopAnimationA.AnimListener() {
            @Override
            public void setAnimBegin(ShopAnimationA s) {
            }

            @Override
            public void setAnimEnd(ShopAnimationA s) {
            }
        });
    }

    /**
     * Bar height used to lift the popup: cached after the first read when the bar is shown, and
     * reread while the observer has not yet fired.
     */
    private int currentNavigationBarHeight1;
    /**
     * Bar height measured once in initView; zero means no bar was reported.
     */
    private int navigationBarHeightIfRoom;
    /**
     * Last value of the navigationbar_is_min setting seen by the observer; 2 is the starting
     * marker meaning no change has been observed yet.
     */
    private int isShowBottomBar = 2;

    /**
     * 观察器：监听底部虚拟键是否隐藏
     */

    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // On any change of the setting, reads it from System before API 21 and from Global
            // from API 21 on, defaulting to 0. It stores the value for showPayPopup and drops any
            // open popup, so the next popup is placed for the new bar state.
            int navigationBarIsMin = 0;
            if (Build.VERSION.SDK_INT < 21) {
                navigationBarIsMin = Settings.System.getInt(TikuBuyA.this
                        .getContentResolver(), "navigationbar_is_min", 0);
            } else {
                navigationBarIsMin = Settings.Global.getInt(TikuBuyA.this
                        .getContentResolver(), "navigationbar_is_min", 0);
            }
            ILog.d("onChange:898 " + navigationBarIsMin);
            ILog.d("onChange: " + navigationBarIsMin);
            isShowBottomBar = navigationBarIsMin;
            // Both values end the same way: the popup is dismissed and cleared, and the user
            // reopens it with the new placement.
            if (navigationBarIsMin == 1) {
                // 虚拟键隐藏
                if (popWnd != null) {
                    popWnd.dismiss();
                }
                popWnd = null;

            } else {
                // 虚拟键显示
                if (popWnd != null) {
                    popWnd.dismiss();
                }
                popWnd = null;

            }
        }
    };

    /**
     * Posts one unit of the given item id as a question-bank cart item from the android client.
     * Success shows a toast and flies a ball from the cart button to the cart icon, while failure
     * shows the server message.
     */
    private void addShopCar(String item) {
        RequestParams params = new RequestParams();
        params.put("itemCount", "1");
        params.put("itemId", item);
        params.put("itemType", "buytiku");
        params.put("from_client", "android");
        HH.init(Address.ADDSHAPPCAR, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {

                AddShopCarE addShopCarE = JSON.parseObject(data, AddShopCarE.class);
                String msg = addShopCarE.getMessage();
                if (addShopCarE.isSuccess()) {
                    ToastUtil.show(TikuBuyA.this, "添加成功", 0);
                    startAnim(addcar);
                } else
                    ToastUtil.show(TikuBuyA.this, msg, 1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * 注册监听，监听虚拟键的显示和隐藏
     */
    private void registerNavigationBarObserver() {
        // Watches System before API 21 and Global from API 21 on, the same places onChange reads
        // from, with descendant URIs included.
        if (Build.VERSION.SDK_INT < 21) {
            getContentResolver().registerContentObserver(
                    Settings.System.getUriFor("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        }
    }

    /**
     * Set on the first show and never reset, which keeps getData from opening the dialog again on
     * later resumes.
     */
    private Dialog dialog;
    /**
     * Read from the isShareDiscount extra; the value 1 asks getData to offer the share dialog.
     */
    private int isShareDiscount;

    /**
     * 分享优惠提示对话框
     */
    public void show(Context context, String discount) {
        // Builds a non-cancelable dialog, so only its two buttons close it: the left one simply
        // dismisses, and the right one asks the server for the share discount.
        dialog = new Dialog(context, R.style.loading_dialog);
        View addDiaView = View.inflate(context, R.layout.d_dialog, null);
        TextView tv1 = (TextView) addDiaView.findViewById(com.baijiayun.live.ui.R.id.tv_dialog_title);
        tv1.setText("分享");
        TextView tv2 = (TextView) addDiaView.findViewById(R.id.tv_dialog_content);
        // The message embeds the discount string from the product reply as given.
        tv2.setText("快去分享，享受" + discount + "优惠~");
        final TextView tvSave = (TextView) addDiaView.findViewById(R.id.tv_dialog_right);

        tvSave.setText("分享");
        TextView tvBack = (TextView) addDiaView.findViewById(R.id.tv_dialog_left);
        tvBack.setText("有钱任性");
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享
                RequestParams params1 = new RequestParams();
                // Uses the stored profession and subject ids, not the professionId or kemuId
                // extras that getData sends.
                params1.put("profession_id", SPManager.getProfessionId(TikuBuyA.this));
                params1.put("subject_id", SPManager.getKemuId(TikuBuyA.this));
                params1.put("product_id", entity.getEntity().getId());
                HH.init(Address.TIKUSHAREDISCOUNT, params1).call(new EntityHttpResponseHandler(TikuBuyA.this, true) {
                    @Override
                    public void callBack(String s) {
                        TiKuShareBean bean = JSON.parseObject(s, TiKuShareBean.class);
                        // Sharing opens and the dialog closes only when the code is 2000 and a
                        // share URL exists; otherwise the dialog stays open and nothing else
                        // happens.
                        if (bean.getCode() == 2000) {
                            if (!TextUtils.isEmpty(entity.getEntity().getShare_url())) {
                                ILog.d("====================108===========" + entity.getEntity().getShare_url());
                                shareUtils.show(entity.getEntity().getShare_url(), getIntent().getStringExtra("title"), entity.getEntity().getProduct_name(), entity.getEntity().getProduct_img_url());
                                dialog.dismiss();
                            }
                        }
                    }
                }).post();

            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(addDiaView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

}
