/*
 * Backs an icon grid in which each navigation entry supplies an icon, a name and an icon_type
 * string that decides what a tap does. getView binds the cell and installs a click listener that
 * logs an analytics event carrying the profession id, then dispatches on that type. Most types
 * start an activity directly. Type 6 first fetches daily-practice data in initRemind, type 7 goes
 * straight to initType, and type 9 shows a bottom dialog whose confirm button calls initType with
 * the same arguments. initType opens a native page, launches WeChat and then a mini program, or
 * shows a notice.
 */
package com.selvobex.adapter;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AppIconBean;
import com.selvobex.entity.Tiku_IndexInfoBean;
import com.selvobex.home.LiveCurriculumActivity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.BranchSchoolActivity;
import com.selvobex.jinyingjie.FreeClassesActivity;
import com.selvobex.jinyingjie.HighEndActivity;
import com.selvobex.jinyingjie.LiveCoursesActivity;
import com.selvobex.jinyingjie.NewHightActivity;
import com.selvobex.jinyingjie.QualityBooksActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SecondkillgroupActivity;
import com.selvobex.new_tiku.TiKuDailyPractice;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewAdapter extends BaseAdapter {
    /**
     * Navigation entries in display order; a cell's grid position is its index here, and the click
     * handlers read the entry again by that index when tapped.
     */
    private List<AppIconBean.EntityBean.ListBean.NavigationBean> lists;
    private Context context;
    /**
     * Holds the last daily-practice response parsed in initRemind, and each request overwrites it.
     */
    private Tiku_IndexInfoBean tiku_indexInfoBean;

    public GridViewAdapter(Context context, List<AppIconBean.EntityBean.ListBean.NavigationBean> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder = null;
        // A recycled cell keeps its viewHolder in the tag, so the views are looked up only when a
        // new cell is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_icon, parent, false);
            holder = new viewHolder();
            holder.lin_gv_item = convertView.findViewById(R.id.lin_gv_item);
            holder.iv_Icon = convertView.findViewById(R.id.iv_Icon);
            holder.tv_Name = convertView.findViewById(R.id.tv_Name);
            holder.iv_free_d = convertView.findViewById(R.id.iv_free_d);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        // Both branches are needed because cells are recycled: without the else, a badge shown at
        // position 0 could stay on whatever entry later reuses that cell.
        if (position == 0) {
            holder.iv_free_d.setVisibility(View.VISIBLE);
        } else {
            holder.iv_free_d.setVisibility(View.INVISIBLE);
        }
        // Checked after the position rule, so a stored free-live flag of 1 hides the badge even at
        // position 0.
        if (SPManager.getFreeLive(context) == 1) {
            holder.iv_free_d.setVisibility(View.INVISIBLE);
        }
        AppIconBean.EntityBean.ListBean.NavigationBean bean = lists.get(position);
        Glide.with(context).load(bean.getIcon()).into(holder.iv_Icon);
        holder.tv_Name.setText(lists.get(position).getName());
        // The type is read at bind time and captured by the listener, so each cell dispatches on
        // its own entry.
        final String type = lists.get(position).getIcon_type();
        holder.lin_gv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty type makes the tap do nothing, not even log an event.
                if (type.equals("")) {
                    return;
                }
                // Each case below reports its own event number with this map, which carries the
                // stored profession id.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("zhuanye", SPManager.getProfessionId(context));
                // Types outside "1" to "10" fall to default and do nothing beyond building the
                // map.
                switch (type) {
                    case "1":// 免费课
                        UMengUtils.onEventObject(context, 21, map);
                        Intent intent = new Intent();
                        intent.setClass(context, FreeClassesActivity.class);
                        context.startActivity(intent);
                        break;
                    case "2":// 直播课
                        UMengUtils.onEventObject(context, 22, map);
                        Intent intent2 = new Intent();
                        intent2.setClass(context, LiveCurriculumActivity.class);
                        context.startActivity(intent2);
                        break;
                    case "3":// 图书超市
                        UMengUtils.onEventObject(context, 23, map);
                        Intent intent3 = new Intent();
                        intent3.setClass(context, QualityBooksActivity.class);
                        context.startActivity(intent3);
                        break;
                    case "4":// 精品课
                        UMengUtils.onEventObject(context, 24, map);
                        Intent intent4 = new Intent(context, HighEndActivity.class);
                        context.startActivity(intent4);
                        break;
                    case "5":// 分校
                        UMengUtils.onEventObject(context, 25, map);
                        Intent intent5 = new Intent(context, BranchSchoolActivity.class);
                        context.startActivity(intent5);
                        break;
                    case "6":// 每日一题
                        UMengUtils.onEventObject(context, 26, map);
                        // Unlike the other cases, no screen opens here directly; initRemind opens
                        // one only after its request succeeds.
                        initRemind(position);
                        break;
                    case "7":// 高端陪学
                        UMengUtils.onEventObject(context, 27, map);
                        // The entry's param type picks the route inside initType: 1 opens a native
                        // page, 2 opens a WeChat mini program, and anything else shows a notice.
                        initType(lists.get(position).getParam().getType(), position);
                        break;
                    case "8":// 体验课
                        UMengUtils.onEventObject(context, 28, map);
                        Intent liveCourse = new Intent(context, LiveCoursesActivity.class);
                        liveCourse.putExtra("filtrate", "free");
                        context.startActivity(liveCourse);
                        break;
                    case "9":// 跳转小程序
                        UMengUtils.onEventObject(context, 29, map);
                        // The same param type reaches initType here only after the user confirms
                        // in the dialog.
                        showOpenWxPopupWindow(lists.get(position).getParam().getType(), position);
                        break;
                    case "10":// 秒杀拼团
                        UMengUtils.onEventObject(context, 30, map);
                        Intent intent6 = new Intent(context, SecondkillgroupActivity.class);
                        context.startActivity(intent6);
                        break;
                    default:
                        break;
                }
            }
        });
        return convertView;
    }

    public class viewHolder {
        LinearLayout lin_gv_item;
        ImageView iv_Icon, iv_free_d;

        TextView tv_Name;
    }

    /**
     * Shared by the type 7 tap and the dialog's confirm button; position indexes lists to read the
     * entry's url or mini-program id.
     */
    public void initType(int Hight_type, int position) {
        if (Hight_type == 1) {
            //原生
            Intent nativeForm = new Intent();
            nativeForm.setClass(context, NewHightActivity.class);
            nativeForm.putExtra("url", lists.get(position).getParam().getUrl());
            context.startActivity(nativeForm);
        } else if (Hight_type == 2) {
            //小程序
            PackageManager packageManager = context.getPackageManager();
            // Asking for WeChat's launch intent doubles as an install check: null means the
            // package is absent, so a toast is shown and nothing else happens.
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            if (intent == null) {
                ToastUtil.show(context, "请先安装微信", 2);
            } else {
                // Builds a MAIN/LAUNCHER intent for WeChat's launcher component;
                // FLAG_ACTIVITY_NEW_TASK lets it start even when context is not an Activity.
                Intent intent1 = new Intent(Intent.ACTION_MAIN);
                intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp = intent.getComponent();
                intent1.setComponent(comp);
                context.startActivity(intent1);
                // WeChat is brought to the front first, and the mini-program request is sent right
                // after.
                SmallProgram(lists.get(position).getParam().getApp_id());
            }
        } else {
            ToastUtil.show(context, "敬请期待", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sends a single WeChat SDK request to open the mini program whose original id is s, using an
     * API object built for the app id string.
     */
    private void SmallProgram(String s) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = s;//小程序原始id
        // The release type asks for the published mini program rather than a development or
        // preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Shows a full-window dialog anchored at the bottom; type and position are kept only to pass
     * on to initType if the user confirms.
     */
    private void showOpenWxPopupWindow(final int type, final int position) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.open_wx, null);
        TextView tv_Title = v.findViewById(R.id.tv_Title);
        TextView tv_Dimiss = v.findViewById(R.id.tv_Dimiss);
        TextView tv_Finish = v.findViewById(R.id.tv_Finish);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        // Clearing the decor view's padding, together with MATCH_PARENT width and height, lets the
        // content fill the window edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.show();
        tv_Dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_Finish.setOnClickListener(new View.OnClickListener() {//关闭弹框跳转小程序
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Because the dialog is dismissed before initType runs, it is gone whichever route
                // initType takes, including the WeChat-missing toast.
                initType(type, position);
            }
        });
    }

    //每日一题
    private void initRemind(final int position) {
        // Requests the daily-practice index for the stored subject and profession, then opens
        // TiKuDailyPractice from the response; the call is asynchronous, so the tap returns before
        // anything opens.
        RequestParams params = new RequestParams();
        // A stored subject id of 0 is replaced by "2" here and again in the intent extras, so the
        // request and the screen agree.
        if (SPManager.getKemuId(context) == 0) {
            params.put("subject_id", "2");
        } else {
            params.put("subject_id", SPManager.getKemuId(context));
        }
        params.put("profession_id", SPManager.getProfessionId(context));

        HH.init(Address.GETINDEXINFO, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String s) {
                tiku_indexInfoBean = JSON.parseObject(s, Tiku_IndexInfoBean.class);
                if (tiku_indexInfoBean.isSuccess()) {
                    // A successful response without an entity opens nothing and shows no message.
                    if (tiku_indexInfoBean.getEntity() == null) return;
                    Intent it = new Intent(context, TiKuDailyPractice.class);
                    // The screen receives the response's class id plus the entry's collect and
                    // exam types as strings.
                    it.putExtra("new_subject_id", tiku_indexInfoBean.getEntity().getJinTiKuClassId());
                    it.putExtra("tiku_type", TextUtils.isEmpty(lists.get(position).getParam().getCollect_type() + "") ? tiku_indexInfoBean.getEntity().getInfo().get(0).getCollect_type() + "" : lists.get(position).getParam().getCollect_type() + "");
                    it.putExtra("jj_type", lists.get(position).getParam().getExam_type() + "");
                    if (SPManager.getKemuId(context) == 0) {
                        it.putExtra("subject_id", "2");
                    } else {
                        it.putExtra("subject_id", String.valueOf(SPManager.getKemuId(context)));
                    }
                    it.putExtra("profession_id", SPManager.getProfessionId(context));
                    it.putExtra("type", "2");
                    context.startActivity(it);
                }
            }
            // Failures go only to the base handler, so no screen opens and nothing here tells the
            // user.
            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                super.onFailure(statusCode, headers, s, throwable);
            }
        }).post();
    }
}
