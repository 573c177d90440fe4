package com.baidu.wallpaper.ui.downloadmanage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.launcherin.R;

import java.io.File;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.DownloadItem;
import unnamed.FirstPreviewCallback;
import unnamed.ImageItem;
import unnamed.ImageLoader3;
import unnamed.PageListener;
import unnamed.StorageUtil;
import unnamed.ZoomImageView2;

/**
 * Preview screen whose zoom image is also the scroll view's background, shifted as the pages
 * change.
 */
public class LargePicPreActivity extends BaseActivity implements
		View.OnClickListener, PageListener {
	public int position = 0;
	private ImageView firstPreview, secondPreview;
	public ZoomImageView2 picView;
	private DLauncherScrollView scrollView;
	public LinearLayout container;
	Bitmap firstBitmap = null, secondBitmap = null;

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.largepicpreview1);
		container = (LinearLayout) findViewById(R.id.previewbg);
		scrollView = (DLauncherScrollView) findViewById(R.id.ScrollLayout1);
		firstPreview = (ImageView) findViewById(R.id.preview2);
		secondPreview = (ImageView) findViewById(R.id.preview3);
		Bundle extras = getIntent().getExtras();
		position = extras.getInt("position");
		// largepicstate 0 means the Images extra is an ImageItem fetched through ImageLoader3; any
		// other value means a DownloadItem read from disk.
		if (extras.getInt("largepicstate") == 0) {
			picView = new ZoomImageView2(this);
			picView.setLayoutParams(new Gallery.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT));
			container.addView(picView);
			ImageItem imageItem = (ImageItem) extras
					.getSerializable("Images");
			String firstpreiew_url = imageItem.getUrl();
			String secondpreiew_url = imageItem.getUrl();
			if (firstpreiew_url != null && !"".equals(firstpreiew_url)) {
				ImageLoader3
						.getInstance()
						.loadItemImage(2, this, imageItem, picView, new FirstPreviewCallback(LargePicPreActivity.this));
			}
            if(secondpreiew_url != null){
            	ImageLoader3
				.getInstance()
				.loadItemImage(3, this, imageItem, picView, new FirstPreviewCallback(LargePicPreActivity.this));
            }           
			// The scroll view must have the background image before any scrollToPage call, which
			// uses it without a null check.
			scrollView.setBackGroundImage(picView);
			scrollView.setPageListener(this);
		} else {
			picView = new ZoomImageView2(this);
			picView.setLayoutParams(new Gallery.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT));
			container.addView(picView);
			DownloadItem downloadItem = (DownloadItem) extras
					.getSerializable("Images");
			File largeFile = StorageUtil.getStorageFile(this, downloadItem.largePath + downloadItem.largeUid);
			// When the file is missing, the user is told and the original (source folder) is shown
			// instead. If that decode fails, bitmap stays null and null is handed to the view.
			if (!largeFile.exists()) {

				Toast.makeText(this, getString(R.string.no_source_pic),
						Toast.LENGTH_SHORT).show();
				File sourceFile = StorageUtil.resolveFile(this,
						downloadItem.sourceUid);
				Bitmap bitmap = null;
				try {
					bitmap = BitmapFactory.decodeFile(sourceFile.getPath());
				} catch (Exception e) {
					e.printStackTrace();
				}
				picView.setImageBitmapToWallpaper(bitmap);
			} else {

				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Empty options decode the file at full size.
					Bitmap bitmap = BitmapFactory.decodeFile(largeFile.getPath(), options);
					picView.setImageBitmapToWallpaper(bitmap);

				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			scrollView.setBackGroundImage(picView);
			scrollView.setPageListener(this);
		}
	}

	public void onResume() {
		super.onResume();
		// Preview images follow the language: Chinese gets the zh drawables, every other language
		// the en ones.
		String language = Locale.getDefault().getLanguage();
		if ("zh".equals(language)) {
			firstBitmap = loadPreviewBitmap(this, R.drawable.zh_preimage01);
			secondBitmap = loadPreviewBitmap(this, R.drawable.zh_preimage02);
		} else {
			firstBitmap = loadPreviewBitmap(this, R.drawable.en_preimage01);
			secondBitmap = loadPreviewBitmap(this, R.drawable.en_preimage02);
		}
		// Decoded in onResume, so the previews are rebuilt each time the screen returns to the
		// foreground.
		firstPreview.setImageBitmap(firstBitmap);
		secondPreview.setImageBitmap(secondBitmap);
	}

	public void onClick(View v) {
		// Each clickable view's tag must be an Integer page index; scrollToPage clamps it to the
		// existing pages.
		int index = (Integer) v.getTag();
		scrollView.scrollToPage(index);
	}

	public void onDestroy() {
		if (firstBitmap != null && !firstBitmap.isRecycled()) {
			firstBitmap = null;
		}
		if (secondBitmap != null && !secondBitmap.isRecycled()) {
			secondBitmap = null;
		}
		firstPreview.destroyDrawingCache();
		secondPreview.destroyDrawingCache();
		firstPreview = null;
		secondPreview = null;
		if (picView.bitmap != null && !picView.bitmap.isRecycled()) {
			picView.bitmap = null;
		}
		picView.destroyDrawingCache();
		picView = null;
		scrollView.destroyDrawingCache();
		scrollView = null;
		super.onDestroy();
	}

	private static Bitmap loadPreviewBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 drops alpha and uses half the memory of ARGB_8888; purgeable and input-shareable
		// let the system reclaim the pixel data.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		return BitmapFactory.decodeStream(context.getResources()
				.openRawResource(resId), null, options);
	}
}
