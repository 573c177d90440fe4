/*
 * Builds a title bar whose content depends on the type: the settings layout adds a confirm button
 * and left and right images, and the default type uses the theme detail layout. setType must come
 * before initView, and initView must come before any other method, because all of them dereference
 * the view fields it fills. With the default type, confirmButton, leftImage and rightImage stay
 * null. The confirm-button methods and showConfirmButtons therefore only work after a
 * settings-type initView.
 */
package com.baidu.launcherex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.launcherin.R;

public class TitleBar extends LinearLayout {
    private TextView titleView;
    private Button confirmButton;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView iconBackButton;
    /**
     * These type values are compared with ==, and they are public and mutable.
     */
    public static int TYPE_DEFAULT = 0;
    public static int TYPE_SETTINGS = 1;
    private int type = 0;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated straight into this LinearLayout, so its views become children of
        // the bar.
        if (type == TitleBar.TYPE_SETTINGS) {
            inflater.inflate(R.layout.settings_title_bar, this, true);
            confirmButton = (Button) findViewById(R.id.settings_titleBar_confirm_button);
            leftImage = (ImageView) findViewById(R.id.settings_titleBar_leftImageView);
            rightImage = (ImageView) findViewById(R.id.settings_titleBar_rightImageView);
        } else {
            inflater.inflate(R.layout.theme_detail_title_bar, this, true);
        }
        // Both layouts must provide these two ids, because they are looked up whatever the type.
        titleView = (TextView) findViewById(R.id.settings_titleBar_title);
        iconBackButton = (ImageView) findViewById(R.id.settings_titleBar_iconBack_button);
    }

    public TitleBar(Context context) {
        super(context);
    }

    public void setTitle(String trimTitle) {
        String title = trimTitle;
        // Truncation needs both more than 24 bytes in the platform default charset and more than
        // 23 characters. For example, a 30-character ASCII title becomes 23 characters plus "...",
        // and a 12-character Chinese title stays whole even though its bytes exceed 24.
        if (title != null && title.getBytes().length > 24 && title.length() > 23) {
            title = title.substring(0, 23) + "...";
        }
        titleView.setText(title);
    }

    public String getTitle() {
        return (String) titleView.getText();
    }

    public final void showConfirmButtons() {
        confirmButton.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
    }

    public final void showIconButtons() {
        iconBackButton.setVisibility(View.VISIBLE);
        // leftImage exists only in the settings layout, so it is shown only for that type.
        if (type == TitleBar.TYPE_SETTINGS) {
            leftImage.setVisibility(View.VISIBLE);
        }
    }

    public void setIconButtonOnClicker(OnClickListener listener) {
        iconBackButton.setOnClickListener(listener);
    }

    public final void setConfirmButton(String text, OnClickListener listener) {
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(text);
        confirmButton.setOnClickListener(listener);
    }

    public void setConfirmButtonEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    public boolean isConfirmButtonEnabled() {
        return confirmButton.isEnabled();
    }

    public ImageView getIconButton() {
        return iconBackButton;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
