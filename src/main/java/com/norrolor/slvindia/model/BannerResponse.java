package com.norrolor.slvindia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * data holds the banner image file names, appended to the image host like product images.
 */
public class BannerResponse extends SuccessResponse {

	@SerializedName("data")
	private ArrayList<String> data;

	public ArrayList<String> getData(){
		return data;
	}
}
