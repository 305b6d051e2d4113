/*
 * Routes a tap on a message or banner to the screen its numeric type code names, by building an
 * Intent with the right extras and starting it. The two entry methods first write the extra key
 * names, a source label and currentType into static fields. They then pass the entity's values to
 * goToWhere, which reads those fields, so goToWhere should follow an entry call, and the last
 * entry call's key names apply. The question-bank types ask for login first and abort if it is
 * refused. Type 34 instead opens WeChat and sends a mini-program launch request, leaving no Intent
 * to start.
 */
package com.selvobex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selvobex.application.SPManager;
import com.selvobex.community.InformationDetails;
import com.selvobex.community.RecommendedDetailActivity;
import com.selvobex.entity.GoWhereE;
import com.selvobex.entity.MessageEntity;
import com.selvobex.home.New_MainActivityA;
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
import com.selvobex.tiku.TikuIndexNoDBA;
import com.selvobex.tiku.TikuManyPeopleA;
import com.selvobex.tiku.TikuOldExamA;
import com.selvobex.tiku.TikuPointsA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WhereGo {

    /**
     * Source label sent under the "source" key for types 2, 5, 24, 26 and 32; each entry method
     * overwrites it.
     */
    private static String soucePath;

    /**
     * Extra key names are fields rather than constants so one switch can serve callers whose
     * target screens expect different keys: the image key is "imageUrl" for messages but "image"
     * for banners, and the kemu key is "kemuId" versus "kemu".
     */
    private static String pageId;
    private static String pageTitle;
    private static String pageImage;
    private static String pageCourseId;

    private static String pageKemu;
    private static String pageProfessionId;

    private static String pageBookType;
    private static String pageType;
    private static String pageUrl;
    private static String pageBg_img;
    private static String pageIsplay;
    private static String pageName;
    private static String activity_id;

    /**
     * currentType 为 2 时跳转会额外带上 professionId
     */
    private static int currentType;

    /**
     * Entry point for message items; it sets the same keys as banners except the image and kemu
     * keys, and it does not set activity_id.
     */
    public static void goToMessage(Context context, int currentType, MessageEntity.Entity goWhereE) {
        soucePath = "消息详情";
        WhereGo.currentType = currentType;
        pageId = "id";
        pageTitle = "title";
        pageImage = "imageUrl";
        pageCourseId = "courseId";

        pageKemu = "kemuId";
        pageProfessionId = "professionId";

        pageBookType = "bookType";
        pageType = "type";
        pageUrl = "url";
        pageBg_img = "bg_img";
        pageIsplay = "isplay";
        pageName = "name";

        // The message's url becomes the target id and its int type is turned into a string, while
        // the kemu and profession ids come from SPManager rather than the message; activity id,
        // path and mini-program user name go in empty. For example, a type 1 message with url
        // "abc" opens NewsActivity with "id" = "abc".
        goToWhere(context, goWhereE.getFlash_state(),"", goWhereE.getUrl(),
                "" + goWhereE.getType(), goWhereE.getTypeName(), goWhereE.getTypeImage(),
                SPManager.getKemuId(context) + "", SPManager.getProfessionId(context),"","");
    }

    /**
     * Entry point for banners; every target value, including the kemu and profession ids and both
     * mini-program ids, comes from the banner entity itself.
     */
    public static void goToWherer(Context context, int currentType, GoWhereE goWhereE) {
        soucePath = "banner";
        WhereGo.currentType = currentType;
        pageId = "id";
        pageTitle = "title";
        pageImage = "image";
        pageCourseId = "courseId";

        pageKemu = "kemu";
        pageProfessionId = "professionId";

        pageBookType = "bookType";
        pageType = "type";
        pageUrl = "url";
        pageBg_img = "bg_img";
        pageIsplay = "isplay";
        pageName = "name";
        activity_id = "activity_id";

        goToWhere(context,goWhereE.getFlash_state(), goWhereE.getActivity_id(), goWhereE.getId(), goWhereE.getType(),
                goWhereE.getTitle(), goWhereE.getImageUrl(), goWhereE.getKemuId(), goWhereE.getProfessionId(),goWhereE.getApp_id(),goWhereE.getOriginal_app_id());
    }


    /**
     * 按类型跳转到对应页面；type 为空或为 "0" 时不跳转
     *
     * @param context      当前上下文
     * @param flash_state  线播课状态
     * @param activity_id  活动 id
     * @param pid          目标 id（类型 7 为地址，类型 34 为小程序页面路径）
     * @param type         跳转类型
     * @param typeName     标题
     * @param typeImage    图片
     * @param kemuId       科目 id
     * @param professionId 专业 id
     * @param path         未使用
     * @param userName     小程序原始 id
     */
    public static void goToWhere(Context context,int flash_state,String activity_id,String pid, String type, String typeName, String typeImage, String kemuId, String professionId,String path,String  userName) {

        // A null, empty or "0" type stops here before parsing. Any other non-numeric string makes
        // Integer.valueOf throw NumberFormatException, and a number with no case leaves intent
        // null, so nothing starts.
        if (TextUtils.isEmpty(type) || type.equals("0"))
            return;
        Intent intent = null;
        switch (Integer.valueOf(type)) {
            case 0:
                intent = new Intent(context, New_MainActivityA.class);
                break;
            case 15:
                // The method returns without navigating when showLoginDialog gives false. The cast
                // means every login-gated type (11, 12 and 14 to 19) needs an Activity as its
                // context.
                if (!LoginUtils.showLoginDialog(((Activity) context)))
                    return;
                intent = new Intent(context, TikuOldExamA.class);
                intent.putExtra(pageKemu, kemuId);
                break;
            case 19:
                if (!LoginUtils.showLoginDialog(((Activity) context)))
                    return;
                intent = new Intent(context, TikuTiNoSaveA.class);
                // TikuTiNoSaveA serves types 14, 16, 18 and 19, and the int under the type key (2,
                // 3, 11 or 9 respectively) selects its mode. The title is a fixed string except
                // for type 16, which uses typeName.
                intent.putExtra(pageType, 9);
                intent.putExtra(pageTitle, "自我评测");
                intent.putExtra(pageKemu, kemuId);
                break;
            case 18:
                if (!LoginUtils.showLoginDialog(((Activity) context)))
                    return;
                intent = new Intent(context, TikuTiNoSaveA.class);
                intent.putExtra(pageType, 11);
                intent.putExtra(pageKemu, kemuId);
                intent.putExtra(pageTitle, "错题练习");
                break;
            case 17:
                if (!LoginUtils.showLoginDialog(((Activity) context)))
                    return;
                intent = new Intent(context, TikuManyPeopleA.class);
                intent.putExtra(pageKemu, kemuId);
                break;
            case 16:
                if (!LoginUtils.showLoginDialog(((Activity) context)))
                    return;
                intent = new Intent(context, TikuTiNoSaveA.class);
                intent.putExtra(pageType, 3);
                intent.putExtra(pageTitle, typeName);
                intent.putExtra(pageKemu, kemuId);
                // Here, and in types 12 and 14, pid is parsed to a long, so the receiver gets a
                // long id while other types send it as a string. A non-numeric pid throws
                // NumberFormatException.
                intent.putExtra(pageId, Long.valueOf(pid));
                break;
            case 1:// 专家解析
                intent = new Intent(context, NewsActivity.class);
                intent.putExtra(pageId, pid);
                break;
            case 12:// 章节
                if (!LoginUtils.showLoginDialog(((Activity) context)))
                    return;
                intent = new Intent(context, TikuIndexNoDBA.class);
                intent.putExtra(pageId, Long.valueOf(pid));
                intent.putExtra(pageTitle, typeName);
                intent.putExtra(pageKemu, kemuId);
                break;
            case 14:// 题型练习
                if (!LoginUtils.showLoginDialog(((Activity) context)))
                    return;
                intent = new Intent(context, TikuTiNoSaveA.class);
                intent.putExtra(pageType, 2);
                intent.putExtra(pageId, Long.valueOf(pid));
                intent.putExtra(pageKemu, kemuId);
                intent.putExtra(pageTitle, "题型练习");
                break;
            case 11:// 智能组卷
                if (!LoginUtils.showLoginDialog(((Activity) context)))
                    return;
                intent = new Intent(context, TikuPointsA.class);
                intent.putExtra(pageKemu, kemuId);
                break;
            case 3:// 学习包
                intent = new Intent(context, StudyBagDetailsActivity.class);
                intent.putExtra(pageId, pid);
                break;
            case 10:// 组合学习包
                intent = new Intent(context, StudyBagDetailsActivity.class);
                intent.putExtra(pageId, pid);
                // Same screen as type 3; only the bookType extra marks the package as combined.
                intent.putExtra(pageBookType, "zuheStudypackage");
                break;
            case 6:// 免费线播
                intent = new Intent(context, FreeCourseDefaultActivity.class);
                intent.putExtra(pageCourseId, pid);
                intent.putExtra(pageBg_img, typeImage);
                break;
            case 9:// 免费线播课解析
                intent = new Intent(context, FreeCourseDefaultActivity.class);
                // Type 9 reuses the type 6 screen but adds isplay = false and the name; type 6
                // sends no isplay extra.
                intent.putExtra(pageIsplay, false);
                intent.putExtra(pageName, typeName);
                intent.putExtra(pageCourseId, pid);
                intent.putExtra(pageBg_img, typeImage);
                break;
            case 5: // 线播课
                intent = new Intent(context, JinYingJieDetailsA.class);
                intent.putExtra(pageId, pid);
                intent.putExtra(pageTitle, typeName);
                intent.putExtra(pageImage, typeImage);
                // flash_state is sent as a string under a fixed key, so 1 becomes "1".
                intent.putExtra("flash_state", flash_state+"");
                intent.putExtra("source", soucePath);
                break;
            case 7:
                intent = new Intent(context, NewHightActivity.class);
                // For type 7, pid carries a URL rather than an id.
                intent.putExtra(pageUrl, pid);
                intent.putExtra(pageName, typeName);
                break;
            case 8:
                intent = new Intent(context, QuestionActivity.class);
                intent.putExtra(pageId, pid);
                break;
            case 2:// 书籍
                intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra(pageId, pid);
                intent.putExtra("source", soucePath);
                break;
            case 30:
                intent = new Intent(context, RecommendedDetailActivity.class);
                // Uses a literal key name, as type 31 does, so these extras do not follow the keys
                // chosen by the entry methods.
                intent.putExtra("community_id", pid);
                break;
            case 32:
                intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("source", soucePath);
                intent.putExtra(pageId, ""+pid);
                break;
            case 33:// 分销详情
                intent = new Intent(context, FenXiaoDetailsA.class);
                intent.putExtra(pageId, ""+pid);
                break;
            case 24:// 拼团详情
                intent = new Intent(context, Group_Booking_Book_A.class);
                intent.putExtra(pageId, pid);
                intent.putExtra("source", soucePath);
                break;
            case 25:// 拼团学习包
                intent = new Intent(context, Group_Booking_StudyBag_A.class);
                intent.putExtra(pageId, pid);
                break;
            case 26:// 拼团精英接
                intent = new Intent(context, Group_Booking_JinyingA.class);
                intent.putExtra(pageId, pid);
                intent.putExtra(pageTitle, typeName);
                intent.putExtra(pageImage, typeImage);
                intent.putExtra("source", soucePath);
                break;
            case 31:// 资讯详情
                intent = new Intent(context, InformationDetails.class);
                // The "url" extra is filled from typeName and "id" from pid.
                intent.putExtra("url", typeName);
                intent.putExtra("id", pid);
                break;
            case 34:// 微信小程序
                // Type 34 first resolves WeChat's launcher component through the package manager
                // and starts it as a new task. It then asks the WeChat SDK to open the release
                // build of the mini program whose original id is userName, at path pid.
                // goToMessage passes userName empty.
                PackageManager pm = context.getPackageManager();
                Intent intent1 = pm.getLaunchIntentForPackage("com.tencent.mm");
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setComponent(intent1.getComponent());
                context.startActivity(intent2);// 启动微信
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 小程序原始id
                req.path = pid;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                api.sendReq(req);
                break;

        }

        // professionId is added only when currentType is 2, under the key set by the entry method.
        // For example, goToWherer with currentType 2 and a banner of type "3" and id "42" opens
        // StudyBagDetailsActivity with "id" = "42" plus professionId. For type 34 or an unmatched
        // type, intent is null and both checks skip.
        if (currentType == 2 && intent != null)
            intent.putExtra(pageProfessionId, professionId);
        if (intent != null)
            context.startActivity(intent);
    }

}
