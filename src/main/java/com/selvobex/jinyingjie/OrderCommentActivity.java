/*
 * Shows the items of one order as a list where each row has an image, a name and a text box for a
 * review, and keeps the typed text per row. initView reads the item list and order id from the
 * launching Intent, fills comString with one empty string per item so its positions match the
 * rows, then binds the adapter. When a row's box loses focus, its text is stored in comString and
 * in commentContent. The submit button's listener shows a toast when commentContent is empty.
 * addComment posts a single review to the goods-evaluate address and only logs a successful reply.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.PublicEntity;
import com.selvobex.http.Address;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentActivity extends BaseActivity{

    //订单的实体集合
    private List<EntityPublic> orderlist;
    private OrderCommentAdapter adapter;
    private ImageLoader imageLoader;
    private ListView order_comment_listView;
    private HolderView holderView;
    private Button submit_comment;
    private String orderId;
    private AsyncHttpClient httpClient;

    //存放评论的集合
    private List<String> comString;
    //评论内容
    private String commentContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewWhileBar(R.layout.activity_order_comment,"发表评价");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        imageLoader = ImageLoader.getInstance();

        Intent intent = getIntent();
        // The cast is unchecked; if the "orderDetail" extra is absent, orderlist stays null and
        // both the loop below and getCount treat that as zero rows.
        orderlist = (List<EntityPublic>) intent.getSerializableExtra("orderDetail");
        orderId = intent.getStringExtra("orderId");

        httpClient = new AsyncHttpClient();

         //存放评论的集合
         comString = new ArrayList<>();
         // Pre-filling one "" per item keeps comString.set(position, ...) in the focus listener
         // within range. For three items, positions 0 to 2 already exist.
         for (int k = 0; orderlist != null && k < orderlist.size(); k++) {
             comString.add("");
         }


        order_comment_listView = (ListView) findViewById(R.id.order_comment_listView);
        submit_comment = (Button) findViewById(R.id.submit_comment);


        adapter = new OrderCommentAdapter();
        order_comment_listView.setAdapter(adapter);
    }

    @Override
    public void addOnClick() {

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The submit_comment case does nothing here; the button's working listener is the one set
        // in the adapter's getView.
        switch (v.getId()){
            case R.id.submit_comment:
                break;

        }
    }

    class OrderCommentAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // One row per entry of orderlist.
            return orderlist == null ? 0 : orderlist.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem is never reached with a null list, because getCount reports 0 rows in that
            // case.
            return orderlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id, so ids are only stable while orderlist is
            // unchanged.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

                //若convertView为空，则加载布局,便于监听事件
                if (view == null) {
                    // holderView is an activity field shared by every getView call. The listeners
                    // below capture the local copies taken from it, not the field.
                    holderView = new HolderView();
                    view = LayoutInflater.from(OrderCommentActivity.this).inflate(R.layout.item_order_comment, viewGroup, false);
                    //将辅助类的控件取出，并在view中设置好tag标签，便于之后获得
                    holderView.order_comment_img = (ImageView) view.findViewById(R.id.order_comment_img);
                    holderView.order_comment_name = (TextView) view.findViewById(R.id.order_comment_name);
                    holderView.add_comment = (EditText) view.findViewById(R.id.add_comment);
                    view.setTag(holderView);
                } else {
                    holderView = (HolderView) view.getTag();
                }

                // These final copies tie the anonymous listener to this row's EditText and
                // position. When a recycled view is rebound, setOnFocusChangeListener replaces the
                // old listener, so the box then writes to its new position.
                final EditText add_comment = holderView.add_comment;
                final int position = i;

                // Each row keeps its text in comString at its own position; commentContent holds
                // the text of whichever row lost focus last. Text typed but never unfocused is not
                // captured.
                add_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b){
                            ILog.d("yes");
                        }else {
                            //失去焦点后获取输入的评论
                            commentContent = add_comment.getText().toString().trim();
                            comString.set(position, commentContent);
                            ILog.d(commentContent);
                        }
                    }
                });


                // The listener is replaced on every getView call, and it checks only
                // commentContent, the text of the last row that lost focus. Example: row 0 gets
                // "good" and loses focus while row 1 stays blank; commentContent is "good", so no
                // toast appears.
                submit_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(commentContent)){
                            ToastUtil.show(OrderCommentActivity.this,"评论不能为空！",2);
                        }
                    }
                });

            return view;
        }

    }
//添加评论接口
private void addComment(String orderId , String projectId , String commentContent , String Sign){
    // All four values are sent as form fields of a POST, under the key names the server expects,
    // including the capitalised "Sign".
    RequestParams params = new RequestParams();
    params.put("orderId",orderId);
    params.put("projectId",projectId);
    params.put("commentContent",commentContent);
    params.put("Sign",Sign);
    httpClient.post(Address.SHOPGOODSEVALUATE, params, new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String s) {
            // An empty body is ignored. A parse error is caught and dropped, and onFailure does
            // nothing, so the user sees no feedback in either case.
            if (!TextUtils.isEmpty(s)){
                try{
                    PublicEntity entity = JSON.parseObject(s,PublicEntity.class);
                    if (entity.isSuccess()){
                        ILog.d(s+"---data");

                    }
                }catch(Exception e){

                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {

        }
    });


}

    //列表项的辅助类
    class HolderView{
        /**
         * The holder caches the three child views of a row so a recycled view skips findViewById.
         */
        ImageView order_comment_img;
        TextView order_comment_name;
        //商品评论
        EditText add_comment;
    }

}
