/*
 * Binds download tasks to rows that show a cover, title, status label, speed, progress text, a
 * progress bar and a selection check icon. showSelect shows or hides the check icon on every row
 * at once. Each task's isSelect flag picks which icon image appears. The status code drives the
 * row: 200 shows the live speed, any other code clears it, and getStatusStr turns codes into
 * labels. The task list is held by reference, so the caller refreshes rows through
 * notifyDataSetChanged when tasks change.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvobex.cc.DownloaderWrapper;
import com.selvobex.cclive.view.MultiUtils;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

public class DownloadingAdapter extends BaseAdapter {

    private Context context;
    private List<DownloaderWrapper> downloadInfos;
    /**
     * When true every row shows the check icon. When false the icon is GONE, but its image is
     * still set from the task's isSelect flag.
     */
    private boolean isShowS;

    public DownloadingAdapter(Context context, List<DownloaderWrapper> downloadInfos) {
        super();
        this.context = context;
        this.downloadInfos = downloadInfos;
    }

    /**
     * Calls notifyDataSetChanged so rows already on screen are rebound with the new visibility at
     * once.
     */
    public void showSelect(boolean show){
        isShowS = show;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView titleView;
        public TextView statusView;
        public TextView speedView;
        public ProgressBar downloadProgressBar;
        public TextView progressView;
        public ImageView iv_video_cover;
        public ImageView imagecheck;

    }

    @Override
    public int getCount() {
        return downloadInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Fetched once for this position and reused by the binding steps below. The ListView only
        // asks for positions below getCount.
        DownloaderWrapper downloaderWrapper = downloadInfos.get(position);
        ViewHolder viewHolder;

        // A new row inflates downloaded_listview_items and keeps its views in a ViewHolder tag. A
        // recycled row reads the tag back instead.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.downloaded_listview_items,null);
            TextView titleView = (TextView) convertView.findViewById(R.id.download_title);
            TextView statusView = (TextView) convertView.findViewById(R.id.download_status);
            TextView speedView = (TextView) convertView.findViewById(R.id.download_speed);
            ImageView iv_video_cover = (ImageView) convertView.findViewById(R.id.iv_video_cover);
            TextView progressView = (TextView) convertView.findViewById(R.id.download_progress);
            ImageView imagecheck = (ImageView) convertView.findViewById(R.id.iv_downloadselect);
            ProgressBar downloadProgressBar = (ProgressBar) convertView.findViewById(R.id.download_progressBar);
            // The bar runs from 0 to 100, so getDownloadProgressBarValue is cast to int and read
            // as a percent; for example 37.8 becomes 37.
            downloadProgressBar.setMax(100);
            viewHolder = new ViewHolder();
            viewHolder.downloadProgressBar = downloadProgressBar;
            viewHolder.progressView = progressView;
            viewHolder.speedView = speedView;
            viewHolder.statusView = statusView;
            viewHolder.imagecheck = imagecheck;
            viewHolder.titleView = titleView;
            viewHolder.iv_video_cover = iv_video_cover;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (downloadInfos != null && downloadInfos.size() != 0) {
                //设置多图片
                ImageUtils.showPicture(downloadInfos.get(position).getDownloadInfo().getImg(), viewHolder.iv_video_cover);
                viewHolder.titleView.setText(downloadInfos.get(position)
                        .getDownloadInfo().getTitle());
                viewHolder.statusView.setText(""+getStatusStr(downloadInfos.get(position).getStatus()));
                // Visibility is set in both branches on every bind, so a recycled row never keeps
                // the previous row's state.
                if (isShowS){
                    viewHolder.imagecheck.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.imagecheck.setVisibility(View.GONE);
                }
                // The icon image follows isSelect even while the icon is hidden, so the right
                // image is already in place when showSelect(true) redraws.
                if (downloadInfos.get(position).getDownloadInfo().isSelect()) {
                    viewHolder.imagecheck.setImageResource(R.drawable.downloading_select_y);
                } else {
                    viewHolder.imagecheck.setImageResource(R.drawable.downloading_select_n);
                }
                // 200: downloading
                if (downloadInfos.get(position).getStatus() == 200) {
                    viewHolder.titleView.setText(downloadInfos.get(position).getDownloadProgressText(context));
                    viewHolder.downloadProgressBar.setProgress((int) downloadInfos.get(position).getDownloadProgressBarValue());
                } else {
                    viewHolder.titleView.setText("暂停中");
                    viewHolder.downloadProgressBar.setProgress((int) downloadInfos.get(position).getDownloadProgressBarValue());
                }
        }

        //设置下载标题
        viewHolder.titleView.setText(downloaderWrapper.getDownloadInfo().getTitle());

        //设置下载状态
        viewHolder.statusView.setText("" + getStatusStr(downloaderWrapper.getStatus()));

        //设置多图片
        MultiUtils.showVideoCover(viewHolder.iv_video_cover,downloaderWrapper.getDownloadInfo().getImg());

        //如果下载中，显示下载速度和进度
        if (downloaderWrapper.getStatus() == 200) {
            // Speed is shown only at status 200 (downloading). The progress text and bar are
            // filled in both branches, so a waiting or paused task still shows how far it got.
            viewHolder.speedView.setText(downloaderWrapper.getSpeed(context));
            viewHolder.progressView.setText(downloaderWrapper.getDownloadProgressText(context));
            viewHolder.downloadProgressBar.setProgress((int) downloaderWrapper.getDownloadProgressBarValue());
        } else {
            // The speed text is cleared so a recycled row does not keep a speed from a task that
            // was downloading.
            viewHolder.speedView.setText("");
            viewHolder.progressView.setText(downloaderWrapper.getDownloadProgressText(context));
            viewHolder.downloadProgressBar.setProgress((int) downloaderWrapper.getDownloadProgressBarValue());

        }

        return convertView;
    }


    /**
     * Maps 100 to waiting, 200 to downloading, 300 to paused and 400 to finished. Any other code
     * falls through and returns null.
     */
    private String getStatusStr(int status) {
        switch (status) {
            case 100:
                return "等待中";
            case 200:
                return "下载中";
            case 300:
                return "已暂停";
            case 400:
                return "已完成";
        }
        return null;
    }
}
