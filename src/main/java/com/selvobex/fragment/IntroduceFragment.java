/*
 * Shows a course introduction page by placing one WebView row in a RecyclerView. The caller passes
 * a URL to getData. The first call creates the inner adapter with that URL, and later calls only
 * ask it to rebind. Each bind sets up the WebView settings and then loads the URL.
 */
package com.selvobex.fragment;

import android.os.Build;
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
import com.selvobex.view.NoAdWebViewClient;

public class IntroduceFragment extends BaseFragment {
    private View view;
    private RecyclerView curriculum_recyclerview;//列表
    private IntroduceAdapter introduceAdapter;//课程适配器

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.curriculum_fragment, container, false);
        return view;
    }

    @Override
    public void initView() {
        curriculum_recyclerview = (RecyclerView) view.findViewById(R.id.curriculum_recyclerview);
        curriculum_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * initView must already have run, since this uses curriculum_recyclerview directly. The
     * adapter keeps the URL from the first call, so later calls rebind the same page.
     */
    public void getData(String url) {
        if (introduceAdapter == null) {
            introduceAdapter = new IntroduceAdapter(url);
            curriculum_recyclerview.setAdapter(introduceAdapter);
        } else {
            introduceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Holds a single URL and always reports exactly one item, so the list is just a container for
     * one web page.
     */
    class IntroduceAdapter extends RecyclerView.Adapter<IntroduceAdapter.ViewHolder> {
        private String url;

        public IntroduceAdapter(String url) {
            this.url = url;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.introduce_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // The item view is tagged with its position. For the only row, the tag is always 0.
            holder.itemView.setTag(position);
            WebSettings webSettings = holder.webView.getSettings();

            // Mixed-content mode is only set on API levels 22 and up. Earlier devices keep their
            // default handling of http content inside https pages.
            if (Build.VERSION.SDK_INT > 21) {
                holder.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }


            holder.webView.getSettings().setBlockNetworkImage(false);//解决图片不显示
            webSettings.setBlockNetworkImage(false);//解决图片不显示
            webSettings.setJavaScriptEnabled(true);
            // Wide viewport together with overview mode fits the page's width to the screen
            // instead of showing it at desktop width.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setDomStorageEnabled(true);
            // Loading goes through NoAdWebViewClient, so links open inside this WebView rather
            // than being handed to another app.
            holder.webView.setWebViewClient(new NoAdWebViewClient());

            holder.webView.loadUrl(url);
        }

        @Override
        public int getItemCount() {
            // A constant count of one means onBindViewHolder runs for position 0 only.
            return 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private WebView webView;

            public ViewHolder( View itemView) {
                super(itemView);
                webView=itemView.findViewById(R.id.introduce_web);
            }
        }
    }
}
