/*
 * Shows question categories as RecyclerView rows. Each row has an icon chosen by the numeric type,
 * a marker shown only when type_status is 1, the type name, an error count and a collect count.
 * Tapping a row calls the listener from setOnClickListener with the bound position, if a listener
 * is set at click time.
 */
package com.selvobex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.clicklistener.OnClickListener;
import com.selvobex.entity.QuestionCoreBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class QuestionCoreListAdapter extends RecyclerView.Adapter<QuestionCoreListAdapter.ViewHolser> {

    /**
     * The caller's list, indexed directly on bind; it must be non-null.
     */
    private List<QuestionCoreBean.EntityBean.InfoBean> info;
    private OnClickListener mOnClickListener;

    public QuestionCoreListAdapter(List<QuestionCoreBean.EntityBean.InfoBean> info) {
        this.info = info;
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public ViewHolser onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.questioncorelistadapter, parent, false);

        return new ViewHolser(view);
    }

    @Override
    public void onBindViewHolder(ViewHolser holser, final int position) {
        // The listener field is checked on click, so it can be set after rows are bound.
        holser.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.OnClick(position);
                }
            }
        });
        QuestionCoreBean.EntityBean.InfoBean bean = info.get(position);
        // Only exactly 1 shows the marker; every other value hides it, which also resets recycled
        // rows.
        if (bean.getType_status() == 1) {
            holser.image_scmk.setVisibility(View.VISIBLE);
        } else {
            holser.image_scmk.setVisibility(View.GONE);
        }
        // Type codes not listed here (for example 4 or 10) leave the image unchanged, so a
        // recycled row keeps the icon of the row it last showed.
        switch (bean.getType()) {
            case 1:
                holser.question_image.setImageResource(R.drawable.image_zjlx);
                break;
            case 2:
                holser.question_image.setImageResource(R.drawable.image_st);
                break;
            case 6:
                holser.question_image.setImageResource(R.drawable.image_zt);
                break;
            case 7:
                holser.question_image.setImageResource(R.drawable.image_mk);
                break;
            case 3:
                holser.question_image.setImageResource(R.drawable.image_zn);
                break;
            case 5:
                holser.question_image.setImageResource(R.drawable.image_ks);
                break;
            case 8:
                holser.question_image.setImageResource(R.drawable.mei);
                break;
            case 9:
                holser.question_image.setImageResource(R.drawable.kao);
                break;
        }
        holser.text_titme.setText(bean.getType_name());
        // The count follows a fixed label, for example 3 becomes "错题数：3".
        holser.text_errnum.setText("错题数：" + bean.getError_number());
        holser.text_scnum.setText("收藏数：" + bean.getCollect_number());

    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    /**
     * Caches the row's views, found once when the row is inflated.
     */
    public class ViewHolser extends RecyclerView.ViewHolder {
        private ImageView image_scmk, question_image;
        private TextView text_titme, text_errnum, text_scnum;

        public ViewHolser(View view) {
            super(view);
            image_scmk = view.findViewById(R.id.image_scmk);
            question_image = view.findViewById(R.id.question_image);
            text_titme = view.findViewById(R.id.text_titme);
            text_errnum = view.findViewById(R.id.text_errnum);
            text_scnum = view.findViewById(R.id.text_scnum);

        }
    }
}
