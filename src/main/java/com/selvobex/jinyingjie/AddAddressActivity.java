/*
 * Lets the user create or edit a shipping address and delete an existing one, posting the form to
 * the address endpoints through HH. initView reads the "edit" and "id" extras, and in edit mode
 * getAddressData loads the stored record into the form and the id fields. Regions come from a
 * bottom dialog that showPopupWindow opens and getData fills one level at a time, each tap
 * fetching the children of the picked item. Flag "1" picks a two-level exam region into
 * tv_Address, and flag "2" picks the three-level receiving region into et_province and the id
 * fields. The two switches keep number (default) and numbers (exam address) as "1" or "0" strings,
 * which saveAddress or addAddress send.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ProvinceAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.AddAddress;
import com.selvobex.entity.AddressEntity;
import com.selvobex.entity.AddressListEntity;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.EntityAddress;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.suke.widget.SwitchButton;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseActivity {

    private Intent getIntent;
    private EditText edit_num;
    private EditText edit_name;
    private EditText edit_address;
    private Button save_address;
    private ImageView iv_Return;
    private LinearLayout ll_Address;
    private SwitchButton select_img, select_imgs;
    private RelativeLayout select,selects;
    private TextView et_province, tv_Address;
    /**
     * The ids are set by the region picker or by getAddressData and sent as they are. The three
     * form strings are read again from the EditTexts on every save tap.
     */
    private String province_id, city_id, district_id, receiver_name, receipt_address, contact_telephone;
    /**
     * Default-address flag, sent as addressDefault: "1" when select_img is on, else "0".
     */
    private String number = "0";
    /**
     * Exam-address flag, sent as is_exam_address. It is "1" when select_imgs is on, meaning the
     * receiving region also serves as the exam region and the separate exam row is hidden.
     */
    private String numbers = "0";
    private Dialog dialog;
    private IDialog dialogs;
    private RecyclerView area_province, area_shi, area_qu;
    /**
     * Province, city and district rows of the picker, in that order. getData clears a level and
     * every deeper level before refilling it, so an old child list never stays under a new parent.
     */
    private List<AddressListEntity.Entity> list = new ArrayList<>();
    private List<AddressListEntity.Entity> lists = new ArrayList<>();
    private List<AddressListEntity.Entity> listss = new ArrayList<>();
    private ProvinceAdapter adapter;
    /**
     * name, names and namess hold the picked province, city and district names. Both picker flows
     * write name and names, so each label is built from the latest taps.
     */
    private String city_name, province_name, district_name, name, names, namess;
    private String addressId;
    private TextView tv_title;
    private TextView tv_Delet;
    /**
     * True when the screen is opened with the "edit" extra. It chooses SAVEADDRESS over ADDADDRESS
     * on save and shows the delete label.
     */
    private boolean isEdit;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_address);
        getIntent = getIntent();
        isEdit = getIntent.getBooleanExtra("edit", false);
        // The "id" extra is used only in edit mode, for loading, saving and deleting.
        addressId = getIntent.getStringExtra("id");
        edit_num = (EditText) findViewById(R.id.edit_num);
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_address = (EditText) findViewById(R.id.edit_address);
        save_address = (Button) findViewById(R.id.save_address);
        select = (RelativeLayout) findViewById(R.id.select);
        selects = (RelativeLayout) findViewById(R.id.selects);
        select_img = (SwitchButton) findViewById(R.id.select_img);
        select_imgs = (SwitchButton) findViewById(R.id.select_imgs);
        et_province = (TextView) findViewById(R.id.et_province);
        ll_Address = (LinearLayout) findViewById(R.id.ll_Address);
        tv_Address = (TextView) findViewById(R.id.tv_Address);

        tv_Delet = (TextView) findViewById(R.id.tv_Delet);

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_Return = (ImageView) findViewById(R.id.iv_Return);

        //编辑
        if (isEdit) {
            tv_title.setText("编辑收货地址");
            tv_Delet.setVisibility(View.VISIBLE);

            // The load is asynchronous: the form, the ids and the switch states are filled only
            // when the response reports success.
            getAddressData(addressId);

        } else {
            tv_title.setText("新增收货地址");
            tv_Delet.setVisibility(View.GONE);
        }
        // Seeds numbers from the switch's starting state, since the change listener set in
        // addOnClick only reports later changes.
        if (select_imgs.isChecked()) {
            numbers = "1";
        } else {
            numbers = "0";
        }
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, iv_Return, save_address, select,selects, et_province, ll_Address, tv_Delet);
        //其他省市
        select_imgs.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning exam-address on hides the separate exam region row because the receiving
                // region is sent instead. Turning it off shows the row again, so a region must be
                // picked there before saving.
                if (isChecked) {
                    numbers = "1";
                    ll_Address.setVisibility(View.GONE);
                } else {
                    numbers = "0";
                    ll_Address.setVisibility(View.VISIBLE);
                }
            }
        });
        select_img.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // number follows the default switch here; getAddressData also sets it from the
                    // stored record.
                    number = "1";
                } else {
                    number = "0";
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.iv_Return:
                finish();
                break;
            case R.id.ll_Address:
                // Flag "1" runs the exam-region picker: province, then city, written to tv_Address
                // as "province-city" without touching any id field.
                showPopupWindow("1");
                break;

            case R.id.et_province:
                // Flag "2" runs the full province, city and district pick, which sets province_id,
                // city_id, district_id and et_province.
                showPopupWindow("2");
                break;

            case R.id.save_address:
                // Checks run in the order name, detail address, phone, region, and the first
                // failure shows a toast and stops. For example, a detail address of "abcd" passes
                // the empty check but fails the five-character minimum.
                receiver_name = edit_name.getText().toString().trim();
                contact_telephone = edit_num.getText().toString().trim();
                receipt_address = edit_address.getText().toString().trim();
                if (TextUtils.isEmpty(receiver_name)) {
                    ToastUtil.show(this, "请输入姓名", 2);
                    return;
                }
                if (TextUtils.isEmpty(receipt_address)) {
                    ToastUtil.show(this, "请输入详细地址", 2);
                    return;
                }
                if (receipt_address.length() < 5) {
                    ToastUtil.show(this, "详细地址输入不得少于五个字", 2);
                    return;
                }
                if (TextUtils.isEmpty(contact_telephone)) {
                    ToastUtil.show(this, "请输入联系电话", 2);
                    return;
                }
                if (TextUtils.isEmpty(et_province.getText().toString())) {
                    ToastUtil.show(this, "选择省市区", 2);
                    return;
                }
                // With exam-address on, no exam region is needed. Otherwise tv_Address must no
                // longer show its placeholder text, which shows the exam picker was used. In both
                // cases isEdit picks update or create.
                if (select_imgs.isChecked()) {
                    if (isEdit) {
                        saveAddress(addressId, province_id, city_id, district_id, receiver_name, receipt_address, contact_telephone, number, numbers);
                    } else {
                        addAddress(province_id, city_id, district_id, receiver_name, receipt_address, contact_telephone, number, numbers);
                    }
                } else {
                    if (tv_Address.getText().equals("点击选择其他省市")) {
                        ToastUtil.show(this, "请选择考试地址", 2);
                        return;
                    } else {

                        if (isEdit) {
                            saveAddress(addressId, province_id, city_id, district_id, receiver_name, receipt_address, contact_telephone, number, numbers);
                        } else {
                            addAddress(province_id, city_id, district_id, receiver_name, receipt_address, contact_telephone, number, numbers);
                        }

                    }
                }
                break;
            case R.id.tv_Delet:
                // Only leftButton acts, deleting the record with addressId; rightButton is left
                // empty.
                dialogs = new IDialog() {
                    @Override
                    public void rightButton() {

                    }

                    @Override
                    public void leftButton() {
                        delAddress(addressId);
                    }
                };
                dialogs.show(this, "提示", "确定要删除吗？", "确定", "取消");
                break;
            default:
                break;
        }
    }

    /**
     * 查询地址详情
     *
     * @param id
     */
    private void getAddressData(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HH.init(Address.SAVEADDRESSSHOWLIST, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] arg0, String arg1, Throwable Throwable) {
                super.onFailure(statusCode, arg0, arg1, Throwable);
            }

            @Override
            public void callBack(String response) {
                // Every field is read from the first entry of the entity list. The stored default
                // and exam flags overwrite number and numbers, so a save without toggling sends
                // them back unchanged.
                AddressEntity addressEntity = JSON.parseObject(response, AddressEntity.class);
                if (addressEntity.isSuccess()) {
                    edit_name.setText(addressEntity.getEntity().get(0).getReceiver_name());
                    edit_address.setText(addressEntity.getEntity().get(0).getReceipt_address());
                    province_id = addressEntity.getEntity().get(0).getProvince_id();
                    city_id = addressEntity.getEntity().get(0).getCity_id();
                    district_id = addressEntity.getEntity().get(0).getDistrict_id();
                    edit_num.setText(addressEntity.getEntity().get(0).getContact_telephone());
                    number = addressEntity.getEntity().get(0).getIf_this_address_as_default_one();
                    province_name = addressEntity.getEntity().get(0).getProvinceName();
                    city_name = addressEntity.getEntity().get(0).getCityName();
                    district_name = addressEntity.getEntity().get(0).getDistrictName();
                    numbers = addressEntity.getEntity().get(0).getIs_exam_address();
                    et_province.setText(province_name + " " + city_name + " " + district_name);
                    // Any value other than "0" counts as on, for both the default and the exam
                    // flag.
                    if ("0".equals(number)) {
                        select_img.setChecked(false);
                    } else {
                        select_img.setChecked(true);
                    }
                    // Exam flag "0" means a separate exam region is stored, so its text is put
                    // back into tv_Address and the row is shown. For example, a stored
                    // exam_address of "A-B" lets the placeholder check on save pass.
                    if ("0".equals(numbers)) {
                        select_imgs.setChecked(false);
                        ll_Address.setVisibility(View.VISIBLE);
                        tv_Address.setText(addressEntity.getEntity().get(0).getExam_address());
                    } else {
                        select_imgs.setChecked(true);
                        ll_Address.setVisibility(View.GONE);
                    }

                }
            }
        }).post();
    }

    /**
     * 编辑收货地址确认
     */
    private void saveAddress(String id, String province_id, String city_id, String district_id, String receiver_name, String receipt_address, String contact_telephone, String address, String is_exams) {
        // Sends the same fields as addAddress plus the record id, to SAVEADDRESS. On success it
        // toasts and closes the screen; on failure it toasts the server message and keeps the
        // form.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("district_id", district_id);
        params.put("receiver_name", receiver_name);
        params.put("receipt_address", receipt_address);
        params.put("contact_telephone", contact_telephone);
        // The default-switch value arrives in the parameter named address and is sent as
        // addressDefault.
        params.put("addressDefault", address);
        params.put("is_exam_address", is_exams);
        // When is_exams is "1", exam_address gets the chosen receiving province, city and district
        // text.
        if (is_exams.equals("1")) {
            params.put("exam_address", et_province.getText().toString());
        } else {
            params.put("exam_address", tv_Address.getText().toString());
        }
        HH.init(Address.SAVEADDRESS, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] arg0, String arg1, Throwable Throwable) {
                super.onFailure(statusCode, arg0, arg1, Throwable);
            }

            @Override
            public void callBack(String response) {
                BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    ToastUtil.show(AddAddressActivity.this, "修改成功", 0);
                    AddAddressActivity.this.finish();
                } else {
                    ToastUtil.show(AddAddressActivity.this, baseEntity.getMessage(), 1);
                }
            }
        }).post();
    }

    /**
     * 添加收货地址
     */
    private void addAddress(String province_id, String city_id, String district_id, String receiver_name, String receipt_address, String contact_telephone, String address, String isExams) {
        RequestParams params = new RequestParams();
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("district_id", district_id);
        params.put("receiver_name", receiver_name);
        params.put("receipt_address", receipt_address);
        params.put("contact_telephone", contact_telephone);
        params.put("addressDefault", address);
        params.put("is_exam_address", isExams);
        // Same exam_address rule as saveAddress: the region text from et_province when the flag is
        // "1", else the exam region label.
        if (isExams.equals("1")) {
            params.put("exam_address", et_province.getText().toString());
        } else {
            params.put("exam_address", tv_Address.getText().toString());
        }
        HH.init(Address.ADDADDRESS, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] arg0, String arg1, Throwable Throwable) {
                super.onFailure(statusCode, arg0, arg1, Throwable);
            }

            @Override
            public void callBack(String response) {
                // The response is parsed as AddAddress rather than BaseEntity; only isSuccess and
                // getMessage are used here.
                AddAddress addressEntity = JSON.parseObject(response, AddAddress.class);
                if (addressEntity.isSuccess()) {
                    ToastUtil.show(AddAddressActivity.this, "添加成功", 0);
                    AddAddressActivity.this.finish();
                } else {
                    ToastUtil.show(AddAddressActivity.this, addressEntity.getMessage(), 1);
                }
            }
        }).post();
    }

    //删除地址
    private void delAddress(String id) {
        // Posts the id to DELADDRESS. On success the screen finishes and then a toast is shown; on
        // failure the server message is shown and the form stays.
        RequestParams params = new RequestParams();
        params.put("id", id);
        HH.init(Address.DELADDRESS, params).call(new EntityHttpResponseHandler(AddAddressActivity.this) {
            @Override
            public void onFailure(int statusCode, Header[] arg0, String arg1, Throwable Throwable) {
                super.onFailure(statusCode, arg0, arg1, Throwable);
            }

            @Override
            public void callBack(String response) {
                BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    AddAddressActivity.this.finish();
                    ToastUtil.show(AddAddressActivity.this, "删除成功", 0);
                } else {
                    ToastUtil.show(AddAddressActivity.this, baseEntity.getMessage(), 1);
                }
            }
        }).post();
    }

    /**
     * 地址选择弹窗
     */
    private void showPopupWindow(String flag) {
        // Each call builds a new Dialog and inflates a fresh three-column layout. The dialog is
        // shown only once the province request returns a non-empty list.
        dialog = new Dialog(this, R.style.loading_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.etprovince, null);
        area_province = view.findViewById(R.id.area_Province);
        area_shi = view.findViewById(R.id.area_shi);
        area_qu = view.findViewById(R.id.area_qu);

        ImageView iv_Demiss = view.findViewById(R.id.iv_Demiss);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog is full width and a fixed 1500 pixels tall, and BOTTOM gravity anchors it to
        // the bottom of the screen.
        lp.height = 1500;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        //关闭Dialog
        iv_Demiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // An empty id with type "1" requests the top-level province list.
        getData("", "1", flag);
    }

    /**
     * 1-省，2-市，3-区
     *
     * @param type
     */
    private void getData(String id, String type, String flag) {
        // TextUtils.isEmpty treats null as empty, so a null id also becomes the empty string.
        String area_id = "";
        if (TextUtils.isEmpty(id)) {
            area_id = "";
        } else {
            area_id = id;
        }
        // The area id is added as a path segment. For example, id "" gives GETCTIYLIST + "/", the
        // province list, and a province id gives that province's cities.
        HH.init(Address.GETCTIYLIST + "/" + area_id).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] arg0, String arg1, Throwable Throwable) {
                super.onFailure(statusCode, arg0, arg1, Throwable);

            }

            @Override
            public void callBack(String response) {
                AddressListEntity addressListEntity = JSON.parseObject(response, AddressListEntity.class);
                if (addressListEntity.isSuccess()) {
                    List<AddressListEntity.Entity> entity = addressListEntity.getEntity();
                    // An empty or missing child list leaves the dialog and the adapters untouched,
                    // so the pick stops at that level. For example, a city with no districts
                    // leaves et_province and district_id unchanged.
                    if (entity != null && entity.size() > 0) {
                        AddAddressActivity.this.dialog.show();
                        // type chooses which column and backing list receive the entities: "1"
                        // province, "2" city, and any other value district.
                        if (type.equals("1")) {
                            if (list.size() > 0) {
                                list.clear();
                            }
                            if (lists.size() > 0) {
                                lists.clear();
                            }
                            if (listss.size() > 0) {
                                listss.clear();
                            }
                            list.addAll(entity);
                            LinearLayoutManager manager = new LinearLayoutManager(AddAddressActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            area_province.setLayoutManager(manager);
                            adapter = new ProvinceAdapter(list, AddAddressActivity.this);
                            area_province.setAdapter(adapter);
                        } else if (type.equals("2")) {
                            if (lists.size() > 0) {
                                lists.clear();
                            }
                            if (listss.size() > 0) {
                                listss.clear();
                            }
                            lists.addAll(entity);
                            LinearLayoutManager manager = new LinearLayoutManager(AddAddressActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            area_shi.setLayoutManager(manager);
                            adapter = new ProvinceAdapter(lists, AddAddressActivity.this);
                            area_shi.setAdapter(adapter);
                        } else {
                            if (listss.size() > 0) {
                                listss.clear();
                            }
                            listss.addAll(entity);
                            LinearLayoutManager manager = new LinearLayoutManager(AddAddressActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            area_qu.setLayoutManager(manager);
                            adapter = new ProvinceAdapter(listss, AddAddressActivity.this);
                            area_qu.setAdapter(adapter);
                        }

                        // The listener is attached to the adapter just built, so each column's
                        // taps are handled with the type and flag captured for that request.
                        adapter.setmListener(new ProvinceAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // A province tap stores its name and records province_id only in
                                // the receiving-region flow. It then requests that province's
                                // cities.
                                if (type.equals("1")) {
                                    name = list.get(position).getName();
                                    if (!flag.equals("1")) {
                                        province_id = list.get(position).getId();
                                    }
                                    getData(list.get(position).getId(), "2", flag);
                                } else if (type.equals("2")) {
                                    names = lists.get(position).getName();
                                    // In the exam flow the pick ends at the city. For example,
                                    // province "P" and city "C" give tv_Address the text "P-C".
                                    if (flag.equals("1")) {
                                        AddAddressActivity.this.dialog.dismiss();
                                        tv_Address.setText(name + "-" + names);
                                    } else {
                                        // The receiving flow keeps the city id and then loads that
                                        // city's districts into the third column.
                                        city_id = lists.get(position).getId();
                                        getData(city_id, "3", flag);
                                    }
                                } else {
                                    // A district tap ends the receiving-region flow: it stores
                                    // district_id and writes the three names, separated by spaces,
                                    // into et_province.
                                    namess = listss.get(position).getName();
                                    district_id = listss.get(position).getId();
                                    AddAddressActivity.this.dialog.dismiss();
                                    et_province.setText(name + " " + names + " " + namess);
                                }

                            }
                        });
                    }
                }
            }
        }).post();
    }
}
