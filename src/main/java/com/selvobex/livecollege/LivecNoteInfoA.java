/*
 * Shows one record's own note in a list header and other students' notes as a paged list below it.
 * The user can edit or delete that note and vote up or down on any note. initView reads recordId
 * and sectionId from the launching Intent, then getData posts them with the page number. Each
 * response replaces info, which showMyNote renders, and merges the student notes into listEntity,
 * which the adapter reads. Refresh, load-more and a successful edit all go back through getData. A
 * successful delete closes the screen.
 */
package com.selvobex.livecollege;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.LivecNoteInfoE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记信息
 */

public class LivecNoteInfoA extends BaseActivity implements XListView.IXListViewListener {

    private XListView nolistView;
    private TextView tv_section;
    private TextView tv_state;
    private TextView tv_content;
    private TextView tv_time;
    private TextView tv_zan;
    private TextView tv_cai;
    /**
     * The adapter holds this same list object, so clearing or appending here followed by
     * notifyDataSetChanged is how new pages reach the screen. Page 1 clears it and later pages
     * append.
     */
    private List<LivecNoteInfoE.EntityBean.StudentnoteBean> listEntity = new ArrayList<>();
    private CenterNoteListAdapter adapter;
    /**
     * Pages start at 1. onLoadMore increments it, while onRefresh and a successful edit reset it
     * to 1 so that the next getData replaces the list instead of appending.
     */
    private int page = 1;
    private String recordId;
    private String sectionId;
    private View headView;
    /**
     * The user's own note from the latest response. The header vote listeners read it when they
     * are clicked, not when they are created, so they always see the current object and its
     * updated dz_status.
     */
    LivecNoteInfoE.EntityBean.MenoteBean info;
    /**
     * Created fresh on every showComment call. fabuQuestion's success callback dismisses it again,
     * which reaches whichever popup was opened last.
     */
    private PopupWindow findErrorP;

