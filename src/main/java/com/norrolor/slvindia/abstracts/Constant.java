/*
 * Holds the current transaction ID as a mutable static string shared app-wide;
 * Utility.clearConstant resets it to empty.
 */
package com.norrolor.slvindia.abstracts;

public class Constant {

  public static String TRANSACTIONID = "";


}
