/*
 * Question-bank home tab: it lists practice entries for the saved subject and profession in a
 * RecyclerView, and lets the user pick a subject from a drop-down popup. initView wires the list
 * and calls initRemind, which posts the saved subject id (or "2" when none is saved) plus the
 * profession id, then appends the returned entries to the shared info list. initPopu fetches the
 * subject list, may save the first subject as a default, then calls popuKemu to show the popup.
 * Choosing a subject saves it, clears info and calls initRemind again. Entry taps are routed by
 * entry type to practice screens, to a separate app, or to a toast.
 */
package com.selvobex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.HomeTikuRecyclerViewAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.NewSubjectList;
import com.selvobex.entity.Tiku_IndexInfoBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.Chapter_exercisesActivity;
import com.selvobex.jinyingjie.FastPractice;
import com.selvobex.jinyingjie.QuestionCoreListA;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.VIPtikuActivity;
import com.selvobex.new_tiku.TiKuDailyPractice;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.Utils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewTikuFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private TextView home_specialty_switch_tv;

    /**
     * One Intent is reused for every launch; setClass swaps the target, but extras put by earlier
     * launches stay on it unless the same key is overwritten.
     */
    private Intent intent;
    /**
     * Overlay shown while the subject popup is open and set to GONE on every path that dismisses
     * it.
     */
    private View viewpop;
    /**
     * Null until popuKemu first runs, which is why onClick and onHiddenChanged check it before
     * use.
     */
    private PopupWindow window;
    private XListView xListView;
    /**
     * Filled by initPopu and shared by reference with KeMuAdapter, so refilling it changes what
     * the popup rows show.
     */
    private List<NewSubjectList.EntityBean.SubjectBean> kemuList;
    private KeMuAdapter keMuAdapter;

    private int isPicnum = 1;
    private LinearLayout ll_header, linQuestionmakingcenter;
    /**
     * Last response parsed by initRemind; it is null until the first reply arrives, and the click
     * handlers read the JinTiKu class id from it.
     */
    private Tiku_IndexInfoBean tiku_indexInfoBean;
    /**
     * Backs the RecyclerView adapter; initRemind only appends to it, so callers clear it before
     * reloading.
     */
    private List<Tiku_IndexInfoBean.EntityBean.InfoBean> info;
    private RecyclerView rv_tiku;
    private HomeTikuRecyclerViewAdapter homeTikuRecyclerViewAdapter;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without attaching so the fragment framework attaches it; kept in a field
        // because initView looks up children from it.
        view = layoutInflater.inflate(R.layout.newtiku, viewGroup, false);

        return view;
    }

    @Override
    public void initView() {
        ll_header = (LinearLayout) view.findViewById(R.id.ll_header);
        home_specialty_switch_tv = (TextView) view.findViewById(R.id.home_specialty_switch_tv);
        linQuestionmakingcenter = (LinearLayout) view.findViewById(R.id.lin_questionmakingcenter);
        viewpop = view.findViewById(R.id.view_popnull);
        rv_tiku = (RecyclerView) view.findViewById(R.id.rv_tiku);
        // Shows the subject name saved in preferences before any network reply arrives.
        home_specialty_switch_tv.setText(SPManager.getTiKuKemu(getActivity()));
        info = new ArrayList<>();
        kemuList = new ArrayList<>();
        intent = new Intent();
        Map<String, String> map = new HashMap<>();
        map.put("zhuanye", SPManager.getProfessionId(getContext()));


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_tiku.setLayoutManager(layoutManager);
        // The adapter holds this same info list, so notifyDataSetChanged after changing info is
        // enough to redraw.
        homeTikuRecyclerViewAdapter = new HomeTikuRecyclerViewAdapter(info, getContext());
        rv_tiku.setAdapter(homeTikuRecyclerViewAdapter);

        // With no saved subject the subject list is fetched and the popup shown at start;
        // initRemind runs either way, using subject "2" as its fallback.
        if (SPManager.getKemuId(getActivity()) == 0) {
            initPopu();
        }
        initRemind();

    }

    /**
     * 科目popuWindow
     */
    private void popuKemu() {

        // A new PopupWindow is built on each call; the overlay goes visible first so it matches
        // the popup's lifetime.
        viewpop.setVisibility(View.VISIBLE);
        View view = View.inflate(getActivity(), R.layout.popwindows_kemu, null);
        window = new PopupWindow(getActivity());
        window.setContentView(view);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither outside-touchable nor focusable, so the popup closes through the switch text, a
        // row pick, or the fragment being hidden.
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        window.setBackgroundDrawable(new BitmapDrawable());
        // The content slides in from above by the header's height, so it appears to drop out of
        // the header.
        window.getContentView().startAnimation(AnimationUtils.inY(getActivity(), -ll_header.getHeight()));

        xListView = (XListView) view.findViewById(R.id.xlist);
        // Pull-to-refresh and load-more are off because the whole subject list arrives in one
        // response.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        keMuAdapter = new KeMuAdapter(getActivity(), kemuList);
        xListView.setAdapter(keMuAdapter);
        // showAsDropDown is posted to the header's message queue, so the popup is shown on a later
        // pass of the UI loop instead of inside this call.
        this.view.findViewById(R.id.ll_header).post(new Runnable() {
            @Override
            public void run() {
                window.showAsDropDown(ll_header);
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                window.dismiss();
                viewpop.setVisibility(View.GONE);
                // List positions run one higher than kemuList indices; tapping position 1 selects
                // kemuList.get(0).
                String name = kemuList.get(position - 1).getSubjectname();
                home_specialty_switch_tv.setText(name);
                // The subject id is parsed with Long.valueOf, so a non-numeric id throws
                // NumberFormatException here.
                SPManager.setKemuId(getActivity(), Long.valueOf(kemuList.get(position - 1).getSubjectid()));
                SPManager.setTiKuKemu(getActivity(), kemuList.get(position - 1).getSubjectname());
                // Cleared before initRemind because initRemind appends; without this the old
                // subject's entries would stay above the new ones.
                info.clear();
                homeTikuRecyclerViewAdapter.notifyDataSetChanged();
                initRemind();

            }
        });
    }

    /**
     * Loads the practice entries for the current subject and profession and appends them to info
     * on a successful reply.
     */
    private void initRemind() {

        RequestParams params = new RequestParams();
        // A saved id of 0 means no subject chosen, so the literal "2" is sent; otherwise the saved
        // long id is sent.
        if (SPManager.getKemuId(getActivity()) == 0) {
            params.put("subject_id", "2");
        } else {
            params.put("subject_id", SPManager.getKemuId(getActivity()));
        }
        params.put("profession_id", SPManager.getProfessionId(getActivity()));
        HH.init(Address.GETINDEXINFO, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String t) {
                // Each reply replaces tiku_indexInfoBean, which the click handlers later read.
                tiku_indexInfoBean = JSON.parseObject(t, Tiku_IndexInfoBean.class);
                if (tiku_indexInfoBean.isSuccess()) {
                    // A successful reply with no entity leaves info and the list unchanged.
                    if (tiku_indexInfoBean.getEntity() == null) {
                        return;
                    }
                    info.addAll(tiku_indexInfoBean.getEntity().getInfo());
                    homeTikuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }


            // Only delegates to the base handler; info and tiku_indexInfoBean keep their previous
            // values.
            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

        }).post();
    }

    @Override
    public void addOnClick() {
        // The fragment itself handles clicks on these three views through onClick below.
        ClickUtils.setClickListener(this, home_specialty_switch_tv, linQuestionmakingcenter, viewpop);
        homeTikuRecyclerViewAdapter.setOnClickListener(new HomeTikuRecyclerViewAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Drops taps that come too soon after the previous one, so one double tap does not
                // open two screens.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (!tiku_indexInfoBean.isSuccess() || tiku_indexInfoBean == null || tiku_indexInfoBean.getEntity() == null) {
                    return;
                }
                // Dispatches on the entry type 1 to 5, and any other type does nothing; each case
                // acts only when getIs_show equals "1", otherwise it shows the "敬请期待" toast.
                switch (info.get(position).getType()) {
                    case 1:
                        //快速练习
                        if (info.get(position).getIs_show().equals("1")) {
                            intent.setClass(getContext(), FastPractice.class);
                            // The subjectId extra carries the JinTiKu class id from the response,
                            // not the saved subject id.
                            intent.putExtra("subjectId", tiku_indexInfoBean.getEntity().getJinTiKuClassId());
                            intent.putExtra("tiku_type", info.get(position).getCollect_type());//用来判断是什么样的考试用
                            // "type" is put as an int here, while the daily-practice case puts the
                            // same key as a String.
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getContext(), "敬请期待", 2);

                        }
                        break;
                    case 2:
                        //每日一练
                        if (info.get(position).getIs_show().equals("1")) {
                            intent.setClass(getContext(), TiKuDailyPractice.class);
                            intent.putExtra("new_subject_id", tiku_indexInfoBean.getEntity().getJinTiKuClassId());
                            intent.putExtra("tiku_type", info.get(position).getCollect_type());//用来判断是什么样的考试用
                            intent.putExtra("jj_type", info.get(position).getExam_type());//用来判断是什么样的考试用
                            // Uses the same fallback as initRemind, with the id converted to a
                            // String extra.
                            if (SPManager.getKemuId(getActivity()) == 0) {
                                intent.putExtra("subject_id", "2");
                            } else {
                                intent.putExtra("subject_id", String.valueOf(SPManager.getKemuId(getActivity())));
                            }
                            intent.putExtra("profession_id", SPManager.getProfessionId(getActivity()));
                            intent.putExtra("type", "1");
                            startActivity(intent);

                        } else {
                            ToastUtil.show(getContext(), "敬请期待", 2);
                        }
                        break;
                    case 3:
                        //章节练习
                        if (info.get(position).getIs_show().equals("1")) {
                            intent.setClass(getContext(), Chapter_exercisesActivity.class);
                            intent.putExtra("new_subject_id", tiku_indexInfoBean.getEntity().getJinTiKuClassId());
                            intent.putExtra("tiku_type", info.get(position).getCollect_type());//用来判断是什么样的考试用
                            intent.putExtra("jj_type", info.get(position).getExam_type());//用来判断是什么样的考试用
                            if (SPManager.getKemuId(getActivity()) == 0) {
                                intent.putExtra("subject_id", "2");
                            } else {
                                intent.putExtra("subject_id", String.valueOf(SPManager.getKemuId(getActivity())));
                            }
                            intent.putExtra("profession_id", SPManager.getProfessionId(getActivity()));
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getContext(), "敬请期待", 2);
                        }
                        break;
                    case 4:
                        //金题库
                        if (info.get(position).getIs_show().equals("1")) {
                            // The boolean result is ignored; the call either launches the other
                            // app or opens its store page.
                            isApplicationAvilible(getContext(), "com.selvobex.jintiku");
                        } else {
                            ToastUtil.show(getContext(), "敬请期待", 2);
                        }
                        break;
                    case 5:
                        if (info.get(position).getIs_show().equals("1")) {
                            intent.setClass(getContext(), VIPtikuActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getContext(), "敬请期待", 2);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base fragment's onClick runs first, and only then does the id switch below run.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.home_specialty_switch_tv:
                // Acts as a toggle: an open popup is closed, otherwise initPopu refetches the
                // subject list and then shows the popup.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                    viewpop.setVisibility(View.GONE);
                } else {
                    initPopu();
                }
                break;
            case R.id.lin_questionmakingcenter:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Records an analytics event through UMengUtils before the screen is launched.
                UMengUtils.buriedPoint(getContext(), 37);
                intent.setClass(getActivity(), QuestionCoreListA.class);
                // subjectId is added only after a successful reply with an entity; otherwise the
                // screen launches with whatever extras the shared intent already holds.
                if (tiku_indexInfoBean != null && tiku_indexInfoBean.isSuccess() && tiku_indexInfoBean.getEntity() != null) {
                    intent.putExtra("subjectId", tiku_indexInfoBean.getEntity().getJinTiKuClassId());
                }
                startActivity(intent);
                break;

        }
    }

    /**
     * Adapts the shared subject list to popup rows; it keeps the list by reference, so it needs no
     * copy when kemuList changes.
     */
    class KeMuAdapter extends BaseAdapter {
        private Context context;
        private List<NewSubjectList.EntityBean.SubjectBean> entity;

        public KeMuAdapter(Context context, List<NewSubjectList.EntityBean.SubjectBean> entity) {
            this.context = context;
            this.entity = entity;
        }


        @Override
        public int getCount() {
            return entity.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; the click listener reads kemuList
            // directly instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View rowView = null;
            // Rows are recycled: a new row stores its views in a ViewHolder tag, and a reused row
            // reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                rowView = View.inflate(context, R.layout.kumu_adapter, null);
                holder.text = (TextView) rowView.findViewById(R.id.kemu_text);
                holder.views = rowView.findViewById(R.id.views);
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (ViewHolder) rowView.getTag();
            }
            holder.text.setText(entity.get(position).getSubjectname());
            // The divider is hidden on the last row only; with 3 subjects, position 2 hides it,
            // and the else branch restores it on recycled rows.
            if (entity.size() - 1 == position) {
                holder.views.setVisibility(View.GONE);
            } else {
                holder.views.setVisibility(View.VISIBLE);
            }
            return rowView;
        }

        class ViewHolder {
            TextView text;
            View views;
        }
    }

    /**
     * Fetches the subject list without parameters and, on a successful reply with an entity,
     * refills kemuList and opens the popup.
     */
    private void initPopu() {

        HH.init(Address.NEWPROFESSIONSUBJECTLISTV2).call(new EntityHttpResponseHandler(getActivity()) {

            @Override
            public void callBack(String t) {
                NewSubjectList subjectList = JSON.parseObject(t, NewSubjectList.class);
                if (subjectList.isSuccess() && subjectList.getEntity() != null) {
                    List<NewSubjectList.EntityBean.SubjectBean> list = subjectList.getEntity().getSubject();
                    // Replaces the contents rather than appending, so repeated opens do not list
                    // subjects twice.
                    if (kemuList.size() > 0) {
                        kemuList.clear();
                    }
                    if (list != null) {
                        kemuList.addAll(list);
                    }
                    if (list != null) {
                        // When a list is returned, the switch text shows the specialty name saved
                        // in preferences.
                        home_specialty_switch_tv.setText(SPManager.getSpecialtyName(getActivity()));
                    }
                    // When no subject is saved yet, the first subject is saved as the default
                    // before the user picks one, so later code sees a non-zero subject id.
                    if (!kemuList.isEmpty() && SPManager.getKemuId(getContext()) == 0) {
                        SPManager.setKemuId(getContext(), Long.valueOf(kemuList.get(0).getSubjectid()));
                        SPManager.setTiKuKemu(getContext(), kemuList.get(0).getSubjectname());
                    }
                    // The popup is shown only on this success path; a failure or a missing entity
                    // shows nothing.
                    popuKemu();
                }

            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

        }).post();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab closes any popup together with its overlay; showing it again refetches
        // subjects only when no subject is saved.
        if (hidden) {
            if (window != null) {
                window.dismiss();
                viewpop.setVisibility(View.GONE);
            }
        } else {
            if (SPManager.getKemuId(getActivity()) == 0) {
                initPopu();
            }
        }
    }

    /**
     * 判断app是否能打开
     */
    public static boolean isApplicationAvilible(Context context,
                                                String uri) {
        //获取PackageManager
        PackageManager packageManager = context.getPackageManager();
        //获取已安装的所有包
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        // Scans the installed packages and returns true only once the launch intent has started;
        // every other path falls through to the store page.
        if (packageInfoList != null) {
            //判断是否包含我们想要打开的那个包
            for (int i = 0; i < packageInfoList.size(); i++) {
                String packageName = packageInfoList.get(i).packageName;
                // This compares the given package name, but the launch and store intents below
                // always use "com.selvobex.jintiku" whatever value is passed.
                if (uri.equals(packageName)) {
                    //存在包名，直接打开，并直接跳出
                    Intent intent = packageManager.getLaunchIntentForPackage("com.selvobex.jintiku");
                    // A package with no launcher activity yields a null intent, so the loop goes
                    // on and ends at the store fallback.
                    if (intent != null) {
                        context.startActivity(intent);
                        return true;
                    }
                }
            }
        }
        //没有该APP存在
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A market: URI asks an installed app store to open the details page for that package.
        Uri uri1 = Uri.parse("market://details?id=" + "com.selvobex.jintiku");
        intent.setData(uri1);
        // If no app handles the market URI, the ActivityNotFoundException is caught and the method
        // returns false as on the other paths.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }


    /**
     * Shows a centered dialog that wraps its content; closing it by any means leads to initPopu
     * through the dismiss listener.
     */
    private void initPopupWindow() {
        View layout;
        Dialog dialog;
        dialog = new Dialog(getContext(), R.style.loading_dialog);
        layout = View.inflate(getContext(), R.layout.newtiku_popup, null);


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialog.setContentView(layout);

        // Back press and outside taps also dismiss the dialog, so they run initPopu just as the
        // close image does.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // A final copy so the anonymous click listener can dismiss the dialog.
        final Dialog finalDialog = dialog;
        ImageView popup_report_iv = (ImageView) layout.findViewById(R.id.popup_report_iv);
        popup_report_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
        // The listener is set after show, but still before any dismissal can run on the UI thread,
        // so every close path reaches it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initPopu();
            }
        });

    }
}
