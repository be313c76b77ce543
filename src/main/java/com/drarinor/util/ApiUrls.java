/*
 * Central list of server locations for the app: a few absolute website URLs at the top, then
 * relative API paths grouped by their first segment (users, showroom, sales, search_car, friends,
 * wallet, guarantee, configuration, commodity, notice, browse, direct_selling). The API paths
 * carry no host and no leading slash, so they have to be joined to a base URL to be used. Only the
 * website URLs are final. Every path field is a public mutable static, so any code can reassign it
 * at runtime. A field initialized from another field copies that field's value once, during class
 * initialization, and does not follow later changes.
 */
package com.drarinor.util;

/**
 * All members are static fields and there are no methods, so callers read values as
 * ApiUrls.fieldName without creating an instance.
 */
public class ApiUrls {

    ////////////////////////---------- 网站链接地址 ----------////////////////////////
    public static final String websiteUrl = "http://www.car-trade.example/";
    /**
     * Built at compile time from the final websiteUrl, so it always equals the site root followed
     * by carsource/ with a trailing slash, ready for further segments to be appended.
     */
    public static final String carSourceUrl = websiteUrl + "carsource/";
    /**
     * Holds exactly the same string as websiteUrl; editing websiteUrl changes both values.
     */
    public static final String websiteHomeUrl = websiteUrl;
    /**
     * Written out in full rather than built from websiteUrl, so a change of host has to be made
     * here as well. The value stops at the showroomId= query parameter, so callers append the id:
     * with id 42 the result ends in showroomId=42.
     */
    public static final String showroomHtmlUrl = "http://www.car-trade.example/carsource/showroom/get_showroom_htm?showroomId=";


