/*
 * Shows one quiz question as an image with tappable audio hotspots laid over it, plus a list of
 * answer options. The question index comes from the "position" argument. Question data, display
 * settings, the answer record and the MediaPlayer all live on the host TiKuMultimediaTiA, and this
 * fragment reads and writes them there. After the image's first layout, hotspots are placed from
 * fractional coordinates scaled by the image width, and tapping one replaces the host's player
 * with a new one for that clip. Choosing an option writes the key and a right or wrong state into
 * the host's record; a single-choice pick also moves the pager to the next question after a short
 * delay.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollListView;

import java.io.IOException;

public class TiKuMultimediaTiF extends BaseFragment {


    private View view;
    private TextView tv_question;
    private NoScrollListView listView;
    private ImageView voice_img;
    /**
     * These three arrays are rebuilt together by getSelectString at one length per option:
     * listString holds labels, listkey holds keys, and listselectkey holds the key when it is
     * selected in multi-choice. The adapter indexes all three by row position.
     */
    private String[] listString, listkey, listselectkey;
    private TiKuMultimediaTiA tikuTiA;
    /**
     * Holds the selected keys of a multi-choice question joined in option order, such as "AC".
     * onResume seeds it from the question's user_option.
     */
    private String moreSelect = "";
    private boolean isMoreSelect;
    private ImageView voicebut,voiceimg;
    private LinearLayout[] linearLayout;
    private OneSelectAdapter adapter;
    /**
     * width and location are the image's pixel width and left offset, captured once after the
     * first layout. id is this page's index into the host's lists.
     */
    private int width,location,id;
    private RelativeLayout voice_rl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every other method uses tikuTiA without a check, so the fragment must be attached to a
        // TiKuMultimediaTiA.
        if (context instanceof TiKuMultimediaTiA) {
            tikuTiA = (TiKuMultimediaTiA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.imgvoicef, container, false);
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when "position" is absent, so a missing argument shows the first
        // question.
        id = bundle.getInt("position");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops a clip that another page left playing before this page is shown.
        if (tikuTiA.player != null && tikuTiA.player.isPlaying()) {
            tikuTiA.player.stop();
            tikuTiA.player.release();
            tikuTiA.player = null;
        }
        // Nothing can be rendered until the host has loaded its question list.
        if (tikuTiA.tis == null || tikuTiA.tis.size() == 0) {
            return;
        }

        // voiceList and tis are read at the same index id, so the two lists must be parallel; the
        // image path is appended to the fixed host string.
        Glide.with(getActivity()).load("http://www.edu-site.example"+ tikuTiA.voiceList.get(id).getQuestionimages()
        ).into(voice_img);

        tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + tikuTiA.tis.get(id).getName() + "]</font>" + tikuTiA.tis.get(id).getQuestion()));
        // Question type 2 is handled as multiple choice, and every other type as single choice.
        isMoreSelect = tikuTiA.tis.get(id).getQuestiontype() == 2;
        moreSelect = tikuTiA.tis.get(id).getUser_option();
        // When questionselect is empty, the options are parsed from qrquestion, and the text size
        // and colour are not applied in this branch.
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getQuestionselect())) {
            getSelectString(tikuTiA.tis.get(id).getQrquestion());
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);
        } else {
            getSelectString(tikuTiA.tis.get(id).getQuestionselect());
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);
            // sizeState 0 gives 14, 1 gives 16 and any other value gives 18. dayState 0 gives the
            // light colours, and any other value gives the dark ones.
            if( tikuTiA.sizeState==0){
                tv_question.setTextSize(14);
            }else if( tikuTiA.sizeState==1){
                tv_question.setTextSize(16);
            }else {
                tv_question.setTextSize(18);
            }if( tikuTiA.dayState==0){
                tv_question.setTextColor(0xff333333);
                view.setBackgroundColor(0xffF6F6F6);
            }else {
                tv_question.setTextColor(0xff818181);
                view.setBackgroundColor(0xff232528);
            }
        }
    }



   /**
    * Builds one clickable box per coordinate entry. Entries 0 and 2 are the width and left
    * fractions scaled by the image width, and entries 1 and 3 are the height and top fractions
    * scaled by width times proportion. With width 1000, location 20, proportion 0.5 and
    * coordinates [0.1, 0.2, 0.3, 0.4], the box is 100 by 100 at left 320 and top 200. Requires
    * width and location, so it runs only from the layout listener in initView.
    */
   public void addVoice() {
        linearLayout = new LinearLayout[tikuTiA.voiceList.get(id).getQuestionimagescoordinate().size()];
        for (int i = 0; i <tikuTiA.voiceList.get(id).getQuestionimagescoordinate().size(); i++) {
            linearLayout[i] = new LinearLayout(getActivity());
            // IDs count up from 2000, so the third hotspot gets 2002.
            linearLayout[i].setId(i + 2000);
            linearLayout[i].setBackgroundColor(getResources().getColor(R.color.color_red));
            int x = (int) (Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(0)) * width);
            int y = (int) (Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(1)) * width * tikuTiA.voiceList.get(id).getProportion());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(x, y);
            layoutParams.leftMargin = (int) (Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(2)) * width + location);
            layoutParams.topMargin = (int) (Float.valueOf(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(3)) * width * tikuTiA.voiceList.get(id).getProportion());
            voicebut = new ImageView(getActivity());
            voicebut.setBackground(getResources().getDrawable(R.drawable.voicebut));
            voiceimg = new ImageView(getActivity());
            voiceimg.setImageDrawable(getResources().getDrawable(R.drawable.voicing));
            // Child 0 is the button image and child 1 is the hidden playing indicator. The click
            // handler and setUserVisibleHint reach them by these indexes.
            linearLayout[i].addView(voicebut);
            linearLayout[i].addView(voiceimg);
            voiceimg.setVisibility(View.GONE);
            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            linearLayout[i].setGravity(Gravity.CENTER);
            voice_rl.addView(linearLayout[i], layoutParams);
        }

        for (int i = 0; i < linearLayout.length; i++) {
            // The tag stores the hotspot's index, which the click handler reads back to find both
            // the box and its clip.
            linearLayout[i].setTag(i);
            linearLayout[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every hotspot is reset to idle first, so only the tapped one shows the close
                    // icon and the indicator.
                    for (int i = 0; i < linearLayout.length; i++) {
                        linearLayout[i].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                        linearLayout[i].getChildAt(1).setVisibility(View.GONE);
                    }
                    int min = (int) v.getTag();
                    linearLayout[min].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voiceclose));
                    linearLayout[min].getChildAt(1).setVisibility(View.VISIBLE);

                    // Any existing player is released before a new one replaces it below.
                    if (tikuTiA.player != null) {
                        if (tikuTiA.player.isPlaying()) {
                            tikuTiA.player.stop();
                        }
                        tikuTiA.player.release();
                        tikuTiA.player = null;
                    }
                    try {
                        tikuTiA.player = new MediaPlayer();
                        // The clip path comes from the tapped coordinate entry. If setDataSource
                        // throws IOException, the trace is printed and the new player stays
                        // unprepared in tikuTiA.player.
                        tikuTiA.player.setDataSource(tikuTiA.voiceList.get(id).getQuestionimagescoordinate().get(min).getVideo());
                        // Preparation is asynchronous and start() runs from the prepared callback.
                        // It starts the player that was prepared.
                        tikuTiA.player.prepareAsync();
                        tikuTiA.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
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
     * Splits option text on "<br />" or "<br/>", then splits each line at its first dot into key
     * and label. Example: "A.red<br />B.blue" gives keys A and B and labels red and blue. A line
     * with no dot becomes a key with an empty label. listselectkey is re-created at the same
     * length from moreSelect, so earlier multi-choice toggles stay.
     */
    private void getSelectString(String readerselect) {
        String[] dynamic;
        // "<br />" is tried first and "<br/>" is the fallback. A string with neither separator
        // becomes a single option, so "A.yes" gives key A and label yes.
        if (readerselect.contains("<br />")) {
            dynamic = readerselect.split("<br />");
            listString = new String[dynamic.length];
            listkey = new String[dynamic.length];
            listselectkey = new String[dynamic.length];
            for (int i = 0; i < dynamic.length; i++) {
                String[] split = dynamic[i].split("\\.",2);
                listkey[i] = split[0];
                // The match uses contains, so a moreSelect of "AB" marks both A and B. A null
                // moreSelect leaves every entry null.
                listselectkey[i] = moreSelect != null && moreSelect.contains(listkey[i]) ? listkey[i] : null;
                if (split.length > 1) {
                    listString[i] = split[1];
                } else {
                    listString[i] = "";
                }
            }
        } else {
            dynamic = readerselect.split("<br/>");
            listString = new String[dynamic.length];
            listkey = new String[dynamic.length];
            listselectkey = new String[dynamic.length];
            for (int i = 0; i < dynamic.length; i++) {
                String[] split = dynamic[i].split("\\.",2);
                listkey[i] = split[0];
                listselectkey[i] = moreSelect != null && moreSelect.contains(listkey[i]) ? listkey[i] : null;
                if (split.length > 1) {
                    listString[i] = split[1];
                } else {
                    listString[i] = "";
                }
            }
        }
    }

    @Override
    public void initView() {
        tv_question = view.findViewById(R.id.tv_tikuti_ti);
        listView = view.findViewById(R.id.list_tikuti);
        voice_img = view.findViewById(R.id.voice_img);
        voice_rl = view.findViewById(R.id.voice_rl);
        // The image width is zero until layout, so addVoice waits for the first global layout. The
        // listener then removes itself so the hotspots are added once.
        voice_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width = voice_img.getWidth();
                location = voice_img.getLeft();
                addVoice();
                voice_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, all hotspot indicators are reset and the size and theme
        // are reapplied. This happens only after addVoice has built the boxes.
        if (isVisibleToUser) {
            if(linearLayout!=null){
                for (int i = 0; i < linearLayout.length; i++) {
                    linearLayout[i].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                    linearLayout[i].getChildAt(1).setVisibility(View.GONE);
                }
                noty();
            }
        }
    }
    @Override
    public void noty() {
        // Both parts are guarded by null checks, so noty can run before initView or onResume have
        // set the view and the adapter.
        if(tv_question!=null) {
            if( tikuTiA.sizeState==0){
                tv_question.setTextSize(14);
            }else if( tikuTiA.sizeState==1){
                tv_question.setTextSize(16);
            }else {
                tv_question.setTextSize(18);
            }if( tikuTiA.dayState==0){
                tv_question.setTextColor(0xff333333);
                view.setBackgroundColor(0xffF6F6F6);
            }else {
                tv_question.setTextColor(0xff818181);
                view.setBackgroundColor(0xff232528);
            }
        }
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Joins the non-empty entries in array order, so ["A", null, "C"] gives "AC" and a null array
     * gives "".
     */
    public String getMoreSelect(String[] listselectkey) {
        if (listselectkey == null)
            return "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < listselectkey.length; i++) {
            if (!TextUtils.isEmpty(listselectkey[i]))
                stringBuffer.append(listselectkey[i]);
        }
        return stringBuffer.toString();
    }

    Handler handler = new Handler();

    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Multi-choice toggles the tapped key on or off, then compares the joined string
                // exactly with the answer. Keys are joined in option order, not tap order, so
                // picking C then A still gives "AC". A ti_state of 1 marks right and -1 marks
                // wrong.
                if (isMoreSelect) {
                    if (TextUtils.isEmpty(listselectkey[i])) {
                        listselectkey[i] = listkey[i];
                    } else {
                        listselectkey[i] = "";
                    }
                    moreSelect = getMoreSelect(listselectkey);
                    tikuTiA.record.getRecord_tis().get(id).setUser_key(moreSelect);
                    tikuTiA.tis.get(id).setUser_option(moreSelect);
                    if (tikuTiA.tis.get(id).getQuestionanswer().equals(moreSelect)) {
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(-1);
                    }
                } else {
                    // Single choice stores the key in the record only; tis user_option is not
                    // updated on this path.
                    tikuTiA.record.getRecord_tis().get(id).setUser_key(listkey[i]);
                    if (tikuTiA.tis.get(id).getQuestionanswer().equals(listkey[i])) {
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(-1);
                    }
                    if (tikuTiA.tis.size() > id + 1) { //延迟跳到下一题
                        // The page change is posted, so notifyDataSetChanged below runs first and
                        // the pager moves 200 ms later.
                        handler.postDelayed(runnable, 200);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // Moves the host's pager to the page after this question.
            tikuTiA.vp.setCurrentItem(id+1);
        }
    };


    /**
     * getCount uses the select array, but getView reads the fragment's listString and listkey
     * fields; they match because getSelectString builds them at the same length. getItem and
     * getItemId return fixed values.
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
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv_content = view.findViewById(R.id.tv_item_doti_content);
            tv_content.setText(listString[i]);
            TextView tv_abc = view.findViewById(R.id.tv_item_doti_abc);

            tv_abc.setText(listkey[i]);
            // Multi-choice rows are highlighted by a substring match on moreSelect. Single-choice
            // rows are highlighted when the key equals the record's user_key. Any exception while
            // reading the record falls back to the unselected style.
            if (isMoreSelect) {
                if (moreSelect == null)
                    moreSelect = "";
                if (moreSelect.contains(listkey[i])) {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                    if( tikuTiA.dayState==0){
                        tv_abc.setTextColor(0xffffffff);
                    }else {
                        tv_abc.setTextColor(0xff20282F);
                    }
                } else {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    tv_abc.setTextColor(0xff00AF6B);
                }
            } else {
                try {
                    if (tikuTiA.record != null) {
                        if (listkey[i].equals(tikuTiA.record.getRecord_tis().get(id).getUser_key())) {
                            tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                            if( tikuTiA.dayState==0){
                                tv_abc.setTextColor(0xffffffff);
                            }else {
                                tv_abc.setTextColor(0xff20282F);
                            }
                        } else {
                            tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                            tv_abc.setTextColor(0xff00AF6B);
                        }
                    }
                } catch (Exception e) {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                    tv_abc.setTextColor(0xff00AF6B);
                }
            }  if( tikuTiA.dayState==0){
                tv_content.setTextColor(0xff333333);
            }else {
                tv_content.setTextColor(0xff818181);
            }
            // The branches are ordered differently from onResume and noty, but the mapping is the
            // same: 0 gives 14, 2 gives 18 and any other value gives 16.
            if( tikuTiA.sizeState==2){
                tv_content.setTextSize(18);
                tv_abc.setTextSize(18);
            }else if( tikuTiA.sizeState==0){
                tv_content.setTextSize(14);
                tv_abc.setTextSize(14);
            }else {
                tv_content.setTextSize(16);
                tv_abc.setTextSize(16);
            }
            return view;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player only while it is still playing; onPause below releases it in
        // any state.
        if (tikuTiA.player != null && tikuTiA.player.isPlaying()) {
            tikuTiA.player.stop();
            tikuTiA.player.release();
            tikuTiA.player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A stopped or paused player is released too, so leaving the page always clears
        // tikuTiA.player.
        if (tikuTiA.player != null) {
            if (tikuTiA.player.isPlaying()) {
                tikuTiA.player.stop();
            }
            tikuTiA.player.release();
            tikuTiA.player = null;
        }
    }
}
