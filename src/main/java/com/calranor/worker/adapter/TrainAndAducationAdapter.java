/*
 * Shows a grid of training pictures, each loaded from a server path with a circular progress ring,
 * and lets the user delete them on the server. A long press on a picture sets a flag on that list
 * item to show its delete icon, and a plain tap clears it. The flag lives on the item, not the
 * view, so it survives view recycling and redraws. Tapping the delete icon posts the picture id
 * and the adapter's type to the delete endpoint, and the item is removed locally only after a
 * success reply. The list passed in is held by reference, and bindData refills that same list in
 * place.
 */
package com.calranor.worker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.entity.TrainEntity;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.calranor.worker.widgets.LoadingCircleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 培训详情   学科列表gridviewadapter
 */
public class TrainAndAducationAdapter extends BaseAdapter {
    private Context mContext;
    private List<TrainEntity.PictureListEntity> data;
    private ImageLoader imageLoader;
    private DisplayImageOptions config;
    /**
     * Sent unchanged as the "type" field of every delete request; nothing else in this adapter
     * reads it.
     */
    private int type;

    public TrainAndAducationAdapter(Context context, List<TrainEntity.PictureListEntity> data, int type) {
        mContext = context;
        this.data = data;
        this.type = type;
        imageLoader = ImageLoader.getInstance();
        config = ImageLoaderConfigUtil.getToPianConfig2();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused: the holder is built once per inflated view and stored as its tag, so
        // later calls only look it up and rebind.
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_train_aducation_img, null);
            vh.iv_show = (ImageView) convertView.findViewById(R.id.iv_img);
            vh.iv_del = (ImageView) convertView.findViewById(R.id.iv_delete);
            vh.loadingCircleView = (LoadingCircleView) convertView.findViewById(R.id.progressbar_loading);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final TrainEntity.PictureListEntity info = data.get(position);
        initViewImage(vh, info);
        // Visibility is set in both branches from the item's flag, so a recycled row never keeps
        // another item's delete icon.
        if (info.isDeleteShow()) {
            vh.iv_del.setVisibility(View.VISIBLE);
        } else {
            vh.iv_del.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so the captured position always matches the item
        // now shown in this row. Returning true marks the long press as handled, so Android does
        // not also fire the tap listener below, which would hide the icon again at once.
        vh.iv_show.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!data.get(position).isDeleteShow()) {
                    data.get(position).setDeleteShow(true);
                    notifyDataSetChanged();
                }
                return true;
            }
        });
        // A tap only matters while the icon is shown: it clears the flag and redraws. Otherwise
        // nothing changes.
        vh.iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).isDeleteShow()) {
                    data.get(position).setDeleteShow(false);
                    notifyDataSetChanged();
                }
            }
        });
        vh.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImg(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_show;
        ImageView iv_del;
        LoadingCircleView loadingCircleView;
    }

    /**
     * Ties the image load to this holder's progress ring. The ring is shown when loading starts,
     * updated with a percentage while bytes arrive, and hidden on completion or failure. The
     * stored picture path goes through ImageURLUtil before it is loaded.
     */
    public void initViewImage(final ViewHolder vh, TrainEntity.PictureListEntity info) {
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(info.getPicture()),
                vh.iv_show, config, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        vh.loadingCircleView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        vh.loadingCircleView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        vh.loadingCircleView.setVisibility(View.GONE);
                    }

                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Turns byte counts into a 0–100 percentage: for example, current 512 of
                        // total 2048 gives round(25.0) = 25.
                        vh.loadingCircleView.setProgress(Math.round(100.0f * current / total));
                    }
                });
    }

    /**
     * 删除图片
     *
     * @param position
     */
    private void deleteImg(final int position) {
        // The item object is captured now, so the success callback removes it by object rather
        // than by index, even if positions change before the reply.
        final TrainEntity.PictureListEntity picture = data.get(position);
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("pictureId", picture.getId());
        // On failure the list is left as it was and only a toast is shown. On success the entry is
        // removed and the grid is redrawn.
        HttpHelper.needloginPost("/train/deletePicture.json", mContext, param.toJSONString(), new HttpCallBack() {
            @Override
            public void onSuccess(int state, String message, JSONObject content) {
                ToastUtils.toastShort(mContext, "删除成功");
                data.remove(picture);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(int state, String msg, JSONObject content) {
                ToastUtils.toastShort(mContext, "删除失败");
            }
        });
    }

    /**
     * Replaces the contents in place: the list given to the constructor is cleared and refilled,
     * so any other code holding that list sees the new items too.
     */
    public void bindData(List<TrainEntity.PictureListEntity> datas) {
        this.data.clear();
        this.data.addAll(datas);
        notifyDataSetChanged();
    }
}
