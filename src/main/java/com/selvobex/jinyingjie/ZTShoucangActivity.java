/*
 * Shows the user's collected questions one per page in a swiping pager. initView reads the intent
 * extras and views, then initData posts a request whose callback fills section_info and calls
 * showData, which builds one fragment per question. The pager, the answer-sheet grid, the collect
 * button and the error-correction button all index section_info by the pager's current item, so
 * section_info and fragmentList must keep the same length and order. A successful collect or
 * cancel also removes the current question from both lists, and closes the screen when it was the
 * last one.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.GetDoQuestionCenterQuestionBean;
import com.selvobex.fragment.ZTShouCangFragment;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollViewPager;
import com.selvobex.view.Utils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZTShoucangActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

   private TextView ti_back, ti_name;
   public NoScrollViewPager viewPager;
   private TextView ti_Answersheet, ti_Collection, ti_ErrorCcorrection;
   private int type;
   private String section_id;
   private String new_subject_id;
   private PopupWindow popupWindow;
   private LinearLayout lin;
   /**
    * Questions in pager order. Each fragment is given its index into this list as its position
    * argument, so any removal here must be matched in fragmentList.
    */
   public List<GetDoQuestionCenterQuestionBean.EntityBean.QuestionBean> section_info;
   public HashMap<String, Integer> map = new HashMap<>();

   // 总的页数
   private List<BaseFragment> fragmentList;
   private TiViewPageAdpt adpt;

   private int question_type;
   private String question_source;
   private String mProductId;
   private int mIsFee;
   private int mProductType;
   /**
    * Sent as the type parameter of the collect request, kept apart from type, which is sent only
    * with the question query.
    */
   private String collect_type;

   @Override
   public void initView() {
      new_subject_id = getIntent().getStringExtra("subjectId");
      section_id = getIntent().getStringExtra("section_id");
      question_source = getIntent().getStringExtra("question_source");
      mProductId = getIntent().getStringExtra("product_id");
      // Defaults apply when the caller omits an extra: type 2, is_fee 0 (so the free endpoint is
      // used), product_type 1 and question_type 0.
      type = getIntent().getIntExtra("type", 2);
      mIsFee = getIntent().getIntExtra("is_fee", 0);
      mProductType = getIntent().getIntExtra("product_type", 1);
      question_type = getIntent().getIntExtra("question_type", 0);
      collect_type = getIntent().getStringExtra("collect_type");
      setContentView(R.layout.errortianalysis);
      lin = findViewById(R.id.lin);
      ti_back = findViewById(R.id.ti_back);
      ti_name = findViewById(R.id.ti_name);
      viewPager = findViewById(R.id.ti_vp);
      ti_Answersheet = findViewById(R.id.ti_Answersheet);
      ti_Collection = findViewById(R.id.ti_Collection);
      ti_ErrorCcorrection = findViewById(R.id.ti_ErrorCcorrection);
      // Both lists are created before initData because its callback appends to section_info.
      fragmentList = new ArrayList<>();
      section_info = new ArrayList<>();
      // The request is asynchronous, so the pager has no adapter until the callback reaches
      // showData.
      initData();
   }

   private void initData() {
      RequestParams params = new RequestParams();
      params.put("new_subject_id", new_subject_id);
      params.put("question_type", question_type);
      params.put("type", type);
      params.put("section_id", section_id);
      // 付费题库使用单独的接口
      String url = Address.GETDOQUESTIONCENTERQUESTION;
      // For the fee endpoint, product_type and product_id are sent in place of question_source.
      if (mIsFee == 1) {
         params.put("product_type", mProductType);
         params.put("product_id", mProductId);
         url = Address.GET_FEE_DOQUESTIONCENTERQUESTION;
      } else {
         params.put("question_source",question_source);
      }
      HH.init(url, params).call(new EntityHttpResponseHandler() {
         @Override
         public void callBack(String s) {
            GetDoQuestionCenterQuestionBean entity = JSON.parseObject(s, GetDoQuestionCenterQuestionBean.class);
            if (entity.isSuccess()) {
               // addAll appends to the list created in initView, which starts empty.
               section_info.addAll(entity.getEntity().getQuestion());
               showData();
            } else {
               ToastUtil.show(ZTShoucangActivity.this, entity.getMessage(), 2);
            }
         }
      }).post();
   }

   private void showData() {
      // An empty result shows a "no collections" toast and closes the screen, so no fragment or
      // adapter is ever built.
      if (section_info.size() == 0) {
         ToastUtil.show(ZTShoucangActivity.this, "暂无收藏！", 2);
         finish();
         return;
      }
      // One fragment per question, each holding only its index. For example, 3 questions give
      // fragments with positions 0, 1 and 2.
      for (int i = 0; i < section_info.size(); i++) {
         BaseFragment fragment = new ZTShouCangFragment();
         Bundle bundle = new Bundle();
         bundle.putInt("position", i);
         bundle.putString("subjectId", new_subject_id);
         fragment.setArguments(bundle);
         fragmentList.add(fragment);
      }

      adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);

      viewPager.setAdapter(adpt);
      viewPager.setOnPageChangeListener(this);
      // ViewPager does not report the first page through onPageSelected, so the title is set to
      // "1/N" here by hand.
      ti_name.setText("1/" + section_info.size());
   }

   @Override
   public void addOnClick() {
      ClickUtils.setClickListener(this, ti_back, ti_Answersheet, ti_Collection, ti_ErrorCcorrection);
   }

   @Override
   public void onClick(View view) {
      super.onClick(view);
      switch (view.getId()) {
         case R.id.ti_back:
            finish();
            break;
         case R.id.ti_Answersheet:
            // Each action button ignores rapid repeat taps, so a double tap cannot toggle the
            // collect state twice or open two screens.
            if (Utils.isFastDoubleClick()) {
               return;
            }
            showAnswersheet();
            break;
         case R.id.ti_Collection:
            if (Utils.isFastDoubleClick()) {
               return;
            }
            // A status of 1 means collected, so 2 is sent to cancel; any other status sends 1 to
            // collect. The callback in collectTi maps these same two values onto the two icons.
            if (1 == section_info.get(viewPager.getCurrentItem()).getCollect_status()) {
               collectTi(2);
            } else {
               collectTi(1);
            }
            break;
         case R.id.ti_ErrorCcorrection:
            if (Utils.isFastDoubleClick()) {
               return;
            }
            Intent errorCcorrection = new Intent(ZTShoucangActivity.this, TikuErroCorrection.class);
            errorCcorrection.putExtra("new_subject_id", new_subject_id);
            errorCcorrection.putExtra("question_id", section_info.get(viewPager.getCurrentItem()).getId());
            startActivity(errorCcorrection);
            break;
         default:
            break;
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back first closes an open answer sheet and consumes the key; only when no sheet is showing
      // does it reach the default handling.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         if ((popupWindow != null) && (popupWindow.isShowing())) {
            popupWindow.dismiss();
            return true;
         }
      }
      return super.onKeyDown(keyCode, event);
   }

   private void showAnswersheet() {
      // A new popup is built on every open, and the field keeps only the latest one for the back
      // key and the close button.
      View inflate = LayoutInflater.from(this).inflate(R.layout.answersheet, null);
      popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      // The popup fills the screen and is anchored to the root layout at the bottom.
      popupWindow.showAtLocation(lin, Gravity.BOTTOM, 0, 0);
      GridView gridView = inflate.findViewById(R.id.grid_pop_card);
      TextView tv_eliminate = inflate.findViewById(R.id.tv_eliminate);
      TextView ti_back = inflate.findViewById(R.id.ti_back);
      TextView tv_ok = inflate.findViewById(R.id.tv_ok);
      TextView tv_err = inflate.findViewById(R.id.tv_err);
      TextView tv_null = inflate.findViewById(R.id.tv_null);
      // The answer-sheet layout is reused here for browsing only, so its clear button and the
      // three legend views are hidden.
      tv_eliminate.setVisibility(View.GONE);
      tv_ok.setVisibility(View.GONE);
      tv_err.setVisibility(View.GONE);
      tv_null.setVisibility(View.GONE);
      // The grid receives the activity's own list object, not a copy, so its cells follow the
      // current questions.
      gridView.setAdapter(new GridCardAdpt(section_info, this));
      ti_back.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (Utils.isFastDoubleClick()) {
               return;
            }
            if ((popupWindow != null) && (popupWindow.isShowing())) {
               popupWindow.dismiss();
            }
         }
      });
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (Utils.isFastDoubleClick()) {
               return;
            }
            // Grid cell positions equal pager positions because both index the same list.
            viewPager.setCurrentItem(position);
            popupWindow.dismiss();
         }
      });
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

   }

   @Override
   public void onPageSelected(int position) {
      // For example, page index 2 of 5 questions shows "3/5".
      ti_name.setText((position + 1) + "/" + section_info.size());
      if (section_info != null && section_info.size() > position) {
         // The collect icon is refreshed from the selected question's stored status: login_sch
         // when it is 1, login_scw otherwise.
         if (section_info.get(position).getCollect_status() == 1) {
            Drawable dra = getResources().getDrawable(R.drawable.login_sch);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            ti_Collection.setCompoundDrawables(null, dra, null, null);
         } else {
            Drawable dra = getResources().getDrawable(R.drawable.login_scw);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            ti_Collection.setCompoundDrawables(null, dra, null, null);
         }
      }
   }

   @Override
   public void onPageScrollStateChanged(int state) {

   }

   /**
    * isC is 1 to collect and 2 to cancel, applied to the question on the current page. Only a
    * success response changes local state: it stores the new status, swaps the icon, and then
    * drops the question from the pager.
    */
   public void collectTi(final int isC) {

      RequestParams params = new RequestParams();

      params.put("new_subject_id", new_subject_id);
      params.put("question_id", section_info.get(viewPager.getCurrentItem()).getId() + "");
      params.put("type", collect_type);
      params.put("status", isC);

      HH.init(Address.QUESTIONCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {

         @Override
         public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
         }

         @Override
         public void callBack(String s) {
            BaseEntity entity = JSON.parseObject(s, BaseEntity.class);
            if (entity.isSuccess()) {

               if (isC == 1) {
                  ToastUtil.show(ZTShoucangActivity.this, "收藏成功", 0);
                  section_info.get(viewPager.getCurrentItem()).setCollect_status(1);
                  Drawable dra = getResources().getDrawable(R.drawable.login_sch);
                  dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                  ti_Collection.setCompoundDrawables(null, dra, null, null);
               } else {
                  ToastUtil.show(ZTShoucangActivity.this, "收藏取消", 1);
                  section_info.get(viewPager.getCurrentItem()).setCollect_status(2);
                  Drawable dra = getResources().getDrawable(R.drawable.login_scw);
                  dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                  ti_Collection.setCompoundDrawables(null, dra, null, null);
               }
               // 从列表中移除当前题目，只剩一题时直接关闭页面
               int their = viewPager.getCurrentItem();

               if (section_info.size() != 1) {
                  // On the last page, the pager first steps back one page, then the item is
                  // removed. For example, with 4 questions on index 3, the pager goes to 2, index
                  // 3 leaves both lists, and the title reads "3/3".
                  if ((their + 1) == section_info.size()) {
                     viewPager.setCurrentItem(their - 1);
                     fragmentList.remove(their);
                     section_info.remove(their);
                     // their - 1 + 1 equals their, which is the 1-based number of the new current
                     // page.
                     ti_name.setText((their - 1+ 1) + "/" + section_info.size());
                     adpt.notifyDataSetChanged();
                  } else {
                     int their1 = their;
                     // The loop runs over the size before removal. Every fragment after the
                     // removed one gets its position lowered by one, so its index still matches
                     // section_info. For example, removing index 1 of 4 gives the fragments at 2
                     // and 3 the positions 1 and 2.
                     for (int i = 0; i < section_info.size(); i++) {
                        if (their1 < i) {
                           ZTShouCangFragment futurefragment = (ZTShouCangFragment) fragmentList.get(i);
                           Bundle bundle = new Bundle();
                           bundle.putString("subjectId", new_subject_id);
                           bundle.putInt("position", i - 1);
                           futurefragment.setArguments(bundle);
                        }
                     }
                     fragmentList.remove(their);
                     section_info.remove(their);
                     // The next question moves into the current index, so the page number stays
                     // their + 1. For example, removing index 1 of 4 shows "2/3".
                     ti_name.setText((their + 1) + "/" + section_info.size());
                     adpt.notifyDataSetChanged();
                  }
               } else {
                  // When the toggled question was the only one, nothing is removed and the screen
                  // closes.
                  finish();
               }
            }
         }
      }).post();
   }

   /**
    * grid适配器
    */

   class GridCardAdpt extends BaseAdapter {
      /**
       * The same list object as the activity's section_info, because the constructor stores the
       * reference it is given.
       */
      List<GetDoQuestionCenterQuestionBean.EntityBean.QuestionBean> section_info;

      Context context;

      public GridCardAdpt(List<GetDoQuestionCenterQuestionBean.EntityBean.QuestionBean> section_info, Context context) {
         this.section_info = section_info;
         this.context = context;
      }

      @Override
      public int getCount() {
         return section_info.size();
      }

      @Override
      public Object getItem(int position) {
         return null;
      }

      @Override
      public long getItemId(int position) {
         return 0;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {

         // A fresh cell is inflated for every call; convertView is not reused.
         View inflate = View.inflate(context, R.layout.popup_answersheet, null);
         TextView tv_tom = inflate.findViewById(R.id.tv_item_doti_abc);

         // Cells are numbered from 1, so position 0 shows "1".
         tv_tom.setText(position + 1 + "");
         // A question with a non-empty user option gets the popup_answersheet_no background, and
         // any other gets popup_answersheet. The text is white in both cases.
         if (!TextUtils.isEmpty(section_info.get(position).getUser_option())) {
            tv_tom.setBackgroundResource(R.drawable.popup_answersheet_no);
            tv_tom.setTextColor(Color.parseColor("#FFFFFF"));
         } else {
            tv_tom.setBackgroundResource(R.drawable.popup_answersheet);
            tv_tom.setTextColor(Color.parseColor("#FFFFFF"));
         }
         return inflate;
      }
   }
}
