/*
 * Shows and edits the signed-in user's profile. On each resume it posts to the show-info endpoint,
 * fills the text views from the parsed MyInfoEntity, and caches the nickname and head-image URL in
 * SPManager. Taps on the rows go through onClick to a gender dialog, a length-limited edit popup,
 * a date picker or another activity. Each text edit ends in setRequestParam, which posts one
 * key/value pair and updates the given TextView only after the server reports success. The avatar
 * row asks for camera and storage permissions, then takes or picks a photo; onActivityResult
 * compresses it with Tiny, and saveImageToServer uploads it and shows the bitmap.
 */
package com.selvobex.jinyingjie;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.MyInfoEntity;
import com.selvobex.entity.StringEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.SelectPhoto;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * initView, addOnClick and onClick override BaseActivity; the row layouts found in initView are
 * the ones addOnClick registers, and all their taps arrive in the one onClick switch.
 */
public class PersonalInformationActivity extends BaseActivity {
    private CircleImageView personal_image;
    private LinearLayout ll_image, ll_qrcode, ll_nikename, ll_gender, ll_age, ll_sign, ll_major;
    private TextView tv_nickname, tv_gender, tv_age, tv_sign, tv_major;
    private LinearLayout ll_name, ll_profession;
    private TextView tv_name, tv_profession;
    /**
     * Head-image URL read from SPManager on every resume; when it is non-empty it wins over the
     * simage path returned by the server.
     */
    private String getHead;

    /**
     * Request codes matched in onRequestPermissionsResult: 6 leads to takePhoto and 7 to
     * choosePhoto.
     */
    private static final int MY_ADD_CASE_CALL_PHONE = 6;
    private static final int MY_ADD_CASE_CALL_PHONE2 = 7;
    /**
     * Created once in initView; the avatar branch of onClick shows it and sets its take and select
     * listeners.
     */
    private SelectPhoto selectPhoto;

    @Override
    public void initView() {
        // Installing a VmPolicy built from a new builder replaces the VM policy currently set for
        // the process.
        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // The layout has to be set first, because every findViewById below looks up views inside
        // it.
        setContentViewWhileBar(R.layout.activity_personal_information, "个人信息");
        selectPhoto = new SelectPhoto();
        personal_image = (CircleImageView) findViewById(R.id.personal_image);
        ll_image = (LinearLayout) findViewById(R.id.personal_image_layout);
        ll_nikename = (LinearLayout) findViewById(R.id.nickNameLayout);
        tv_nickname = (TextView) findViewById(R.id.personal_tv_nickname);
        ll_gender = (LinearLayout) findViewById(R.id.gender);
        ll_qrcode = (LinearLayout) findViewById(R.id.qrcodeNameLayout);
        tv_gender = (TextView) findViewById(R.id.gender_text);

        ll_name = (LinearLayout) findViewById(R.id.full_name);
        tv_name = (TextView) findViewById(R.id.full_name_text);
        ll_major = (LinearLayout) findViewById(R.id.major_in_science);
        tv_major = (TextView) findViewById(R.id.major_in_science_text);
        ll_profession = (LinearLayout) findViewById(R.id.apply_professional);
        tv_profession = (TextView) findViewById(R.id.apply_professional_text);
        ll_age = findViewById(R.id.ll_person_age);
        tv_age = findViewById(R.id.tv_person_age);
        ll_sign = findViewById(R.id.ll_person_sign);
        tv_sign = findViewById(R.id.tv_person_sign);
    }

    /**
     * Gender code used to preselect a button in showRadioGroup: "0", "1" or any other value; it
     * defaults to "1" and changes only when a profile load succeeds.
     */
    String str_gender = "1";

    @Override
    protected void onResume() {
        super.onResume();
        // The cache is read before the request is sent, so the image choice in the callback uses
        // the value as of this resume.
        getHead = SPManager.getSImage(PersonalInformationActivity.this);
        getshowMyInfofor();
    }

