/*
 * Launcher-hosted form of the quick-settings switch widget. initViews ties each of the five toggle
 * buttons to the same broadcast actions that SwitchWidgetProvider handles. bindViews fills the
 * five icons from the provider's icon getters, so both widget forms use the same state-to-icon
 * mapping.
 */
package com.baidu.launcherex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.launcherin.R;

import unnamed.BaseWidgetLayout;

public class SwitchWidgetLocal extends BaseWidgetLayout {
    
    public SwitchWidgetLocal(Context context){
        super(context);
    }
    
    public SwitchWidgetLocal(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected final void initViews() {
        bindClickBroadcast(R.id.widget_switch_wifi, "com.baidu.widget.switch_wifi");
        bindClickBroadcast(R.id.widget_switch_data, "com.baidu.widget.switch_data");
        bindClickBroadcast(R.id.widget_switch_gps, "com.baidu.widget.switch_gps");
        bindClickBroadcast(R.id.widget_switch_brightness, "com.baidu.widget.switch_brightness");
        bindClickBroadcast(R.id.widget_switch_sound, "com.baidu.widget.switch_sound");
    }
    
    @Override
    protected final void bindViews() {
        // The icon ids come from static getters that read live system state on each call, so this
        // view caches no toggle state of its own.
        Context context = getContext();
        setImageResourceById(R.id.widget_switch_icon_wifi, SwitchWidgetProvider.getWifiIcon(context));
        setImageResourceById(R.id.widget_switch_icon_data, SwitchWidgetProvider.getDataIcon(context));
        setImageResourceById(R.id.widget_switch_icon_sound, SwitchWidgetProvider.getSoundIcon(context));
        setImageResourceById(R.id.widget_switch_icon_gps, SwitchWidgetProvider.getGpsIcon(context));
        setImageResourceById(R.id.widget_switch_icon_brightness, SwitchWidgetProvider.getBrightnessIcon(context));
    }
    

}
