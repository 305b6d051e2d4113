/*
 * Shows a teacher's profile for the id extra and switches between an info panel and three
 * fragments that all receive that id. initView binds the views, requests the teacher details and
 * adds the three fragments to one container, all hidden. Each tab click resets every tab through
 * initTextFrag, then highlights one and shows its fragment, or the info panel for the first tab.
 * The consult button checks the write-storage permission before opening the chat screen; without
 * the permission it only requests it.
 */
package com.selvobex.jinyingjie;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TeacherInfoEntity;
import com.selvobex.fragment.TeacherBookF;
import com.selvobex.fragment.TeacherFreeF;
import com.selvobex.fragment.TeacherLiveF;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.MQGlideImageLoader4;
import com.loopj.android.http.RequestParams;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/**
 * 老师信息界面
 *
 */

public class TeacherActivity extends BaseActivity {
    /**
     * The three fragments are created once in initView and reused, so tab clicks show and hide the
     * same instances instead of replacing them.
     */
    private TeacherBookF bookF;
    private TeacherFreeF freeF;
    private TeacherLiveF liveF;
    private FragmentManager fragmentManager;
    /**
     * 页签文本
     */
    private TextView tv_frag1, tv_frag2, tv_frag3, tv_frag4;
    /**
     * 文本底部横线
     */
    private TextView tv_line1, tv_line2, tv_line3, tv_line4;
    /**
     * 老师id
     */
    private String id;
    /**
     * 点击查看评论，按钮
     */
    private TextView tv_comment;
    /**
     * 老师简介布局
     */
    private RelativeLayout rl_info;
    /**
     * 返回
     */
    private ImageView iv_back;
    // 1.声明一个请求码，在请求权限时使用，这里定义的是写外部存储的请求码常量
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    /**
     * 老师信息
     */
    private TextView tv_name;
    private TextView tv_info;
    private TextView tv_jianjie;
    private TextView tv_profession;
    private TextView tv_xintiao;
    private ImageView iv_pic;
    /**
     * 评论星星
     */
    private ImageView iv_start1;
    private ImageView iv_start2;
    private ImageView iv_start3;
    private ImageView iv_start4;
    private ImageView iv_start5;
    private TextView tv_zixun;


    @Override
    public void initView() {
        setContentView(R.layout.a_teacherinfo);
        // The teacher id may be null if the extra is absent; the same value goes to the details
        // request, the fragments and the comment screen.
        id = getIntent().getStringExtra("id");
        tv_frag1 = (TextView) findViewById(R.id.tv_teacher_f1);
        tv_frag2 = (TextView) findViewById(R.id.tv_teacher_f2);
        tv_frag3 = (TextView) findViewById(R.id.tv_teacher_f3);
        tv_frag4 = (TextView) findViewById(R.id.tv_teacher_f4);
        tv_line1 = (TextView) findViewById(R.id.tv_teacher_line);
        tv_line2 = (TextView) findViewById(R.id.tv_teacher_line2);
        tv_line3 = (TextView) findViewById(R.id.tv_teacher_line3);
        tv_line4 = (TextView) findViewById(R.id.tv_teacher_line4);
        rl_info = (RelativeLayout) findViewById(R.id.rl_teacher_info);
        tv_name = (TextView) findViewById(R.id.tv_teacher_name);
        tv_info = (TextView) findViewById(R.id.tv_teacher_info);
        tv_comment = (TextView) findViewById(R.id.tv_teacher_comment);
        tv_jianjie = (TextView) findViewById(R.id.tv_teacher_jianjie);
        tv_profession = (TextView) findViewById(R.id.tv_teacher_profession);
        tv_xintiao = (TextView) findViewById(R.id.tv_teacher_xintiao);
        tv_zixun = (TextView) findViewById(R.id.tv_teacher_zixun);
        iv_back = (ImageView) findViewById(R.id.iv_teacher_back);
        iv_pic = (ImageView) findViewById(R.id.iv_teacher_pic);
        iv_start1 = (ImageView) findViewById(R.id.iv_teacher_start1);
        iv_start2 = (ImageView) findViewById(R.id.iv_teacher_start2);
        iv_start3 = (ImageView) findViewById(R.id.iv_teacher_start3);
        iv_start4 = (ImageView) findViewById(R.id.iv_teacher_start4);
        iv_start5 = (ImageView) findViewById(R.id.iv_teacher_start5);


        // Details are requested before the fragments are set up; the callback fills in the header
        // views whenever the response arrives.
        getTeachers(id);


        bookF = new TeacherBookF();
        freeF = new TeacherFreeF();
        liveF = new TeacherLiveF();

        // One Bundle is shared by all three fragments, so each receives the same id.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bookF.setArguments(bundle);
        freeF.setArguments(bundle);
        liveF.setArguments(bundle);


        fragmentManager = getSupportFragmentManager();
        // All three fragments go into the same container and are hidden in the same transaction,
        // so none is visible until a tab is tapped. commitAllowingStateLoss lets the commit run
        // even after state has been saved, but the change may be lost if the activity is later
        // restored.
        fragmentManager.beginTransaction().add(R.id.frag_teacher, bookF).add(R.id.frag_teacher, freeF).add(R.id.frag_teacher, liveF)
                .hide(bookF).hide(freeF).hide(liveF).commitAllowingStateLoss();
    }

