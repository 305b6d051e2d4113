/*
 * Answer card for an exercise session: a grid with one numbered cell per question, filled in when
 * that question has a chosen option. The question list, elapsed time, task, subject and class ids
 * arrive in the launching Intent. Tapping a cell returns result code 2 with that position to the
 * caller and closes the card. The submit button and the back key both open the same confirm
 * dialog. Confirming posts all answers as JSON; on success four further task requests are fired,
 * and if the exercise screen's static instance exists it is finished and Student_FinishA is
 * opened.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CardTiE;
import com.selvobex.entity.New_Student;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 答题卡
 */
public class ExercieseCardA extends BaseActivity {

    private NoScrollGridView noscroll;
    private List<New_Student> data;// 试题数据
    private String subjectid, class_id, task_id;
    private String timer;// 交卷时间
    /**
     * Elapsed time in seconds. rightButton multiplies it by 1000 before formatting, and a grid tap
     * hands it back unchanged in the result.
     */
    private int time;
    private TextView look_card;
    private New_Student student_s;
    private LinkedHashMap<Object, Object> map;

    @Override
    public void initView() {
        time = getIntent().getIntExtra("time", 0);
        setContentViewWhileBar(R.layout.exerciescarda, "答题卡");
        noscroll = findViewById(R.id.noscroll);
        // data must be non-null here, since GradAdapter calls size() on it. The same list is
        // serialised into qrr on submit.
        data = getIntent().getParcelableArrayListExtra("data");
        task_id = getIntent().getStringExtra("task_id");
        subjectid = getIntent().getStringExtra("subjectid");
        class_id = getIntent().getStringExtra("class");
        noscroll.setAdapter(new GradAdapter(data));
        look_card = findViewById(R.id.look_card);
        look_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog.show(ExercieseCardA.this, "提示", "确定要交卷吗？", "取消", "确认");
            }
        });
    }

    /**
     * The left button, "取消", closes only this card, back to the exercise screen and its answers.
     * Only the right "确认" button posts the answers.
     */
    private IDialog finishDialog = new IDialog() {
        @Override
        public void leftButton() {
            finish();
        }

        @Override
        public void rightButton() {
            // time is in seconds, so 125 becomes 125000 ms before FormatUtils.ms2HMS formats it
            // for the timeer field.
            timer = FormatUtils.ms2HMS(time * 1000);
            RequestParams p = new RequestParams();
            p.put("timeer", timer);
            p.put("subjectid", subjectid);
            p.put("type", 24);
            p.put("is_complete", 2);
            // Sends the whole question list, answered or not, as one JSON array string, so each
            // New_Student's user_option goes with it.
            p.put("qrr", JSON.toJSON(data).toString());
            p.put("task_id", task_id);
            p.put("from", 1);
            HH.init(Address.TKFINISH, p)
                    .call(new EntityHttpResponseHandler(ExercieseCardA.this, true) {
                        @Override
                        public void callBack(String entity) {
                            CardTiE card = JSON.parseObject(entity,
                                    CardTiE.class);
                            // When success is false nothing further happens here and the card
                            // stays open.
                            if (card.isSuccess()) {
                                initData();
                                initDatass();
                                Intent i = new Intent();
                                i.setClass(ExercieseCardA.this, Student_FinishA.class);
                                i.putExtra("exam_id", subjectid);
                                i.putExtra("class", class_id);
                                i.putExtra("id", task_id);
                                i.putExtra("practice_id",
                                        card.getEntity().getCode());
                                // Only when the exercise screen's static instance is set are it
                                // and this card closed and the result screen opened. Otherwise the
                                // card stays open after a successful submit.
                                if (PublicExerciseA.instance != null) {
                                    PublicExerciseA.instance.finish();
                                    startActivity(i);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }
                    }).post();

        }

    };

    /**
     * Posts the same user_id to the TASKEXEC address twice, with task_id 5 and then 11 appended to
     * the URL. Both requests run asynchronously, and each response is parsed but its success flag
     * is discarded.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(ExercieseCardA.this));
        HH.init(Address.TASKEXEC + "&task_id=5", params).call(new EntityHttpResponseHandler(ExercieseCardA.this, false) {
            @Override
            public void callBack(String entity) {
                JSON.parseObject(entity, TaskExecBean.class).isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();

        HH.init(Address.TASKEXEC + "&task_id=11", params).call(new EntityHttpResponseHandler(ExercieseCardA.this, false) {
            @Override
            public void callBack(String entity) {
                JSON.parseObject(entity, TaskExecBean.class).isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Follows the same pattern as initData but uses the TASKLIST address with task_id 3 and 7. One
     * params object is shared by both requests.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", params).call(new EntityHttpResponseHandler(ExercieseCardA.this, false) {
            @Override
            public void callBack(String entity) {
                JSON.parseObject(entity, TaskExecBean.class).isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
        HH.init(Address.TASKLIST + "&task_id=7", params).call(new EntityHttpResponseHandler(ExercieseCardA.this, false) {
            @Override
            public void callBack(String entity) {
                JSON.parseObject(entity, TaskExecBean.class).isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back shows the confirm dialog and skips super, so the key does not close the screen
        // through the default handling. The card is left through the dialog's left button or a
        // grid tap.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishDialog.show(ExercieseCardA.this, "提示", "确定要交卷吗?", "取消", "确认");
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void addOnClick() {
        noscroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent i = new Intent();
                i.putExtra("position", position);
                i.putExtra("time", time);
                i.putExtra("title", getIntent().getStringExtra("title"));
                // Returns the tapped zero-based position, the unchanged time and the title from
                // the launching Intent to the caller.
                setResult(2, i);
                finish();
            }
        });
    }

    /**
     * Backs the grid with the question list as given. Cell labels are one-based, so position 0
     * shows 1.
     */
    class GradAdapter extends BaseAdapter {
        private List<New_Student> items;

        public GradAdapter(List<New_Student> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a cell only when none is recycled and caches its TextView in a ViewHolder
            // tag, so reused cells skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(ExercieseCardA.this,
                        R.layout.item_tikuti_circle, null);
                holder.checkT = convertView
                        .findViewById(R.id.tv_item_doti_abc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.checkT.setText(String.valueOf(position + 1));
            // A question counts as answered when user_option is non-empty: white text on the
            // selected shape; otherwise green text on the unselected shape. Both branches set both
            // properties, so a recycled cell never keeps its previous look.
            if (!TextUtils.isEmpty(items.get(position).getUser_option())) {
                holder.checkT.setTextColor(getResources().getColor(
                        R.color.white));
                holder.checkT
                        .setBackgroundResource(R.drawable.shape_tiku_select_y);
            } else {
                holder.checkT.setTextColor(getResources().getColor(
                        R.color.color_green));
                holder.checkT
                        .setBackgroundResource(R.drawable.shape_tiku_select_n);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    class ViewHolder {
        TextView checkT;
    }
}