    /**
     * Posts without parameters; on success it fills every row, otherwise it toasts the server
     * message and leaves the rows as they were.
     */
    private void getshowMyInfofor() {
        HH.init(Address.INFO_SHOWMYINFOFORAPP).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String result) {
                MyInfoEntity info = JSON.parseObject(result, MyInfoEntity.class);
                if (info.isSuccess()) {
                    MyInfoEntity.Entity entity = info.getEntity();
                    // Gender mapping: "0" shows 女, "1" shows 男, and anything else, such as the "2"
                    // that showRadioGroup sends, shows 保密.
                    str_gender = entity.getGender();
                    if (str_gender.equals("0")) {
                        tv_gender.setText("女");
                    } else if (str_gender.equals("1")) {
                        tv_gender.setText("男");
                    } else {
                        tv_gender.setText("保密");
                    }
                    tv_nickname.setText(entity.getNickname());
                    tv_name.setText(entity.getName());
                    tv_major.setText(entity.getSx_profession());
                    tv_sign.setText(entity.getIntroduction());
                    tv_age.setText(entity.getBirthday());
                    tv_profession.setText(entity.getProfessionName());
                    // With no cached URL, the full URL is built as Address.HOST plus simage and
                    // stored, so later resumes take the else branch and reuse the cache until
                    // upLoad replaces it.
                    if (TextUtils.isEmpty(getHead)) {
                        ImageUtils.showHeadPicture(Address.HOST + entity.getSimage(), personal_image);
                        SPManager.setSImage(PersonalInformationActivity.this, Address.HOST + entity.getSimage());
                    } else {
                        ImageUtils.showHeadPicture(getHead, personal_image);
                    }
                    // The cached user name is refreshed from the server on every successful load.
                    SPManager.setUserName(PersonalInformationActivity.this, entity.getNickname());
                } else {
                    ToastUtil.show(PersonalInformationActivity.this, info.getMessage(), 1);
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Each listed row reaches onClick below, which branches on the row's view id.
        ClickUtils.setClickListener(this,
                ll_image,
                ll_qrcode,
                ll_name,
                ll_name,
                ll_nikename,
                ll_gender,
                ll_major,
                ll_profession,
                ll_age,
                ll_sign);
    }

    /**
     * key is the server field name and value is what gets posted, while content is the text shown
     * in tv on success; for example, the private gender option posts gender=2 and shows 保密. tv may
     * be null, in which case only the toast and the nickname cache are updated. On failure the
     * server message is toasted and tv keeps its old text.
     */
    private void setRequestParam(final String key, final String value, final String content, final TextView tv) {
        RequestParams params = new RequestParams();
        params.put(key, value);
        HH.init(Address.INFO_SAVEMYINFOFORAPP, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String result) {
                BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    ILog.d(key + "-----" + value + "_____" + result);
                    // A nickname change also updates the cached user name, so it matches what
                    // getshowMyInfofor would store.
                    if ("nickname".equals(key)) {
                        SPManager.setUserName(PersonalInformationActivity.this, value);
                    }
                    ToastUtil.show(PersonalInformationActivity.this, "修改成功", 0);
                    ILog.d(key + "-----" + value + "_____" + result);
                    if ("nickname".equals(key)) {
                        SPManager.setUserName(PersonalInformationActivity.this, value);
                    }
                    if (tv != null) {
                        tv.setText(content);
                    }
                } else {
                    ToastUtil.show(PersonalInformationActivity.this, baseEntity.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * 显示性别选择框
     */
    public void showRadioGroup(String str_gender) {
        final Dialog nikenameD = new Dialog(this, R.style.loading_dialog);
        View view = View.inflate(this, R.layout.d_persioninfo, null);
        RadioButton rb_man = (RadioButton) view.findViewById(R.id.rb_d_man);
        RadioButton rb_women = (RadioButton) view.findViewById(R.id.rb_d_women);
        RadioButton rb_non = (RadioButton) view.findViewById(R.id.rb_d_non);
        if (str_gender.equals("0")) {
            rb_women.setChecked(true);
        } else if (str_gender.equals("1")) {
            rb_man.setChecked(true);
        } else {
            rb_non.setChecked(true);
        }
        rb_man.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setRequestParam("gender", "1", "男", tv_gender);
                nikenameD.dismiss();
            }
        });
        rb_women.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setRequestParam("gender", "0", "女", tv_gender);
                nikenameD.dismiss();
            }
        });

        rb_non.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setRequestParam("gender", "2", "保密", tv_gender);
                nikenameD.dismiss();
            }
        });
        nikenameD.setCancelable(true);
        // The dialog wraps its content, so its size follows the inflated d_persioninfo layout.
        nikenameD.setContentView(view, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        nikenameD.show();
    }

    /**
     * Kept in a field because the TextWatcher and the confirm listener read it; each showComment
     * call replaces it.
     */
    EditText et_input;

    /**
     * Replaced on every showComment call, and every dismiss listener closes whichever popup was
     * created last.
     */
    PopupWindow popWnd;

    /**
     * 弹出编辑窗口
     *
     * @param max       最大字数
     * @param parameter 参数
     */
    private void showComment(String hint, final int max, final String parameter, final TextView textview) {
        View popView = View.inflate(this, R.layout.pop_editpersoninfo, null);
        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        TextView tv_canle = popView.findViewById(R.id.tv_canle);
        final TextView tv_num = popView.findViewById(R.id.tv_num);
        et_input = (EditText) popView.findViewById(R.id.et_input);
        et_input.setHint(hint);

        // The watcher shows a "length/max" counter and trims the input once it grows past max.
        et_input.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence passed in before the change; afterTextChanged takes its
                // length for the counter and the limit check.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = et_input.getSelectionStart();
                editEnd = et_input.getSelectionEnd();
                tv_num.setText(temp.length() + "/" + max);
                // When the limit is exceeded, the span from one before the selection start to the
                // selection end is deleted and the text is set again; that setText calls this
                // watcher once more.
                if (temp.length() > max) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_input.setText(s);
                    et_input.setSelection(tempSelection);
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited text is sent as both the posted value and the display text, and the
                // popup closes before the server answers.
                setRequestParam(parameter, et_input.getText().toString(), et_input.getText().toString(), textview);
                popWnd.dismiss();
            }
        });
        tv_canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });

        // Focusable so the EditText can take input; a background drawable together with outside
        // touch lets a tap outside the popup close it.
        popWnd = new PopupWindow(PersonalInformationActivity.this);
        popWnd.setContentView(popView);
        popWnd.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // This later call overrides the SOFT_INPUT_STATE_UNCHANGED set just above, so
        // ADJUST_RESIZE is the mode that applies.
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Shown at the bottom of the window that holds tv_while_title, across the full width.
        popWnd.showAtLocation(tv_while_title, Gravity.BOTTOM, 0, 0);
        // Prefilling after showing also runs the watcher, so the counter starts at the current
        // length; the cursor is then put at the end.
        et_input.setText(textview.getText());
        et_input.setSelection(textview.getText().length());

        // A tap on this view inside the popup layout closes the popup the same way cancel does.
        View viewtransparent = popView.findViewById(R.id.view_cancle);
        viewtransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        // Toggles the soft keyboard so it appears along with the popup.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Built up front, but only the profession branch uses it.
        final Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.personal_image_layout:
                // A two-button explanation dialog; the left button does nothing, and only the
                // right one starts the permission request.
                new IDialog() {
                    @Override
                    public void leftButton() {
                    }

                    @Override
                    public void rightButton() {
                        PermissionX.init(PersonalInformationActivity.this)
                                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                    @Override
                                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                    }
                                })
                                .onForwardToSettings(new ForwardToSettingsCallback() {
                                    @Override
                                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                    }
                                })
                                .request(new RequestCallback() {

                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        // Builds a label list from the denied permissions. For
                                        // example, denied [CAMERA, READ_EXTERNAL_STORAGE] gives
                                        // "相机，读写手机内存权限". The break ends the loop at the first
                                        // storage entry, so the storage label appears once, and
                                        // any entries after it are not read.
                                        if (!allGranted) {
                                            String str = "";
                                            for (String s : deniedList) {
                                                if (s.equals(Manifest.permission.CAMERA)) {
                                                    if (str.toString().equals("")) {
                                                        str = "相机";
                                                    } else {
                                                        str += "，" + "相机";
                                                    }
                                                } else if (s.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                    if (str.toString().equals("")) {
                                                        str = "读写手机内存权限";
                                                    } else {
                                                        str += "，" + "读写手机内存权限";
                                                    }
                                                    break;
                                                }
                                            }
                                            ToastUtil.show(PersonalInformationActivity.this, "您拒绝了如下权限：" + str + "请手动开启！", 2);
                                            // Opens the app's system details page, where the user
                                            // can grant the denied permissions by hand.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", "com.selvobex.jinyingjie", null));
                                            startActivity(intent);
                                        } else {
                                            // Only when every requested permission is granted is
                                            // the take-or-pick chooser shown.
                                            selectPhoto.show(PersonalInformationActivity.this);
                                        }
                                    }
                                });
                        selectPhoto.setOnTakePhotoListener(new SelectPhoto.OnTakePhotoListener() {
                            @Override
                            public void onTakePhoto() {
                                // An IOException from creating the output file is only printed,
                                // and the camera is not opened.
                                try {
                                    takePhoto();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        selectPhoto.setOnSelectPhotoListener(new SelectPhoto.OnSelectPhotoListener() {
                            @Override
                            public void onSelectPhoto() {
                                choosePhoto();
                            }
                        });
                    }
                }.show(this, "相机，存储权限使用说明", "1.用于拍照、录制视频等场景\n2.读取照片地址上传头像照片路径", "取消", "确定");
                break;
            case R.id.gender://性别
                showRadioGroup(str_gender);
                break;
            case R.id.full_name:
                // Name and nickname are capped at 8 characters, major at 10 and signature at 30,
                // through the max argument.
                showComment("请输入您的真实名字", 8, "name", tv_name);
                break;
            case R.id.nickNameLayout://昵称
                showComment("请输入您的昵称", 8, "nickname", tv_nickname);
                break;
            case R.id.major_in_science:
                showComment("请输入您的所学专业", 10, "sx_profession", tv_major);
                break;
            case R.id.apply_professional:
                // No result is awaited; when the user comes back, onResume reloads the profile and
                // tv_profession with it.
                intent.setClass(PersonalInformationActivity.this, ProfessionalActivity.class);
                intent.putExtra("name", tv_profession.getText());
                intent.putExtra("apply_professional", true);
                startActivity(intent);
                break;
            case R.id.ll_person_age:
                // The picker opens on 1 January 1980, since its month argument counts from 0.
                new DatePickerDialog(this, 3, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's months count from 0, so choosing 5 March 1990 gives month
                        // 2, which becomes 3 here, and str is "1990-3-5", with no zero padding.
                        month += 1;
                        String str = year + "-" + month + "-" + day;
                        ILog.d(year + "-" + month + "-" + day);
                        setRequestParam("birthday", str, str, tv_age);
                    }
                }, 1980, 0, 1).show();
                break;
            case R.id.ll_person_sign:
                showComment("请输入您的个性签名", 30, "introduction", tv_sign);
                break;
        }
    }

    // 上传文件
    private void upLoad(File file) throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.put("userIcon", file);
        params.put("uid", SPManager.getUserId(PersonalInformationActivity.this));
        HH.init(Address.UPLOADIMAGE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String result) {
                StringEntity entity = JSON.parseObject(result, StringEntity.class);
                // Success is judged by comparing the field to the string "true".
                if (entity.getSuccess().equals("true")) {
                    ImageUtils.showHeadPicture(entity.getEntity(), personal_image);
                    SPManager.setSImage(PersonalInformationActivity.this, entity.getEntity());
                    ToastUtil.show(PersonalInformationActivity.this, "上传成功", 0);
                } else {
                    ToastUtil.show(PersonalInformationActivity.this, "上传失败", 1);
                }
            }
        }).post();
    }

    /**
     * Request codes matched in onActivityResult: 1 for the camera and 2 for the gallery.
     */
    private static final int RESULT_CAMERA = 1;
    private static final int RESULT_IMAGE = 2;

    //调取摄像头
    private void takePhoto() throws IOException {
        Intent intent = new Intent();//系统意图
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);//隐式意图
        File scareFile = createFileIfNeed("UserIcon.png");//存放图片的地方
        Uri mImageUri;
        // Up to SDK 23 a plain file Uri is passed; above that FileProvider builds a content Uri,
        // which needs a provider declared with this exact authority.
        if (Build.VERSION.SDK_INT <= 23) {//大于23的是7.0以后的，需要通过FileProvider获取Uri
            mImageUri = Uri.fromFile(scareFile);
        } else {
            mImageUri = FileProvider.getUriForFile(this, "com.selvobex.jinyingjie.fileProvider", scareFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);//相机的存储地址，为mImageUri
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, RESULT_CAMERA);//打开相机
    }

    /**
     * Creates the directory and the empty file when they are absent; the results of mkdirs and
     * createNewFile are ignored, and the File is returned either way.
     */
    private File createFileIfNeed(String fileName) throws IOException {
        String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/nbinpic";
        File fileDire = new File(fileDir);
        if (!fileDire.exists()) {
            fileDire.mkdirs();
        }
        File file = new File(fileDir, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    //从相册中选择图片
    private void choosePhoto() {
        // Opens a picker over external images; the chosen Uri comes back in onActivityResult under
        // RESULT_IMAGE.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(openAlbumIntent, RESULT_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_ADD_CASE_CALL_PHONE) {
            if (grantResults[0] == 0) {
                try {
                    takePhoto();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "拒绝了你的请求", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == MY_ADD_CASE_CALL_PHONE2) {
            if (grantResults[0] == 0) {
                choosePhoto();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than cancel counts. The image is read from the fixed file path and not
        // from data, because the camera was told to write to EXTRA_OUTPUT.
        if (requestCode == RESULT_CAMERA && resultCode != RESULT_CANCELED) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //无可用sd卡
            } else {
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Compression runs asynchronously. The callback uploads the output path it
                // receives when there is one, and it does so without checking isSuccess.
                Tiny.getInstance().source(readpic()).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                        saveImageToServer(bitmap, outfile);
                    }
                });
            }
        } else if (requestCode == RESULT_IMAGE && resultCode == RESULT_OK && data != null) {    //从相册中选择图片
            try {
                //得到图片的Uri
                Uri uri = data.getData();
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(uri).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                        saveImageToServer(bitmap, outfile);
                    }
                });

            } catch (Exception e) {
            }
        }
    }

    /**
     * Has to match the directory and name used by createFileIfNeed in takePhoto, or Tiny would
     * read a different file.
     */
    private String readpic() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/nbinpic/UserIcon.png";
    }

    /**
     * A null output path ends the call with no upload. Otherwise the upload is sent and the local
     * bitmap is shown at once, before the server answers; a successful upload then loads the
     * returned URL into the same view.
     */
    private void saveImageToServer(Bitmap haha, String outfile) {
        if (outfile == null) {
            return;
        }
        File fileimage= new File(outfile);
        try {
            upLoad(fileimage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        personal_image.setImageBitmap(haha);
    }

    /**
     * 判断当前手机是否有sd卡
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scales each axis on its own, so the aspect ratio can change. For example, a 200×100 bitmap
     * with a target of 100×100 gives sx 0.5 and sy 1.0, and a 100×100 result; the true flag turns
     * on filtering while scaling.
     */
    public static Bitmap zoomImage(Bitmap bitmap,
                                   double newWidth,
                                   double newHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float sx = (float) newWidth / width;
        float sy = (float) newHeight / height;
        // 设置缩放比例
        matrix.postScale(sx, sy);
        // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

}
