/*
 * A screen without a title that shows the app's version name. A settings-style title bar whose
 * icon button closes the screen through CloseAboutClickListener.
 */
package com.baidu.launcherex.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.launcherex.view.TitleBar;
import com.baidu.launcherin.R;

import unnamed.BaseActivity;
import unnamed.BuildInfo;
import unnamed.CloseAboutClickListener;

public class AboutActivity extends BaseActivity {

    private TextView versionView;
    private TitleBar titleBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this call must stay first.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_about_view);
        
		versionView = (TextView) this.findViewById(R.id.settings_about_version);
		versionView.setText(BuildInfo.versionName);
		
		titleBar = (TitleBar) this.findViewById(R.id.settings_titleBar);
        titleBar.setType(TitleBar.TYPE_SETTINGS);
        // The type is set before initView, and the title and buttons are configured after it.
        titleBar.initView();
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(getText(R.string.settings_about_title).toString());
        titleBar.showIconButtons();
        titleBar.setIconButtonOnClicker(new CloseAboutClickListener(this));
	}
}
