/*
 * Shows one course's details as a single card in a RecyclerView: name, sale and list price, number
 * sold, schedule, place and a phone number. The host must call getData with the course entity
 * after initView has set up the list. The inner adapter always reports exactly one item and fills
 * every field from that one entity. Tapping the phone number opens the dialer, but only when the
 * login check passes.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.application.BaseFragment;
import com.selvobex.entity.DetailsBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.NoScrollGridView;

public class CurriculumFragment extends BaseFragment{
    private View view;
    private RecyclerView curriculum_recyclerview;
    private CurriculumAdapter curriculumAdapter;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.curriculum_fragment, container, false);
        return view;
    }

    @Override
    public void initView() {
        curriculum_recyclerview = (RecyclerView) view.findViewById(R.id.curriculum_recyclerview);
        curriculum_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Needs curriculum_recyclerview from initView. The first call creates the adapter around this
     * entity; later calls only refresh the existing adapter, which keeps the entity passed in the
     * first call.
     */
    public void getData(DetailsBean.EntityBean entityBean){
        if (curriculumAdapter==null){
            curriculumAdapter = new CurriculumAdapter(entityBean,getContext());
            curriculum_recyclerview.setAdapter(curriculumAdapter);
        }else {
            curriculumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single-item adapter whose only row is built entirely from the stored entity, so position
     * plays no part in what is shown.
     */
    class CurriculumAdapter extends RecyclerView.Adapter<CurriculumAdapter.ViewHolder>{
        private DetailsBean.EntityBean entity;
        private Context context;
        public CurriculumAdapter(DetailsBean.EntityBean entityBean, Context context){
            entity =entityBean;
            this.context = context;
        }
        @NonNull
        @Override
        public CurriculumAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.curriculum_adapter, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The tag is always 0, since only one item exists.
            holder.itemView.setTag(position);
            holder.curriculum_title.setText(entity.getName());
            holder.curriculum_payprice.setText("￥"+entity.getSale_price());
            // Prices are compared as strings. Equal values hide the discount row; otherwise, for
            // example, a price of "199" with a sale price of "99" shows ¥99 and a struck-through
            // ¥199.
            if (entity.getPrice().equals(entity.getSale_price())){
                holder.lin_discount.setVisibility(View.GONE);
            }else {
                holder.text_discount.setText("￥"+entity.getPrice());
                holder.text_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.lin_discount.setVisibility(View.VISIBLE);
            }
            holder.curriculum_paynum.setText(entity.getNumber()+"人已抢");
            // The class_city_ll row is shown only when getIsGaoDuan returns exactly "2".
            if (entity.getIsGaoDuan().equals("2")){
                holder.class_city_ll.setVisibility(View.VISIBLE);
            }else {
                holder.class_city_ll.setVisibility(View.GONE);
            }
            // Joins the start and end times with "~" and then appends the lesson count; for
            // example, continue_time 12 makes the text end in 共12个课时.
            holder.time_text.setText(entity.getStime() + "~" + entity.getEtime()+ "   共"+entity.getContinue_time()+"个课时");
            holder.address_text.setText(entity.getPlace());
            holder.hone_text.setText(entity.getPhone_number());

            holder.hone_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dial intent starts only when showLoginDialogToLogin returns true.
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    if (LoginUtils.showLoginDialogToLogin(getActivity(), "")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getPhone_number()));
                        // Starts the dialer in a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });

        }
        @Override
        public int getItemCount() {
            // Fixed at one, so the list always shows exactly one card whatever the entity holds.
            return 1;
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView curriculum_title, curriculum_payprice, text_discount, curriculum_paynum,practising_text,assistant_text;
            private TextView time_text, address_text, hone_text;
            private LinearLayout lin_discount,class_city_ll;
            private NoScrollGridView gridView;

            public ViewHolder(View view) {
                super(view);
                curriculum_title = (TextView) view.findViewById(R.id.curriculum_title);
                curriculum_payprice = (TextView) view.findViewById(R.id.curriculum_payprice);
                text_discount = (TextView) view.findViewById(R.id.text_discount);
                curriculum_paynum = (TextView) view.findViewById(R.id.curriculum_paynum);
                practising_text = (TextView) view.findViewById(R.id.practising_text);
                assistant_text = (TextView) view.findViewById(R.id.assistant_text);
                time_text = (TextView) view.findViewById(R.id.time_text);
                address_text = (TextView) view.findViewById(R.id.address_text);
                hone_text = (TextView) view.findViewById(R.id.hone_text);
                lin_discount = (LinearLayout) view.findViewById(R.id.lin_discount);
                class_city_ll = (LinearLayout) view.findViewById(R.id.class_city_ll);
                gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
            }
        }
    }
}
