package com.norrolor.slvindia.dto;

/**
 * JSON body of the latest-products sorting call: {"createdAt": ...}.
 */
public class ProductDTO {

	private boolean createdAt;

	public void setCreatedAt(boolean createdAt){
		this.createdAt = createdAt;
	}
}
