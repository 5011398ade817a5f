/*
 * Shows the rules page in a web view whose background uses the theme's main colour, and closes
 * after playing the settings sound when goBack is called.
 */
package com.britetia.socialgames;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.britetia.socialgames.util.SoundPoolHelper;

public class RulesActivity extends Activity {


	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
		WebView webView = (WebView)findViewById(R.id.webView);
		webView.setBackgroundColor(getResources().getColor(R.color.theme_main_color));
		webView.loadUrl("file:///android_asset/rules.html");
	}

	public void goBack(View v) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);
		finish();
	}


}
