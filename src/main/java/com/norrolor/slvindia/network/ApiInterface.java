/*
 * Declares the store API for Retrofit: each method names an endpoint path from NetworkConstants
 * and returns an unexecuted Call that the caller must execute or enqueue once. Form-encoded
 * methods send their @Field values as a URL-encoded body. @Body methods send a DTO as JSON through
 * the Gson converter that ApiClient registers, and Gson parses replies into the declared response
 * types. Authorized calls take the full Authorization header value from the caller, and many also
 * send a language header.
 */
package com.norrolor.slvindia.network;

import com.norrolor.slvindia.dto.ProductBestDealDTO;
import com.norrolor.slvindia.dto.ProductDTO;
import com.norrolor.slvindia.dto.ProductSaleDTO;
import com.norrolor.slvindia.model.BannerResponse;
import com.norrolor.slvindia.model.CategoryResponse;
import com.norrolor.slvindia.model.LoginResponse;
import com.norrolor.slvindia.model.NewDatProductById.NewDataProductByIdResponse;
import com.norrolor.slvindia.model.OTPResponse;
import com.norrolor.slvindia.model.RegisterationResponse;
import com.norrolor.slvindia.model.SuccessResponse;
import com.norrolor.slvindia.model.addaddressresponse.AddAddressResponse;
import com.norrolor.slvindia.model.addamountresoponse.AddAmountResponse;
import com.norrolor.slvindia.model.addcartresponse.AddtoCartResponse;
import com.norrolor.slvindia.model.addresslistresponse.AddressListResponse;
import com.norrolor.slvindia.model.addtowishlistresponse.AddtoWishlistResponse;
import com.norrolor.slvindia.model.cartresponse.CartResponse;
import com.norrolor.slvindia.model.couponresponse.CouponResponse;
import com.norrolor.slvindia.model.myorderresponse.MyorderResponse;
import com.norrolor.slvindia.model.offerresponse.OfferResponse;
import com.norrolor.slvindia.model.orderdetailresponse.OrderDetailResponse;
import com.norrolor.slvindia.model.placeorderresponse.PlaceOrderResponse;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponse;
import com.norrolor.slvindia.model.profileresponse.ProfileResponse;
import com.norrolor.slvindia.model.versionresponse.VersionResponse;
import com.norrolor.slvindia.model.walletresponse.WalletResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * These auth calls carry no Authorization header, so they can be made before any token exists;
     * verifyOTP posts the otptoken together with the entered otp.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.VERIFY_OTP)
    Call<OTPResponse> verifyOTP(@Field("otptoken")String otpToken, @Field("otp")String otp);

    @FormUrlEncoded
    @POST(NetworkConstants.FORGOT_PASSWORD)
    Call<SuccessResponse> forgotPassword(@Field("mobileno")String mobile);

    /**
     * Posts mobileno and password as plain form fields with no headers.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.LOGIN)
    Call<LoginResponse> login(@Field("mobileno") String mobileNo,
                              @Field("password") String password);

    /**
     * Registration posts to the same auth/sendsms path as registerwithPromoCode; the two differ
     * only in the extra promocode field.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.REGISTER)
    Call<RegisterationResponse> register (@Field("mobileno") String mobile,
                                          @Field("password") String password,
                                          @Field("username") String userName,
                                          @Field("language") String language);

    @FormUrlEncoded
    @POST(NetworkConstants.REGISTER)
    Call<RegisterationResponse> registerwithPromoCode (@Field("mobileno") String mobile,
                                                       @Field("password") String password,
                                                       @Field("username") String userName,
                                                       @Field("promocode") String promoCode,
                                                       @Field("language") String language);



    /**
     * The only GET here: with no fields or body, the profile request reaches the server with the
     * Authorization header as its only parameter.
     */
    @GET(NetworkConstants.GET_PROFILE)
    Call<ProfileResponse> getMyProfile(@Header("Authorization")String bearer_token);


    /**
     * Declares no parameters, so Retrofit sends an empty POST body and the user and language come
     * only from the headers.
     */
    @POST(NetworkConstants.GET_CART)
    Call<CartResponse> getCart(@Header("Authorization")String bearer_token,
                               @Header("language") String language);

    /**
     * Hits the same cart path as getCart, adding a coupon_id form field, and parses the reply into
     * the same CartResponse.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.GET_CART)
    Call<CartResponse> getCouponValue(@Field("coupon_id") String couponId,
                                      @Header("Authorization")String bearer_token,
                                      @Header("language") String language);


    /**
     * The wishlist reply is parsed into ProductByCategoryResponse, the same shape as the category,
     * search and sorting product lists.
     */
    @POST(NetworkConstants.USER_WISHLIST)
    Call<ProductByCategoryResponse> getWishlist(@Header("Authorization")String bearer_token,
                                                @Header("language") String language);


    /**
     * Wallet, coupon, offer and order-list calls send only the Authorization header, with no
     * language header and an empty POST body.
     */
    @POST(NetworkConstants.GET_WALLET_AMOUNT)
    Call<WalletResponse> getWalletAmount(@Header("Authorization")String bearer_token);

    @POST(NetworkConstants.GET_COUPONS)
    Call<CouponResponse> getMyCoupons(@Header("Authorization")String bearer_token);

    @POST(NetworkConstants.GET_OFFERS)
    Call<OfferResponse> getOffers(@Header("Authorization")String bearer_token);



    @POST(NetworkConstants.GET_MY_ORDERS)
    Call<MyorderResponse> getMyOrders(@Header("Authorization")String bearer_token);

    /**
     * Category and banner lists take the language header as well as the token.
     */
    @POST(NetworkConstants.GET_CATEGORY)
    Call<CategoryResponse> getCategory(@Header("Authorization")String bearer_token,
                                        @Header("language") String language);


    @POST(NetworkConstants.GET_BANNERS)
    Call<BannerResponse> getbanners(@Header("Authorization")String bearer_token,
                                    @Header("language") String language);

    /**
     * category_id selects the product list; a null argument is left out of the form body rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.GET_PRODUCT)
    Call<ProductByCategoryResponse> getProducts(@Field("category_id") String category_id,
                                                @Header("Authorization")String bearer_token,
                                                @Header("language") String language);

    /**
     * Search text goes as product_name and is URL-encoded by Retrofit, so spaces and symbols need
     * no escaping by the caller.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.PRODUCT_BY_SEARCH)
    Call<ProductByCategoryResponse> getproductbysearch(@Field("product_name") String search,
                                                @Header("Authorization")String bearer_token,
                                                @Header("language") String language);

    /**
     * These three share the sorting path and differ only in which DTO Gson serializes into the
     * JSON body; none sends a language header.
     */
    @POST(NetworkConstants.GET_POPULAR_PRODUCT)
    Call<ProductByCategoryResponse> getpopularproduct(@Body() ProductDTO productDTO,
                                                      @Header("Authorization")String bearer_token);

    @POST(NetworkConstants.GET_POPULAR_PRODUCT)
    Call<ProductByCategoryResponse> getSalesProduct(@Body() ProductSaleDTO productSaleDTO,
                                                    @Header("Authorization")String bearer_token);

    @POST(NetworkConstants.GET_POPULAR_PRODUCT)
    Call<ProductByCategoryResponse> getBestDealsProduct(@Body() ProductBestDealDTO bestDealDTO,
                                                        @Header("Authorization")String bearer_token);

    /**
     * The product id goes in field id, and the reply uses NewDataProductByIdResponse rather than
     * the shared product list type.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.PRODUCT_BY_ID)
    Call<NewDataProductByIdResponse> getProductById(@Field("id") String productId,
                                                    @Header("Authorization")String bearer_token);

    /**
     * Adding to the wishlist sends product_id, while removeFromFavorites sends its argument under
     * the field name id.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.ADD_TO_FAV)
    Call<AddtoWishlistResponse> addToFavorites(@Field("product_id") String product_id,
                                               @Header("Authorization")String bearer_token,
                                               @Header("language") String language);

    @FormUrlEncoded
    @POST(NetworkConstants.REMOVE_FROM_FAV)
    Call<SuccessResponse> removeFromFavorites(@Field("id") String product_id,
                                              @Header("Authorization")String bearer_token,
                                              @Header("language") String language);

    /**
     * Quantity travels as a String form field, so the caller formats the number; addCart takes
     * product_id while updateCart and deleteCart take an id field.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.ADD_CART)
    Call<AddtoCartResponse> addCart(@Field("product_id") String product_id,
                                                     @Field("quantity") String quantity,
                                                     @Header("Authorization")String bearer_token,
                                                     @Header("language") String language);

    @FormUrlEncoded
    @POST(NetworkConstants.UPDATE_CART)
    Call<SuccessResponse> updateCart(@Field("id") String id,
                                     @Field("quantity") String quantity,
                                                     @Header("Authorization")String bearer_token,
                                                     @Header("language") String language);

    @FormUrlEncoded
    @POST(NetworkConstants.DELETE_CART)
    Call<SuccessResponse> deleteCart(@Field("id") String id,
                                     @Header("Authorization")String bearer_token,
                                     @Header("language") String language);

    /**
     * Address list, add and delete all carry the language header; deleteAddress identifies the
     * address by its id field.
     */
    @POST(NetworkConstants.GET_ALL_ADDRESS)
    Call<AddressListResponse> getAllAddress(@Header("Authorization")String bearer_token,
                                            @Header("language") String language);


    @FormUrlEncoded
    @POST(NetworkConstants.DELETE_ADDRESS)
    Call<SuccessResponse> deleteAddress(@Field("id") String id,
                                        @Header("Authorization")String bearer_token,
                                        @Header("language") String language);

    /**
     * Old and new passwords go as form fields alongside the token.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.CHANGE_PASSWORD)
    Call<SuccessResponse> changePassword(@Field("oldpassword") String oldpass,
                                         @Field("newpassword") String newpass,
                                         @Header("Authorization")String bearer_token,
                                         @Header("language") String language);

    /**
     * Sends fcm_token for the user given by the Authorization header, without a language header.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.UPDATE_TOKEN)
    Call<SuccessResponse> updateFcmToken(@Field("fcm_token") String fcmToken,
                                        @Header("Authorization")String bearer_token);


    /**
     * Nine address_master_ fields are posted. A null argument, for example for
     * address_master_address_2 or address_master_gst, is dropped from the body, while an empty
     * string is sent as an empty field.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.ADD_ADDRESS)
    Call<AddAddressResponse> addAddress(@Field("address_master_firstname") String firstname,
                                        @Field("address_master_lastname") String lastname,
                                        @Field("address_master_email") String email,
                                        @Field("address_master_address") String address,
                                        @Field("address_master_address_2") String address2,
                                        @Field("address_master_pincode") String pincode,
                                        @Field("address_master_city") String city,
                                        @Field("address_master_state") String state,
                                        @Field("address_master_gst") String gst,
                                        @Header("Authorization")String bearer_token,
                                        @Header("language") String language);


    /**
     * placeOrder and placeOrdernew both post to the order create path; placeOrdernew omits
     * coupon_id, so the server receives no coupon field at all.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.PLACE_ORDER)
    Call<PlaceOrderResponse> placeOrder(@Field("address_id") String address_id,
                                        @Field("coupon_id") String coupon_id,
                                        @Field("payment_id") String payment_id,
                                        @Header("Authorization")String bearer_token,
                                        @Header("language") String language);

    @FormUrlEncoded
    @POST(NetworkConstants.PLACE_ORDER_NEW)
    Call<PlaceOrderResponse> placeOrdernew(@Field("address_id") String address_id,
                                        @Field("payment_id") String payment_id,
                                        @Header("Authorization")String bearer_token,
                                        @Header("language") String language);

    /**
     * Order details need only order_id and the token; no language header is sent.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.ORDER_DETAIL)
    Call<OrderDetailResponse> getOrderDetails(@Field("order_id") String order_id,

                                                 @Header("Authorization")String bearer_token);

    /**
     * Posts amount and payment_id as text to the transaction create path, the same path family as
     * getWalletAmount's lookup.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.ADD_AMOUNT)
    Call<AddAmountResponse> addAmount(@Field("amount") String amount,
                                      @Field("payment_id") String payment_id,
                                      @Header("Authorization")String bearer_token);

    /**
     * The version check posts with only the token and parses the reply into VersionResponse.
     */
    @POST(NetworkConstants.UPDATE_VERSION)
    Call<VersionResponse> getVersion(@Header("Authorization")String bearer_token);



}
