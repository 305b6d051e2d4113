/*
 * Shows the details of one course entity: name, sale price, a struck-through original price when
 * the two differ, buyer count, date range with lesson count, provinces, place and phone number.
 * getLayoutView inflates and stores the view that initView then searches, so getLayoutView must
 * run before initView, and initView must run before getData. Tapping the phone number opens the
 * dialer only when LoginUtils.showLoginDialog returns true.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.entity.DetailsBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.LoginUtils;

import java.util.List;

public class FenXiaoFragment extends BaseFragment {
    private View view;
    private TextView curriculum_title;
    private TextView curriculum_payprice;
    private TextView text_discount;
    private TextView curriculum_paynum;
    private TextView time_text;
    private TextView city_text;
    private TextView address_text;
    private TextView hone_text;
    private LinearLayout lin_discount;
    private TextView tv_city_switch;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fenxiao_adapter, container, false);
        return view;
    }

    @Override
    public void initView() {
        curriculum_title = (TextView) view.findViewById(R.id.curriculum_title);
        curriculum_payprice = (TextView) view.findViewById(R.id.curriculum_payprice);
        text_discount = (TextView) view.findViewById(R.id.text_discount);
        curriculum_paynum = (TextView) view.findViewById(R.id.curriculum_paynum);
        time_text = (TextView) view.findViewById(R.id.time_text);
        city_text = (TextView) view.findViewById(R.id.city_text);
        address_text = (TextView) view.findViewById(R.id.address_text);
        hone_text = (TextView) view.findViewById(R.id.hone_text);
        lin_discount = view.findViewById(R.id.lin_discount);
        tv_city_switch = view.findViewById(R.id.tv_city_switch);
    }
    public void getData(final DetailsBean.EntityBean entity,String mProvince_test){
        curriculum_title.setText(entity.getName());
        curriculum_payprice.setText("￥" + entity.getSale_price());
        // Equal price strings hide the whole discount row; otherwise the original price is shown
        // crossed out.
        if (entity.getPrice().equals(entity.getSale_price())) {
            lin_discount.setVisibility(View.GONE);
        } else {
            text_discount.setText("￥" + entity.getPrice());
            // setFlags replaces all paint flags on the text with strike-through alone.
            text_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

          lin_discount.setVisibility(View.VISIBLE);
        }
        curriculum_paynum.setText(entity.getNumber() + "人已抢");
        time_text.setText(entity.getStime() + "~" + entity.getEtime() + "   共" + entity.getContinue_time() + "个课时");

        // Joins the province names, each followed by four spaces. An empty list falls back to the
        // mProvince_test passed in by the caller.
        if (entity.getProvince_arr().size() != 0) {
            List<String> arr = entity.getProvince_arr();
            StringBuilder citys = new StringBuilder();
            for (int i = 0; i < arr.size(); i++) {
                citys.append(arr.get(i) + "    ");
            }
            city_text.setText(citys);

        } else {
            city_text.setText(mProvince_test);
        }

        address_text.setText(entity.getPlace() );
        hone_text.setText(entity.getPhone_number());

        hone_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.showLoginDialog(getActivity())){
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getPhone_number() ));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }
        });



        tv_city_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public void addOnClick() {

    }


}
