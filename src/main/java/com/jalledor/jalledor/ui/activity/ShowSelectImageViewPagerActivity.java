/*
 * Full-screen pager over a list of image paths passed in the launching intent. Boolean extras
 * choose the mode: selection mode with a checkbox and a complete button, delete mode with a delete
 * button, a use mode, and a path_format mode that hides every control. setupViews reads the extras
 * and wires the buttons from onCreate, and onStart then builds the pager once. The page, checkbox
 * and delete listeners share currentIndex, imageList and selectedImages. The complete button, the
 * back button and the system back key each write selectedImages into the launching intent as
 * select_result.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.ui.adapters.ShowSelectAdapter;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.ArrayList;

/**
 * @ClassName: ShowSelectImageViewPagerActivity
 * @Description: 多个选择大图滚动
 * 
 */
public class ShowSelectImageViewPagerActivity extends SwipeBackActivity {

	/**
	 * Injected fields are package-private because the view injector assigns them directly. They
	 * stay null until ButterKnife.inject runs in onCreate.
	 */
	@InjectView(R.id.back)
	LinearLayout back;
	@InjectView(R.id.rl_bottom)
	View bottom;
	@InjectView(R.id.checkbox)
	CheckBox checkBox;
	@InjectView(R.id.view_pager)
	ViewPager viewPager;
	@InjectView(R.id.txt_count)
	TextView count;
	@InjectView(R.id.complete)
	TextView complete;
	@InjectView(R.id.delete)
	LinearLayout delete;
	/** 需要显示的所有图片 */
	ArrayList<String> imageList = new ArrayList<String>();
	// 被选中的图片
	ArrayList<String> selectedImages = new ArrayList<String>();
	/** 选的是第几张图片 */
	int currentIndex;
	/** 总共张图片 */
	int totalCount;
	/** 选的是第几张图片 */
	private int initialPosition;
	/**
	 * Size of selectedImages as last counted by updateCompleteButton.
	 */
	private int selectedCount;
	/** 删除模式，显示删除按钮 */
	boolean deleteMode = false;
	/** 使用模式，显示去使用按钮 */
	private boolean useMode = false;
	/**
	 * Passed to the adapter. When it is set, the bottom bar and both buttons are hidden, which
	 * overrides the delete-mode layout.
	 */
	private boolean pathFormat = false;
	ShowSelectAdapter adapter;
	/**
	 * The launching intent, kept so its extras can be read and so it can be handed back as the
	 * result intent.
	 */
	Intent intent;

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_select_image);
		intent = getIntent();
		// Views must be bound before setupViews reads and configures them.
		ButterKnife.inject(this);
		setupViews();
	}

	private void setupViews() {
		deleteMode = intent.getBooleanExtra("delete", false);
		useMode = intent.getBooleanExtra("mode", false);
		pathFormat = intent.getBooleanExtra("path_format", false);
		imageList = intent.getStringArrayListExtra("allImage");
		// In delete or path_format mode the selection is the same list object as imageList, so
		// deletions also shrink the returned result. The else branch below replaces it in
		// selection mode.
		selectedImages = imageList;
		// Position is 1-based with a default of 1. Position 3 gives currentIndex 2 and, with five
		// images, the label 3/5.
		initialPosition = intent.getIntExtra("position", 1);
		currentIndex = initialPosition - 1;
		if (!useMode) {
			totalCount = imageList.size();
			count.setText(initialPosition + "/" + totalCount);
		}
		if (deleteMode || pathFormat) {
			bottom.setVisibility(View.GONE);
			complete.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (imageList.isEmpty()) return;
					// Removes the shown image, then resets the adapter. For example, five images
					// at index 2 (label 3/5) become four, the label reads 2/4 and the pager moves
					// to index 1, the previous image. At index 0 the pager stays on the new first
					// image and the label reads 1/4.
					imageList.remove(currentIndex);
					totalCount = imageList.size();
					selectedImages = imageList;
					adapter.setImages(imageList);
					viewPager.setAdapter(adapter);
					if (currentIndex > 0) {
						count.setText(currentIndex + "/" + totalCount);
						viewPager.setCurrentItem(--currentIndex); // 换了适配器后回到第0页，不一定会回调onPageSelected
					} else {
						count.setText((currentIndex + 1) + "/" + totalCount);
						viewPager.setCurrentItem(currentIndex);
					}
				}
			});
		} else {
			bottom.setVisibility(View.VISIBLE);
			complete.setVisibility(View.VISIBLE);
			// Selection mode starts from the paths already chosen, or from an empty list when the
			// extra is absent, so the checkbox listener always has a list to add to.
			selectedImages = intent.getStringArrayListExtra("selectIndex");
			if (selectedImages == null) selectedImages = new ArrayList<String>();
			updateCompleteButton();
		}
		// Use mode only relabels the complete button and hides the bottom bar. The counter and
		// totalCount stay unset in this mode, and setupPager adds no listeners.
		if (useMode) {
			complete.setText("使用");
			bottom.setVisibility(View.GONE);
		}
		if (pathFormat) {
			bottom.setVisibility(View.GONE);
			complete.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
		}
		complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent.putStringArrayListExtra("select_result", selectedImages);
				// The complete button returns a different result code from the back paths below,
				// so the caller can tell the two exits apart by the code.
				setResult(FoundDetailsActivity.RESULT_IMAGES_SELECTED, intent);
				AppManager.getInstance().finishActivity(ShowSelectImageViewPagerActivity.this);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent.putStringArrayListExtra("select_result", selectedImages);
				setResult(RESULT_OK, intent);
				AppManager.getInstance().finishActivity(ShowSelectImageViewPagerActivity.this);
			}
		});
	}

	@Override
	public void onBackPressed() {
		intent.putStringArrayListExtra("select_result", selectedImages);
		setResult(RESULT_OK, intent);
		AppManager.getInstance().finishActivity(this);
		// The result is set before the activity finishes, so the caller receives select_result.
		super.onBackPressed();
	}

	final void updateCompleteButton() {
		selectedCount = selectedImages.size();
		if (selectedCount != 0) {
			complete.setEnabled(true);
			// With three paths selected, the label is the complete string followed by (3/9). The
			// button is disabled while nothing is selected.
			complete.setText(getString(R.string.complete) + "(" + selectedCount + "/9)");
		} else {
			complete.setEnabled(false);
			complete.setText(getString(R.string.complete));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (adapter == null) setupPager(); // 回到前台时保持当前页和已加的监听
	}

	/**
	 * Builds the adapter only once. In use mode the pager shows the images with no counter,
	 * checkbox or page tracking.
	 */
	private void setupPager() {
		adapter = new ShowSelectAdapter(this, imageList, pathFormat);
		viewPager.setAdapter(adapter);
		if (!useMode) {
			// An initialPosition of 0 would give page -1, so it is clamped to the first page.
			viewPager.setCurrentItem((initialPosition - 1 == -1 ? 0 : initialPosition - 1));
			if (!deleteMode) {
				if (selectedImages
						.contains(imageList
								.get((initialPosition - 1 == -1 ? 0 : initialPosition - 1)))) {
					// The checkbox state is set before its change listener is attached below, so
					// this initial state never adds or removes a path.
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
			}
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					// currentIndex is updated before setChecked. The checkbox listener fires on a
					// state change, and this order makes it act on the newly shown image.
					currentIndex = position;
					count.setText(position + 1 + "/" + totalCount);
					if (!deleteMode) {
						if (selectedImages.contains(imageList.get(position)))
							checkBox.setChecked(true);
						else {
							checkBox.setChecked(false);
						}
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (!isChecked) {
						selectedImages.remove(imageList.get(currentIndex));
						updateCompleteButton();
					} else {
						// The contains check prevents duplicates when a page change checks the box
						// for an image that is already selected.
						if (!selectedImages.contains(imageList.get(currentIndex))) {
							selectedImages.add(imageList.get(currentIndex));
							updateCompleteButton();
						}
					}
				}
			});
		}
	}
}
