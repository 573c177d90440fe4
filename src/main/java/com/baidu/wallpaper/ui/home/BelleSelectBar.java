package com.baidu.wallpaper.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import com.baidu.launcherin.R;

import unnamed.BaseLinearLayout;
import unnamed.ButtonClickListener;

/**
 * Row of six buttons where at most one is selected; focusedIndex tracks it.
 */
public class BelleSelectBar extends BaseLinearLayout {
    private static int[] titleIds;
    
    private int buttonCount;
    
    private Button[] buttons;
    
    private int focusedIndex;
    
    private int[] buttonIds;
    
    public static void dispatch(BelleSelectBar bar, Object value) {
        bar.notifyListener(value);
    }
    
    public BelleSelectBar(Context context) {
        super(context);
        // -1 means no button has been selected yet.
        this.focusedIndex = -1;
    }
    
    public BelleSelectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.focusedIndex = -1;
    }
    
    @Override
    protected final void initView() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.belleselectbar, 
                this, true);

        // buttonCount, buttonIds and titleIds must keep the same length; index i is what the click
        // listener reports.
        this.buttonCount = 6;
        this.buttonIds = new int[] {R.id.btnBelleBarButton0, R.id.btnBelleBarButton1, R.id.btnBelleBarButton2,
                R.id.btnBelleBarButton3, R.id.btnBelleBarButton4, R.id.btnBelleBarButton5};
        
        this.titleIds = new int[] {R.string.app_belle_sel_0, R.string.app_belle_sel_1, R.string.app_belle_sel_2,
                R.string.app_belle_sel_3, R.string.app_belle_sel_4, R.string.app_belle_sel_5};
        
        this.buttons = new Button[this.buttonCount]; 
        for(int i =0 ; i< this.buttons.length; i++) {
            Button button = (Button) findViewById(this.buttonIds[i]);
            
            button.setOnClickListener(new ButtonClickListener(this, i));
        }
    }
    
    /**
     * index must be 0 to 5 or the array lookup throws. Selecting the already focused index only
     * re-selects it, and the previous button is cleared only when the index changes.
     */
    public void setButtonFocused(int index) {
        Button button = (Button) findViewById(this.buttonIds[index]);
        button.setSelected(true);
        if(this.focusedIndex == -1) {            
            this.focusedIndex = index;
        }else if (this.focusedIndex != index) {
            button = (Button) findViewById(this.buttonIds[this.focusedIndex]);
            button.setSelected(false);
            this.focusedIndex = index;
        }
    }

}
