/*
 * Shows one picture question from the host practice activity, with its text, its tappable option
 * list and audio hotspots laid over the picture, and writes the learner's choice into the
 * activity's answer record. All shared state lives on the attached activity: the question list,
 * the record, the one MediaPlayer, the text-size and day/night states and the ViewPager. initView
 * finds the views and waits for the picture's first layout to measure it and place the hotspots.
 * onResume fills in the question and rebuilds the options from the stored answer, and addOnClick
 * handles option taps and the error-report popup. Single-choice taps are scored and move to the
 * next page after a short delay, while multiple-choice taps toggle keys and rescore the joined
 * answer.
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
import com.selvobex.entity.BaseEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

/**
 * 图文题
 */

public class TiKuPracticeContinueF extends BaseFragment {
    /**
     * Root of the inflated layout; its background is recoloured for day and night modes.
     */
    private View view;
    private TextView tv_question;
    private NoScrollListView listView;
    /**
     * One container per audio hotspot; the array index, the container's tag and the coordinate
     * list index all match.
     */
    private LinearLayout[] linearLayout;
    private RelativeLayout voice_rl;
    /**
     * Parallel arrays rebuilt by getSelectString, each with one slot per option: listString holds
     * option text, listkey the option key and listselectkey the selected key or an empty value.
     */
    private String[] listselectkey;
    private String[] listString;
    private String[] listkey;
    /**
     * True only when the question type is "2"; option taps then toggle instead of answering at
     * once.
     */
    private boolean isMoreSelect;
    /**
     * Keys of the selected options joined in option order, for example "AC"; it is rebuilt from
     * the stored user option on each resume.
     */
    private String moreSelect = "";
    /**
     * Pixel width of the picture after layout; every hotspot size and offset is scaled by it, so
     * it must be set before addVoice runs.
     */
    private int width;
    private LinearLayout tiku_jiucuo;
    private PopupWindow findErrorP;
    private ImageView voicebut, voiceimg, voice_img;
    /**
     * id is the page position from the arguments and indexes both voiceList and the record's
     * entries; location is the picture's left offset inside its parent.
     */
    private int id, location;
    private TiKuPracticeContinueA tikuTiA;
    /**
     * Used only to post the delayed move to the next page.
     */
    Handler handler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later method reads tikuTiA directly, so the fragment must be hosted by
        // TiKuPracticeContinueA or those reads fail.
        if (context instanceof TiKuPracticeContinueA) {
            tikuTiA = (TiKuPracticeContinueA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.imgvoicef, container, false);
        // The creator must supply a "position" argument; a missing one reads as 0.
        id = getArguments().getInt("position");
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A recording left playing by this page or another page is stopped before this page is
        // shown. onPause and onDestroy release the player whatever its state.
        if (null != tikuTiA.player && tikuTiA.player.isPlaying()) {
            tikuTiA.player.stop();
            tikuTiA.player.release();
            tikuTiA.player = null;
        }
        // With no questions loaded the views are left empty and nothing below runs.
        if (null == tikuTiA.voiceList || tikuTiA.voiceList.size() == 0) {
            return;
        }
        Glide.with(getActivity()).load(tikuTiA.voiceList.get(id).getQuestionimages()).into(voice_img);
        tv_question.setText(Html.fromHtml("<font color=#00AF6B>" + "[客观选择题]" + "</font>" +
                tikuTiA.voiceList.get(id).getQuestion()));
        // Any question type other than "2" is treated as single choice.
        isMoreSelect = tikuTiA.voiceList.get(id).getQuestiontype().equals("2");
        moreSelect = tikuTiA.voiceList.get(id).getUser_option();
        // Option text comes from questionselect, with qrquestion used when that is empty.
        if (TextUtils.isEmpty(tikuTiA.voiceList.get(id).getQuestionselect())) {
            getSelectString(tikuTiA.voiceList.get(id).getQrquestion());
        } else {
            getSelectString(tikuTiA.voiceList.get(id).getQuestionselect());
        }
        // A new adapter is set on each resume so the list reads the arrays just rebuilt by
        // getSelectString.
        adapter = new OneSelectAdapter(listString, getActivity());
        listView.setAdapter(adapter);
        // sizeState 0 gives 14 sp, 1 gives 16 sp and any other value 18 sp; option rows use the
        // same mapping.
        if (tikuTiA.sizeState == 0) {
            tv_question.setTextSize(14);
        } else if (tikuTiA.sizeState == 1) {
            tv_question.setTextSize(16);
        } else {
            tv_question.setTextSize(18);
        }

        if (tikuTiA.dayState == 0) {// 日间
            tv_question.setTextColor(0xff333333);
            view.setBackgroundColor(0xfff6f6f6);
        } else {// 夜间
            tv_question.setTextColor(0xff818181);
            view.setBackgroundColor(0xff232528);
        }
    }

