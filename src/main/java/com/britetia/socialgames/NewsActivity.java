/*
 * Shows the bundled news page in a web view on the theme's main colour; goBack plays the settings
 * sound and finishes the screen.
 */
package com.britetia.socialgames;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.britetia.socialgames.util.SoundPoolHelper;

public class NewsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		WebView webView = (WebView)findViewById(R.id.webView);
		// Set before loading so the web view's area shows the theme colour instead of its default
		// white.
		webView.setBackgroundColor(getResources().getColor(R.color.theme_main_color));
		webView.loadUrl("file:///android_asset/news.html");
	}

	public void goBack(View v) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);
		finish();
	}
}
