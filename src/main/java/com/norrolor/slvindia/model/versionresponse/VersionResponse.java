/*
 * Gson reply adding a data list of VersionResponseDataItem to SuccessResponse; data stays null
 * when the key is absent.
 */
package com.norrolor.slvindia.model.versionresponse;

import com.google.gson.annotations.SerializedName;
import com.norrolor.slvindia.model.SuccessResponse;

import java.util.ArrayList;

public class VersionResponse extends SuccessResponse {

	@SerializedName("data")
	private ArrayList<VersionResponseDataItem> data;

	public ArrayList<VersionResponseDataItem> getData(){
		return data;
	}
}