    private void getTeachers(String id) {
        RequestParams param = new RequestParams();
        param.put("id", id);
        HH.init(Address.TEACHERINFO, param).call(new EntityHttpResponseHandler(this) {

            @Override
            public void callBack(String result) {
                TeacherInfoEntity entity = JSON.parseObject(result, TeacherInfoEntity.class);
                // A response that fails to parse or is not successful leaves every header view as
                // the layout defines it.
                if (entity != null && entity.isSuccess()) {
                    tv_name.setText(entity.getEntity().getTeacher_name());
                    tv_jianjie.setText(entity.getEntity().getTeacher_jianjie());
                    tv_xintiao.setText(entity.getEntity().getPersonal_slogan());
                    tv_comment.setText(entity.getEntity().getCommend_num() + "人评论");
                    // The app-specific picture is preferred; the general person picture is used
                    // only when the app picture is null or empty.
                    if (TextUtils.isEmpty(entity.getEntity().getTeacher_app_person_img())) {
                        ImageUtils.showPicture(entity.getEntity().getTeacher_person_img(), iv_pic);
                    } else {
                        ImageUtils.showPicture(entity.getEntity().getTeacher_app_person_img(), iv_pic);
                    }


                    tv_info.setText(entity.getEntity().getTeacher_description());
                    // Example: profession names A, B and C are appended as "A,B,C". append adds to
                    // the view's existing text rather than replacing it.
                    for (int i = 0; i < entity.getEntity().getProfessionName().size(); i++) {
                        if (i == 0) {
                            tv_profession.append(entity.getEntity().getProfessionName().get(i));
                        } else {
                            tv_profession.append(",");
                            tv_profession.append(entity.getEntity().getProfessionName().get(i));
                        }
                    }
                    showStar(entity.getEntity().getStar());

                }
            }
        }).post();
    }

    /**
     * Resets every tab to grey (0xff999999), hides all underlines and hides the info panel; each
     * tab case then highlights only its own tab.
     */
    private void initTextFrag() {
        rl_info.setVisibility(View.INVISIBLE);
        tv_frag1.setTextColor(0xff999999);
        tv_frag2.setTextColor(0xff999999);
        tv_frag3.setTextColor(0xff999999);
        tv_frag4.setTextColor(0xff999999);
        tv_line1.setVisibility(View.GONE);
        tv_line2.setVisibility(View.GONE);
        tv_line3.setVisibility(View.GONE);
        tv_line4.setVisibility(View.GONE);
    }

