/*
 * Shows a fixed grid of profession buttons, highlights one at a time and saves the choice, which
 * the user must have before leaving the screen. A signed-in user gets the saved choice from the
 * server through getProfession, and confirming posts it through selectProfession. Without a user,
 * the choice comes from SPManager and is stored only there. Both selection paths go through
 * selectButton, which keeps the current id in professionId and the highlighted view in tvTemp.
 * Every save path sets the static MainFragment.ischangeP flag and then finishes.
 */
package com.selvobex.jinyingjie;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.ProfessionEntity;
import com.selvobex.fragment.MainFragment;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

public class SeProfessionActivity extends BaseActivity {
    ImageView iv_yindao;
    /**
     * tvTemp always points at the highlighted button, so selectButton can reset it before
     * highlighting the next one.
     */
    TextView tvTemp, tvSelprof00, tvSelprof01, tvSelprof02, tvSelprof10,
            tvSelprof11, tvSelprof20, tvSelprof21, tvSelprof22, tvSelprof23,
            tvSelprof24, tvSelprof25, tvSelprof26, tv_title_left, tv_title_name;
    boolean isOnePic = true;
    /**
     * Holds the id picked on screen, which is not yet saved; the confirm button reads it and
     * refuses to continue while it is empty.
     */
    String professionId;
    /**
     * Reused for every tracking call, so each put in selectButton overwrites the previous
     * selection's values.
     */
    private HashMap<String, Object> map;
    private int yindao;

