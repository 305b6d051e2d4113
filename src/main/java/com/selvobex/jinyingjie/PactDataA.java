/*
 * Collects the personal, bank, address and emergency-contact fields for a contract, checks them
 * when the button is pressed and posts them to the PACTWRITE endpoint. findView sends
 * MSG_LOAD_DATA to mHandler, which starts one worker thread that reads city.json from assets and
 * fills three parallel picker lists. When the worker posts MSG_LOAD_SUCCESS, the handler sets
 * isLoaded; only then does tapping the address field open the three-level picker. A reply with
 * status 200 stores idContent through SPManager and shows a dialog whose button closes the
 * activity; any other status shows the server message as a toast.
 */
package com.selvobex.jinyingjie;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CityNameE;
import com.selvobex.entity.PactDataE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;

public class PactDataA extends BaseActivity {
    private Button pact_but;

    /**
     * Error labels, one per field; the submit handler hides these before checking again, and
     * PactUtils then shows only the label of the first check that fails.
     */
    private TextView error_name, error_phone, error_idnum, error_banknum, error_bankname, error_location, error_sosname, error_sosphone, error_email;

    /**
     * Submission runs only while this is 1; no shown code changes it.
     */
    private int type = 1;

    /**
     * Row containers; a field is checked only when its row is VISIBLE, but its text is posted
     * whether or not the row is shown.
     */
    private LinearLayout name_ll, phone_ll, banknum_ll, bankname_ll, location_ll, detailed_ll, sosname_ll, sosphone_ll, email_ll;

    private EditText idNum, bankNum, idName, phonenum, banklocataion, selectlocataion, detailedlocataion, sosname, sosphone, email;

    /**
     * Province entities parsed from city.json; initJsonData replaces this list rather than adding
     * to it.
     */
    private ArrayList<CityNameE> options1Items = new ArrayList<>();
    /**
     * Province names in the same order as options1Items, used as the picker's first level.
     */
    private ArrayList<String> options1 = new ArrayList<>();
    /**
     * For each province index i, the city names of that province, so options2Items.get(i).get(c)
     * is city c of province i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * For each province and city, the area names; a city without areas gets a single empty string,
     * so a province with 2 cities has options3Items.get(i) of size 2 and each inner list has at
     * least one entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private TextView xuanze;
    private Dialog dialog;
    /**
     * pact_name is refreshed from the name field on every submit; guId comes from the launching
     * intent.
     */
    private String pact_name, guId;
    private TextView errordetailed;
    /**
     * Set on the main thread by the handler when MSG_LOAD_SUCCESS arrives; until then taps on the
     * address field do nothing.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewWhileBar(R.layout.pact_date, "填写合同必需信息");
        super.onCreate(savedInstanceState);
    }

    private void findView() {
        // Identifier passed in by the launching screen and sent back unchanged as the guId
        // parameter.
        guId = getIntent().getStringExtra("guId");

        idNum = (EditText) findViewById(R.id.pact_idcard_num);
        bankNum = (EditText) findViewById(R.id.pact_bank_num);
        idName = (EditText) findViewById(R.id.pact_name);
        pact_but = (Button) findViewById(R.id.pact_but);
        phonenum = (EditText) findViewById(R.id.pact_phonenum);
        banklocataion = (EditText) findViewById(R.id.pact_bankloacation);
        selectlocataion = (EditText) findViewById(R.id.pact_selectlocation);
        detailedlocataion = (EditText) findViewById(R.id.pact_detailedlocation);
        sosname = (EditText) findViewById(R.id.pact_sosname);
        sosphone = (EditText) findViewById(R.id.pact_sosphone);
        email = (EditText) findViewById(R.id.pact_email);

        error_name = (TextView) findViewById(R.id.error_name);
        name_ll = (LinearLayout) findViewById(R.id.pact_name_ll);
        error_phone = (TextView) findViewById(R.id.error_phone);
        phone_ll = (LinearLayout) findViewById(R.id.phone_ll);
        error_idnum = (TextView) findViewById(R.id.error_idnum);
        phone_ll = (LinearLayout) findViewById(R.id.idnum_ll);
        error_banknum = (TextView) findViewById(R.id.error_banknum);
        banknum_ll = (LinearLayout) findViewById(R.id.banknum_ll);
        error_bankname = (TextView) findViewById(R.id.error_bankname);
        bankname_ll = (LinearLayout) findViewById(R.id.bankname_ll);
        error_location = (TextView) findViewById(R.id.error_location);
        location_ll = (LinearLayout) findViewById(R.id.location_ll);
        errordetailed = (TextView) findViewById(R.id.errordetailed);
        detailed_ll = (LinearLayout) findViewById(R.id.detailed_ll);
        error_sosname = (TextView) findViewById(R.id.error_sosname);
        sosname_ll = (LinearLayout) findViewById(R.id.sosname_ll);
        error_sosphone = (TextView) findViewById(R.id.error_sosphone);
        sosphone_ll = (LinearLayout) findViewById(R.id.sosphone_ll);
        error_email = (TextView) findViewById(R.id.error_email);
        email_ll = (LinearLayout) findViewById(R.id.email_ll);

        xuanze = (TextView) findViewById(R.id.xuanze);
        // Passing this here compiles only because the activity type is a View.OnClickListener.
        xuanze.setOnClickListener(this);

        selectlocataion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the picker, which opens only
                // after the city data has loaded.
                if (isLoaded) {
                    View view = getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    showPickerView();
                }
            }
        });


        // Starts the city-data load; the handler creates the worker thread only if none exists
        // yet.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);


    }

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Worker that runs initJsonData; kept so a repeated MSG_LOAD_DATA does not start a second one.
     */
    private Thread thread;

