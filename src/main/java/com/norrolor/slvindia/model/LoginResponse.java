package com.norrolor.slvindia.model;

/**
 * Login answers like verifyotp: response, sys_message and the same user data with a new token.
 */
public class LoginResponse extends OTPResponse {
}
