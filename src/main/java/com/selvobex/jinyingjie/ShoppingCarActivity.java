/*
 * Shopping-cart screen: it loads the cart from the server and turns each valid entry into a
 * ProductInfo. Each product goes both into the row maps in `list`, which feed
 * ShopCartListViewAdapter, and into `children` under the single group id "1". Expired entries go
 * to a footer list with their own adapter and position-based selection. Checkbox, select-all and
 * quantity callbacks set flags and counts on those shared ProductInfo objects and then call
 * calculateAll, which recounts and posts the chosen ids for a server-side price. The title toggle
 * switches the bottom button between checkout, which starts PayActivity, and removal. Deletion
 * goes through delGoods and then either prunes rows locally or clears groups and children and
 * reloads.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.LoseAddCarA_Adapter;
import com.selvobex.adapter.ShopCartListViewAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.BaseInfo;
import com.selvobex.entity.GetBookPriceBean;
import com.selvobex.entity.GroupInfo;
import com.selvobex.entity.LoserListBean;
import com.selvobex.entity.ProductInfo;
import com.selvobex.entity.PublicEntity;
import com.selvobex.entity.ShopCarE;
import com.selvobex.entity.ShopPriceInfoBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the pull-to-refresh listener of the main list, the count and check callback target of
 * the valid-item adapter, and the check callback target of the expired-item adapter, so every
 * selection change flows back into this activity's shared lists.
 */
public class ShoppingCarActivity extends BaseActivity implements XListView.IXListViewListener, ShopCartListViewAdapter.ModifyCountInterface, ShopCartListViewAdapter.CheckInterface, LoseAddCarA_Adapter.CheckInterfaces {

    private CheckBox select_all;
    private TextView all_price;
    private TextView final_price, noshopt;
    private ImageView iv_Return;
    private TextView tv_Title, tv_infoPrice;//优惠金额
    private LinearLayout ll_Price, ll_sx;
    private TextView tv_Detail;//明细
    /**
     * Holds the most recent confirmation dialog; a new IDialog is built for each removal request.
     */
    private IDialog dialog;
    /**
     * One Intent reused for every checkout launch; its class and extras are set again each time,
     * so earlier values are overwritten rather than accumulated.
     */
    private Intent intent;
    /**
     * Together with itemId and itemType, filled from the tapped product in doIncrease and
     * doDecrease just before they post the new quantity and ask for the book price.
     */
    private String id;
    private String itemId;
    private String itemType;
    /**
     * Footer inflated from losecar; it carries the expired-item list, its header and the clear
     * button.
     */
    private View view;
    /**
     * Recomputed by calculateAll as the sum of count times the locally rounded price of the chosen
     * products; the price text on screen is taken from the settlement response instead.
     */
    private  double totalPrice = 0.00;
    /**
     * Last parsed cart response, set to null on a failed request; doCheckAll reads that null to
     * disable select-all.
     */
    private ShopCarE shopEntity;
    /**
     * Valid entries of the last response; each ProductInfo built from it also receives a reference
     * to this whole list through setMonthInfo.
     */
    private List<ShopCarE.EntityBean.ValidInfoBean> tempList;
    private ShopPriceInfoBean shopPriceInfoBean;
    private NoScrollListView shop_car_listView1;
    private XListView shop_car_listView;
    /**
     * Row maps backing ShopCartListViewAdapter. The adapter is built once over this same instance,
     * so it is always cleared and refilled in place and never replaced.
     */
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    private ShopCartListViewAdapter sclva;
    /**
     * getData appends one GroupInfo with id "1" on each successful response that has valid
     * entries, so every caller clears this list before reloading to keep a single group.
     */
    private List<GroupInfo> groups = new ArrayList<GroupInfo>();
    private List<GroupInfo> groups1 = new ArrayList<GroupInfo>();
    /**
     * Maps a group id to its products. These are the same ProductInfo objects held in the `list`
     * maps, so a chosen flag or a count set through one is seen through the other.
     */
    private Map<String, List<ProductInfo>> children = new HashMap<String, List<ProductInfo>>();
    /**
     * 0 means checkout mode and 1 means removal mode; only the tv_Title click flips it.
     */
    private int flag = 0;//编辑状态标志

