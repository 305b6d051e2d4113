/*
 * Builds the full request addresses used by the app, once, while the class initializes. A few
 * roots pass through base, which replaces their scheme and host with the app.backend system
 * property when that property is set. HOST is one of those roots, and every field after XYPAY
 * except NETTEST, CRMHOST and IMAGE_NET is HOST with a path appended. Static fields initialize in
 * the order written, so HOST is ready before the fields that read it, and each derived address
 * captures the HOST value of that moment. The property therefore has to be set before Address is
 * first used, because later changes reach no field.
 */
package com.selvobex.http;

/**
 * Holds only static String fields and the helper base, with no instance state. The fields are
 * public and not final, so any code can reassign one at run time. Reassigning HOST leaves every
 * address already built from it as it was, since each was concatenated a single time during
 * initialization. HOST is not a constant, so no derived string is a compile-time constant either.
 * Two fields with equal text are therefore still distinct objects, and they must be compared with
 * equals rather than ==.
 */
public class Address {

    /**
     * The given address, or, when the system property app.backend names a backend (such as the
     * stand-in, "http://127.0.0.1:8080"), the same path on that backend.
     */
    static String base(String address) {
        // The property is read on each call, but every call to base sits in a static field
        // initializer. The read therefore happens while Address initializes, and a
        // System.setProperty made after that point reaches no field here.
        String backend = System.getProperty("app.backend");
        return backend == null ? address : address.replaceFirst("^https?://[^/]+", backend.replaceAll("/+$", ""));
    }

    /**
     * Root for every address built from it below. It ends with a slash, so the appended paths are
     * written without a leading one. base keeps everything from the first slash after the host, so
     * this trailing slash survives the backend override, and derived addresses still get a slash
     * between host and path.
     */
    public static String HOST = base("https://api.edu-app.example/");
    /**
     * Goes through base like HOST and so follows the same override, but no field in this class
     * appends a path to it.
     */
    public static String NEWM = base("https://mnew.edu-app.example/");
    /**
     * Treated like NEWM: its scheme and host follow app.backend, its trailing slash stays, and no
     * field here is derived from it.
     */
    public static String XYPAY = base("https://xypay.edu-app.example/");
    /**
     * Reads HOST by its simple name, which compiles only because HOST is declared above. If HOST
     * were moved below a field that uses it this way, the compiler would reject that field as an
     * illegal forward reference. The join is plain concatenation with no separator added, so the
     * result is HOST immediately followed by BranchSchool/getList.
     */
    public static String AREA = HOST + "BranchSchool/getList";
    public static String ISSHOWBUT = HOST + "Live/getLiveType";
    /**
     * Segments after HOST are joined verbatim, case included. This path starts with Api in
     * capitals while others in the class use api in lower case, so the strings differ and equality
     * checks treat them as different addresses.
     */
    public static String DOCUMENTCONVERSION = HOST + "Api/Info/baiduFileList";
    /**
     * The whole address, path included, goes through base instead of being appended to HOST. Under
     * the override, only the scheme and host change and the path segments are kept character for
     * character. Like the derived fields, it does not follow a later reassignment of HOST.
     */
    public static String NETTEST = base("https://api.edu-app.example/NewTiku/isInNet/userid/213952213952213952");
    /**
     * Has no trailing slash, so under the override base returns just the backend, with its
     * trailing slashes stripped and nothing after it. Any text added to this root needs its own
     * leading slash.
     */
    public static String CRMHOST = base("https://crm.edu-app.example");
    /**
     * Slash-free like CRMHOST, so it too yields only a scheme and host, with or without the
     * override.
     */
    public static String IMAGE_NET = base("https://m.edu-app.example");

    /**
     * 第一页banner抓取
     */
    public static String BANNER = HOST + "index/newgetArticleCategoryListForApp";

    public static String ADVERT = HOST + "index/indexLoginMessage";

    /**
     * 登陆，注册界面接口抓取地址
     */
    public static String INFO_SHOWMYINFOFORAPP = HOST + "info/showMyInfoforApp";

    /**
     * Ends with a slash, so any text a caller concatenates onto it forms a further path segment.
     * INDEX_IMAGE, LOGIN_REGISTERFORAPP, LOGIN_LOGINFORAPP, LOGIN_SULOGIN and
     * LOGIN_FINDPASSWORDFORAPP end the same way and take appended text the same way.
     */
    public static String INDEX_SENDSMS = HOST + "login/sendSms/";

    public static String INDEX_IMAGE = HOST + "login/getVerify/";

    public static String LOGIN_REGISTERFORAPP = HOST + "login/registerForApp/";

    /**
     * Unlike its login neighbours, this path has no trailing slash and sits under Api/Index. Text
     * appended to it would run into the last segment rather than start a new one.
     */
    public static String LOGIN_BURIDEPOINT = HOST + "Api/Index/addRecordRegbuy";

    public static String LOGIN_LOGINFORAPP = HOST + "login/loginForApp1/";

    public static String LOGIN_SULOGIN = HOST + "login/sendCodeLogin/";

    public static String LOGIN_FINDPASSWORDFORAPP = HOST + "login/findPasswordForApp/";


    /**
     * 首页界面接口抓取地址
     */
    public static String PROFESSION_LISTFORAPP = HOST + "index/getProfessionListForApp";


    /**
     * 查询Fragment主页的图片
     */
    public static String MAIN_IMAGE = HOST + "Api/Topic/homePageImage";


    /**
     * 搜索接口地址：
     */
    public static String INDEX_SEARCHINFOFORAPP = HOST + "index/searchInfoForApp/";


    /**
     * 视频课抓取地址
     */
    public static String TEXTBOOKFORAPP = HOST + "network/getTextbookForApp";

    /**
     * Path casing is kept exactly as written. SECTIONFORAPP uses Network while TEXTBOOKFORAPP and
     * TEACHERFORAPP use network, so the strings differ in that letter and string comparisons tell
     * them apart.
     */
    public static String SECTIONFORAPP = HOST + "Network/getSectionForApp";

    public static String TEACHERFORAPP = HOST + "network/getTeacherForApp";

    public static String VIDEOLISTFORAPP = HOST + "network/getVideoListForApp";

    public static String VIDEO_DETILFORAPP = HOST + "Network/getVideoDetilForApp";

    /**
     * 我的接口抓取
     */
    public static String INFO_SAVEMYINFOFORAPP = HOST + "info/saveMyInfoForApp";


    /**
     * 收藏接口地址
     */
    public static String ADDSTATICORDELFAVORITE = HOST + "index/addStaticOrDelFavoriteForApp";

    public static String DELSTATICORDELFAVORITE = HOST + "index/delStaticOrDelFavoriteForApp";

    public static String SHOWMYORDERSFORAPP = HOST + "info/showMyOrderInfo";

    public static String TEXTBOOKSONFORAPP = HOST + "Network/getTextbookSonForApp";

    public static String ORDERINFO = HOST + "info/orderDetail";

    public static String WATCHLOGISTICS = HOST + "info/watchLogisticsForApp";

    public static String CANCELORDER = HOST + "info/cancelOrderForApp";

