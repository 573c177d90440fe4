/*
 * Shows a two-page introductory pager with a row of dot indicators, one dot per page. onCreate
 * inflates the pages, builds the dots, and connects the ViewPager to an adapter and a page-change
 * listener that receive this activity. The static accessors give those helpers access to the page
 * list, the dots and the current page. Touches on the pager are routed through a GestureDetector,
 * and enterLauncher starts BaiduLauncher and closes the guide.
 */
package com.baidu.launcherex.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherin.R;

import java.util.ArrayList;

import unnamed.GuideClickListener2;
import unnamed.GuideGestureListener;
import unnamed.GuidePageAdapter;
import unnamed.GuidePageChangeListener;

public class Guide extends Activity implements View.OnTouchListener {
    private ViewPager viewPager;
    private ArrayList pages;
    private ViewGroup rootView;
    private ImageView indicator;
    private ViewGroup indicatorGroup;
    private ImageView[] indicators;
    private GestureDetector gestureDetector;
    private int currentPage = 0;

    /**
     * These static accessors expose private state to the helper objects that are constructed with
     * this activity.
     */
    public static ArrayList getPages(Guide guide) {
        return guide.pages;
    }

    public static ImageView[] getIndicators(Guide guide) {
        return guide.indicators;
    }

    public static void setCurrentPage(Guide guide, int currentPage) {
        guide.currentPage = currentPage;
    }

    public static int getCurrentPage(Guide guide) {
        return guide.currentPage;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, which is called
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        pages = new ArrayList();
        // The pages are inflated without a parent so that the pager can attach them later.
        View view1 = inflater.inflate(R.layout.pageitem, null);
        ((ImageView) view1.findViewById(R.id.pic)).setBackgroundResource(R.drawable.guide1);
        pages.add(view1);
        View view2 = inflater.inflate(R.layout.pageitem, null);
        ((ImageView) view2.findViewById(R.id.pic)).setBackgroundResource(R.drawable.guide2);
        // The go_main button is made visible only on the second page, the last one.
        Button mainButton = (Button) view2.findViewById(R.id.go_main);
        mainButton.setVisibility(View.VISIBLE);
        mainButton.setOnClickListener(new GuideClickListener2(this));
        pages.add(view2);
        gestureDetector = new GestureDetector(this, new GuideGestureListener(this));
        // The dot array is sized from the page list, so a page added above this line also gets a
        // dot.
        indicators = new ImageView[pages.size()];
        rootView = (ViewGroup) inflater.inflate(R.layout.view_guide, null);
        indicatorGroup = (ViewGroup) rootView.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) rootView.findViewById(R.id.guidePages);
        viewPager.setOnTouchListener(this);
        viewPager.setLongClickable(true);
        // The same dimension is used for width and height, which makes each dot square.
        int width = getResources().getDimensionPixelSize(R.dimen.guide_dot_width);
        int padding = getResources().getDimensionPixelSize(R.dimen.guide_dot_padding);
        for (int i = 0; i < pages.size(); i++) {
            indicator = new ImageView(this);
            indicator.setLayoutParams(new ViewGroup.LayoutParams(width, width));
            indicator.setPadding(padding, 0, padding, 0);
            indicators[i] = indicator;
            // Only dot 0 starts focused, which matches currentPage starting at 0.
            if (i == 0) {
                indicators[i].setImageResource(R.drawable.page_indicator_focused);
            } else {
                indicators[i].setImageResource(R.drawable.page_indicator);
            }
            indicatorGroup.addView(indicators[i]);
        }
        setContentView(rootView);
        viewPager.setAdapter(new GuidePageAdapter(this));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    public final void enterLauncher() {
        Intent intent = new Intent(this,BaiduLauncher.class);
        // Finishing here removes the guide from the back stack, so Back from the launcher does not
        // return to it.
        startActivity(intent); 
        finish();
    }

    public boolean onTouch(View v, MotionEvent event) {
        // When the detector reports the event as handled, returning true stops the pager's own
        // touch handling for that event.
        return gestureDetector.onTouchEvent(event);
    }
}
