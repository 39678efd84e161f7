package com.norrolor.slvindia.model.wishlistresponse;

/**
 * Element type of WishListResponse, which nothing reads (the wishlist is fetched as a
 * ProductByCategoryResponse), so it declares no keys.
 */
public class WishListResponseDataItem {
}