    /**
     * Looks up the views and attaches the expired-item footer to the main XListView, so the footer
     * scrolls below the cart rows; paging is turned off and only pull-to-refresh is used.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_shopping_car);

        intent = new Intent();
        select_all = (CheckBox) findViewById(R.id.select_all);
        all_price = (TextView) findViewById(R.id.all_price);
        final_price = (TextView) findViewById(R.id.final_price);
        noshopt = (TextView) findViewById(R.id.noshopt);
        shop_car_listView = (XListView) findViewById(R.id.shop_car_listView);
        iv_Return = (ImageView) findViewById(R.id.iv_Return);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        ll_Price = (LinearLayout) findViewById(R.id.ll_Price);
        tv_Detail = (TextView) findViewById(R.id.tv_Detail);
        tv_infoPrice = (TextView) findViewById(R.id.tv_infoPrice);
        shop_car_listView.setPullLoadEnable(false);
        shop_car_listView.setXListViewListener(this);
        shop_car_listView.setOnItemClickListener(this);
        view = View.inflate(this, R.layout.losecar, null);
        // The footer is added before any adapter is set on this list, which older ListView
        // versions require for addFooterView to take effect.
        shop_car_listView.addFooterView(view);
        lost_num = (TextView) view.findViewById(R.id.lost_num);
        shop_car_listView1 = (NoScrollListView) view.findViewById(R.id.shop_car_listView1);
        ll_sx = (LinearLayout) view.findViewById(R.id.ll_sx);
        lost_clear = (TextView) view.findViewById(R.id.lost_clear);
        rl_loser = (RelativeLayout) view.findViewById(R.id.rl_loser);

    }
    /**
     * Each return to the screen drops the whole selection and reloads. groups and children are
     * cleared first because getData only appends to them. With empty groups, calculateAll just
     * zeroes the counters and resets the button label, and the price texts are reset later in the
     * response callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sclva != null) {
            sclva.notifyDataSetChanged();
        }
        select_all.setChecked(false);
        groups.clear();
        children.clear();
        calculateAll();
        getData();
    }


    @Override
    public void addOnClick() {
        // Relies on initView having filled these fields, lost_clear from the footer included;
        // before that they are still null.
        ClickUtils.setClickListener(this, select_all, final_price, iv_Return, tv_Title, lost_clear,tv_Detail);
    }

    /**
     * Posts the cart request to Address.SHAPPCAR. catchT hides the list and shows the empty-cart
     * text. callBack rebuilds `list`, `groups` and `children` from the valid entries, rebuilds the
     * expired-item adapter, and finally creates or refreshes the main adapter.
     */
    public void getData() {
        HH.init(Address.SHAPPCAR).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String responseString, Throwable error) {
                shopEntity = null;
                shop_car_listView.setVisibility(View.GONE);
                noshopt.setVisibility(View.VISIBLE);
            }
        }, this, true, shop_car_listView) {
            @Override
            public void onFailure(int enmu, Header[] headers, String responseString, Throwable error) {
                super.onFailure(enmu, headers, responseString, error);

            }

            @Override
            public void callBack(String response) {

                shopEntity = JSON.parseObject(response, ShopCarE.class);
                if (shopEntity.isSuccess()) {
                    noshopt.setVisibility(View.GONE);
                    shop_car_listView.setVisibility(View.VISIBLE);
                    select_all.setChecked(false);
                    // Nothing is chosen right after a reload, so the discount and total texts
                    // start again at zero.
                    tv_infoPrice.setText("优惠减：¥"+"0.0");
                    all_price.setText("￥"+"0.0");
                    tempList = shopEntity.getEntity().getValidInfo();
                  List<ShopCarE.EntityBean.LoseEfficacyInfoBean> loseEfficacyInfo = shopEntity.getEntity().getLoseEfficacyInfo();
                    // Cleared in place rather than replaced, because sclva keeps a reference to
                    // this exact list.
                    if (list != null) {
                        list.clear();
                    }
                    if (tempList != null && tempList.size() > 0) {
                        tv_Title.setVisibility(View.VISIBLE);
                        HashMap<String, Object> group_map = new HashMap<String, Object>();
                        GroupInfo group_info = new GroupInfo();
                        group_info.setName("all");
                        // The id "1" links the three structures: products are stored under it in
                        // children, and each row records it as parent_id.
                        group_info.setId("1");
                        group_map.put("type", 0);
                        group_map.put("data", group_info);
                        groups.add(group_info);
                        List<ProductInfo> productList = new ArrayList<ProductInfo>();
                        // Only product rows reach `list`, so parent_position j is both the index
                        // inside the group and the row's index in the list.
                        for (int j = 0; j < tempList.size(); j++) {
                            HashMap<String, Object> item_map = new HashMap<String, Object>();
                            ProductInfo product = new ProductInfo();
                            product.setName(tempList.get(j).getShopInfo().getName());
                            product.setType(tempList.get(j).getShopInfo().getType());
                            product.setItemId(tempList.get(j).getShopInfo().getItemId());
                            if (!tempList.get(j).getShopInfo().getPreferential_price().equals("0.00")) {
                                // The BigDecimal is built from a double, so it holds the double's
                                // exact binary value. For example, "19.9" becomes 19.899999…, and
                                // setScale(2, 4), where 4 is ROUND_HALF_UP, brings it back to
                                // 19.90.
                                Double unitPrice = Double.valueOf(tempList.get(j).getShopInfo().getUnit_price());
                                BigDecimal bd = new BigDecimal(unitPrice);
                                bd = bd.setScale(2, 4);
                                product.setPrice(bd.doubleValue());
                            } else {
                                Double unitPrice = Double.valueOf(tempList.get(j).getShopInfo().getUnit_price());
                                BigDecimal bd = new BigDecimal(unitPrice);
                                bd = bd.setScale(2, 4);
                                product.setPrice(bd.doubleValue());
                            }
                            product.setMouth(tempList.get(j).getShopInfo().getMonth());
                            product.setMonthInfo(tempList);
                            product.setUnit_price(tempList.get(j).getShopInfo().getUnit_price());
                            product.setComplimentary(tempList.get(j).getShopInfo().getStudypackage());
                            product.setSaveState(tempList.get(j).getShopInfo().getSaveState());
                            product.setImageUrl(tempList.get(j).getShopInfo().getImage());
                            product.setId(tempList.get(j).getId());
                            // itemCount arrives as a string; anything that is not an integer makes
                            // Integer.valueOf throw inside this callback.
                            product.setCount(Integer.valueOf(tempList.get(j).getItemCount()));
                            item_map.put("parent_id", "1");
                            item_map.put("parent_position", j);
                            item_map.put("type", 1);
                            item_map.put("data", product);
                            if (list != null) {
                                list.add(item_map);
                            }
                            productList.add(product);
                        }
                        children.put("1", productList);
                    } else {
                        // With no valid entries there is nothing to choose, so select-all is
                        // disabled and the edit title is hidden.
                        select_all.setEnabled(false);
                        tv_Title.setVisibility(View.GONE);
                    }
                    // When there are no expired entries, their header, container and list block
                    // are all hidden; otherwise the header and container are shown.
                    if (loseEfficacyInfo.isEmpty() || loseEfficacyInfo.size() <= 0) {
                        lost_num.setVisibility(View.GONE);
                        rl_loser.setVisibility(View.GONE);
                        ll_sx.setVisibility(View.GONE);
                    } else {
                        lost_num.setVisibility(View.VISIBLE);
                        lost_num.setText("失效宝贝");
                        rl_loser.setVisibility(View.VISIBLE);
                    }
                    // The expired adapter is made again around each new loseEfficacyInfo list,
                    // and the chosen positions of the old list are dropped with it.
                    if (adapter == null) {
                        adapter = new LoseAddCarA_Adapter(ShoppingCarActivity.this, loseEfficacyInfo);
                        adapter.setCheckInterfaces(ShoppingCarActivity.this);
                        shop_car_listView1.setAdapter(adapter);
                    } else {
                        loserList.clear();
                        adapter = new LoseAddCarA_Adapter(ShoppingCarActivity.this, loseEfficacyInfo);
                        adapter.setCheckInterfaces(ShoppingCarActivity.this);
                        shop_car_listView1.setAdapter(adapter);
                    }

                    // A tap on an expired item's image opens QualityBooksActivity; the position
                    // argument is not used.
                    adapter.onClick(new LoseAddCarA_Adapter.ImageClick() {
                        @Override
                        public void onClick(int position) {
                            Intent intent = new Intent(ShoppingCarActivity.this, QualityBooksActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // An unsuccessful response empties the rows and shows the empty-cart text;
                    // groups and children keep whatever the caller left in them.
                    shop_car_listView.setVisibility(View.GONE);
                    noshopt.setVisibility(View.VISIBLE);
                    list.clear();
                }
                // The adapter is created only once and bound to `list` together with both callback
                // interfaces; later responses just notify it.
                if (sclva == null) {
                    sclva = new ShopCartListViewAdapter(list, ShoppingCarActivity.this);
                    sclva.setCheckInterface(ShoppingCarActivity.this);
                    sclva.setModifyCountInterface(ShoppingCarActivity.this);
                    shop_car_listView.setAdapter(sclva);
                } else {
                    sclva.notifyDataSetChanged();
                }
            }
        }).post();
    }

    /**
     * 存储购物车的商品数量
     */
    private void saveGoodsNum(String shopCarId, int num, String cellPhone) {
        // Only the cart entry id and the new quantity go into the request; the third argument is
        // not added to the params.
        RequestParams params = new RequestParams();
        params.put("id", shopCarId);
        params.put("num", num);
        HH.init(Address.SAVENUMBYSHOPPINGCART, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int enmu, Header[] headers, String responseString, Throwable error) {
                super.onFailure(enmu, headers, responseString, error);
            }

            @Override
            public void callBack(String response) {
                BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                // A success response changes nothing here, and any other response shows a toast.
                // The caller has already updated the local count before this reply arrives.
                if (baseEntity.isSuccess()) {
                } else {
                    ToastUtil.show(ShoppingCarActivity.this, "就剩最后一个啦", 2);
                }
            }
        }).post();
    }

    /**
     * 删除购物车商品
     *
     * @param itemId
     */
    private void delGoods(final String itemId, final String type) {
        RequestParams params = new RequestParams();
        params.put("id", itemId);
        HH.init(Address.DELSHOPGOODS, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int enmu, Header[] headers, String responseString, Throwable error) {
                super.onFailure(enmu, headers, responseString, error);
            }

            @Override
            public void callBack(String response) {
                PublicEntity publicEntity = JSON.parseObject(response, PublicEntity.class);
                if (publicEntity.isSuccess()) {
                    ToastUtil.show(ShoppingCarActivity.this, "删除成功", 0);
                    if ("2".equals(type)) {
                        loserList.clear();
                        groups.clear();
                        children.clear();
                        calculateAll();
                        getData();
                    } else {
                        doDelete();
                    }
                } else {
                    ToastUtil.show(ShoppingCarActivity.this, "删除失败", 1);
                }
            }
        }).post();

    }

    // 购物车结算接口
    private void ShoppingCartPriceInfo(String shopCount, final String type) {
        RequestParams params = new RequestParams();
        params.put("shop_cart_ids", shopCount);
        HH.init(Address.SHOPPINGPRICEINFO, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int enmu, Header[] headers, String responseString, Throwable error) {
                super.onFailure(enmu, headers, responseString, error);
            }

            @Override
            public void callBack(String response) {
                shopPriceInfoBean = JSON.parseObject(response, ShopPriceInfoBean.class);
                if (shopPriceInfoBean.isSuccess()) {
                    if ("2".equals(type)) {
                        // Stored so the checkout intent can pass on the privilege chosen by the
                        // server for the current selection.
                        privilege_id = shopPriceInfoBean.getEntity().getInfo().getPrivilege_id();
                        all_price.setText("￥"+shopPriceInfoBean.getEntity().getInfo().getActual_price());
                        double price = Double.parseDouble(shopPriceInfoBean.getEntity().getInfo().getPrivilege_price());
                        double  prices = Double.parseDouble(shopPriceInfoBean.getEntity().getInfo().getInstant_reduction_price());
                        // The shown discount is the privilege price plus the instant reduction,
                        // e.g. 5.0 + 3.0 shows "优惠减：¥8.0".
                        double priceOne = price + prices;
                        tv_infoPrice.setText("优惠减：¥" + priceOne);

                    } else {
                        String original_price = shopPriceInfoBean.getEntity().getInfo().getOriginal_price();
                        String instant_reduction_price = shopPriceInfoBean.getEntity().getInfo().getInstant_reduction_price();
                        String privilege_price = shopPriceInfoBean.getEntity().getInfo().getPrivilege_price();
                        String privilege_title = shopPriceInfoBean.getEntity().getInfo().getPrivilege_title();
                        String actual_price = shopPriceInfoBean.getEntity().getInfo().getActual_price();
                        // The same combined discount is computed for the popup, while the separate
                        // parts are passed on for its breakdown lines.
                        double v = Double.parseDouble(shopPriceInfoBean.getEntity().getInfo().getPrivilege_price()) + Double.parseDouble(shopPriceInfoBean.getEntity().getInfo().getInstant_reduction_price());
                        showShopPopupWindow(original_price,instant_reduction_price,privilege_price, privilege_title, actual_price, v);
                    }
                }
            }
        }).post();

    }

    private StringBuffer append;

    @Override
    public void onClick(View v) {
        // The base class gets the click first; only the ids below are handled here.
        super.onClick(v);
        StringBuffer stringBuffers;
        int id = v.getId();
        switch (id) {
            case R.id.select_all:
                doCheckAll();
                break;
            case R.id.final_price://结算
                // totalCount sums quantities, so this guard covers both checkout and removal
                // whenever no product is chosen.
                if (totalCount == 0) {
                    ToastUtil.show(this, "请选择商品", 1);
                    return;
                }
                // The mode is read back from the button text, which the tv_Title toggle and
                // calculateAll keep in step with `flag`.
                if (final_price.getText().equals("移除购物车")) {
                    dialog = new IDialog() {
                        @Override
                        public void leftButton() {
                            // appEndID relies on the guard above: at least one chosen product is
                            // needed for its trailing-comma removal.
                            appEndID();
                        }

                        @Override
                        public void rightButton() {

                        }
                    };
                    dialog.show(this, "提示", "确定要删除选中商品吗？", "确定", "取消");
                } else {
                    // Passes the chosen cart ids, the summed quantity as a string, goods type 6
                    // and the last privilege_id, which stays null if neither a settlement nor a
                    // book-price response has set it.
                    String commodityIds = getCommodityId().toString();
                    intent.setClass(this, PayActivity.class);
                    intent.putExtra("goodsid", commodityIds);
                    intent.putExtra("itemCount", String.valueOf(totalCount));
                    intent.putExtra("goodsType", 6);
                    intent.putExtra("privilege_id", privilege_id);
                    startActivity(intent);
                }
                break;
            case R.id.iv_Return:
                finish();
                break;
            case R.id.tv_Title:
                // Edit mode hides the price row and turns the bottom button into the removal
                // action; the second tap restores the checkout label with the current count.
                if (flag == 0) {
                    tv_Title.setText("完成");
                    final_price.setText("移除购物车");
                    ll_Price.setVisibility(View.GONE);
                    final_price.setBackgroundResource(R.drawable.backtextcolor097);
                    final_price.setTextColor(getResources().getColor(R.color.color_2d));
                    flag = 1;
                } else {
                    tv_Title.setText("编辑");
                    final_price.setText("去结算(" + totalCount + ")");
                    ll_Price.setVisibility(View.VISIBLE);
                    final_price.setBackgroundResource(R.drawable.backtextcolor055);
                    final_price.setTextColor(getResources().getColor(R.color.white));
                    flag = 0;
                }
                break;
            case R.id.tv_Detail:
                // Builds the chosen ids for the breakdown popup. The trim of the trailing comma
                // and the request sit inside the group loop, so they run once per group; with the
                // single group "1" that means one request.
                stringBuffers = new StringBuffer();
                for (int i = 0; i < groups.size(); i++) {
                    GroupInfo group = groups.get(i);
                    List<ProductInfo> childs = children.get(group.getId());
                    for (int j = 0; j < childs.size(); j++) {
                        if (childs.get(j).isChoosed()) {
                            stringBuffers.append(childs.get(j).getId()+",");
                        }
                    }
                if (stringBuffers.length()>0){
                    stringBuffers.deleteCharAt(stringBuffers.length()- 1);
                }else {
                    ToastUtil.show(this,"请选择商品",1);
                }
                    ShoppingCartPriceInfo(stringBuffers.toString().trim(), "1");

                }
                break;
            case R.id.lost_clear:
                // 删除选中的失效商品
                if (loserList.size() == 0) {
                    ToastUtil.show(ShoppingCarActivity.this, "请选择对应的失效商品", 1);
                    return;
                }
                final StringBuffer ids = new StringBuffer();
                // A single entry gets no comma. Several entries get a trailing comma that is only
                // removed on confirmation, e.g. positions 0 and 2 give "0,2," and then "0,2".
                if (loserList.size() == 1) {
                    ids.append(loserList.get(0).getId());
                } else {
                    for (int i = 0; i < loserList.size(); i++) {
                        ids.append(loserList.get(i).getId() + ",");
                    }
                }
                dialog = new IDialog() {
                    @Override
                    public void leftButton() {
                        if (loserList.size() > 1) {
                            ids.deleteCharAt(ids.length() - 1);
                        }
                        delGoods(ids.toString().trim(), "2");
                    }

                    @Override
                    public void rightButton() {

                    }
                };
                dialog.show(this, "提示", "确定要删除选中商品吗？", "确定", "取消");
                break;
        }
    }


    /**
     * Pull-to-refresh clears the rows, groups and children and zeroes the counters before
     * reloading, since getData appends to groups and children.
     */
    @Override
    public void onRefresh() {
        list.clear();
        groups.clear();
        children.clear();
        calculateAll();
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 复选框点击事件监听方法
     * 1.判断列表中是不是所有的item都被选中了--->已经实现
     * <p/>
     *
     * @param position
     * @param isChecked
     */

    @Override
    public void checkGroup(int position, boolean isChecked) {
        // Treats the data at this position as a GroupInfo and marks every row whose parent_id
        // matches its id. Select-all becomes checked only when each group's own flag equals
        // isChecked; this method does not set the group flag itself.
        Map<String, Object> item = list.get(position);
        String parent_id = ((GroupInfo) item.get("data")).getId(); //获得父节点ID
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> item_i = list.get(i);
            if ((parent_id).equals((String) item_i.get("parent_id"))) {
                ((ProductInfo) item_i.get("data")).setChoosed(isChecked);
            }
        }
        boolean b = true;
        for (int j = 0; j < groups.size(); j++) {
            if (isChecked != groups.get(j).isChoosed()) {
                b = false;
                break;
            }
        }
        if (b) {
            select_all.setChecked(isChecked);
        } else {
            select_all.setChecked(false);
        }
        sclva.notifyDataSetChanged();
        calculateAll();
    }

    @Override
    public void checkChild(int position, boolean isChecked) {
        Map<String, Object> item = list.get(position);
        // Group membership is not looked up from this row; groups.get(0) is used, so at least one
        // group, meaning at least one valid entry, must exist.
        int parent_pos = (Integer) item.get("parent_position");

        GroupInfo group_i = groups.get(0);
        List<ProductInfo> childs = children.get(group_i.getId());
        boolean b = true;
        // Scans the group's products and stops at the first whose flag differs from isChecked. The
        // group becomes chosen only if every product, the tapped one included, already carries
        // isChecked: e.g. three products with the first two checked and the last just checked give
        // b = true.
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChoosed() != isChecked) {
                b = false;
                break;
            }
            // Only products scanned before the break reach this bookkeeping.
            if (childs.get(i).isChoosed()) {
                allpriceList.add(childs.get(i).getId());
            } else {
                allpriceList.remove(childs.get(i).getId());
            }
        }
        if (b) {
            group_i.setChoosed(isChecked);
        } else {
            group_i.setChoosed(false);
        }
        /**
         * 实现新的反选和全选
         * 1.判断groups中是不是都是已被选中的，如果都是，则将全选中 反之，则不是
         */
        boolean r = groups.get(0).isChoosed();
        for (int i = 0; i < groups.size(); i++) {
            if (r != groups.get(i).isChoosed()) {
                r = false;
                break;
            }
        }

        if (r) {
            select_all.setChecked(r);
        } else {
            select_all.setChecked(false);
        }
        sclva.notifyDataSetChanged();
        calculateAll();
    }

    @Override
    public void doIncrease(int itemPosition, View weightView, boolean isChecked) {
        // Quantity changes are allowed only on a checked row; otherwise a toast asks the user to
        // check the row first.
        if (isChecked) {
            Map<String, Object> item = list.get(itemPosition);
            ProductInfo p = (ProductInfo) item.get("data");
            int count = p.getCount();
            count += 1;
            // Each pass copies the tapped product's id, type and item id into the fields, so after
            // the loop they hold that product's values; with no groups they keep their old values.
            for (int i = 0; i < groups.size(); i++) {
                GroupInfo group_i = groups.get(i);
                List<ProductInfo> childs = children.get(group_i.getId());
               id = p.getId();
                itemType = p.getType();
                itemId = p.getItemId();
            }
            // The server update and the book-price request are posted without waiting, and the
            // local count and label change at once. There is no upper limit on the count.
            saveGoodsNum(id, count, MD5Util.getMD5());
            getBookPrice(itemId,itemType,count);
            p.setCount(count);
            ((TextView) weightView).setText(count + "");
            sclva.notifyDataSetChanged();
            calculateAll();
        } else {
            ToastUtil.show(this, "请先勾选商品", 2);
        }
    }

    @Override
    public void doDecrease(int itemPosition, View weightView, boolean isChecked) {
        if (isChecked) {
            Map<String, Object> item = list.get(itemPosition);
            ProductInfo p = (ProductInfo) item.get("data");
            int count = p.getCount();
            // Clamped at 1, so a decrease at 1 goes 1 → 0 → 1 and still posts num 1 and asks for
            // the book price again.
            count -= 1;
            count = count < 1 ? 1 : count;
            for (int i = 0; i < groups.size(); i++) {
                GroupInfo group_i = groups.get(i);
                List<ProductInfo> childs = children.get(group_i.getId());
                id = p.getId();
                itemType = p.getType();
                itemId = p.getItemId();
            }
            saveGoodsNum(id, count, MD5Util.getMD5());
            getBookPrice(itemId,itemType,count);
            p.setCount(count);
            ((TextView) weightView).setText(count + "");
            sclva.notifyDataSetChanged();
            calculateAll();
        } else {
            ToastUtil.show(this, "请先勾选商品", 2);
        }

    }

    /**
     * Scratch reference reused by calculateAll while it walks each group.
     */
    private List<ProductInfo> childs;

    /**
     * Sum of quantities of the chosen products, not a count of rows: products with counts 2 and 3
     * give 5.
     */
    private int totalCount = 0;

    private int infoPrice;
    // 统计操作
    // 1.先清空全局计数器
    // 2.遍历所有的child,统计选中商品的数量并请求结算价格
    private void calculateAll() {
        // The counters are zeroed first because every selection or quantity change calls this
        // method to recount from scratch.
        totalCount = 0;
        totalPrice = 0.00;
        infoPrice = 0;
        StringBuffer strbuff = new StringBuffer();
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo group_i = groups.get(i);
            childs = children.get(group_i.getId());
            for (int j = 0; j < childs.size(); j++) {
                ProductInfo p = childs.get(j);
                if (p.isChoosed()) {
                    totalCount += p.getCount();
                    totalPrice += p.getCount() * p.getPrice();
                    // allpriceList.remove(Object) drops only the first matching id, while every
                    // pass adds one for each chosen product.
                    allpriceList.add(p.getId());
                    strbuff.append(childs.get(j).getId()+",");
                } else {
                    allpriceList.remove(p.getId());
                }
            }
            // strbuff is not reset between groups; with the single group one settlement request
            // goes out. For example, chosen ids 11 and 14 build "11,14," and post "11,14" with
            // type "2". With nothing chosen, the texts are reset locally and no request is made.
            if (strbuff.length() != 0){
                strbuff.deleteCharAt(strbuff.length()-1);
                ShoppingCartPriceInfo(strbuff.toString().trim(),"2");
            }else {
                tv_infoPrice.setText("优惠减：¥0.0");
                all_price.setText("￥0.0");
            }
        }
        // The button style follows the title text: "编辑" means checkout mode and shows the count,
        // while any other title shows the removal label.
        if (tv_Title.getText().equals("编辑")) {
            DecimalFormat df = new DecimalFormat("#.00");
            final_price.setText("去结算(" + totalCount + ")");
            final_price.setBackgroundResource(R.drawable.backtextcolor055);
            final_price.setTextColor(getResources().getColor(R.color.white));
        }else {
            final_price.setText("移除购物车");
            final_price.setBackgroundResource(R.drawable.backtextcolor063);
            final_price.setTextColor(getResources().getColor(R.color.color_2d));
        }
    }

    /**
     * 全选操作
     */
    private void doCheckAll() {
        // By the time onClick runs, the CheckBox has already toggled, so isChecked() is the new
        // state, which is applied to every group and product. After a failed load (shopEntity
        // null) select-all is unchecked and disabled instead.
        if (shopEntity != null) {
            for (int i = 0; i < groups.size(); i++) {
                groups.get(i).setChoosed(select_all.isChecked());
                List<ProductInfo> childs = children.get(groups.get(i).getId());
                for (int j = 0; j < childs.size(); j++) {
                    childs.get(j).setChoosed(select_all.isChecked());
                }
            }
            sclva.notifyDataSetChanged();
            calculateAll();
        } else {
            select_all.setChecked(false);
            select_all.setEnabled(false);
            final_price.setText("去结算(" + totalCount + ")");
            final_price.setBackgroundResource(R.drawable.backtextcolor055);
            final_price.setTextColor(getResources().getColor(R.color.white));
        }
    }

    // 删除数据
    // 1.先遍历删除所有组中选中的child
    // 2.再删除选中的组和列表项
    private void doDelete() {
        List<GroupInfo> toBeDeleteGroups = new ArrayList<GroupInfo>(); // 待删除的组元素列表
        List<Map<String, Object>> toBeDeleteProducts = new ArrayList<Map<String, Object>>(); // 待删除的列表项
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo group = groups.get(i);
            List<ProductInfo> child = children.get(group.getId());
            if (group.isChoosed()) {
                toBeDeleteGroups.add(group);
            }
            List<ProductInfo> toBeDeleteChild = new ArrayList<ProductInfo>(); // 待删除的子元素列表
            for (int j = 0; j < child.size(); j++) {
                if (child.get(j).isChoosed()) {
                    toBeDeleteChild.add(child.get(j));
                }
            }
            child.removeAll(toBeDeleteChild);
        }
        groups.removeAll(toBeDeleteGroups);

        // Rows are matched through the same ProductInfo objects whose chosen flag is still set, so
        // the products just removed from children also leave `list`. Each data entry is read as a
        // BaseInfo.
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> item = list.get(i);
            BaseInfo baseInfo = (BaseInfo) item.get("data");
            if (baseInfo.isChoosed()) {
                toBeDeleteProducts.add(list.get(i));
            }
        }
        list.removeAll(toBeDeleteProducts);
        select_all.setChecked(false);
        sclva.notifyDataSetChanged();
        calculateAll();
    }

    /**
     * 移除购物车功能
     */
    private void appEndID() {
        StringBuffer appbuffer = new StringBuffer();
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo group = groups.get(i);
            List<ProductInfo> child = children.get(group.getId());
            for (int j = 0; j < child.size(); j++) {
                if (child.get(j).isChoosed()) {
                    appbuffer.append(child.get(j).getId() + ",");
                }
            }
        }
        appbuffer.deleteCharAt(appbuffer.length() - 1);
        delGoods(appbuffer.toString().trim(), "1");
    }


    /**
     * 获取商品ID
     */
    private StringBuffer getCommodityId() {
        StringBuffer commcodityBuffer = new StringBuffer();
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo group = groups.get(i);
            List<ProductInfo> child = children.get(group.getId());
            for (int j = 0; j < child.size(); j++) {
                if (child.get(j).isChoosed()) {
                    commcodityBuffer.append(child.get(j).getId() + ",");
                }
            }
            commcodityBuffer.deleteCharAt(commcodityBuffer.length() - 1);
        }
        return commcodityBuffer;
    }


    /**=======================失效宝贝=========================================**/
    private LoseAddCarA_Adapter adapter;
    private RelativeLayout rl_loser;
    private TextView lost_num, lost_clear;

    /***
     * 就是失效宝贝选出来删除的集合 id是 position
     * **/
    private List<LoserListBean> loserList = new ArrayList<>();


    @Override
    public void checkChilds(int position, boolean isChecked) {
        // A fresh bean is made even when unchecking, although there only the stored positions are
        // compared. Checking a position adds an entry, and unchecking removes the first entry with
        // that position.
        LoserListBean loserListBean = new LoserListBean();
        if (isChecked) {
            loserListBean.setId(position);
            loserList.add(loserListBean);
        } else {
            for (int i = 0; i < loserList.size(); i++) {
                if (loserList.get(i).getId() == position) {
                    loserList.remove(i);
                    break;
                }
            }
        }
    }


    /**
     * Written both by the settlement response of type "2" and by getBookPrice when the privilege
     * status is 1; whichever reply arrives last is what checkout sends to PayActivity.
     */
    private String privilege_id;
    /**
     * Ids of chosen products, added by calculateAll and checkChild and removed for unchosen ones.
     */
    private List<String> allpriceList = new ArrayList<>();

    /**
     * 购物车结算弹出框
     */
    private void showShopPopupWindow(String priceAll, String priceOne, String priceMore, String title, final String priceTotal, double price) {

        final Dialog shopDialog = new Dialog(this, R.style.loading_dialog);
        View parent = LayoutInflater.from(this).inflate(R.layout.popwindows_shopcar, null);
        ImageView iv_Delete = (ImageView) parent.findViewById(R.id.iv_Delete);
        final TextView final_price = (TextView) parent.findViewById(R.id.final_price);
        final TextView tv_AllPrice = (TextView) parent.findViewById(R.id.tv_AllPrice);
        TextView tv_Reduction = (TextView) parent.findViewById(R.id.tv_Reduction);
        TextView tv_Prigroun = (TextView) parent.findViewById(R.id.tv_Prigroun);
        TextView tv_Priprice = (TextView) parent.findViewById(R.id.tv_Priprice);
        TextView tv_Heji = (TextView) parent.findViewById(R.id.tv_Heji);
        TextView tv_Vercital = (TextView) parent.findViewById(R.id.tv_Vercital);
        TextView tv_Title = (TextView) parent.findViewById(R.id.tv_Title);
        tv_AllPrice.setText(priceAll);
        tv_Reduction.setText(priceOne);
        tv_Prigroun.setText(priceMore);
        // priceOne and priceMore are parsed as doubles, as the other paths parse the same fields.
        tv_Priprice.setText((String.valueOf(Double.parseDouble(priceOne) + Double.parseDouble(priceMore))));
        tv_Heji.setText(String.valueOf(priceTotal));
        tv_Title.setText(title);
        // Shown as a double, e.g. a sum of 8.0 displays "优惠减：¥8.0".
        tv_Vercital.setText("优惠减：¥"+price);
        final_price.setText("去结算(" + totalCount + ")");
        Window window = shopDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogStyle); // 添加动画
        // 设置宽度为屏幕全宽
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        //设置窗口高度为全屏
        lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        shopDialog.setContentView(parent);
        shopDialog.setCancelable(true); // 可以用“返回键”取消
        shopDialog.show();
        iv_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopDialog.dismiss();
            }
        });
        final_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // totalCount is read when the button is tapped, not when the popup opened.
                if (totalCount == 0) {
                    ToastUtil.show(ShoppingCarActivity.this, "请选择商品", 1);
                    return;
                }
                if (final_price.getText().equals("移除购物车")) {
                    dialog = new IDialog() {
                        @Override
                        public void leftButton() {
                            appEndID();
                        }

                        @Override
                        public void rightButton() {

                        }
                    };
                    dialog.show(ShoppingCarActivity.this, "提示", "确定要删除选中商品吗？", "确定", "取消");
                } else {
                    String id = getCommodityId().toString();
                    intent.setClass(ShoppingCarActivity.this, PayActivity.class);
                    intent.putExtra("goodsid", id);
                    intent.putExtra("itemCount", String.valueOf(totalCount));
                    intent.putExtra("goodsType", 6);
                    intent.putExtra("privilege_id", privilege_id);
                    startActivity(intent);
                    // The popup is closed only on the checkout path, after PayActivity has been
                    // started with the same extras as the main checkout button.
                    shopDialog.dismiss();
                }
            }
        });
    }


    /**
     * 获取商品的优惠卷
     */
    private void getBookPrice(String bookId, final String itemType,int item_count) {
        RequestParams params = new RequestParams();
        params.put("id", bookId);
        params.put("type", itemType);
        params.put("item_count", item_count);
        HH.init(Address.GETBOOKPRICE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int enmu, Header[] headers, String responseString, Throwable error) {
                super.onFailure(enmu, headers, responseString, error);
            }

            @Override
            public void callBack(String response) {
                GetBookPriceBean shopAmountBean = JSON.parseObject(response, GetBookPriceBean.class);
                if (shopAmountBean.isSuccess()) {
                    if (shopAmountBean.getEntity().getPrivilege().getPrivilege_status() == 1) {
                        sclva.changeState(shopAmountBean.getEntity().getPrivilege().getPrivilege_price());
                        privilege_id = shopAmountBean.getEntity().getPrivilege().getPrivilege_id();
                    }
                }
            }
        }).post();
    }
}
