/*
 * Describes one product in a category listing, filled by Gson from the JSON keys named in
 * @SerializedName and carried between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must handle the same twenty-four values in the same sequence, because a Parcel
 * stores them by position with no field names; CREATOR links the two when Android rebuilds an
 * object. Apart from inventory, which is an int, every scalar value is text, including prices,
 * quantity, star and the is_ flags, so callers parse it themselves.
 */
package com.norrolor.slvindia.model.productbycategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The only declared constructor takes a Parcel, so fields whose keys are absent from the JSON keep
 * their Java defaults: null for the Strings and the list, and 0 for inventory.
 */
public class ProductByCategoryResponseDataItem implements Parcelable {

	@SerializedName("uploadedFiles")
	private ArrayList<String> uploadedFiles;

	@SerializedName("is_active")
	private String isActive;

	/**
	 * The sale fields are declared among the accessors, but neither Gson nor the Parcel format
	 * depends on declaration order; the Parcel order is fixed by the explicit reads and writes
	 * below.
	 */
	@SerializedName("is_on_sale")
	private String is_on_sale;

	public String getIs_on_sale() {
		return is_on_sale;
	}

	public void setIs_on_sale(String is_on_sale) {
		this.is_on_sale = is_on_sale;
	}

	@SerializedName("sale_price_end")
	private String sale_price_end;

	public String getSale_price_end() {
		return sale_price_end;
	}

	public void setSale_price_end(String sale_price_end) {
		this.sale_price_end = sale_price_end;
	}

	public String getSale_price_start() {
		return sale_price_start;
	}

	public void setSale_price_start(String sale_price_start) {
		this.sale_price_start = sale_price_start;
	}

	@SerializedName("sale_price_start")
	private String sale_price_start;

	@SerializedName("quantity")
	private String quantity;

	@SerializedName("star")
	private String star;

	@SerializedName("description")
	private String description;

	@SerializedName("wishlist_id")
	private String wishlistId;

	@SerializedName("product_price")
	private String productPrice;

	@SerializedName("is_wishlist_available")
	private String isWishlistAvailable;

	/**
	 * inventory is the one numeric field, so the JSON must give a value Gson can read as an int,
	 * and a non-numeric value there makes the parse fail.
	 */
	@SerializedName("inventory")
	private int inventory;

	@SerializedName("product_name")
	private String productName;

	@SerializedName("off")
	private String off;

	@SerializedName("is_delete")
	private String isDelete;

	@SerializedName("createdAt")
	private String createdAt;

	@SerializedName("cart_id")
	private String cartId;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("is_cart_available")
	private String isCartAvailable;

	@SerializedName("id")
	private String id;

	@SerializedName("is_manage_inventory")
	private String isManageInventory;

	@SerializedName("orignal_price")
	private String orignalPrice;

	@SerializedName("order")
	private String order;

	@SerializedName("updatedAt")
	private String updatedAt;

	/**
	 * Reads must mirror writeToParcel exactly: the string list first, then the strings and the
	 * single int in the same sequence. Inserting, removing or reordering one read without the
	 * matching write shifts every later field, for example reading inventory where a String was
	 * written.
	 */
	protected ProductByCategoryResponseDataItem(Parcel in) {
		// createStringArrayList returns null when a null list was written, so a product without
		// uploadedFiles stays null rather than becoming empty.
		uploadedFiles = in.createStringArrayList();
		isActive = in.readString();
		is_on_sale = in.readString();
		sale_price_end = in.readString();
		sale_price_start = in.readString();
		quantity = in.readString();
		star = in.readString();
		description = in.readString();
		wishlistId = in.readString();
		productPrice = in.readString();
		isWishlistAvailable = in.readString();
		// This is the only readInt, and its place between isWishlistAvailable and productName must
		// match the writeInt in writeToParcel.
		inventory = in.readInt();
		productName = in.readString();
		off = in.readString();
		isDelete = in.readString();
		createdAt = in.readString();
		cartId = in.readString();
		categoryId = in.readString();
		isCartAvailable = in.readString();
		id = in.readString();
		isManageInventory = in.readString();
		orignalPrice = in.readString();
		order = in.readString();
		updatedAt = in.readString();
	}

