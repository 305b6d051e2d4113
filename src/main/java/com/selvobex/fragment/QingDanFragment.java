/*
 * Shows one web page inside a single-row RecyclerView. initView sets a linear layout manager, but
 * the page appears only once a caller passes a URL to getData, which creates the adapter on its
 * first call. The adapter always reports one item, and binding that row configures its WebView and
 * loads the stored URL.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

/*
课程
 */
public class QingDanFragment extends BaseFragment {
    private View view;

    private RecyclerView curriculum_recyclerview;
    private QingDanAdapter qingDanAdapter;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.curriculum_fragment, container, false);

        return view;
    }

    @Override
    public void initView() {

        curriculum_recyclerview = (RecyclerView) view.findViewById(R.id.curriculum_recyclerview);
        curriculum_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Requires initView to have run, since it sets the adapter on curriculum_recyclerview. Only
     * the first call stores a URL; later calls only notify the existing adapter, which rebinds the
     * row with that first URL.
     */
    public void getData(String url) {
        if (qingDanAdapter == null) {
            qingDanAdapter = new QingDanAdapter(url);
            curriculum_recyclerview.setAdapter(qingDanAdapter);
        } else {
            qingDanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addOnClick() {

    }

    class QingDanAdapter extends RecyclerView.Adapter<QingDanAdapter.ViewHolder> {
        private String url;

        public QingDanAdapter(String url) {
            this.url = url;
        }

        @Override
        public QingDanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qingdan_adapter, parent, false);
            return new QingDanAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(QingDanAdapter.ViewHolder holder, int position) {
            holder.itemView.setTag(position);
            // Zoom is enabled but the on-screen zoom buttons are hidden. The wide viewport with
            // overview mode loads the page zoomed out to fit the row width.
            holder.webView.getSettings().setSupportZoom(true);
            holder.webView.getSettings().setBuiltInZoomControls(true);
            holder.webView.getSettings().setDisplayZoomControls(false);
            holder.webView.getSettings().setUseWideViewPort(true);
            holder.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            holder.webView.getSettings().setLoadWithOverviewMode(true);
            holder.webView.loadUrl(url);
        }

        @Override
        public int getItemCount() {
            // Always one row, so onBindViewHolder runs only for position 0.
            return 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private WebView webView;

            public ViewHolder(View inflate) {
                super(inflate);
                webView = (WebView) inflate.findViewById(R.id.qingdan_web);

            }
        }
    }
}
