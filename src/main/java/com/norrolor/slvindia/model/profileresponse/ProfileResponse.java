/*
 * Gson reply whose data is a single ProfileDataItem object rather than a list; null if absent.
 */
package com.norrolor.slvindia.model.profileresponse;

import com.google.gson.annotations.SerializedName;
import com.norrolor.slvindia.model.SuccessResponse;

public class ProfileResponse extends SuccessResponse {

	@SerializedName("data")
	private ProfileDataItem data;

	public ProfileDataItem getData(){
		return data;
	}
}