    public static String DELEVALUATEORDER = HOST + "info/delEvaluateOrderForApp";

    public static String AFFIRMSHOPGOODS = HOST + "info/affirmShopGoodsForApp";

    public static String ADDRESSLIST = HOST + "info/addressListForApp";

    public static String ADDADDRESS = HOST + "info/addAddressForApp";

    public static String DELADDRESS = HOST + "info/delAddressForApp";

    /**
     * The path is a single segment directly under HOST, with no controller segment in front of it
     * as most other fields have.
     */
    public static String GETCTIYLIST = HOST + "getCtiyListForApps";

    public static String SAVEADDRESS = HOST + "info/saveAddressForApp";

    public static String SAVEADDRESSSHOWLIST = HOST + "info/saveAddressShowListForApp";

    public static String SETDEFAULTADDRESS = HOST + "info/setDefaultAddressForApp";


    /**
     * 商城页面接口地址在这下面
     */
    public static String SHOPLISTFORAPP = HOST + "shop/shopListForApp1";

    public static String GOODSINFO = HOST + "shop/goodsInfoForApp";

    public static String EVALUATETOPROJECT = HOST + "shop/evaluateToProjectForApp";

    public static String ADDSHOPCART = HOST + "info/addShopCartForApp";

    public static String SHOPPINGCARTLIST = HOST + "info/shoppingCartListForApp";

    public static String VIDEOTOPROJECTFORAPP = HOST + "shop/videoToProjectForApp";

    public static String SHOWMYINFOCOLLECTFORAPP = HOST + "info/showMyInfoCollectForApp";

    public static String DELMYCOURSECOURSEFORAPP = HOST + "index/delMyCourseCourseForApp";

    public static String DELSHOPGOODS = HOST + "info/delShopGoodsForApp";

    public static String RECOMMENDCURRICULUMFORAPP2 = HOST + "/Index/manyRecommendInfo";

    public static String CHAPING = HOST + "/index/getScreenInfo";


    public static String SHOWNETWORKORLIVEFORAPP = HOST + "info/showNetWorkOrLiveForApp";
    public static String DELNETWORKORLIVEFORAPP = HOST + "info/delNetWorkOrLiveForApp";

    public static String PAYORDERFORAPP = HOST + "info/payOrderForApp";
    public static String COMMITORDERFORAPP = HOST + "info/commitOrderForApp";
    public static String COUPONLIST = HOST + "Privilege/privilegeList";

    public static String COUPONCODE = HOST + "Info/checkCode";


//下载课程以及网络课堂相关接口地址
    public static String DOWNLOADNETWORK = HOST + "network/downloadNetWorkToCcVideo";

    //直播课
    public static String GETLIVELIST = HOST + "live/getLiveListForApp1";
    public static String SERIESCOURSE = HOST + "live/seriesCourseForLive";

    public static String GETLIVEDETAIL = HOST + "live/getLiveDetailForApp";


    public static String GETLIVERECOMMEND = HOST + "Live/getRecommendLiveDetail";

    public static String RESERVELIVERECOMMEND = HOST + "Live/appointmentLive";


    public static String SAVENUMBYSHOPPINGCART = HOST + "info/saveNumByShoppingCartForApp";


    //微信支付宝付款
    public static String WXURL = HOST + "shop/wxurl";

    /**
     * Ends with orderid and a slash, so text concatenated onto it becomes the segment that follows
     * orderid.
     */
    public static String ZFBURL = HOST + "OpenPay/alipay_url/orderid/";

    //点击观看直播接口
    public static String LOOKONLIVE = HOST + "live/lookLiveForApp";

    public static String COMMITORDERINORDER = HOST + "info/commitOrderInOrderForApp";

    public static String SAVEPASSWORD = HOST + "login/savePasswordForApp";

    public static String CREAT_QUSTION = HOST + "Topic/createTopic";

    public static String QUSTIONLIST = HOST + "Topic/topicList";

    public static String QUSTION_HEAD = HOST + "Topic/getTopicList";

    public static String QUSTIONINFO = HOST + "Topic/topicDetail";

    public static String INFO_MYINTEGRAL = HOST + "info/myIntegral";

    public static String INFO_INTERGRALGOODS = HOST + "info/intergralGoods";

    public static String INFO_EXCHANGERECORD = HOST + "info/exchangeRecord";


    //第三方登陆
    public static String TRIPARTITELOGIN = HOST + "login/tripartiteLoginForApp";

    //关联手机
    public static String RELEVANCETRIPARTITE = HOST + "login/relevanceTripartiteLogin";

    //加入班级
    public static String BUYLIVE = HOST + "shop/buyLiveForApp";

    //资讯分享
    public static String SHEARKNOWLEDGE=HOST + "index/shareKnowledge/";


//    购买当面课
    public static String BUYFACETOFACES = HOST + "Face/orderlist";

    public static String UPLOADIMAGE = HOST + "index/uploadimage";

    public static String FEEDBACK = HOST + "info/feedback";

    public static String COMMITFACEFORAPP = HOST + "shop/commitFaceForApp";

    public static String GETAPISETCOOKIE = HOST + "index/getApiSetCookie";

    public static String LITTLESECRETTARY = HOST + "index/littleSecretary";

    //搜索热门
    public static String HOTSEARCH = HOST + "index/hotSearchForApp";

    //积分兑换
    public static String INTERGRALEXCHANGE = HOST + "info/intergralExchange";

    //积分兑换
    public static String QUESTIONEXCHANGE = HOST + "info/questionexchange";
    public static String INTERGRACOMMITORDERFORAPP = HOST + "info/intergraCommitOrderForApp";

    //定位当前城市
    public static String LOCATIONCITY = HOST + "index/locationCity";

    //视频课筛选条件
    public static String GETVIDEOLISTFORAPP = HOST + "Network/getVideoListForApp";

    //网络课堂筛选条件
    public static String GETLIVELISTFORAPP = HOST + "Live/getLiveListForApp";

    /**
     * The type and optionClassify segments are literal text in the constant, fixed at class
     * initialization. This address differs from the plain shopListForApp path only by those
     * built-in segments, and nothing is assembled per call.
     */
    public static String OPTIONCLASSIFY_BOOK = HOST + "shop/shopListForApp/type/book/optionClassify/book";

    public static String OPTIONCLASSIFY_STUDYPACKAGE = HOST + "shop/shopListForApp/type/book/optionClassify/studypackage";

    public static String QGFACETOFACE = HOST + "shop/shopListForApp/type/qgfacetoface";

    public static String UPDATEANDROID = HOST + "index/updateAndroid";

    public static String INSERTWATCHRECORD = HOST + "index/insertWatchRecord";

    public static String LIVECOMMITORDERFORAPP = HOST + "shop/commitOrderForApp";

    public static String GETGAODUANGRID = HOST + "Shop/getGaoDuanBan";
//直播详情
    public static String JINYINGLIVEDETAIL = HOST + "live/jinyingLiveDetail";