    ////////////////////////---------- app apiUrls ----------////////////////////////
    // 获取短信验证码
    public static String smsPath = "users/sms";
    // 判断用户类型
    public static String userTypePath = "users/user_type";
    // 注册新用户
    public static String loginAddVerificationPath = "users/login_add_verification";
    // 用户登录 - 用户名、密码
    public static String loginVerificationPath = "users/login_verification";
    // 用户登录 - 短信
    public static String loginSmsPath = "users/login_sms";
    // 设置登录密码
    public static String setPasswordPath = "users/set_password";
    // 设置登录密码 - 短信
    public static String setPasswordSmsPath = "users/set_password_sms";
    // 忘记密码
    public static String retrievePasswordPath = "users/retrieve_password";
    // 获取个人信息
    public static String showUserPath = "users/show";
    // 设置用户信息 - 头像
    public static String setUserUrlPath = "users/set_user_url";
    // 设置用户信息 - 名称、签名
    public static String setUserPath = "users/set_user";
    // 设置用户信息 - 背景墙
    public static String setUserBackgroundPath = "users/set_user_background";
    // 获取个人展厅
    public static String getUserShowroomPath = "showroom/get_user_showroom";
    // 设置个人店面信息
    public static String setShowroomPath = "showroom/set_showroom";
    // 获取车源展示列表
    public static String getShowCarListPath = "showroom/get_show_car_list";
    /**
     * Single-item counterpart of getShowCarListPath above, under the same showroom segment; the
     * add and delete paths for show cars follow it.
     */
    public static String getShowCarPath = "showroom/get_show_car";
    // 添加展示车源
    public static String addShowCarPath = "showroom/add_show_car";
    // 删除展示车源
    public static String deleteShowCarPath = "showroom/delete_show_car";
    // 获取成交车源显示列表
    public static String getTransactionVehiclesListPath = "showroom/get_transaction_vehicles_list";
    /**
     * Single-record counterpart of getTransactionVehiclesListPath; the add and delete paths for
     * transaction vehicles follow below.
     */
    public static String getTransactionVehiclesPath = "showroom/get_transaction_vehicles";
    // 添加成交车源
    public static String addTransactionVehiclesPath = "showroom/add_transaction_vehicles";
    // 删除成交车源显示
    public static String deleteTransactionVehiclesPath = "showroom/delete_transaction_vehicles";
    // 获取省市县三级联动数据
    public static String getProvinceCityListPath = "configuration/get_province_city_list";
    // 获取市区、县数据
    public static String getDowntownAreaCityListPath = "configuration/get_downtown_area_city_list";
    // 获取托车服务类型
    public static String getUserServicePath = "users/get_user_service";
    // 设置托车服务类型
    public static String setTrailerServiceTypePath = "users/set_trailer_service_type";
    // 获取实名认证详情
    public static String getIdentityInformationPath = "users/get_identity_information";
    // 获取车圈好友信息
    public static String getUserFriendsInformationPath = "friends/get_user_friends_information";
    // 获取卖车信息
    public static String getSalesCarPath = "sales/get_sales_car";
    // 设置进行实名认证
    public static String setIdentityInformationPath = "users/set_identity_information";
    // 设置银行卡账号
    public static String addBankCardAccountPath = "users/add_bank_card_account";
    // 删除银行卡账号
    public static String deleteBankCardAccountPath = "users/delete_bank_card_account";
    // 设置车源接收信息
    public static String addSalesUserPath = "users/add_sales_user";
    // 取消车源接收信息
    public static String deleteSalesUserPath = "users/delete_sales_user";
    // 获取主动销售列表
    public static String getUserSalesCarListPath = "sales/get_user_sales_car_list";
    // 删除主动销售列表车辆
    public static String deleteSalesCarPath = "sales/delete_sales_car";
    // 获取主动销售车辆信息
    public static String getUserSalesCarPath = "sales/get_user_sales_car";
    // 获取我的直销列表
    public static String getUserDirectSellingListPath = "direct_selling/get_user_direct_selling_list";
    // 获取我的直销车辆详情
    public static String getUserDirectSellingPath = "direct_selling/get_user_direct_selling";
    // 意向车型
    public static String emptyPath = "";
    /**
     * The search_car group starts here with list, delete and single-item paths for the user's own
     * car searches. The publishing and offer paths of the same segment are kept in the section at
     * the end of the class.
     */
    public static String getUserSearchCarListPath = "search_car/get_user_search_car_list";
    public static String deleteUserSearchCarPath = "search_car/delete_user_search_car";
    /**
     * SEARCH_CAR_DETAIL is initialized from this field, so this declaration must stay above it,
     * because a forward reference by simple name does not compile. Reassigning this field at
     * runtime does not update SEARCH_CAR_DETAIL.
     */
    public static String getUserSearchCarPath = "search_car/get_user_search_car";
    /**
     * Holds the same path string as getUserSearchCarPath, but as a separate mutable field, so
     * reassigning one leaves the other unchanged.
     */
    public static String getUserSearchCarAltPath = "search_car/get_user_search_car";
    // 浏览
    public static String browseShowPath = "browse/show";
    /**
     * Brand list under the configuration segment; the car series, image, specification and color
     * paths that follow share the same segment.
     */
    public static String brandListPath = "configuration/brand_list";
    // 车系列表
    public static String getCarSeriesListPath = "configuration/get_car_series_list";
    // 获取车系分类
    public static String getCarSeriesTypePath = "configuration/get_car_series_type";
    // 获取车系详情
    public static String getCarSeriesDetailPath = "configuration/get_car_series_detail";
    // 获取轮播列表
    public static String getCarSeriesUrlListPath = "configuration/get_car_series_url_list";
    // 获取外观轮播列表
    public static String getCarSeriesExteriorUrlListPath = "configuration/get_car_series_exterior_url_list";
    // 获取内饰轮播列表
    public static String getCarSeriesInteriorUrlListPath = "configuration/get_car_series_interior_url_list";
    // 获取车辆配置列表
    public static String specificationListPath = "configuration/specification_list";
    // 获取车型外观颜色列表
    public static String getCarExteriorColorListPath = "configuration/get_car_exterior_color_list";
    // 获取车型内饰颜色列表
    public static String getCarInteriorColorListPath = "configuration/get_car_interior_color_list";
    // 添加非进口销售信息
    public static String addOrdinarySalesPath = "sales/add_ordinary_sales";
    // 添加进口销售信息
    public static String addImportSalesPath = "sales/add_import_sales";
    // 添加进口寻车信息
    public static String addInletSearchCarPath = "search_car/add_inlet_search_car";
    /**
     * Same string as getSalesSearchForAltPath further down. The two are independent fields, so a
     * change to one is not seen through the other.
     */
    public static String getSalesSearchForPath = "sales/get_search_for";
    /**
     * Unlike the other paths, this one mixes camel case (userType) into its last segment, so it
     * cannot be produced by converting a field name to snake_case.
     */
    public static String getSalesUserTypeListPath = "sales/get_sales_userType_list";
    /**
     * Brand list scoped to the sales segment, separate from configuration/brand_list held in
     * brandListPath.
     */
    public static String getSalesBrandListPath = "sales/get_sales_brand_list";
    // 同城车源列表
    public static String getCitySalesCarListPath = "sales/get_city_sales_car_list";
    // 获取用户意向车型
    public static String searchCarListRevisePath = "search_car/search_car_list_revise";
    // 添加担保
    public static String addGuaranteePath = "guarantee/add_guarantee";
    // 获取担保列表
    public static String getUserGuaranteeListPath = "guarantee/get_user_guarantee_list";
    // 获取对方担保列表
    public static String getOtherSideUserGuaranteeListPath = "guarantee/get_other_side_user_guarantee_list";
    // 担保列表
    public static String guaranteeListPath = "guarantee/guarantee_list";
    // 删除担保列表
    public static String deleteGuaranteePath = "guarantee/delete_guarantee";
    // 获取托车列表
    public static String getUserTrailerListPath = "browse/get_user_trailer_list";
    /**
     * Same value as getSalesSearchForPath, kept as its own field; reassigning either one does not
     * affect the other.
     */
    public static String getSalesSearchForAltPath = "sales/get_search_for";
    /**
     * Sales list path whose last segment is get_complete_list. It sits alongside the other sales
     * list paths, getCitySalesCarListPath and getUserSalesCarListPath.
     */
    public static String getCompleteSalesListPath = "sales/get_complete_list";
    // 获取用户车圈对比拉取
    public static String getComparedPath = "browse/get_compared";
    // 查找车圈好友
    public static String searchFriendsPath = "friends/search_friends";
    // 申请添加好友
    public static String addApplyForFriendsPath = "friends/add_apply_for_friends";
    // 获取车圈好友添加消息
    public static String getAddUserFriendsListV1Path = "friends/get_add_user_friends_list_v1";
    // 认证好友列表
    public static String salesVerificationListPath = "users/sales_verification_list";
    // 删除认证好友列表
    public static String deleteVerificationPath = "users/delete_verification";
    // 申请添加车圈好友 - 确认
    public static String setAddUserFriendsPath = "friends/set_add_user_friends";
    /**
     * Verification path in the users segment. Its list and removal paths are
     * salesVerificationListPath and deleteVerificationPath, although this field is declared among
     * the friends paths.
     */
    public static String salesVerificationPath = "users/sales_verification";
    // 删除车圈通知消息
    public static String deleteAddUserFriendsPath = "friends/delete_add_user_friends";
    // 删除好友
    public static String deleteUserFriendsPath = "friends/delete_user_friends";
    // 设置好友
    public static String setUserFriendsPath = "friends/set_user_friends";
    // 获取用户车圈列表
    public static String getUserFriendsListPath = "friends/get_user_friends_list";
    // 获取个人钱包
    public static String getWalletPath = "wallet/get_wallet";
    // 获取消费明细
    public static String getWalletConsumerDetailsPath = "wallet/get_wallet_consumer_details";
    // 隐藏消费明细
    public static String walletConsumerHidePath = "wallet/wallet_consumer_hide";
    // 设置支付密码
    public static String setFirstPayPasswordPath = "wallet/set_first_pay_password";
    // 验证支付密码
    public static String setVerificationPasswordPath = "wallet/set_verification_password";
    // 设置支付密码 -- 通过旧密码修改
    public static String setPayPasswordPath = "wallet/set_pay_password";
    // 获取验证手机号
    public static String getVerificationTelPath = "wallet/get_verification_tel";
    // 获取验证码
    public static String getVerificationCodePath = "wallet/get_verification_code";
    // 找回支付密码
    public static String walletRetrievePasswordPath = "wallet/retrieve_password";
    // 钱包充值
    public static String addWalletRechargePath = "wallet/add_wallet_recharge";
    // 个人钱包提现
    public static String walletWithdrawPath = "wallet/wallet_withdraw";
    // 担保付款
    public static String addPaymentGuaranteePath = "guarantee/add_payment_guarantee";
    // 获取用户通讯录
    public static String getUserContactsPath = "users/ger_user_contacts";
    // 获取匹配通讯录
    public static String matchContactsPath = "users/match_contacts";
    /**
     * Uses the friends segment, unlike the contacts paths just above it, which use users.
     */
    public static String communicationPath = "friends/communication";
    // 实名认证信息
    public static String identityInformationPath = "users/identity_information";
    // 担保详情
    public static String guaranteeDetailsPath = "guarantee/guarantee_details";
    // 获取节日配置
    public static String getFestivalPath = "configuration/get_festival";
    // 订单退款申请
    public static String addRefundGuaranteePath = "guarantee/add_refund_guarantee";
    //订单确认
    public static String setConfirmGuaranteePath = "guarantee/set_confirm_guarantee";
    // 获取群用户列表
    public static String getGroupUserListPath = "friends/get_group_user_list";
    // 设置群成员
    public static String setGroupMemberPath = "friends/set_group_member";
    // 获取群信息
    public static String getGroupPath = "friends/get_group";
    // 添加群成员
    public static String addGroupUserPath = "friends/add_group_user";
    // 删除群
    public static String deleteGroupPath = "friends/del_group";
    // 创建群
    public static String addGroupPath = "friends/add_group";
    // 设置群信息
    public static String setGroupPath = "friends/set_group";
    // 获取通知列表
    public static String getNoticeListPath = "notice/get_notice_list";
    // 免打扰
    public static String freePushPath = "notice/free_push";
    // 获取车系指导价格列表
    public static String getGuidanceCarSeriesListPath = "sales/get_guidance_car_series_list";
    // 获取商品列表
    public static String getCommodityListPath = "commodity/get_commodity_list";
    // 获取商品详情
    public static String getCommodityPath = "commodity/get_commodity";
    // 添加商品
    public static String addCommodityPath = "commodity/add_commodity";
    // 获取我的商品列表
    public static String getUserCommodityListPath = "commodity/get_user_commodity_list";

    ////////////////////////---------- 寻车报价 ----------////////////////////////
    // 寻车详情，与 getUserSearchCarPath 同一接口
    public static String SEARCH_CAR_DETAIL = getUserSearchCarPath;
    // 取消寻车报价
    public static String CANCEL_SEARCH_CAR_OFFER = "search_car/cancel_search_car_offer";
    // 普通报价
    public static String NORMAL_OFFER = "search_car/add_normal_offer";
    // 诚意报价
    public static String SINCERITY_OFFER = "search_car/add_sincerity_offer";
    // 报价列表
    public static String OFFER_LIST = "search_car/get_offer_list";
    // 支付报价订金
    public static String PAY_OFFER_DEPOSIT = "search_car/pay_offer_deposit";
    // 确认提车
    public static String CONFIRM_TAKE_CAR = "search_car/confirm_take_car";
    // 发布现货寻车
    public static String addNormalSearchCarPath = "search_car/add_normal_search_car";
    // 发布认购寻车
    public static String addSubscriptionSearchCarPath = "search_car/add_subscription_search_car";
}
