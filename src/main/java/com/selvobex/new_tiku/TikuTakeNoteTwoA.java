/*
 * Lets the user write or edit a note for one question passed in by intent, and sends it to the
 * server. initView reads the question id, the existing content and an int id from the intent,
 * fills the editor, then requests the note list. When the first note's id matches the stored user
 * id, its content becomes the popup draft. Typing non-blank text enables the save button, which
 * sends a local "click_position" broadcast and then submits the note with type 2. A successful
 * save dismisses any popup and closes the activity, while the inner adapter renders note rows
 * whose like and dislike counters update locally before a vote request is sent.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKTakeNoteListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 添加笔记
 */
public class TikuTakeNoteTwoA extends BaseActivity {

    /**
     * Main note editor; its text watcher in addOnClick decides whether the save button is active.
     */
    private EditText tv_takenote;
    /**
     * Popup created by showComment; kept in a field so a successful save can dismiss it.
     */
    private PopupWindow popWnd;
    private String content;
    /**
     * Draft text for the comment popup, kept between openings because onDismiss writes the popup
     * text back here; showNoteList may also seed it. It starts empty so the first
     * setSelection(str_note.length()) is 0.
     */
    private String str_note = "";
    private ListView xlist;
    /**
     * Built from the note list response inside showNoteList.
     */
    private MyAdapter adapter;
    private String questionid;
    /**
     * Read with a default of 0 when the extra is missing; it is only echoed back in the broadcast
     * sent on save.
     */
    private int id;

    @Override
    public void initView() {
        // The right-hand "保存" text starts grey below and only turns dark once the editor holds
        // non-blank text.
        setContentViewWhileBar(R.layout.a_tiku_takenotetwo, "记笔记", "保存");
        questionid = getIntent().getStringExtra("questionid");
        content = getIntent().getStringExtra("content");
        id = getIntent().getIntExtra("id", 0);
        tv_while_right.setTextColor(getResources().getColor(R.color.color_FFBBBBBB));
        tv_takenote = (EditText) findViewById(R.id.tv_tiku_takenote);
        tv_takenote.setText(content);
        // Issued right after the views exist so str_note can be filled from the server before the
        // popup is opened.
        showNoteList();
    }

