/*
 * Shows the in-progress download list held in DownloadController.downloadingList and lets the user
 * hand a row to the controller or select several rows and delete them. It works like the
 * finished-download fragment: the list field is the controller's own static list, selection is
 * stored on each item's download info, and the select-all label records whether all items are
 * selected. Unlike that fragment, initView always creates the adapter, and a normal-mode row click
 * goes to DownloadController.parseItemClick. deleteDownload also refreshes the adapter after each
 * removal. While resumed the fragment observes the controller, and its update() redraws the list
 * on the UI thread.
 */
package com.selvobex.fragment;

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

import com.selvobex.adapter.DownloadingAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.cc.DownloadController;
import com.selvobex.cc.DownloaderWrapper;
import com.selvobex.jinyingjie.DownLoadActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ToastUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DownLoadingTwoFragment extends BaseFragment implements DownloadController.Observer{
    private View view;
    private DownLoadActivity activity;
    private ListView mListView;
    private LinearLayout null_layout;
    private LinearLayout ll_select;
    private TextView tv_select;
    private TextView tv_delete;
    private IDialog iDialog;
    /**
     * Same object as DownloadController.downloadingList, bound in the constructor, so changes and
     * removals made through the controller show up here without copying.
     */
    private List<DownloaderWrapper> downloadingInfos;
    public DownloadingAdapter adapter;
    /**
     * Select-mode flag; the row click listener reads it to decide between toggling a selection and
     * passing the click to the controller.
     */
    public boolean isShowS;


    public DownLoadingTwoFragment(){
        downloadingInfos = DownloadController.downloadingList;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_down_loading, container, false);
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
        // The adapter is built even for an empty list, so after initView only the item count
        // decides whether the empty placeholder shows.
        adapter = new DownloadingAdapter(getActivity(),downloadingInfos);
        mListView.setAdapter(adapter);
        if (adapter != null && adapter.getCount()>0){
            mListView.setAdapter(adapter);
        }else{
            null_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Registers as an observer only while resumed; onPause detaches, so no adapter refresh is
        // posted while the fragment is paused.
        DownloadController.attach(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        DownloadController.detach(this);
        super.onPause();
    }

    /**
     * Returns whether the list is empty and shows or hides the placeholder to match; both branches
     * tolerate a placeholder not yet looked up.
     */
    public boolean isNull(){
        if (downloadingInfos == null || downloadingInfos.size() == 0 ){
            if (null_layout != null)null_layout.setVisibility(View.VISIBLE);
            return true;
        }else {
            if (null_layout != null)null_layout.setVisibility(View.GONE);
            return false;
        }
    }

    public void showSelect(boolean showSelect){
        // Returns early when there is nothing to select. Otherwise it clears every flag and resets
        // the select-all button to its unchecked label and icon before switching modes.
        if (downloadingInfos == null || adapter == null || downloadingInfos.size() == 0 ) return;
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
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_select.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * Sets every item's select flag to the same value; the caller redraws the list.
     */
    public void setSelect(boolean select){
        if (downloadingInfos == null || adapter == null || downloadingInfos.size() == 0 ) return;
        for(int i=0;i<downloadingInfos.size();i++){
            DownloaderWrapper item = downloadingInfos.get(i);
            item.getDownloadInfo().setSelect(select);
        }
    }

    /**
     * True when no item's flag equals the argument, and also for an empty list.
     * getSelectState(false) means all are selected, and getSelectState(true) means none are. With
     * flags false, true, the call with false returns false at the first item.
     */
    public boolean getSelectState(boolean select){
        if(downloadingInfos != null){
            for(int i=0;i<downloadingInfos.size();i++){
                DownloaderWrapper item = downloadingInfos.get(i);
                if(item.getDownloadInfo().isSelect() == select){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Deletes every selected download: removes its .pcm file under the external-storage CCDownload
     * folder if present, has the controller delete it, and removes it from the shared list.
     * Removal goes through the iterator, which avoids ConcurrentModificationException.
     */
    public void deleteDownload(){
        showDialog("删除中");
        Iterator<DownloaderWrapper> it = DownloadController.downloadingList.iterator();
        while (it.hasNext() ){
            DownloaderWrapper item = it.next();
            if (item.getDownloadInfo().isSelect()){
                File file = new File(Environment.getExternalStorageDirectory()+"/CCDownload", item.getDownloadInfo().getVideoId()+".pcm");
                if (file.exists()){
                    file.delete();
                }
                DownloadController.deleteDownload(item);
                it.remove();
                // Observers and this adapter are refreshed after each removal, not once at the
                // end.
                DownloadController.update();
                adapter.notifyDataSetChanged();
            }
        }
        // Once the list is empty, select mode is turned off and the selection bar hidden.
        if (isNull()){
            showSelect(false);
            ll_select.setVisibility(View.GONE);
        }
        dismissDialog();
    }


    @Override
    public void addOnClick() {
        // Routes clicks on the selection bar and its buttons to onClick.
        ClickUtils.setClickListener(this,ll_select,tv_delete,tv_select);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(isShowS){
                    if(downloadingInfos.get(position).getDownloadInfo().isSelect()){
                        downloadingInfos.get(position).getDownloadInfo().setSelect(false);
                    }else{
                        downloadingInfos.get(position).getDownloadInfo().setSelect(true);
                    }

                    // Once no item is unselected, the select-all button shows the clear label and
                    // checked icon; otherwise it shows the select-all label.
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
                    // Outside select mode the clicked position goes to the controller. The
                    // position matches the controller's list because the adapter shows that same
                    // list object.
                    DownloadController.parseItemClick(position);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.delete:
                // getSelectState(true) is true when nothing is selected, so a toast replaces the
                // confirmation dialog.
                if (getSelectState(true)){
                    ToastUtil.show(getActivity(),"请选择要删除视频!",Toast.LENGTH_LONG);
                }else {
                    iDialog = new IDialog() {
                        @Override
                        public void leftButton() {
                            // Deletion runs only from the confirm (left) button; the right
                            // button's handler is empty.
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
                // The label text is the state. The clear label means all are selected, so the
                // click deselects everything; any other label selects everything. The label and
                // icon then swap.
                if(tv_select.getText().toString().equals("清除")){
                    setSelect(false);
                    adapter.notifyDataSetChanged();
                    tv_select.setText("全选");
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_select.setCompoundDrawables(drawable,null,null,null);
                }else{
                    setSelect(true);
                    adapter.notifyDataSetChanged();
                    tv_select.setText("清除");
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_y);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_select.setCompoundDrawables(drawable,null,null,null);
                }
                break;
        }
    }

    @Override
    public void update() {
        // Posted with runOnUiThread so the adapter is redrawn on the UI thread whichever thread
        // the controller notifies from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
