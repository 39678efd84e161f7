/*
 * Gson reply adding a data list of AddressListResponseDataItem to SuccessResponse; data is null,
 * not empty, when the key is missing.
 */
package com.norrolor.slvindia.model.addresslistresponse;

import com.google.gson.annotations.SerializedName;
import com.norrolor.slvindia.model.SuccessResponse;

import java.util.ArrayList;

public class AddressListResponse extends SuccessResponse {

	@SerializedName("data")
	private ArrayList<AddressListResponseDataItem> data;

	public ArrayList<AddressListResponseDataItem> getData(){
		return data;
	}
}
