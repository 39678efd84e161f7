package com.norrolor.slvindia.model.addcartresponse;

import com.norrolor.slvindia.model.SuccessResponse;

/**
 * Same reply as SuccessResponse: response and sys_message.
 */
public class AddtoCartResponse extends SuccessResponse {
}
