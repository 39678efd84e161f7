/*
 * Gson reply adding a data list of MyOrderResponseDataItem orders to SuccessResponse; data is null
 * rather than empty when the key is absent.
 */
package com.norrolor.slvindia.model.myorderresponse;

import com.google.gson.annotations.SerializedName;
import com.norrolor.slvindia.model.SuccessResponse;

import java.util.ArrayList;

public class MyorderResponse extends SuccessResponse {

	@SerializedName("data")
	private ArrayList<MyOrderResponseDataItem> data;

	public ArrayList<MyOrderResponseDataItem> getData(){
		return data;
	}
}
