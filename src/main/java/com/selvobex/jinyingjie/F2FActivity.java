/*
 * Shows a filterable list of face-to-face courses fetched from the server. initView sets up the
 * title bar, makes its right-hand text open LocationA for a result, and binds views through
 * getView. onResume, pull-to-refresh and each popup choice call crash, which clears highlist and
 * posts a query built from the shared filter fields sname, place, isGaoDuan and mun.
 * onActivityResult stores either a school or a province filter and empties the other. One popup
 * layout serves both the sort and type filters, and typenum records which one is open.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvobex.adapter.F2Adapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.HighListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/*
    精品面授
* */

public class F2FActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private GridView gridView;
    private XListView xlv;
    private TextView sort, type;
    private PopupWindow popMore;
    private LinearLayout f2_ll;
    /**
     * Starts at 0, so requests send 0 until the type popup sets 1 or 2.
     */
    private int isGaoDuan;//2普通面授 1高端面授
    /**
     * Stays null until the sort popup sets "1" or "2".
     */
    private String mun;//1最新 2最热
    private List<HighListE.EntityBean> highlist;
    /**
     * Set from the LocationA result: 1 keeps the school filter in sname, and any other value keeps
     * the province filter in place.
     */
    private int iscampstype; //0或其他默认省市接口    1校区接口
    private String sname, place; //学校的id 省份
    private ListView checkList;
    /**
     * Tells which popup is open, 1 for sort and 2 for type. The popup's click handlers read it
     * when clicked, not when they are created.
     */
    private int typenum;
    /**
     * Request code that marks results coming back from LocationA.
     */
    private final int ACT_PAY = 2;
    private String provinces, sid;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the earlier filters unchanged. There is no refetch here
        // because onResume runs after the result arrives and calls crash with the new values.
        if (requestCode == ACT_PAY) {
            if (data != null) {
                iscampstype = data.getIntExtra("type", 0);
                sname = data.getStringExtra("sname");
                place = data.getStringExtra("place");
                // The two filters exclude each other. For example, type 1 with sname "A" clears
                // place and shows "A" in the title bar. Any other type clears sname and shows
                // place.
                if (iscampstype == 1) {
                    place = "";
                    if (!TextUtils.isEmpty(sname)) tv_while_right.setText(sname);
                } else {
                    sname = "";
                    if (!TextUtils.isEmpty(place)) tv_while_right.setText(place);
                }
            }
        }
    }

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_f2f, "精品面授");

        tv_while_right.setText("分校校区");
        highlist = new ArrayList<>();
        Drawable drawable = getResources().getDrawable(R.drawable.dingwei);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable1 = getResources().getDrawable(R.drawable.choose_major_black1);
        // Uses the first icon's size for both bounds, so the two icons in the title bar are drawn
        // the same size.
        drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_while_right.setCompoundDrawables(drawable, null, drawable1, null);
        tv_while_right.setCompoundDrawablePadding(10);
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(F2FActivity.this, LocationA.class);
                i.putExtra("type", 1);
                startActivityForResult(i, ACT_PAY);
            }
        });
        getView();

        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows are offset by one, so row i reads highlist index i-1. Both branches open
                // HighLecturA with the course id. parseInt throws if getIsGaoDuan is not numeric.
                if (Integer.parseInt(highlist.get(i - 1).getIsGaoDuan()) == 1) {
                    Intent intent = new Intent(F2FActivity.this, com.selvobex.jinyingjie.HighLecturA.class);
                    intent.putExtra("id", highlist.get(i - 1).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(F2FActivity.this, com.selvobex.jinyingjie.HighLecturA.class);
                    intent.putExtra("id", highlist.get(i - 1).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.f2_sort:
                // This dismisses any open popup, so the check below always finds it closed and
                // builds a new one. Tapping the filter while its popup is open therefore reopens
                // it rather than just closing it.
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                }
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                } else {
                    popWindow(1);
                }
                break;
            case R.id.f2_type:
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                }
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                } else {
                    popWindow(2);
                }
                break;
        }
    }

    /**
     * Must run before any getData call, because the response handler is given xlv.
     */
    public void getView() {
        f2_ll = (LinearLayout) findViewById(R.id.f2_ll);
        sort = (TextView) findViewById(R.id.f2_sort);
        getcheck(sort);
        type = (TextView) findViewById(R.id.f2_type);
        getcheck(type);
        xlv = (XListView) findViewById(R.id.f2_xlv);
        xlv.setOnItemClickListener(this);
        xlv.setXListViewListener(this);
        // Load-more is enabled, but onLoadMore only ends the loading state and fetches nothing.
        xlv.setPullLoadEnable(true);
    }

    /**
     * Appends results to highlist without clearing it. Callers go through crash, which clears the
     * list first, so repeated calls do not stack duplicates.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("professionid", SPManager.getProfessionId(this));
        requestParams.put("sname", sname);
        requestParams.put("place", place);
        requestParams.put("isGaoDuan", isGaoDuan);
        requestParams.put("mun", mun);
        HH.init(Address.HIGHLIST, requestParams)
                .call(new EntityHttpResponseHandler(this, true, xlv) {
                    @Override
                    public void callBack(String responseString) {
                        HighListE inf = JSONObject.parseObject(responseString, HighListE.class);
                        // On an unsuccessful response the list keeps whatever crash left in it,
                        // which is empty.
                        if (inf.isSuccess()) {
                            List<HighListE.EntityBean> info = inf.getEntity();
                            for (int i = 0; i < info.size(); i++) {
                                highlist.add(info.get(i));
                            }
                            // f2Adapter belongs to this anonymous handler, and each getData call
                            // creates a new handler. Each call therefore builds and sets a fresh
                            // F2Adapter over the shared highlist.
                            if (f2Adapter == null) {
                                f2Adapter = new F2Adapter(F2FActivity.this, highlist);
                                xlv.setAdapter(f2Adapter);
                            } else {
                                f2Adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    F2Adapter f2Adapter;

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                        super.onFailure(statusCode, headers, responseString, error);
                    }
                }).post();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, sort, type);
    }

    /**
     * Builds a new PopupWindow on every call. Type 1 shows 最新/最热, which set mun to "1"/"2". Type 2
     * shows 高端面授/普通面授, which set isGaoDuan to 1/2. Each choice updates the filter label, dismisses
     * the popup and calls crash to refetch.
     */
    private void popWindow(final int i) {
        typenum = i;
        popMore = new PopupWindow(this);
        View view = View.inflate(this, R.layout.highcheck, null);
        TextView check_one = ((TextView) view.findViewById(R.id.check_one));
        TextView check_two = ((TextView) view.findViewById(R.id.check_two));
        if (typenum == 1) {
            check_one.setText("最新");
            check_two.setText("最热");
        } else if (typenum == 2) {
            check_one.setText("高端面授");
            check_two.setText("普通面授");
        }
        check_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typenum == 1) {
                    sort.setText("最新");
                    mun = "1";
                } else if (typenum == 2) {
                    type.setText("高端面授");
                    isGaoDuan = 1;
                }
                popMore.dismiss();
                crash();
            }
        });
        check_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typenum == 1) {
                    sort.setText("最热");
                    mun = "2";
                } else if (typenum == 2) {
                    type.setText("普通面授");
                    isGaoDuan = 2;
                }
                popMore.dismiss();
                crash();
            }
        });

        popMore.setContentView(view);
        popMore.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popMore.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With outside touch on, focus off and a background drawable set, a tap outside the popup
        // closes it.
        popMore.setOutsideTouchable(true);
        popMore.setFocusable(false);
        popMore.setBackgroundDrawable(new BitmapDrawable());
        // Drops the popup just below the f2_ll filter bar.
        popMore.showAsDropDown(f2_ll);
    }

    /**
     * Puts the choose_major_black1 drawable at the right end of the given filter text, sized to
     * the drawable's minimum size.
     */
    public void getcheck(TextView mcheck) {
        final Drawable setting = getResources().getDrawable(R.drawable.choose_major_black1);
        setting.setBounds(0, 0, setting.getMinimumWidth(), setting.getMinimumHeight());
        mcheck.setCompoundDrawables(null, null, setting, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen resumes, including when LocationA returns with new
        // filters.
        crash();
    }

    @Override
    public void onRefresh() {
        crash();
    }

    /**
     * Clears the list before getData so that a refresh replaces the rows instead of appending to
     * them.
     */
    private void crash() {
        if (highlist != null) {
            highlist.clear();
        }
        getData();
    }

    @Override
    public void onLoadMore() {
        xlv.stopLoadMore();
    }
}
