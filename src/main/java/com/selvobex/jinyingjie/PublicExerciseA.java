/*
 * Shows an exercise as a swipeable series of question pages, counts the seconds spent, and submits
 * every answer when the student confirms leaving. Intent extras supply the exam, task, page and
 * starting time. myData fetches the questions into the shared questionInfoList and builds one page
 * fragment per question. The answer-card screen and the final submission both take the counter and
 * a list of answers rebuilt from questionInfoList. The back key and the toolbar's left button open
 * one dialog: its left button only closes the activity, and its right button posts the answers and
 * then fires four task requests.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CardTiE;
import com.selvobex.entity.New_Student;
import com.selvobex.entity.Student_DoQuestionE;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.fragment.PublicExerciseF;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.IDialog;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PublicExerciseA extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Public static reference assigned in initView; each new instance of this activity overwrites
     * it.
     */
    public static PublicExerciseA instance;
    /**
     * First-run guide step, loaded from SPManager. Stored 1 or 2 hide the overlay at start; any
     * other stored value shows it and starts at step 1, so the first tap goes to step 2 and the
     * second tap closes the overlay.
     */
    private int isfirst = 0;
    Handler handler = new Handler();
    /**
     * Elapsed seconds. It starts from the "time" extra so a resumed attempt keeps counting from
     * the earlier total.
     */
    private int timem = 0;

    /**
     * Adds one second per run and reposts itself, so once started it runs until onDestroy removes
     * it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timem++;
            handler.postDelayed(this, 1000);//每隔1s执行
        }


    };
    private String exam_id;
    private String class_id;
    private String title;
    private ArrayList<Fragment> list;
    public ViewPager vip;
    /**
     * Questions in server order; index i here matches pager page i and the "position" argument
     * given to fragment i.
     */
    public List<Student_DoQuestionE.EntityBean.QuestionInfoBean> questionInfoList;
    /**
     * Reused buffer of answer beans, cleared and rebuilt from questionInfoList before each use.
     */
    private ArrayList<New_Student> newData;
    private TextView num;
    private ImageView card;
    private String id;
    private String data;
    private ImageView student_slide, imageView3, imageView2;
    private int position;
    private ImageView no_picture;
    private RelativeLayout student_rl;
    private String practice_id;
    /**
     * Defaults to 2 in getData; only the value 1 makes myData also send user_id and task_id.
     */
    public int type;

    @Override
    public void initView() {
        // getData must run before setContentViewWhileBar because the bar uses title, and myView
        // must run before myData because myData's callback fills list and uses vip and num.
        instance = this;
        getData();
        setContentViewWhileBar(R.layout.publicexercisea, title);
        myView();
        myData();
        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog.show(PublicExerciseA.this, "提示", "是否下次继续做?", "取消", "确认");
            }
        });
        // With a stored value of 1 or 2 the overlay is made transparent and the pager is shown at
        // once. Otherwise the slide hint is shown and the guide starts at step 1.
        isfirst = SPManager.getGongkaiIsFirst(this);
        if (isfirst == 1 || isfirst == 2) {
            student_rl.setBackgroundColor(getResources().getColor(R.color.transparenc));
            student_rl.setFocusable(false);
            student_rl.setClickable(false);
            no_picture.setVisibility(View.GONE);
            student_rl.setOnClickListener(null);
            vip.setVisibility(View.VISIBLE);
        } else {
            student_slide.setVisibility(View.VISIBLE);
            no_picture.setVisibility(View.VISIBLE);
            isfirst = 1;
        }
        // This listener moves the guide forward one step per tap and saves step 2 as soon as step
        // 1 is passed, so a later launch skips the overlay.
        student_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Second tap: hide all guide images and the overlay, then reveal the pager.
                if (isfirst == 2) {
                    student_slide.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    SPManager.setGongkaiIsFirste(PublicExerciseA.this, 2);
                    student_rl.setBackgroundColor(getResources().getColor(R.color.transparenc));
                    student_rl.setFocusable(false);
                    no_picture.setVisibility(View.GONE);
                    vip.setVisibility(View.VISIBLE);
                } else if (isfirst == 1) {
                    student_slide.setVisibility(View.GONE);
                    imageView3.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    SPManager.setGongkaiIsFirste(PublicExerciseA.this, 2);
                    isfirst = 2;
                }


            }
        });
        // Starts the one-second timer. It reposts itself until it is removed in onDestroy.
        handler.postDelayed(runnable, 1000);//每隔1s执行
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the self-reposting counter. Without this it would keep
        // running after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A released back key opens the leave dialog instead of going to the superclass, and the
        // method then returns false. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishDialog.show(this, "提示", "是否下次继续做?", "取消", "确认");
        } else {
            return super.onKeyUp(keyCode, event);
        }
        return false;
    }


    /**
     * One dialog handler shared by the back key and the toolbar's left button.
     */
    private IDialog finishDialog = new IDialog() {
        @Override
        public void leftButton() {
            // Closes the activity without posting anything; the counter is removed in onDestroy.
            finish();


        }

        @Override
        public void rightButton() {


            // newData is rebuilt here from questionInfoList, so a snapshot taken when the answer
            // card was opened is replaced by the current answers.
            newData.clear();
            // Each bean takes the question's user_option, questionanswer and id at the time of the
            // tap, so answers given since the card was last opened are included.
            for (int i = 0; i < questionInfoList.size(); i++) {
                New_Student bean = new New_Student(questionInfoList.get(i).
                        getUser_option(),
                        questionInfoList.get(i).getQuestionanswer(),
                        questionInfoList.get(i).getId()
                );

                newData.add(bean);
            }
            // timem counts seconds, so it is scaled to milliseconds first. For example, 125
            // seconds becomes 125000 before formatting.
            String countTime = FormatUtils.ms2HMS(timem * 1000);
            RequestParams params = new RequestParams();
            params.put("timeer", countTime);
            params.put("subjectid", exam_id);
            params.put("type", 24);
            params.put("is_complete", 1);
            // fastjson serialises the bean list into a JSON array string, which is sent as the qrr
            // field.
            String s = JSON.toJSON(newData).toString();
            params.put("qrr", s);
            params.put("task_id", id);
            params.put("from", 1);

            // Only a response whose success flag is set starts the task requests and closes the
            // screen. On any other result the activity stays open, so the dialog can be used
            // again.
            HH.init(Address.TKFINISH, params).call(new EntityHttpResponseHandler(PublicExerciseA.this) {
                @Override
                public void callBack(String responseBody) {
                    CardTiE bean = JSON.parseObject(responseBody, CardTiE.class);
                    if (bean.isSuccess()) {
                        // The four task requests are only posted here; finish runs straight away
                        // without waiting for their replies.
                        initData();
                        initDatass();
                        finish();
                    }
                }
            }).post();


        }
    };

    /**
     * Posts the user id twice to TASKEXEC, with task_id 5 and then task_id 11 added to the
     * address. Each reply is parsed, and nothing else is done with the result.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        // The same params object serves both requests, since each carries only user_id.
        HH.init(Address.TASKEXEC + "&task_id=5", params).
                call(new EntityHttpResponseHandler(PublicExerciseA.this, false) {
                    @Override
                    public void callBack(String responseBody) {
                        TaskExecBean bean = JSON.parseObject(responseBody, TaskExecBean.class);
                        if (bean.isSuccess()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();


        HH.init(Address.TASKEXEC + "&task_id=11", params).
                call(new EntityHttpResponseHandler(PublicExerciseA.this, false) {
                    @Override
                    public void callBack(String responseBody) {
                        TaskExecBean bean = JSON.parseObject(responseBody, TaskExecBean.class);
                        if (bean.isSuccess()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }

    /**
     * Same pattern as initData, but against TASKLIST with task_id 3 and then task_id 7.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", params).
                call(new EntityHttpResponseHandler(PublicExerciseA.this, false) {
                    @Override
                    public void callBack(String responseBody) {
                        TaskExecBean bean = JSON.parseObject(responseBody, TaskExecBean.class);
                        if (bean.isSuccess()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();


        HH.init(Address.TASKLIST + "&task_id=7", params).
                call(new EntityHttpResponseHandler(PublicExerciseA.this, false) {
                    @Override
                    public void callBack(String responseBody) {
                        TaskExecBean bean = JSON.parseObject(responseBody, TaskExecBean.class);
                        if (bean.isSuccess()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }

    /**
     * Missing extras fall back to time 0, type 2 and position 0; missing strings stay null.
     */
    private void getData() {
        timem = getIntent().getIntExtra("time", 0);
        title = getIntent().getStringExtra("title");
        class_id = getIntent().getStringExtra("class_id");
        id = getIntent().getStringExtra("id");
        exam_id = getIntent().getStringExtra("exam_id");
        practice_id = getIntent().getStringExtra("practice_id");
        type = getIntent().getIntExtra("type", 2);
        position = getIntent().getIntExtra("position", 0);

    }

    /**
     * Fetches the questions for exam_id and, on success, builds the pages and shows the page given
     * by position. Failures only go to the superclass handler, which leaves the pager empty.
     */
    private void myData() {
        RequestParams params = new RequestParams();
        if (type == 1) {
            params.put("user_id", SPManager.getUserId(this));
            params.put("task_id", id);
        }
        params.put("exam_id", exam_id);
        HH.init(Address.STUDENTDOQUESTION, params).
                call(new EntityHttpResponseHandler(PublicExerciseA.this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String responseBody) {
                        Student_DoQuestionE bean = JSON.parseObject(responseBody, Student_DoQuestionE.class);
                        if (bean.isSuccess()) {
                            // The questions are added before the fragments are built, so fragment
                            // i's "position" argument is also its index in questionInfoList.
                            questionInfoList.addAll(bean.getEntity().getQuestionInfo());
                            for (int i = 0; i < bean.getEntity().getQuestionInfo().size(); i++) {

                                PublicExerciseF fragment = new PublicExerciseF();
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", i);
                                fragment.setArguments(bundle);
                                list.add(fragment);

                            }
                            MyPagerAdapter pAdapter = new MyPagerAdapter(getSupportFragmentManager());
                            vip.setAdapter(pAdapter);
                            // Resumes at the page passed in. For example, position 2 with 10
                            // questions shows the third page and the text "3/10".
                            vip.setCurrentItem(position);

                            num.setText(position + 1 + "/" + (bean.getEntity().getQuestionInfo().size()));
                            // The listener is attached only after the adapter and first page are
                            // set, so later page changes keep num current.
                            vip.setOnPageChangeListener(PublicExerciseA.this);
                        }


                    }
                }).post();
    }


    @Override
    public void addOnClick() {

    }

    /**
     * Creates the three lists before any network call can use them, binds the views, and wires the
     * answer-card button.
     */
    private void myView() {
        list = new ArrayList<>();
        questionInfoList = new ArrayList<>();
        newData = new ArrayList<>();
        student_slide = (ImageView) findViewById(R.id.student_slide);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        no_picture = (ImageView) findViewById(R.id.nopicture);
        num = (TextView) findViewById(R.id.num);
        card = (ImageView) findViewById(R.id.card);
        vip = (ViewPager) findViewById(R.id.student_vip);
        student_rl = (RelativeLayout) findViewById(R.id.student_rl);
        card.setOnClickListener(new View.OnClickListener() {
            private New_Student bean;

            @Override
            public void onClick(View v) {
                // The snapshot is rebuilt from scratch on every card open, as the submit path
                // rebuilds it again.
                if (newData != null) {
                    newData.clear();
                }
                // The card screen receives the current snapshot of answers plus the task, exam,
                // elapsed time, title and class, so it can show progress and let the student pick
                // a question.
                Intent intent = new Intent(PublicExerciseA.this, ExercieseCardA.class);

                for (int i = 0; i < questionInfoList.size(); i++) {
                    bean = new New_Student(questionInfoList.get(i).
                            getUser_option(),
                            questionInfoList.get(i).getQuestionanswer(),
                            questionInfoList.get(i).getId()
                    );
                    if (newData != null) {
                        newData.add(bean);
                    }
                }
                intent.putExtra("task_id", id);
                intent.putExtra("subjectid", String.valueOf(exam_id));
                intent.putExtra("time", timem);
                intent.putExtra("title", title);
                // putParcelableArrayListExtra requires New_Student to be Parcelable.
                intent.putParcelableArrayListExtra("data", newData);
                intent.putExtra("class", class_id);
                // Request code 2. onActivityResult does not check it, so any returned Intent is
                // handled the same way.
                startActivityForResult(intent, 2);


            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned Intent moves the pager to its "position" extra, or to page 0 if the extra is
        // missing.
        if (data != null) {
            position = data.getIntExtra("position", 0);
            vip.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page indexes start at 0, so the label adds 1. For example, page 4 of 10 questions reads
        // "5/10".
        num.setText(position + 1 + "/" + (questionInfoList.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves pages from the list of fragments built in myData. Its count is the list size at the
     * moment it is asked.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        //重写销毁视图的方法
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }
}
