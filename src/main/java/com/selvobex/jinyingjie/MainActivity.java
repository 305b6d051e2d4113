/*
 * Hosts the app's four-tab shell. Each tab click hides every existing fragment, resets all tab
 * icons, then shows or lazily adds the chosen fragment and highlights its tab; the third tab opens
 * a chat screen instead of a fragment. Creation and every resume fire HTTP requests whose
 * callbacks fill tab icons, unread dots, a seasonal icon and an advert cache, and may offer an APK
 * update through the system DownloadManager. Other screens request tab changes through shared
 * state: a "changePage" broadcast sets a flag, and an int kept in SPManager is read and cleared in
 * onResume. A static field holds the live instance so other code can reach it.
 */
package com.selvobex.jinyingjie;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.Constants;
import com.selvobex.application.SPManager;
import com.selvobex.cc.DataSet;
import com.selvobex.cc.DownloadController;
import com.selvobex.cc.DownloadService;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.InfoBean;
import com.selvobex.entity.MainImageE;
import com.selvobex.entity.NewYearEntity;
import com.selvobex.entity.NoReadEntity;
import com.selvobex.entity.RegisterE;
import com.selvobex.entity.UpVersionEntity;
import com.selvobex.fragment.FourFragment;
import com.selvobex.fragment.MainFragment;
import com.selvobex.fragment.ThreeFragment;
import com.selvobex.fragment.TwoFragment;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.group_booking.GroupDetailsA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.DeviceInfoUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.MQGlideImageLoader4;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.taobao.sophix.SophixManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Tab switching, couPay and the HTTP callbacks all use views and fragmentManager that initView
 * assigns, so initView must have run before any of them.
 */
public class MainActivity extends BaseActivity {

