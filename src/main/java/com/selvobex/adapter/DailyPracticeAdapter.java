/*
 * Binds daily practice items to list rows. Each row's status picks which indicator is shown and
 * where a tap on the row leads. Status 0 sends a WeChat mini program request through SmallProgram.
 * Status 1 starts TiKuNewDailyPractice, and statuses 2 and 3 both start TikuFinishA with the
 * item's practice record id. The ids and type strings given to the constructor are copied into
 * those intents unchanged.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.Application;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TiKuDailypracticeEntity;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.TiKuNewDailyPractice;
import com.selvobex.tiku.TikuFinishA;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class DailyPracticeAdapter extends BaseAdapter {
    /**
     * getCount and every bind read this list directly, so it must be non-null and hold at least as
     * many items as the positions the list view asks for.
     */
    private List<TiKuDailypracticeEntity.EntityBean.ListBeanX.ListBean> listg;
    private Context context;
    private String new_subject_id;
    private String tiku_type;
    /**
     * Must hold a decimal integer: the status 2 and 3 branches parse it with Integer.valueOf,
     * which throws NumberFormatException on anything else.
     */
    private String jj_type;
    private String subject_id;
    private String profession_id;
    public DailyPracticeAdapter(List<TiKuDailypracticeEntity.EntityBean.ListBeanX.ListBean> listg, Context mContext, String new_subject_id, String tiku_type, String jj_type,String subject_id,String profession_id) {
        this.listg = listg;
        this.context = mContext;
        this.new_subject_id = new_subject_id;
        this.tiku_type = tiku_type;
        this.jj_type = jj_type;
        this.subject_id = subject_id;
        this.profession_id = profession_id;
    }
    @Override
    public int getCount() {
        return listg.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row carries its ViewHolder as a tag, so the findViewById lookups run only
        // when a row is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.dailypractice_adapter, null);
            holder.daily_time = view.findViewById(R.id.daily_time);  //试题名称
            holder.tk_lock = view.findViewById(R.id.tk_lock);  //加锁，未解锁
            holder.goto_ti = view.findViewById(R.id.goto_ti);  //去刷题
            holder.dailypractice_entry = view.findViewById(R.id.dailypractice_entry);  //整个布局去刷题
            holder.ti_correct = view.findViewById(R.id.ti_correct);   //正确率
            holder.late_lin = view.findViewById(R.id.late_lin);
            holder.ti_late = view.findViewById(R.id.ti_late);   //迟到了
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.daily_time.setText(listg.get(position).getExamname());
        // Declared final so the anonymous listener below can capture it; because each bind
        // attaches a new listener, the captured status always matches the indicator this bind
        // shows.
        final int status = listg.get(position).getStatus();
        // Every case sets all four indicators because a recycled row may still show the previous
        // item's visibilities; a status outside 0 to 3 matches no case and leaves whatever the
        // recycled row had.
        switch (status){
            case 0: //是未解锁
                holder.tk_lock.setVisibility(View.VISIBLE);   //加锁
                holder.goto_ti.setVisibility(View.GONE);  //去刷题
                holder.ti_correct.setVisibility(View.GONE);   //正确率
                holder.late_lin.setVisibility(View.GONE);
                break;
            case 1:  //去刷题
                holder.tk_lock.setVisibility(View.GONE);   //加锁
                holder.goto_ti.setVisibility(View.VISIBLE);  //去刷题
                holder.ti_correct.setVisibility(View.GONE);   //正确率
                holder.late_lin.setVisibility(View.GONE);
                break;
            case 2:  //解锁了，正确率
                holder.tk_lock.setVisibility(View.GONE);   //加锁
                holder.goto_ti.setVisibility(View.GONE);  //去刷题
                holder.ti_correct.setVisibility(View.VISIBLE);   //正确率
                holder.late_lin.setVisibility(View.GONE);
                // Plain concatenation adds no unit, so a rate value of 80 shows as 正确率80.
                holder.ti_correct.setText("正确率" + listg.get(position).getCorrect_rate());
                break;
            case 3:  //迟到了
                holder.tk_lock.setVisibility(View.GONE);   //加锁
                holder.goto_ti.setVisibility(View.GONE);  //去刷题
                holder.ti_correct.setVisibility(View.GONE);   //正确率
                holder.late_lin.setVisibility(View.VISIBLE);
                // The separator prefix makes the rate read as a continuation inside late_lin, e.g.
                // a rate of 80 gives " | 正确率80".
                holder.ti_late.setText(" | 正确率" + listg.get(position).getCorrect_rate());
                break;
        }
        // Set on the whole row container, replacing the listener the recycled row had for its
        // previous item.
        holder.dailypractice_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (status){
                    case 0:  //未解锁
                        // Only for the build channel named in the manifest metadata, WeChat's
                        // launcher activity is opened first, and only when that package is
                        // installed; in every channel the mini program request below is still
                        // sent.
                        if(Application.getAppMetaData(context, "UMENG_CHANNEL").equals("huawei")){
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                            if (launchIntent != null) {
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not
                                // an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(launchIntent.getComponent());
                                context.startActivity(intent);
                            }
                        }
                         // activity_code is fixed at 1, and the item's app id is used as the mini
                         // program user name.
                         SmallProgram(listg.get(position).getId(),listg.get(position).getHelp_id(),listg.get(position).getAppId(),subject_id,profession_id,1);
                        break;
                    case 1: //去刷题
                        Intent intent = new Intent();
                        intent.setClass(context, TiKuNewDailyPractice.class);
                        // tikuType 3 and type 29 are fixed codes for the practice screen; id is
                        // the item's String id parsed to a Long, so a non-numeric id throws, while
                        // jj_id carries the same id as a String.
                        intent.putExtra("tikuType", 3);
                        intent.putExtra("type", 29);
                        // subjectId comes from the value stored by SPManager, not from the
                        // constructor's subject_id.
                        intent.putExtra("subjectId", SPManager.getKemuId(context));
                        intent.putExtra("id", Long.valueOf(listg.get(position).getId()));
                        intent.putExtra("title", "每日一练");
                        intent.putExtra("new_subject_id", new_subject_id);
                        intent.putExtra("tiku_type", tiku_type);
                        intent.putExtra("jj_id", listg.get(position).getId());
                        intent.putExtra("jj_type", jj_type);
                        context.startActivity(intent);
                        break;
                    case 2:  //做完了，看解析
                        // Statuses 2 and 3 build identical intents: id is the practice record id,
                        // product_id is the item id, and type is jj_type parsed to an Integer.
                        Intent intent1 = new Intent();
                        intent1.setClass(context, TikuFinishA.class);
                        intent1.putExtra("new_subject_id", new_subject_id);
                        intent1.putExtra("type", Integer.valueOf(jj_type));
                        intent1.putExtra("id", listg.get(position).getPractice_record_id());
                        intent1.putExtra("product_id", listg.get(position).getId());
                        intent1.putExtra("tiku_type", tiku_type);
                        context.startActivity(intent1);
                        break;
                    case 3:  //迟到了,但是能看答案
                        Intent intent2 = new Intent();
                        intent2.setClass(context, TikuFinishA.class);
                        intent2.putExtra("new_subject_id", new_subject_id);
                        intent2.putExtra("type", Integer.valueOf(jj_type));
                        intent2.putExtra("id", listg.get(position).getPractice_record_id());
                        intent2.putExtra("product_id", listg.get(position).getId());
                        intent2.putExtra("tiku_type", tiku_type);
                        context.startActivity(intent2);
                        break;
                }
            }
        });
        return view;
    }
    /**
     * Creates an IWXAPI for each call and sends a launch request whose query carries the item id
     * as live_course_id, plus helpId, subject_id, profession_id and activity_code; e.g. id 7 and
     * helpId 3 give ...live_course_id=7&pageType=newDailyRefining&helpId=3&subject_id=...
     */
    private void SmallProgram(String id, int helpId, String userName,String subject_id,String profession_id,int activity_code) {
        IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = " pages/help/help/help?live_course_id="+id+"&pageType=newDailyRefining&helpId=" + helpId+"&subject_id="+subject_id+"&profession_id="+profession_id+"&activity_code="+activity_code;
        // In the WeChat SDK, type 0 is the release build.
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        Log.i("jht--",req.path+"路径="+subject_id+"+++++"+profession_id);
    }

    /**
     * 创建ViewHolder
     */
    class ViewHolder {
        TextView daily_time;
        TextView tk_lock;
        TextView goto_ti;
        TextView ti_correct;
        TextView ti_late;

        /**
         * Receives the click handler in getView, so a tap anywhere on the row is handled.
         */
        LinearLayout dailypractice_entry;

        /**
         * Visible only for status 3, where ti_late gets the rate text.
         */
        LinearLayout late_lin;
    }
}
