/*
 * Gson reply adding data, a list of CategoryDataItem, to SuccessResponse's response and
 * sys_message; null when absent.
 */
package com.norrolor.slvindia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse extends SuccessResponse {

	@SerializedName("data")
	private ArrayList<CategoryDataItem> data;

	public ArrayList<CategoryDataItem> getData(){
		return data;
	}
}
