/*
 * Inflates a title bar layout holding a title, several action buttons and a left and a right icon,
 * and lets screens set its texts, click listeners and which buttons show. The left icon is shared
 * by the back, cancel and icon buttons, and the right icon by the confirm, edit, delete and detail
 * buttons, so each show or hide call also changes the shared icon and the last call made decides
 * its state. initView fills every field, so the other methods rely on it having run.
 */
package com.baidu.wallpaper.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;

import unnamed.BaseLinearLayout;

public class TitleBar extends BaseLinearLayout{
	private TextView titleText;
	private Button backButton;
	private Button cancelButton;
	private Button confirmButton;
	private ImageView searchButton;
	private Button deleteButton;
	private ImageView submitButton;
	private ImageView iconButton;
	private ImageView detailButton;
	private Button editButton;
	private Button belleButton;
	
	private ImageView leftIcon;
	private ImageView rightIcon;
	
	public TitleBar(Context context) {
		super(context);
	}
	
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	final protected void initView() {	
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.titlebar, this, true);
		titleText = (TextView)findViewById(R.id.txtTitleBarTitle);
		
		backButton = (Button)findViewById(R.id.btnTitleBarBack);
		editButton = (Button)findViewById(R.id.btnTitleBarEdit);
		cancelButton = (Button)findViewById(R.id.btnTitleBarCancle);
		confirmButton = (Button)findViewById(R.id.btnTitleBarConfirm);
		searchButton = (ImageView)findViewById(R.id.btnTitleBarSearch);
		deleteButton = (Button)findViewById(R.id.btnTitleBarDelete);
		submitButton = (ImageView)findViewById(R.id.btnTitleBarSubmit);
		detailButton = (ImageView)findViewById(R.id.btnTitleBarDetail);
		iconButton = (ImageView)findViewById(R.id.btnTitleBarLargePicBack);	
		belleButton = (Button)findViewById(R.id.btnTitleBelle);
		// Shared icons; the show and hide methods below decide which buttons they follow.
		leftIcon = (ImageView)findViewById(R.id.title_left);
		rightIcon = (ImageView)findViewById(R.id.title_Right);
	}
	
	public void setTitle(String title) {
		String result = null;
		// Titles over 12 characters keep their first 11 and gain "...", so a 15-character title
		// shows as 14 characters; a title of exactly 12 characters and a null title pass through
		// unchanged.
		if(title != null && title.length() > 12) {
			String temp = title.substring(0,11);
			result = temp + "...";
		} else {
			result = title;
		}
		titleText.setText(result);
	}
	
	public String getTitle() {
 		return (String) titleText.getText();
	}
	
	
	public void setBelleTitle(String title) {
		String result = null;
		// Same truncation rule as setTitle, applied to the text on the belle button.
		if(title != null && title.length() > 12) {
			String temp = title.substring(0,11);
			result = temp + "...";
		} else {
			result = title;
		}
		belleButton.setText(result);
	}
	
	public String getBelleTitle() {
 		return (String) belleButton.getText();
	}
	
	final public void hideConfirmButton() {
		// Hiding the right icon here also hides it for the edit, delete and detail buttons until
		// one of them is shown again.
		confirmButton.setVisibility(View.INVISIBLE);
		rightIcon.setVisibility(View.INVISIBLE);
	}
	
	final public void hideBackButton() {
		backButton.setVisibility(View.INVISIBLE);
		leftIcon.setVisibility(View.INVISIBLE);
	}
	
	final public void setEditButtonVisible(boolean show) {
		if(show) {
			editButton.setVisibility(View.VISIBLE);
			rightIcon.setVisibility(View.VISIBLE);
		} else {
			editButton.setVisibility(View.INVISIBLE);
			rightIcon.setVisibility(View.INVISIBLE);
		}
	}
	
	final public void hideCancelButton() {
		cancelButton.setVisibility(View.INVISIBLE);
		leftIcon.setVisibility(View.INVISIBLE);
	}
	
	final public void setDeleteButtonVisible(boolean show) {
		if(show) {
			deleteButton.setVisibility(View.VISIBLE);
			rightIcon.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.INVISIBLE);
			rightIcon.setVisibility(View.INVISIBLE);
		}
	}
	
	final public void setDetailButtonVisible(boolean show) {
		if(show) {
			detailButton.setVisibility(View.VISIBLE);
			rightIcon.setVisibility(View.VISIBLE);
		} else {
			// GONE, unlike the INVISIBLE used in the other hide paths, also frees the detail
			// button's space in the layout.
			detailButton.setVisibility(View.GONE);
			rightIcon.setVisibility(View.INVISIBLE);
		}
	}
	
	final public void hideBelleButton() {
		// Only the button is hidden; no shared icon is tied to it.
		belleButton.setVisibility(View.GONE);
	}
	
	final public void setIconButtonVisible(boolean show) {
		if(show) {
			iconButton.setVisibility(View.VISIBLE);
			leftIcon.setVisibility(View.VISIBLE);
		} else {
			iconButton.setVisibility(View.INVISIBLE);
			leftIcon.setVisibility(View.INVISIBLE);
		}
	}
	

	public void setBellButton(OnClickListener listener) {
		belleButton.setOnClickListener(listener);
		// Registering the listener also makes the button invisible.
		belleButton.setVisibility(View.INVISIBLE);
	}
	
	final public void setBackButton(OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}
	
	final public void setDeleteButton(OnClickListener listener) {
		// A null listener is ignored, so any listener set earlier stays attached.
		if (listener != null) {
			deleteButton.setOnClickListener(listener);
		}
	}
	
	public void setIconButtonOnClicker(OnClickListener listener) {
		iconButton.setOnClickListener(listener);
		
	}
	
	public void setDetailBtnOnClicker(OnClickListener listener) {
		detailButton.setOnClickListener(listener);
	}
	
	final public void setEditButton(OnClickListener listener) {
		editButton.setOnClickListener(listener);
	}
	
	final public void setCancleButton(OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}
	
	final public void setButtonEnabled(Button button, boolean enabled) {
		button.setEnabled(enabled);
		
		// The text color is read from color resources and follows the enabled state, so the look
		// changes along with whether taps are accepted.
		if(enabled) {
			button.setTextColor(this.getResources().getColor(R.drawable.color_titlebar_button_text_normal)); 
		} else {
			button.setTextColor(this.getResources().getColor(R.drawable.color_titlebar_button_text_disable)); 
		}
	}
	
	public void setConfirmButtonEnale(boolean enale) {
		// Only the enabled state changes here; unlike setButtonEnabled, the text color is left as
		// it was.
		confirmButton.setEnabled(enale);
	}
	
	/**
	 * These getters hand out the views themselves, so callers can change them beyond what the
	 * setters above do.
	 */
	public ImageView getSearchButton() {
		return searchButton;
	}
	
	public Button getCancelButton() {
		return cancelButton;
	}
	
	public Button getBackButton() {
		return backButton;
	}
	
	public ImageView getIconButton() {
		return iconButton;
	}
	
	public Button getConfimButton() {
		return confirmButton;
	}
	
	public Button getDeleteButton() {
		return deleteButton;
	}
	
	public ImageView getDetailButton() {
		return detailButton;
	}
	
	public Button getEditButton() {
		return editButton;
	}
}
