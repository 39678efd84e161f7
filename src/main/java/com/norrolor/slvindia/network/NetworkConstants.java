/*
 * Holds the relative endpoint paths that ApiInterface's Retrofit annotations resolve against
 * ApiClient's base URL, plus paths of static HTML pages. As interface fields they are implicitly
 * public static final compile-time constants, which annotation values require.
 */
package com.norrolor.slvindia.network;

public interface NetworkConstants {


    String LOGIN = "auth/login";
    String REGISTER = "auth/sendsms";
    /**
     * Retrofit resolves a path with a leading slash from the host root and drops any path segment
     * of the base URL. Paths without one are appended under the base URL's path.
     */
    String GET_PROFILE = "/user/profile";
    String GET_WALLET_AMOUNT = "/user/transaction/findByUserId";
    String GET_OFFERS = "/user/offer/findAllData";
     String GET_COUPONS = "/user/coupon/findAllData";
     String GET_MY_ORDERS = "user/order/findByuserId";
    String GET_CATEGORY = "user/category/findAllData";
    String GET_BANNERS = "user/banner/findAllData";
    String GET_PRODUCT = "user/product/findByCategoryId";
    String PRODUCT_BY_SEARCH = "user/product/findDataBySearch";
    String PRODUCT_BY_ID = "/user/product/findById";
    String ADD_TO_FAV = "user/wishlist/create";
    String REMOVE_FROM_FAV = "user/wishlist/delete";
    String ADD_CART = "user/cart/create";
    String GET_CART = "user/cart/findByuserId";
    String GET_COUPON_VALUE = "user/cart/findByuserId";
    String UPDATE_CART = "user/cart/update";
    String DELETE_CART = "user/cart/delete";
    String VERIFY_OTP = "auth/verifyotp";
    String FORGOT_PASSWORD = "auth/forgotpassword";
    String USER_WISHLIST = "user/wishlist/findByuserId";
    String GET_ALL_ADDRESS = "user/address/findByuserId";
    String ADD_ADDRESS = "user/address/create";
    String DELETE_ADDRESS = "user/address/delete";
    String PLACE_ORDER = "user/order/create";
    /**
     * Holds the same path as PLACE_ORDER, so both order calls reach one endpoint.
     */
    String PLACE_ORDER_NEW = "user/order/create";
    String GET_POPULAR_PRODUCT = "user/product/findDataBySorting";
    String CHANGE_PASSWORD = "user/changePassword";
    String ORDER_DETAIL = "user/orderdeatils/findAllData";
    String UPDATE_TOKEN = "user/updateFcmToken";
    String ADD_AMOUNT = "/user/transaction/create";
    /**
     * These html/ entries name pages rather than endpoints mapped by ApiInterface.
     */
    String PRIVACY_POLICY="html/privacy-policy.html";
    String TERMS_OF_USE="html/terms-condition.html";
    String RETURN_POLICY="html/returns-exchanges.html";
    String UPDATE_VERSION="user/version/findAllData";
    String CANCELLATION_POLICY="html/cancellation-policy.html";
    String DELIVERY_INFORMATION="html/delivery-imformation.html";
}
