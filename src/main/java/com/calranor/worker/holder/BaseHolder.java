/*
 * Base for list item holders: the constructor asks the subclass for its row view through initView
 * and tags that view with the holder, and setData stores an item in mData and calls refreshView to
 * repaint the row. Because initView runs inside this constructor, subclass field initializers and
 * constructor bodies have not run yet, so initView may rely only on inflate and on fields it
 * assigns itself, and a subclass field given an explicit initializer would be reset after initView
 * assigned it.
 */
package com.calranor.worker.holder;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.calranor.worker.BaseApplication;
import com.calranor.worker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 条目Holder基类，构造时创建条目View并以自身作为Tag
 */
public abstract class BaseHolder<T> {

    private View view;

    /**
     * Public and read directly by subclasses in refreshView and click handlers; null until the
     * first setData.
     */
    public T mData;

    /**
     * Only stored and returned here; this class itself never reads it.
     */
    private int position;

    private Dialog mLoadingDialog;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BaseHolder() {
        view = initView();
        // Tagging the view lets code that holds only the row view recover its holder with
        // getTag().
        view.setTag(this);
    }

    public void setData(T data) {
        this.mData = data;
        // mData is assigned first because refreshView implementations read it.
        refreshView();// 刷新界面
    }

    public T getData() {
        return mData;
    }

    public View getRootView() {
        return view;
    }

    public abstract void refreshView();

    public abstract View initView();


    /**
     * 打气筒
     */
    public View inflate(int id) {
        // Inflates with the application context and no parent, so holders can create views without
        // a Context of their own.
        return View.inflate(BaseApplication.getInstance(), id, null);
    }



    /**
     * Builds a new options object on each call: p_touxiang stands in while loading, for an empty
     * URI and on failure, results are cached in memory and on disk, and RGB_565 decoding uses 2
     * bytes per pixel instead of the 4 of ARGB_8888.
     */
    public DisplayImageOptions getHeaderConfig() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.p_touxiang)//设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.p_touxiang)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.p_touxiang)//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//启用内存缓存
                .cacheOnDisk(true)//启用外存缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .considerExifParams(true)
                .build();
    }
}
