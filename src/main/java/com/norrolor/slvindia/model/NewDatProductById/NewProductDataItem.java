package com.norrolor.slvindia.model.NewDatProductById;

import android.os.Parcel;

import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponseDataItem;

/**
 * The product answered by id has the same keys as a product in a listing.
 */
public class NewProductDataItem extends ProductByCategoryResponseDataItem {

	protected NewProductDataItem(Parcel in) {
		super(in);
	}
}
