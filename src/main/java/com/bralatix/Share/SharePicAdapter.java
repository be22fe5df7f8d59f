/*
 * Lays out the thumbnails of one shared post. A single picture gets one ImageView sized from its
 * thumbnail dimensions, while several pictures each use an inflated grid_multi_pic cell with
 * center crop. Images are requested from the f_2 instance with the options built in initOptions.
 */
package com.bralatix.Share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.handmark.pulltorefresh.library.d;
import com.bralatix.javaBean.Share.SharePicData;
import com.rocomo.R;

import java.util.ArrayList;

public final class SharePicAdapter extends BaseAdapter {
	private Context context; //上下文
	private ArrayList<SharePicData> pictures; //图片集
	private f_2 imageLoader = f_2.a();//imageLoader
	private d_2 displayOptions; //图片属性

	public SharePicAdapter(Context context,ArrayList<SharePicData> pictures) {
		this.context = context;
		this.pictures = pictures;
		initOptions();
	}
	
	/**
	 * 设置配置属性
	 */
	private void initOptions(){
		//图片解码对象
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Builds display options through the e_2 chain, using the qiangray color in three slots,
		// RGB_565 and a fresh BitmapFactory.Options.
		displayOptions = new e_2()
				.a(R.color.qiangray)
				.b(R.color.qiangray)
				.c(R.color.qiangray)
				.b()
				.c()
				.a(true)
				.d(com.b.a.b.a.e.f)
				.a(Bitmap.Config.RGB_565)
				.a(options)
				.a()
				.a(new com.b.a.b.c.d())
				.d();
	}
	/**
	 * 获取图片总数
	 */
	@Override
	public final int getCount() {
		return pictures.size();
	}

	/**
	 * 往adapter设置图片源
	 */
	public final void setPictures(ArrayList<SharePicData> pictures) {
		this.pictures = pictures;
	}

	/**
	 * 获取图片源集合
	 */
	public final ArrayList<SharePicData> getPictures() {
		return pictures;
	}

	/**
	 * 根据下标获取对应项
	 */
	@Override
	public final Object getItem(int position) {
		return pictures.get(position);
	}

	/**
	 * 获取对象id
	 */
	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/**
	 * 动态设置对象的宽高比
	 */
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		View contentView = null;
		ImageView imageView = null;
		PicViewHolder holder = null;
		String picUrl;
		
		SharePicData sharePicMessage = pictures.get(position);
		// Thumbnail width and height arrive as strings; non-numeric text throws
		// NumberFormatException here, outside the try blocks.
		int thumbWidth = Integer.valueOf(sharePicMessage.getThumbWidth());
		int thumbHeight = Integer.valueOf(sharePicMessage.getThumbHeight());
		
		// One picture gets a sized ImageView; any other count uses the grid cell.
		if (getCount() == 1) {
			if (convertView == null) {
				contentView = new View(context);
				int imageWidth = d.b_3 - d.b(context,30);
				// ratio = imageWidth² / (4·w·h) picks the size. Above 4 the thumbnail is shown at
				// 1.5×; for example, imageWidth 1000 and a 200×100 thumb give 12.5, so the view is
				// 300×150.
				double ratio = ((double)(imageWidth * imageWidth))/(4*(thumbWidth) * (thumbHeight));
				double widthRatio = (double)imageWidth/thumbWidth;
				double heightRatio = (double)imageWidth/thumbHeight;
				
				imageView = new ImageView(context);
				contentView = imageView;
				
				if (ratio > 4) {
					imageView.setLayoutParams(new AbsListView.LayoutParams((int)(1.5 * thumbWidth), (int)(1.5 * thumbHeight)));
				} else if (ratio * thumbWidth > imageWidth || ratio == 0 || ratio * thumbHeight > imageWidth) {
					
					// This case is reached when scaling by ratio would exceed imageWidth. Tall
					// thumbs fit their height to imageWidth and wide ones their width; for
					// example, width 1000 and a 400×200 thumb give ratio 3.125 and 1250 > 1000, so
					// widthRatio 2.5 makes the view 1000×500.
					if (heightRatio != 0 && (ratio * thumbHeight > imageWidth) && thumbHeight > thumbWidth) {
						imageView.setLayoutParams(new AbsListView.LayoutParams((int)(heightRatio * thumbWidth), (int)(heightRatio * thumbHeight)));
					} else if (widthRatio != 0 && ratio * thumbWidth > imageWidth && thumbHeight < thumbWidth) {
						imageView.setLayoutParams(new AbsListView.LayoutParams((int)(widthRatio * thumbWidth), (int)(widthRatio * thumbHeight)));
					} else {
						// Square thumbnails, or a zero ratio, fall back to 1.4×.
						imageView.setLayoutParams(new AbsListView.LayoutParams((int) (thumbWidth * 1.4),(int)(1.4 * thumbHeight)));
					}
					
				} else {
					// Otherwise both sides are multiplied by ratio; for example, width 1000 and a
					// 500×400 thumb give 1.25, so the view is 625×500.
					imageView.setLayoutParams(new AbsListView.LayoutParams((int)(ratio*thumbWidth), (int)(ratio*thumbHeight)));
				}
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				// A recycled view keeps the size computed when it was created.
				contentView = convertView;
				imageView = (ImageView) contentView;
			}
			
			try {
				picUrl = sharePicMessage.getThumbImage();
				imageLoader.a(picUrl, imageView, displayOptions);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (convertView == null) {
				contentView = View.inflate(context, R.layout.grid_multi_pic, null);
				holder = new PicViewHolder();
				holder.imageView = (ImageView) contentView.findViewById(R.id.iv);
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				contentView.setTag(holder);
			} else {
				contentView = convertView;
				holder = (PicViewHolder) contentView.getTag();
			}
			// Display options are rebuilt on each call for multi-picture cells.
			initOptions();
			try {
				picUrl = sharePicMessage.getThumbImage();
				// Requests a d.c by d.c image and delivers it to an ImageViewBitmapTarget bound to
				// the cell's ImageView.
				com.b.a.b.a.f imageSize = new com.b.a.b.a.f(d.c,d.c);
				ImageView imageView2 = holder.imageView;
				ImageViewBitmapTarget target = new ImageViewBitmapTarget(imageView2);
				imageLoader.a(picUrl, imageSize, displayOptions, target);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		return contentView;
	}

}
