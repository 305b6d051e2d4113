/*
 * Hosts three fragment tabs in a ViewPager, each with a text label and an underline view. Tapping
 * a label jumps to its page without animation. Each page change first resets every label and
 * underline, then highlights the selected one. An isadd extra of "true" shows a join success
 * dialog on the next resume, only once. A static instance points at the screen and exposes isGone
 * for hiding the add button.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.EndClassF;
import com.selvobex.fragment.NoClassF;
import com.selvobex.fragment.OpenClassF;
import com.selvobex.utils.ClickUtils;

import java.util.ArrayList;

public class OpenClassA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager vip;
    private ArrayList<Fragment> list;
    private TextView inclass, no_classes, end_of_class;
    private View in_class_view, no_classes_view, end_of_class_view;
    private OpenClassF inClassF;
    private NoClassF noClassF;
    private EndClassF endClassF;
    private ImageView tv_title2_right;
    /**
     * Copy of the isadd extra; set to "false" after the dialog shows so later resumes skip it.
     */
    private String isadd1;
    /**
     * Assigned in initView, so it refers to the most recently created instance.
     */
    public static OpenClassA instance;

    @Override
    public void initView() {
        isadd1 = getIntent().getStringExtra("isadd");
        instance = this;
        setContentView(R.layout.open_activity);
        findViewById(R.id.tv_title2_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title2_right = (ImageView) findViewById(R.id.tv_title2_right);
        tv_title2_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenClassA.this, AddClassA.class);
                startActivity(intent);
            }
        });
        myView();
    }

    /**
     * INVISIBLE hides the add icon but keeps its space in the title bar.
     */
    public void isGone() {
        tv_title2_right.setVisibility(View.INVISIBLE);
    }

    /**
     * The order of list fixes the page indexes used elsewhere: 0 for OpenClassF, 1 for NoClassF
     * and 2 for EndClassF, matching the cases in onPageSelected and onClick.
     */
    private void myView() {
        list = new ArrayList<>();
        vip = (ViewPager) this.findViewById(R.id.open_vip);
        inclass = (TextView) this.findViewById(R.id.in_class);
        end_of_class = (TextView) this.findViewById(R.id.end_of_class);
        no_classes = (TextView) this.findViewById(R.id.no_classes);
        in_class_view = this.findViewById(R.id.in_class_view);
        end_of_class_view = this.findViewById(R.id.end_of_class_view);
        no_classes_view = this.findViewById(R.id.no_classes_view);
        inClassF = new OpenClassF();
        noClassF = new NoClassF();
        endClassF = new EndClassF();
        list.add(inClassF);
        list.add(noClassF);
        list.add(endClassF);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vip.setAdapter(adapter);
        vip.setOnPageChangeListener(this);
        vip.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // noty greys all labels and hides all underlines first, so only the case below ends up
        // highlighted; an unknown position leaves every tab plain.
        noty();
        switch (position) {
            case 0:
                inclass.setTextColor(getResources().getColor(R.color.color_green));
                in_class_view.setVisibility(View.VISIBLE);
                break;
            case 1:
                no_classes.setTextColor(getResources().getColor(R.color.color_green));
                no_classes_view.setVisibility(View.VISIBLE);
                break;
            case 2:
                end_of_class.setTextColor(getResources().getColor(R.color.color_green));
                end_of_class_view.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, inclass, no_classes, end_of_class);
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * The empty override skips FragmentPagerAdapter's detach step, so a page that leaves the
         * pager's range keeps its fragment attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.in_class:
                // false skips the scroll animation; onPageSelected still fires on a change of page
                // and updates the highlight.
                vip.setCurrentItem(0, false);
                break;
            case R.id.no_classes:
                vip.setCurrentItem(1, false);
                break;
            case R.id.end_of_class:
                vip.setCurrentItem(2, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the exact string "true" triggers the dialog; null or empty is skipped before equals
        // is called.
        if (!TextUtils.isEmpty(isadd1)) {
            if (isadd1.equals("true")) {
                popWindow();
                isadd1 = "false";
            }
        }
    }

    private void noty() {
        no_classes_view.setVisibility(View.GONE);
        end_of_class_view.setVisibility(View.GONE);
        in_class_view.setVisibility(View.GONE);
        inclass.setTextColor(getResources().getColor(R.color.textb));
        end_of_class.setTextColor(getResources().getColor(R.color.textb));
        no_classes.setTextColor(getResources().getColor(R.color.textb));

    }

    /**
     * Builds a dialog centred and sized to its content, showing the join success image and text;
     * it has no close button of its own.
     */
    private void popWindow() {

        final Dialog dialogViewa = new Dialog(OpenClassA.this, R.style.loading_dialog);
        View view = LayoutInflater.from(OpenClassA.this).inflate(R.layout.addclasspop, null);
        ImageView img = (ImageView) view.findViewById(R.id.addclasspop_img);
        TextView tv = (TextView) view.findViewById(R.id.addclasspop_tv);
        tv.setText("加入成功");
        img.setImageDrawable(getResources().getDrawable(R.drawable.joinsuccess));
        Window dialogWindow = dialogViewa.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        // Zero padding on the decor view lets the content reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialogViewa.setContentView(view);
        dialogViewa.show();

    }
}