    private LinearLayout main_one, main_two, main_three, main_four;
    private TextView main_one_tv, main_two_tv, main_three_tv, main_four_tv;
    private ImageView main_one_img, main_two_img, main_three_img, main_four_img;
    private TwoFragment twoFragment;
    private ThreeFragment threeFragment;
    private FourFragment fourFragment;
    /**
     * Home tab fragment; initView creates it eagerly and adds it first, so it is the visible tab
     * at start. The other tab fragments are created lazily on first selection.
     */
    private MainFragment mainFragent;// 首页
    private FragmentTransaction transaction;
    private int id;
    private FragmentManager fragmentManager;
    private PackageInfo packageInfo;
    private PackageManager packageManager;
    /**
     * Live instance, set in onCreate and cleared in onDestroy only when it still points at the
     * instance being destroyed.
     */
    private static MainActivity mainActivity;
    private DownloadManager downloadManager;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows the toast.
     */
    private long firstTime = 0;
    /**
     * Preferences file "code"; the int stored under key "code" drives the restart prompt in
     * onResume.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Set by the "changePage" broadcast and consumed once in onResume, which then switches to the
     * second tab.
     */
    private boolean temp;
    private BroadCast broadCast;
    /**
     * Campus kind returned by the screen started with request code 3; 0 until a result arrives.
     */
    private int iscampstype;
    private String sname;
    private String place;
    private Application mApplication;
    private View dian;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with a non-null data intent is handled. Type 1 keeps sname and
        // clears place; any other type keeps place and clears sname, so at most one of the two is
        // non-empty afterwards.
        if (requestCode == 3 && data != null){
            iscampstype = data.getIntExtra("type", 0);
            sname = data.getStringExtra("sname");
            place = data.getStringExtra("place");
            if (iscampstype == 1){
                place = "";
            }else {
                sname = "";
            }
        }
    }

    public int getiscampstype() {
        // Both branches yield the field's value, so this returns 0 when no campus result has
        // arrived yet.
        if (iscampstype != 0 ) return iscampstype;
        else return 0;
    }
    /**
     * Picks the label for the chosen campus kind and clears the field that does not apply. Type 1
     * returns sname; types 2 and 3 return place; any other value, including 0 before a result,
     * returns the fixed label. For example type 2 with place "A" returns "A" and empties sname;
     * type 1 with an empty sname returns "".
     */
    public String cityName(){
        String pass = "";
        if (iscampstype == 1 ){
            place = "";
            if (!TextUtils.isEmpty(sname)){
                pass = sname ;
            }
        }else if (iscampstype == 2 ){
            sname = "";
            if (!TextUtils.isEmpty(place)){
                pass = place;
            }
        }else if (iscampstype == 3 ){
            sname = "";
            if (!TextUtils.isEmpty(place)){
                pass = place;
            }
        }else {
            pass = "分校校区";
        }
        return pass ;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and the "code" preferences come before the early exit below, so even a
        // finishing instance has them set.
        setContentView(R.layout.activity_main);
        sharedPreferences = getSharedPreferences("code",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ILog.d("角标数为-----------503-------"+SPManager.getUId(this));
        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing instance is being
        // brought forward, so this new copy finishes at once. super.onCreate must still be called
        // first, or the framework throws for a missing super call.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // Registered before init and the later setup, so code reached from here can already find
        // this instance through getIntence.
        mainActivity = this;
        DataSet.init();
        DownloadController.init();
        startService(new Intent(this, DownloadService.class));
        // A non-empty "url" extra opens the web screen on top of this activity, passing the URL
        // and its title; this activity still finishes its own setup below.
        String url = getIntent().getStringExtra("url");
        String urlname = getIntent().getStringExtra("urlname");
        ILog.d(url+"---"+urlname);
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(MainActivity.this,NewHightActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("name",urlname);
            startActivity(intent);
        }
        // init runs before super.onCreate, so mApplication is set by the time the base class's
        // creation logic runs.
        init();
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the existing instance is passed to the install-info lookup; its result
        // arrives later in listener.
        ShareInstall.getInstance().getInfo(intent,listener);
    }

    /**
     * Casts the application object and notifies it of this activity's creation. Any exception is
     * caught and dropped, so onCreate always continues past this call.
     */
    public void init() {
        try {
            mApplication = (Application) getApplication();
            mApplication.onActivityCreate();
        } catch (Exception e) {

        }

    }

    /**
     * Returns the instance stored in onCreate; it is null again after that instance is destroyed.
     */
    public static MainActivity getIntence() {
        if (mainActivity == null) {
            mainActivity = new MainActivity();
        }
        return mainActivity;
    }

    @Override
    public void initView() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMengUtils.buriedPoint(this, "main");
        // The null check keeps a repeated initView from registering a second receiver; onDestroy
        // unregisters it.
        if (broadCast == null){
            broadCast = new BroadCast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("changePage");
            registerReceiver(broadCast,intentFilter);
        }
        main_one = (LinearLayout) findViewById(R.id.main_one);
        main_two = (LinearLayout) findViewById(R.id.main_two);
        main_three = (LinearLayout) findViewById(R.id.main_three);
        main_four = (LinearLayout) findViewById(R.id.main_four);

        main_one_tv = (TextView) findViewById(R.id.main_one_tv);
        main_two_tv = (TextView) findViewById(R.id.main_two_tv);
        main_three_tv = (TextView) findViewById(R.id.main_three_tv);
        main_four_tv = (TextView) findViewById(R.id.main_four_tv);

        main_one_img = (ImageView) findViewById(R.id.main_one_img);
        main_two_img = (ImageView) findViewById(R.id.main_two_img);
        main_three_img = (ImageView) findViewById(R.id.main_three_img);
        main_four_img = (ImageView) findViewById(R.id.main_four_img);

        new_year = (ImageView)findViewById(R.id.new_year);

        mainFragent = new MainFragment();
        fragmentManager = getSupportFragmentManager();
        // Only the home fragment is added here; commitAllowingStateLoss lets the commit go through
        // even if state has already been saved.
        fragmentManager.beginTransaction().add(R.id.main_fragment, mainFragent).commitAllowingStateLoss();
        dian = findViewById(R.id.view_main_circle);
        // checkVersion also assigns downloadManager, which the update dialog's download button
        // relies on.
        checkVersion();
        setBottomImage();
        Log.e("XTCS", "手机厂商：" + DeviceInfoUtils.getDeviceBrand());
        Log.e("XTCS", "手机型号：" + DeviceInfoUtils.getSystemModel());
        Log.e("XTCS", "手机当前系统语言：" + DeviceInfoUtils.getSystemLanguage());
        Log.e("XTCS", "Android系统版本号：" + DeviceInfoUtils.getSystemVersion());
        Log.e("XTCS", "手机IMEI：" + DeviceInfoUtils.getIMEI(getApplicationContext()));
        ILog.d("***************"+SPManager.getSyIsFirst(this));
        // The first-launch flag is cleared before the coupon request is sent, so the new-user
        // popup is tried only once, even if that request fails.
        if (SPManager.getSyIsFirst(this)){ //第一次启动
            UMengUtils.buriedPoint(MainActivity.this,"show_New_user");
            SPManager.setSyIsFirst(this,false);
            showNewCoupon();
        }

    }
    //春节活动
    public void isActivity(){
        // Called on every resume. On success the seasonal icon is shown with the server image and
        // opens the banner screen with that entity's URL, title and share URL; otherwise the icon
        // is hidden.
        HH.init(Address.NEWYEARACTIVITY).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String o) {
                final NewYearEntity newYearEntity = JSON.parseObject(o,NewYearEntity.class);
                if (newYearEntity.isSuccess()){
                    new_year.setVisibility(View.VISIBLE);
                   ImageUtils.loadImage(new_year,newYearEntity.getEntity().getImageUrl());
                    new_year.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this,OneBannerDefault.class);
                            intent.putExtra("bannerUrl",newYearEntity.getEntity().getUrl());
                            intent.putExtra("title",newYearEntity.getEntity().getName());
                            intent.putExtra("shareUrl",newYearEntity.getEntity().getShareUrl());
                            startActivity(intent);
                        }
                    });
                }else {
                    new_year.setVisibility(View.GONE);
                }
            }
        }).get();
    }
    //消息小圆点
    public void checkNoRead(){
        // Posts the user id with type 1 and spreads four unread counts across the UI. The message
        // count goes only to the home fragment; the other three go to the fourth tab's fragment
        // when it exists and decide the bottom dot.
        RequestParams params = new RequestParams();
        params.put("userid", SPManager.getUId(this));
        params.put("type",1);
        HH.init(Address.NOREADE, params).call(new EntityHttpResponseHandler(this,false) {
            @Override
            public void callBack(String o) {
                NoReadEntity noReadEntity = JSON.parseObject(o,NoReadEntity.class);
                if (noReadEntity.isSuccess()){
                    int kanwu = Integer.parseInt(noReadEntity.getEntity().getKanwu());
                    int commend = Integer.parseInt(noReadEntity.getEntity().getCommend());
                    int message = Integer.parseInt(noReadEntity.getEntity().getMessage());
                    int privilege = Integer.parseInt(noReadEntity.getEntity().getPrivilege());
                    // fourFragment stays null until the fourth tab is first selected, so its
                    // counts are skipped until then; mainFragent is created in initView and is not
                    // checked.
                    if (fourFragment != null) {
                        fourFragment.setDian(kanwu);
                    }
                    mainFragent.setDian(message);
                    if (fourFragment != null) {
                        fourFragment.setQuestonNum(commend);
                        fourFragment.isShowCouponIcon(privilege);
                    }
                    // The bottom dot is visible when any of kanwu, commend or privilege is
                    // non-zero; the message count has no effect on it. For example kanwu 0,
                    // commend 2, privilege 0 shows the dot.
                    if (kanwu == 0 && commend == 0 && privilege == 0){
                        dian.setVisibility(View.GONE);
                    }else {
                        dian.setVisibility(View.VISIBLE);
                    }
                }
            }
        }).post();
    }

    /**
     * Builds the update prompt. The dialog is not cancelable, so when isConstraint is "1" and the
     * later button is hidden, the only way out is the update button.
     */
    public void showUpDataDialog(String isConstraint, final String uri, String versionContent) {
        final Dialog updataDialog = new Dialog(this, R.style.loading_dialog);
        View dialogView = View.inflate(this, R.layout.d_updata, null);
        ImageView icon = (ImageView) dialogView.findViewById(R.id.iv_dialog_updata);
        TextView content = (TextView) dialogView.findViewById(R.id.tv_dialog_updata_content);
        TextView later = (TextView) dialogView.findViewById(R.id.tv_dialog_updata_later);
        View updataView = dialogView.findViewById(R.id.updata_view);
        TextView updata = (TextView) dialogView.findViewById(R.id.tv_dialog_updata_updata);
        if (isConstraint != null && isConstraint.equals("1")) {
            later.setVisibility(View.GONE);
            updataView.setVisibility(View.GONE);
        } else {
            later.setVisibility(View.VISIBLE);
            updataView.setVisibility(View.VISIBLE);
        }
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updataDialog.dismiss();
            }
        });
        updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updataDialog.dismiss();
                try {
                    // The download id saved under "apkId" from an earlier update is removed first;
                    // -1 means none was saved.
                    if (getSharedPreferences("apkId", MODE_PRIVATE).getLong("apkId", -1) != (-1)) {
                        downloadManager.remove(getSharedPreferences("apkId", MODE_PRIVATE).getLong("apkId", -1));
                    }
                    // The URL must end in ".apk". A URL shorter than four characters makes
                    // substring throw, which the catch below logs.
                    if (!uri.substring(uri.length() - 4, uri.length()).equals(".apk")) {
                        ToastUtil.show(MainActivity.this, "地址错误", Toast.LENGTH_LONG);
                    } else {
                        Uri uri1 = Uri.parse(uri);
                        DownloadManager.Request request = new DownloadManager.Request(uri1);
                        // Saves to the app-specific external files directory; the null type means
                        // its root, under the file name "jinyingjie.apk".
                        request.setDestinationInExternalFilesDir(MainActivity.this, null, "jinyingjie.apk");
                        request.setTitle("正在更新...");
                        ToastUtil.show(MainActivity.this, "开始下载", Toast.LENGTH_SHORT);
                        long apkId = downloadManager.enqueue(request);
                        // The new id is stored so checkVersion can tell whether this download is
                        // still running on a later launch.
                        getSharedPreferences("apkId", MODE_PRIVATE).edit().putLong("apkId", apkId).commit();
                    }
                } catch (Exception e) {
                    ILog.err(e.getMessage());
                }
            }
        });
        // The server separates lines with "&&"; for example "Fix A&&Fix B" is shown on two lines.
        content.setText(versionContent.replace("&&", "\n"));
        updataDialog.setCancelable(false);
        updataDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        updataDialog.show();
    }

    /**
     * Asks the server for a newer version only when the saved download id is not currently
     * running. With no saved id the filter uses -1, which matches no download, the cursor is
     * empty, and the check proceeds.
     */
    private void checkVersion() {
        try {
            packageManager = getPackageManager();
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(getSharedPreferences("apkId", MODE_PRIVATE).getLong("apkId", -1));
            query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
            if (!downloadManager.query(query).moveToNext()) {
                versionUpDate();
            }
        } catch (Exception e) {
            ILog.err(e.getMessage());
        }

    }

    /**
     * Shows the guide overlay while the stored value is 0; a tap hides it and stores 1 so it does
     * not appear again.
     */
    private void setYindao() {
        iv_yindao = (ImageView) findViewById(R.id.iv_yindao2);
        if (SPManager.getTKUpdata(this, 0)==0){
            iv_yindao.setVisibility(View.VISIBLE);
            iv_yindao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_yindao.setVisibility(View.GONE);
                    SPManager.setTKUpdata(MainActivity.this,1);
                }
            });
        }
    }

    /**
     * Restart prompt shown by onResume when "code" is 12.
     */
    private IDialog CloseDialog = new IDialog() {
        @Override
        public void rightButton() {
            // Resetting "code" to 0 before restarting keeps the prompt from coming back after the
            // restart.
            editor.putInt("code", 0);
            editor.commit();
           // Schedules the app's launch intent one second ahead on the real-time clock and then
           // ends the process, so the app starts again by itself. FLAG_ONE_SHOT lets the pending
           // intent fire only once.
           Intent mStartActivity = getBaseContext().getPackageManager()
            .getLaunchIntentForPackage(getPackageName());
            PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
            mStartActivity, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
            SophixManager.getInstance().killProcessSafely();
        }

        // Cancel does nothing, so "code" stays 12 and the prompt reappears on the next resume.
        @Override
        public void leftButton() {

        }
    };
    /**
     * Static, so it is shared by every instance. It stays null until the menu-image request
     * succeeds, and every icon branch falls back to local drawables while it is null.
     */
    private static MainImageE imageEntity;
    /**
     * On success all four tabs are reset to their unselected icons, then the home tab gets its
     * selected icon because home is the tab shown at start. The home fragment receives the same
     * entity for its own images.
     */
    private void setBottomImage() {
        HH.init(Address.MAIN_IMAGE).call(new EntityHttpResponseHandler(MainActivity.this) {
            @Override
            public void callBack(String o) {
                imageEntity = JSON.parseObject(o, MainImageE.class);
                if (imageEntity.isSuccess()) {
                    setResources();
                    if (mainFragent != null) {
                        ImageUtils.loadImage(main_one_img, imageEntity.getEntity().getMenuImage().getMenuImageUrl1_1());
                        mainFragent.set8Image(imageEntity);
                    }
                }
            }
        }).post();
    }

    /**
     * Sends the installed versionCode. The server's versionNum is first read as an integer and
     * compared with it. For example "215" against 210 offers the update, while "210" logs that the
     * app is current. No dialog is shown when the download URL is empty.
     */
    private void versionUpDate() {
        RequestParams params = new RequestParams();
        params.put("versionCode", packageInfo.versionCode);
        HH.init(Address.UPDATEANDROID, params).call(new EntityHttpResponseHandler(MainActivity.this,false) {

            @Override
            public void callBack(String o) {
                UpVersionEntity entity = JSON.parseObject(o, UpVersionEntity.class);
                if (entity.isSuccess()) {
                    try {
                        int versionCode = Integer.parseInt(entity.getEntity().getVersionNum());
                        ILog.d("************" + versionCode);
                        if (versionCode > packageInfo.versionCode) {
                            String url = entity.getEntity().getDownloadUrl();
                            if (!TextUtils.isEmpty(url)) {
                                showUpDataDialog(entity.getEntity().getIsConstraint(), url, entity.getEntity().getVersionContent());
                            }
                        } else {
                            ILog.d("当前为最新版本");
                        }
                    } catch (Exception e) {
                        // A versionNum that is not an integer lands here and is compared as text
                        // with versionName instead. For example "2.1.5" equal to versionName means
                        // current; any other text offers the update.
                        if (entity.getEntity().getVersionNum().equals(packageInfo.versionName)) {
                            ILog.d("当前为最新版本");
                        } else {
                            String url = entity.getEntity().getDownloadUrl();
                            if (!TextUtils.isEmpty(url)) {
                                showUpDataDialog(entity.getEntity().getIsConstraint(), url, entity.getEntity().getVersionContent());
                            }
                        }
                    }

                }
            }
        }).post();
    }

    // 主页菜单按钮点击
    @Override
    public void addOnClick() {
        // The advert fetch starts here, and all four tab layouts send their clicks to onClick.
        getAdvert();
        ClickUtils.setClickListener(this, main_one, main_two, main_three, main_four);
    }
    private void getAdvert() {
        RequestParams params = new RequestParams();
        HH.init(Address.ADVERT,params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String o) {
                AdvertE e = JSON.parseObject(o,AdvertE.class);
                if(e.isSuccess()) {
                    // The KP id is stored only while none is saved, so the first advert's activity
                    // id is kept on later fetches.
                    if (TextUtils.isEmpty(SPManager.getKP_Id(MainActivity.this))){
                        SPManager.setKP_Id(MainActivity.this,e.getEntity().getActivity_id());
                    }
                    // Advert data is stored per profession id. A different advert id triggers a
                    // new image download and replaces the stored URL and name; the id itself is
                    // passed to downloadFile.
                    if (SPManager.getAdvertId(MainActivity.this,SPManager.getProfessionId(MainActivity.this)) != e.getEntity().getId()){
                        ImageUtils.downloadFile(MainActivity.this,e.getEntity().getImageUrl(),e.getEntity().getId());
                        SPManager.setAdvertUrl(MainActivity.this,SPManager.getProfessionId(MainActivity.this),e.getEntity().getUrl());
                        SPManager.setAdvertName(MainActivity.this,SPManager.getProfessionId(MainActivity.this),e.getEntity().getName());
                    }
                }else{
                    // A failed response resets the stored id to 0, so the next successful advert
                    // with a non-zero id is downloaded again.
                    SPManager.setAdvertId(MainActivity.this,SPManager.getProfessionId(MainActivity.this),0);
                }
            }
        }).post();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Handles the install-info result requested in onNewIntent. Empty data is ignored.
     */
    private AppGetInfoListener listener = new AppGetInfoListener() {
        @Override
        public void onGetInfoFinish(String data) {
            if (!TextUtils.isEmpty(data)){
                InfoBean bean = JSON.parseObject(data,InfoBean.class);
                // A non-empty booking id opens the group-booking details with its join id and
                // type. The activity id, inviter and channel below are stored for any non-empty
                // data, with or without a booking.
                if (!TextUtils.isEmpty(bean.getBooking_id())){
                    Intent intent = new Intent(MainActivity.this,GroupDetailsA.class);
                    intent.putExtra("booking_id",bean.getBooking_id());
                    intent.putExtra("join_booking_id",bean.getJoin_booking_id());
                    intent.putExtra("type",bean.getType());
                    startActivity(intent);
                } // 渠道号
                SPManager.setActivity_Id(MainActivity.this,bean.getActivity_id());
                SPManager.setInvitation(MainActivity.this,bean.getExtenduid());
                SPManager.setChannel(MainActivity.this,bean.getChannel());
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // 12 under "code" asks the user whether to restart now; CloseDialog's confirm button
        // resets it.
        if (sharedPreferences.getInt("code", 0) == 12) {
            CloseDialog.show(MainActivity.this, "提示", "补丁加载完成是否重启应用？", "取消", "确认");
        }
        checkNoRead();
        isActivity();
        // The unread count is set to 0 on the application object every time this screen resumes.
        Application.getInstance().unReadMessage(0);
        // A "changePage" broadcast received while away switches to the second tab here, creating
        // it on first use. The flag is cleared so the switch happens once per broadcast.
        if(temp) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            setResources();
            if (twoFragment == null) {
                twoFragment = new TwoFragment();
                transaction.add(R.id.main_fragment, twoFragment);
            } else {
                transaction.show(twoFragment);
            }
            transaction.commitAllowingStateLoss();

            // After setResources has reset every tab, this marks the second tab as selected with
            // the local icon and the highlight color.
            main_two_img.setImageResource(R.drawable.market_click_off);
            main_two_tv.setTextColor(getResources().getColor(R.color.color_372));
            temp = false;
        }
        // Without a profession id, or with "0", the selection screen is opened on every resume
        // until one is saved.
        if (TextUtils.isEmpty(SPManager.getProfessionId(this)) || SPManager.getProfessionId(this).equals("0")){
            Intent intent = new Intent(this,SeProfessionActivity.class);
            startActivity(intent);
        }
        couPay();
    }

    /**
     * Shown only on first launch. The popup image is 90% of the stored screen width, for example
     * 1080 gives 972 px, with height following the image. The dialog is not cancelable, so only
     * tapping the picture, which opens registration, or the back image closes it.
     */
    private void showNewCoupon(){
        HH.init(Address.ISFIRSTREGISTER).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String o) {
                 final RegisterE registerE = JSON.parseObject(o,RegisterE.class);
                 if (registerE.isSuccess()){
                     chapingDialog = new Dialog(MainActivity.this,R.style.loading_dialog);
                     View dialogView = View.inflate(MainActivity.this, R.layout.d_chaping, null);
                     ImageView iv_new = (ImageView) dialogView.findViewById(R.id.iv_pop_pic);
                     ViewGroup.LayoutParams lp = iv_new.getLayoutParams();
                     double a = Constants.ScreeWidth ;
                     lp.width = (int) (a * 0.9);
                     lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                     iv_new.setLayoutParams(lp);
                     ImageUtils.showPicture(registerE.getEntity().getImg(),iv_new);
                     chapingDialog.show();
                     iv_new.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             UMengUtils.buriedPoint(MainActivity.this,"home_newplayer_Click");
                             Intent intent = new Intent(MainActivity.this,RegisterActivity.class);
                             startActivity(intent);
                             chapingDialog.dismiss();
                         }

                     });
                     ImageView iv_back = (ImageView) dialogView.findViewById(R.id.iv_pop_back);
                     iv_back.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             chapingDialog.dismiss();
                         }
                     });
                     chapingDialog.setCancelable(false);
                     chapingDialog.setContentView(dialogView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                 }
            }
        }).post();
    }

    private ImageView new_year;// 小图标
    private ImageView iv_yindao;//引导页
    private Dialog chapingDialog;


    /**
     * Applies a pending tab request stored in SPManager and then resets it to 0 so it runs once. 1
     * shows the second tab; 2 does the same and also calls videopay, but only on a second-tab
     * fragment that already existed; 3 shows the home tab. Any other value does nothing.
     */
    private void couPay(){
       int pay = SPManager.getA(this);
       if (pay == 1 ){
           FragmentTransaction transaction = fragmentManager.beginTransaction();
           hideFragments(transaction);
           setResources();
           if (twoFragment == null){
               this.twoFragment = new TwoFragment();
               transaction.add(R.id.main_fragment,twoFragment);
           }else {
               transaction.show(twoFragment);
           }
           transaction.commitAllowingStateLoss();
           main_two_img.setImageResource(R.drawable.market_click_off);
           main_two_tv.setTextColor(getResources().getColor(R.color.color_372));
           SPManager.setA(this,0);
       }
       if (pay == 2 ){
           FragmentTransaction transaction = fragmentManager.beginTransaction();
           hideFragments(transaction);
           setResources();
           if (twoFragment == null){
               this.twoFragment = new TwoFragment();
               transaction.add(R.id.main_fragment,twoFragment);
           }else {
               twoFragment.videopay();
               transaction.show(twoFragment);
           }
           transaction.commitAllowingStateLoss();
           main_two_img.setImageResource(R.drawable.market_click_off);
           main_two_tv.setTextColor(getResources().getColor(R.color.color_372));
           SPManager.setA(this,0);
       }
       // 3 is stored by conversation, so returning from the chat screen reselects the home tab;
       // the chat tab itself has no fragment.
       if (pay == 3){
           FragmentTransaction transaction = fragmentManager.beginTransaction();
           hideFragments(transaction);
           setResources();
           if (mainFragent == null){
               mainFragent = new MainFragment();
               transaction.add(R.id.main_fragment,mainFragent);
           }else {
               transaction.show(mainFragent);
           }
           transaction.commitAllowingStateLoss();
           if (imageEntity != null) {
               ImageUtils.loadImage(main_one_img, imageEntity.getEntity().getMenuImage().getMenuImageUrl1_1());

           } else {
               main_one_img.setImageResource(R.drawable.home_click_off);
           }
           main_one_tv.setTextColor(getResources().getColor(R.color.color_372));
           SPManager.setA(MainActivity.this,0);
       }
    }

    /**
     * Each click uses one transaction: hide every existing fragment, reset all icons, then show or
     * add the chosen tab's fragment and highlight it. Selected icons use the *_1 URLs, or the
     * local "off" drawables when imageEntity is null.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        setResources();
        switch (view.getId()) {
            case R.id.main_one:
                if (mainFragent == null) {
                    mainFragent = new MainFragment();
                    // A fragment created on the line above has not been added anywhere, so this
                    // check always passes and it is added.
                    if (!mainFragent.isAdded()) {
                        transaction.add(R.id.main_fragment, mainFragent);
                    }
                } else {
                    transaction.show(mainFragent);
                }
                if (imageEntity != null) {
                    ImageUtils.loadImage(main_one_img, imageEntity.getEntity().getMenuImage().getMenuImageUrl1_1());

                } else {
                    main_one_img.setImageResource(R.drawable.home_click_off);
                }
                main_one_tv.setTextColor(getResources().getColor(R.color.color_372));
                break;
            case R.id.main_two:
                UMengUtils.buriedPoint(this,"shop");
                if (twoFragment == null) {
                    twoFragment = new TwoFragment();
                    if (!twoFragment.isAdded()) {
                        transaction.add(R.id.main_fragment, twoFragment);
                    }
                } else {
                    transaction.show(twoFragment);
                }
                if (imageEntity != null) {
                    ImageUtils.loadImage(main_two_img, imageEntity.getEntity().getMenuImage().getMenuImageUrl2_1());
                } else {
                    main_two_img.setImageResource(R.drawable.market_click_off);
                }
                main_two_tv.setTextColor(getResources().getColor(R.color.color_372));
                break;
            case R.id.main_four:
                if (fourFragment == null) {
                    fourFragment = new FourFragment();
                    if (!fourFragment.isAdded()) {
                        transaction.add(R.id.main_fragment, fourFragment);
                    }
                } else {
                    transaction.show(fourFragment);
                }
                if (imageEntity != null) {
                    ImageUtils.loadImage(main_four_img, imageEntity.getEntity().getMenuImage().getMenuImageUrl4_1());
                } else {
                    main_four_img.setImageResource(R.drawable.my_off);
                }
                main_four_tv.setTextColor(getResources().getColor(R.color.color_372));
                break;
            // The third tab adds no fragment, so after this commit every fragment is hidden while
            // the chat screen opens; couPay brings the home tab back on return.
            case R.id.main_three:
                if (imageEntity != null) {
                    ImageUtils.loadImage(main_three_img, imageEntity.getEntity().getMenuImage().getMenuImageUrl3_1());
                } else {
                    main_three_img.setImageResource(R.drawable.advisory_off);
                }
                main_three_tv.setTextColor(getResources().getColor(R.color.color_372));
                // 咨询
                conversationWrapper();
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts all four tabs in the unselected state: the *_0 URLs when the menu images loaded,
     * otherwise the local "on" drawables, and the plain tab text color.
     */
    private void setResources() {
        if (imageEntity != null) {
            ImageUtils.loadImage(main_one_img, imageEntity.getEntity().getMenuImage().getMenuImageUrl1_0());
            ImageUtils.loadImage(main_two_img, imageEntity.getEntity().getMenuImage().getMenuImageUrl2_0());
            ImageUtils.loadImage(main_three_img, imageEntity.getEntity().getMenuImage().getMenuImageUrl3_0());
            ImageUtils.loadImage(main_four_img, imageEntity.getEntity().getMenuImage().getMenuImageUrl4_0());
        } else {
            main_one_img.setImageResource(R.drawable.home_click_on);
            main_two_img.setImageResource(R.drawable.market_click_on);
            main_three_img.setImageResource(R.drawable.advisory_on);
            main_four_img.setImageResource(R.drawable.my_on);
        }
        main_one_tv.setTextColor(getResources().getColor(R.color.tabText));
        main_two_tv.setTextColor(getResources().getColor(R.color.tabText));
        main_three_tv.setTextColor(getResources().getColor(R.color.tabText));
        main_four_tv.setTextColor(getResources().getColor(R.color.tabText));
    }

    /**
     * Hides only fragments that have been created; null ones are skipped, so this works before any
     * lazy tab has been visited.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mainFragent != null)
            transaction.hide(mainFragent);
        if (twoFragment != null)
            transaction.hide(twoFragment);
        if (threeFragment != null)
            transaction.hide(threeFragment);
        if (fourFragment != null)
            transaction.hide(fourFragment);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Exit needs two back releases within 2000 ms. For example with firstTime 0, a release at
        // 10000 shows the toast and stores 10000; a release at 11500 (gap 1500) goes home, exits
        // the application and ends the process; a release at 12500 instead would show the toast
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
                // Returning true consumes this back release, so the activity is not closed by the
                // default handling.
                return true;
            } else {                                                    //两次按键小于2秒时，退出应用
                // Any exception during exit is caught and dropped, and the method falls through to
                // the default key handling.
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainActivity.this.startActivity(intent);
                    Application.getInstance().exit();
                    System.exit(0);
                } catch (Exception e) {

                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, which happens only once per instance.
        if (broadCast != null){
           unregisterReceiver(broadCast);
        }
        // Cleared only when the static still points at this instance, so a newer instance
        // registered meanwhile keeps its reference.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chat screen opens once the permission dialog returns, whatever grantResults
        // contains.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            conversation();
        }
    }

    /**
     * Asks for external storage write permission first if it is missing;
     * onRequestPermissionsResult then opens the chat. With permission already granted the chat
     * opens at once.
     */
    private void conversationWrapper() {
        // 没有写入权限时先申请，否则直接打开会话页面
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }
    private void conversation() {
        //进入会话页面
        Intent intent = new MQIntentBuilder(this).build();
        // The chat SDK's image loader is set before the chat screen starts, so its images load
        // with that loader.
        MQImage.setImageLoader(new MQGlideImageLoader4());
        startActivity(intent);
        // Marks a pending return to the home tab, which couPay applies on the next resume.
        SPManager.setA(this,3);
    }
    /**
     * Only records the request; the tab switch waits for onResume, when this activity is in front
     * again.
     */
    class BroadCast extends BroadcastReceiver{
         @Override
         public void onReceive(Context context, Intent intent) {
             String action = intent.getAction();
             if ("changePage".equals(action)){
                 temp = true;
             }
         }
     }
}
