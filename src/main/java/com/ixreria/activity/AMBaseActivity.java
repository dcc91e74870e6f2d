/*
 * Activity base that adds nothing beyond the platform's own onCreate.
 */
package com.ixreria.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 
 * 
 * @Description basic activity
 *
 */
public class AMBaseActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    }
}
