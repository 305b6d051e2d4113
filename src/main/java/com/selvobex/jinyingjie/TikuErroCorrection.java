/*
 * Lets the user report an error in a question by picking one of five error categories in a grid,
 * typing a description and submitting both. initView reads the subject and question ids from the
 * launching intent, loads the layout and categories, and binds the adapter. addOnClick then wires
 * the submit button and grid taps, and it needs the views that initView looks up. A grid tap
 * highlights the cell through the adapter and stores that category's code in type. Submit posts
 * the ids, the text and type, and closes the screen only when the server reports success.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TikuErroCorrectionBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 纠错
 */
public class TikuErroCorrection extends BaseActivity {

    private GridView errorcorrection;
    /**
     * The adapter is given this same list, so a grid position indexes it directly, and the item
     * click handler relies on that to read the chosen code.
     */
    private ArrayList<TikuErroCorrectionBean> arrayList = new ArrayList<>();
    private ErrorCorrectionAdapter errorCorrectionAdapter;
    private LinearLayout lin_Submit;
    private EditText error_EditText;
    private String new_subject_id, question_id;
    /**
     * This holds the code of the tapped category; it stays 0 until a cell is tapped, so a
     * submission made without a selection sends error_type 0.
     */
    private int type = 0;

    @Override
    public void initView() {
        new_subject_id = getIntent().getStringExtra("new_subject_id");
        question_id = getIntent().getStringExtra("question_id");
        // The layout has to be set before the findViewById calls below, or they would find no
        // views.
        setContentViewWhileBar(R.layout.tiku_errorcorrection, "纠错");
        // Each entry pairs a label with the code sent as error_type, and the order added here is
        // the order shown in the grid.
        arrayList.add(new TikuErroCorrectionBean("含有错别字", 11));
        arrayList.add(new TikuErroCorrectionBean("答案不正确", 12));
        arrayList.add(new TikuErroCorrectionBean("题目不完整", 13));
        arrayList.add(new TikuErroCorrectionBean("图片不存在", 14));
        arrayList.add(new TikuErroCorrectionBean("解析不正确", 15));

        errorcorrection = (GridView) findViewById(R.id.errorcorrection);
        error_EditText = (EditText) findViewById(R.id.error_EditText);
        lin_Submit = (LinearLayout) findViewById(R.id.lin_Submit);
        errorCorrectionAdapter = new ErrorCorrectionAdapter(arrayList, this);
        errorcorrection.setAdapter(errorCorrectionAdapter);
    }

    /**
     * Sends the four values as form parameters and parses the reply as a BaseEntity; on success it
     * shows the server message and finishes, and on failure it shows the message and keeps the
     * screen open so the user can retry.
     */
    private void initData(String subjectId, String questionId, String describe, int errorType) {
        RequestParams params = new RequestParams();
        params.put("new_subject_id", subjectId);
        params.put("question_id", questionId);
        params.put("describe", describe);
        params.put("error_type", errorType);

        HH.init(Address.NEWQUESTIONCORRECTERROR, params)
                .call(new EntityHttpResponseHandler() {
                    @Override
                    public void callBack(String reslut) {
                        BaseEntity baseEntity = JSON.parseObject(reslut, BaseEntity.class);
                        if (baseEntity.isSuccess()) {
                            ToastUtil.show(TikuErroCorrection.this, baseEntity.getMessage(), 0);
                            finish();
                        } else {
                            ToastUtil.show(TikuErroCorrection.this, baseEntity.getMessage(), 1);
                        }
                    }
                }).post();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_Submit:
                // Only the description is checked for emptiness; a category is not required before
                // submitting.
                if (!TextUtils.isEmpty(error_EditText.getText().toString())) {
                    initData(new_subject_id, question_id, error_EditText.getText().toString(), type);
                } else {
                    ToastUtil.show(TikuErroCorrection.this, "请填写内容后提交！", 2);
                }
                break;
        }
    }

    @Override
    public void addOnClick() {

        ClickUtils.setClickListener(this, lin_Submit);

        errorcorrection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight and type are updated together so that the selected cell always
                // matches the code that will be sent.
                errorCorrectionAdapter.changeState(position);
                type = arrayList.get(position).getType();
            }
        });

    }

    class ErrorCorrectionAdapter extends BaseAdapter {
        private ArrayList<TikuErroCorrectionBean> arrayList;
        private Context context;
        /**
         * A value of -1 matches no position, so no cell is highlighted until the first tap.
         */
        private int selectorPosition = -1;

        public ErrorCorrectionAdapter(ArrayList<TikuErroCorrectionBean> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        public void changeState(int pos) {
            selectorPosition = pos;
            // This redraws every visible cell, so the previously highlighted one reverts to the
            // normal style.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return arrayList.size();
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
            Viewholder holder = null;
            View view = null;
            // A recycled view keeps its holder in the tag, which avoids inflating the layout and
            // looking up child views again.
            if (convertView == null) {
                holder = new Viewholder();
                view = View.inflate(context, R.layout.errorcorrectionadapter, null);
                holder.error_lin = (LinearLayout) view.findViewById(R.id.error_lin);
                holder.error_tv = (TextView) view.findViewById(R.id.error_tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (Viewholder) view.getTag();
            }
            holder.error_tv.setText(arrayList.get(position).getName());
            // Both branches set the background and text color, because a recycled view would
            // otherwise keep the styling of the cell it last showed.
            if (selectorPosition == position) {
                holder.error_lin.setBackgroundResource(R.drawable.tikubacktextcolor04);
                holder.error_tv.setTextColor(Color.parseColor("#387DFC"));
            } else {
                holder.error_lin.setBackgroundResource(R.drawable.tikubacktextcolor02);
                holder.error_tv.setTextColor(Color.parseColor("#333333"));
            }
            return view;
        }

        class Viewholder {
            LinearLayout error_lin;
            TextView error_tv;
        }

    }
}
