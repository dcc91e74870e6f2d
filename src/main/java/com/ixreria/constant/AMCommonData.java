/*
 * Loads a native library on class initialization and exposes two native string getters.
 */
package com.ixreria.constant;

public class AMCommonData {
	 static {
         // A failed load only prints a warning, so class loading still succeeds.
         try {
             System.loadLibrary("AMCommonData");
         } catch (UnsatisfiedLinkError e) {
             System.err.println("WARNING: Could not load library testndk!");
         }
     }
	 
	public native String getAESPassword();
	 
	public native String getRSAPassword();

}
