package com.norrolor.slvindia.model.addtowishlistresponse;

import com.norrolor.slvindia.model.SuccessResponse;

/**
 * Same reply as SuccessResponse: response and sys_message.
 */
public class AddtoWishlistResponse extends SuccessResponse {
}
