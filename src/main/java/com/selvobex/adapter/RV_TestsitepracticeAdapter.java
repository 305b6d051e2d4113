/*
 * Lists study-material items with a title and a read count. A tap first posts the item's id to the
 * SAVENUMBER address and opens a screen only if the reply reports success. The click listener
 * reads the tapped item's fields and passes them to mySaveNumber. That method's response handler
 * parses the reply into SaveNumberBean and chooses ImageSee or ExamSiteSharingActivity based on
 * is_shared. Both screens receive the file path as "pdf", type "1" and the same fixed title.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.entity.HomePageList;
import com.selvobex.entity.SaveNumberBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.ExamSiteSharingActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.ImageSee;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class RV_TestsitepracticeAdapter extends RecyclerView.Adapter<RV_TestsitepracticeAdapter.ViewHolder> {

    private Context mContext;
    private List<HomePageList.EntityBean.NewsMaterialBean> mList;

    public RV_TestsitepracticeAdapter(Context mContext, List<HomePageList.EntityBean.NewsMaterialBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_material, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The read count is added after a fixed label prefix, with no formatting of
        // getPeople_number.
        holder.tv_Title.setText(mList.get(position).getTitle());
        holder.tv_Num.setText("阅读：" + mList.get(position).getPeople_number());

        // The listener captures the position bound here. If the list changes without a rebind, a
        // tap reads whatever item is at that index at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read from mList when the user taps, not when the row is bound.
                // They are passed as plain values, so the asynchronous callback does not need the
                // list again.
                mySaveNumber(mList.get(position).getId(),
                        mList.get(position).getFile_path(),
                        mList.get(position).getImg_path(),
                        mList.get(position).getFile_name(),
                        mList.get(position).getIs_shared(),
                        mList.get(position).getPreview_img_path(),
                        mList.get(position).getShare_page_url(),
                        mList.get(position).getShare_page_image(),
                        position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only id is sent with the request. The other arguments are carried into the callback and
     * copied into the Intent that opens the next screen.
     */
    private void mySaveNumber(String id, final String path, final String img, final String name,
                              final int is_shared,
                              final String preview_img_path,
                              final String share_page_url,
                              final String share_page_image,
                              final int position) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // HH.init builds the request with the parameters, and the trailing post() sends it. The
        // handler below runs when the reply arrives.
        HH.init(Address.SAVENUMBER, params)
                .call(new EntityHttpResponseHandler(mContext, false) {
                    @Override
                    public void callBack(String response) {
                        SaveNumberBean bean = JSON.parseObject(response, SaveNumberBean.class);
                        // If isSuccess is false, nothing opens, so the tap shows no result from
                        // this code.
                        if (bean.isSuccess()) {
                            // If is_shared is 1, ImageSee opens with only pdf, type and title. Any
                            // other value opens ExamSiteSharingActivity, which also gets the
                            // image, name, flag, preview and share-page fields, and the id.
                            if (is_shared == 1) {
                                Intent intent = new Intent(mContext, ImageSee.class);
                                intent.putExtra("pdf", path);
                                intent.putExtra("type", "1");
                                intent.putExtra("title", "考点资料");
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, ExamSiteSharingActivity.class);
                                intent.putExtra("pdf", path);
                                intent.putExtra("img", img);
                                intent.putExtra("name", name);
                                intent.putExtra("type", "1");
                                intent.putExtra("title", "考点资料");
                                intent.putExtra("is_shared", is_shared);
                                intent.putExtra("preview_img_path", preview_img_path);
                                intent.putExtra("share_page_url", share_page_url);
                                intent.putExtra("share_page_image", share_page_image);
                                // id is used inside the anonymous handler. That compiles because
                                // the parameter is never reassigned and so counts as effectively
                                // final.
                                intent.putExtra("id", id);
                                mContext.startActivity(intent);
                            }

                        }
                    }

                    // A failure only calls the base handler, so no screen opens and no retry
                    // happens here.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                }).post();

    }

    /**
     * Holds the title view and the count view, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Title, tv_Num;

        public ViewHolder(View view) {
            super(view);
            tv_Title = view.findViewById(R.id.tv_Title);
            tv_Num = view.findViewById(R.id.tv_Num);
        }
    }

}
