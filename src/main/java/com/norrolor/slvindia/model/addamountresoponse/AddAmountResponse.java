package com.norrolor.slvindia.model.addamountresoponse;

import com.norrolor.slvindia.model.placeorderresponse.PlaceOrderResponse;

/**
 * A wallet top-up answers like an order: response, sys_message and the same payment data.
 */
public class AddAmountResponse extends PlaceOrderResponse {
}
