package com.norrolor.slvindia.dto;

/**
 * JSON body of the sale-products sorting call: {"sale": ...}.
 */
public class ProductSaleDTO {

	private boolean sale;

	public void setSale(boolean sale){
		this.sale = sale;
	}
}