    /**
     * Each star covers two points of the score. An exact odd score gives a half star and any
     * higher score gives a full star. Example: 7 fills stars one to three and half-fills star
     * four; 6 fills stars one to three and leaves four and five untouched. Images are only ever
     * set, never cleared, so stars the score does not reach keep the image the layout gives them.
     */
    private void showStar(float star) {
        if (star == 1) {
            iv_start1.setImageResource(R.drawable.star_half_orange);
        }
        if (star > 1) {
            iv_start1.setImageResource(R.drawable.star_orange);
        }
        if (star == 3) {
            iv_start2.setImageResource(R.drawable.star_half_orange);
        }
        if (star > 3) {
            iv_start2.setImageResource(R.drawable.star_orange);
        }
        if (star == 5) {
            iv_start3.setImageResource(R.drawable.star_half_orange);
        }
        if (star > 5) {
            iv_start3.setImageResource(R.drawable.star_orange);
        }
        if (star == 7) {
            iv_start4.setImageResource(R.drawable.star_half_orange);
        }
        if (star > 7) {
            iv_start4.setImageResource(R.drawable.star_orange);
        }
        if (star == 9) {
            iv_start5.setImageResource(R.drawable.star_half_orange);
        }
        if (star > 9) {
            iv_start5.setImageResource(R.drawable.star_orange);
        }

    }

    @Override
    public void addOnClick() {
        // All seven views send their clicks to onClick below.
        ClickUtils.setClickListener(this, tv_frag1, tv_frag2, tv_frag3, tv_frag4, iv_back, tv_comment, tv_zixun);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_teacher_f1:
                initTextFrag();
                // The first tab shows the info panel that initTextFrag just hid, and hides all
                // three fragments.
                rl_info.setVisibility(View.VISIBLE);
                fragmentManager.beginTransaction().hide(bookF).hide(freeF).hide(liveF).commitAllowingStateLoss();
                // Selected tab colour; the other tabs keep the grey set by initTextFrag.
                tv_frag1.setTextColor(0xff00af6b);
                tv_line1.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_teacher_f2:
                initTextFrag();
                fragmentManager.beginTransaction().show(bookF).hide(freeF).hide(liveF).commitAllowingStateLoss();
                tv_frag2.setTextColor(0xff00af6b);
                tv_line2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_teacher_f3:
                initTextFrag();
                fragmentManager.beginTransaction().show(freeF).hide(bookF).hide(liveF).commitAllowingStateLoss();
                tv_frag3.setTextColor(0xff00af6b);
                tv_line3.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_teacher_f4:
                initTextFrag();
                fragmentManager.beginTransaction().show(liveF).hide(freeF).hide(bookF).commitAllowingStateLoss();
                tv_frag4.setTextColor(0xff00af6b);
                tv_line4.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_teacher_back:
                finish();
                break;
            case R.id.tv_teacher_comment:
                // Opens the comment list for the same teacher id.
                Intent intent = new Intent(TeacherActivity.this, TeacherCommentListActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_teacher_zixun:
                // Consulting always goes through the permission check first.
                conversationWrapper();
            default:
                break;
        }
    }

    private void conversationWrapper() {
        // 检查权限
        // 2.检查是否有写外部存储的权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; this path returns without calling conversation, so the chat is not
            // opened by this tap.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            // 3.若未授权则请求权限后直接返回
            return;
        }
        conversation();
    }

    private void conversation() {
        // 使用 Builder 设置参数，构造意图
        Intent intent = new MQIntentBuilder(this)
                .build();
        // 开启客服聊天界面
        MQImage.setImageLoader(new MQGlideImageLoader4());
        // The chat SDK's image loader is set just before starting the chat intent built above.
        startActivity(intent);


        // After the chat screen is started, SPManager.setA is called with this context and the
        // value 3.
        SPManager.setA(this, 3);

    }


}
