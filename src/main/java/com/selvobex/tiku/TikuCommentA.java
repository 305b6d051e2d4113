/*
 * Lets the user rate and comment on a purchased order, or view a comment already made. initView
 * reads the order id and the isC flag, binds the views, and requests the order details. The
 * response fills the item picture, name, validity in months and price, and in isC mode also the
 * saved star count and text. addOnClick uses isC to show either the editable star row with its
 * input box or the read-only text. Star taps store a rating of 1 to 5 in startNum, which
 * commitComment posts together with the entered text.
 */
package com.selvobex.tiku;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TikuCommentInfoE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class TikuCommentA extends BaseActivity {

    private ImageView iv_0, iv_1, iv_2, iv_3, iv_4, ivImage;
    private TextView tvContent, tvCommit, tvOrderId, tvName, tvPrice, tvTextNum, tvTime;
    /**
     * Star rating sent with the comment; it stays 5 when the user never taps a star.
     */
    private int startNum = 5;
    private String orderId;
    private LinearLayout llComment;
    private EditText edComment;
    /**
     * When true, the order's existing comment is shown read-only and the input area is hidden.
     */
    private boolean isC;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_comment, "评价");
        orderId = getIntent().getStringExtra("orderId");
        isC = getIntent().getBooleanExtra("isC", false);
        iv_0 = (ImageView) findViewById(R.id.iv_tk_empty_0);
        iv_1 = (ImageView) findViewById(R.id.iv_tk_empty_1);
        iv_2 = (ImageView) findViewById(R.id.iv_tk_empty_2);
        iv_3 = (ImageView) findViewById(R.id.iv_tk_empty_3);
        iv_4 = (ImageView) findViewById(R.id.iv_tk_empty_4);
        ivImage = (ImageView) findViewById(R.id.iv_tiku_comment);
        tvContent = (TextView) findViewById(R.id.tv_tiku_comment_content);
        tvCommit = (TextView) findViewById(R.id.tv_tiku_comment_commit);
        tvOrderId = (TextView) findViewById(R.id.tv_tiku_comment_orderid);
        tvName = (TextView) findViewById(R.id.tv_tiku_comment_name);
        tvPrice = (TextView) findViewById(R.id.tv_tiku_comment_price);
        tvTextNum = (TextView) findViewById(R.id.tv_tiku_comment_textnum);
        tvTime = (TextView) findViewById(R.id.tv_tiku_comment_time);
        llComment = (LinearLayout) findViewById(R.id.ll_tk_comment_c);
        edComment = (EditText) findViewById(R.id.et_tk_comment);

        getDate();

    }

    private void getDate() {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("uid", SPManager.getUserId(this));
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKBUYCOMMENTINFO, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                TikuCommentInfoE tikuCommentInfoE = JSON.parseObject(response, TikuCommentInfoE.class);
                if (tikuCommentInfoE.isSuccess()) {
                    // Only the first order item is shown.
                    if (tikuCommentInfoE.getEntity().getOrder_items_list() != null) {
                        ImageUtils.showPicture(tikuCommentInfoE.getEntity().getOrder_items_list().get(0).getItemPicture(), ivImage);
                        tvName.setText(tikuCommentInfoE.getEntity().getOrder_items_list().get(0).getItemName());
                        tvTime.setText("有效期" + tikuCommentInfoE.getEntity().getOrder_items_list().get(0).getMonth() + "个月");
                        tvPrice.setText("￥ " + tikuCommentInfoE.getEntity().getOrder_items_list().get(0).getCurrentPrice());
                        // A saved comment is loaded only in view mode, and only when the server
                        // returned one.
                        if (isC && tikuCommentInfoE.getEntity().getCommentInfo() != null) {
                            // The star count arrives as text and is parsed as an integer before
                            // being drawn.
                            showStartNum(Integer.valueOf(tikuCommentInfoE.getEntity().getCommentInfo().getStart()));
                            tvContent.setText(tikuCommentInfoE.getEntity().getCommentInfo().getConment());
                        }
                    }
                } else {
                    // An unsuccessful reply only shows the server's message; the item views keep
                    // their layout values.
                    ToastUtil.show(TikuCommentA.this, tikuCommentInfoE.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Passes null as the listener for the five stars and draws unfilled stars with tk_start_empty.
     * The editing path uses tk_start_gray instead.
     */
    private void showStartNum(int parseInt) {
        ClickUtils.setClickListener(null, iv_0, iv_1, iv_2, iv_3, iv_4);
        setStartNum(parseInt, R.drawable.tk_start_big, R.drawable.tk_start_empty);
    }

    /**
     * Every star is first reset to the empty drawable, and then the first startNum stars are
     * filled. With 3, for example, iv_0 to iv_2 get start and iv_3 and iv_4 keep empty. A value
     * outside 1 to 5 matches no case and leaves all five stars empty.
     */
    private void setStartNum(int startNum, int start, int empty) {
        iv_0.setImageResource(empty);
        iv_1.setImageResource(empty);
        iv_2.setImageResource(empty);
        iv_3.setImageResource(empty);
        iv_4.setImageResource(empty);
        switch (startNum) {
            case 5:
                iv_0.setImageResource(start);
                iv_1.setImageResource(start);
                iv_2.setImageResource(start);
                iv_3.setImageResource(start);
                iv_4.setImageResource(start);
                break;
            case 4:
                iv_0.setImageResource(start);
                iv_1.setImageResource(start);
                iv_2.setImageResource(start);
                iv_3.setImageResource(start);
                break;
            case 3:
                iv_0.setImageResource(start);
                iv_1.setImageResource(start);
                iv_2.setImageResource(start);
                break;
            case 2:
                iv_0.setImageResource(start);
                iv_1.setImageResource(start);
                break;
            case 1:
                iv_0.setImageResource(start);
                break;
        }
    }

    @Override
    public void addOnClick() {
        // Star listeners are attached only in edit mode; in view mode the stars only display the
        // loaded rating.
        if (!isC) {
            llComment.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            ClickUtils.setClickListener(this, iv_0, iv_1, iv_2, iv_3, iv_4);
        } else {
            llComment.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        }
        // The commit listener is attached in both modes.
        tvCommit.setOnClickListener(this);
    }

    private void commitComment() {
        // Kept final so the success callback can show exactly the text that was sent.
        final String content = edComment.getText().toString();
        // Empty input is refused before any request is built, so no blank comment reaches the
        // server.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入评论内容", 2);
            return;
        }

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("uid", SPManager.getUserId(this));
        params.put("star", startNum);
        params.put("comment", content);
        params.put("professionid", SPManager.getTKProfessionId(this));

        HH.init(Address.TKCOMMENTORDER, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                // On success the screen switches to view mode in place, hiding the input and
                // showing the submitted text. A failed reply changes nothing.
                if (baseEntity.isSuccess()) {
                    llComment.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(content);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tiku_comment_commit:
                commitComment();
                break;
            // Each star's id sets the rating to its index plus one, so tapping iv_tk_empty_2 gives
            // 3 and fills the first three stars.
            case R.id.iv_tk_empty_0:
                startNum = 1;
                setStartNum(startNum, R.drawable.tk_start_big, R.drawable.tk_start_gray);
                break;
            case R.id.iv_tk_empty_1:
                startNum = 2;
                setStartNum(startNum, R.drawable.tk_start_big, R.drawable.tk_start_gray);
                break;
            case R.id.iv_tk_empty_2:
                startNum = 3;
                setStartNum(startNum, R.drawable.tk_start_big, R.drawable.tk_start_gray);
                break;
            case R.id.iv_tk_empty_3:
                startNum = 4;
                setStartNum(startNum, R.drawable.tk_start_big, R.drawable.tk_start_gray);
                break;
            case R.id.iv_tk_empty_4:
                startNum = 5;
                setStartNum(startNum, R.drawable.tk_start_big, R.drawable.tk_start_gray);
                break;
        }
    }
}
