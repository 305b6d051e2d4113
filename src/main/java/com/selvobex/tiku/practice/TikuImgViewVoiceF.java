/*
 * Shows one practice question as a pager page hosted by TiKuImgViewVoiceA, reading the question,
 * its options and its picture from the activity's tis and voiceList at the index given by the
 * "position" argument. Once the picture has been laid out, tappable audio hotspots are placed over
 * it from fractional coordinates, and tapping one plays its clip through the MediaPlayer held by
 * the activity, which every page shares and which this page releases on pause and destroy. Option
 * taps write the chosen key and a right (1) or wrong (-1) state into the activity's record, and a
 * single-choice pick moves the pager on after 200 ms. A popup lets the user send an error report
 * for the question to the server.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.RecordTi;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.ImgVoiceTiKuE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

public class TikuImgViewVoiceF extends BaseFragment {
    private TextView tv_question;
    private NoScrollListView listView;
    private OneSelectAdapter adapter;
    /**
     * Option texts and their keys, index-aligned with listselectkey below; all three arrays are
     * rebuilt together by getSelectString, so a position from the list indexes each of them.
     */
    private String[] listString;
    private String[] listkey;
    /**
     * Keys picked on a multi-choice question, joined in option order without separators (for
     * example "BD"); onResume restores it from the question's saved user_option.
     */
    private String moreSelect = "";
    private String[] listselectkey;
    private LinearLayout tiku_jiucuo;
    private ImageView voicebut, voiceimg;
    /**
     * One container per hotspot, in coordinate order; child 0 is the play or close icon and child
     * 1 the playing indicator, and the click, completion and reset code all rely on that child
     * order.
     */
    private LinearLayout linearLayout[];
    private ImageView voice_img;
    private RelativeLayout voice_rl;
    Handler handler = new Handler();
    /**
     * Pixel width and left offset of voice_img, measured once in initView; addVoice needs both to
     * turn fractional coordinates into pixels.
     */
    private int width;
    private int location;

    /**
     * Advances the shared pager to the next question; it is posted only after a single-choice
     * pick, and only when a next index exists.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tikuTiA.vp.setCurrentItem(id + 1);
        }
    };

    /**
     * Index of this page's question in tis, voiceList and the record's tis alike.
     */
    private int id;
    private TiKuImgViewVoiceA tikuTiA;
    private View view;
    private PopupWindow findErrorP;
    /**
     * True when the question's type is 2; the option taps and the adapter both branch on it.
     */
    private boolean isMoreSelect;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be TiKuImgViewVoiceA, whose public fields this page reads
        // and writes throughout.
        tikuTiA = (TiKuImgViewVoiceA) context;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.imgvoicef, container, false);
        id = getArguments().getInt("position");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A player is only torn down here while it is playing; a player that is idle or finished
        // is left for the next hotspot tap, onPause or onDestroy to release.
        if(tikuTiA.player != null && tikuTiA.player.isPlaying()) {
            tikuTiA.player.stop();
            tikuTiA.player.release();
            tikuTiA.player = null;
        }
        // With no questions loaded, nothing can be indexed by id, so the page stays blank.
        if (tikuTiA.tis == null || tikuTiA.tis.size() == 0) {
            return;
        }
        Glide.with(getActivity()).load(tikuTiA.voiceList.get(id).getQuestionimages()).into(voice_img);
        // The green "objective choice question" tag is prepended as HTML markup, which
        // Html.fromHtml turns into coloured text.
        tv_question.setText(Html.fromHtml("<font color=#00AF6B>[客观选择题]</font>" + tikuTiA.tis.get(id).getQuestion()));
        isMoreSelect = tikuTiA.tis.get(id).getQuestiontype() == 2;
        // moreSelect must be restored before getSelectString runs, because that method marks
        // listselectkey from it.
        moreSelect = tikuTiA.tis.get(id).getUser_option();
        // The options come from questionselect when it has text and from qrquestion otherwise; the
        // adapter and the size and colour styling are set only in the questionselect branch.
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getQuestionselect())) {
            getSelectString(tikuTiA.tis.get(id).getQrquestion());
        } else {
            getSelectString(tikuTiA.tis.get(id).getQuestionselect());
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);
            // Size state 0, 1 and anything else map to 14, 16 and 18 sp; day state 0 is the light
            // scheme and any other value the dark one, the same mapping noty uses.
            if (tikuTiA.sizeState == 0) {
                tv_question.setTextSize(14);
            } else if (tikuTiA.sizeState == 1) {
                tv_question.setTextSize(16);
            } else {
                tv_question.setTextSize(18);
            }
            if (tikuTiA.dayState == 0) {
                tv_question.setTextColor(0xff333333);
                view.setBackgroundColor(0xfff6f6f6);
            } else {
                tv_question.setTextColor(0xff818181);
                view.setBackgroundColor(0xff232528);
            }
        }
    }

    /**
     * Builds one hotspot per coordinate entry and adds it to voice_rl, so it must run only after
     * width and location are known; initView calls it from a one-shot layout listener.
     */
    public void addVoice(){
        linearLayout = new LinearLayout[tikuTiA.voiceList.get(id).getQuestionimagescoordinate().size()];
        for (int i=0;i<tikuTiA.voiceList.get(id).getQuestionimagescoordinate().size();i++) {
            linearLayout[i] = new LinearLayout(getActivity());
            // Ids start at 2000 so they sit apart from small ids; hotspots are found through the
            // linearLayout array, not by id.
            linearLayout[i].setId(2000+i);
            linearLayout[i].setBackgroundColor(getResources().getColor(R.color.color_ccc));
            // Coordinates are fractions of the image: index 0 width, 1 height, 2 left, 3 top.
            // Horizontal values scale by the image width; vertical ones by width times proportion
            // (the image's height-to-width ratio). With width 1000, proportion 0.75 and [0.1, 0.2,
            // 0.5, 0.4]: 100 wide, 150 high, left 500 plus location, top 300.
            final int vwidth = (int)(Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(0)) * width);
            final int vheight = (int)(Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(1)) * width * tikuTiA.voiceList.get(id).getProportion());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(vwidth,vheight);
            // location is added because voice_img may not start at the left edge of voice_rl,
            // while the top margin is taken from the container's top.
            params.leftMargin = (int)(Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(2)) * width + location);
            params.topMargin = (int)(Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(3)) * width * tikuTiA.voiceList.get(id).getProportion());
            voicebut = new ImageView(getActivity());
            voicebut.setBackground(getResources().getDrawable(R.drawable.voicebut));
            voiceimg = new ImageView(getActivity());
            voiceimg.setImageDrawable(getResources().getDrawable(R.drawable.voicing));
            linearLayout[i].addView(voicebut);
            linearLayout[i].addView(voiceimg);
            // Each hotspot starts idle, with the indicator hidden and only the play icon showing.
            voiceimg.setVisibility(View.GONE);
            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            linearLayout[i].setGravity(Gravity.CENTER);
            voice_rl.addView(linearLayout[i],params);
        }
        for(int i=0;i<linearLayout.length;i++) {
            // The tag holds the hotspot's index, so one listener body can find its own container
            // and audio entry.
            linearLayout[i].setTag(i);
            linearLayout[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int p = (int)v.getTag();
                    // Every hotspot is reset first so at most one shows the playing state, then
                    // the tapped one switches to the close icon and indicator.
                    for(int i=0;i<linearLayout.length;i++){
                        linearLayout[i].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                        linearLayout[i].getChildAt(1).setVisibility(View.GONE);
                    }
                    linearLayout[p].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voiceclose));
                    linearLayout[p].getChildAt(1).setVisibility(View.VISIBLE);
                    // The player is shared through the activity, so any player from this or
                    // another page is released, and stopped first if it is still playing,
                    // before a new one is made.
                    if(tikuTiA.player != null) {
                        if(tikuTiA.player.isPlaying()) {
                            tikuTiA.player.stop();
                        }
                        tikuTiA.player.release();
                        tikuTiA.player = null;
                    }
                    try {
                        tikuTiA.player = new MediaPlayer();
                        tikuTiA.player.setDataSource(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(p).getVideo());//设置媒体文件路径
                        // start waits for onPrepared because preparation runs asynchronously, and
                        // starting before it completes would be an illegal state for MediaPlayer.
                        tikuTiA.player.prepareAsync();
                        tikuTiA.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                tikuTiA.player.start();
                            }
                        });
                        // On completion only the tapped hotspot is put back to idle; the others
                        // were already reset when it was tapped.
                        tikuTiA.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                linearLayout[p].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                                linearLayout[p].getChildAt(1).setVisibility(View.GONE);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Splits the option block on "<br />" when it appears and on "<br/>" otherwise, then splits
     * each line at its first dot into key and text.
     */
    private void getSelectString(String question) {
        String[] selectString;
        if (question.contains("<br />")) {
            selectString = question.split("<br />");
        } else {
            selectString = question.split("<br/>");
        }
        listString = new String[selectString.length];
        listkey = new String[selectString.length];
        // Rebuilt from moreSelect, the saved picks; null, which TextUtils.isEmpty treats as
        // unselected, marks the rest.
        listselectkey = new String[selectString.length];
        for (int i = 0; i < selectString.length; i++) {
            String s = "\\.";
            // The limit of 2 keeps any later dots in the text: "A.3.5 metres" gives key "A" and
            // text "3.5 metres". A line with no dot becomes a key with empty text.
            String[] string = selectString[i].split(s, 2);
            listkey[i] = string[0];
            // The check is a substring test on the joined keys, so with moreSelect "BD" only the B
            // and D options start selected; a null moreSelect selects none.
            listselectkey[i] = moreSelect != null && moreSelect.contains(listkey[i]) ? listkey[i] : null;
            if (string.length > 1) {
                listString[i] = string[1];
            } else {
                listString[i] = "";
            }
        }
    }


    @Override
    public void initView() {
        tv_question = (TextView) view.findViewById(R.id.tv_tikuti_ti);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuti);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
        voice_img = view.findViewById(R.id.voice_img);
        voice_rl = view.findViewById(R.id.voice_rl);
        // The picture's size is unknown until layout, so measuring and building hotspots wait for
        // the first global layout; removing the listener afterwards keeps the hotspots from being
        // added again on later layouts.
        ViewTreeObserver vto = voice_img.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        width = voice_img.getWidth(); // 获取控件的宽度
                        location = voice_img.getLeft();
                        addVoice();
                        voice_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    /**
     * The pager calls this as pages come into view; the shown page re-applies the activity's
     * current size and colour states and shows every hotspot idle, since a clip playing for
     * another page is not this page's.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            noty();
            if(linearLayout != null) {
                for (int i = 0; i < linearLayout.length; i++){
                    linearLayout[i].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                    linearLayout[i].getChildAt(1).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void noty() {
        if (tv_question != null) {
            if (tikuTiA.sizeState == 0) {
                tv_question.setTextSize(14);
            } else if (tikuTiA.sizeState == 1) {
                tv_question.setTextSize(16);
            } else {
                tv_question.setTextSize(18);
            }
            if (tikuTiA.dayState == 0) {
                tv_question.setTextColor(0xff333333);
                view.setBackgroundColor(0xfff6f6f6);
            } else {
                tv_question.setTextColor(0xff818181);
                view.setBackgroundColor(0xff232528);
            }
        }
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins the non-empty keys in option order: with keys A–D and B and D picked, the result is
     * "BD". Entries cleared to "" and entries that are null are both skipped.
     */
    public String getMoreSelect(String[] listselectkey) {
        if (listselectkey == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < listselectkey.length; i++) {
            if (!TextUtils.isEmpty(listselectkey[i])) {
                stringBuffer.append(listselectkey[i]);
            }
        }
        return stringBuffer.toString();
    }


    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A multi-choice tap toggles that option, rebuilds the joined keys and saves them
                // to both the record and the question, so onResume can restore them after the page
                // is recreated.
                if (isMoreSelect) {
                    if (TextUtils.isEmpty(listselectkey[position])) {
                        listselectkey[position] = listkey[position];
                    } else {
                        listselectkey[position] = "";
                    }
                    moreSelect = getMoreSelect(listselectkey);
                    tikuTiA.record.getRecord_tis().get(TikuImgViewVoiceF.this.id).setUser_key(moreSelect);
                    tikuTiA.tis.get(TikuImgViewVoiceF.this.id).setUser_option(moreSelect);
                    // The joined keys are compared as a whole string, so the answer counts as
                    // right only when it is stored as the same keys in the same option order, for
                    // example "BD".
                    if (tikuTiA.tis.get(TikuImgViewVoiceF.this.id).getQuestionanswer().equals(moreSelect)) {
                        tikuTiA.record.getRecord_tis().get(TikuImgViewVoiceF.this.id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(TikuImgViewVoiceF.this.id).setTi_state(-1);
                    }
                } else {
                    // A single-choice pick replaces the earlier key in the record and is checked
                    // by exact equality with the answer.
                    tikuTiA.record.getRecord_tis().get(TikuImgViewVoiceF.this.id).setUser_key(listkey[position]);
                    if (tikuTiA.tis.get(TikuImgViewVoiceF.this.id).getQuestionanswer().equals(listkey[position])) {
                        tikuTiA.record.getRecord_tis().get(TikuImgViewVoiceF.this.id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(TikuImgViewVoiceF.this.id).setTi_state(-1);
                    }
                    if (tikuTiA.tis.size() > TikuImgViewVoiceF.this.id + 1) {
                        handler.postDelayed(runnable, 200);
                    }
                }
                // The redraw shows the new selection in both modes, since getView reads moreSelect
                // or the record's user key.
                adapter.notifyDataSetChanged();
            }
        });

        tiku_jiucuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindErrorP();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same release steps as onPause; after onPause has run, the player is already null and
        // this does nothing.
        if(tikuTiA.player != null) {
            if(tikuTiA.player.isPlaying()) {
                tikuTiA.player.stop();
            }
            tikuTiA.player.release();
            tikuTiA.player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(tikuTiA.player != null) {
            if(tikuTiA.player.isPlaying()) {
                tikuTiA.player.stop();
            }
            tikuTiA.player.release();
            tikuTiA.player = null;
        }
    }

    /**
     * Builds a fresh popup on each open; its content holds four radio buttons for the report type
     * and a comment field.
     */
    private void showFindErrorP() {
        View popupWindowView = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tv_tiku_finderror_send = popupWindowView.findViewById(R.id.tv_tiku_finderror_send);
        EditText et_tiku_finderror_comment = popupWindowView.findViewById(R.id.et_tiku_finderror_comment);
        RadioButton rb_tiku_finderror_1 = popupWindowView.findViewById(R.id.rb_tiku_finderror_1);
        RadioButton rb_tiku_finderror_2 = popupWindowView.findViewById(R.id.rb_tiku_finderror_2);
        RadioButton rb_tiku_finderror_3 = popupWindowView.findViewById(R.id.rb_tiku_finderror_3);
        RadioButton rb_tiku_finderror_4 = popupWindowView.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(popupWindowView);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        //改变屏幕透明
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);
        tv_tiku_finderror_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type stays 0 when no radio button is checked, and is otherwise 1 to 4 in button
                // order.
                int type = 0;
                if (rb_tiku_finderror_1.isChecked()) {
                    type = 1;
                } else if (rb_tiku_finderror_2.isChecked()) {
                    type = 2;
                } else if (rb_tiku_finderror_3.isChecked()) {
                    type = 3;
                } else if (rb_tiku_finderror_4.isChecked()) {
                    type = 4;
                }
                String con = et_tiku_finderror_comment.getText().toString();
                // A report is sent only with a non-empty comment, but the popup closes either way,
                // so an empty report is dropped silently.
                if (!TextUtils.isEmpty(con)) {
                    findError(con, type);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Sets the activity window's alpha to 1 when show is true and to 0.6 otherwise; the popup uses
     * it to dim the page behind it.
     */
    private void ChangeColor(boolean show) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (show) {
            params.alpha = 1f;
        } else {
            params.alpha = 0.6f;
        }
        window.setAttributes(params);
    }

    /**
     * Posts the comment, the report type, the question's id and the user and profession ids read
     * from SPManager; a success toast is shown only when the parsed reply reports success.
     */
    private void findError(String con, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuTiA.tis.get(id).getId());
        params.put("type", type);
        params.put("_con", con);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String responseBody) {
                BaseEntity baseEntity = JSON.parseObject(responseBody, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    ToastUtil.show(TikuImgViewVoiceF.this.getContext(), "提交成功", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();
    }


    /**
     * Builds each option row from the fragment's listString and listkey rather than from its own
     * select array, which only supplies the row count.
     */
    class OneSelectAdapter extends BaseAdapter {
        String[] select;
        Context context;

        public OneSelectAdapter(String[] select, Context context) {
            this.select = select;
            this.context = context;
        }

        @Override
        public int getCount() {
            return select.length;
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
            // Rows are inflated on every call without reusing convertView, so each redraw rebuilds
            // all rows.
            View view1 = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv_item_doti_content = (TextView) view1.findViewById(R.id.tv_item_doti_content);
            tv_item_doti_content.setText(listString[position]);
            TextView tv_item_doti_abc = view1.findViewById(R.id.tv_item_doti_abc);
            tv_item_doti_abc.setText(listkey[position]);
            // Multi-choice highlighting reads moreSelect, and a null value is turned into "" first
            // so the substring check cannot fail.
            if (isMoreSelect) {
                if (moreSelect == null) {
                    moreSelect = "";
                }
                if (moreSelect.contains(listkey[position])) {
                    tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                    if (tikuTiA.dayState == 0) {
                        tv_item_doti_abc.setTextColor(0xffFFFFFF);
                    } else {
                        tv_item_doti_abc.setTextColor(0xff20282F);
                    }
                } else {
                    tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    tv_item_doti_abc.setTextColor(0xff00AF6B);
                }
            } else {
                // Single-choice highlighting reads the saved user key from the record; any
                // exception from that lookup leaves the row shown unselected, and with no record
                // the badge keeps the layout's own style.
                try {
                    if (tikuTiA.record != null) {
                        if (listkey[position].equals(tikuTiA.record.getRecord_tis().get(TikuImgViewVoiceF.this.id).getUser_key())) {
                            tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                            if (tikuTiA.dayState == 0) {
                                tv_item_doti_abc.setTextColor(0xffFFFFFF);
                            } else {
                                tv_item_doti_abc.setTextColor(0xff20282F);
                            }
                        } else {
                            tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                            tv_item_doti_abc.setTextColor(0xff00AF6B);
                        }
                    }
                } catch (Exception e) {
                    tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                    tv_item_doti_abc.setTextColor(0xff00AF6B);
                }
            }
            if (tikuTiA.dayState == 0) {
                tv_item_doti_content.setTextColor(0xff333333);
            } else {
                tv_item_doti_content.setTextColor(0xff818181);
            }
            // The size mapping uses the same values as noty (0 → 14, 2 → 18, anything else → 16),
            // so options and question text stay the same size.
            if (tikuTiA.sizeState == 2) {
                tv_item_doti_content.setTextSize(18);
                tv_item_doti_abc.setTextSize(18);
            } else if (tikuTiA.sizeState == 0) {
                tv_item_doti_content.setTextSize(14);
                tv_item_doti_abc.setTextSize(14);
            } else {
                tv_item_doti_content.setTextSize(16);
                tv_item_doti_abc.setTextSize(16);
            }
            return view1;
        }
    }
}
