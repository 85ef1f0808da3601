/*
 * Backs a RecyclerView with product cards, optionally preceded by a single full-width header view.
 * getItemViewType returns 1 for the header at position 0 and 2 for products, and getItemCount adds
 * one row for the header. When a header is present, a product's list index is its position minus
 * one. The product list changes through addProduct, addProducts and clear, and each of these calls
 * notifyDataSetChanged. For clicks, each card's root view is tagged with its Holder and the
 * Holder's image is tagged with the bound product, so a click reports whatever product the
 * recycled view shows at that moment.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.ProductImageBean;
import com.jalledor.jalledor.bean.WithProductBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.SizeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * The two-argument constructor stores the caller's list itself, so later adds and clear act on
	 * that same list. A null passed there is replaced by a new list on the next add.
	 */
	private List<WithProductBean> productBeans = new ArrayList<WithProductBean>();
	private Context context;
	private LayoutInflater inflater;
	private ViewGroup.LayoutParams imageLayoutParams;

	/**
	 * This flag alone drives the header row in getItemCount and getItemViewType, independent of
	 * whether headView is null.
	 */
	private boolean hasHeader;

	private View headView;

	OnItemClickListener onItemClickListener;

	public GoodsRecyclerAdapter(Context c)
	{
		context = c;
		inflater = LayoutInflater.from(context);
	}

	public GoodsRecyclerAdapter(Context c, List<WithProductBean> products)
	{
		context = c;
		inflater = LayoutInflater.from(context);
		productBeans = products;
	}


	public void addProduct(WithProductBean productBean)
	{
		if (productBeans == null)
		{
			productBeans = new ArrayList<WithProductBean>();
		}
		productBeans.add(productBean);
		notifyDataSetChanged();
	}

	public void addProducts(List<WithProductBean> productBeanList)
	{
		if (productBeans == null)
		{
			productBeans = new ArrayList<WithProductBean>();
		}
		productBeans.addAll(productBeanList);
		LogUtils.debug("GoodsRecyclerAdapter productBeanList 60 === "+productBeanList.size());
		notifyDataSetChanged();
	}


	public void setHeadView(View v)
	{
		if (v != null)
		{
			this.headView = v;
			hasHeader = true;
			notifyDataSetChanged();
		}
	}


	/**
	 * Only the flag is cleared and headView stays referenced. A later setHeadView replaces it.
	 */
	public void removeHeadView()
	{
		if (headView != null)
		{
			hasHeader = false;
			notifyDataSetChanged();
		}
	}


	public void clear()
	{
		if (productBeans != null)
		{
			productBeans.clear();
			notifyDataSetChanged();
		}
	}


	private WithProductBean getProduct(int position)
	{
		return productBeans.get(position);
	}


	public void setOnItemClickListener(OnItemClickListener itemClickListener)
	{
		this.onItemClickListener = itemClickListener;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
	{
		RecyclerView.ViewHolder holder = null;
		// Every header row reuses the one headView instance given to setHeadView.
		if (viewType == 1)
		{
			holder = new HeadHolder(headView);
		}
		else
		{
			View v = inflater.inflate(R.layout.pinterest_list_item, viewGroup, false);
			holder = new Holder(v);
			// The listener is attached once, when the card is created, and reads tags at click
			// time, so recycled cards report their current product rather than the one they were
			// created for.
			v.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (onItemClickListener != null)
					{
						Holder h = (Holder) v.getTag();
						// The image carries the product only after onBindViewHolder has run on
						// this card. Until then this is null and the click is ignored.
						WithProductBean productBean = (WithProductBean) h.img.getTag();
						if (productBean != null)
						{
							onItemClickListener.onItemClick(productBean);
						}
					}
				}
			});
			v.setTag(holder);
		}
		return holder;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position)
	{
		// Only product rows are bound here. The header shows whatever content the caller put into
		// its view.
		int type = getItemViewType(position);
		if (type == 2)
		{
			Holder holder = (Holder) recyclerViewHolder;
			// the header occupies position 0
			WithProductBean productBean = getProduct(hasHeader ? position - 1 : position);
			holder.title.setText(productBean.getCode());
			// Formats the discount with two decimals in the default locale, for example 12.5
			// becomes "¥12.50".
			holder.pic.setText("¥" + String.format("%.2f", productBean.getDiscount()));
			holder.num.setText(productBean.getQuantity() + "人购买");
			List<ProductImageBean> images = productBean.getImages();
			imageLayoutParams = holder.img.getLayoutParams();
			if (images.size() > 0)
			{
				// The card is half of the screen width less 12dp. With screenWidth 1080 and
				// dpToPx(12) = 36, the width is 522. The height keeps the first image's aspect
				// ratio: for an 800×1200 image it is 522 / 800 * 1200 = 783. The cast to double
				// keeps the division from truncating to an integer.
				imageLayoutParams.width = (AppConfig.screenWidth - SizeUtil.dpToPx(12.0F)) / 2;
				imageLayoutParams.height = (int) ((double) imageLayoutParams.width / images.get(0).getWidth() * images.get(0).getHigh());
			}
			else
			{
				// With no images, the card is a 522×522 square at the same sample width.
				imageLayoutParams.width = (AppConfig.screenWidth - SizeUtil.dpToPx(12.0F)) / 2;
				imageLayoutParams.height = imageLayoutParams.width;
			}
			holder.img.setLayoutParams(imageLayoutParams);
			holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The URL is built from the subtitle and the target pixel width, so the loader
			// requests a size that matches the card.
			ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(productBean.getSubTitle(), imageLayoutParams.width), holder.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
			// The tag is set last, after the image load is started, so the click handler sees the
			// product this card now shows.
			holder.img.setTag(productBean);
		}
	}


	@Override
	public int getItemCount()
	{
		// Example: 10 products with a header gives 11 rows. A null list gives 1 with a header and
		// 0 without one.
		if (productBeans == null && !hasHeader)
		{
			return 0;
		}
		else if (hasHeader)
		{
			return (productBeans == null ? 0 : productBeans.size()) + 1;
		}
		return productBeans.size();
	}


	@Override
	public int getItemViewType(int position)
	{
		return hasHeader && position == 0 ? 1 : 2;
	}

	static class Holder extends RecyclerView.ViewHolder
	{
		@InjectView(R.id.img)
		ImageView img;

		@InjectView(R.id.title)
		TextView title;

		@InjectView(R.id.pic)
		TextView pic;

		@InjectView(R.id.num)
		TextView num;

		Holder(View view)
		{
			super(view);
			ButterKnife.inject(this, view);
		}
	}

	public interface OnItemClickListener
	{
		void onItemClick(WithProductBean productBean);
	}

	static class HeadHolder extends RecyclerView.ViewHolder
	{
		public HeadHolder(View view)
		{
			super(view);
			// setFullSpan makes the header cover every column of a StaggeredGridLayoutManager
			// instead of sitting in a single column.
			StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT);
			params.setFullSpan(true);
			view.setLayoutParams(params);
		}
	}
}
