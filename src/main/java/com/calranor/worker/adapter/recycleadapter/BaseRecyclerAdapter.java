/*
 * RecyclerView adapter base. Subclasses give the row layout for each view type and fill each row
 * through bindData with a RecyclerViewHolder. This class inflates the rows and forwards row clicks
 * to one optional listener.
 */
package com.calranor.worker.adapter.recycleadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView通用Adapter
 * 子类给出每行的布局(getItemLayoutId)并绑定数据(bindData)
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Final, so the adapter always shows this same list; to change the rows, edit the list and
     * then notify.
     */
    protected final List<T> mData;
    protected final Context mContext;
    protected LayoutInflater mInflater;
    private OnItemClickListener mClickListener;

    /**
     * 保存传入的同一个list，调用方清空再添加后notifyDataSetChanged即可刷新
     */
    public BaseRecyclerAdapter(Context ctx, List<T> list) {
        mData = list;
        mContext = ctx;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row itself.
        final RecyclerViewHolder holder = new RecyclerViewHolder(mInflater.inflate(getItemLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after rows exist still works;
                // with no listener set, a click does nothing.
                if (mClickListener != null) {
                    // The position is taken at click time, so it follows the row after rebinding
                    // rather than the position the row was created for.
                    mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /** 行布局 */
    public abstract int getItemLayoutId(int viewType);

    /** 绑定数据 */
    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }
}
