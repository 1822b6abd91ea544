/*
 * Shows a titled, swipeable pager of images whose paths arrive in the launching intent. Each page
 * is a PhotoView that Picasso fills from the backend base URL plus the path. Zoom support is
 * attached once the image has loaded, and a load error shows an alert with the club name.
 */
package fr.ellarel.android.ellarel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nabocorp.ellarel.android.ellarel.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import api.BackendApi;
import app.ellarel.ui.AlertDialogs;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.List;

public class ImageViewerActivity extends BaseActivity {
	public static String EXTRA_TITLE = "title";
	public static String EXTRA_IMAGES = "images";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_viewer);
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

		Intent intent = getIntent();
		
		setTitle(intent.getStringExtra(EXTRA_TITLE));

		ViewPager viewPager = findViewById(R.id.view_pager);
		viewPager.setAdapter(new ImagePagerAdapter(intent.getStringArrayListExtra(EXTRA_IMAGES)));
	}

	/**
	 * The page object is the PhotoView itself, which is why isViewFromObject compares by identity
	 * and destroyItem removes that same object.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		private List<String> images;

		public ImagePagerAdapter(List<String> images) {
			this.images = images;
		}

		@Override
		public void destroyItem(ViewGroup viewPager, int position, Object imageView) {
			viewPager.removeView((ImageView) imageView);
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View viewPager, Object imageView) {
			return viewPager == imageView;
		}

		@Override
		public Object instantiateItem(ViewGroup viewPager, int position) {
			final BaseActivity activity = ImageViewerActivity.this;
			final PhotoView imageView = new PhotoView(activity);
			imageView.setBackgroundColor(Color.BLACK);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

			// Each URL is BackendApi.baseUrl concatenated directly with the path string.
			Picasso.with(activity).load(BackendApi.baseUrl + images.get(position))
					.into(imageView, new Callback() {
						@Override
						public void onSuccess() {
							// Zoom handling is attached only after a successful load, when the
							// drawable is in place.
							new PhotoViewAttacher(imageView).update();
						}

						@Override
						public void onError() {
							AlertDialogs.showAlertDialog(activity, activity.getSession().getName(),
									activity.getString(R.string.access_error_text));
						}
					});

			viewPager.addView(imageView, 0);

			return imageView;
		}

	}
}
