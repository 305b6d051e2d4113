/*
 * Shows a learning summary screen. Setup stamps the current date and time, hands the line graph an
 * empty value list and calls get(), which posts the user id to Address.LITTLESECRETTARY. The JSON
 * reply is parsed into a PublicEntity, which fills the graph, the three circular gauges and the
 * text fields. The reply and its rankInfo and listCurve lists stay in fields, and the ranking row
 * forwards them to SecretaryRankingListAtivity, so that row does nothing until a reply with an
 * entity has arrived. The title bar's right button asks for confirmation before finishing the
 * activity.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.EntityShop;
import com.selvobex.entity.PublicEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.CircleProgress;
import com.selvobex.view.LineGraphicView;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SecretaryActivity extends BaseActivity {
    private ImageView back_img;
    private TextView textView_one,textView_two,textView_three;
    private ImageView right_img_btn;
    private LinearLayout right_img;
    private TextView right_tv;
    private PublicEntity publicEntity;
    private CircleImageView userImgbtn;
    /**
     * Graph values; initView hands this same list object to the graph empty, and the reply
     * callback appends to it and hands it over again.
     */
    private ArrayList<Double> yList;
    private TextView title;
    /**
     * Scratch string holding one curve point's time, normalised to contain a decimal point before
     * it is parsed.
     */
    private String s1;
    //折线图
    private ArrayList<String> xRawDatas;
    private LineGraphicView tu;
    private String userImg,name;
    private List<EntityPublic> rankInfo;
    private List<EntityShop> listCurve;
    private CircleProgress pr1;
    private CircleProgress pr2;
    private CircleProgress pr3;
    /**
     * Colours shared by all three gauges in initView: track, filled arc and circle background.
     */
    private int progressColor = Color.parseColor("#E4E4E4");
    private int preColor = Color.parseColor("#1AAF6B");
    private int CircleColor = Color.parseColor("#f5f5f5");
    private TextView mingciTitle;
    private CircleImageView mingci_img;
    private IDialog iDialog;
    /**
     * Integer parts of the reply's average time, total time and item ratio, used only to set the
     * gauge values.
     */
    private int avgTime,totalTime,num;
    private LinearLayout isshow;
    private TextView moren;
    private TextView everydayStudy;
    private TextView numStudy;
    private TextView allStudy;
    private TextView courseTitle;
    private TextView courseTime;
    private TextView allTime;
    private LinearLayout toRanking;
    private TextView allranking;
    private TextView nowTime;
    private TextView timeTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so userImg and name are already in their fields
        // for anything run from inside it.
        getIntentMessage();
        setContentView(R.layout.activity_secretary);
        super.onCreate(savedInstanceState);
    }
    public void getIntentMessage() {
        Intent intent=getIntent();
        userImg=intent.getStringExtra("userImg");
        name=intent.getStringExtra("name");
    }

    @Override
    public void initView() {
        everydayStudy=(TextView)findViewById(R.id.secretary_everyday);//日均学习时间
        allStudy=(TextView)findViewById(R.id.secretary_allStudy);//总学习时间
        numStudy=(TextView)findViewById(R.id.secretary_studyNum);//学习数量
        pr1=(CircleProgress)findViewById(R.id.progressview1);
        pr2=(CircleProgress)findViewById(R.id.progressview2);
        pr3=(CircleProgress)findViewById(R.id.progressview3);
        pr1.setCircleBackgroud(CircleColor).setPreProgress(progressColor).setProgress(preColor).setProdressWidth(10).setPaddingscale(0.8f);
        pr2.setCircleBackgroud(CircleColor).setPreProgress(progressColor).setProgress(preColor).setProdressWidth(10).setPaddingscale(0.8f);
        pr3.setCircleBackgroud(CircleColor).setPreProgress(progressColor).setProgress(preColor).setProdressWidth(10).setPaddingscale(0.8f);
        allTime=(TextView)findViewById(R.id.secretary_allTime);
        allranking=(TextView)findViewById(R.id.secretary_ranking);//当前排名
        mingciTitle=(TextView)findViewById(R.id.secretary_mingci_tv);
        mingci_img=(CircleImageView)findViewById(R.id.secretary_mingci_img);
        courseTitle=(TextView)findViewById(R.id.secretary_courseTitle);//当前课程标题
        courseTime=(TextView)findViewById(R.id.secretary_courseTime);//上次学习时间
        nowTime=(TextView)findViewById(R.id.secretary_nowTime);//当前时间
        timeTv=(TextView)findViewById(R.id.time);
        isshow=(LinearLayout)findViewById(R.id.isshow);
        moren=(TextView)findViewById(R.id.moren);
        title=(TextView)findViewById(R.id.title_text);
        back_img=(ImageView)findViewById(R.id.back_img);
        back_img.setVisibility(View.GONE);
        title.setText(R.string.mishu);
        right_img_btn=(ImageView)findViewById(R.id.right_img_btn);
        right_img_btn.setVisibility(View.GONE);
        right_img=(LinearLayout)findViewById(R.id.right_img);
        right_img.setVisibility(View.VISIBLE);


        right_tv=(TextView)findViewById(R.id.right_tv);
        right_tv.setVisibility(View.VISIBLE);
        userImgbtn=(CircleImageView)findViewById(R.id.image);
        ImageUtils.showHeadPicture(userImg,userImgbtn);
        toRanking=(LinearLayout)findViewById(R.id.secretary_toranking);
        textView_one=(TextView)findViewById(R.id.textView_one);
        textView_two=(TextView)findViewById(R.id.textView_two);
        textView_three=(TextView)findViewById(R.id.textView_three);

        // One timestamp feeds both labels: the date label gets yyyy-MM-dd, and the second label
        // reads, e.g. at 14:05:09, 截止14:05:09已学习.
        long currentTime = System.currentTimeMillis();  
        Date date = new Date(currentTime); 
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEEE");
		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter1.format(date);
        nowTime.setText(dateString);
        SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm:ss");
        String dateString2 = formatter2.format(date);
        timeTv.setText("截止"+dateString2+"已学习");
        tu = (LineGraphicView) this.findViewById(R.id.line_graphic);
        // The graph starts with no points; the reply fills this list later.
        yList=new ArrayList<Double>();
		tu.setData(yList,xRawDatas,3,1);
		
		get();
    }

    @Override
    public void addOnClick() {
        right_img.setOnClickListener(this);
        toRanking.setOnClickListener(this);
    }

    /**
     * Posts the stored user id and fills the screen from the reply; the work happens in the
     * callback, after the request finishes.
     */
    public  void get() {

        RequestParams requestParams=new RequestParams();
        requestParams.put("uid", SPManager.getUserId(SecretaryActivity.this));
        HH.init(Address.LITTLESECRETTARY, requestParams)
                .call(new EntityHttpResponseHandler(SecretaryActivity.this) {
                    @Override
                    public void callBack(String rs) {
                        // The parsed reply is kept in a field because onClick later reads its rank
                        // number and total time and checks it for null.
                        publicEntity=JSON.parseObject(rs,PublicEntity.class);
                        boolean success=publicEntity.isSuccess();
                        String  message=publicEntity.getMessage();
                        // With no entity only the message is shown; rankInfo and listCurve stay
                        // unset, and the ranking row stays inert because onClick checks
                        // getEntity().
                        if (publicEntity.getEntity()==null) {
                            ToastUtil.show(SecretaryActivity.this,message, Toast.LENGTH_LONG);
                            return;
                        }
                        rankInfo=publicEntity.getEntity().getRankInfo();
                        // An empty profession name shows the moren placeholder instead of the
                        // isshow block, and nothing else is filled, even when success is true.
                        if (TextUtils.isEmpty(publicEntity.getEntity().getProfessionname())) {
                            moren.setVisibility(View.VISIBLE);
                            isshow.setVisibility(View.GONE);
                        }else {
                            if (success) {

                                xRawDatas=new ArrayList<>();
                                listCurve=publicEntity.getEntity().getCurve();
                                // The curve list is read from its last element to its first, so
                                // the graph gets the points in reverse order, with each x label
                                // kept paired with its value.
                                for (int i=listCurve.size()-1;i>=0;i--) {
                                    // A time without a decimal point gets ".0" appended before
                                    // parsing, e.g. "2" becomes "2.0"; "1.5" is used as is.
                                    if (!listCurve.get(i).getTime().contains(".")) {
                                        s1 = listCurve.get(i).getTime()+".0";
                                    } else {
                                        s1 = listCurve.get(i).getTime();
                                    }
                                    // Values above 3 are drawn as 3.1, e.g. "5" becomes 5.0 and is
                                    // plotted as 3.1, while 2.5 is plotted as 2.5.
                                    if (Double.parseDouble(s1)>3) {
                                        yList.add(3.1);
                                    }else {
                                        yList.add(Double.parseDouble(s1));
                                    }
                                    xRawDatas.add(listCurve.get(i).getNowTime());

                                }
                                tu.invalidate();
                                tu.setData(yList,xRawDatas,3,1);

                                // The reply "小于 1" splits on the space into two parts; the "1" is
                                // shown and textView_one is made visible beside it.
                                if (publicEntity.getEntity().getAvgTime().equals("小于 1")) {
                                    String[] time=publicEntity.getEntity().getAvgTime().split(" ");
                                    textView_one.setVisibility(View.VISIBLE);
                                    everydayStudy.setText(time[1]);
                                }else {
                                    textView_one.setVisibility(View.GONE);
                                    everydayStudy.setText(publicEntity.getEntity().getAvgTime());
                                }

                                // The item count is shown as the raw string; it is parsed as an
                                // integer further down.
                                numStudy.setText(publicEntity.getEntity().getItemNum());

                                // Same "小于 1" handling as the average, applied to both total-time
                                // labels and to the two extra text views.
                                if (publicEntity.getEntity().getTotalTime().equals("小于 1")) {
                                    String[] time=publicEntity.getEntity().getTotalTime().split(" ");
                                    textView_two.setVisibility(View.VISIBLE);
                                    textView_three.setVisibility(View.VISIBLE);
                                    allStudy.setText(time[1]);
                                    allTime.setText(time[1]);
                                }else {
                                    textView_two.setVisibility(View.GONE);
                                    textView_three.setVisibility(View.GONE);
                                    allStudy.setText(publicEntity.getEntity().getTotalTime());
                                    allTime.setText(publicEntity.getEntity().getTotalTime());
                                }

                                allranking.setText(publicEntity.getEntity().getRankNum());
                                if (!TextUtils.isEmpty(publicEntity.getEntity().getInfo().getName())) {
                                    courseTitle.setText(publicEntity.getEntity().getInfo().getName());
                                }
                                courseTime.setText(publicEntity.getEntity().getInfo().getCtime());

                                // "小于 1" counts as 1 for the gauge; otherwise only the part before
                                // the first dot is kept, e.g. "12.5" gives 12 and "12" also gives
                                // 12.
                                if (publicEntity.getEntity().getTotalTime().equals("小于 1")) {
                                    totalTime=1;
                                }else {
                                    String[] time2=publicEntity.getEntity().getTotalTime().split("\\.");
                                    totalTime=Integer.parseInt(time2[0]);
                                }

                                // Same integer-part rule as totalTime, e.g. "3.7" gives 3.
                                if (publicEntity.getEntity().getAvgTime().equals("小于 1")) {
                                    avgTime=1;
                                }else {
                                    String[] time1=publicEntity.getEntity().getAvgTime().split("\\.");
                                    avgTime=Integer.parseInt(time1[0]);
                                }
                                // Both counts must be plain integer strings, or parseInt throws
                                // inside the callback.
                                int itemNum=Integer.parseInt(publicEntity.getEntity().getItemNum());
                                int totalNum=Integer.parseInt(publicEntity.getEntity().getTotalNum());
                                long currentTime = System.currentTimeMillis();
                                Date date = new Date(currentTime);
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEEE");
                                // weekday names are compared in Chinese, so format them in Chinese
                                SimpleDateFormat formatter1 = new SimpleDateFormat("EEEE", Locale.CHINA);
                                // The divisor grows by 12 per weekday, Monday 12 through Sunday
                                // 84, so the second gauge compares total time against 12 units per
                                // day elapsed in the week.
                                String week="0";
                                // The weekday is formatted again for each comparison; the first
                                // name that matches picks the value.
                                if (formatter1.format(date).equals("星期一")) {
                                  week=""+12;
                                }else if (formatter1.format(date).equals("星期二")) {
                                    week=""+24;
                                }else if (formatter1.format(date).equals("星期三")) {
                                    week=""+36;
                                }else if (formatter1.format(date).equals("星期四")) {
                                    week=""+48;
                                }else if (formatter1.format(date).equals("星期五")) {
                                    week=""+60;
                                }else if (formatter1.format(date).equals("星期六")) {
                                    week=""+72;
                                }else if (formatter1.format(date).equals("星期日")) {
                                    week=""+84;
                                }
                                // The first gauge is the average's integer part times 8, e.g. an
                                // average of 5 gives 40.
                                pr1.setValue(avgTime * 8);
                                // The product runs first: on Tuesday 10 hours gives 1000/24, which
                                // is 41. If no weekday matched, week stays "0" and this
                                // divides by zero.
                                pr2.setValue(100*totalTime/Integer.parseInt(week));
                                // A zero count on either side gives 0 rather than dividing, e.g. 0
                                // of 30 items and 5 of 0 items both set num to 0.
                                if (totalNum==0||itemNum==0) {
                                    num=0;
                                }else{
                                    // The product runs first, e.g. 10 of 30 items gives 1000/30,
                                    // which is 33.
                                    num=100*itemNum/totalNum;
                                }
                                pr3.setValue(num);

                            }else{
                                ToastUtil.show(SecretaryActivity.this,message, Toast.LENGTH_LONG);
                            }

                        }


                    }
                }).post();

    }
    /**
     * Handles the right title button and the ranking row, after the base class has handled the
     * click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.right_img:
                // The left button closes the screen and the right button only dismisses, so the
                // labels passed below put 确定 on the closing side.
                iDialog = new IDialog() {
                    @Override
                    public void leftButton() {
                        finish();
                    }

                    @Override
                    public void rightButton() {

                    }
                };
                iDialog.show(SecretaryActivity.this, "提示", "确定要退出吗？", "确定", "取消");
                break;
            case R.id.secretary_toranking:
                // Both guards leave the tap ignored until a reply with an entity has arrived.
                if (publicEntity==null) {

                }else if(publicEntity.getEntity()==null){

                }else {
                    Intent intent=new Intent();
                    intent.setClass(SecretaryActivity.this, SecretaryRankingListAtivity.class);
                    // These extra keys are the ones SecretaryRankingListAtivity reads, and that
                    // screen passes listCurve, name and img on to SecretaryHomepageActivity.
                    intent.putExtra("rankInfo", (Serializable) rankInfo);
                    intent.putExtra("img", userImg);
                    intent.putExtra("name", name);
                    intent.putExtra("ranking", publicEntity.getEntity().getRankNum());
                    intent.putExtra("totalTime", publicEntity.getEntity().getTotalTime());
                    intent.putExtra("listCurve", (Serializable) listCurve);
                    startActivity(intent);
                }

                break;
            default:break;

        }
    }




}