    public static String JINYINGSERIES = HOST + "live/seriesCourseForJinyingLive";
    public static String JINYINGLIVEBUY = HOST + "shop/buyJinyingLiveForApp";
    public static String JINYINGCOMMITLIVEORDER = HOST + "shop/commitLiveOrderForApp";
    //分享绑定专业
    public static String BINDPROFESSION = HOST + "index/bindProfessionPrivateListFromApp";
    public static String GETPROFESSION = HOST + "index/getProfessionPrivateListFromApp";


    //点赞动态接口
    public static String DIANZAN = HOST + "Coach/doLike";

    public static String GETINFOLIST = HOST + "Coach/articleList";
    public static String GETNEWSINFO = HOST + "Coach/articleDetail";

    public static String SENDCOMMEND = HOST + "Coach/doCommend";

    public static String GETCOMMEDTLIST = HOST + "Coach/commendList";

    public static String GETMORECOMMEDTLIST = HOST + "Coach/getMoreCommend";

    public static String DOCOMMENDFORUSER = HOST + "Coach/doCommedForUser";

    public static String MYQUESTIONLIST = HOST + "Info/questionManageTopic";

    public static String MYCOMMENTLIST = HOST + "Info/questionManageComment";

    //--------------            名师相关

    public static String TEACHERLIST = HOST + "Teacher/teacherList";

    public static String TEACHERINFO = HOST + "Teacher/teacherDetail";

    /**
     * Differs from SHOPLISTFORAPP only in the capital S of Shop, so the two strings are unequal
     * even though they spell the same path apart from case.
     */
    public static String TEACHERBOOK = HOST + "Shop/shopListForApp1";

    /**
     * Same text as GETVIDEOLISTFORAPP but held in a separate object, so editing either leaves the
     * other as it is.
     */
    public static String TEACHERFREE = HOST + "Network/getVideoListForApp";

    public static String TEACHERLIVE = HOST + "Teacher/teacherLive";

    public static String TEACHERCOMMENT = HOST + "Teacher/studentCommend";

    public static String TEACHERDOCOMMENT = HOST + "Teacher/doCommend";


    public static String GETKANWU = HOST + "Info/recoveryErrorInfo";

    public static String VERSIONLIST = HOST + "Info/versionList";

    public static String CHECKLIVE = HOST + "Live/checkLiveLogin";


    //获取消息列表
    public static String GETMESSAGELIST = HOST + "Index/indexMessage";

    //检验是否有未读记录
    public static String NOREADE = HOST + "Index/checkUserReadRecordeds";


    //绑定手机号

    public static String BINDINGPHONR = HOST + "Live/bindPhone";
    //获取题库信息

    public static String TKMAIN = HOST + "NewTiku/newTikuIndex";
    //选择专业

    public static String TKSELECTPRO = HOST + "NewTiku/selectProfessionInfo";

    //题库详情

    public static String TKBUYINFO = HOST + "NewTiku/buyTikuDetail";

    public static String TKCRAZYINFO = HOST + "NewTiku/crazybrush";

    public static String TKBUYCOMMENT = HOST + "NewTiku/getProductComment";

    public static String TKBUYCOMMENTINFO = HOST + "NewTiku/showMyCommentFromOrder";

    public static String TKPOINT = HOST + "index/getSubjectSection";

    public static String TKINDEX = HOST + "NewTiku/getSecondLevelClassify";

    public static String TKTI = HOST + "NewTiku/getSectionQuestionList";

    public static String TKFINISH = HOST + "NewTiku/newNextDoSecond";

    public static String TKCOMMENTORDER = HOST + "NewTiku/doCommentMyOrder";

    public static String TKRECORD = HOST + "NewTiku/myExerciseRecord";

    public static String TKKEEPDOTI = HOST + "NewTiku/continueDoQuestion";

    public static String TKMYERROR = HOST + "NewTiku/myErrorQuestion";

    public static String TKDOERRORTI = HOST + "NewTiku/doMyErrorQuestion";

    public static String TKANAYLSIS = HOST + "NewTiku/new_examineAnalysis";

    /**
     * Matches TKANAYLSIS except for the controller segment, NewTiKuV2 in place of NewTiku, so the
     * two fields point at different paths.
     */
    public static String TIKU_TKANAYLSIS = HOST + "NewTiKuV2/new_examineAnalysis";


    public static String TKUPERROR = HOST + "NewTiku/uploadingMyQuestionRecorded";

    public static String TKPROFESSION = HOST + "NewTiku/count_class";

    public static String TKCOLLECT = HOST + "MobileNewTikuApi/questionCollect";

    public static String TKNOTELIST = HOST + "MobileNewTikuApi/loveReadingZan";
    public static String TKTAKENOTE = HOST + "MobileNewTikuApi/editMynoteOrAppendNote";

    public static String TKCOMMIT = HOST + "shop/commitTikuOrder";

    public static String TKNOTEZAN = HOST + "MobileNewTikuApi/zanOrcaiOperation";

    public static String TKRANK = HOST + "NewTikuErrorLineApi/lineNumber";

    public static String TKRECOMMEND = HOST + "MobileNewTikuApi/noopsyche";
    /**
     * Begins with Api and ends with a slash, unlike the neighbouring MobileNewTikuApi paths.
     * Appended text therefore forms a new segment after MyErrorRecommend.
     */
    public static String TKERROR = HOST + "Api/MobileNewTikuApi/MyErrorRecommend/";

    public static String TKCOLLECTTI = HOST + "MobileNewTikuApi/newMyCollectShow";

    public static String TKNOTETI = HOST + "MobileNewTikuApi/myNoteDetails";

    public static String TKMANYPEOPLE = HOST + "MobileNewTikuApi/newMorePersonExamination";

    public static String TKMANYMOCK = HOST + "MobileNewTikuApi/newMorePersonExaminationDo";

    public static String TKEVA = HOST + "MobileNewTikuApi/evaluating";

    public static String TKMONI = HOST + "NewTiku/testpaper";

    public static String TKCHONGCI = HOST + "NewTiku/tikusprint";

    public static String TKERRORLIST = HOST + "NewTiku/vipTikuErrorQuestionList";

    public static String TKCHECKBUY = HOST + "NewTiku/tikuCheckUserJurisdiction";

    public static String TKTYPE = HOST + "MobileNewTikuApi/questionTypesDoPractice";

    public static String TKRONDOM = HOST + "MobileNewTikuApi/randomExamination";

    public static String TKDIY = HOST + "MobileNewTikuApi/userDefinedExamination";

    public static String TKOLDEXAMLIST = HOST + "MobileNewTikuApi/yearsList";

    public static String TKMONEYDO = HOST + "NewTiku/vipDoQuestion";

    public static String TKERRORBOOK = HOST + "NewTiku/vipTikuErrorDoQuestion";

    public static String TKOLDEXAM = HOST + "MobileNewTikuApi/yearsListDo";

    public static String TKFINDERROR = HOST + "NewTiku/newTikuError";

    public static String TKMYCOLLECT = HOST + "NewTiku/newMyCollect";

    public static String TKMYNOTES = HOST + "MobileNewTikuApi/newMyNotes";

    public static String TKDELTECOLLECT = HOST + "MobileNewTikuApi/delMyCollectByY";

