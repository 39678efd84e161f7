/*
 * Wraps a product-by-category reply: Gson fills the status code, the message and the list of
 * ProductByCategoryResponseDataItem from the JSON keys. The Parcelable methods flatten the whole
 * reply, list included, into a Parcel, and CREATOR rebuilds it from one.
 */
package com.norrolor.slvindia.model.productbycategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductByCategoryResponse implements Parcelable {

	@SerializedName("data")
	private ArrayList<ProductByCategoryResponseDataItem> data;

	@SerializedName("response")
	private int response;

	@SerializedName("sys_message")
	private String sysMessage;

	/**
	 * Reads must follow the order in writeToParcel: the response int first, then sysMessage, then
	 * the product list.
	 */
	protected ProductByCategoryResponse(Parcel in) {
		response = in.readInt();
		sysMessage = in.readString();
		data = in.createTypedArrayList(ProductByCategoryResponseDataItem.CREATOR);
	}

	/**
	 * Android uses this factory to rebuild instances from a Parcel; createFromParcel delegates to
	 * the Parcel constructor, so that constructor must stay in step with writeToParcel.
	 */
	public static final Creator<ProductByCategoryResponse> CREATOR = new Creator<ProductByCategoryResponse>() {
		@Override
		public ProductByCategoryResponse createFromParcel(Parcel in) {
			return new ProductByCategoryResponse(in);
		}

		@Override
		public ProductByCategoryResponse[] newArray(int size) {
			return new ProductByCategoryResponse[size];
		}
	};

	public ArrayList<ProductByCategoryResponseDataItem> getData(){
		return data;
	}

	public void setData(ArrayList<ProductByCategoryResponseDataItem> data){
		this.data = data;
	}

	public int getResponse(){
		return response;
	}

	public void setResponse(int response){
		this.response = response;
	}

	public String getSysMessage(){
		return sysMessage;
	}

	public void setSysMessage(String sysMessage){
		this.sysMessage = sysMessage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(response);
		dest.writeString(sysMessage);
		dest.writeTypedList(data);
	}
}
