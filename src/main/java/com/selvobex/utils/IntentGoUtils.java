/*
 * Turns a promotion's jump type and payload into navigation. The public entry point records which
 * placement triggered the jump and fills in the extra key names, then hands every argument to
 * intentGo. intentGo picks a target screen by jump type, packs the matching extras into one Intent
 * held in a field, and starts it if one was built. Several question-bank targets open only for a
 * logged-in user, checked through LoginUtils.showLoginDialog. One jump type opens a WeChat mini
 * program through the open SDK instead of an Intent.
 */
package com.selvobex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selvobex.application.SPManager;
import com.selvobex.community.InformationDetails;
import com.selvobex.community.RecommendedDetailActivity;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.DetailsActivity;
import com.selvobex.jinyingjie.FenXiaoDetailsA;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.NewHightActivity;
import com.selvobex.jinyingjie.NewsActivity;
import com.selvobex.jinyingjie.QuestionActivity;
import com.selvobex.jinyingjie.StudyBagDetailsActivity;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_StudyBag_A;
import com.selvobex.tiku.TikuBuyA;
import com.selvobex.tiku.TikuIndexNoDBA;
import com.selvobex.tiku.TikuManyPeopleA;
import com.selvobex.tiku.TikuOldExamA;
import com.selvobex.tiku.TikuPointsA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class IntentGoUtils {

    /**
     * Placement label chosen by intentName from its type code and sent as the literal "source"
     * extra by the product cases. When type is not 1, 2 or 3 it keeps its previous value, which is
     * null on a new instance.
     */
    private String sourcePath;

    /**
     * Extra key names stay null on a new instance until getParameter fills them. That only happens
     * for type 1, 2 or 3, so calls with other types put extras under whatever keys an earlier call
     * left.
     */
    private String idName = null;
    private String titleName = null;
    private String imageName = null;
    private String typeName = null;

    private String urlName;
    private String keMuName;
    private String courseIdName;
    private String isBackName;
    private String activityidName;
    private String professionIdName;
    private String bookTypeName;
    private String isplayName;


    /**
     * Reset to null at the start of every intentGo call, so only a case that builds a screen
     * Intent reaches startActivity.
     */
    private Intent intent;

    /**
     * Maps type 1, 2 or 3 to a placement label and fills the key names, then passes every other
     * argument unchanged to intentGo. Any other type skips both steps but still navigates.
     */
    public void intentName(int type,Context context,int flash_state,String jumpType, String idData, String title,
                           String typeData, String url, String ke_mu, String courseId, String activityid,
                           String professionId, String image, String activityUrl, String wechatId) {
        switch (type){
            case 1:
                sourcePath = "中间广告位";
                getParameter();
                break;
            case 2:
                sourcePath = "弹窗";
                getParameter();
                break;
            case 3:
                sourcePath = "首页浮窗";
                getParameter();
                break;
        }
        intentGo( context,flash_state, jumpType, idData, title, typeData, url,  ke_mu,  courseId,  activityid,
         professionId,  image,  activityUrl,  wechatId);
    }

    /** The form without flash state, activity url and mini program id (MainFragment, ChoicenessF). */
    public void intentName(int type, Context context, String jumpType, String idData, String title,
                           String typeData, String url, String ke_mu, String courseId, String activityid,
                           String professionId, String image) {
        // Example: a call with type 2 sets the type-2 label, then reaches intentGo with
        // flash_state 0 and with null activityUrl and wechatId.
        intentName(type, context, 0, jumpType, idData, title, typeData, url, ke_mu, courseId, activityid,
                professionId, image, null, null);
    }


    /**
     * Assigns fixed key constants that the target screens read, so repeated calls give the same
     * result.
     */
    private void getParameter(){
        idName="id";
        titleName="title";
        imageName="image";
        typeName="type";
        urlName="url";
        keMuName="kemu";
        courseIdName="courseId";
        isBackName="isBack";
        activityidName = "activityid";
        professionIdName = "professionId";
        bookTypeName = "bookType";
        isplayName = "isplay";
    }

     /**
      * Public, so it can be called directly, but then the key fields and sourcePath hold whatever
      * an earlier intentName call set. jumpType must not be null, because a switch on a null
      * String throws NullPointerException. Jump types with no case build nothing and start
      * nothing.
      */
     public  void intentGo(Context context, int flash_state, String jumpType, String idData, String title,
                           String typeData, String url, String ke_mu, String courseId, String activityid,
                           String professionId, String image, String activityUrl, String wechatId) {
        // 按跳转类型打开对应页面
        intent = null;
        switch (jumpType){
            case "1" ://资讯
                intent = new Intent(context, NewsActivity.class);
                intent.putExtra(idName, idData);
                break;
            case "2":
                // Product detail. This case, the group-buying cases 24 to 26 and case 32 also send
                // sourcePath under the literal "source" key, so the screen receives the placement.
                intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("source", sourcePath);
                intent.putExtra(idName, idData);
                break;
            case "3"://组合商品
                // Opens the same screen as case 10, but adds the source label and leaves out the
                // bookType marker.
                intent = new Intent(context, StudyBagDetailsActivity.class);
                intent.putExtra("source", sourcePath);
                intent.putExtra(idName, idData);

                break;
            case "5":
                intent = new Intent(context, JinYingJieDetailsA.class);
                intent.putExtra(idName, idData);
                intent.putExtra(titleName,title);
                intent.putExtra("source", sourcePath);
                intent.putExtra(imageName, image);
                // Sent as a String, so flash_state 1 becomes "1", and the screen has to read it
                // with getStringExtra.
                intent.putExtra("flash_state", flash_state + "");

                break;
            case "33"://分销
                intent = new Intent(context, FenXiaoDetailsA.class);
                // Concatenation turns a null idData into the text "null" rather than a null extra.
                intent.putExtra(idName, idData + "");
                break;
            case "34"://小程序
                // Leaves intent null, so the final startActivity is skipped and the SDK request
                // alone opens the mini program.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                req.userName = wechatId; // 小程序原始id

                req.path = idData; // 拉起小程序页面的可带参数路径，不填默认拉起小程序首页

                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版

                api.sendReq(req);

                break;
            case "6"://免费
                // Case 9 opens the same screen, adding isplay false and the type extra.
                intent = new Intent(context, FreeCourseDefaultActivity.class);
                intent.putExtra(courseIdName, courseId);//课程id
                intent.putExtra(imageName, image);
                break;
            case "7":
                // The activity id goes to preferences before the screen opens, because the Intent
                // itself carries only id, url and type.
                SPManager.setActivity_Id(context, activityid);
                ILog.d("活动activity_id==" + activityid);
                intent = new Intent(context, NewHightActivity.class);
                intent.putExtra(idName,idData);
                intent.putExtra(urlName, url);
                intent.putExtra(typeName,typeData);
                break;
            case "8":
                intent = new Intent(context, QuestionActivity.class);
                intent.putExtra(idName,idData);
                break;
            case "9":
                intent = new Intent(context, FreeCourseDefaultActivity.class);
                intent.putExtra(isplayName,false);
                intent.putExtra(courseIdName, courseId);//课程id
                intent.putExtra(typeName,typeData);
                intent.putExtra(imageName, image);
                break;
            case "10"://组合包
                intent = new Intent(context, StudyBagDetailsActivity.class);
                intent.putExtra(idName, idData);
                intent.putExtra(bookTypeName, "zuheStudypackage");
                break;

            case "11":
                // The login-gated cases 11 to 21 cast context to Activity, so the caller must pass
                // an Activity or get a ClassCastException. When no user id is stored, the login
                // screen opens instead and intent stays null.
                if (LoginUtils.showLoginDialog((Activity) context)) {
                    intent = new Intent(context, TikuPointsA.class);
                    intent.putExtra(keMuName, ke_mu);
                }
                break;
            case "12"://题库首页无数据
                if (LoginUtils.showLoginDialog((Activity) context)) {
                    intent = new Intent(context, TikuIndexNoDBA.class);
                    intent.putExtra(idName,idData);
                    intent.putExtra(titleName,title);
                    intent.putExtra(keMuName, ke_mu);
                }
                break;
            case "14"://题型练习
                if (LoginUtils.showLoginDialog((Activity) context)) {
                    intent = new Intent(context,TikuTiNoSaveA.class);
                    // This type extra is an int, unlike the String typeData of cases 7 and 9. Each
                    // TikuTiNoSaveA case picks its mode with a different value: 2 here, then 3, 11
                    // and 9.
                    intent.putExtra(typeName,2);
                    intent.putExtra(idName,idData);
                    intent.putExtra(keMuName,ke_mu);
                    intent.putExtra(titleName,"题型练习");
                }
                break;
            case "15":

                if (LoginUtils.showLoginDialog((Activity) context)) {
                    intent = new Intent(context, TikuOldExamA.class);
                    intent.putExtra(keMuName, ke_mu);
                }
                break;
            case "16":

                if (LoginUtils.showLoginDialog((Activity) context)) {
                    intent = new Intent(context,TikuTiNoSaveA.class);
                    intent.putExtra(typeName, 3);
                    intent.putExtra(titleName, title);
                    intent.putExtra(keMuName, ke_mu);
                    intent.putExtra(idName, idData);
                }
                break;
            case "17":
                if (LoginUtils.showLoginDialog((Activity) context)) {
                    intent = new Intent(context, TikuManyPeopleA.class);
                    intent.putExtra(keMuName, ke_mu);
                }
                break;
            case "18"://错题练习

                if (LoginUtils.showLoginDialog((Activity) context)) {
                    intent = new Intent(context,TikuTiNoSaveA.class);
                    intent.putExtra(typeName,11);
                    intent.putExtra(keMuName, ke_mu);
                    intent.putExtra(titleName,"错题练习");
                }
                break;

            case "19"://自我评测
                if (LoginUtils.showLoginDialog((Activity) context)) {
                    intent = new Intent(context, TikuTiNoSaveA.class);
                    intent.putExtra(typeName, 9);
                    intent.putExtra(titleName, "自我评测");
                    intent.putExtra(keMuName, ke_mu);
                }
                break;
            case "21"://立即购买
                if (LoginUtils.showLoginDialog((Activity) context)) {
                    intent = new Intent(context, TikuBuyA.class);
                    intent.putExtra(titleName, title);
                    intent.putExtra(idName, idData);
                    intent.putExtra(keMuName, ke_mu);
                }
                break;
            case "30":
                // Cases 30 and 31 use literal key names, so their extras are set correctly even if
                // getParameter never ran.
                intent = new Intent(context, RecommendedDetailActivity.class);
                intent.putExtra("community_id",idData);
                break;
            case "31":
                intent = new Intent(context, InformationDetails.class);
                // This screen receives the title argument as its url.
                intent.putExtra("url",title);
                intent.putExtra("id",idData);
                break;

            case "24"://拼团商品商品
                // The group-booking cases 24, 25 and 26 build the same extras as cases 2, 3 and 5
                // for different screens, except that case 26 sends no flash_state.
                intent = new Intent(context, Group_Booking_Book_A.class);
                intent.putExtra("source", sourcePath);
                intent.putExtra(idName, idData);
                break;
            case "25"://拼团组合商品
                intent = new Intent(context, Group_Booking_StudyBag_A.class);
                intent.putExtra("source", sourcePath);
                intent.putExtra(idName,idData);
                break;
            case "26"://拼团直播商品
                intent = new Intent(context, Group_Booking_JinyingA.class);
                intent.putExtra(idName, idData);
                intent.putExtra(titleName,title);
                intent.putExtra("source", sourcePath);
                intent.putExtra(imageName, image);
                break;
            case "32":
                intent = new Intent(context, DetailsActivity.class);
                // As in case 33, a null idData is sent as the text "null".
                intent.putExtra(idName, idData +"");
                intent.putExtra("source", sourcePath);
                break;

        }

         // Stays null after the mini-program case, after a failed login check and for an unknown
         // type, so nothing is started then.
         if (intent!=null) {
             context.startActivity(intent);
         }

    }
}
