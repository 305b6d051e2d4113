/*
 * Shows each finished download as a row with its title and cover, plus a check image whose state
 * follows the download info's select flag. showSelect switches the check images on or off for all
 * rows at once and redraws the list.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.cc.DownloaderWrapper;
import com.selvobex.cclive.view.MultiUtils;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * The finished downloads: title and cover, with a check mark while the user selects.
 */
public class DownloadedAdapter extends BaseAdapter {
    private final Context context;
    private final List<DownloaderWrapper> downloadInfos;
    /**
     * Whether the check images are visible; false until showSelect(true).
     */
    private boolean isShowS;

    public DownloadedAdapter(Context context, List<DownloaderWrapper> downloadInfos) {
        this.context = context;
        this.downloadInfos = downloadInfos;
    }

    public void showSelect(boolean show) {
        isShowS = show;
        // Redraws the visible rows so each getView applies the new visibility.
        notifyDataSetChanged();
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
        if (convertView == null) {
            // Rows keep no holder, so the views are looked up again on each bind.
            convertView = View.inflate(context, R.layout.downloaded_listview_items, null);
        }
        DownloaderWrapper wrapper = downloadInfos.get(position);
        ((TextView) convertView.findViewById(R.id.download_title)).setText(wrapper.getDownloadInfo().getTitle());
        MultiUtils.showVideoCover((ImageView) convertView.findViewById(R.id.iv_video_cover), wrapper.getDownloadInfo().getImg());
        ImageView check = convertView.findViewById(R.id.iv_downloadselect);
        // Both the visibility and the image are set on every bind, so a reused row never shows the
        // state of its previous download.
        check.setVisibility(isShowS ? View.VISIBLE : View.GONE);
        check.setImageResource(wrapper.getDownloadInfo().isSelect() ? R.drawable.downloading_select_y : R.drawable.downloading_select_n);
        return convertView;
    }
}
