/*
 * Course centre screen that hosts six fragment pages in a ViewPager under a scrollable tab strip,
 * with a teacher avatar and a message icon above them. initView reads the course id from the
 * launching Intent, builds the pages and wires the pager, then requests the teacher picture;
 * onResume re-checks the message state each time the screen returns. Tab taps only move the pager,
 * and onPageSelected is the single place that repaints the strip. The public liveId field is
 * shared state: the pages read it by casting getActivity() to this class, and it is forwarded to
 * every activity opened from here.
 */
package com.selvobex.livecollege;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ViewPagerAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.LivecTeacherE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程中心页
 */

public class CenterA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager vp_main;
    private List<Fragment> fragmentList;
    private ImageView iv_right1;
    private RelativeLayout rl_studies, rl_schedule, rl_note, rl_question, rl_pk, rl_class;
    private TextView tv_studies, tv_schedule, tv_note, tv_question, tv_pk, tv_class;
    private View view_studies, view_schedule, view_note, view_question, view_pk, view_class;
    /**
     * Text colour for unselected tab labels, in ARGB form; refreshf applies it to all six labels
     * before onPageSelected paints one label with COLOR_GREEN.
     */
    private final int COLOR_GRAY = 0xff333333;
    private final int COLOR_GREEN = 0xff00AF6B;
    private HorizontalScrollView hsv;
    private CircleImageView civTeacher;
    /**
     * Course id from the Intent's "liveId" extra. It is public so that pages such as
     * CenterChapterF and CenterNoteF can read it through their host activity, and it is put into
     * every Intent this screen starts.
     */
    public String liveId;

    @Override
    public void initView() {
        setContentView(R.layout.a_livecollege_studycenter);
        findViewById(R.id.iv_livec_mycourse_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing or empty extra shows a "not purchased" toast and requests finish(), but the
        // method keeps running, so the views and pages below are still built.
        liveId = getIntent().getStringExtra("liveId");
        if (TextUtils.isEmpty(liveId)) {
            ToastUtil.show(this, "您没有购买课程", 2);
            finish();
        }
        hsv = (HorizontalScrollView) findViewById(R.id.hsv_livecollege_center);
        tv_studies = (TextView) findViewById(R.id.tv_livecollege_center_studies);
        view_studies = findViewById(R.id.view_center_studies);
        rl_studies = (RelativeLayout) findViewById(R.id.rl_livecollege_center_studies);
        tv_schedule = (TextView) findViewById(R.id.tv_livecollege_center_schedule);
        view_schedule = findViewById(R.id.view_center_schedule);
        rl_schedule = (RelativeLayout) findViewById(R.id.rl_livecollege_center_schedule);
        tv_class = (TextView) findViewById(R.id.tv_livecollege_center_class);
        view_class = findViewById(R.id.view_center_class);
        rl_class = (RelativeLayout) findViewById(R.id.rl_livecollege_center_class);
        tv_note = (TextView) findViewById(R.id.tv_livecollege_center_note);
        view_note = findViewById(R.id.view_center_note);
        rl_note = (RelativeLayout) findViewById(R.id.rl_livecollege_center_note);
        tv_question = (TextView) findViewById(R.id.tv_livecollege_center_question);
        view_question = findViewById(R.id.view_center_question);
        rl_question = (RelativeLayout) findViewById(R.id.rl_livecollege_center_question);
        tv_pk = (TextView) findViewById(R.id.tv_livecollege_center_pk);
        view_pk = findViewById(R.id.view_center_pk);
        rl_pk = (RelativeLayout) findViewById(R.id.rl_livecollege_center_pk);
        civTeacher = (CircleImageView) findViewById(R.id.iv_livec_center_teacher);
        iv_right1 = (ImageView) findViewById(R.id.iv_livec_center_message);
        // The list order defines the page numbers that onClick passes to setCurrentItem and that
        // onPageSelected switches on. For example, CenterNoteF is index 3 and matches the note
        // tab.
        fragmentList = new ArrayList<>();
        fragmentList.add(new CenterStudiesF());
        fragmentList.add(new CenterChapterF());
        fragmentList.add(new CenterClassConfigureF());
        fragmentList.add(new CenterNoteF());
        fragmentList.add(new CenterQuestionF());
        fragmentList.add(new CenterPkF());
        vp_main = (ViewPager) findViewById(R.id.vp_livecollege_center);
        // A limit equal to the page count (6) keeps every page retained on both sides of the
        // current one. Switching tabs therefore never destroys a page or the list it has already
        // fetched.
        vp_main.setOffscreenPageLimit(fragmentList.size());
        vp_main.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Swipes and tab taps both end up in onPageSelected, so the highlight follows the pager
        // either way.
        vp_main.addOnPageChangeListener(this);
        // The avatar is requested once here, while the message icon is refreshed on every
        // onResume.
        getTeacherData();
    }

    /**
     * Sends the user id and course id for the teacher record. On success, the entity's image path
     * is appended to Address.CRMHOST to form the URL loaded into civTeacher. On failure the avatar
     * keeps whatever the layout gave it.
     */
    private void getTeacherData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("lvie_id", liveId);
        HH.init(Address.LC_CENTER_TEACHER, params).call(new EntityHttpResponseHandler(this,false) {
            @Override
            public void callBack(String jsonString) {
                LivecTeacherE livecTeacherE = JSON.parseObject(jsonString, LivecTeacherE.class);
                if (livecTeacherE.isSuccess()) {
                    ImageUtils.showHeadPicture(Address.CRMHOST + livecTeacherE.getEntity().getImg(), civTeacher);
                    ILog.d(Address.CRMHOST + livecTeacherE.getEntity().getImg()+"-------test");
                }
            }
        }).post();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking here instead of in initView means that coming back from MessageListA updates
        // the icon.
        haveMessage();
    }

    @Override
    public void addOnClick() {
        // Registers this activity as the listener for the six tab containers plus the avatar and
        // message icon, so all eight are handled by onClick below.
        ClickUtils.setClickListener(this, rl_studies, rl_schedule, rl_note, rl_class, rl_question, rl_pk,civTeacher,iv_right1);
    }

    //消息中心
    private void haveMessage() {
        // Sends the user id, course id and srs=1 as they stand. The icon then switches on the
        // response's success flag: livec_hm when it reports success, livec_message otherwise.
        RequestParams rp = new RequestParams();
        rp.put("uid", SPManager.getUserId(this));
        rp.put("live_id", liveId);
        rp.put("srs", 1);
        HH.init(Address.LCMESSAGE, rp).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String s) {
                BaseEntity be = JSON.parseObject(s, BaseEntity.class);
                if (be.isSuccess()) {
                    iv_right1.setImageResource(R.drawable.livec_hm);
                } else {
                    iv_right1.setImageResource(R.drawable.livec_message);
                }
            }

        }).post();
    }


    /**
     * 恢复所有栏目颜色
     */
    private void refreshf() {
        // Every label turns gray and every underline turns INVISIBLE rather than GONE, so each tab
        // keeps its width while the highlight moves.
        tv_studies.setTextColor(COLOR_GRAY);
        tv_schedule.setTextColor(COLOR_GRAY);
        tv_class.setTextColor(COLOR_GRAY);
        tv_note.setTextColor(COLOR_GRAY);
        tv_question.setTextColor(COLOR_GRAY);
        tv_pk.setTextColor(COLOR_GRAY);
        view_studies.setVisibility(View.INVISIBLE);
        view_schedule.setVisibility(View.INVISIBLE);
        view_class.setVisibility(View.INVISIBLE);
        view_note.setVisibility(View.INVISIBLE);
        view_question.setVisibility(View.INVISIBLE);
        view_pk.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first. Tab ids then map to pages 0 to 5, and the avatar
        // and message icon each open an activity that carries liveId.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_livecollege_center_studies:
                vp_main.setCurrentItem(0);
                break;
            case R.id.rl_livecollege_center_schedule:
                vp_main.setCurrentItem(1);
                break;
            case R.id.rl_livecollege_center_class:
                vp_main.setCurrentItem(2);
                break;
            case R.id.rl_livecollege_center_note:
                vp_main.setCurrentItem(3);
                break;
            case R.id.rl_livecollege_center_question:
                vp_main.setCurrentItem(4);
                break;
            case R.id.rl_livecollege_center_pk:
                vp_main.setCurrentItem(5);
                break;
            case R.id.iv_livec_center_teacher:
                Intent intent = new Intent(this,LiveCTeacherA.class);
                intent.putExtra("liveId", liveId);
                startActivity(intent);
                break;
            case R.id.iv_livec_center_message:
                Intent intent1 = new Intent(this, MessageListA.class);
                intent1.putExtra("liveId", liveId);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Nothing in this class highlights a tab before the first page change, so the strip's starting
     * look comes from the layout.
     */
    @Override
    public void onPageSelected(int position) {
        // Each case clears all tabs through refreshf, then colours one label green and shows its
        // underline. Pages 0 and 1 scroll the strip fully left, pages 4 and 5 fully right, and
        // pages 2 and 3 leave it where it is, which brings tabs at either end into view. Example:
        // tapping the pk tab calls setCurrentItem(5), which arrives here as position 5, colours
        // tv_pk and scrolls the strip to the right.
        switch (position) {
            case 0:
                refreshf();
                tv_studies.setTextColor(COLOR_GREEN);
                view_studies.setVisibility(View.VISIBLE);
                hsv.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                break;
            case 1:
                refreshf();
                tv_schedule.setTextColor(COLOR_GREEN);
                view_schedule.setVisibility(View.VISIBLE);
                hsv.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                break;
            case 2:
                refreshf();
                tv_class.setTextColor(COLOR_GREEN);
                view_class.setVisibility(View.VISIBLE);
                break;
            case 3:
                refreshf();
                tv_note.setTextColor(COLOR_GREEN);
                view_note.setVisibility(View.VISIBLE);
                break;
            case 4:
                refreshf();
                tv_question.setTextColor(COLOR_GREEN);
                view_question.setVisibility(View.VISIBLE);
                hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                break;
            case 5:
                refreshf();
                tv_pk.setTextColor(COLOR_GREEN);
                view_pk.setVisibility(View.VISIBLE);
                hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
