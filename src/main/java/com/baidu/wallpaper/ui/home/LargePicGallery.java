package com.baidu.wallpaper.ui.home;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import unnamed.ImageItem;
import unnamed.ImageLoader3;
import unnamed.FullPicLoadListener;
import unnamed.GalleryScrollListener;
import unnamed.LargePicGestureListener;
import unnamed.PinchZoomTouchListener;
import unnamed.Logger;
import unnamed.ZoomImageView2;

/**
 * Gallery of zoomable images: a drag pans the selected image until its edge meets the screen, and
 * only then scrolls the gallery.
 */
public class LargePicGallery extends Gallery {
	
	private GestureDetector gestureDetector;
	
	private Context context;
	private ZoomImageView2 currentImage;
	private GalleryScrollListener scrollChangeListener = null;
	
	// whether view is from manager page.
	
	private boolean managerView = false;
	
	private LargePiclActivity parentActivity = null;
	
	public LargePicGallery(Context target, AttributeSet attrs) {
		super(target, attrs);		
		context = target;		
		gestureDetector = new GestureDetector(new LargePicGestureListener(this, (byte) 0));
		
		this.setOnTouchListener(new PinchZoomTouchListener(this));
	}
	
	public LargePicGallery(Context context) {
		super(context);
		gestureDetector = new GestureDetector(new LargePicGestureListener(this, (byte) 0));
	}

	public LargePicGallery(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector  = new GestureDetector(new LargePicGestureListener(this, (byte) 0));		
	}

	
	public static void setCurrentImage(LargePicGallery gallery,
			ZoomImageView2 image) {
		gallery.currentImage = image;
	}
	
	public static ZoomImageView2 getCurrentImage(LargePicGallery gallery) {
		return gallery.currentImage;
	}
	
	public static LargePiclActivity getActivityOf(LargePicGallery gallery) {
		return gallery.getParentActivity();
	}
	
	public static boolean isManagerView(LargePicGallery gallery) {
		return gallery.managerView;
	}
	
	public void setOnScrollChangeLisener(GalleryScrollListener listener)	 {
		this.scrollChangeListener = listener;
	}
	
	

	/**
	 * Turns any fling into a one-item step through the DPAD left and right keys. A finger moving
	 * right goes to the previous item.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		Logger.log("LargePicGallery", "onFling--in");
		getParentActivity().hideWallpaperBar();
		boolean movingRight;
		int keycode = 0;
		if (e2.getX() > e1.getX()) {
			movingRight = true;
		} else {
			movingRight = false;
		}

		if (movingRight) {
			keycode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keycode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}

		if (scrollChangeListener != null)
			scrollChangeListener.onPageAction(keycode);
		
		this.onKeyDown(keycode, null);

		return false;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// distanceX is the distance since the last event, positive when the finger moves left. The int
		// cast truncates first, so |distanceX| < 1 counts as the false case.
		int i = (int) distanceX * -1;//计算滑动方向
	
		if (i < 0)
		{
			getParentActivity().showEdgeToast(true);
		}
		else
		{
			getParentActivity().showEdgeToast(false);
		}
		
		
		View selectedView = getSelectedView();
		if (selectedView instanceof ZoomImageView2) {
			
			
			currentImage = (ZoomImageView2) selectedView;
			float[] values = new float[9];
			Matrix m = currentImage.getImageMatrix();
			m.getValues(values);//获取matrix的值。
			float w = currentImage.getImageWidth() * currentImage.getScale();//imageWidth bitmap width; scale resion down or enlarge
			float h = currentImage.getImageHeight() * currentImage.getScale();
			// When the image fits vertically, vertical motion is dropped.
			if ((int) h <= LargePiclActivity.screenHeight) {
				// image fits vertically, no vertical move
				distanceY = 0;
			}
			// Only an image larger than the screen in some direction pans. Otherwise neither the
			// image nor the gallery moves.
			if ((int) w >= LargePiclActivity.screenWidth || (int) h >= LargePiclActivity.screenHeight)
			{
				float left = values[2];//图片x横坐标
				float right = w + left;//图片右边缘的x坐标
	
				Rect imRect = new Rect();
				currentImage.getGlobalVisibleRect(imRect);//获取图片的可见区域
	
				// Moving left pans the image until its right edge reaches the screen width, then
				// the gallery scrolls. For example, right 1000, screen 720 and distanceX 400 are clamped to
				// 280.
				if (distanceX > 0.0F)
				{
					if (imRect.left > 0) {
						super.onScroll(e1, e2, distanceX, distanceY);
					} 
					else if (right <= LargePiclActivity.screenWidth) {
						super.onScroll(e1, e2, distanceX, distanceY);
					} 
					else// right>screenWidth
					{
						if (distanceX > right - LargePiclActivity.screenWidth) {// 滑动距离>当前最大-原始最大
							distanceX = right - LargePiclActivity.screenWidth;
						} 
						currentImage.translateBy(-distanceX, -distanceY);
					} 
				} 
				else if (distanceX < 0)
				{
					// Moving right pans until the left edge reaches 0; clamping distanceX to left lands it
					// exactly there.
					if (imRect.right < LargePiclActivity.screenWidth)
					{
						super.onScroll(e1, e2, distanceX, distanceY);
					} 
					else if (left >= 0) {
						super.onScroll(e1, e2, distanceX, distanceY);
					} 
					else// left<0
					{
						if (distanceX < left) {
							distanceX = left;
						} 
						currentImage.translateBy(-distanceX, -distanceY);
					} 
	
				} 
				
			}

		} 
		else
		{
			
			super.onScroll(e1, e2, distanceX, distanceY);
		}

		return false;

	}
	
	
	/**
	 * Zooms about the screen centre over 400 ms: getFullWithScreenScaleRate in portrait,
	 * getFullScreenScaleRate otherwise.
	 */
	public final void zoomToSelected(int mode) {
		View selectedView = getSelectedView();
		if (selectedView instanceof ZoomImageView2) {
			currentImage = (ZoomImageView2) selectedView;
			if (mode == LargePiclActivity.PORTRAIT_MODE) {
				currentImage.zoomTo(
						currentImage.getFullWithScreenScaleRate(),
						LargePiclActivity.screenWidth / 2, 
						LargePiclActivity.screenHeight / 2,
						400.0F);
				currentImage.centerImage();
			} else {
				currentImage.zoomTo(
						currentImage.getFullScreenScaleRate(),
						LargePiclActivity.screenWidth / 2,
						LargePiclActivity.screenHeight / 2, 
						400.0F);
				currentImage.centerImage();
			}
		}
	}