    @Override
    public void initView() {
        setContentView(R.layout.ac_selectprofession);
        tv_title_left = (TextView) findViewById(R.id.tv_title2_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title2_name);
        tv_title_name.setText("选择专业");
        // Leaving is blocked by the stored id rather than professionId, so picking a button
        // without confirming still does not let the user out.
        tv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SPManager.getProfessionId(SeProfessionActivity.this))) {
                    ToastUtil.show(SeProfessionActivity.this, "请先选择专业", 2);
                } else {
                    finish();
                }
            }
        });
        // setCompoundDrawables needs explicit bounds, so the arrow gets its intrinsic minimum size
        // here; it is placed on the right side of the text.
        Drawable navigationIcon = this.getResources().getDrawable(R.drawable.back_arrow);
        navigationIcon.setBounds(0, 0, navigationIcon.getMinimumWidth(), navigationIcon.getMinimumHeight());
        //设置图片大小
        tv_title_left.setCompoundDrawables(null, null, navigationIcon, null);
        // A detached placeholder, so the first selectButton call has something to reset before any
        // real button is highlighted.
        tvTemp = new TextView(this);
        map = new HashMap();
        tvSelprof00 = (TextView) findViewById(R.id.tv_selprof_00);
        tvSelprof01 = (TextView) findViewById(R.id.tv_selprof_01);
        tvSelprof02 = (TextView) findViewById(R.id.tv_selprof_02);
        tvSelprof10 = (TextView) findViewById(R.id.tv_selprof_10);
        tvSelprof11 = (TextView) findViewById(R.id.tv_selprof_11);
        tvSelprof20 = (TextView) findViewById(R.id.tv_selprof_20);
        tvSelprof21 = (TextView) findViewById(R.id.tv_selprof_21);
        tvSelprof22 = (TextView) findViewById(R.id.tv_selprof_22);
        tvSelprof23 = (TextView) findViewById(R.id.tv_selprof_23);
        tvSelprof24 = (TextView) findViewById(R.id.tv_selprof_24);
        tvSelprof25 = (TextView) findViewById(R.id.tv_selprof_25);
        tvSelprof26 = (TextView) findViewById(R.id.tv_selprof_26);

        // All twelve buttons and the confirm button report to this activity's onClick, which turns
        // each view id into a profession id.
        ClickUtils.setClickListener(this, tvSelprof00, tvSelprof01, tvSelprof02,
                tvSelprof10, tvSelprof11, tvSelprof20, tvSelprof21, tvSelprof22,
                tvSelprof23, tvSelprof24, tvSelprof25, tvSelprof26,
                findViewById(R.id.bt_prosure));

        // A signed-in user's current choice comes from the server; otherwise the locally stored
        // id, if any, is highlighted directly.
        if (!TextUtils.isEmpty(SPManager.getUserId(this))) {
            getProfession();
        } else {
            selectButton(SPManager.getProfessionId(this));
        }
    }

    /**
     * Runs asynchronously, so the grid briefly shows no selection until the response arrives; a
     * failed response leaves it that way.
     */
    private void getProfession() {
        RequestParams params = new RequestParams();
        params.put("userid", SPManager.getUserId(this));
        HH.init(Address.GETPROFESSION, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String string) {
                ProfessionEntity entity = JSON.parseObject(string, ProfessionEntity.class);
                if (entity.isSuccess()) {
                    // Each entry flagged "1" is passed to selectButton in turn, so if several are
                    // flagged the last one stays highlighted.
                    for (ProfessionEntity.Entity e : entity.getEntity()) {
                        if (e.getIs_select().equals("1"))
                            selectButton(e.getId());
                    }
                }
            }
        }).post();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Binds the profession on the server; when the response is not a success nothing is stored
     * locally and the screen stays open.
     */
    private void selectProfession(final String professionId) {
        RequestParams params = new RequestParams();
        params.put("professionid", professionId);
        HH.init(Address.BINDPROFESSION, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String string) {
                BaseEntity baseEntity = JSON.parseObject(string, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    SPManager.setProfessionId(SeProfessionActivity.this, professionId);
                    // Changing the profession also resets the stored kemu id to 0 and the tiku
                    // kemu value to a single space.
                    SPManager.setKemuId(SeProfessionActivity.this, 0L);
                    SPManager.setTiKuKemu(SeProfessionActivity.this, " ");
                    Toast.makeText(SeProfessionActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                    MainFragment.ischangeP = true;
                    // Only a successful bind writes the id locally and closes the screen.
                    finish();
                }
            }
        }).post();

    }

    /**
     * An empty or null id is ignored, leaving the current highlight and professionId unchanged.
     */
    private void selectButton(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        professionId = id;
        // The previous button is reset before tvTemp is moved, so exactly one button stays
        // highlighted.
        tvTemp.setBackgroundResource(R.drawable.selectmajornewb);
        tvTemp.setTextColor(0xff646464);
        map.put("专业类别", id);
        // For example, id "40" points tvTemp at tvSelprof10; an id with no case leaves tvTemp on
        // the button just reset, which is then highlighted again.
        switch (id) {
            case "37":
                map.put("专业名称", tvSelprof00);
                tvTemp = tvSelprof00;
                break;
            case "39":
                map.put("专业名称", tvSelprof01);
                tvTemp = tvSelprof01;
                break;
            case "38":
                map.put("专业名称", tvSelprof02);
                tvTemp = tvSelprof02;
                break;
            case "40":
                map.put("专业名称", tvSelprof10);
                tvTemp = tvSelprof10;
                break;
            case "41":
                map.put("专业名称", tvSelprof11);
                tvTemp = tvSelprof11;
                break;
            case "42":
                map.put("专业名称", tvSelprof20);
                tvTemp = tvSelprof20;
                break;
            case "43":
                map.put("专业名称", tvSelprof21);
                tvTemp = tvSelprof21;
                break;
            case "44":
                map.put("专业名称", tvSelprof22);
                tvTemp = tvSelprof22;
                break;
            case "45":
                map.put("专业名称", tvSelprof23);
                tvTemp = tvSelprof23;
                break;
            case "46":
                map.put("专业名称", tvSelprof24);
                tvTemp = tvSelprof24;
                break;
            case "47":
                map.put("专业名称", tvSelprof25);
                tvTemp = tvSelprof25;
                break;
            case "49":
                map.put("专业名称", tvSelprof26);
                tvTemp = tvSelprof26;
                break;
        }
        // Fires on every selection, including the one restored when the screen opens, and not only
        // when the user confirms.
        ZhugeSDK.getInstance().track(this, "点击确定", map);
        tvTemp.setBackgroundResource(R.drawable.selectmajorb);
        tvTemp.setTextColor(0xffffffff);
    }

    /**
     * Each button's id here must match the case in selectButton's switch; note that tv_selprof_01
     * maps to "39" and tv_selprof_02 to "38".
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_selprof_00:
                selectButton("37");
                break;
            case R.id.tv_selprof_01:
                selectButton("39");
                break;
            case R.id.tv_selprof_02:
                selectButton("38");
                break;
            case R.id.tv_selprof_10:
                selectButton("40");
                break;
            case R.id.tv_selprof_11:
                selectButton("41");
                break;
            case R.id.tv_selprof_20:
                selectButton("42");
                break;
            case R.id.tv_selprof_21:
                selectButton("43");
                break;
            case R.id.tv_selprof_22:
                selectButton("44");
                break;
            case R.id.tv_selprof_23:
                selectButton("45");
                break;
            case R.id.tv_selprof_24:
                selectButton("46");
                break;
            case R.id.tv_selprof_25:
                selectButton("47");
                break;
            case R.id.tv_selprof_26:
                selectButton("49");
                break;
            // Saving needs a selection; the save path depends on whether a user id is stored.
            case R.id.bt_prosure:
                if (TextUtils.isEmpty(professionId)) {
                    ToastUtil.show(this, "请选择专业", 2);
                } else {
                    // Set by each save path only once the id is stored locally.
                    if (TextUtils.isEmpty(SPManager.getUserId(this))) {
                        // Without a user the choice is saved only locally, with no server call and
                        // no reset of the kemu values.
                        MainFragment.ischangeP = true;
                        SPManager.setProfessionId(this, professionId);
                        finish();
                    } else {
                        // The screen closes only from the server callback, after a successful
                        // bind.
                        selectProfession(professionId);
                    }
                }
                break;
        }
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the back key-up while no profession is stored keeps the activity open,
        // matching the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && TextUtils.isEmpty(SPManager.getProfessionId(this))) {
            ToastUtil.show(this, "请先选择专业", 2);
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

}
