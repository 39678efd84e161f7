package com.norrolor.slvindia.model;

import com.google.gson.annotations.SerializedName;

/**
 * uploadedFiles is one image file name, appended whole to the image host.
 */
public class CategoryDataItem {

	@SerializedName("id")
	private String id;

	@SerializedName("category_master_name")
	private String category_master_name;

	@SerializedName("uploadedFiles")
	private String uploadedFiles;

	public String getId(){
		return id;
	}

	public String getCategory_master_name(){
		return category_master_name;
	}

	public String getUploadedFiles(){
		return uploadedFiles;
	}
}
