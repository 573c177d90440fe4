/*
 * Shows a web page whose address comes from the launching intent's "url" extra, inside a screen
 * topped by the shared title bar. onCreate configures the title bar and the web view before
 * loading the page. The back key walks back through the page history and closes the screen once
 * there is no earlier page.
 */
package com.baidu.wallpaper.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.baidu.launcherin.R;

import unnamed.BaseActivity;
import unnamed.WebViewsChromeClient;
import unnamed.WebViewsClient;
import unnamed.WebViewsClickListener;
import unnamed.WebViewsDownloadListener;

public class WebViews extends BaseActivity {

	private TitleBar titleBar;
	public WebView webView;
	
	private ProgressBar progressBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview);
		titleBar = (TitleBar) findViewById(R.id.mainTitleBar);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitle(getString(R.string.apprecommend));
		titleBar.setIconButtonOnClicker(new WebViewsClickListener(this));
		titleBar.setIconButtonVisible(true);
		titleBar.hideConfirmButton();
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		webView = (WebView) findViewById(R.id.web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		// 100 sets the initial zoom to 100 percent.
		webView.setInitialScale(100);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setDownloadListener(new WebViewsDownloadListener(this));
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		webView.setWebViewClient(new WebViewsClient(this));
		webView.setWebChromeClient(new WebViewsChromeClient(this));
		// The clients are attached before loading, so they receive this first page's events.
		webView.loadUrl(url);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every other key returns false without passing to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			navigateBack();
			return true;
		}
		return false;
	}
	
	/**
	 * Static accessor giving other classes the progress bar, which is private here.
	 */
	public static ProgressBar getProgressBar(WebViews webViews) {
		return webViews.progressBar;
	}
	
	final public void navigateBack(){
		if(webView.canGoBack()){
			webView.goBack();
		} else {
			this.finish();
		}
	}
	
}
