/*
 * Only adds a context constructor to LinearLayoutManager, so it lays out rows in a vertical list
 * like the default.
 */
package com.calranor.worker.adapter.recycleadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直列表的LayoutManager，高度随内容(wrap_content)
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
    }
}