    public static String TKDELTENOTE = HOST + "MobileNewTikuApi/delMyNotice";

    public static String TKSEARCH = HOST + "MobileNewTikuApi/questionSearch";

    public static String TKGETTYPE = HOST + "NewTiku/getTiXing";

    public static String TKMANYEXAM = HOST + "NewTiku/examineAnalysis";

    //分享题目
    public static String TKSHARE = HOST + "NewTiku/shareOneQuestion";

    //获取课程列表
    public static String LCMAINBUYLIST = HOST + "LiveSchool/getUserToProfessionLive";

    //获取课程章节
    public static String LCCHAPTERLIST = HOST + "Api/LiveSchool/getChapterList";

    public static String LCMAINLIVE = HOST + "Api/LiveSchool/indexVideoList";

    //广告地址
    public static String LCMAINVIDEO = HOST + "Api/LiveSchool/getIndexVideo";

    public static String LC_CENTER_TEACHER = HOST + "LiveSchool/teacherInfo";
    //class  mystudycondition
    public static String LC_CENTER_STUDIES = HOST + "LiveSchool/getUserClassCondition";
    public static String LC_CENTER_CLASSCONFIG = HOST + "LiveSchool/classMacthQuestion";
    //getMoreMacthQuestion
    public static String LC_CENTER_MORETI = HOST + "LiveSchool/getMoreMacthQuestion";
    public static String LC_CENTER_PINGCE = HOST + "LiveSchool/attendClassEvaluating";

    public static String LCCENTERNOTE = HOST + "Api/LiveSchool/getMeNote";

    public static String LCCENTERQUESTION = HOST + "Api/LiveSchool/getMeQuestion";

    //pk
    public static String LCPKGRADE = HOST + "Api/LiveSchool/getGradeScholar";

    public static String LCPKCLASS = HOST + "Api/LiveSchool/getclassScholar";

    /**
     * Same text as LCPKGRADE, but the two are distinct String objects. An identity comparison
     * between them is false while equals is true, and changing one leaves the other unchanged.
     */
    public static String LCPKGRADLE = HOST + "Api/LiveSchool/getGradeScholar";

    //笔记

    public static String LCNOTEINFO = HOST + "Api/LiveSchool/getClassmateNote";

    public static String LCNOTEINFODELETE = HOST + "Api/LiveSchool/delNote";

    public static String LCNOTEINFODEDIT = HOST + "Api/LiveSchool/editMyNote";

    public static String LCPK = HOST + "Api/LiveSchool/pkQueryCompare";

    //直播做题
    public static String LCDOTI = HOST + "LiveSchool/getSectionOrExamIdToQuestion";

    public static String LCMESSAGE = HOST + "Api/LiveSchool/getMessageNum";

    public static String LCMESSAGECLASS = HOST + "Api/LiveSchool/getClassMessage";

    public static String LCMESSAGEMAN = HOST + "LiveSchool/getUserQuestionAndComplaint";

    public static String LCCLEARMESSAGE = HOST + "Api/LiveSchool/clearMessage";

    public static String LCMESSAGESYS = HOST + "Api/LiveSchool/getSysMessage";

    public static String LCMYCOURSE_QUESTIONLIST = HOST + "Api/LiveSchool/getSectionQuestion";

    public static String LCMYCOURSE_NOTE_LIST = HOST + "Api/LiveSchool/getSectionNote";

    public static String LCMYCOURSE_QUESTION_COMMENT = HOST + "Api/LiveSchool/addContent";
    //进入课程记录时间

    public static String LCMYCOURSE_REMEBERTIME = HOST + "LiveSchool/insertStudentLearnCondition";

    //老师投诉
    public static String LCMYCOURSE_TEACHER_COMPLAINT = HOST + "LiveSchool/userDoComplaint";

    //点赞
    public static String LCMYCOURSE_QUESTION_ZAN = HOST + "Api/LiveSchool/clickFabulous";

    public static String LC_QUESTIONINFO = HOST + "Api/LiveSchool/getmeQuestionDetail";

    public static String CLEARBADGE = HOST + "Index/getOrClearbadge";

    public static String GETCOUPON = HOST + "Privilege/grant";

    public static String ISEVALUATE = HOST + "Live/sectionCheck";

    public static String EVALUATE = HOST + "Live/sectionComment";

    public static String HIGHLIST = HOST + "Face/facelist";

    public static String FACEPARTICULARS = HOST + "Face/ordinarylist";
//通过坐标返回城市
    public static String LOACATION = HOST + "Face/region";
    //通过城市名称寻找城市

    public static String SEARCHCITY = HOST + "Face/home";

    public static String TIKUPAY = HOST + "Privilege/tikuorder";

    public static String INCOUPON = HOST + "index/userReadRecordeds";

    /**
     * Uses privilege in lower case, while USECOUPON on the next line and COUPONLIST use Privilege.
     * The strings keep that difference exactly as typed.
     */
    public static String PAYSUCCESS = HOST + "privilege/complete";
    public static String USECOUPON = HOST + "Privilege/jump";
    public static String TIKUAUDIO = HOST + "MobileNewTikuApi/questiondevoice";

    /**
     * The path starts with lower-case api, whereas several fields elsewhere start with Api, so the
     * two spellings never compare equal.
     */
    public static String ORDERSTATE = HOST + "api/info/getKdInfo";

    public static String CHECKUSER = HOST + "Login/checkUserSendSnsCount";

    public static String PACTWRITE = HOST + "hetong/userinfo_write";

    public static String PACTTOKEN = HOST + "hetong/get_token";

    public static String LOOKPACT = HOST + "hetong/download_template";

    //购物车

    public static String ADDSHAPPCAR = HOST + "Info/addShopCartToSysteem";

    public static String SHAPPCAR = HOST + "Info/shoppingCartListToSysteam";

    public static String ALTERMOUTH = HOST + "Info/saveNumByShoppingCartForApp";

    public static String SHOPCAR = HOST + "Info/payOrderToSysteam";

    public static String SUBIMTSHOPCAR = HOST + "Info/commitOrderToSysteam";

    public static String SETPASSPARD = HOST + "login/settingUserPassWord";

    public static String TIKUPRACTICE = HOST + "NewTiku/doPracticeSkillsQuestion";

    public static String TIKUPRACTICELIST = HOST + "NewTiku/getSonSectionPracticeSkills";

    public static String TIKUPRACTICEFINISH = HOST + "NewTiku/newNextDo";

    public static String TIKUPRACTICERESULT = HOST + "NewTiku/new_examination";

    public static String TIKUPRACTICEANALYSIS = HOST + "NewTiku/practicalSkillAndAbilityAnalysis";
    public static String TIKUMULTIMEDIAT = HOST + "NewTiku/jnaiexam";

    /**
     * Same text as TIKUPRACTICEFINISH, held in its own field, so each must be edited separately.
     */
    public static String TIKUNEWSUBMIT = HOST + "NewTiku/newNextDo";

    public static String TKIMGVOICE = HOST + "Api/NewTiku/jnauxexam";

    public static String TIKUMULTIMEDIAANALYSIS = HOST + "NewTiku/jnanswerreportaux";

