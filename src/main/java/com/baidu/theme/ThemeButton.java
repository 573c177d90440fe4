/*
 * Custom LinearLayout whose single label is restyled by an integer state: setButtonState picks the
 * text, background selector and left icon for states 0 to 5, and setButtonProcess rewrites the
 * text as a percentage followed by the cancel string. Both methods work on the label found by the
 * attribute constructor, so they rely on that constructor having inflated the layout first.
 */
package com.baidu.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.launcherin.R;

import java.util.Locale;

public class ThemeButton extends LinearLayout {

	private TextView label;
	private int buttonState;
	private Context context;
	
	/**
	 * Inflating with attachToRoot true puts the layout's views under this LinearLayout, which is
	 * why findViewById on this view can then find the label.
	 */
	public ThemeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		LayoutInflater factory = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.themebutton, this, true);
		label = (TextView) findViewById(R.id.theme_btns);
		setBackgroundResource(R.drawable.online_btn_use_selector);
	}

    public ThemeButton(Context context) {
        super(context);
        this.context = context;
    }

	public int getButtonState() {
		return buttonState;
	}

	public void setButtonState(int buttonState) {
		this.buttonState = buttonState;
		String language = Locale.getDefault().getLanguage();
		// Only an English default locale shrinks the label to 10 scaled pixels, and nothing here
		// restores the size afterwards.
		if ("en".equals(language)) {
			label.setTextSize(10);
		}
		// A value outside 0 to 5 matches no branch, so the state is stored but the text,
		// background and icon keep what they showed before.
		if (buttonState == 0) {
			label.setText(R.string.online_download);
			setBackgroundResource(R.drawable.online_btn_download_selector);
			label.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.online_download), null, null, null);
		} else if (buttonState == 2) {
			label.setText(R.string.online_in_use);
			setBackgroundResource(R.drawable.online_btn_in_use_selector);
			label.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.online_in_use), null, null, null);
		} else if (buttonState == 1) {
			label.setText(R.string.online_use);
			setBackgroundResource(R.drawable.online_btn_use_selector);
			label.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.online_use), null, null, null);
		} else if (buttonState == 3) {
			label.setText(R.string.online_use);
			setBackgroundResource(R.drawable.detail_btn_set_sel);
			label.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.online_use), null, null, null);
		} else if (buttonState == 4) {
			// State 4 clears the icon and shows 0% at once; the real percentage appears only when
			// a caller passes it to setButtonProcess.
			label.setText(R.string.online_cancel);
			setBackgroundResource(R.drawable.detail_btn_set_sel);
			label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			setButtonProcess(0);
		} else if (buttonState == 5) {
            label.setText(R.string.online_install);
            setBackgroundResource(R.drawable.online_btn_installed_selector);
            label.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.online_icon_installed), null, null, null);
        }
	}

	/**
	 * Replaces the whole text and leaves the icon and background as they are; for example, a
	 * process of 37 shows "37% " followed by the cancel string.
	 */
	public void setButtonProcess(int process) {
		label.setText(process + "% " + context.getString(R.string.online_cancel));
	}
	
}
