/*
 * Shows a theme preview row with a title, an HTML description with clickable links, an icon and an
 * Apply button. setThemeName stores the name, resets the text and icon to stock values and calls
 * notifyChanged so the row is bound again. onBindView fills the views only when the stored name is
 * non-empty, and otherwise just disables Apply.
 */
package com.android.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;

public class PreviewPreference extends Preference {

    private CharSequence themeName;
    private CharSequence title;
    private CharSequence description;
    private Drawable icon;


    public PreviewPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public PreviewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // A null or empty theme name skips all filling and only disables Apply, so the row keeps
        // whatever the layout shows.
        if (themeName != null && themeName.toString().length() > 0) {
            TextView tv = (TextView)view.findViewById(R.id.ThemeTitle);
            tv.setText(title);
            TextView descriptionView = (TextView)view.findViewById(R.id.ThemeDescription);
            // LinkMovementMethod makes links in the HTML text respond to taps; without it they
            // would render but do nothing.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            // description cannot be null here, because a non-null theme name is only stored by
            // setThemeName, which also sets description.
            descriptionView.setText(Html.fromHtml(description.toString()));
            ImageView iconView = (ImageView)view.findViewById(R.id.ThemeIcon);
            if (icon != null) {
                iconView.setImageDrawable(icon);
            } else {
                // A null icon falls back to the stock wallpaper drawable, so the image view is
                // never left with a stale picture.
                iconView.setImageResource(R.drawable.ic_launcher_wallpaper);
            }
            tv.setText(title);
            Button v = (Button) view.findViewById(R.id.ThemeApply);
            v.setEnabled(true);
        } else {
            Button v = (Button) view.findViewById(R.id.ThemeApply);
            v.setEnabled(false);
        }
    }

    public final void setThemeName(CharSequence themeName) {
        this.themeName = themeName;
		
        this.title = null;
		this.description = null;
        // Detaching the old drawable's callback before dropping it keeps it from holding a
        // reference back to a view.
        if (icon != null) {
            icon.setCallback(null);
        }
        this.icon = null;

        // title and description were just set to null, so both always take the stock preview
        // strings.
        if (title == null)
            this.title = getContext().getResources().getString(R.string.pref_title_theme_preview);
        if (description == null)
            this.description = getContext().getResources().getString(R.string.pref_summary_theme_preview);

        // notifyChanged makes the preference system rebind the view, which runs onBindView with
        // the new state.
        notifyChanged();
    }

    public final CharSequence getThemeName() {
        return themeName;
    }
}
