/*
 * Shows the finished-download list held in DownloadController.downloadedList, sorted by sort id,
 * and lets the user play an entry or select several entries and delete them. The fragment keeps no
 * copy: its list field points at the controller's static list, so deletes, sorting and controller
 * updates all act on the same object. Two modes are switched by showSelect. In normal mode a row
 * click opens PlayFileActivity. In select mode row clicks toggle each item's select flag, and a
 * bar with select-all and delete buttons appears. Selection lives on each item's download info,
 * and the select-all label text records whether everything is selected. While resumed the fragment
 * is a controller observer, and update() refreshes the adapter on the UI thread.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvobex.adapter.DownloadedAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.cc.DownloadController;
import com.selvobex.cc.DownloaderWrapper;
import com.selvobex.cc.PlayFileActivity;
import com.selvobex.jinyingjie.DownLoadActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ToastUtil;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DownLoadedTwoFragment extends BaseFragment implements DownloadController.Observer{
    private View view;
    private DownLoadActivity activity;
    private ListView mListView;
    private LinearLayout null_layout;
    private LinearLayout ll_select;
    private TextView tv_select;
    private TextView tv_delete;
    private IDialog iDialog;
    /**
     * Same list object as DownloadController.downloadedList, bound in the constructor; removing
     * from either is seen by both.
     */
    private List<DownloaderWrapper> downloadedInfos;
    /**
     * Stays null when the list was empty at initView, which is why showSelect and setSelect return
     * early without an adapter.
     */
    public DownloadedAdapter adapter;
    /**
     * True while select mode is on; the row click listener reads it to choose between toggling a
     * selection and starting playback.
     */
    public boolean isShowS;

    public DownLoadedTwoFragment(){
        downloadedInfos = DownloadController.downloadedList;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_down_loaded, container, false);
        activity = (DownLoadActivity) getActivity();
        return view;
    }

    @Override
    public void initView() {
        mListView = (ListView) view.findViewById(bokecc.sdk.R.id.listview);
        null_layout = (LinearLayout) view.findViewById(R.id.null_layout);
        ll_select = (LinearLayout) view.findViewById(R.id.select_layout);
        tv_select = (TextView) view.findViewById(R.id.select_all);
        tv_delete = (TextView) view.findViewById(R.id.delete);
        // Sorts the shared controller list in place by ascending sort id, so the order also
        // changes for any other reader of DownloadController.downloadedList; e.g. sort ids 3, 1, 2
        // end as 1, 2, 3.
        Collections.sort(downloadedInfos,new Comparator<DownloaderWrapper>(){
            @Override
            public int compare(DownloaderWrapper lhs, DownloaderWrapper rhs) {
                return lhs.getDownloadInfo().getSortid() - rhs.getDownloadInfo().getSortid();
            }
        });
        // The adapter is created only for a non-empty list; an empty list leaves adapter null and
        // shows the empty placeholder instead.
        if (downloadedInfos != null && downloadedInfos.size() > 0){
            adapter = new DownloadedAdapter(getActivity(),downloadedInfos);
            mListView.setAdapter(adapter);
        }else{
            null_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns whether the list is empty and sets the placeholder's visibility to match, so
     * deleteDownload uses it both as a test and to refresh the empty view.
     */
    public boolean isNull(){
        if (downloadedInfos == null || downloadedInfos.size() == 0 ){
            null_layout.setVisibility(View.VISIBLE);
            return true;
        }else {
            if (null_layout != null)null_layout.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Every entry into or out of select mode first clears all item flags and resets the select-all
     * button to its unchecked label and icon, so a new session never starts with leftover
     * selections.
     */
    public void showSelect(boolean showSelect){
        if (downloadedInfos == null || downloadedInfos.size() <= 0 || adapter == null) return;
        setSelect(false);
        isShowS = showSelect;
        adapter.showSelect(showSelect);
        if(showSelect){
            ll_select.setVisibility(View.VISIBLE);
        }else{
            ll_select.setVisibility(View.GONE);
        }
        tv_select.setText("全选");
        Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
        // Compound drawables need explicit bounds; setBounds with the drawable's minimum size lets
        // setCompoundDrawables draw it at its natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_select.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * Writes the same select flag into every item's download info; the caller must call
     * notifyDataSetChanged to redraw the check marks.
     */
    public void setSelect(boolean select){
        if (downloadedInfos == null || downloadedInfos.size() <= 0 || adapter == null) return;
        for(int i=0;i<downloadedInfos.size();i++){
            DownloaderWrapper item = downloadedInfos.get(i);
            item.getDownloadInfo().setSelect(select);
        }
    }

    /**
     * Returns true when no item has a select flag equal to the argument, and also for a null or
     * empty list. getSelectState(false) therefore means all are selected, and getSelectState(true)
     * means none are. With flags true, true, false, the first call returns false at the third item
     * and the second call returns false at the first item.
     */
    public boolean getSelectState(boolean select){
        if(downloadedInfos != null){
            for(int i=0;i<downloadedInfos.size();i++){
                DownloaderWrapper item = downloadedInfos.get(i);
                if(item.getDownloadInfo().isSelect() == select){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes every selected item: deletes its .pcm file under the external-storage CCDownload
     * folder if present, tells the controller to delete it, then drops it from the shared list.
     */
    public void deleteDownload(){
        showDialog("删除中");
        Iterator<DownloaderWrapper> it = DownloadController.downloadedList.iterator();
        while (it.hasNext() ){
            DownloaderWrapper item = it.next();
            if (item.getDownloadInfo().isSelect()){
                File file = new File(Environment.getExternalStorageDirectory()+"/CCDownload", item.getDownloadInfo().getVideoId()+".pcm");
                if (file.exists()){
                    file.delete();
                }
                DownloadController.deleteDownload(item);
                // Removal goes through the iterator because removing from the list directly while
                // iterating it would make the next call to next() throw
                // ConcurrentModificationException.
                it.remove();
                // Notifies observers after each removal; this fragment's own update() refreshes
                // the adapter through that path.
                DownloadController.update();
            }
        }
        // When the last item is gone, select mode is left and the selection bar hidden, so only
        // the empty placeholder shows.
        if (isNull()){
            showSelect(false);
            ll_select.setVisibility(View.GONE);
        }
        dismissDialog();
    }


    @Override
    public void addOnClick() {
        // Sends clicks on the selection bar and its two buttons to onClick below.
        ClickUtils.setClickListener(this,ll_select,tv_delete,tv_select);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(isShowS){
                    if(downloadedInfos.get(position).getDownloadInfo().isSelect()){
                        downloadedInfos.get(position).getDownloadInfo().setSelect(false);
                    }else{
                        downloadedInfos.get(position).getDownloadInfo().setSelect(true);
                    }

                    // After the toggle, the select-all button switches to its clear label and
                    // checked icon once no item is left unselected, and back to the select-all
                    // label otherwise.
                    if(getSelectState(false)){
                        tv_select.setText("清除");
                        Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_y);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_select.setCompoundDrawables(drawable,null,null,null);
                    }else{
                        tv_select.setText("全选");
                        Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_select.setCompoundDrawables(drawable,null,null,null);
                    }
                }else{
                    // 点击播放
                    Intent intent = new Intent(getActivity(), PlayFileActivity.class);
                    // Passes the clicked item's video id, user id, video key and title to the
                    // player.
                    intent.putExtra("ssVideoId", downloadedInfos.get(position).getDownloadInfo().getVideoId());
                    intent.putExtra("ccId", downloadedInfos.get(position).getDownloadInfo().getCcUserid());
                    intent.putExtra("ccKey", downloadedInfos.get(position).getDownloadInfo().getCcVideokey());
                    intent.putExtra("title", downloadedInfos.get(position).getDownloadInfo().getTitle());
                    startActivity(intent);
                }
                // Runs in both modes so the row's check state is redrawn after a toggle.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.delete:
                // getSelectState(true) is true when nothing is selected; in that case a toast asks
                // the user to pick a video instead of opening the confirmation dialog.
                if (getSelectState(true)){
                    ToastUtil.show(getActivity(),"请选择要删除视频!",Toast.LENGTH_LONG);
                }else {
                    iDialog = new IDialog() {
                        @Override
                        public void leftButton() {
                            // The left button carries the confirm label, so deletion runs only
                            // after the user confirms; the right button's handler is empty.
                            deleteDownload();
                        }

                        @Override
                        public void rightButton() {

                        }
                    };
                    iDialog.show(getActivity(), "提示", "确定要删除吗？", "确认", "取消");
                }
                break;
            case R.id.select_all:
                // The button's current label is the state. If it reads the clear label, every item
                // is deselected; otherwise every item is selected. The label and icon then swap
                // accordingly.
                if(tv_select.getText().toString().equals("清除")){
                    setSelect(false);
                    adapter.notifyDataSetChanged();
                    tv_select.setText("全选");
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_select.setCompoundDrawables(drawable,null,null,null);
                }else{
                    setSelect(true);
                    tv_select.setText("清除");
                    adapter.notifyDataSetChanged();
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_y);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_select.setCompoundDrawables(drawable,null,null,null);
                }
                break;
        }
    }

    /**
     * Controller observer callback; the refresh is posted with runOnUiThread so
     * notifyDataSetChanged runs on the UI thread whatever thread calls update.
     */
    @Override
    public void update() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adapter!=null)adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        // The fragment observes only between onResume and onPause, so controller updates made
        // while it is paused are not delivered to it.
        DownloadController.attach(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        DownloadController.detach(this);
        super.onPause();
    }
}
