/*
 * Displays the guideline layout on top of BaseActivity's setup; it adds no other behaviour.
 */
package com.pelbetro;

import android.os.Bundle;

public class GuidelineActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guideline);
	}
}
