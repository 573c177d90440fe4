/*
 * Base layout for built-in widgets. Subclasses look up child views in initViews and fill them in
 * bindViews. Both run once when inflation finishes, and bindViews runs again on every invalidate
 * call, before the redraw. Helpers tie a child's click to a broadcast tagged with this layout's
 * hash code and forward long presses to the layout itself. They also set images or text by view
 * id, skipping views that are absent or of the wrong type.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.launcherin.R;

/**
 *
 * 所有自带Widget的基类，做了一些通用功能的处理和抽象处理
 *
 */
public abstract class BaseWidgetLayout extends LinearLayout implements View.OnLongClickListener{
	
	public BaseWidgetLayout(Context context){
		super(context);
	}
	
	public BaseWidgetLayout(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// initViews must come first so bindViews finds the looked-up views.
		initViews();
		bindViews();
	}
	
	@Override
	public void invalidate() {
		// Every invalidate rebinds the data, so bindViews should be cheap and must not call
		// invalidate itself.
		bindViews();
		super.invalidate();
	}

	/**
	 * 重写此方法，用于绑定widget view
	 */
	protected abstract void initViews();

	/**
	 * 在此方法中设置widget view的参数属性
	 */
	protected abstract void bindViews();

	/**
	 * 给组件绑定一个广播式的点击事件
	 * @param itemId
	 * @param action 消息广播的type
	 * @return int 此widget的id
	 */
	protected final int bindClickBroadcast(int itemId,String action){
	    // itemId must name a child view; otherwise view is null and the next call throws.
	    View view = findViewById(itemId);
	    //给View发消息广播的使用 ID ，取为此 layer 的 hashcode
	    final int rootViewId = this.hashCode();
	    view.setOnClickListener(new WidgetClickListener(this,action,rootViewId));
	    view.setOnLongClickListener(this);
		return rootViewId;
	}
	/**
	 * 设置item的长按事件
	 * @param itemId 按钮ID
	 */

	protected void setLongClickEvent(int itemId) {
        View view = findViewById(itemId);
        view.setOnLongClickListener(new WidgetLongClickListener(this));
    }
	
	/**
	 * Turns a child's long press into the layout's own long-click handling.
	 */
	public boolean onLongClick(View view) {
        return performLongClick();
    }
    
	/**
	 * 给指定id的imageview设置图片资源
	 * @param resViewId
	 * @param drawResID
	 */
	protected final void setImageResourceById(int resViewId,int drawResID){
		// Ids of 0 or below are ignored, so an unset resource leaves the image as it is.
		if(drawResID>0 && resViewId>0){
			View v = findViewById(resViewId);
			if(v instanceof ImageView){
				ImageView iv = (ImageView)v;
				iv.setImageResource(drawResID);
			}
		}
		
	}
	
	/**
	 * 设置指定id的textview的文本内容
	 * @param resViewId
	 * @param text
	 */
	public final void setTextById(int resViewId,String text){
		if(text!=null && resViewId>0){
			View v = findViewById(resViewId);
			if(v instanceof TextView){
				TextView tv = (TextView)v;
				// Skips setting text that is already shown.
				if(!text.equals(tv.getText().toString())){
				    tv.setText(text);
				}
			}
		}
	}
	
	/**
	 * 返回搜索输入框的文本内容,如果该控件不是EditText，那么会返回空字串
	 * @return String
	 */
	public final String getEditTextContent() {
	    // An absent view or one that is not an EditText gives "".
	    View view = findViewById(R.id.widget_search_editText);
	    String result = "";
	    if (view instanceof EditText){
	        result = ((EditText)view).getText().toString();    
	    } 
	    
	    return result; 
	}
}
