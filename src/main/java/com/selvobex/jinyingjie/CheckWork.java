/*
 * Lists the assignments of one class and opens the chosen one in PreviewA. initView stores the
 * activity in the static instance, wires the list in myView, then calls myData with the class_id
 * extra. The parsed reply is kept in classWorkE, and the click handler reads its rows from there,
 * so a tap indexes the same list the adapter shows.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Class_WorkE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class CheckWork extends BaseActivity {
    /**
     * Points at the most recently created CheckWork, set in initView; nothing in this class clears
     * it.
     */
    public static CheckWork instance = null;
    private ListView checklv;
    private String class_id;
    private TextView nowork;
    private Class_WorkE classWorkE;
    @Override
    public void initView() {
        instance=this;
        setContentViewWhileBar(R.layout.checkwork,"选择作业");
        class_id = getIntent().getStringExtra("class_id");
        myView();
        myData(class_id);
    }

    /**
     * Posts class_id, type 0 and the stored user id to Address.WORKLIST. On success an empty list
     * shows nowork and hides the list, and a non-empty one shows the list. An unsuccessful reply
     * changes nothing on screen.
     */
    private void myData(String class_id) {
        RequestParams params = new RequestParams();
        params.put("class_id",class_id);
        params.put("type",0);
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.WORKLIST,params).call(new EntityHttpResponseHandler(this){

            // Belongs to this handler object, not to the activity, so each myData call starts with
            // no adapter and builds one on its first non-empty reply.
            private CheckWorkAdapter workAdapter;

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String context) {
                // Kept on the activity because item clicks read exam ids from it after the reply.
                classWorkE = JSON.parseObject(context,Class_WorkE.class);
                if (classWorkE.isSuccess()){
                    if (classWorkE.getEntity().getList().size()==0){
                        nowork.setVisibility(View.VISIBLE);
                        checklv.setVisibility(View.GONE);
                    }else {
                        nowork.setVisibility(View.GONE);
                        checklv.setVisibility(View.VISIBLE);
                        if (workAdapter==null){
                            workAdapter = new CheckWorkAdapter(classWorkE.getEntity().getList());
                            checklv.setAdapter(workAdapter);
                        }else {
                            workAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }).post();
    }

    private void myView() {
        checklv = (ListView) findViewById(R.id.check_work);
        nowork = (TextView) findViewById(R.id.nowork);
        checklv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // ListView positions match list indices directly here; exam_id goes out as "id",
                // the row's own id as "fabuid", and class_id is passed through.
                Intent intent = new Intent(CheckWork.this,PreviewA.class);
                intent.putExtra("id",classWorkE.getEntity().getList().get(position).getExam_id());
                intent.putExtra("fabuid",classWorkE.getEntity().getList().get(position).getId());
                intent.putExtra("class_id",class_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void addOnClick() {

    }


    /**
     * Shows only each row's exam name and reuses item views through ViewHolder tags.
     */
    private class CheckWorkAdapter extends BaseAdapter {
        private List<Class_WorkE.EntityBean.ListBean> list = null;
        private CheckWorkAdapter(List<Class_WorkE.EntityBean.ListBean> list){
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh = null;
            if (view==null){
                vh = new ViewHolder();
                view = View.inflate(CheckWork.this,R.layout.check_workitem,null);
                vh.title = (TextView) view.findViewById(R.id.check_item);
                view.setTag(vh);
            }else {
                vh = (ViewHolder) view.getTag();
            }
            vh.title.setText(list.get(i).getExam_name());
            return view;
        }
    }
    class ViewHolder{

        TextView title;
    }
}