    public static String YULANWORK = HOST + "OpenClass/previewQuestion";

    public static String CLASSISOPEN = HOST + "OpenClass/getClassList";

    public static String CLASSDETAILS = HOST + "OpenClass/getClassInfo";

    public static String CLASSMEMBER = HOST + "OpenClass/getClassMemberList";

    public static String DETELESTUDENT = HOST + "OpenClass/delClassStudent";

    public static String INVITESTUDENT = HOST + "OpenClass/getClassCodeInfo";

    public static String WORKLIST = HOST + "OpenClass/getTasklist";

    public static String PUBLISHWORK = HOST + "OpenClass/pushTask";
//    老师查看学生作业答题报告

    public static String ANSWERDETILS = HOST + "OpenClass/answerQuestionReport";

    public static String STUDENTDEILS = HOST + "OpenClass/questionAnalysis";

    public static String STUDENTADDCLASS = HOST + "OpenClass/studentAddClass";

    public static String STUDENTDOQUESTION = HOST + "OpenClass/openClassDoQuestion";

    public static String GROUPBOOKINGDETAILS = HOST + "GroupBooking/getGroupBookingDetail";

    public static String COMMUNITYCLASSIFICATION = HOST + "Topic/getClassfiylist";

    public static String NOTERELEASE = HOST + "Topic/addCommunity";

    public static String HOMENOTE = HOST + "Topic/myCommunity";
    public static String COMMUNITYLIST = HOST + "Topic/getCommunitylist";
    public static String COMMUNITYLISTLIKE = HOST + "Topic/communityLike";
    public static String COMMUNITYDEILS = HOST + "Topic/communityDetail";
    public static String COMMUNITYDEL = HOST + "Topic/communityDel";
    /**
     * Same text as HOMENOTE, and the next line repeats COMMUNITYDEL. Each pair shares a path but
     * not a field, so changing one member leaves its twin untouched.
     */
    public static String MAINNOTE = HOST + "Topic/myCommunity";
    public static String NOTEDELETE = HOST + "Topic/communityDel";
    public static String MAINREPLYLIST = HOST + "Topic/communityReply";
    public static String MAINREPLY = HOST + "Topic/communityComment";
    public static String NOTEDETAILS = HOST + "Topic/commentDetail";
    public static String JURISDICTIONVOICE = HOST + "Topic/commentVoice";

    public static String ADVERYISINGLOCATION = HOST + "AppNewIndex/hpadvertising";
    /**
     * Differs from ADVERYISINGLOCATION only by the V2 suffix on the last segment. Both are kept,
     * each as its own address.
     */
    public static String NEW_ADVERYISINGLOCATION = HOST + "AppNewIndex/hpadvertisingV2";
    //直播日历查询
    public static String LIVERL = HOST + "AppNewIndex/liveCalendar";
    public static String LIVERLLIST = HOST + "AppNewIndex/liveCalendarLists";

    //精选课程
    public static String SELECTIONLIST = HOST + "AppNewIndex/liveFreeBook";
    public static String NEW_SELECTIONLIST = HOST + "AppNewIndex/liveFreeBookV2";
    public static String LIVESCREEN = HOST + "AppNewIndex/liveFiltCondition";
    public static String ISFIRSTREGISTER = HOST + "Login/giftNewUserImgOne";
    public static String CALENDARLIVE = HOST + "AppNewIndex/liveCalendarList";

    //题库页面专业科目
    public static String NEWPROFESSIONSUBJECTLIST = HOST + "NewTiku/getProfessionSubjectList";
public static String NEWPROFESSIONSUBJECTLISTV2 = HOST + "NewTiku/getProfessionSubjectListV2";

    public static String NEWPRACTICE = HOST + "NewTiku/getSectionList";

    public static String NEWCONTINUE = HOST + "NewTiku/getUserLastDoQuestionInfo";
    public static String NEWCONTINUEA = HOST + "NewTiku/getUserLastDoQuestionInfoNew";

    public static String NEWTIKUBOUTIQUETEST = HOST + "NewTiku/getBuyTikuTitleList";

    public static String NEWTIKUPRACTICESCORE = HOST + "NewTiku/practiceScore";

    public static String NEWTIKUSTATISTICS = HOST + "NewTiku/getQuestionStatisticsInfo";

    public static String NEWTIKURECORD = HOST + "NewTiku/getPracticeRecord";
    public static String NEWTIKUCURVETU = HOST + "NewTiku/getPracticeRecordStatistics";

    public static String NEWTIKUERR1 = HOST + "NewTiku/getWrongSet";

    public static String NEWTIKUERRREDO = HOST + "NewTiku/redoWrongSet";

    public static String NEWTIKUERRTIREMOVE = HOST + "NewTiku/removeWrongSet";

    //题库里面的收藏
    public static String COLLECTLIST = HOST + "NewTiku/getMyCollection";

    public static String ANALYSISLIST = HOST + "NewTiku/getCollectionQuestions";
    public static String NEWMYNOTE = HOST + "NewTiku/getMyNote";

    public static String NEWMYNOTEDATA = HOST + "NewTiku/getNoteQuestions";

    //登录界面砍单活动地址

    public static String INVITENEWPEOPLE = HOST + "Login/recordInviteDownloadApp";

    public static String SHOWCONTRACT = HOST + "WxPosterActivity/getOrderSignStatus";

    public static String CLASSSERIVE = HOST + "course/goToClass";

    public static String CLASSSERICEDATA = HOST + "live/StudentClass";

    public static String CLASSDETAILSISOPEN = HOST + "Live/JinLiveDetailsIsOpen";

    public static String CLASSRANKLIST = HOST + "live/StudentsLearnTime";

    public static String GETHYUSERID = HOST + "AppNewIndex/getHxLogin";

    public static String TKMOCKEXAMHOME = HOST + "NewTiku/getSimulateInfo";

    public static String TKMOCKEXAMHISTORY = HOST + "NewTiku/getSimulateHistoryExam";

    public static String TKMOCKEXAMENROLL = HOST + "NewTiku/simulateSignUp";

    public static String TKMOCKEXAMINSPECT = HOST + "NewTiku/checkExamQualifications";

    public static String TKMOCKEXAMANSWER = HOST + "NewTiku/getSimulateExamQuestions";

    public static String TKMOCKEXAMPRESENTATION = HOST + "NewTiku/getSimulateExamReport";

    public static String MYSTUDENTSITUATION = HOST + "Live/getMyStudentSituation";

    /**
     * Close to SHEARKNOWLEDGE, but Index is capitalized and there is no trailing slash. The
     * strings are therefore unequal, and text appended here would extend the last segment rather
     * than add one.
     */
    public static String MYSTUDENTSHARE = HOST + "Index/shareKnowledge";

    public static String FREELIVEBUY = HOST + "Shop/userBuyFreeLive";

    public static String CLASSSERVICECATEGORY = HOST + "live/jinYingClassServiceCategory";

    public static String CLASSSERVICESECTION = HOST + "live/jinYingClassServiceSection";
    public static String CLASSTIKU = HOST + "live/jinyingClassTiku";

