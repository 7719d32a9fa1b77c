/*
 * GridView adapter that shows at most five company pictures. Each cell loads its picture through
 * the shared ImageLoader, which BaseApplication initialises at startup.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calranor.worker.R;
import com.calranor.worker.entity.superior.CompanyInfo;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 公司资料图片（最多显示五张）的GridView Adapter
 */
public class ShowCompanyFiveImageAdapter extends BaseAdapter {

    private static final int MAX_COUNT = 5;

    private Context context;
    private List<CompanyInfo.PictureEntity> pictures;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ShowCompanyFiveImageAdapter(Context context, List<CompanyInfo.PictureEntity> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    /**
     * 用新的图片列表替换原有数据
     */
    public void addData(List<CompanyInfo.PictureEntity> pictures) {
        // Replaces the whole list rather than appending to it, and the grid redraws from the new
        // list.
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the cell count: 8 pictures give 5 cells, and 3 pictures give 3.
        return Math.min(pictures.size(), MAX_COUNT);
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled cell is given; a recycled cell gets the new image
            // loaded into its ImageView.
            convertView = View.inflate(context, R.layout.item_company_image, null);
        }
        ImageView ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
        // The stored picture path goes through ImageURLUtil before loading, and
        // ImageLoaderConfigUtil supplies the display options.
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(pictures.get(position).getPicture()),
                ivPicture, ImageLoaderConfigUtil.getToPianConfig2());
        return convertView;
    }
}
