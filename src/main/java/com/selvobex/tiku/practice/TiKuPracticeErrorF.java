/*
 * Shows one multiple-choice question at a fixed index from the host activity's lists. The page has
 * a picture covered with tappable audio boxes, and lets the user answer by tapping one option or
 * by ticking several and confirming. It grades the answer against the stored key, writes the
 * chosen key and a pass status into the host's error entry at that index, and then reveals the
 * correct answer and the analysis. The lifecycle sets the order: getLayoutView reads the index,
 * initView binds views and waits for the picture's layout before adding the boxes, onResume fills
 * the question, and addOnClick wires the taps. All audio goes through one MediaPlayer field that
 * lives on the host activity and is shared with it.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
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
import com.selvobex.utils.ClickUtils;
import com.selvobex.view.NoScrollListView;

import java.io.IOException;

public class TiKuPracticeErrorF extends BaseFragment{

    private View view;
    /**
     * Page index from the "position" argument; it is used to index tis, voiceList and errorTis
     * alike.
     */
    private int id;

    private TextView tv_question,tv_video,tv_analys,tv_answer,tv_sure;
    private TextView tv_world;
    private NoScrollListView listView;

    private LinearLayout ll_anayls;
    /**
     * Set in onAttach only when the host is TiKuPracticeErrorA; every other method dereferences it
     * without a null check.
     */
    private TiKuPracticeErrorA tikuA;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        if(activity instanceof TiKuPracticeErrorA){
            tikuA= (TiKuPracticeErrorA) activity;
        }


    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.f_tiku_analysis_error_f, container, false);
        // getArguments() must carry "position", or this line throws before the view is returned.
        id=getArguments().getInt("position");
        return view;
    }

    private TextView Text_yuyinjiexi;
    private TextView tiku_jiucuo;
    @Override
    public void initView() {

        tv_question=view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys=view.findViewById(R.id.tv_tikuanalys_analys);
        tv_video=view.findViewById(R.id.tv_tikuanalys_video);

        tv_sure=view.findViewById(R.id.tv_tikuanalys_sure);

        tv_world=view.findViewById(R.id.tv_tikuanalys_world);
        tv_answer=view.findViewById(R.id.tv_tikuanalys_answer);

        view_video=view.findViewById(R.id.view_tikuanalys_video);
        view_world=view.findViewById(R.id.view_tikuanalys_world);


        listView=view.findViewById(R.id.list_tikuanalys);
        ll_anayls=view.findViewById(R.id.ll_tiku_analys);
        // The answer line and analysis block stay hidden until an answer is graded; INVISIBLE
        // keeps their space in the layout.
        tv_answer.setVisibility(View.INVISIBLE);
        ll_anayls.setVisibility(View.INVISIBLE);

        Text_yuyinjiexi=view.findViewById(R.id.Text_yuyinjiexi);

        tiku_jiucuo=view.findViewById(R.id.tiku_jiucuo);
        Text_yuyinjiexi.setVisibility(View.GONE);
        tiku_jiucuo.setVisibility(View.GONE);

        voice_img= view.findViewById(R.id.voice_img);
        voice_rl=view.findViewById(R.id.voice_rl);

        // This creates the shared player on the host; a tap later replaces it and the lifecycle
        // methods release it.
        tikuA.mediaPlayer=new MediaPlayer();

        // When the question has no picture, the picture is hidden, but the layout listener below
        // still runs once.
        if (TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestionimages())) {
            voice_img.setVisibility(View.GONE);
        }

        // The picture's width and left edge are only known after layout, so the boxes are placed
        // from this callback. The listener removes itself so the boxes are added once and not
        // again on every layout pass.
        voice_img.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                          ViewTreeObserver.OnGlobalLayoutListener() {
                                                                              @Override
                                                                              public void onGlobalLayout() {
                                                                                  width = voice_img.getWidth();
                                                                                  location= voice_img.getLeft();
                                                                                  addVoice();
                                                                                  //加完之后马上移除
                                                                                  voice_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                              }
                                                                          });


    }
    /**
     * Pixel width of the picture; every box size and offset is a fraction of it.
     */
    private int width;
    /**
     * Left offset of the picture inside voice_rl, added to each box's left margin.
     */
    private int location;

    /**
     * One box per coordinate entry, in list order; the array index doubles as the click tag.
     */
    private LinearLayout[] linearLayout;
    private ImageView voicebut;
    private ImageView voice_img;
    private ImageView voiceimg;
    private RelativeLayout voice_rl;


    public void addVoice() {
        // The array length equals the number of coordinate entries, so zero entries give no boxes
        // and no listeners.
        linearLayout=new LinearLayout[tikuA.voiceList.get(id).getQuestionimagescoordinate().size()];
        for (int i=0;i<tikuA.voiceList.get(id).getQuestionimagescoordinate().size();i++){
            linearLayout[i]=new LinearLayout(getActivity());
            // Ids start at 2000 plus the index, so the third box gets 2002.
            linearLayout[i].setId(2000+i);
            linearLayout[i].setBackgroundColor(getResources().getColor(R.color.color_ccc));

            // Entries 0 and 1 are the box width and height, and entries 2 and 3 are its left and
            // top. Each is a decimal string scaled by width, and vertical values are also
            // multiplied by getProportion. For example, width 600 and entry 0 of "0.25" give a box
            // 150 px wide. A non-numeric string makes Float.valueOf throw.
            int lf_width=(int)(Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(0))*width);
            // With width 600, entry 1 of "0.1" and a proportion of 0.75, the height is
            // 0.1*600*0.75 = 45 px.
            int lf_height=(int)(Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(1))*width*tikuA.voiceList.get(id).getProportion());
              RelativeLayout.LayoutParams mLayoutParams =new RelativeLayout.LayoutParams(lf_width, lf_height);
            // With entry 2 of "0.5", width 600 and location 20, the left margin is 300+20 = 320
            // px.
            mLayoutParams.leftMargin=(int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(2))*width+location);
            mLayoutParams.topMargin=(int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(3))*width*tikuA.voiceList.get(id).getProportion());
            voicebut=new ImageView(getActivity());
            voicebut.setBackground(getResources().getDrawable(R.drawable.voicebut));

            voiceimg=new ImageView(getActivity());
            voiceimg.setImageDrawable(getResources().getDrawable(R.drawable.voicing));

            // Child 0 is the idle or playing icon and child 1 is the hidden "playing" image; the
            // click handlers rely on this order.
            linearLayout[i].addView(voicebut);
            linearLayout[i].addView(voiceimg);
            voiceimg.setVisibility(View.GONE);
            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            linearLayout[i].setGravity(Gravity.CENTER);

            voice_rl.addView(linearLayout[i],mLayoutParams);
        }
        for (int i=0;i<linearLayout.length;i++){
            linearLayout[i].setTag(i);
            linearLayout[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First every box goes back to idle, so only the tapped box shows as playing.
                    for (int b = 0; b < linearLayout.length; b++) {
                        linearLayout[b].getChildAt(0).
                                setBackground(getResources().getDrawable(R.drawable.voicebut));
                        linearLayout[b].getChildAt(1).setVisibility(View.GONE);

                    }

                    // The tag is the box index set above, which also selects that entry's audio
                    // source.
                    int tag= (int) v.getTag();

                    linearLayout[tag].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voiceclose));
                    linearLayout[tag].getChildAt(1).setVisibility(View.VISIBLE);

                    // Any existing player is released before the new instance below. It is
                    // stopped first only if it is currently playing.
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) {
                            tikuA.mediaPlayer.stop();
                        }
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer  = null;
                    }

                    try {
                        // Each tap builds a new player, and preparation is asynchronous, so
                        // playback begins in onPrepared.
                        tikuA.mediaPlayer=new MediaPlayer();
                        tikuA.mediaPlayer.setDataSource(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(tag).getVideo());
                        tikuA.mediaPlayer.prepareAsync();


                        tikuA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // A quick second tap replaces the host's player before the first
                                // one finishes preparing; this check keeps a replaced player from
                                // starting.
                                if (mp == tikuA.mediaPlayer) {
                                    mp.start();
                                }
                            }
                        });

                        tikuA.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // When playback ends, only this box goes back to idle.
                                linearLayout[tag].getChildAt(0).
                                        setBackground(getResources().getDrawable(R.drawable.voicebut));
                                linearLayout[tag].getChildAt(1).setVisibility(View.GONE);

                            }
                        });
                    } catch (IOException e) {
                        // A data source that fails leaves the box marked as playing and only logs
                        // the error.
                        e.printStackTrace();
                    }
                }
            });
        }
    }





    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            noty();

            // linearLayout is null until the layout callback has run. Once it has, returning to
            // the page sets every box back to idle.
            if (linearLayout != null) {
                for (int b = 0; b < linearLayout.length; b++) {
                    linearLayout[b].getChildAt(0).
                            setBackground(getResources().getDrawable(R.drawable.voicebut));
                    linearLayout[b].getChildAt(1).setVisibility(View.GONE);
                }
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player lives on the host, so the page releases it and clears the field; later null
        // checks then skip it.
        if (tikuA.mediaPlayer != null) {
            if (tikuA.mediaPlayer.isPlaying()) {
                tikuA.mediaPlayer.stop();
            }
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer  = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a playing player is released here; one that is idle or still preparing is kept.
        if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer  = null;
        }

        // The question is re-rendered on every resume. Because selectStr and isSe are fields, an
        // answer given earlier comes back after the rebuild.
        initViewData();
    }



    @Override
    public void onPause() {
        super.onPause();

        // Leaving the page always releases the shared player, whether or not it is playing.
        if (tikuA.mediaPlayer != null) {
            if (tikuA.mediaPlayer.isPlaying()) {
                tikuA.mediaPlayer.stop();
            }
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer  = null;
        }


    }

    private OneSelectAdapter adapter;
    public void initViewData(){

        try {
           // A null or empty picture URL is passed straight to Glide.
           Glide.with(getActivity()).load(tikuA.voiceList.get(id).getQuestionimages()).into(voice_img);
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>["+tikuA.tis.get(id).getName()+"]</font>"+tikuA.tis.get(id).getQuestion()));
            // Question type 2 is multi-select and shows the confirm button; any other type answers
            // on a single tap.
            isMoreSelect=tikuA.tis.get(id).getQuestiontype()==2;
            if(isMoreSelect){
                tv_sure.setVisibility(View.VISIBLE);
            }else{
                tv_sure.setVisibility(View.INVISIBLE);
            }

            // isSe means an answer was already graded on this page; in that case the answer and
            // analysis stay visible.
            if(isSe){
                tv_answer.setVisibility(View.VISIBLE);
                ll_anayls.setVisibility(View.VISIBLE);
            }else{
                tv_answer.setVisibility(View.INVISIBLE);
                ll_anayls.setVisibility(View.GONE);

            }

            // Options come from getQuestionselect, or from getQrquestion when the first is null or
            // empty.
            if(TextUtils.isEmpty(tikuA.tis.get(id).getQuestionselect())){
                getSelectString(tikuA.tis.get(id).getQrquestion());
            }else{
                getSelectString(tikuA.tis.get(id).getQuestionselect());
            }

            // A new adapter is built on each call, so the list reflects the listkey and listString
            // arrays that getSelectString has just rebuilt.
            adapter=new OneSelectAdapter(listString,getActivity());
            listView.setAdapter(adapter);
            tv_analys.setText(Html.fromHtml(""+tikuA.tis.get(id).getQuestiondescribe()));
        }catch (Exception e){
            // Any exception while filling the page, such as an index past the end of a list,
            // closes the host activity.
            tikuA.finish();
        }

    }

    //AB选项参数
    private boolean isMoreSelect;
    /**
     * Once set to true it is never cleared here, so the page cannot be answered a second time.
     */
    private boolean isSe;
    /**
     * Option keys parallel to listString; for example "A.Apple<br />B.Pear" gives keys A and B
     * with texts Apple and Pear.
     */
    private String[] listkey;
    private String[] listString;
    private String[] listselectkey;
    /**
     * The text is split on "<br />", and each part is then split at its first dot only. "A.1.5 kg"
     * gives key A and text "1.5 kg". A part with no dot gives the whole part as its key and "" as
     * its text.
     */
    private void getSelectString(String per) {
        //AB选项 多选与单选
        String[] array=per.split("<br />");

        listString=new String[array.length];
        // listselectkey starts with null entries, except for keys already in selectStr. A null
        // entry counts as unselected, because TextUtils.isEmpty treats null and "" the same.
        listselectkey=new String[array.length];
        listkey=new String[array.length];
        for(int i=0;i<array.length;i++){
            String[] childData=array[i].split("\\.",2);
            listkey[i]=childData[0];
            // contains is a substring test, so with selectStr "AC" keys A and C start out
            // selected. An empty selectStr selects none.
            if(selectStr.contains(listkey[i])){
                listselectkey[i]=listkey[i];
            }
            if(childData.length>1){
                listString[i]=childData[1];
            }else{
                listString[i]="";
            }
        }
    }

    /**
     * Joins the non-empty keys in option order and skips null and "", so {"A", null, "C", ""}
     * gives "AC". A null array gives "".
     */
    public String getMoreSelect(String[] listselectkey) {
        if(listselectkey==null){
            return "";
        }
        StringBuffer bss=new StringBuffer();
        for (int i=0;i<listselectkey.length;i++){
            if(!TextUtils.isEmpty(listselectkey[i])){
                bss.append(listselectkey[i]);
            }
        }
        return bss.toString();
    }
    @Override
    public void addOnClick() {
        // This class handles the confirm button and the two analysis tabs in onClick.
        ClickUtils.setClickListener(this, tv_world, tv_video,tv_sure);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After grading, taps on options are ignored.
                if(isSe){

                }else{
                    if(isMoreSelect){
                        // A multi-select tap toggles the key between its letter and "", and then
                        // rebuilds selectStr in option order.
                        if(TextUtils.isEmpty(listselectkey[position])){
                            listselectkey[position]=listkey[position];
                        }else{
                            listselectkey[position]="";
                        }
                        selectStr=getMoreSelect(listselectkey);
                        adapter.notifyDataSetChanged();
                    }else{
                        // A single-select tap grades at once. isSe is set before the bounds check,
                        // so later taps are ignored even when the check fails.
                        isSe=true;
                        // errorTis holds one entry per question, so the tap is recorded in the
                        // entry at this page's index.
                        if(TiKuPracticeErrorF.this.id<=tikuA.errorTis.size()-1){
                            tikuA.errorTis.get(TiKuPracticeErrorF.this.id).setUser_key(listkey[position]);
                            if(tikuA.errorTis.get(TiKuPracticeErrorF.this.id).getUser_key().equals(tikuA.tis.get(TiKuPracticeErrorF.this.id).getQuestionanswer())){//正确
                                tikuA.errorTis.get(TiKuPracticeErrorF.this.id).setStatus(1);
                            }
                            // Storing the single key in selectStr lets the adapter mark the chosen
                            // row red and the correct row green.
                            selectStr=listkey[position];
                            if(tikuA.tis.get(TiKuPracticeErrorF.this.id).getQuestionanswer().equals(listkey[position])){
                                tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>"+tikuA.tis.get(TiKuPracticeErrorF.this.id).getQuestionanswer()+"</font>。"));
                            }else{
                                tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>"+tikuA.tis.get(TiKuPracticeErrorF.this.id).getQuestionanswer()+"</font>，你的答案是<font color=red>"+listkey[position]+"</font>。"));
                            }
                            adapter.notifyDataSetChanged();
                            tv_answer.setVisibility(View.VISIBLE);
                            ll_anayls.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        });
    }
    //用户选择的答案
    private String selectStr="";
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

            case R.id.tv_tikuanalys_sure:
                // errorTis holds one entry per question, so the entry at this page's index is set.
                // Submitting also compares the concatenated keys exactly, so "AC" must match the
                // stored answer string character for character.
                tikuA.errorTis.get(id).setUser_key(selectStr);
                // Status is only ever set to 1 here; a wrong answer leaves the stored status
                // unchanged.
                if(tikuA.errorTis.get(id).getUser_key().equals(tikuA.tis.get(id).getQuestionanswer())){//正确
                    tikuA.errorTis.get(id).setStatus(1);
                }
                // The text shows the correct answer, followed by the user's answer in red when the
                // two differ. Submitting with nothing ticked compares against "".
                if(tikuA.tis.get(id).getQuestionanswer().equals(selectStr)){
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>"+tikuA.tis.get(id).getQuestionanswer()+"</font>。"));
                }else{
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>"+tikuA.tis.get(id).getQuestionanswer()+"</font>，你的答案是<font color=red>"+selectStr+"</font>。"));
                }
                // isSe must be true before notifyDataSetChanged so the adapter draws the graded
                // colours.
                isSe=true;
                adapter.notifyDataSetChanged();
                tv_answer.setVisibility(View.VISIBLE);
                ll_anayls.setVisibility(View.VISIBLE);
                break;

            // The video tab is underlined in green and the white underline moves off the text tab.
            // A fixed message saying the video is not uploaded replaces the analysis.
            case R.id.tv_tikuanalys_video:
                view_video.setBackgroundColor(0xff00AF6B);
                view_world.setBackgroundColor(0xffffffff);
                tv_analys.setText("当前视频未上传");
                break;
            // The text tab gets the green underline, and the analysis text is restored from the
            // question description.
            case R.id.tv_tikuanalys_world:
                view_world.setBackgroundColor(0xff00AF6B);
                view_video.setBackgroundColor(0xffffffff);
                tv_analys.setText(Html.fromHtml(""+tikuA.tis.get(id).getQuestiondescribe()));
                break;
            default:
                break;
        }
    }
    private View view_video,view_world;


    //以下是AB选择的
    class OneSelectAdapter extends BaseAdapter {

        /**
         * Only the length of select is read; the rows read the fragment's listString and listkey
         * directly.
         */
        String[] select;
        Context context;
        public OneSelectAdapter(String[] select,Context context){
            this.select=select;
            this.context=context;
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated each time and convertView is never reused, so no state from a
            // previous row carries over.
            convertView=View.inflate(context,R.layout.item_tikuti_doti,null);
            ((TextView)convertView.findViewById(R.id.tv_item_doti_content)).setText(listString[position]);

            TextView tv_abc=(TextView)convertView.findViewById(R.id.tv_item_doti_abc);
            tv_abc.setText(listkey[position]);

            tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
            tv_abc.setTextColor(0xff00AF6B);

            // After submission, picked keys are drawn red first, and keys in the answer are then
            // redrawn green. A correct pick ends green, a wrong pick stays red, and a missed
            // answer shows green.
            if(isMoreSelect){
                if(isSe){//已经提交答案
                    if(selectStr.contains(listkey[position])){
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        tv_abc.setTextColor(0Xffffffff);
                    }else{
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        tv_abc.setTextColor(0Xff00AF6B);
                    }

                    // contains matches substrings, so with answer "AC" both the A and C rows turn
                    // green.
                    if(tikuA.tis.get(id).getQuestionanswer().contains(listkey[position])){
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                        tv_abc.setTextColor(0Xffffffff);
                    }
                }else{//没有提交答案
                    if(selectStr.contains(listkey[position])){
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                        tv_abc.setTextColor(0Xffffffff);
                    }else{
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        tv_abc.setTextColor(0Xff00AF6B);
                    }

                }

            }else{

                // With nothing chosen yet, every row keeps the neutral style set above.
                if(TextUtils.isEmpty(selectStr)){

                }else{
                    // The chosen row is drawn red before the answer check. When it is also the
                    // correct key, the green style below replaces it.
                    if(listkey[position].equals(selectStr)){
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        tv_abc.setTextColor(0Xffffffff);
                    }

                    if(tikuA.tis.get(id).getQuestionanswer().equals(listkey[position])){
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        tv_abc.setTextColor(0Xffffffff);
                    }

                }

            }

            return convertView;
        }
    }

}
