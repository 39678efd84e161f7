/*
 * Gson reply adding a data list of CouponResponsedataItem to SuccessResponse's response and
 * sys_message; data stays null when the key is absent.
 */
package com.norrolor.slvindia.model.couponresponse;

import com.google.gson.annotations.SerializedName;
import com.norrolor.slvindia.model.SuccessResponse;

import java.util.ArrayList;

public class CouponResponse extends SuccessResponse {

	@SerializedName("data")
	private ArrayList<CouponResponsedataItem> data;

	public ArrayList<CouponResponsedataItem> getData(){
		return data;
	}
}
