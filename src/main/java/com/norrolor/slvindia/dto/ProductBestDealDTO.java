package com.norrolor.slvindia.dto;

/**
 * JSON body of the best-deals sorting call: {"off_number": ..., "shuffle": ...}.
 */
public class ProductBestDealDTO {

	private boolean off_number;

	private boolean shuffle;

	public void setOff_number(boolean off_number){
		this.off_number = off_number;
	}

	public void setShuffle(boolean shuffle){
		this.shuffle = shuffle;
	}
}
