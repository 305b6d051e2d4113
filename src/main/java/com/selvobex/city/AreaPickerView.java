/*
 * Shows a full-width dialog anchored to the bottom for picking a province and then one of its
 * cities, using a two-page ViewPager whose tab titles come from the strings list. A province click
 * copies that province's cities into cityBeans, rebuilds their letter labels, retitles the first
 * tab and switches to the city page. A city click retitles the second tab, closes the dialog and
 * passes both indices to the callback. Each bean's status flag mirrors the selection, and the old*
 * indices record which flags to clear. setSelect creates strings, so it must run before the pager
 * is laid out.
 */
package com.selvobex.city;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvobex.jinyingjie.R;
import com.lzj.sidebar.SideBarLayout;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerView extends Dialog {

    /**
     * Set in onCreate. setSelect with no arguments touches the views only once this is true.
     */
    private boolean isCreate;//是否启动

    private SideBarLayout citysideBarLayout;
    private SideBarLayout sideBarLayout;
    private ImageView ivBtn;
    private RecyclerView cityRecyclerView;
    private RecyclerView provinceRecyclerView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private AreaPickerViewCallback areaPickerViewCallback;

    /**
     * Current province and city indices, with -1 meaning none. citySelected indexes into the
     * selected province's city list.
     */
    private int provinceSelected = -1;
    private int citySelected = -1;
    /**
     * The previous selection, kept so its status flags can be cleared when a different row is
     * chosen. After each click these equal the current indices.
     */
    private int oldProvinceSelected = -1;
    private int oldCitySelected = -1;

    /**
     * Shared by reference with cityAdapter, which reads it directly, so it is cleared and refilled
     * in place rather than replaced.
     */
    private List<CityAddBean.EntityBean.CityBean.CityBeanX> cityBeans;
    /**
     * Also shared with cityAdapter. It holds one label per city row and must stay as long as
     * cityBeans.
     */
    private ArrayList<String> abcabc;//每一个的abc名称
    private CityAdapter cityAdapter;
    /**
     * Tab titles. Its size is the pager's page count, so one entry shows only the province page
     * and two entries show both. Only setSelect creates it.
     */
    private List<String> strings;
    /**
     * The two pages are inflated once in onCreate and reused by the pager adapter.
     */
    private List<View> views;
    private ProvinceAdapter provinceAdapter;

    private List<CityAddBean.EntityBean.CityBean> addressBeans;
    private ViewPagerAdapter viewPagerAdapter;
    private Context context;

    /**
     * addressBeans is kept by reference, and its status flags are changed as the user selects.
     */
    public AreaPickerView(Context context, int themeResId, List<CityAddBean.EntityBean.CityBean> addressBeans) {
        super(context, themeResId);
        this.addressBeans = addressBeans;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dig_city);
        Window window = getWindow();
        isCreate = true;
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width together with bottom gravity makes the dialog sit along the bottom edge of
        // the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogStyle);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        ivBtn = findViewById(R.id.iv_btn);
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The same list layout is inflated twice, so the province page and the city page each get
        // their own RecyclerView and side bar.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview, null, false);
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview, null, false);
        provinceRecyclerView = inflate.findViewById(R.id.recyclerview);
        sideBarLayout = inflate.findViewById(R.id.sideBarLayout);
        cityRecyclerView = inflate1.findViewById(R.id.recyclerview);
        citysideBarLayout = inflate1.findViewById(R.id.sideBarLayout);
        //init
        abcabc = new ArrayList<>();
        views = new ArrayList<>();
        views.add(inflate);
        views.add(inflate1);
        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Builds one label per province: its letter on the first province that has that letter,
        // and a blank on the later ones. For example, letters A, A, B give [A, blank, B].
        ArrayList<String> abc = new ArrayList<>();
        for (int i = 0; i < addressBeans.size(); i++) {
            if (!abc.contains(addressBeans.get(i).getLetter())) {
                abc.add(addressBeans.get(i).getLetter());
            } else {
                abc.add(" ");
            }
        }
        Log.d("abc=", abc.toString());
        provinceAdapter = new ProvinceAdapter(addressBeans, abc);
        provinceRecyclerView.setAdapter(provinceAdapter);
        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(context);
        provinceRecyclerView.setLayoutManager(provinceLayoutManager);
        //province
        {
            provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Both lists are shared with cityAdapter, so they are emptied here and
                    // refilled below before the adapter is notified.
                    abcabc.clear();
                    cityBeans.clear();
                    provinceAdapter.setThisPosition(position);
                    addressBeans.get(position).setStatus(true);//被选中
                    provinceSelected = position;
                    // The previous province is unmarked only when a different one was clicked.
                    // Clicking the same row again keeps its flag true.
                    if (oldProvinceSelected != -1 && oldProvinceSelected != provinceSelected) {
                        addressBeans.get(oldProvinceSelected).setStatus(false);
                        Log.e("AreaPickerView", "清空");
                    }
                    // Switching province drops the city choice. The old city is unmarked in the
                    // old province's list, then both city indices reset to -1. For example, with
                    // old 2/5, clicking province 4 sets city 5 of province 2 to false and
                    // citySelected to -1.
                    if (position != oldProvinceSelected) {
                        if (oldCitySelected != -1) {
                            addressBeans.get(oldProvinceSelected).getCity().get(oldCitySelected).setStatus(false);

                        }
                        oldCitySelected = -1;
                        citySelected = -1;
                    }
                    cityBeans.addAll(addressBeans.get(position).getCity());//增加城市列表
                    //数据有所改变
                    fillLetters();
                    provinceAdapter.notifyDataSetChanged();
                    cityAdapter.notifyDataSetChanged();


                    // The first tab takes the province name. A placeholder second tab is added the
                    // first time, so the city page appears.
                    strings.set(0, addressBeans.get(position).getProvince_name());
                    if (strings.size() == 1) {
                        strings.add("请选择");
                    }
                    // Relinking the tabs and notifying the adapter rebuilds the tabs from the
                    // updated strings. Tab 1 exists only once strings has two entries.
                    tabLayout.setupWithViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    tabLayout.getTabAt(1).select();
                    // Recorded last, so the comparisons above still see the previous province.
                    oldProvinceSelected = provinceSelected;
                }
            });
            sideBarLayout.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
                @Override
                public void onSideBarScrollUpdateItem(String slideTo) {
                    // Jumps to the first province whose letter matches. If nothing matches, the
                    // list stays where it is.
                    for (int i = 0; i < addressBeans.size(); i++) {
                        if (addressBeans.get(i).getLetter().equals(slideTo)) {
                            provinceRecyclerView.smoothScrollToPosition(i);
                            break;
                        }
                    }
                }
            });
        }
        //city
        {
            // Must exist before any province click, because that listener clears it.
            cityBeans = new ArrayList<>();

            cityAdapter = new CityAdapter(cityBeans, abcabc);
            LinearLayoutManager cityLayoutManager = new LinearLayoutManager(context);
            cityRecyclerView.setLayoutManager(cityLayoutManager);
            cityRecyclerView.setAdapter(cityAdapter);
            cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    cityAdapter.setThisPosition(position);
                    // oldProvinceSelected equals the current province here, since a province click
                    // records it. So the previous city is unmarked in this same city list.
                    cityBeans.get(position).setStatus(true);
                    citySelected = position;
                    if (oldCitySelected != -1 && oldCitySelected != citySelected) {
                        addressBeans.get(oldProvinceSelected).getCity().get(oldCitySelected).setStatus(false);
                    }//恢复状态
                    oldCitySelected = citySelected;
                    if (cityBeans.get(position) != null) {
                        cityAdapter.notifyDataSetChanged();
                        // The second tab takes the city name. Then the dialog closes and the
                        // callback receives (province index, city index). The callback must be set
                        // before any city click, because it is called without a check.
                        strings.set(1, cityBeans.get(position).getCity_name());
                        tabLayout.setupWithViewPager(viewPager);
                        viewPagerAdapter.notifyDataSetChanged();
                        tabLayout.getTabAt(1).select();
                        dismiss();
                        areaPickerViewCallback.callback(provinceSelected, citySelected);
                    }
                }
            });
            citysideBarLayout.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
                @Override
                public void onSideBarScrollUpdateItem(String slideTo) {
                    for (int i = 0; i < cityBeans.size(); i++) {
                        if (cityBeans.get(i).getLetter().equals(slideTo)) {
                            cityRecyclerView.smoothScrollToPosition(i);
                            break;
                        }
                    }
                }
            });

        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page scrolls back to its remembered selection, or to the top when there is
                // none.
                switch (position) {
                    case 0:
                        provinceRecyclerView.scrollToPosition(oldProvinceSelected != -1 ? oldProvinceSelected : 0);
                        break;
                    case 1:
                        cityRecyclerView.scrollToPosition(oldCitySelected != -1 ? oldCitySelected : 0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public interface AreaPickerViewCallback {
        /**
         * The city click in onCreate calls this with two values: the province index, then the city
         * index within that province.
         */
        void callback(int... args);
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    /**
     * With no arguments, this resets to a single placeholder tab. With two or three values, it
     * restores province args[0] and city args[1]; a third value is ignored. Any other length
     * leaves strings empty and changes nothing else. The indexed forms use the views directly, so
     * onCreate must have run first.
     */
    public void setSelect(int... args) {
        strings = new ArrayList<>();
        //初始化
        if (null == args || args.length == 0) {
            strings.add("请选择");
            // Before onCreate the views do not exist, so only strings is prepared, and onCreate
            // later builds the tabs from it.
            if (isCreate) {
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(0).select();
                // Clears both status flags of the previous selection. The city flag is found
                // through provinceSelected, which must still hold that province.
                if (provinceSelected != -1) {
                    addressBeans.get(provinceSelected).setStatus(false);
                }
                if (citySelected != -1) {
                    addressBeans.get(provinceSelected).getCity().get(citySelected).setStatus(false);
                }
                // Emptying cityBeans leaves the city page blank until a province is clicked.
                cityBeans.clear();
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Sets titles for both tabs and selects tab 1. It then swaps the status flags, rebuilds
        // the city list and its labels, and sets all four indices so later clicks unmark the right
        // rows.
        if (args.length == 3) {//返回三级
            strings.add(addressBeans.get(args[0]).getProvince_name());
            strings.add(addressBeans.get(args[0]).getCity().get(args[1]).getCity_name());
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.getTabAt(1).select();//最后一个选中
            // Old flags are cleared before the new ones are set, so restoring the current
            // selection still leaves its flags true.
            if (provinceSelected != -1) {
                addressBeans.get(provinceSelected).setStatus(false);
            }
            if (citySelected != -1) {
                addressBeans.get(provinceSelected).getCity().get(citySelected).setStatus(false);
            }
            addressBeans.get(args[0]).setStatus(true);
            addressBeans.get(args[0]).getCity().get(args[1]).setStatus(true);
            // The city letter labels (abcabc) are rebuilt along with the city list.
            cityBeans.clear();
            cityBeans.addAll(addressBeans.get(args[0]).getCity());
            fillLetters();
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            oldProvinceSelected = args[0];
            oldCitySelected = args[1];
            provinceSelected = args[0];
            citySelected = args[1];

        }
        // Does the same work as the three-value branch, and also scrolls the city list to the
        // restored city. Here getTabAt(args.length - 1) is tab 1.
        if (args.length == 2) {//返回二级
            strings.add(addressBeans.get(args[0]).getProvince_name());
            strings.add(addressBeans.get(args[0]).getCity().get(args[1]).getCity_name());
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.getTabAt(args.length - 1).select();//最后一个选中
            if (provinceSelected != -1) {
                addressBeans.get(provinceSelected).setStatus(false);
            }
            if (citySelected != -1) {
                addressBeans.get(provinceSelected).getCity().get(citySelected).setStatus(false);
            }
            addressBeans.get(args[0]).setStatus(true);
            addressBeans.get(args[0]).getCity().get(args[1]).setStatus(true);
            cityBeans.clear();
            cityBeans.addAll(addressBeans.get(args[0]).getCity());
            fillLetters();
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            oldProvinceSelected = args[0];
            oldCitySelected = args[1];
            provinceSelected = args[0];
            citySelected = args[1];
            cityRecyclerView.scrollToPosition(oldCitySelected != -1 ? oldCitySelected : 0);
        }
    }

    /**
     * Rebuilds the city letter labels from cityBeans: a city's letter on the first city that has
     * it, a blank on the others.
     */
    private void fillLetters() {
        abcabc.clear();
        for (int i = 0; i < cityBeans.size(); i++) {
            if (!abcabc.contains(cityBeans.get(i).getLetter())) {
                abcabc.add(cityBeans.get(i).getLetter());
            } else {
                abcabc.add(" ");
            }
        }
    }

    /**
     * Serves the two prebuilt pages. The count and the titles both come from strings, so the city
     * page is reachable only once strings has a second entry. Views are added and removed but
     * never recreated, and isViewFromObject matches by identity because instantiateItem returns
     * the view itself.
     */
    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return strings.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            Log.e("AreaPickView", "------------instantiateItem");
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
            Log.e("AreaPickView", "------------destroyItem");
        }
    }


}
