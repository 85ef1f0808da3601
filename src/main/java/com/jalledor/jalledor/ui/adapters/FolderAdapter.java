/*
 * Backs a folder picker list whose first row is an all-pictures entry and whose remaining rows map
 * to folders, so row i shows folders[i-1]. setFolders swaps the data and refreshes. getView fills
 * a ViewHolder kept as the row's tag, and selectedPosition decides which row shows its indicator.
 * The all-pictures row totals image counts across folders and shows the first folder's cover.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Folder;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List<Folder> folders = new ArrayList<>();

	int selectedPosition = 0;// 选中的位置

	int coverSize;

	public FolderAdapter(Context c) {
		context = c;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 封面图片的大小
		coverSize = context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
	}

	/**
	 * 设置数据集
	 * 
	 * @param folders
	 */
	public void setFolders(List<Folder> folders) {
		// A non-empty list is kept by reference, not copied. A null or empty list clears the list
		// currently held, which may be one passed in earlier.
		if (folders != null && folders.size() > 0) {
			this.folders = folders;
		} else {
			this.folders.clear();
		}
		notifyDataSetChanged();
	}
	
	
	@Override
	public Object getItem(int i) {
		return getFolder(i);
	}

	@Override
	public int getCount() {
		// There is one extra row for the all-pictures entry, so with no folders the count is 1.
		return folders.size() + 1;
	}

	/**
	 * Returns null for row 0, so callers must handle the all-pictures row before dereferencing the
	 * result.
	 */
	public Folder getFolder(int i) {
		// 第一行为全部图片
		return i == 0 ? null : folders.get(i - 1);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.choose_list_item_folder, viewGroup, false);
			holder = new ViewHolder(view);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		if (holder != null) {
			if (i == 0) {
				holder.name.setText("所有图片");
				holder.size.setText(countPhotos() + "张");
				if (folders.size() > 0) {
					Folder f = folders.get(0);
					ImageLoader.getInstance().displayImage(f.cover.path, holder.cover,
							ImageUtil.getDefaultOptions());
				}
			} else {
				holder.bind(getFolder(i));
			}
			if (selectedPosition == i) {
				holder.indicator.setVisibility(View.VISIBLE);
			} else {
				holder.indicator.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}

	/**
	 * Sums image counts over all folders; for example, folders of 3 and 5 images give 8, shown as
	 * 8张.
	 */
	private int countPhotos() {
		int total = 0;
		if (folders != null && folders.size() > 0) {
			for (Folder f : folders) {
				total += f.images.size();
			}
		}
		return total;
	}

	public void setSelectedPosition(int position) {
		// Refreshes only when the position actually changes.
		if (selectedPosition != position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView size;
		ImageView indicator;

		ViewHolder(View view) {
			cover = (ImageView) view.findViewById(R.id.cover);
			name = (TextView) view.findViewById(R.id.name);
			size = (TextView) view.findViewById(R.id.size);
			indicator = (ImageView) view.findViewById(R.id.indicator);
			// Storing the holder as the tag is what lets getView recover it when a row view is
			// reused.
			view.setTag(this);
		}

		void bind(Folder folder) {
			name.setText(folder.name);
			size.setText(folder.images.size() + "张");
			// Loads the cover from its local file path, resized to the square coverSize and
			// center-cropped, with the default image as placeholder.
			Picasso.with(context).load(new File(folder.cover.path))
			  .placeholder(ImageUtil.getDefaultImage())
			  .resize(coverSize, coverSize)
			  .centerCrop()
			  .into(cover);
			}
	}
}
