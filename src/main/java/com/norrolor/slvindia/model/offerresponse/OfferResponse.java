/*
 * Gson reply adding a data list of OfferDataItem to SuccessResponse; a missing data key leaves it
 * null.
 */
package com.norrolor.slvindia.model.offerresponse;

import com.google.gson.annotations.SerializedName;
import com.norrolor.slvindia.model.SuccessResponse;

import java.util.ArrayList;

public class OfferResponse extends SuccessResponse {

	@SerializedName("data")
	private ArrayList<OfferDataItem> data;

	public ArrayList<OfferDataItem> getData(){
		return data;
	}
}
