/*
 * Lists downloadable documents for the user's profession in a paged XListView with pull-to-refresh
 * and load-more, and opens or downloads a tapped document through the BDocInfo and
 * DocDownloadManager document reader library. initView first shows an explanation dialog whose
 * confirm button requests write-storage permission through PermissionX. A full grant creates
 * downloadManager and wUtils, while a denial shows a toast and opens the app's system settings
 * page. getData posts page requests of 15 items, and the reply supplies the host and token shared
 * by all items. onItemClick combines these with the tapped item's doc id and type into a BDocInfo.
 * onRefresh and onLoadMore set page and flag, and flag decides whether MyAdapter replaces or
 * appends rows.
 */
package com.selvobex.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.downloader.DocDownloadManager;
import com.baidu.bdocreader.downloader.DocDownloadableItem;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DownData;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.SampleObserver;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.WrodUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DownLoadDataTwoFragment extends BaseFragment implements XListView.IXListViewListener {
    private View view;
    /**
     * token and host are overwritten by every successful getData reply, so a later tap uses the
     * most recent pair.
     */
    String token;
    String host;
    String docType;
    private WrodUtils wUtils;
    /**
     * Rebuilt on each item tap. FileDownload reads it, so it must be set before that call.
     */
    BDocInfo docInfo;
    /**
     * Created on the first download from the docInfo current at that moment, then reused for every
     * later download.
     */
    SampleObserver observer;
    private XListView lv;
    private DownData downData;
    private List<DownData.EntityBean.ArrBean> arr;
    private MyAdapter myAdapter;
    private DocDownloadManager downloadManager;
    // 客户端输入用户名
    private String userName = "jinyingjie";
    // 字节存放的文件夹
    String thisDocDir = "";
    // 总页数
    int totalPage = 9;
    // 要下载的页
    int startPage = 1;
    private LinearLayout null_ll;
    /**
     * Last page requested. onLoadMore raises it, onRefresh resets it to 1, and onFailure lowers it
     * when the latest page request fails.
     */
    private int page = 1;
    /**
     * true after a pull-to-refresh and false after a load-more. MyAdapter.loadMore drops the
     * existing rows only when it is true.
     */
    boolean flag;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params declared on the root of downloaddata
        // are not applied.
        view = inflater.inflate(R.layout.downloaddata, null);
        return view;
    }

    @Override
    public void initView() {

        // Only the right button starts the permission request. The left button does nothing, which
        // leaves downloadManager and wUtils null, so item taps show the permission toast instead
        // of opening anything.
        new IDialog(){

            @Override
            public void leftButton() {

            }

            @Override
            public void rightButton() {
                PermissionX.init(DownLoadDataTwoFragment.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                            @Override
                            public void onExplainReason(ExplainScope explainScope, List<String> deniedList, boolean beforeRequest) {

                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope forwardScope, List<String> deniedList) {

                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // Only when every requested permission is granted are the download
                                // manager, keyed by userName, and the show/load helper created.
                                if (allGranted) {
                                    downloadManager = DocDownloadManager.getInstance(getActivity(), userName);
                                    wUtils = new WrodUtils();
                                } else {
                                    // Builds the name of the denied permission. Because of the
                                    // break after the first match, the builder holds at most one
                                    // entry.
                                    StringBuilder stringBuilder=new StringBuilder();
                                    for (String permissionn : deniedList) {
                                        if (permissionn.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                            if (stringBuilder.toString().equals("")){
                                                stringBuilder=new StringBuilder("读写手机内存权限");
                                            }else {
                                                stringBuilder.append("，").append("读写手机内存权限");
                                            }
                                            break;
                                        }
                                    }
                                    ToastUtil.show(getContext(),"您拒绝了如下权限："+stringBuilder+"请手动开启！",2);
                                    // Sends the user to the system app-details page for the
                                    // package named here, where the permission can be granted by
                                    // hand.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", "com.selvobex.jinyingjie", null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }
                        });
            }
        }.show(getContext(),"存储权限使用说明","1.用于下载课程删除课程等场景\n","取消","确定");



        null_ll = view.findViewById(R.id.download_null_layout);
        lv = view.findViewById(R.id.my_download_data);

        // Both pull gestures are enabled and reported through this listener to onRefresh and
        // onLoadMore below.
        lv.setXListViewListener(this);
        lv.setPullLoadEnable(true);
        lv.setPullRefreshEnable(true);


        // The first page is requested immediately, whatever the outcome of the permission dialog.
        getData(1);
    }

    @Override
    public void addOnClick() {

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is shifted down by one to index the adapter list, e.g. position
                // 1 reads list entry 0.
                docInfo = new BDocInfo(host, myAdapter.list.get(position - 1).getDoc_id(), myAdapter.list.get(position - 1).getType_name(), token)
                        .setLocalFileDir(thisDocDir)
                        .setTotalPage(totalPage)// 总共的页数，可不写
                        .setDocTitle(myAdapter.list.get(position - 1).getTitle())// 文件标题，默认是docId
                        .setStartPage(startPage);// 起始下载页，可不写

                // The BDocInfo is already built, but nothing is opened or downloaded until the
                // permission grant has created both helpers.
                if (downloadManager == null || wUtils == null) {
                    Toast.makeText(getActivity(), "请先开启存储权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                DocDownloadableItem items = downloadManager.getDocDownloadableItemByDocId(docInfo.getDocId());

                // A download recorded as COMPLETED is only shown. No record for the doc id, or any
                // other status, goes to FileDownload.
                if (items != null && items.getStatus() == DocDownloadableItem.DownloadStatus.COMPLETED) {
                    wUtils.webShow(getActivity(), docInfo);  //已经下载好了
                } else {
                    FileDownload();
                }


            }
        });


    }

    private void FileDownload() {
        if (observer == null) {
            observer = new SampleObserver(docInfo);
        }

        // Shows the document and then starts the download, both with the same docInfo and the
        // shared observer.
        wUtils.webShow(getActivity(), docInfo);

        wUtils.loadStart(downloadManager, docInfo, observer);

    }

    private void getData(int page) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("profession_id", SPManager.getProfessionId(getActivity()));
        requestParams.put("num", 15);
        requestParams.put("page", page);
        HH.init(Address.DOCUMENTCONVERSION, requestParams).call(new EntityHttpResponseHandler(getActivity(), true, lv) {
            @Override
            public void callBack(String entiry) {
                downData = JSON.parseObject(entiry, DownData.class);
                // A reply whose isSuccess is false is treated as the end of the data. On the first
                // load the empty layout replaces the list, and on later loads load-more is
                // switched off.
                if (downData.isSuccess()) {
                    host = downData.getEntity().getHost();
                    token = downData.getEntity().getToken();
                    arr = downData.getEntity().getArr();

                    // The first successful reply creates the adapter around the reply's own list.
                    // Later replies go through loadMore, which clears first only on a refresh.
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter(arr);
                        lv.setAdapter(myAdapter);
                    } else {
                        myAdapter.loadMore(arr, flag);
                        myAdapter.notifyDataSetChanged();
                    }

                    lv.setVisibility(View.VISIBLE);

                } else {
                    if (myAdapter == null) {
                        lv.setVisibility(View.GONE);
                        null_ll.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                        // Stops further load-more pulls after a page comes back unsuccessful.
                        lv.setPullLoadEnable(false);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Rolls back the increment from onLoadMore only when the failed request is still
                // the latest one. For example, if page 3 fails while page is 3, page becomes 2 and
                // the next pull asks for 3 again. Page 1 is never lowered.
                if (page > 1 && DownLoadDataTwoFragment.this.page == page) {
                    DownLoadDataTwoFragment.this.page--;
                }
            }
        }).post();

    }

    /**
     * Holds the rows shown by the XListView, and the item click listener reads list directly.
     */
    public class MyAdapter extends BaseAdapter {
        List<DownData.EntityBean.ArrBean> list;
        private ArrayList<DownData.EntityBean.ArrBean> previousList;

        public MyAdapter(List<DownData.EntityBean.ArrBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list, as when the first reply carried no arr, counts as zero rows.
            if (null != list) {
                return list.size();
            }
            return 0;
        }

        /**
         * With flag true (refresh) the old rows are dropped, so only the new page is shown. With
         * false the new page is appended after the existing rows.
         */
        public void loadMore(List<DownData.EntityBean.ArrBean> childs, boolean flag) {
            if (flag) {
                list.clear();
            }
            for (DownData.EntityBean.ArrBean lstBean : childs) {
                list.add(lstBean);
            }
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Reuses a recycled row and its tagged ViewHolder, so findViewById runs only when a
            // row is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.downloaddataitem, null);
                holder.myTitle = (TextView) view.findViewById(R.id.down_data_title);
                holder.myicon = (ImageView) view.findViewById(R.id.down_data_icon);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String type_name = list.get(i).getType_name();
            // Type names outside these five cases set no icon, so a recycled row keeps the icon of
            // the document it showed before.
            switch (type_name){
                case "docx":
                    holder.myicon.setBackgroundResource(R.drawable.word);
                    break;
                case "xlsx":
                    holder.myicon.setBackgroundResource(R.drawable.excel);
                    break;
                case "pdf":
                    holder.myicon.setBackgroundResource(R.drawable.pdf);
                    break;
                case "ppt":
                    holder.myicon.setBackgroundResource(R.drawable.ppt);
                    break;
                case "txt":
                    holder.myicon.setBackgroundResource(R.drawable.txt);
                    break;
            }
            holder.myTitle.setText(list.get(i).getTitle());
            return view;

        }
    }

    class ViewHolder {
        TextView myTitle;
        ImageView myicon;

    }

    @Override
    public void onRefresh() {
        // Refresh goes back to page 1 and sets flag so the reply replaces the current rows rather
        // than appending.
        flag = true;
        page = 1;
        getData(1);
    }

    @Override
    public void onLoadMore() {
        // flag false makes the reply to this request append its rows.
        flag = false;
        // The page number is raised before the request. It is lowered again when the request fails.
        page++;
        getData(page);
    }
}
