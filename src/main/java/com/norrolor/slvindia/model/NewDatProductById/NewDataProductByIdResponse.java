/*
 * Gson reply whose data is one product object, not a list, parsed into NewProductDataItem; null
 * when the key is absent.
 */
package com.norrolor.slvindia.model.NewDatProductById;

import com.google.gson.annotations.SerializedName;
import com.norrolor.slvindia.model.SuccessResponse;

public class NewDataProductByIdResponse extends SuccessResponse {

	@SerializedName("data")
	private NewProductDataItem data;

	public NewProductDataItem getData(){
		return data;
	}
}