    /**
     * 添加录音
     */
    public void addVoice() {
        // Builds one hotspot per coordinate entry. With width 1000, location 20, proportion 0.75
        // and coordinates 0.1, 0.05, 0.3, 0.2, the hotspot is 100 by 37 pixels (0.05 × 1000 × 0.75
        // = 37.5, truncated) at left 320 and top 150. Horizontal values scale by width alone,
        // vertical ones also by proportion.
        if (null == tikuTiA.voiceList || tikuTiA.voiceList.size() == 0) {
            return;
        }
        //循环添加对应的录音按钮到主布局
        linearLayout = new LinearLayout[tikuTiA.voiceList.get(id).getQuestionimagescoordinate().size()];
        for (int i = 0; i < tikuTiA.voiceList.get(id).getQuestionimagescoordinate().size(); i++) {
            linearLayout[i] = new LinearLayout(tikuTiA);
            linearLayout[i].setId(i + 2000);
            linearLayout[i].setBackgroundColor(tikuTiA.getResources().getColor(R.color.color_ccc));
            //计算录音按钮的宽高
            int layoutWidth = (int) (Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(0))
                    * width);
            int layoutHeigth = (int) (Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(1))
                    * width * tikuTiA.voiceList.get(id).getProportion());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, layoutHeigth);
            //计算录音按钮的位置
            params.leftMargin =
                    (int) (Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(2))
                            * width + location);
            params.topMargin = (int) (Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(3))
                    * width * tikuTiA.voiceList.get(id).getProportion());
            voicebut = new ImageView(tikuTiA);
            voicebut.setBackground(tikuTiA.getResources().getDrawable(R.drawable.voicebut));
            voiceimg = new ImageView(tikuTiA);
            voiceimg.setImageDrawable(tikuTiA.getResources().getDrawable(R.drawable.voicing));
            // Child 0 is the button and child 1 the playing indicator; the click and completion
            // handlers look them up by these positions.
            linearLayout[i].addView(voicebut);
            linearLayout[i].addView(voiceimg);
            voiceimg.setVisibility(View.GONE);
            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            linearLayout[i].setGravity(Gravity.CENTER);
            voice_rl.addView(linearLayout[i], params);
        }
        //录音图片添加点击事件
        for (int i = 0; i < linearLayout.length; i++) {
            // The tag carries the hotspot index into the shared click listener.
            linearLayout[i].setTag(i);
            linearLayout[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int index = (int) view.getTag();
                    //改变按钮状态
                    for (int j = 0; j < linearLayout.length; j++) {
                        linearLayout[j].getChildAt(0).setBackground(tikuTiA.getResources().getDrawable(R.drawable.voicebut));
                        linearLayout[j].getChildAt(1).setVisibility(View.GONE);
                    }
                    linearLayout[index].getChildAt(0).setBackground(tikuTiA.getResources().getDrawable(R.drawable.voiceclose));
                    linearLayout[index].getChildAt(1).setVisibility(View.VISIBLE);
                    // The player is shared through the activity. Any existing player is released
                    // before it is replaced; it is stopped first only if it is still playing.
                    if (null != tikuTiA.player) {
                        if (tikuTiA.player.isPlaying()) {
                            tikuTiA.player.stop();
                        }
                        tikuTiA.player.release();
                        tikuTiA.player = null;
                    }
                    try {
                        // prepareAsync returns before the audio is loaded; playback begins in
                        // onPrepared.
                        tikuTiA.player = new MediaPlayer();
                        tikuTiA.player.setDataSource(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(index).getVideo());
                        tikuTiA.player.prepareAsync();
                        tikuTiA.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer play) {
                                tikuTiA.player.start();
                            }
                        });
                        // When the clip ends, only the hotspot that started it returns to its idle
                        // look.
                        tikuTiA.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                linearLayout[index].getChildAt(0).setBackground(tikuTiA.getResources().getDrawable(R.drawable.voicebut));
                                linearLayout[index].getChildAt(1).setVisibility(View.GONE);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 从字符串中取出选择项
    private void getSelectString(String value) {
        String[] selectValue1;
        // Options are split on "<br />" when present, else on "<br/>"; text with neither becomes
        // one option.
        if (value.contains("<br />")) {
            selectValue1 = value.split("<br />");
        } else {
            selectValue1 = value.split("<br/>");
        }
        int length = selectValue1.length;
        listString = new String[length];
        listkey = new String[length];
        // Selections are rebuilt from moreSelect, one slot per option. A slot holds the option's
        // key when it is selected and "" or null when it is not.
        listselectkey = new String[length];
        for (int i = 0; i < selectValue1.length; i++) {
            // The limit of 2 splits only at the first dot: "A.3.5 kg" gives key "A" and text "3.5
            // kg". Text with no dot becomes a key with empty option text.
            String[] keyvalue = selectValue1[i].split("\\.", 2);
            listkey[i] = keyvalue[0];
            // A slot counts as selected when moreSelect contains its key, so moreSelect "AC" marks
            // A and C.
            listselectkey[i] = moreSelect != null && moreSelect.contains(listkey[i]) ? listkey[i] : null;
            if (keyvalue.length > 1) {
                listString[i] = keyvalue[1];
            } else
                listString[i] = "";
        }
    }

    @Override
    public void initView() {
        tv_question = (TextView) view.findViewById(R.id.tv_tikuti_ti);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuti);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
        voice_img = (ImageView) view.findViewById(R.id.voice_img);
        voice_rl = (RelativeLayout) view.findViewById(R.id.voice_rl);
        // Sizes are read in a global-layout callback because before layout the picture's width and
        // left offset are still 0.
        voice_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 此处是获取布局完成之后的图片宽度和左边距，方便计算出录音的具体宽度。
                width = voice_img.getWidth();
                location = voice_img.getLeft();
                addVoice();
                // The listener is removed after its first call, so addVoice runs once and hotspots
                // are not added again on later layouts.
                voice_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void noty() {
        if (null != tv_question) {
            if (tikuTiA.sizeState == 0) {
                tv_question.setTextSize(14);
            } else if (tikuTiA.sizeState == 1) {
                tv_question.setTextSize(16);
            } else {
                tv_question.setTextSize(18);
            }

            if (tikuTiA.dayState == 0) {// 日间
                tv_question.setTextColor(0xff333333);
                view.setBackgroundColor(0xfff6f6f6);
            } else {// 夜间
                tv_question.setTextColor(0xff818181);
                view.setBackgroundColor(0xff232528);
            }
        }

        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    OneSelectAdapter adapter;

    /**
     * 回调Runnable对象
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            tikuTiA.vp.setCurrentItem(id + 1);
        }
    };


    /**
     * Joins the non-empty slots in option order: slots A, null, C, "" give "AC", and a null array
     * gives "".
     */
    public String getMoreSelect(String[] listselectkey) {
        if (listselectkey == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < listselectkey.length; i++) {
            if (!TextUtils.isEmpty(listselectkey[i])) {
                sb.append(listselectkey[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public void addOnClick() {
        // The listener's id parameter hides the field of the same name, so the question index is
        // read as TiKuPracticeContinueF.this.id throughout.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isMoreSelect) {
                    // An empty or null slot is selected by storing its key, and a filled slot is
                    // cleared to "".
                    if (TextUtils.isEmpty(listselectkey[position])) {
                        listselectkey[position] = listkey[position];
                    } else {
                        listselectkey[position] = "";
                    }
                    // The joined keys are stored in both the record and the question's user option
                    // so a later resume restores the same selection.
                    moreSelect = getMoreSelect(listselectkey);
                    tikuTiA.record.getRecord_tis().get(TiKuPracticeContinueF.this.id).setUser_key(moreSelect);
                    tikuTiA.voiceList.get(TiKuPracticeContinueF.this.id).setUser_option(moreSelect);
                    // Scoring is an exact string match: answer "AC" matches after tapping C then
                    // A, because keys are joined in option order, while "CA" never does. 1 marks
                    // the question right and -1 wrong.
                    if (tikuTiA.voiceList.get(TiKuPracticeContinueF.this.id).getQuestionanswer().equals(moreSelect)) {
                        tikuTiA.record.getRecord_tis().get(TiKuPracticeContinueF.this.id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(TiKuPracticeContinueF.this.id).setTi_state(-1);
                    }
                } else {
                    // A single-choice tap stores only the tapped key in the record; the adapter
                    // reads it back from there to highlight the row.
                    tikuTiA.record.getRecord_tis().get(TiKuPracticeContinueF.this.id).setUser_key(listkey[position]);
                    if (tikuTiA.voiceList.get(TiKuPracticeContinueF.this.id).getQuestionanswer().equals(listkey[position])) {
                        tikuTiA.record.getRecord_tis().get(TiKuPracticeContinueF.this.id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(TiKuPracticeContinueF.this.id).setTi_state(-1);
                    }
                    if (tikuTiA.voiceList.size() > TiKuPracticeContinueF.this.id + 1) {
                        // The 200 ms delay leaves the highlight visible before the pager moves; on
                        // the last question the page stays.
                        handler.postDelayed(runnable, 200);
                    }
                }
                // Redraws all rows so highlights follow the new selection.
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

    /**
     * Row count comes from the array passed in, while rows read listString and listkey from the
     * fragment, which getSelectString builds with the same length. getItem and getItemId return
     * fixed values because the click handler works from the position alone.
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
            // A new row is inflated on each call, so every row reflects the current selection and
            // theme.
            View view = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_item_doti_content);
            tv_content.setText(listString[position]);
            TextView tv_abc = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            tv_abc.setText(listkey[position]);
            if (isMoreSelect) {// 多选
                // A null moreSelect is turned into "" so the contains check below cannot fail.
                if (moreSelect == null) {
                    moreSelect = "";
                }
                if (moreSelect.contains(listkey[position])) {// 如果含有当前选项，表示选中了
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);

                    if (tikuTiA.dayState == 0) {// 白天
                        tv_abc.setTextColor(0xffffffff);
                    } else {
                        tv_abc.setTextColor(0xff20282f);
                    }
                } else {// 没选中
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    tv_abc.setTextColor(0xff00af6b);
                }
            } else {// 单选
                try {
                    // If the record is null the key view keeps its layout's default look; any
                    // exception while reading the stored key draws the row as unselected.
                    if (tikuTiA.record != null) {
                        if (listkey[position].equals(tikuTiA.record.getRecord_tis().get(TiKuPracticeContinueF.this.id).getUser_key())) {// 如果含有当前选项，表示选中了
                            tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);

                            if (tikuTiA.dayState == 0) {// 白天
                                tv_abc.setTextColor(0xffffffff);
                            } else {
                                tv_abc.setTextColor(0xff20282f);
                            }
                        } else {// 没选中
                            tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                            tv_abc.setTextColor(0xff00af6b);
                        }
                    }
                } catch (Exception e) {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                    tv_abc.setTextColor(0xff00af6b);
                }

            }
            // 选择项的文字颜色和字号大小
            if (tikuTiA.dayState == 0) {
                tv_content.setTextColor(0xff333333);
            } else {
                tv_content.setTextColor(0xff818181);
            }
            if (tikuTiA.sizeState == 2) {
                tv_content.setTextSize(18);
                tv_abc.setTextSize(18);
            } else if (tikuTiA.sizeState == 0) {
                tv_content.setTextSize(14);
                tv_abc.setTextSize(14);
            } else {
                tv_content.setTextSize(16);
                tv_abc.setTextSize(16);
            }
            return view;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared player is released whenever this page is destroyed, and stopped first only if
        // it is playing.
        if (null != tikuTiA.player) {
            if (tikuTiA.player.isPlaying()) {
                tikuTiA.player.stop();
            }
            tikuTiA.player.release();
            tikuTiA.player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause means a clip never keeps playing after the page leaves the screen.
        if (null != tikuTiA.player) {
            if (tikuTiA.player.isPlaying()) {
                tikuTiA.player.stop();
            }
            tikuTiA.player.release();
            tikuTiA.player = null;
        }
    }

    /**
     * 纠错弹出层
     */
    private void showFindErrorP() {
        // Builds the error-report popup each time it is opened; the window is dimmed while it is
        // shown and restored when it is dismissed.
        View pView = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) pView.findViewById(R.id.tv_tiku_finderror_send);
        EditText et_comment = (EditText) pView.findViewById(R.id.et_tiku_finderror_comment);
        RadioButton rb1 = (RadioButton) pView.findViewById(R.id.rb_tiku_finderror_1);
        RadioButton rb2 = (RadioButton) pView.findViewById(R.id.rb_tiku_finderror_2);
        RadioButton rb3 = (RadioButton) pView.findViewById(R.id.rb_tiku_finderror_3);
        RadioButton rb4 = (RadioButton) pView.findViewById(R.id.rb_tiku_finderror_4);

        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(pView);// 设置内容布局
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗的宽高
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);// 设置点击外部是否可关闭
        findErrorP.setFocusable(true);// 设置pop是否获取焦点
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // 点击外侧，pop消失
        findErrorP.setBackgroundDrawable(new BitmapDrawable());

        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);// 显示pop

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type stays 0 when no reason is checked; otherwise the first checked button, in
                // order 1 to 4, decides it.
                int type = 0;
                if (rb1.isChecked()) {
                    type = 1;
                } else if (rb2.isChecked()) {
                    type = 2;
                } else if (rb3.isChecked()) {
                    type = 3;
                } else if (rb4.isChecked()) {
                    type = 4;
                }
                String comment = et_comment.getText().toString();
                // An empty comment sends nothing, but the popup is still closed.
                if (!TextUtils.isEmpty(comment)) {
                    findError(comment, type);
                }
                findErrorP.dismiss();
            }
        });
    }

    private void ChangeColor(boolean flag) {
        // Sets the alpha of the whole activity window: 0.6 dims it behind the popup and 1.0
        // restores it.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (flag) {
            lp.alpha = 1.0f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * 提交纠错
     */
    private void findError(String comment, int type) {
        // Posts the user id, the current question's id, the reason type, the comment and the
        // stored profession id to the error-report address.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuTiA.voiceList.get(TiKuPracticeContinueF.this.id).getId());
        params.put("type", type);
        params.put("_con", comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String json) {
                BaseEntity baseEntity = JSON.parseObject(json, BaseEntity.class);
                // A toast is shown only when the response reports success; other replies are
                // silent.
                if (baseEntity.isSuccess()) {
                    ToastUtil.show(TiKuPracticeContinueF.this.getContext(), "提交成功", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Failures are left to the base response handler.
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }
}
