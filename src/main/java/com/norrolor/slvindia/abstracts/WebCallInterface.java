/*
 * Wraps one network request, which BaseActivity.hitApi runs only when the device is online.
 */
package com.norrolor.slvindia.abstracts;

public interface WebCallInterface {
  void callApi();
}
