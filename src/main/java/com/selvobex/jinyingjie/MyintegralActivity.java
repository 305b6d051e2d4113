/*
 * Runs the user's points screen. On every resume it fetches the sign-in strip and point balance,
 * then the newbie and daily task lists, each with its own POST request, and fills three
 * RecyclerViews whose taps open other screens. Tapping a sign-in day that can still be claimed
 * stores that day's score in a field and opens a dialog that cannot be cancelled. Its left button
 * posts a type-1 sign-in and reloads the strip. Its right button fetches share content, shows a
 * share sheet, posts a type-2 sign-in and reloads. Both sign-in posts dismiss the dialog and post
 * a task-5 request when they get a non-empty entity.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.Daily_TaskAdapter;
import com.selvobex.adapter.Newbie_TaskAdapter;
import com.selvobex.adapter.ScoreSignAdapter;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Daily_taskBean;
import com.selvobex.entity.MyStudentShareE;
import com.selvobex.entity.Newbie_taskBean;
import com.selvobex.entity.ScoreSignBean;
import com.selvobex.entity.ScoresignExecBean;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyintegralActivity extends BaseActivity {
    private TextView tv_guize, tv_shopcar;
    private ImageView iv_return;
    /**
     * The three backing lists are created once in initView and never replaced. Each response
     * clears and refills the same list, then attaches a new adapter over it, so click handlers
     * index into the latest entries by position.
     */
    private RecyclerView Newbie_TaskRecyclerview, Daily_TaskRecyclerview, scorerecyclerview;
    private List<Newbie_taskBean.EntityBean> newbile_list;
    private List<Daily_taskBean.EntityBean> daily_list;
    private List<ScoreSignBean.EntityBean.SignDayBean> scorelist;
    private TextView tv_details, tv_number, tv_new;
    /**
     * Reassigned on every showOneBt call, so the sign-in callbacks and the right button always
     * dismiss the most recently created dialog.
     */
    private Dialog dialog;//签到弹框
    /**
     * Holds the score of the last tapped sign-in day. showOneBt reads it for the "+N积分" label, so
     * it must be assigned before the dialog is built.
     */
    private int score;//积分

    @Override
    protected void onResume() {
        super.onResume();
        initQiandao();
        initData();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_myintegral);
        newbile_list = new ArrayList<>();
        daily_list = new ArrayList<>();
        scorelist = new ArrayList<>();
        initId();
    }

    private void initId() {
        tv_guize = findViewById(R.id.tv_guize);
        iv_return = findViewById(R.id.iv_return);
        tv_shopcar = findViewById(R.id.tv_shopcar);
        Newbie_TaskRecyclerview = findViewById(R.id.Newbie_TaskRecyclerview);
        Daily_TaskRecyclerview = findViewById(R.id.Daily_TaskRecyclerview);
        scorerecyclerview = findViewById(R.id.scorerecyclerview);
        tv_details = findViewById(R.id.tv_details);
        tv_number = findViewById(R.id.tv_number);
        tv_new = findViewById(R.id.tv_new);
    }

    /**
     * Posts user_id to SCORESIGN. On success it writes the balance into tv_number and rebuilds the
     * horizontal strip of sign-in days with a fresh adapter and layout manager.
     */
    private void initQiandao() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));

        HH.init(Address.SCORESIGN, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String responseString) {
                ScoreSignBean bean = JSON.parseObject(responseString, ScoreSignBean.class);
                if (bean.isSuccess()) {
                    // An empty sign_day list returns before the balance is written, so tv_number
                    // and the strip keep whatever the previous response put there.
                    if (bean.getEntity().getSign_day().size() == 0) {
                        return;
                    }
                    tv_number.setText(bean.getEntity().getAccount().getScore());
                    scorelist.clear();
                    scorelist.addAll(bean.getEntity().getSign_day());
                    ScoreSignAdapter adapter = new ScoreSignAdapter(MyintegralActivity.this, scorelist);
                    LinearLayoutManager manager = new LinearLayoutManager(MyintegralActivity.this);
                    // A horizontal layout manager puts the sign-in days in a single scrolling row.
                    manager.setOrientation(RecyclerView.HORIZONTAL);
                    scorerecyclerview.setLayoutManager(manager);
                    scorerecyclerview.setAdapter(adapter);
                    adapter.setmOnItemClickListener(new ScoreSignAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Taps branch on the tapped day's status. Statuses 4 and 2 do nothing
                            // and 3 shows the already-signed toast. Any other value logs event 85
                            // with the profession id, copies that day's score into the field and
                            // opens the dialog. Example: a day with status 1 and score 5 sets
                            // score to 5, and the dialog shows "+5积分".
                            if (scorelist.get(position).getStatus().equals(4)) {

                            } else if (scorelist.get(position).getStatus().equals(3)) {
                                Toast.makeText(MyintegralActivity.this, "今日已签到", Toast.LENGTH_SHORT).show();
                            } else if (scorelist.get(position).getStatus().equals(2)) {

                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("zhuanye", SPManager.getProfessionId(MyintegralActivity.this));
                                UMengUtils.onEventObject(MyintegralActivity.this, 85, map);
                                score=scorelist.get(position).getScore();
                                showOneBt(MyintegralActivity.this);
                            }
                        }
                    });

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * One params object holding user_id is sent to both TASKNEW and TASKDAILY. The two lists are
     * handled differently when empty: the newbie list is hidden, while the daily list is left as
     * it was.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));

        HH.init(Address.TASKNEW, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String responseString) {
                Newbie_taskBean bean = JSON.parseObject(responseString, Newbie_taskBean.class);
                if (bean.isSuccess()) {
                    // Both the list and its tv_new heading are hidden when empty and made visible
                    // again otherwise. This is needed because onResume can run again after an
                    // earlier empty result hid them.
                    if (bean.getEntity().size() == 0) {
                        Newbie_TaskRecyclerview.setVisibility(View.GONE);
                        tv_new.setVisibility(View.GONE);
                    } else {
                        Newbie_TaskRecyclerview.setVisibility(View.VISIBLE);
                        tv_new.setVisibility(View.VISIBLE);
                        newbile_list.clear();
                        newbile_list.addAll(bean.getEntity());
                        Newbie_TaskAdapter adapter = new Newbie_TaskAdapter(MyintegralActivity.this, newbile_list);
                        Newbie_TaskRecyclerview.setLayoutManager(new LinearLayoutManager(MyintegralActivity.this));
                        Newbie_TaskRecyclerview.setAdapter(adapter);
                        adapter.setmOnItemClickListener(new Newbie_TaskAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The tapped task's id picks the route. Ids 1, 2 and 8 open
                                // WBActivity, FreeClassesActivity and CalendarLiveA with
                                // integra_id set to the id as a string. Ids 4, 5 and 6 relaunch
                                // the main screen with setAF values 4, 2 and 3. Any other id shows
                                // a toast. Event 90 is logged for every tap, including ids that
                                // cannot be routed, and every routed branch finishes this screen.
                                Integer id = newbile_list.get(position).getId();

                                Map<String, Object> map = new HashMap<>();
                                map.put("zhuanye", SPManager.getProfessionId(MyintegralActivity.this));
                                map.put("renwumingcheng", id);
                                UMengUtils.onEventObject(MyintegralActivity.this, 90, map);

                                if (id.equals(1)) {
                                    Intent intent = new Intent(MyintegralActivity.this, WBActivity.class);
                                    intent.putExtra("integra_id", "1");
                                    startActivity(intent);
                                    finish();
                                } else if (id.equals(2)) {
                                    Intent intent = new Intent(MyintegralActivity.this, FreeClassesActivity.class);
                                    intent.putExtra("integra_id", "2");
                                    startActivity(intent);
                                    finish();
                                } else if (id.equals(4)) {
                                    // The New_MainActivityA instance returned by getIntence is
                                    // passed to SingleLoginExit and then finishActivity. Only
                                    // after that is the setAF value stored and a new
                                    // New_MainActivityA started, so the relaunched screen is
                                    // created after the value is saved.
                                    Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                                    Application.getInstance().finishActivity(New_MainActivityA.getIntence());

                                    SPManager.setAF(MyintegralActivity.this, 4);
                                    Intent intent = new Intent(MyintegralActivity.this, New_MainActivityA.class);
                                    startActivity(intent);
                                    finish();
                                } else if (id.equals(5)) {
                                    Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                                    Application.getInstance().finishActivity(New_MainActivityA.getIntence());

                                    SPManager.setAF(MyintegralActivity.this, 2);
                                    Intent intent = new Intent(MyintegralActivity.this, New_MainActivityA.class);
                                    startActivity(intent);
                                    finish();
                                } else if (id.equals(6)) {
                                    Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                                    Application.getInstance().finishActivity(New_MainActivityA.getIntence());

                                    SPManager.setAF(MyintegralActivity.this, 3);
                                    Intent intent = new Intent(MyintegralActivity.this, New_MainActivityA.class);
                                    startActivity(intent);
                                    finish();
                                } else if (id.equals(8)) {
                                    Intent intent = new Intent(MyintegralActivity.this, CalendarLiveA.class);
                                    intent.putExtra("integra_id", "8");
                                    startActivity(intent);
                                    finish();
                                }else {
                                    Toast.makeText(MyintegralActivity.this, "暂时无法点击", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();

        // Reuses the same params for the daily list. The response builds a new adapter with the
        // same click logging as the newbie list.
        HH.init(Address.TASKDAILY, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String responseString) {
                Daily_taskBean bean = JSON.parseObject(responseString, Daily_taskBean.class);
                if (bean.isSuccess()) {
                    // An empty daily response changes nothing: the list, the adapter and the
                    // view's visibility all stay as they were.
                    if (bean.getEntity().size() == 0) {

                    } else {
                        daily_list.clear();
                        daily_list.addAll(bean.getEntity());
                        Daily_TaskAdapter adapter = new Daily_TaskAdapter(MyintegralActivity.this, daily_list);
                        Daily_TaskRecyclerview.setLayoutManager(new LinearLayoutManager(MyintegralActivity.this));
                        Daily_TaskRecyclerview.setAdapter(adapter);
                        adapter.setmOnItemClickListener(new Daily_TaskAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                Integer id = daily_list.get(position).getId();
                                Map<String, Object> map = new HashMap<>();
                                map.put("zhuanye", SPManager.getProfessionId(MyintegralActivity.this));
                                map.put("renwumingcheng", id);
                                UMengUtils.onEventObject(MyintegralActivity.this, 90, map);

                                // Daily routing: id 7 only closes this screen. Ids 9, 10, 11 and
                                // 12 relaunch the main screen with setAF values 3, 4, 2 and 4. Id
                                // 14 opens NewYearActivity. Any other id shows the toast.
                                if (id.equals(7)) {
                                    finish();
                                } else if (id.equals(9)) {
                                    Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                                    Application.getInstance().finishActivity(New_MainActivityA.getIntence());

                                    SPManager.setAF(MyintegralActivity.this, 3);
                                    Intent intent = new Intent(MyintegralActivity.this, New_MainActivityA.class);
                                    startActivity(intent);
                                    finish();
                                } else if (id.equals(10)) {
                                    Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                                    Application.getInstance().finishActivity(New_MainActivityA.getIntence());

                                    SPManager.setAF(MyintegralActivity.this, 4);
                                    Intent intent = new Intent(MyintegralActivity.this, New_MainActivityA.class);
                                    startActivity(intent);
                                    finish();
                                } else if (id.equals(11)) {
                                    Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                                    Application.getInstance().finishActivity(New_MainActivityA.getIntence());

                                    SPManager.setAF(MyintegralActivity.this, 2);
                                    Intent intent = new Intent(MyintegralActivity.this, New_MainActivityA.class);
                                    startActivity(intent);
                                    finish();
                                } else if (id.equals(12)) {
                                    Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                                    Application.getInstance().finishActivity(New_MainActivityA.getIntence());

                                    SPManager.setAF(MyintegralActivity.this, 4);
                                    Intent intent = new Intent(MyintegralActivity.this, New_MainActivityA.class);
                                    startActivity(intent);
                                    finish();
                                } else if (id.equals(14)) {
                                    Intent intent = new Intent(MyintegralActivity.this, NewYearActivity.class);
                                    intent.putExtra("integra_id", "1");
                                    // The page address comes from the tapped entry's link, so each
                                    // daily task of id 14 can point to its own page.
                                    intent.putExtra("url", daily_list.get(position).getLink());
                                    startActivity(intent);
                                    finish();
                                }else {
                                    Toast.makeText(MyintegralActivity.this, "暂时无法点击", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Registers this activity as the listener for four views; onClick tells them apart by view
        // id.
        ClickUtils.setClickListener(this, tv_guize, iv_return, tv_shopcar, tv_details);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A single Intent is shared by all branches and only gets its class set inside each case.
        // The iv_return branch finishes without using it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_guize:
                //规则
                intent.setClass(MyintegralActivity.this, RuleActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_shopcar:
                Map<String, Object> map = new HashMap<>();
                map.put("zhuanye", SPManager.getProfessionId(MyintegralActivity.this));
                // Event 86 is logged with the profession id before the shop screen opens.
                UMengUtils.onEventObject(MyintegralActivity.this, 86, map);

                //积分商城
                intent.setClass(MyintegralActivity.this, MyInter_ShopCarActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_details:
                intent.setClass(MyintegralActivity.this, Point_DetailActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Builds a new Dialog on each call, hides its view_line and labels the reward from the score
     * field. Because setCancelable(false), the dialog only closes through dismiss. The right
     * button dismisses it at once. The left button dismisses it only through initQD's callback,
     * when that callback gets a successful, non-empty entity.
     */
    public void showOneBt(Context mContext) {
        dialog = new Dialog(mContext, R.style.loading_dialog);
        View inflate = View.inflate(mContext, R.layout.s_detail, null);
        inflate.findViewById(R.id.view_line).setVisibility(View.GONE);
        TextView tv_content = inflate.findViewById(R.id.tv_dialog_content);
        TextView tv_jifen = inflate.findViewById(R.id.tv_jifen);
        TextView tv_left = inflate.findViewById(R.id.tv_dialog_left);
        TextView tv_right = inflate.findViewById(R.id.tv_dialog_right);

        tv_jifen.setText("+" + score + "积分");

        //左边
        tv_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // initQD and initQiandao start together and do not wait for each other, so the
                // refreshed strip may be fetched before the type-1 sign-in has been recorded.
                initQD();
                initQiandao();
            }

        });

        //右边
        tv_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog closes at once while the share request is still running. The type-2
                // sign-in only happens later, in shareUtils' success callback.
                shareUtils();
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(inflate, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Any exception from show is caught and ignored. In that case no dialog appears and
        // nothing is reported.
        try {
            dialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * Posts user_id with type 1 to SCORESIGNEXEC. On success with a non-empty entity it dismisses
     * the current dialog and calls initDatas. An empty entity returns early and leaves the dialog
     * open.
     */
    private void initQD() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("type", 1);
        HH.init(Address.SCORESIGNEXEC, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String responseString) {
                ScoresignExecBean bean = JSON.parseObject(responseString, ScoresignExecBean.class);
                if (bean.isSuccess()) {
                    if (bean.getEntity().equals("")) {
                        return;
                    }
                    dialog.dismiss();
                    initDatas();

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }


        }).post();
    }

    /**
     * Posts user_id to TASKLIST with "&task_id=5" appended directly to the address string. The
     * parsed response does not change anything on screen.
     */
    private void initDatas() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=5", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String responseString) {
                TaskExecBean bean = JSON.parseObject(responseString, TaskExecBean.class);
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
     * Posts a fixed type and id to MYSTUDENTSHARE. On success it shows a share sheet built from
     * the returned entity, posts the type-2 sign-in and reloads the sign-in strip.
     */
    private void shareUtils() {
        RequestParams params = new RequestParams();
        params.put("type", "myStudentSituation");
        params.put("id", "11");

        HH.init(Address.MYSTUDENTSHARE,
                params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String responseString) {
                MyStudentShareE json = JSON.parseObject(responseString,
                        MyStudentShareE.class);
                // Success arrives as a string. Boolean.parseBoolean is true only for "true" in any
                // letter case, so null or any other value skips sharing and sign-in. The dialog
                // was already dismissed before this request, so nothing reopens it.
                if (Boolean.parseBoolean(json.getSuccess())) {
                    new ShareUtils(MyintegralActivity.this, json.getEntity())
                            .showWithNet(1, json.getEntity());
                    initQDS();
                    initQiandao();

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();

    }

    /**
     * Same request as initQD but with type 2. The dismiss in its callback acts on the dialog that
     * the right button already closed.
     */
    private void initQDS() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("type", 2);
        HH.init(Address.SCORESIGNEXEC, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String responseString) {
                ScoresignExecBean bean = JSON.parseObject(responseString, ScoresignExecBean.class);
                if (bean.isSuccess()) {
                    if (bean.getEntity().equals("")) {
                        return;
                    }
                    dialog.dismiss();
                    initDatas();

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }


        }).post();
    }
}