    @Override
    public void initView() {

        setContentViewWhileBar(R.layout.a_livec_noteinfo, "我的笔记", R.drawable.address_delete);

        nolistView = findViewById(R.id.nolist_livec_noteinfo);
        headView = View.inflate(this, R.layout.item_livec_center_note, null);
        // The header view carries the user's own note and scrolls with the list. The adapter is
        // attached later, in the first getData callback.
        nolistView.addHeaderView(headView);
        nolistView.setXListViewListener(this);
        nolistView.setPullLoadEnable(true);

        tv_section = headView.findViewById(R.id.tv_livec_center_note_chapter);

        tv_state = headView.findViewById(R.id.tv_livec_center_note_state);
        tv_state.setBackgroundColor(Color.WHITE);
        tv_state.setVisibility(View.VISIBLE);
        tv_state.setText("编辑");
        tv_state.setTextSize(16);
        tv_state.setTextColor(0xff333333);
        tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComment();
            }
        });

        tv_content = headView.findViewById(R.id.tv_item_livec_center_note_content);
        tv_time = headView.findViewById(R.id.tv_item_livec_center_note_time);
        tv_zan = headView.findViewById(R.id.tv_item_livec_center_note_zan);
        tv_cai = headView.findViewById(R.id.tv_item_livec_center_note_cai);

        // Both extras are sent unchanged in every request. If the Intent lacks one, null is what
        // gets posted.
        recordId = getIntent().getStringExtra("recordId");
        sectionId = getIntent().getStringExtra("sectionId");

        // The right-hand bar icon is the delete action. It only opens a confirmation, and the
        // actual request is sent from iDialog's right button.
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDialog.show(LivecNoteInfoA.this, "提示", "您是否删除本条信息", "取消", "删除");
            }
        });

        // Loaded last because showMyNote writes into header views, and those must be looked up
        // first.
        getData();
    }

    /**
     * The left button (cancel) does nothing and simply lets the dialog close. Only the right
     * button sends the delete request.
     */
    IDialog iDialog = new IDialog() {
        @Override
        public void leftButton() {

        }

        @Override
        public void rightButton() {
            deleteNote();
        }
    };

    /**
     * Picks the vote icon for one side of a note. The grey variant is the default, and it is
     * swapped for the highlighted one only when type names this side. For example, type "1" with
     * isZan true gives zan_good1, type "1" with isZan false gives zan_bad0, and type "0" gives
     * grey on both sides.
     */
    private void setClickState(String type, TextView textView, boolean isZan) {
        Drawable drawable;
        if (isZan) {
            drawable = getResources().getDrawable(R.drawable.zan_good0);
        } else {
            drawable = getResources().getDrawable(R.drawable.zan_bad0);
        }
        if (type.equals("1")) {
            if (isZan) {
                drawable = getResources().getDrawable(R.drawable.zan_good1);
            }
        } else if (type.equals("2")) {
            if (!isZan) {
                drawable = getResources().getDrawable(R.drawable.zan_bad1);
            }
        }
        // setCompoundDrawables does not size the drawable itself, so explicit bounds are needed or
        // the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Opens a bottom popup to write a replacement note. The radio group from the shared layout is
     * hidden, and the share checkbox decides is_share.
     */
    @SuppressLint("WrongConstant")
    private void showComment() {
        View view = View.inflate(this, R.layout.pop_livec_mycourse_comment, null);
        TextView find = view.findViewById(R.id.tv_livec_finderror_send);
        final EditText et_comment = view.findViewById(R.id.et_livec_finderror_comment);
        et_comment.setHint("记笔记...");

        RadioGroup rg = view.findViewById(R.id.rg_livec_finderror);
        rg.setVisibility(View.GONE);
        final CheckBox shareCheckBox = view.findViewById(R.id.iv_livec_takenote_share);

        findErrorP = new PopupWindow(this);
        findErrorP.setContentView(view);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        // A non-null background is what lets the outside-touchable popup be closed by tapping
        // outside it.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // tv_cai only supplies a window token. The popup is placed at the bottom of the window
        // whatever the position of tv_cai.
        findErrorP.showAtLocation(tv_cai, Gravity.BOTTOM, 0, 0);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it opens together with the popup for typing.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_comment.getText().toString();
                // Empty text is never sent, but the popup closes either way.
                if (!TextUtils.isEmpty(content)) {
                    fabuQuestion(content, shareCheckBox.isChecked() ? 1 : 0);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Posts the new content for this record to the edit endpoint. On success it reloads from page
     * 1, which refreshes both the header note and the student list. A failure response is ignored
     * silently.
     */
    private void fabuQuestion(String content, int is_share) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("record_id", recordId);
        params.put("content", content);
        params.put("is_share", is_share);
        HH.init(Address.LCNOTEINFODEDIT, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                if (entity.isSuccess()) {
                    findErrorP.dismiss();
                    // Resetting to 1 makes getData clear listEntity instead of appending a
                    // duplicate page.
                    page = 1;
                    getData();
                }
            }
        }).post();
    }

    /**
     * Deletes the note for recordId. Success closes the activity, and failure shows the server's
     * message in a toast while the screen stays open.
     */
    private void deleteNote() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("record_id", recordId);

        HH.init(Address.LCNOTEINFODELETE, params).call(new EntityHttpResponseHandler(this){
            @Override
            public void callBack(String response) {
                BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                if (baseEntity.isSuccess()){
                    finish();
                }else {
                    ToastUtil.show(LivecNoteInfoA.this,baseEntity.getMessage(),2);
                }
            }
        }).post();
    }

    /**
     * Fetches one page of 8 student notes together with the user's own note. The header is
     * re-rendered on every page, not only the first. Only a success response changes any state.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("record_id", recordId);
        params.put("section_id", sectionId);
        params.put("page", page);
        params.put("num", "8");
        HH.init(Address.LCNOTEINFO, params).call(new EntityHttpResponseHandler(this, false, nolistView) {
            @Override
            public void callBack(String response) {
                LivecNoteInfoE entity = JSON.parseObject(response, LivecNoteInfoE.class);
                if (entity.isSuccess()) {
                    // Replaced on every load, including load-more, so a vote made earlier on the
                    // header is overwritten by the server's view.
                    LivecNoteInfoA.this.info = entity.getEntity().getMenote();
                    showMyNote();
                    // A null studentnote list leaves listEntity untouched, even on page 1. The
                    // adapter is still created or notified below.
                    if (entity.getEntity().getStudentnote() != null) {
                        if (page == 1) {
                            listEntity.clear();
                        }
                        listEntity.addAll(entity.getEntity().getStudentnote());
                    }
                    // The adapter is created once, on the first successful load, and later loads
                    // only notify it, because it keeps a reference to listEntity.
                    if (adapter == null) {
                        adapter = new CenterNoteListAdapter(listEntity, LivecNoteInfoA.this);
                        nolistView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }).post();
    }

    /**
     * Fills the header from info and re-registers its vote listeners. showMyNote runs on every
     * load, so each call replaces the previous listeners instead of adding to them.
     */
    private void showMyNote() {
        tv_content.setText(info.getContent());
        tv_time.setText(info.getCreate_time());
        tv_zan.setText(info.getClick_num());
        tv_cai.setText(info.getNotclick_num());

        tv_cai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dz_status "0" means no vote yet, which allows a single vote per note. Clicking
                // either side afterwards only shows a toast.
                if (info.getDz_status().equals("0")) {
                    TextView textView = ((TextView) v);
                    changeState(info.getId(), false, false);
                    setClickState("2", textView, false);
                    info.setDz_status("2");
                    // The count is updated locally without waiting for the server. It relies on
                    // the label holding a plain integer, so "5" becomes "6".
                    textView.setText(Integer.valueOf(textView.getText().toString())+1+"");
                } else {
                    ToastUtil.show(LivecNoteInfoA.this, "您已经点击过了", 2);
                }
            }
        });
        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getDz_status().equals("0")) {
                    TextView textView = (((TextView) v));
                    changeState(info.getId(), true, false);
                    setClickState("1", textView, true);
                    info.setDz_status("1");
                    textView.setText(Integer.valueOf(textView.getText().toString())+1+"");
                } else {
                    ToastUtil.show(LivecNoteInfoA.this, "您已经点击过了", 2);
                }
            }
        });
        // Builds the label as category, live and section names joined by "-", for example "A-B-C".
        tv_section.setText(info.getCategory_name() + "-" + info.getLive_name() + "-" + info.getSection_name());

        // Both icons are derived from the same dz_status, so at most one side can be highlighted.
        setClickState(info.getDz_status(), tv_cai, false);
        setClickState(info.getDz_status(), tv_zan, true);
    }

    /**
     * Sends one vote for a note. type is 1 for an up vote and 2 for a down vote, and is_reply is 0
     * in every call here. The voting user is sent as both uid and click_uid.
     */
    private void changeState(String id, boolean type, boolean is_reply) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        if (type) {
            params.put("type", 1);
        } else {
            params.put("type", 2);
        }
        if (is_reply) {
            params.put("is_reply", 1);
        } else {
            params.put("is_reply", 0);
        }
        params.put("click_uid", SPManager.getUserId(this));
        params.put("noteques_id", id);
        // The response is ignored. The UI has already been updated, so a failed vote is never
        // rolled back.
        HH.init(Address.LCMYCOURSE_QUESTION_ZAN, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page, and getData clears the list on page 1.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the next response is appended after the
        // current items.
        page++;
        getData();
    }

    /**
     * Renders the student notes from the shared listEntity. Each row reuses the question-item
     * layout with its reply block hidden.
     */
    class CenterNoteListAdapter extends BaseAdapter {

        private List<LivecNoteInfoE.EntityBean.StudentnoteBean> listEntity;
        private Context context;

        public CenterNoteListAdapter(List<LivecNoteInfoE.EntityBean.StudentnoteBean> listEntity, Context context) {
            this.listEntity = listEntity;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listEntity.size();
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
            // Views are recycled, so the holder caches the looked-up children in the row's tag and
            // binding always overwrites every field.
            ViewHolder viewHolder = null;
            View view = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.item_livec_mycourse_question, null);
                viewHolder.tv_content = view.findViewById(R.id.tv_item_livec_question_content);
                viewHolder.tv_time = view.findViewById(R.id.tv_item_livec_question_time);
                viewHolder.tv_title = view.findViewById(R.id.tv_item_livec_question_title);
                viewHolder.tv_zan = view.findViewById(R.id.tv_item_livec_question_zan);
                viewHolder.tv_cai = view.findViewById(R.id.tv_item_livec_question_cai);
                viewHolder.tv_name = view.findViewById(R.id.tv_item_livec_question_name);
                viewHolder.civ = view.findViewById(R.id.civ_item_livec_question_head);
                viewHolder.tv_hui_content = view.findViewById(R.id.tv_item_livec_question_hui_content);
                viewHolder.tv_hui_time = view.findViewById(R.id.tv_item_livec_question_hui_time);
                viewHolder.tv_hui_zan = view.findViewById(R.id.tv_item_livec_question_hui_zan);
                viewHolder.tv_hui_cai = view.findViewById(R.id.tv_item_livec_question_hui_cai);
                viewHolder.tv_hui_name = view.findViewById(R.id.tv_item_livec_question_hui_name);
                viewHolder.civ_hui = view.findViewById(R.id.civ_item_livec_question_hui_head);
                viewHolder.rl_hui = view.findViewById(R.id.rl_item_live_mycourse_question);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // Only the first row shows the "同学笔记" title, which works as a section heading under
            // the header note.
            if (position == 0) {
                viewHolder.tv_title.setVisibility(View.VISIBLE);
                viewHolder.tv_title.setText("同学笔记");
            } else {
                viewHolder.tv_title.setVisibility(View.GONE);
            }

            // Listeners are re-bound on every bind because a recycled row may have belonged to
            // another position. Each listener captures the final position of this bind.
            viewHolder.tv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listEntity.get(position).getDz_status().equals("0")) {
                        TextView textView = ((TextView) v);
                        changeState(listEntity.get(position).getId(), true, false);
                        setClickState("1", textView, true);
                        listEntity.get(position).setDz_status("1");
                        textView.setText(Integer.valueOf(textView.getText().toString())+1+"");
                    } else {
                        ToastUtil.show(LivecNoteInfoA.this, "您已经点击过了", 2);
                    }
                }
            });

            viewHolder.tv_cai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listEntity.get(position).getDz_status().equals("0")) {
                        TextView textView = ((TextView) v);
                        changeState(listEntity.get(position).getId(), false, false);
                        setClickState("2", textView, false);
                        listEntity.get(position).setDz_status("2");
                        textView.setText(Integer.valueOf(textView.getText().toString())+1+"");
                    } else {
                        ToastUtil.show(LivecNoteInfoA.this, "您已经点击过了", 2);
                    }
                }
            });

            viewHolder.tv_name.setText(listEntity.get(position).getNickname());
            viewHolder.tv_content.setText(listEntity.get(position).getContent());
            viewHolder.tv_time.setText(listEntity.get(position).getCreate_time());
            viewHolder.tv_zan.setText(listEntity.get(position).getClick_num());
            viewHolder.tv_cai.setText(listEntity.get(position).getNotclick_num());
            ImageUtils.showHeadPicture(listEntity.get(position).getSimage(), viewHolder.civ);

            // Icons must be reset on every bind, or a recycled row could keep the highlighted icon
            // from an earlier note.
            setClickState(listEntity.get(position).getDz_status(), viewHolder.tv_cai, false);
            setClickState(listEntity.get(position).getDz_status(), viewHolder.tv_zan, true);

            // Rows never show a reply here, so the reply block is hidden on every bind.
            viewHolder.rl_hui.setVisibility(View.GONE);

            return view;
        }

        /**
         * Uses the same icon rule as the activity's setClickState, resolving drawables through the
         * outer activity's resources.
         */
        private void setClickState(String type, TextView textView, boolean isZan) {
            Drawable drawable;
            if (isZan) {
                drawable = getResources().getDrawable(R.drawable.zan_good0);
            } else {
                drawable = getResources().getDrawable(R.drawable.zan_bad0);
            }
            if (type.equals("1")) {
                if (isZan) {
                    drawable = getResources().getDrawable(R.drawable.zan_good1);
                }
            } else if (type.equals("2")) {
                if (!isZan) {
                    drawable = getResources().getDrawable(R.drawable.zan_bad1);
                }
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }

        class ViewHolder {
            TextView tv_title;
            TextView tv_content;
            TextView tv_zan;
            TextView tv_cai;
            TextView tv_time;
            TextView tv_name;
            TextView tv_hui_content;
            TextView tv_hui_zan;
            TextView tv_hui_cai;
            TextView tv_hui_time;
            TextView tv_hui_name;
            CircleImageView civ_hui;
            CircleImageView civ;
            private RelativeLayout rl_hui;
        }
    }
}
