/*
 * Full-screen picture pager with delete. The adapter, the position label and mPosition all work on
 * the one imgList read from the intent. Page changes update mPosition. Delete removes that entry,
 * rebinds the pager and redraws the label. Every exit goes through back(), which returns the
 * edited list: the back icon, system back, the adapter's image-tap callback, and deleting the last
 * picture.
 */
package com.selvobex.jinyingjie.note;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;

/**
 * Full-size view of the pictures in "img_list", opened at "position". Deleting a picture edits the
 * list, which goes back to the caller under RESULT_CODE_VIEW_IMG when the screen closes.
 */
public class PlusImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private TextView positionTv;
    private ArrayList<String> imgList;
    private int mPosition;
    private ViewPagerAdapter mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_plus_image);
        // A missing extra becomes an empty list, so the size and remove calls later do not meet
        // null.
        imgList = getIntent().getStringArrayListExtra(MainConstant.IMG_LIST);
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        // Not checked against the list size here. The delete branch guards with mPosition < size
        // before removing.
        mPosition = getIntent().getIntExtra(MainConstant.POSITION, 0);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        positionTv = (TextView) findViewById(R.id.position_tv);
        mAdapter = new ViewPagerAdapter(this, imgList);
        // An image tap closes through back(), so the caller still gets the edited list.
        mAdapter.setFinishImageClick(new ViewPagerAdapter.FinishImageClick() {
            @Override
            public void finishImage() {
                back();
            }
        });
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(mPosition);
        showPosition();
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.delete_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                back();
                break;
            case R.id.delete_iv:
                // Removes the picture at the current page. The guard skips the remove if mPosition
                // is past the end.
                if (mPosition < imgList.size()) {
                    imgList.remove(mPosition);
                }
                // With nothing left to show, the screen closes at once and returns the empty list.
                if (imgList.isEmpty()) {
                    back();
                    return;
                }
                // Keeps the index on the list. For example, with three pictures at index 2, one
                // delete leaves two, so min(2, 1) = 1 and the label reads 2/2.
                mPosition = Math.min(mPosition, imgList.size() - 1);
                mAdapter.notifyDataSetChanged();
                // Setting the adapter again rebuilds every page, whatever the adapter's
                // getItemPosition reports.
                viewPager.setAdapter(mAdapter);
                viewPager.setCurrentItem(mPosition);
                showPosition();
                break;
        }
    }

    private void showPosition() {
        // One-based for display. Index 0 of 3 reads 1/3, and an empty list reads 0/0.
        positionTv.setText((imgList.isEmpty() ? 0 : mPosition + 1) + "/" + imgList.size());
    }

    private void back() {
        Intent intent = getIntent();
        // getIntent() is reused as the result, so its other extras go back too, with IMG_LIST
        // replaced by the edited list.
        intent.putStringArrayListExtra(MainConstant.IMG_LIST, imgList);
        setResult(MainConstant.RESULT_CODE_VIEW_IMG, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        showPosition();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