    /**
     * Dims the whole activity window to 0.6 alpha while the popup is shown (bl false) and restores
     * full opacity (bl true) when it is dismissed.
     */
    private void ChangeColor(boolean bl) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (bl) {
            layoutParams.alpha = 1.0f;
        } else {
            layoutParams.alpha = 0.6f;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * 评论
     */
    private void showComment() {
        // Each call inflates a new popup and replaces popWnd, so only the most recent popup can be
        // dismissed from takeOrEditNote.
        View v = View.inflate(this, R.layout.pop_tiku_takenote, null);
        TextView tvSend = (TextView) v.findViewById(R.id.tv_tiku_takenote_send);
        final EditText et_comment = (EditText) v.findViewById(R.id.et_tiku_takenote_comment);
        final CheckBox cb_share = (CheckBox) v.findViewById(R.id.iv_tiku_takenote_share);
        popWnd = new PopupWindow(this);
        popWnd.setContentView(v);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch, focus and a non-null background together let a tap outside the popup
        // dismiss it and let its EditText take keyboard input.
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This later call replaces the mode set just above; resize keeps the input row visible
        // above the keyboard.
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The title view only supplies the window token; Gravity.BOTTOM with zero offsets pins the
        // popup to the bottom edge.
        popWnd.showAtLocation(tv_while_title, Gravity.BOTTOM, 0, 0);
        ChangeColor(false);
        // Saving the text on dismiss means an unsent comment reappears the next time the popup
        // opens, and the window brightness is restored at the same moment.
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                str_note = et_comment.getText().toString();
                ChangeColor(true);
            }
        });
        // Restores the draft and puts the caret at its end, e.g. a 12-character draft gets
        // selection 12.
        et_comment.setText(str_note);
        et_comment.setSelection(str_note.length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so the user can type right away.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        //发送评论
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored; with text present, both checkbox
                // states submit type 2.
                final String note = et_comment.getText().toString();
                if (!TextUtils.isEmpty(note.trim())) {
                    if (cb_share.isChecked()) {
                        takeOrEditNote(note, 2);
                    } else {
                        takeOrEditNote(note, 2);
                    }
                }
            }
        });
    }

    /**
     * 显示笔记列表
     */
    private void showNoteList() {
        // Asks for the notes on this question within the stored subject and profession; "from" is
        // fixed at 1.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("from", 1);
        params.put("questionid", questionid);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKNOTELIST, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String string) {
                TKTakeNoteListE entity = JSON.parseObject(string, TKTakeNoteListE.class);
                if (entity.isSuccess()) {
                    adapter = new MyAdapter(TikuTakeNoteTwoA.this, entity.getEntity());
                    if (entity.getEntity() != null) {

                        if (entity.getEntity() != null && entity.getEntity().size() > 0) {
                            // The first note counts as the user's own only when its id equals the
                            // stored UId; only then is its content copied into the popup draft.
                            if (entity.getEntity().get(0).getId().equals(SPManager.getUId(TikuTakeNoteTwoA.this))) {
                                str_note = entity.getEntity().get(0).getContent();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                // Failure handling is left entirely to the base handler; no local state changes.
                super.onFailure(statusCode, headers, string, throwable);
            }
        }).post();
    }


    /**
     * 添加或编辑笔记
     */
    private void takeOrEditNote(String note, int type) {
        // Sends the note text for this question; every caller in this class passes type 2.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("questionid", questionid);
        params.put("content", note);
        params.put("type", type);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKTAKENOTE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                super.onFailure(statusCode, headers, string, throwable);
            }

            @Override
            public void callBack(String string) {
                BaseEntity entity = JSON.parseObject(string, BaseEntity.class);
                // On a non-success response nothing happens, so the editor and popup stay open and
                // the user can try again.
                if (entity.isSuccess()) {
                    //笔记评论成功后刷新列表
                    showNoteList();
                    if (popWnd != null)
                        popWnd.dismiss();
                    finish();
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // The listener is only attached here, so the save button has no click action until the
        // text first changes.
        tv_takenote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable text) {
                // Only non-blank text darkens the save button and attaches a listener; each such
                // change replaces the previous listener.
                if (!TextUtils.isEmpty(text.toString().trim())) {
                    tv_while_right.setTextColor(getResources().getColor(R.color.color_ff333333));
                    tv_while_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the Editable at click time, so it carries the latest text
                            // rather than the text present when the listener was attached.
                            String note = text.toString();
                            // The broadcast goes out before the save request, so receivers get the
                            // id and text whatever the server answers.
                            Intent intent1 = new Intent("click_position");
                            intent1.putExtra("id", id);
                            intent1.putExtra("string", note);
                            //广播
                            LocalBroadcastManager.getInstance(TikuTakeNoteTwoA.this).sendBroadcast(intent1);
                            takeOrEditNote(note, 2);
                        }
                    });
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param noteid 笔记id
     * @param uid    用户id
     * @param type   1：赞 2：踩
     */
    private void addLike(int noteid, String uid, int type) {
        // Posts one like (type 1) or dislike (type 2) on a note; the handler is built with false
        // and the reply body is ignored.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("uid", uid);
        params.put("noteid", noteid);
        params.put("type", type);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKNOTEZAN, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                super.onFailure(statusCode, headers, string, throwable);
            }

            @Override
            public void callBack(String string) {
            }
        }).post();
    }


    /**
     * Renders note rows from the list given at construction and holds the vote state that the
     * click listeners change in place.
     */
    class MyAdapter extends BaseAdapter {

        private List<TKTakeNoteListE.TKE> listEntity;
        private Context context;

        public MyAdapter(Context context, List<TKTakeNoteListE.TKE> listEntity) {
            this.context = context;

            this.listEntity = listEntity;
        }

        @Override
        public int getCount() {
            // A null list is shown as an empty list.
            return listEntity == null ? 0 : listEntity.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows read listEntity by position directly, so getItem and getItemId are not needed
            // for display.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v;
            ViewHolder holder;
            // A new row inflates the layout once and caches its views in a ViewHolder tag; a
            // recycled row reuses that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                v = View.inflate(context, R.layout.item_tiku_takenote, null);
                holder.iv_head = (CircleImageView) v.findViewById(R.id.civ_item_tikutake_note_head);
                holder.tv_cai = (TextView) v.findViewById(R.id.tv_item_tikutake_note_comment);
                holder.tv_content = (TextView) v.findViewById(R.id.tv_item_tikutake_note_content);
                holder.tv_name = (TextView) v.findViewById(R.id.tv_item_tikutake_note_name);
                holder.tv_zan = (TextView) v.findViewById(R.id.tv_item_tikutake_note_zan);
                holder.tv_time = (TextView) v.findViewById(R.id.tv_item_tikutake_note_time);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }
            ImageUtils.showHeadPicture(listEntity.get(position).getSimage(), holder.iv_head);
            holder.tv_name.setText(listEntity.get(position).getName());
            holder.tv_cai.setText("" + listEntity.get(position).getCai());
            holder.tv_time.setText(listEntity.get(position).getCreatetime());
            holder.tv_content.setText(listEntity.get(position).getContent());
            holder.tv_zan.setText("" + listEntity.get(position).getZan());
            // is_zan 1 shows the like icon and 2 the dislike icon; 0 sets no icon.
            if (listEntity.get(position).getIs_zan() == 1) {
                Drawable d = getResources().getDrawable(R.drawable.zan_good1);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                holder.tv_zan.setCompoundDrawables(d, null, null, null);
            } else if (listEntity.get(position).getIs_zan() == 2) {
                Drawable d = getResources().getDrawable(R.drawable.zan_bad1);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                holder.tv_cai.setCompoundDrawables(d, null, null, null);
            }
            // Only row 0 can open the comment popup, and only when that note's id matches the
            // stored UId.
            if (position == 0 && (listEntity != null && listEntity.size() > 0)) {
                if (listEntity.get(0).getId().equals(SPManager.getUId(TikuTakeNoteTwoA.this))) {
                    holder.tv_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showComment();
                        }
                    });
                }
            }
            final ViewHolder finalHolder = holder;
            holder.tv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an unvoted note (is_zan 0) can be liked: with zan 5 the label shows 6,
                    // is_zan becomes 1, and the stored zan value stays 5. The request is sent only
                    // if LoginUtils.showLoginDialog returns true.
                    if (listEntity.get(position).getIs_zan() == 0) {
                        int like = listEntity.get(position).getZan();
                        finalHolder.tv_zan.setText("" + (like + 1));
                        listEntity.get(position).setIs_zan(1);
                        Drawable d = getResources().getDrawable(R.drawable.zan_good1);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        finalHolder.tv_zan.setCompoundDrawables(d, null, null, null);
                        if (LoginUtils.showLoginDialog(TikuTakeNoteTwoA.this)) {
                            addLike(listEntity.get(position).getPid(), listEntity.get(position).getId(), 1);
                        }
                    } else
                        ToastUtil.show(TikuTakeNoteTwoA.this, "您已经点过赞了", 2);
                }
            });
            holder.tv_cai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the like path with the cai count and is_zan 2; since both paths
                    // check is_zan 0, any earlier vote of either kind blocks both.
                    if (listEntity.get(position).getIs_zan() == 0) {
                        int cai = listEntity.get(position).getCai();
                        finalHolder.tv_cai.setText("" + (cai + 1));
                        listEntity.get(position).setIs_zan(2);
                        Drawable d = getResources().getDrawable(R.drawable.zan_bad1);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        finalHolder.tv_cai.setCompoundDrawables(d, null, null, null);
                        if (LoginUtils.showLoginDialog(TikuTakeNoteTwoA.this)) {
                            addLike(listEntity.get(position).getPid(), listEntity.get(position).getId(), 2);
                        }
                    } else {
                        ToastUtil.show(TikuTakeNoteTwoA.this, "不可重复此操作", 2);
                    }
                }
            });
            return v;
        }
    }

    /**
     * Caches one row's views so getView can skip repeated findViewById calls on recycled rows.
     */
    class ViewHolder {
        private CircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_zan;
        private TextView tv_cai;
        private TextView tv_content;
        private TextView tv_time;
    }

}