    @Override
    public void initView() {
        findView();
        pact_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears earlier errors so that, after this run, at most the first failing field
                // is marked.
                error_bankname.setVisibility(View.GONE);
                error_name.setVisibility(View.GONE);
                error_email.setVisibility(View.GONE);
                error_idnum.setVisibility(View.GONE);
                error_location.setVisibility(View.GONE);
                error_sosphone.setVisibility(View.GONE);
                error_sosname.setVisibility(View.GONE);
                error_banknum.setVisibility(View.GONE);
                error_phone.setVisibility(View.GONE);
                if (type == 1) {
                    PactUtils();
                }
            }
        });

    }

    @Override
    public void addOnClick() {

    }


    /**
     * Reads every field, checks them in a fixed order and returns at the first failure after
     * showing that field's error label; only when all pass does it post the values as form
     * parameters and handle the reply in callBack.
     */
    private void PactUtils() {
        String idNumText = idNum.getText().toString();
        String bankNumText = bankNum.getText().toString();
        pact_name = idName.getText().toString();
        String phonenumText = phonenum.getText().toString();
        String emailText = email.getText().toString();
        String sosphoneText = sosphone.getText().toString();
        String sosnameText = sosname.getText().toString();
        String detailedlocationText = detailedlocataion.getText().toString();
        String selectlocationText = selectlocataion.getText().toString();
        String banklocataionText = banklocataion.getText().toString();

        if (name_ll.getVisibility() == View.VISIBLE && TextUtils.isEmpty(pact_name)) {
            error_name.setVisibility(View.VISIBLE);
            return;
        } else if (phone_ll.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(phonenumText) || phonenumText.length() != 11)) {
            error_phone.setVisibility(View.VISIBLE);
            return;
        } else if (phone_ll.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(idNumText) || (idNumText.length() != 15 && idNumText.length() != 18))) {
            error_idnum.setVisibility(View.VISIBLE);
            return;
        } else if (banknum_ll.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(bankNumText) || (bankNumText.length() <= 15) || (bankNumText.length() >= 20))) {
            error_banknum.setVisibility(View.VISIBLE);
            return;
        } else if (bankname_ll.getVisibility() == View.VISIBLE && TextUtils.isEmpty(banklocataionText)) {
            error_bankname.setVisibility(View.VISIBLE);
            return;
        } else if (location_ll.getVisibility() == View.VISIBLE && TextUtils.isEmpty(selectlocationText)) {
            error_location.setVisibility(View.VISIBLE);
            return;
        } else if (detailed_ll.getVisibility() == View.VISIBLE && TextUtils.isEmpty(detailedlocationText)) {
            errordetailed.setVisibility(View.VISIBLE);
            return;
        } else if (sosname_ll.getVisibility() == View.VISIBLE && TextUtils.isEmpty(sosnameText)) {
            error_sosname.setVisibility(View.VISIBLE);
            return;
        } else if (sosphone_ll.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(sosphoneText) || sosphoneText.length() != 11)) {
            error_sosphone.setVisibility(View.VISIBLE);
            return;
        } else if (email_ll.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(emailText)) {
            if (!isEmail(emailText)) {
                error_email.setVisibility(View.VISIBLE);
                return;
            }
        }

        // All ten fields plus guId are sent, with empty strings for those left blank.
        RequestParams params = new RequestParams();
        params.put("guId", guId);
        params.put("idNo", idNumText);
        params.put("idName", pact_name);
        params.put("bankCardNo", bankNumText);
        params.put("bank", banklocataionText);
        params.put("member_address", selectlocationText);
        params.put("member_detail_address", detailedlocationText);
        params.put("emer_member", sosnameText);
        params.put("emer_member_phone", sosphoneText);
        params.put("email", emailText);
        params.put("member_phone", phonenumText);

        HH.init(Address.PACTWRITE, params).call(new EntityHttpResponseHandler(PactDataA.this) {

            @Override
            public void callBack(String result) {
                // Only status 200 counts as success: it stores idContent with SPManager.setPactNum
                // and opens buyDialog; any other status shows the reply's msg as a toast and
                // leaves the form open.
                PactDataE pactDataE = JSONObject.parseObject(result, PactDataE.class);
                if (pactDataE.getStatus() == 200) {
                    SPManager.setPactNum(PactDataA.this, pactDataE.getIdContent());
                    buyDialog();
                } else {
                    ToastUtil.show(PactDataA.this, pactDataE.getMsg(), 1);
                }
            }
        }).post();
    }

    public static boolean isEmail(String email) {
        String regex = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(regex)) {
            return false;
        }
        return email.matches(regex);
    }


    /**
     * Shows the pact_check layout full-screen in a focusable popup anchored under the name field,
     * relabels its button, and clears the stored order id.
     */
    private void paySuccess() {
        PopupWindow weChatPayWindow = new PopupWindow(this);
        View root = View.inflate(PactDataA.this, R.layout.pact_check, null);
        Button but = (Button) root.findViewById(R.id.dia_but);
        but.setText("我知道了");
        weChatPayWindow.setContentView(root);
        weChatPayWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        weChatPayWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        weChatPayWindow.setOutsideTouchable(true);
        weChatPayWindow.setFocusable(true);
        weChatPayWindow.setBackgroundDrawable(new BitmapDrawable());
        weChatPayWindow.showAsDropDown(idName, 0, 0);
        SPManager.setOrderid(PactDataA.this, null);
    }

    /**
     * Confirmation shown after a successful submission; outside touches do not close it, and its
     * button finishes the activity and dismisses the dialog.
     */
    public void buyDialog() {
        dialog = new Dialog(PactDataA.this, R.style.loading_dialog);
        View root = LayoutInflater.from(PactDataA.this).inflate(R.layout.pact_check, null);
        TextView dia_title = (TextView) root.findViewById(R.id.dia_title);
        TextView dia_data = (TextView) root.findViewById(R.id.dia_data);
        Button but = (Button) root.findViewById(R.id.dia_but);
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        // Zero padding and WRAP_CONTENT in both directions size the window to the inflated layout.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Builds a new picker on each call from the lists filled by initJsonData. The three selected
     * indices are looked up in the matching nested lists and the names are joined with no
     * separator; indices (0, 1, 0) give province 0's name, then city 1 of that province, then area
     * 0 of that city. A city with no areas adds an empty string.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(PactDataA.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.get(options1).getPickerViewText();

                String opt2tx = options2Items.get(options1).get(option2);

                String opt3tx = options3Items.get(options1).get(option2).get(options3);

                String tx = opt1tx + opt2tx + opt3tx;

                selectlocataion.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();


        // The second and third levels are keyed by the first index, which is why options2Items and
        // options3Items are nested per province.
        pvOptions.setPicker(options1, options2Items, options3Items);//三级选择器
        pvOptions.show();


    }

    /**
     * Runs on the worker thread and posts MSG_LOAD_SUCCESS at the end. options1, options2Items and
     * options3Items are only appended to, so a second call would duplicate their entries while
     * options1Items would simply be replaced.
     */
    private void initJsonData() {//解析数据

        String JsonData = getJson(this, "city.json");//获取assets目录下的json文件数据

        ArrayList<CityNameE> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）


            options1.add(options1Items.get(i).getName());
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串，使三级选项长度保持一致
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Sent on every run: if parseData failed, MSG_LOAD_FAILED comes first and this message
        // still follows, so the picker opens over whatever lists were built.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Joins the asset's lines with the line breaks dropped; on an IOException it logs the error
     * and returns what was read so far, possibly an empty string.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Parses the text as a JSON array and converts each element to CityNameE with Gson; on any
     * exception it logs, posts MSG_LOAD_FAILED and returns the entities converted before the
     * error, possibly none.
     */
    public ArrayList<CityNameE> parseData(String result) {//Gson 解析
        ArrayList<CityNameE> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityNameE entity = gson.fromJson(data.optJSONObject(i).toString(), CityNameE.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. Messages posted from the worker are therefore handled there, which keeps the
     * isLoaded update on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                // Nothing happens on failure; isLoaded stays false unless MSG_LOAD_SUCCESS also
                // arrives.
                case MSG_LOAD_FAILED:
                    break;

            }
        }
    };


}
