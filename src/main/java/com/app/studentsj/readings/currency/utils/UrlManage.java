/*
 * Holds the server endpoint addresses the app calls, each made by joining a base address with a
 * controller and action path. The static APP_URL is the base and starts equal to APP_FORMAL_URL.
 * Each endpoint is an instance field computed from APP_URL when a UrlManage is constructed, and
 * BaseActivity builds one in every onCreate. Reassigning APP_URL therefore changes only instances
 * created afterwards; pointing calls at APP_TEST_URL means assigning it to APP_URL before those
 * instances exist.
 */
package com.app.studentsj.readings.currency.utils;

/**
 * Endpoints are public mutable instance fields with no getters, and callers read them directly.
 * For example, urlManage.read_bookList with the default base is APP_FORMAL_URL followed by
 * "Read/bookList". Paths are joined exactly as written, including letter case, so
 * "login/bind_phone" and "Login/register" keep their differing first letters in the address sent.
 */
public class UrlManage {

    /**
     * Ends with a slash because every path below starts without one; a replacement base must keep
     * that trailing slash or the joined addresses lose their separator.
     */
    public static String APP_FORMAL_URL = "https://api.example/Index/";

    /**
     * The same trailing slash rule holds here. This value feeds no endpoint unless it is copied
     * into APP_URL, which happens nowhere in this class.
     */
    public static String APP_TEST_URL = "https://testapi.example/Index/";
    /**
     * Static and not final, so other code may reassign it. It takes APP_FORMAL_URL's value once at
     * class load, and a later change to APP_FORMAL_URL does not reach it. Every instance field
     * reads it again at each construction, so it is the one switch for all addresses built after a
     * change.
     */
    public static String APP_URL = APP_FORMAL_URL;
    //上传图片
    public String uploadImage = APP_URL + "Common/oss_uploadImage";

    //协议
    public String agreement = APP_URL + "Common/agreement";

    //发送验证码
    public String sendMes = APP_URL + "Common/sendMes";
    //登录注册
    public String loginRegister = APP_URL + "Login/register";
    //完善用户信息
    public String userSupplement = APP_URL + "Login/supplement";

    //新手引导图
    public String image_guide = APP_URL + "Common/guide";

    //s支付统一接口
    public String payOrder = APP_URL + "pay/payOrder";

    //微信登陆
    public String wxLogin = APP_URL + "Login/wxLogin";

    //绑定手机号or密码
    public String bind_phone = APP_URL + "login/bind_phone";
    //创建班级
    public String createClass = APP_URL + "Login/createClass";

    //加入班级
    public String joinClass = APP_URL + "Login/joinClass";

    //加入区域
    public String regionalLearning = APP_URL + "Login/regionalLearning";

    //我的礼品列表
    public String myGiftList = APP_URL + "Login/myGiftList";

    //礼品详情
    public String giftDetail = APP_URL + "Login/giftDetail";

    //礼品点赞
    public String goodsZan = APP_URL +"Login/goodsZan";

    //礼品榜单
    public String giftList = APP_URL + "Login/giftList";
    //兑换商品
    public String exchangeGoods = APP_URL +"Login/exchangeGoods";
    //身份舒适必填
    public String identity = APP_URL +"Login/identity";

    //app 是否上线
    public String app_online = APP_URL +"Common/onLing";

    //上线 我的书架
    public String read_onLing = APP_URL +"Read/onLing";

    //弹窗配置
    public String read_popup = APP_URL +"Read/popup";

    //新会员
    public String read_memberNew = APP_URL +"Read/memberNew";

    //学校专区
    public String read_schoolPage = APP_URL + "Read/schoolPage";

    //书籍列表
    public String read_bookList = APP_URL + "Read/bookList";

    //整书答题
    public String read_articleQuestion = APP_URL + "Read/articleQuestion";
    //检测列表
    public String read_czList = APP_URL + "Read/czList";

    //vip是检测
    public String read_orderCz = APP_URL + "Read/orderCz";

    //word详情
    public String read_articleDetail = APP_URL + "Read/articleDetail";
    //阅读详情
    public String read_bookDetail = APP_URL + "Read/bookDetail";

    //点赞
    public String read_zan = APP_URL + "Read/zan";
    //收藏
    public String read_collect = APP_URL + "Read/collect";
    //报错
    public String read_articleError = APP_URL + "Read/articleError";
    //暂停阅读
    public String read_stopStudy = APP_URL + "Read/stopStudy";
    //完成阅读
    public String read_studyComplete = APP_URL + "Read/studyComplete";


    //购买
    public String read_buyBook = APP_URL + "Read/buyBook";

    //阅读 分享
    public String read_share = APP_URL + "Read/share";


    //答案擂台

    /**
     * 答案擂台列表
     *
     */
    public String stageList = APP_URL + "Stage/stageList";
    /**
     * Shares the Stage controller with stageList and differs only in the action name, so both
     * follow APP_URL in the same way.
     */
    public String myStageList = APP_URL + "Stage/myStageList";
    /**
     * 点赞/取消点赞
     *
     */
    public String stageGivePrice = APP_URL + "Stage/givePrice";
    /**
     * 发帖
     *
     */
    public String stageRelease = APP_URL + "Stage/release";
    /**
     * The field name does not mirror the path, which ends in "Stage/publishSoundRecording", so
     * match server routes by the path string rather than the field name.
     */
    public String stageRecording = APP_URL + "Stage/publishSoundRecording";