     public static String LIVETEACHER = HOST + "Live/getCourseDetailsTeacher";

     public static String COMMUNITYSHARE=HOST+"Topic/communityShare";

    public static String COURSECITY = HOST + "Face/getCourseCity";

    public static String LIVESHOP = HOST + "live/LiveRoomShopping";

    public static String GOTOPURCHASE=HOST+"AppNewIndex/goToClassEmptyDataList";
public static String HIGHENDCLASSLIST=HOST+"AppNewIndex/getFaceInfo";

    public static String DAILYPRACTICE = HOST + "NewTiKuV2/getDailyList";

    /**
     * Same text as GETQUESTION, which is declared further down. Declaration order makes no
     * difference here because neither field reads the other.
     */
    public static String DAILYPRACTICEQUESTION = HOST + "JinTiKuNewTiKu/getQuestion";
    public static String TIKUSPONSOR = HOST + "MiniApps/newShare";


    public static String ORDINARYLIST = HOST + "Login/oneClickLoginMobileQuery";

    public static String LIVEDOCDOWNLOADLINK = HOST + "Live/getLiveDocDownloadLink";

    public static String EQBSIGNCONTRACT = HOST + "EqbSignContract/eqbSigns";

    public static String PREVIEWURL = HOST + "EqbSignContract/getPreviewUrl";

    public static String UNLOCKSECTION = HOST + "NewTiku/unlockSection";

    public static String LIVERESERVATION = HOST + "Live/liveReservation";

    public static String SHARESTATISTICS = HOST + "zhuanti/shareStatistics";

    public static String TIKUSHAREDISCOUNT = HOST + "NewTiku/payTiKuShareDiscount";

    public static String SIMULATIONEXAMLIST = HOST + "NewTiku/getSimulationExamList";

    public static String SIMULATIONEXAMRECORDING = HOST + "NewTiku/getSimulationExamRecording";

    public static String SIMULATIONEXAMQUESTION = HOST + "NewTiku/getSimulationExamQuestion";

    public static String SIMULATIONEXAMSHARE = HOST + "NewTiku/simulationExamShare";

    public static String SIMULATIONEXAMREPORT = HOST + "NewTiku/getSimulationExamReport";

    public static String SIMULATIONEXAMINFO = HOST + "NewTiku/getSimulationExamInfo";

    public static String SIMULATEEXAMPAST = HOST + "NewTiku/getSimulateExamPast";

    public static String SAVEJIGUANGAPPPUSHINFO = HOST + "Index/saveJiGuangAppPushInfo";

    public static String GET_HXGROUP_USER_INFO = HOST + "Live/getHxGroupUserInfo";

    public static String CHECKFLASHPRODUCTBYID = HOST + "Shop/checkFlashProductById";

    public static String ONELOGINYIXUE = HOST + "api/login/oneLoginYiXue";

    public static String MSGLOGINYIXUE = HOST + "api/login/msgLoginYixue";

    public static String PASSWORDLOGINYIXUE = HOST + "api/login/passwordLoginYiXue";

    public static String NEWSENDSMS = HOST + "api/login/newSendSms";

    public static String CHECKTHIRDLOGINYIXUE = HOST + "api/login/checkThirdLoginYiXue";

    public static String FINDPASSWORDYIXUE = HOST + "api/login/findPasswordYixue";

    public static String REGISTERTHIRDLOGINYIXUE = HOST + "api/login/registerThirdLoginYiXue";

    public static String SETPASSWORDYIXUE = HOST + "api/login/setPasswordYixue";

    public static String CADETCOMMUNITYINDEX = HOST + "CadetCommunity/getCadetCommunityIndex";

    public static String GETCADETCOMMUNITYISLIST = HOST + "CadetCommunity/getCadetCommunityisList";

    public static String TOPICLIST = HOST + "CadetCommunity/getTopicList";

    public static String GET_CADET_COMMUNITY_DETAIL = HOST + "CadetCommunity/getCadetCommunityDetail";

    public static String ADDCADETCOMMUNITY = HOST + "CadetCommunity/addCadetCommunity";

    public static String ADD_CADET_COMMEND = HOST + "CadetCommunity/addCadetCommend";

    public static String GET_CADET_COMMEND_LIST = HOST + "CadetCommunity/getCadetCommendList";

    public static String CADET_PERSONAL_CENTER_DYNAMIC = HOST + "CadetCommunity/cadetPersonalCenterDynamic";

    public static String GETCADETARTICLE = HOST + "CadetCommunity/getCadetArticle";

    public static String CADET_PERSONAL_CENTER_HEADER = HOST + "CadetCommunity/cadetPersonalCenterHeader";

    public static String CADET_PERSONAL_CENTER_LIKE_LIST = HOST + "CadetCommunity/cadetPersonalCenterLikeList";

    public static String CADET_PERSONAL_CENTER_COMMEND = HOST + "CadetCommunity/cadetPersonalCenterCommend";

    public static String CADET_PERSONAL_CENTER_FOLLOW = HOST + "CadetCommunity/cadetPersonalCenterFollow";

    public static String CADET_PERSONAL_CENTER_GIVE_LIKE = HOST + "CadetCommunity/cadetPersonalCenterGiveLike";

    public static String GET_CADET_TOPIC_DETAIL = HOST + "CadetCommunity/getCadetTopicDetail";

    public static String GET_CADET_TOPIC_DETAIL_LIST = HOST + "CadetCommunity/getCadetTopicDetailList";

    public static String GET_SHARE_INFO = HOST + "CadetCommunity/getShareInfo";

    public static String GETUSERFREEVIDEOWATCH = HOST + "Network/getUserFreeVideowatch";

    public static String GETLIVESHOPPINGLIST = HOST + "Live/getLiveShoppingList";

    public static String GETLIVEROOMPRODUCT = HOST + "Zhuanti/getLiveRoomProduct";

    public static String EDUCATION = HOST + "Category/education";

    public static String SERIES = HOST + "Course/seek";

    public static String ANSWERQUESTIONS = HOST + "ask/auth_teacher";
    public static String ANSWERQUESTIONSNUM = HOST + "ask/auditInfo";
    public static String SPONSORQUIZ = HOST + "ask/auth_submit";
    /**
     * Uses the ask segment with a method name that also appears under CadetCommunity. The two
     * fields therefore share a final segment but name different paths.
     */
    public static String NEWINFORMATIONREMIND = HOST + "ask/cadetPersonalCenterHeader";
    public static String NEWINFORMATIONREMIND_SKIPQUESTION = HOST + "ask/cadetPersonalCenterCommend";
    public static String COURSENEWEST_SPONSORQUIZ = HOST + "ask/addCadetCommunity";
    public static String COURSENEWESTLIST = HOST + "ask/getCadetCommunityIndex";
    public static String COURSENEWESTWANTTOASK = HOST + "ask/getCadetCommunityisList";
    public static String COURSENEWESTPARTICULARS = HOST + "ask/getCadetCommunityDetail";
    public static String COURSENEWESTPARTICULARSCOMMENT = HOST + "ask/addCadetCommend";
    /**
     * Same text as COURSENEWESTWANTTOASK two lines above, and GETCOADETLIST further down repeats
     * it once more.
     */
    public static String COURSENEWESTPARTICULARSLISTLIKE = HOST + "ask/getCadetCommunityisList";
    public static String COURSENEWESTPARTICULARSLISTCOMMENT = HOST + "ask/doCommedForUser";
    public static String ASKAQUESTIONMANAGE = HOST + "ask/my_question";
    public static String WANTTOASKMANAGE = HOST + "ask/want";
    public static String ANSWERMANAGE = HOST + "ask/my_reply";
    public static String ASSESSMENTTEST = HOST + "AppNewIndex/testping";
    /**
     * Same text as NEWINFORMATIONREMIND, and the next line likewise repeats ASSESSMENTTEST.
     */
    public static String ANSWERQUESTIONSREMIND = HOST + "ask/cadetPersonalCenterHeader";
    public static String ASSESSMENTTESTREMIND = HOST + "AppNewIndex/testping";

public static String CATEGORY = HOST + "course/category";

