/*
 * Gson reply whose data is one PlaceOrderDataItem object; AddAmountResponse extends this class, so
 * wallet top-ups parse the same way.
 */
package com.norrolor.slvindia.model.placeorderresponse;

import com.google.gson.annotations.SerializedName;
import com.norrolor.slvindia.model.SuccessResponse;

public class PlaceOrderResponse extends SuccessResponse {

	@SerializedName("data")
	private PlaceOrderDataItem data;

	public PlaceOrderDataItem getData(){
		return data;
	}
}
