/*
 * Shows a study-material preview that is unlocked by sharing. Before sharing, the button opens a
 * dialog that starts a share; once shared, it opens the material's PDF in ImageSee. The material
 * id, the shared flag and the button are static, so the static shareCallback can report a
 * completed share to the server and switch the button to open mode without holding an instance.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ShareUtils;
import com.selvobex.view.ImageSee;
import com.loopj.android.http.RequestParams;

/**
 * 考点资料
 */

public class ExamSiteSharingActivity extends BaseActivity {

    /**
     * Static, so shareCallback can read the material id of the last opened screen.
     */
    private static String id;
    /**
     * Starts from the Intent (0 when absent, meaning locked) and is set to 1 by shareCallback.
     */
    private static int is_shared;//是否已经分享过（1是）
    private String name, img, pdf;
    private ImageView iv_exam_image;
    private TextView tv_exam_name;
    private static TextView tv_exam_share;
    private String preview_img_path;
    private String share_page_url;
    private String share_page_image;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.exam_site_sharing_a, "考点资料");
        id = getIntent().getStringExtra("id");
        pdf = getIntent().getStringExtra("pdf");
        img = getIntent().getStringExtra("img");
        name = getIntent().getStringExtra("name");
        is_shared = getIntent().getIntExtra("is_shared", 0);
        preview_img_path = getIntent().getStringExtra("preview_img_path");
        share_page_url = getIntent().getStringExtra("share_page_url");
        share_page_image = getIntent().getStringExtra("share_page_image");
        tv_exam_name = findViewById(R.id.tv_exam_name);
        tv_exam_share = findViewById(R.id.tv_exam_share);
        iv_exam_image = findViewById(R.id.iv_exam_image);

        tv_exam_name.setText(name);
        // The preview image is loaded only when a path is given; otherwise the layout's default
        // stays.
        if (!TextUtils.isEmpty(preview_img_path)) {
            Glide.with(this).load(preview_img_path).into(iv_exam_image);
        }
        if (is_shared == 1) {
            tv_exam_share.setText("立即打开");
        } else {
            tv_exam_share.setText("分享解锁");
        }
    }

    @Override
    public void addOnClick() {
        tv_exam_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When shared, ImageSee opens with the PDF path and type "1"; otherwise the share
                // dialog opens.
                if (is_shared == 1) {//已分享
                    Intent intent = new Intent(ExamSiteSharingActivity.this, ImageSee.class);
                    intent.putExtra("pdf", pdf);
                    intent.putExtra("type", "1");
                    intent.putExtra("title", "考点资料");
                    startActivity(intent);
                } else {
                    show();
                }
            }
        });
    }

    /**
     * 分享回调
     */
    public static void shareCallback() {
        // Does nothing while id is null or empty, for example before this screen has set it.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("news_material_id", id);
        // Any response passed to callBack marks the material shared and relabels the static button
        // to the open state.
        HH.init(Address.SHAREMATERIAL, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                is_shared = 1;
                tv_exam_share.setText("立即打开");
            }
        }).post();
    }

    /**
     * The dialog cannot be cancelled, so the user must choose one of its buttons. The right one
     * opens the share sheet with the share page url, the stored specialty name as the title, the
     * material name and the share image; both buttons dismiss it.
     */
    public void show() {
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View view = View.inflate(this, R.layout.dialog_exam, null);
        TextView right = (TextView) view.findViewById(R.id.tv_dialog_right);
        TextView left = (TextView) view.findViewById(R.id.tv_dialog_left);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(Html
                .fromHtml("分享到<font color=#F9563B>2个100人</font>+以上的医学群"));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(ExamSiteSharingActivity.this).show(share_page_url, SPManager.getSpecialtyName(ExamSiteSharingActivity.this), name, share_page_image);
                dialog.dismiss();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        // -2 is WRAP_CONTENT for both width and height.
        dialog.setContentView(view, new RelativeLayout.LayoutParams(-2,
                -2));
        dialog.show();

    }
}
