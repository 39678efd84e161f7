package com.norrolor.slvindia.model.addaddressresponse;

import com.norrolor.slvindia.model.SuccessResponse;

/**
 * Same reply as SuccessResponse: response and sys_message.
 */
public class AddAddressResponse extends SuccessResponse {
}