    public static String DETAILSTEACHERINFO = HOST + "course/teacherInfo";

    public static String COMPLAINTEACHER = HOST + "course/complainTeacher";

    public static String SECTIONLIVESTATUS = HOST + "Course/sectionLiveStatus";

    public static String NOTIFYSHOW = HOST + "Course/notifyShow";

//    积分活动
public static String POINTREWARDLIST = HOST + "api/PointReward/PointRewardList";
    public static String POINTREWARDDETAIL = HOST + "api/PointReward/PointRewardDetail";
    public static String POINTREWARDCONVERT = HOST + "api/PointReward/PointRewardConvert";
    public static String TASKNEW = HOST + "api/PointReward//taskNew";
    public static String TASKDAILY = HOST + "api/PointReward/taskDaily";
    public static String SCORELOG = HOST + "api/PointReward/scoreLog";
    public static String SCORESIGN = HOST + "api/PointReward/scoreSign";
    public static String SCORESIGNEXEC = HOST + "api/PointReward/scoreSignExec";
    public static String TASKEXEC = HOST + "api/PointReward/taskExec";
    public static String TASKLIST = HOST + "api/MyLearn/taskExec";
    public static String SITUATION = HOST + "api/MyLearn/getMyStudentSituation";
    /**
     * Unlike the api/PointReward and api/MyLearn fields around it, this path has no api segment
     * and sits directly under HOST.
     */
    public static String SWITCHED = HOST + "MyLearn/switched";
    public static String GETCOADETLIST = HOST + "ask/getCadetCommunityisList";
    public static String CADETPERSONALCENTERGIVELIKE = HOST + "ask/cadetPersonalCenterGiveLike";
    public static String GETSHAREINFO = HOST + "ask/getShareInfo";


    public static String DELETE = HOST + "ask/del";

    /**
     * Same text as GETSHAREINFO a few lines up, kept as a separate field.
     */
    public static String SHAREINFO = HOST + "ask/getShareInfo";
    public static String ALLREPLY = HOST + "ask/allReply";
    public static String H5TOAPP = HOST + "ask/h5ToApp";

// 旧题库
    public static String GETDOQUESTIONCENTERLIST = HOST + "JinTiKuNewTiKu/getDoQuestionCenterList";
    public static String GETDOQUESTIONCENTER = HOST + "JinTiKuNewTiKu/getDoQuestionCenter";
    public static String GET_FEE_DOQUESTIONCENTERQUESTION = HOST + "JinTiKuNewTiKu/getFeeDoQuestionCenterQuestion";
    public static String GETDOQUESTIONCENTERQUESTION = HOST + "JinTiKuNewTiKu/getDoQuestionCenterQuestion";
    public static String NEWQUESTIONCORRECTERROR = HOST + "JinTiKuNewTiKu/newQuestionCorrectError";
    public static String QUESTIONCOLLECT = HOST + "JinTiKuNewTiKu/questionCollect";
    public static String REMOVEERRORQUESTION = HOST + "JinTiKuNewTiKu/removeErrorQuestion";
    public static String GETQUICKPRACTICESTATUS = HOST + "JinTiKuNewTiKu/getQuickPracticeStatus";
    public static String SHAREUNLOCK = HOST + "JinTiKuNewTiKu/shareUnlock";
    public static String GETQUESTION = HOST + "JinTiKuNewTiKu/getQuestion";
    public static String SUBMITANSWER = HOST + "JinTiKuNewTiKu/submitAnswer";
    public static String GETBRUSHQUESTIONPLANANSWERREPORT = HOST + "JinTiKuNewTiKu/getBrushQuestionPlanAnswerReport";
    public static String GETANSWERREPORTDESCRIBE = HOST + "JinTiKuNewTiKu/getAnswerReportDescribe";

    // vip题库动态化
    public static String GETINDEXINFO = HOST + "NewTiKuV2/getIndexInfo";
    /**
     * Both fields here use the NewTiKuV2 segment, spelled the same as in TIKU_TKANAYLSIS and
     * DAILYPRACTICE.
     */
    public static String VIPTIKU = HOST + "NewTiKuV2/getLiveList";
//   新课表

    public static String GETLIVECALENDERMONTH = HOST + "CourseNew/getLiveCalendarMonth";
    public static String GETUSERCOURSE = HOST + "CourseNew/getUserCourse";
    public static String GETUSERBUYLIVE = HOST + "CourseNew/getUserBuyLive";
    public static String GETLIVECALENDERWEEK = HOST + "CourseNew/getLiveCalendarWeek";
    public static String GETEXAMLIST = HOST + "CourseNew/getExamList";

    // 我的成绩
    public static String GETREPORTCENTER = HOST + "JinTiKuNewTiKu/getReportCenter";
// 分享地址

    public static String SHAREINFOS = HOST + "JinTiKuIndex/shareInfo";

    // 华为支付
    public static String HUAWEIORDERINFO = HOST + "OrderPay/getSplicingHuaWeiOrderInfo";
    /**
     * Shares the OrderPay segment with HUAWEIORDERINFO and with the order-info fields that follow.
     * Each is a plain HOST concatenation like every other derived field.
     */
    public static String HUAWEIORDERPAYCALLBACK = HOST + "OrderPay/getHuaWeiOrderPayCallback";

    // 三方登录
    public static String CHECKTHIRDLOGIN = HOST + "Login/checkThirdLogin";
    /**
     * Login here starts with a capital L, while the earlier login fields use lower case. The case
     * is kept as written, so these paths do not compare equal to lower-case variants.
     */
    public static String GETTHIRDLOGINREG = HOST + "Login/getThirdLoginReg";

    public static String GETXIAOMIORDERINFO = HOST + "OrderPay/getXiaoMiOrderInfo";

    public static String GETVIVOACCESSTOKEN = HOST + "OrderPay/getViVoAccessToken";

    public static String GETVIVOORDERINFO = HOST + "OrderPay/getViVoOrderInfo";

    public static String OPPOORDERINFO = HOST + "OrderPay/getOppoOrderInfo";