	/**
	 * Android calls createFromParcel to rebuild one item and newArray to size arrays, for example
	 * when the enclosing response rebuilds its list with createTypedArrayList.
	 */
	public static final Creator<ProductByCategoryResponseDataItem> CREATOR = new Creator<ProductByCategoryResponseDataItem>() {
		@Override
		public ProductByCategoryResponseDataItem createFromParcel(Parcel in) {
			return new ProductByCategoryResponseDataItem(in);
		}

		@Override
		public ProductByCategoryResponseDataItem[] newArray(int size) {
			return new ProductByCategoryResponseDataItem[size];
		}
	};

	public ArrayList<String> getUploadedFiles(){
		return uploadedFiles;
	}

	public void setUploadedFiles(ArrayList<String> uploadedFiles){
		this.uploadedFiles = uploadedFiles;
	}

	public String getIsActive(){
		return isActive;
	}

	public void setIsActive(String isActive){
		this.isActive = isActive;
	}

	public String getQuantity(){
		return quantity;
	}

	public void setQuantity(String quantity){
		this.quantity = quantity;
	}

	public String getStar(){
		return star;
	}

	public void setStar(String star){
		this.star = star;
	}

	public String getDescription(){
		return description;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getWishlistId(){
		return wishlistId;
	}

	public void setWishlistId(String wishlistId){
		this.wishlistId = wishlistId;
	}

	public String getProductPrice(){
		return productPrice;
	}

	public void setProductPrice(String productPrice){
		this.productPrice = productPrice;
	}

	public String getIsWishlistAvailable(){
		return isWishlistAvailable;
	}

	public void setIsWishlistAvailable(String isWishlistAvailable){
		this.isWishlistAvailable = isWishlistAvailable;
	}

	public int getInventory(){
		return inventory;
	}

	public void setInventory(int inventory){
		this.inventory = inventory;
	}

	public String getProductName(){
		return productName;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public String getOff(){
		return off;
	}

	public void setOff(String off){
		this.off = off;
	}

	public String getIsDelete(){
		return isDelete;
	}

	public void setIsDelete(String isDelete){
		this.isDelete = isDelete;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCartId(){
		return cartId;
	}

	public void setCartId(String cartId){
		this.cartId = cartId;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

	public String getIsCartAvailable(){
		return isCartAvailable;
	}

	public void setIsCartAvailable(String isCartAvailable){
		this.isCartAvailable = isCartAvailable;
	}

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getIsManageInventory(){
		return isManageInventory;
	}

	public void setIsManageInventory(String isManageInventory){
		this.isManageInventory = isManageInventory;
	}

	public String getOrignalPrice(){
		return orignalPrice;
	}

	public void setOrignalPrice(String orignalPrice){
		this.orignalPrice = orignalPrice;
	}

	public String getOrder(){
		return order;
	}

	public void setOrder(String order){
		this.order = order;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeStringList accepts a null list and records it, so the reader can restore null.
		dest.writeStringList(uploadedFiles);
		dest.writeString(isActive);
		dest.writeString(is_on_sale);
		dest.writeString(sale_price_end);
		dest.writeString(sale_price_start);
		dest.writeString(quantity);
		dest.writeString(star);
		dest.writeString(description);
		dest.writeString(wishlistId);
		dest.writeString(productPrice);
		dest.writeString(isWishlistAvailable);
		dest.writeInt(inventory);
		dest.writeString(productName);
		dest.writeString(off);
		dest.writeString(isDelete);
		dest.writeString(createdAt);
		dest.writeString(cartId);
		dest.writeString(categoryId);
		dest.writeString(isCartAvailable);
		dest.writeString(id);
		dest.writeString(isManageInventory);
		dest.writeString(orignalPrice);
		dest.writeString(order);
		dest.writeString(updatedAt);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
