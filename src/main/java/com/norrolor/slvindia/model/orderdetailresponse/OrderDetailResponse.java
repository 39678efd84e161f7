/*
 * Gson reply whose data is a list of OrderDetailDataItem lines; a reader taking totals from the
 * first line needs the list non-null and non-empty.
 */
package com.norrolor.slvindia.model.orderdetailresponse;

import com.google.gson.annotations.SerializedName;
import com.norrolor.slvindia.model.SuccessResponse;

import java.util.ArrayList;

public class OrderDetailResponse extends SuccessResponse {

	@SerializedName("data")
	private ArrayList<OrderDetailDataItem> data;

	public ArrayList<OrderDetailDataItem> getData(){
		return data;
	}
}