    public static String GETLIVEDETAILAD = HOST + "CourseNew/getLiveDetailAd";
    //售前页数据
    public static String GETCLASSLISTNEW = HOST + "Category/getClassListNew";
    public static String GETVIDEOPRODUCTRECOMMEND = HOST + "Face/getAttendClassUserList";


    //当面课M站接口地址
// 获取城市数据
    public static String GETCOUNTSINFO = HOST + "MsCourse/getCountsInfo";

    public static String GETCOURSEDETAIL = HOST + "MsCourse/getCourseDetails";
    public static String GETSHIFTDETAIL = HOST + "MsCourse/getShiftDetails";
    public static String CLICKTOMAKEANAPPOINMENTSAVE = HOST + "MsCourse/clickToMakeAnAppointmentSave";
    public static String CLICKTOMAKE = HOST + "MsCourse/clickToMakeAnAppointment";
    public static String APPOINTMENTCANCLE = HOST + "MsCourse/appointmentCancel";
    public static String APPIONTMENTRECORD = HOST + "MsCourse/appointmentRecord";
    public static String MYTIMETABLE = HOST + "MsCourse/myTimeTable";
    public static String SIGNRECORD = HOST + "MsCourse/signRecord";
    public static String COURSERECORD = HOST + "MsCourse/courseRecord";
    public static String CHANGESCHOOL = HOST + "MsCourse/changeSchool";

    //---面授课相关需求

    public static String GETCLASSUSERINFO = HOST + "Face/getAttendClassUserInfo";

    public static String SAVECLASSUSER = HOST + "Face/saveAttendClassUserInfo";

    public static String VERIFYORDER = HOST + "Face/verifyOrder";

    public static String GETAPPINFO = HOST + "MsCourse/getMiniAppInfo";
    // 提交想学科目

    public static String GETCLASSSUBJECTLIST = HOST + "Category/getClassSubjectList";

    public static String ADDUSERSUBJECT = HOST + "Category/addUserSubject";

    public static String APPINDEX = HOST + "AppNewIndex/liveFreeBookV3";

    public static String GETAPPICON = HOST + "AppNewIndex/getAppIcon";

    public static String GETINDEXGROUPFLASHSALELIVE = HOST + "AppNewIndex/getIndexGroupFlashSaleLive";

    public static String GETLIVEPRICE = HOST + "live/getLivePrivilegePrice";

    public static String WEBGETLIVE = HOST + "Live/getLiveGiveaway";

    public static String SHOPPINGPRICEINFO = HOST + "Info/getShoppingCartPriceInfo";

    public static String CANCLEORDERTYPE = HOST + "shop/getCancelOrderType";

    public static String CANCLEORDER = HOST + "shop/cancelOrder";

    public static String GETPAYSUCCESS = HOST + "Shop/getPaySuccessInfo";

    /**
     * Uses appNewIndex in lower case, unlike most AppNewIndex fields such as APPINDEX, and the
     * text is kept exactly as typed.
     */
    public static String BOTTONINFO = HOST + "appNewIndex/getIndexBottomInfo";

    public static String TEACHERTAG = HOST + "course/getComplainTeacherTag";

    public static String GETLIVEQRCODE = HOST + "Live/getLiveQrCode";

    public static String GETBOOKPRICE = HOST + "shop/getBookPrivilegePrice";

    public static String SAVENUMBER = HOST + "appNewIndex/saveNewsMaterialPeopleNumber";

    public static String CODEVERIFY = HOST + "JinTiKuIndex/logoutAccountCodeVerify";

    public static String USERREADCONTRACT = HOST + "info/userReadContract";

    public static String YSCHECKCOURSE = HOST + "ys/checkCourseForApp";

    public static String LABELLIST = HOST + "api/Label/LabelList";

    public static String BINDDEVICE = HOST + "Live/bindDevice";

    public static String DEVICELIST = HOST + "Live/devicelist";

    public static String UNBINDDEVICE = HOST + "Live/unbindDevice";

    public static String GETTODAYMYSTUDENTSITUATION = HOST + "MyLearn/getTodayMyStudentSituation";

    public static String GETMYSTUDENTTIME = HOST + "MyLearn/getMyStudentTime";

    public static String GETMERGEFACECITYCAMPUS = HOST + "Face/getMergeFaceCityCampus";

    public static String GETCOURSECITYV2 = HOST + "Face/getCourseCityV2";

// 专升本打卡四
    public static String APIZTDKFOUR = HOST + "ApiZtDkFour20230717/task";
    public static String APIZTDKFOURDAYTASKNUM = HOST + "ApiZtDkFour20230717/dayTaskNum";
    /**
     * Shares its first segment with APIZTDKFOUR and APIZTDKFOURDAYTASKNUM. That segment is literal
     * text repeated on each of the three lines.
     */
    public static String GETMYDURATION = HOST + "ApiZtDkFour20230717/getMyDuration";

    //合同
    public static String CONTRACTGETCONFIG = HOST + "Contract/getConfig";

    public static String PREPARESIGNCONTRACT = HOST + "Contract/prepareSignContract";

    //未来医生
    public static String FUTUREDOCTOREXERCISELIST = HOST + "futureDoctor/exerciseList";

    public static String FUTUREDOCTORDOEXERCISE = HOST + "futureDoctor/doExercise";
    //试听课做题报告
    public static String GETPRACTICERECORDLIST = HOST + "live/getPracticeRecordList";

    public static String SHAREMATERIAL = HOST + "appNewIndex/shareMaterial";

    //开启直播通知
    public static String USERLIVENOTICESWITCHSTATUS = HOST + "userLiveNotice/switchStatus";

    //上报会话回传
    public static String MARKETINGMONITORCONVERSIONREPORTUPLOAD = HOST + "MarketingMonitor/conversionReportUpload";

    //好大夫直播卡
    public static String GOODDOCTORGETLIVECARD = HOST + "GoodDoctor/getLiveCard";

    public static String GOODDOCTORSETLIVECARD = HOST + "GoodDoctor/setLiveCard";

    public static String VODPLAYERGETLIVEURL = HOST + "vodPlayer/getLiveUrl";

    /**
     * The segment myLearn starts in lower case, while SWITCHED and GETTODAYMYSTUDENTSITUATION use
     * MyLearn, and the strings keep that difference.
     */
    public static String ISNEWSTUDYCENTER = HOST + "myLearn/isNewStudyCenter";

    public static String COACH_ADOPTANSWER = HOST + "Coach/adoptAnswer";

    public static String COACH_GETARTICLEORQUESTIONINFO = HOST + "Coach/getArticleOrQuestionInfo";

    public static String INDEX_GETPROFESSIONPRIVATELISTFORAPP = HOST + "index/getProfessionPrivateListForApp";

    public static String NEWYEARACTIVITY = HOST + "index/newYearActivity";

    public static String REPLYINVITATIONFORAPP = HOST + "Coach/replyInvitationForApp";

    /**
     * Like every derived field, this address is fixed once Address has initialized. Code that
     * needs another backend has to set app.backend before the first access to any field here.
     * After that, only direct assignment to each field changes what it holds.
     */
    public static String SHOPGOODSEVALUATE = HOST + "shop/goodsEvaluateForApp";
}