    /**
     * 擂台详情
     */
    public String stageDetail = APP_URL + "Stage/stageDetail";

    /**
     * 评论
     */
    public String publishComment = APP_URL + "Stage/publishComment";

    /**
     * 点赞
     */
    public String stageZan = APP_URL + "Stage/zan";

    /**
     * 点赞取消点赞用户列表
     */
    public String stageZanList = APP_URL + "Stage/zanList";

    /**
     * 获取评论列表
     */
    public String stageCommentList = APP_URL + "Stage/commentList";

    /**
     * 过期擂台列表
     */
    public String stageOverdueList = APP_URL + "Stage/overdueList";




    /**
     * 获取擂台活动详情
     */
    public String stageActivityDetail = APP_URL + "Stage/activityDetail";

    //根据年级获取文章列表

    public String getArticleListByGrade = APP_URL + "Stage/getArticleListByGrade";

    //获取文章详情

    public String getArticleContent = APP_URL + "Stage/getArticle";

    //擂台 分享
    public String shareNum = APP_URL + "Stage/shareNum";


    //班级首页

    //班级学生列表
    public String team_student = APP_URL + "Team/student";

    //移除班级
    public String team_outClass = APP_URL + "Team/outClass";

    //班级数据
    public String team_classRead = APP_URL + "Team/classRead";

    //班级列表
    public String team_teacherClass = APP_URL + "Team/teacherClass";

    //集体切换
    public String team_classSwitch = APP_URL + "Team/classSwitch";

    //班级二维码
    public String team_qrcode = APP_URL + "Team/qrcode";

    //解散班级
    public String team_dissolutionClass = APP_URL + "Team/dissolutionClass";


    //发布文章

    //导航栏
    public String team_navigationBar = APP_URL + "Team/navigationBar";

    //编辑班级名称
    public String team_editClass = APP_URL + "Team/editClass";
    //老师发布任务

    //罗列一章下面的第二节
    public String team_taskOne = APP_URL + "Team/taskOne";
    //选择书名
    public String team_articleBook = APP_URL + "Team/articleBook";
    //选择文章名字
    public String team_articleArticle = APP_URL + "Team/articleArticle";
    //发布任务
    public String team_classTask = APP_URL + "Team/classTask";
    //老师 任务详情
    public String team_taskDetail = APP_URL + "Team/taskDetail";

    //删除任务
    public String team_delClassTask = APP_URL + "Team/delClassTask";

    //地址相关


    //获取地址列表
    public String addressList = APP_URL + "Goods/addressList";
    //添加地址
    public String addressAdd = APP_URL + "Goods/address";

    //编辑地址
    public String addressEdit = APP_URL + "Goods/addressEdit";

    //删除地址
    public String addressDelete = APP_URL + "Goods/addressDelete";


    //商品相关

    //商品列表
    public String excgange_goodsList =APP_URL+"Goods/goodsList";
    //兑换商品
    public String excgange_Goods =APP_URL+"Goods/exchangeGoods";
    //兑换记录
    public String excgange_History =APP_URL+"Goods/exchangeHistory";



    //我的相关
        //我的信息
            //个人头像
               public String member_memberInfo =APP_URL+"Member/memberInfo";

                //个人信息
                public String member_message =APP_URL+"Member/message";
                //完善个人信息
                public String member_memberEdit =APP_URL+"Member/memberEdit";
                //我的消息列表
                public String member_messageList =APP_URL+"Member/messageList";
            //我的书籍
                public String member_purchaseHistory=APP_URL+"Member/purchaseHistory";
                //签到
            public String member_signIn=APP_URL+"Member/signIn";
        /**
         * Differs from member_signIn by a trailing "s" in both field name and path, so choosing
         * the wrong one calls a different action on the Member controller.
         */
        public String member_signIns=APP_URL+"Member/signIns";
            //我的收藏
            public String member_collection=APP_URL+"Member/collection";
            //我的设置
            public String member_mySetUp=APP_URL+"Member/mySetUp";


        //我的答题
            public String member_articleQuestion=APP_URL+"Member/articleQuestion";
        /**
         * The path is "Member/articleQuestionDetail", so the field name is shorter than the action
         * it reaches; it pairs with member_articleQuestion above on the same controller.
         */
        public String member_questionDetail=APP_URL+"Member/articleQuestionDetail";
            //我的团队
            public String member_myTeam=APP_URL+"Member/myTeam";
            //邀请二维码
            public String member_qrcode=APP_URL+"Member/qrcode";

        //付款
            public String member_payment=APP_URL+"Member/payment";

        //客服意见
            public String member_opinion=APP_URL+"Member/opinion";

        //保存收货地址
            public String member_address=APP_URL+"Member/setMessageAddress";




    //完成信息
    public String gift_alertComplete=APP_URL+"Login/alertComplete";

    //判断是否第一次进入首页面
    public String showDialog = APP_URL+"Member/getalertRecord";

    //退出登录
    public String logout = APP_URL + "Login/logout";

    //检测版本更新
    public String version = APP_URL + "Common/version";

    //微信绑定接口
    public String wxLoginBind = APP_URL +"Login/wxLoginBind";
}
