/*
 * Previews an assignment before it is published and lets the user publish it. initView reads the
 * intent extras, binds the views and posts the assignment id. The response callback either shows
 * the empty-state text, or fills a list in which each question row holds a nested option list, and
 * only then wires the publish button. Publishing posts the fabuid extra with the user id. On
 * success it finishes any open Class_WorkA and CheckWork instances, opens a fresh Class_WorkA for
 * the same class and closes itself. Tapping a question's title or any of its options opens
 * Job_DetailsA at that question's index.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.PreViewE;
import com.selvobex.entity.PublishE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class PreviewA extends BaseActivity {
    private ListView previewLv;
    private TextView previewt;
    /**
     * Assignment id from the "id" extra. It is sent in the preview request and passed on to
     * Job_DetailsA.
     */
    private String workid;
    private String class_id;
    private TextView fabu;

    /**
     * Id posted as task_id when publishing. It comes from the "fabuid" extra and is separate from
     * workid.
     */
    private String fabuid;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.previewa, "预览作业");
        workid = getIntent().getStringExtra("id");
        fabuid = getIntent().getStringExtra("fabuid");
        class_id = getIntent().getStringExtra("class_id");
        // Views must be bound before myData runs, because its callback uses them.
        myView();
        myData(workid);
    }

    private void myData(String workid) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", workid);
        HH.init(Address.YULANWORK, requestParams).call(new EntityHttpResponseHandler(this) {
            // These fields live on this handler object, not on the activity, so each myData call
            // starts with a null adapter.
            private PreViewE preViewE;
            private PreviewAdapter adapter;

            @Override
            public void callBack(String json) {
                preViewE = JSON.parseObject(json, PreViewE.class);
                if (preViewE.isSuccess()) {
                    // An empty entity list and a failed response end the same way: the previewt
                    // text shows and the list is hidden.
                    if (preViewE.getEntity().size() == 0) {
                        previewLv.setVisibility(View.GONE);

                        previewt.setVisibility(View.VISIBLE);
                    } else {
                        previewLv.setVisibility(View.VISIBLE);
                        previewt.setVisibility(View.GONE);
                        if (adapter == null) {
                            adapter = new PreviewAdapter(preViewE.getEntity());
                            previewLv.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The publish button gets its listener only here, so it does nothing until
                        // a non-empty preview has loaded.
                        fabu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PublishWork(fabuid);
                            }
                        });
                    }
                } else {
                    previewLv.setVisibility(View.GONE);
                    previewt.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    private void myView() {
        previewLv = (ListView) findViewById(R.id.previewLv);
        previewt = (TextView) findViewById(R.id.previewt);
        fabu = (TextView) findViewById(R.id.fabu);
    }

    @Override
    public void addOnClick() {
    }

    /**
     * task_id receives the fabuid extra, not the previewed workid.
     */
    private void PublishWork(String task_id) {
        RequestParams params = new RequestParams();
        params.put("task_id", task_id);
        params.put("user_id", SPManager.getUserId(PreviewA.this));
        HH.init(Address.PUBLISHWORK, params).call(new EntityHttpResponseHandler(PreviewA.this) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String json) {
                PublishE publishE = JSON.parseObject(json, PublishE.class);
                boolean success = publishE.isSuccess();
                if (success) {
                    // Finishing the static instances of these screens, when present, removes them
                    // from the back stack before a new Class_WorkA is started with the same
                    // class_id.
                    if (Class_WorkA.instance != null) {
                        Class_WorkA.instance.finish();
                    }
                    if (CheckWork.instance != null) {
                        CheckWork.instance.finish();
                    }
                    ToastUtil.show(PreviewA.this, publishE.getMessage(), Toast.LENGTH_SHORT);
                    Intent intent = new Intent(PreviewA.this, Class_WorkA.class);
                    intent.putExtra("class_id", class_id);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure the activity stays open and shows the server message as a long
                    // toast.
                    ToastUtil.show(PreviewA.this, publishE.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }).post();
    }

    /**
     * Outer list adapter: one row per question, and each row carries its own nested option list.
     */
    private class PreviewAdapter extends BaseAdapter {

        private List<PreViewE.EntityBean> entity;
        private int  z;
        private PreviewAdapter(List<PreViewE.EntityBean> entity) {
            this.entity = entity;
        }

        @Override
        public int getCount() {
            return entity.size();
        }

        @Override
        public Object getItem(int i) {
            return entity.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View converView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (converView == null) {
                holder = new ViewHolder();
                converView = View.inflate(PreviewA.this, R.layout.preview_item, null);
                holder.title = (TextView) converView.findViewById(R.id.title);
                holder.preview_check_lv = (NoScrollListView) converView.findViewById(R.id.preview_check_lv);
                converView.setTag(holder);
            } else {
                holder = (ViewHolder) converView.getTag();
            }

            // The question name is shown in green brackets ahead of the question text, parsed as
            // HTML. For example, name "Single" and question "2+2?" display as "[Single]2+2?" with
            // the bracketed part colored.
            holder.title.setText(Html.fromHtml("<font color=#00AF6B>[" + entity.get(i).getName() + "]</font>" + entity.get(i).getQuestion()));
            // Listeners are reassigned on every bind, so a recycled row always opens the question
            // at its current index i.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PreviewA.this, Job_DetailsA.class);
                    intent.putExtra("id", workid);
                    intent.putExtra("position",i);
                    startActivity(intent);
                }
            });
            // Tapping any option in the nested list opens the same question i. The option index i1
            // is not passed on.
            holder.preview_check_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                    Intent intent = new Intent(PreviewA.this, Job_DetailsA.class);
                    intent.putExtra("id", workid);
                    intent.putExtra("position",i);
                    startActivity(intent);
                }
            });

            // A new option adapter is built on every bind, carrying this question's type and
            // answer string.
            holder.preview_check_lv.setAdapter(new Preview_itemAdapter(entity.get(i).getQuestiontype(), entity.get(i).getSelectList(), entity.get(i).getQuestionanswer()));
            return converView;
        }

    }

    /**
     * Shared by both adapters. Question rows use title and preview_check_lv; option rows use the
     * two tv_item_doti views.
     */
    class ViewHolder {
        TextView title, tv_item_doti_abc, tv_item_doti_content;
        NoScrollListView preview_check_lv;
    }

    /**
     * Styles each option badge as part of the answer or not by comparing the option letter with
     * the answer.
     */
    private class Preview_itemAdapter extends BaseAdapter {

        private List<PreViewE.EntityBean.SelectListBean> selectList;
        private String type;
        private String answer;

        private Preview_itemAdapter(String type, List<PreViewE.EntityBean.SelectListBean> selectList, String answer) {
            this.selectList = selectList;
            this.type = type;
            this.answer = answer;
        }

        @Override
        public int getCount() {
            return selectList.size();
        }

        @Override
        public Object getItem(int i) {
            return selectList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View converView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (converView == null) {
                holder = new ViewHolder();
                converView = View.inflate(PreviewA.this, R.layout.preview_check_item, null);
                holder.tv_item_doti_abc = (TextView) converView.findViewById(R.id.tv_item_doti_abc);
                holder.tv_item_doti_content = (TextView) converView.findViewById(R.id.tv_item_doti_content);
                converView.setTag(holder);
            } else {
                holder = (ViewHolder) converView.getTag();
            }
            // For type "2", the answer is compared one character at a time. Every other type
            // compares the whole answer string with the option.
            if (type.equals("2")) {
                String[] strings = getString(answer);
                // Example: with answer "AC" and option "C", j=0 compares "A" with "C" and sets the
                // unselected style. At j=1 the letters match, so the selected style is set and the
                // loop stops. Option "B" matches neither letter and stays unselected.
                for (int j = 0; j < strings.length; j++) {
                    if (strings[j].equals(selectList.get(i).getOption())) {
                        holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                        holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                        // 已匹配到答案中的选项，不再被后面的字母覆盖
                        break;
                    } else {
                        holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.Main_Green));
                        holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    }
                }
            } else {
                // For other types the option must equal the whole answer; for example, answer "B"
                // marks only option "B".
                if (answer.equals(selectList.get(i).getOption())) {
                    holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                } else {
                    holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.Main_Green));
                    holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                }

            }


            holder.tv_item_doti_abc.setText(selectList.get(i).getOption());
            holder.tv_item_doti_content.setText(selectList.get(i).getOption_content());
            return converView;
        }
    }

    /**
     * Splits the answer into one-character strings, so "ABD" becomes ["A","B","D"]. An empty
     * answer gives an empty array.
     */
    private String[] getString(String answer) {
        char[] chars = new char[answer.length()];
        String[] strings = new String[answer.length()];
        for (int i = 0; i < answer.length(); i++) {
            chars[i] = answer.charAt(i);
            strings[i] = String.valueOf(chars[i]);

        }
        return strings;
    }
}
