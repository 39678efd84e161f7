/*
 * Gson-mapped wishlist reply holding an item list under "data", an integer "response" code and a
 * "sys_message" text.
 */
package com.norrolor.slvindia.model.wishlistresponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WishListResponse {

	@SerializedName("data")
	private ArrayList<WishListResponseDataItem> data;

	@SerializedName("response")
	private int response;

	@SerializedName("sys_message")
	private String sysMessage;
}
