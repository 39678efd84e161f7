/*
 * Holds one app-version record decoded from JSON by Gson, with each @SerializedName key filling
 * the matching field and plain getters and setters around them. Every value, including the
 * is_required and is_active flags, is a String, so a caller testing those flags must compare or
 * parse the text itself. Unlike the product classes, it does not implement Parcelable.
 */
package com.norrolor.slvindia.model.versionresponse;

import com.google.gson.annotations.SerializedName;

public class VersionResponseDataItem{

	@SerializedName("createdAt")
	private String createdAt;

	@SerializedName("version_name")
	private String versionName;

	@SerializedName("is_active")
	private String isActive;

	@SerializedName("is_required")
	private String isRequired;

	@SerializedName("id")
	private String id;

	@SerializedName("is_delete")
	private String isDelete;

	@SerializedName("updatedAt")
	private String updatedAt;

	public String getCreatedAt(){
		return createdAt;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getVersionName(){
		return versionName;
	}

	public void setVersionName(String versionName){
		this.versionName = versionName;
	}

	public String getIsActive(){
		return isActive;
	}

	public void setIsActive(String isActive){
		this.isActive = isActive;
	}

	public String getIsRequired(){
		return isRequired;
	}

	public void setIsRequired(String isRequired){
		this.isRequired = isRequired;
	}

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getIsDelete(){
		return isDelete;
	}

	public void setIsDelete(String isDelete){
		this.isDelete = isDelete;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}
}