	public boolean onTouchEvent(MotionEvent motionevent) {
		// The detector sees every event first so onFling and onScroll fire before Gallery handles
		// the event.
		gestureDetector.onTouchEvent(motionevent);
		switch (motionevent.getAction()) {
		// 1 is ACTION_UP. Below getScaleRate the image springs back. Otherwise a tall image has
		// top and bottom gaps closed. For example, screen 1280, h 1500 and b -300 put the bottom
		// at 1200, so it moves down 80.
		case 1:
			View view = getSelectedView();//get current central image
			if (view instanceof ZoomImageView2)
			{
				currentImage = (ZoomImageView2) view;
				if (currentImage.getScale() < currentImage.getScaleRate()) {
					if (LargePiclActivity.currentMode == LargePiclActivity.PORTRAIT_MODE)
					{
						currentImage.zoomTo(currentImage.getScaleRate(),
								LargePiclActivity.screenWidth / 2, LargePiclActivity.screenHeight / 2, 200f);
						currentImage.centerImage();
					} 
					else
					{
						currentImage.zoomTo(currentImage.getFullScreenScaleRate(),
								LargePiclActivity.screenWidth / 2, LargePiclActivity.screenHeight / 2, 200f);
						currentImage.centerImage();
					}
				} 
				else // currentImage.getScale() >= currentImage.getScaleRate()
				{
					
					float w = currentImage.getImageWidth() * currentImage.getScale();//imageWidth bitmap width; scale resion down or enlarge
					float h = currentImage.getImageHeight() * currentImage.getScale();
					if ((int) w > LargePiclActivity.screenWidth || (int) h > LargePiclActivity.screenHeight)
					{
						float[] values = new float[9];
						Matrix m = currentImage.getImageMatrix();
						m.getValues(values);
						float top = values[Matrix.MTRANS_Y];
						float bottom = top+ h;
						
						if (h > LargePiclActivity.screenHeight)
						{
							if (top > 0)
								currentImage.translateBy(0, -top);
							
							Logger.log("manga", "bottom:"+bottom);
							if (bottom < LargePiclActivity.screenHeight)
								currentImage.translateBy(0, LargePiclActivity.screenHeight - bottom);
						}
					}
				}
			}

			break;
		}
		return super.onTouchEvent(motionevent);
	}

	/**
	 * Skipped for the manager view. The hidden flag makes the source image load once per item. Any
	 * exception is dropped, so a bad position does nothing.
	 */
	public final void loadImageForSelected(ImageView imageView) {
		try {
			if (!this.managerView) { 
				ImageItem item = (ImageItem) getParentActivity().recommendList
						.get(getSelectedItemPosition());

				if (!item.selected) {
					getParentActivity().setLoadingVisible(true);
				}
				if (!((ImageItem) getParentActivity().recommendList.get(
						getSelectedItemPosition())).hidden) {
					((ImageItem) getParentActivity().recommendList.get(getSelectedItemPosition())).hidden = true;
					getParentActivity().unloadRecommend();
					if (item.getUrl() != null && imageView != null) {						
						 ImageLoader3.getInstance().loadSourceImage(this.context,
								item,
								 imageView,
								 getParentActivity().position,
								 new FullPicLoadListener(LargePicGallery.this));
					}
				}
			}
		} catch (Exception ignored) {
		}
	}

	public void setManagerView(boolean view) {
		managerView = view;
	}
	public void setParentActivity(LargePiclActivity largePiclActivity) {
		parentActivity = largePiclActivity;
	}

	private LargePiclActivity getParentActivity() {
		return parentActivity;
	}
}
