/*
 * Shows the user's shipped orders that still await receipt, fetched five per page from the
 * order-list endpoint with type "yessendorder". The first page loads lazily, once the view is
 * built and the pager reports the fragment visible. Pull-to-refresh and load-more then drive
 * getData through the shared page counter. Each success appends to getlist, and the inner
 * GetAdapter binds rows from that list. Confirming receipt on a row posts that order to a second
 * endpoint through yesOrder, and on success removes the row from getlist by index.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.AllOrderChildAdapter;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.PublicEntity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.ViewLogisticsActivity;
import com.selvobex.http.Address;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GetOrderFragment extends BasePagerFragment implements XListView.IXListViewListener {

    private View					mRootView;
    private XListView				get_order_list;
    private LinearLayout			get_empty_layout;
    private TextView				get_goto_mall;
    private AsyncHttpClient			httpClient;
    /**
     * Backing list for GetAdapter: each successful page is appended to it, a refresh clears it,
     * and a confirmed order is removed from it by position.
     */
    private List<EntityPublic>		getlist;
    private GetAdapter				adapter;
    private AllOrderChildAdapter	childAdapter;
    /**
     * One holder field, reassigned on every getView call to the holder of the row being bound; the
     * click listeners capture the position, not this field.
     */
    private HolderView				holderView	= null;
    /**
     * Last page requested: it starts at 1, load-more increments it, refresh resets it, and a
     * failed later page steps it back.
     */
    private int						page		= 1;
    private String                  userId;
    private String payment_status;
    private Intent intent;
    private IDialog dialog;
    /**
     * isInited is set once the layout exists and isLoaded once the first request is sent; together
     * with the base class's isVisible flag they let Load fetch the first page only once.
     */
    private boolean isInited;
    private boolean isLoaded;


    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // The inflated root is kept, so a second onCreateView call returns the same view and list
        // without inflating or fetching again.
        if ( mRootView == null ) {
            mRootView = inflater.inflate( R.layout.fragment_get_order, container, false );
            initView();
            isInited = true;
            Load();
        }
        return mRootView;
    }

    @Override
    protected void Load ( ) {
        // If the fragment is not yet visible, nothing is sent and isLoaded stays false, so a later
        // Load call can still make the first fetch.
        if ( isInited && isVisible && !isLoaded) {
            getData( userId, MD5Util.getMD5(), "yessendorder", page, 5 );
            isLoaded = true;
        }
    }

    private void initView ( ) {
        intent = new Intent();
        // The user id is read once here and reused for every list request, including refresh and
        // load-more.
        userId = SPManager.getUserId(getActivity());
        httpClient = new AsyncHttpClient();
        getlist = new ArrayList<>();
        get_order_list = ( XListView ) mRootView.findViewById( R.id.get_order_list );
        get_goto_mall = ( TextView ) mRootView.findViewById( R.id.get_goto_mall );
        get_empty_layout = ( LinearLayout ) mRootView.findViewById( R.id.get_empty_layout );
        // Load-more starts enabled; a success on the last page disables it and onRefresh enables
        // it again.
        get_order_list.setPullLoadEnable( true );
        get_order_list.setXListViewListener( this );
        get_goto_mall.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick ( View v ) {
                Intent intent = new Intent();
                // The broadcast carries only the action "changePage", and the host activity is
                // finished right after it is sent.
                intent.setAction( "changePage" );
                getActivity().sendBroadcast( intent );
                getActivity().finish();
            }
        } );
    }

    /**
     * The page argument is the page this request asks for; the callbacks compare it with the page
     * field so that a late failure does not undo a newer request.
     */
    private void getData ( String userid, String Sign, String type, int page, int num ) {
        RequestParams params = new RequestParams();
        params.put( "userid", userid );
        params.put( "Sign", Sign );
        params.put( "type", type );
        params.put( "page", page );
        params.put( "num", num );

        ILog.d( Address.SHOWMYORDERSFORAPP + "?" + params + "---待收货订单" );
        httpClient.post( Address.SHOWMYORDERSFORAPP, params, new TextHttpResponseHandler() {

            @Override
            public void onStart ( ) {
                super.onStart();
                showDialog("加载中...");
            }

            @Override
            public void onSuccess ( int statusCode, Header[] headers, String responseString ) {
                // Both indicators are stopped whichever gesture started the request, and the
                // header time is updated before the body is parsed.
                get_order_list.stopRefresh();
                get_order_list.stopLoadMore();
                dismissDialog();
                refreshTime();
                // An empty body changes nothing: the rows already loaded stay on screen.
                if ( !TextUtils.isEmpty( responseString ) ) {
                    try {
                        PublicEntity publicEntity = JSON.parseObject( responseString, PublicEntity.class );
                        if ( publicEntity.isSuccess() ) {
                            List<EntityPublic> templist = publicEntity.getEntity().getOrderInfo();
                            // Here page is the request's argument, not the field. With a total of
                            // 3 pages, the response to page 3 disables load-more, and a total of 0
                            // disables it on page 1.
                            if ( page >= publicEntity.getEntity().getTotalPage() ) {
                                get_order_list.setPullLoadEnable( false );
                            }
                            // A non-empty page is appended. An empty page shows the empty layout
                            // only when nothing was loaded before, so an empty later page keeps
                            // the earlier rows visible.
                            if ( templist != null && templist.size() > 0 ) {
                                get_empty_layout.setVisibility( View.GONE );
                                get_order_list.setVisibility( View.VISIBLE );
                                getlist.addAll( templist );
                            } else if ( getlist.isEmpty() ) {
                                get_empty_layout.setVisibility( View.VISIBLE );
                                get_order_list.setVisibility( View.GONE );
                            }
                            // The adapter is created and attached on the first successful
                            // response; after that the same adapter is only notified.
                            if ( adapter == null ) {
                                adapter = new GetAdapter();
                                get_order_list.setAdapter( adapter );
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }

                    } catch ( Exception e ) {
                        // A parse failure, or a response missing its entity, switches to the empty
                        // layout even when rows were loaded earlier.
                        get_empty_layout.setVisibility( View.VISIBLE );
                        get_order_list.setVisibility( View.GONE );
                    }
                }
            }

            @Override
            public void onFailure ( int statusCode, Header[] headers, String responseString, Throwable throwable ) {
                get_order_list.stopRefresh();
                get_order_list.stopLoadMore();
                dismissDialog();
                // Example: after two load-mores the field is 3, and if page 3 fails it goes back
                // to 2, so the next load-more asks for page 3 again. No step-back happens when
                // page 1 fails or when a refresh has since reset the field.
                if ( page > 1 && GetOrderFragment.this.page == page ) {
                    GetOrderFragment.this.page--;
                }
            }
        } );
    }

    /**
     * Posts the order id and sign to the confirm-receipt endpoint; position is the index of the
     * tapped row and is used to drop that row on success.
     */
    private void yesOrder ( String orderId, String Sign, final int position ) {
        RequestParams params = new RequestParams();
        params.put( "orderId", orderId );
        params.put( "Sign", Sign );
        ILog.d( Address.AFFIRMSHOPGOODS + "?" + params + "---确认收货" );
        httpClient.post( Address.AFFIRMSHOPGOODS, params, new TextHttpResponseHandler() {

            @Override
            public void onStart ( ) {
                super.onStart();
                showDialog("请稍后...");
            }

            @Override
            public void onSuccess ( int statusCode, Header[] headers, String responseString ) {
                dismissDialog();
                if ( !TextUtils.isEmpty( responseString ) ) {
                    try {
                        PublicEntity publicEntity = JSON.parseObject( responseString, PublicEntity.class );
                        if ( publicEntity.isSuccess() ) {
                            // The server's message is shown in both cases; only a success changes
                            // the list.
                            ToastUtil.show(getActivity(), publicEntity.getMessage(),0);
                            // Removing the row and notifying the adapter makes the confirmed order
                            // disappear without fetching the page again.
                            getlist.remove( position );
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtil.show(getActivity(), publicEntity.getMessage(),1);
                        }
                    } catch ( Exception e ) {
                    }
                }
            }

            @Override
            public void onFailure ( int statusCode, Header[] headers, String responseString, Throwable throwable ) {
                // On a network failure only the dialog closes; no message is shown and the list is
                // unchanged.
                dismissDialog();
            }
        } );
    }

    @Override
    public void onRefresh ( ) {
        // The list is cleared and notified before the request, so old rows vanish at once.
        // Load-more is re-enabled because the previous run may have reached the last page.
        getlist.clear();
        if ( adapter != null ) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        get_order_list.setPullLoadEnable( true );
        getData( userId, MD5Util.getMD5(), "yessendorder", page, 5 );
    }

    @Override
    public void onLoadMore ( ) {
        // The counter is raised before the request; onFailure in getData lowers it again if that
        // page fails.
        page++;
        getData( userId, MD5Util.getMD5(), "yessendorder", page, 5 );
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss and shows it as the list header's last
     * refresh time.
     */
    private void refreshTime ( ) {
        long time = System.currentTimeMillis();
        Date curDate = new Date( time );// 获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        String date = formatter.format( curDate );
        get_order_list.setRefreshTime( date );
    }

    class GetAdapter extends BaseAdapter {

        @Override
        public int getCount ( ) {
            return getlist.size();
        }

        @Override
        public Object getItem ( int position ) {
            return getlist.get( position );
        }

        @Override
        public long getItemId ( int position ) {
            return position;
        }

        @Override
        public View getView ( final int position, View convertView, ViewGroup parent ) {
            // A new row is inflated with its holder stored as the view's tag; a recycled row
            // reuses that holder, so only text and listeners are rebound.
            if ( convertView == null ) {
                holderView = new HolderView();
                convertView = LayoutInflater.from( getActivity() ).inflate( R.layout.item_my_order, parent, false );
                holderView.order_num = ( TextView ) convertView.findViewById( R.id.order_num );
                holderView.order_status = ( TextView ) convertView.findViewById( R.id.order_status );
                holderView.all_order_child = ( NoScrollListView ) convertView.findViewById( R.id.all_order_child );
                holderView.order_price = ( TextView ) convertView.findViewById( R.id.order_price );
                holderView.transportation_order = ( TextView ) convertView.findViewById( R.id.transportation_order );
                holderView.confirm_order = ( TextView ) convertView.findViewById( R.id.confirm_order );
                convertView.setTag( holderView );
            } else {
                holderView = ( HolderView ) convertView.getTag();
            }

            holderView.order_num.setText( "订单号：" + getlist.get( position ).getOrder_id() );
            holderView.order_price.setText( "实付款：" + getlist.get( position ).getPrice() );
            // While the childAdapter field is null, each bind gives the nested list a new
            // AllOrderChildAdapter over this order's detail list, so a recycled row shows the
            // current order's items.
            if ( childAdapter == null ) {
                holderView.all_order_child
                        .setAdapter( new AllOrderChildAdapter( getActivity(), getlist.get( position ).getOrderDetail() ) );
            } else {
                childAdapter.notifyDataSetChanged();
            }
            // The status text, its colour and both buttons are fixed for every row rather than
            // read from the order.
            holderView.order_status.setText( "卖家已发货" );
            holderView.order_status.setTextColor( getResources().getColor( R.color.Main_Green ) );
            holderView.transportation_order.setVisibility( View.VISIBLE );
            holderView.confirm_order.setVisibility( View.VISIBLE );
            holderView.transportation_order.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick ( View v ) {
                    // The fragment's single Intent is reused; its target class and both extras are
                    // overwritten on each tap.
                    intent.setClass( getActivity(), ViewLogisticsActivity.class );
                    intent.putExtra( "orderId", getlist.get( position ).getOrder_id() );
                    intent.putExtra( "orderDetail",(Serializable)getlist.get(position).getOrderDetail() );
                    startActivity( intent );
                }
            } );
            holderView.confirm_order.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick ( View v ) {
                    // A new dialog is built on each tap. leftButton confirms this row's order with
                    // its position, and rightButton does nothing.
                    dialog = new IDialog() {

                        @Override
                        public void rightButton ( ) {
                        }

                        @Override
                        public void leftButton ( ) {
                            yesOrder( getlist.get( position ).getOrder_id(), MD5Util.getMD5(), position );
                        }
                    };
                    dialog.show( getActivity(), "提示", "您收到物品了吗？", "是的", "没有" );
                }
            } );

            return convertView;
        }

    }

    /**
     * Caches the views of one item_my_order row so that recycled rows skip the findViewById
     * lookups.
     */
    class HolderView {

        TextView			order_num, order_status, order_price, transportation_order, confirm_order;
        NoScrollListView	all_order_child;

    }

}
