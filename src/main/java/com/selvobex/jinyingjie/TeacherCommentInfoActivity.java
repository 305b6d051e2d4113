/*
 * Lets a user post a rated text comment. initView binds the three rating options, a length counter
 * and the input field. addOnClick wires the taps and a TextWatcher, and onClick both switches the
 * rating and submits. The chosen rating is kept in the comment field and the text in the EditText.
 * comment() reads both, adds the target id from the launching intent and the user id from
 * SPManager, and posts them. A successful reply closes the screen; otherwise the server's message
 * is shown.
 */
package com.selvobex.jinyingjie;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 发表评论
 *
 */
public class TeacherCommentInfoActivity extends BaseActivity {

    private EditText et_input;
    private TextView tv_good,tv_bad, tv_num, tv_normal;
    /**
     * Rating sent as the grade parameter: "3" for good, "2" for normal and "1" for bad, as onClick
     * sets them. It starts as "3", so submitting without tapping an option sends good.
     */
    private String comment = "3";

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_teachercomment, "发表评论");
        // The title bar's right view acts as the publish button: addOnClick registers it for
        // clicks and the text watcher recolors it.
        tv_while_right.setText("发布");
        tv_good = (TextView) findViewById(R.id.tv_teachercomment_good);
        tv_bad = (TextView) findViewById(R.id.tv_teachercomment_bad);
        tv_normal = (TextView) findViewById(R.id.tv_teachercomment_normal);
        tv_num = (TextView) findViewById(R.id.tv_teachercomment_textnum);
        et_input = (EditText) findViewById(R.id.et_teachercomment);
    }

    /**
     * 设置drawableleft 字体居中drawable
     *
     * @param id
     * @param tv
     */
    public void setDrawableTextView(int id, TextView tv) {
        // Bounds are set by hand because setCompoundDrawables draws a drawable with the bounds it
        // already has. Here they come from the drawable's minimum width and height.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_good,tv_normal, tv_bad, tv_while_right);
        et_input.addTextChangedListener(new TextWatcher() {
            // temp keeps the sequence handed to beforeTextChanged, and afterTextChanged uses its
            // length as the character count shown in tv_num.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                this.temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 编辑框的监听文本数量
                editStart = et_input.getSelectionStart();
                editEnd = et_input.getSelectionEnd();
                tv_num.setText(temp.length() + "/100");
                // More than four characters turns publish green, otherwise grey, which lines up
                // with comment() rejecting fewer than five. Example: 4 characters stay grey, 5
                // turn green.
                if (temp.length() > 4) {
                    tv_while_right.setTextColor(0xff00af6b);
                } else {
                    tv_while_right.setTextColor(0xff999999);
                }
                // Past 100 characters, the range from one before the selection start to the
                // selection end is deleted, which at a collapsed cursor drops the character just
                // typed. The shortened text is then put back with the cursor at the old start
                // position.
                if (temp.length() > 100) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_input.setText(s);
                    et_input.setSelection(tempSelection);

                }
            }
        });
    }

    private void comment(String content) {
        // content arrives trimmed from onClick, while the watcher counts untrimmed text. For
        // example, "  abcd " shows 7/100 but is rejected here with 4 characters.
        if (content.length() < 5) {
            ToastUtil.show(this, "最少输入四个字", 2);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("grade", comment);
        params.put("con", content);
        // The "id" extra is filled by TeacherCommentListActivity when it opens this screen.
        params.put("id", getIntent().getStringExtra("id"));
        params.put("uid", SPManager.getUserId(this));
        HH.init(Address.TEACHERDOCOMMENT, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                // On success the activity finishes and returns to the caller. Otherwise the server
                // message is shown and the typed text stays for another try.
                if (entity.isSuccess()) {
                    ToastUtil.show(TeacherCommentInfoActivity.this, "发表成功", 0);
                    TeacherCommentInfoActivity.this.finish();
                } else {
                    ToastUtil.show(TeacherCommentInfoActivity.this, entity.getMessage(), 1);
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
            // Each option sets its grade and swaps icons. The tapped view gets its _off drawable
            // and the other two get their _on drawables.
            case R.id.tv_teachercomment_good:
                comment = "3";
                setDrawableTextView(R.drawable.bad_on,tv_bad);
                setDrawableTextView(R.drawable.assessment_off, tv_good);
                setDrawableTextView(R.drawable.praise_on, tv_normal);
                break;
            case R.id.tv_teachercomment_bad:
                comment = "1";
                setDrawableTextView(R.drawable.bad_off,tv_bad);
                setDrawableTextView(R.drawable.assessment_on, tv_good);
                setDrawableTextView(R.drawable.praise_on, tv_normal);
                break;
            case R.id.tv_teachercomment_normal:
                comment = "2";
                setDrawableTextView(R.drawable.bad_on,tv_bad);
                setDrawableTextView(R.drawable.assessment_on, tv_good);
                setDrawableTextView(R.drawable.praise_off, tv_normal);
                break;
            // Publishing runs only when LoginUtils.showLoginDialog returns true, and the text is
            // trimmed before comment() checks its length.
            case R.id.tv_title2_right:
                if (LoginUtils.showLoginDialog(this)) {
                    String content = et_input.getText().toString().trim();
                    comment(content);
                }
                break;
        }
    }
}
