/*
 * Connects the logo image and three text fields of SettleBankcardHolder to the views in a bound
 * layout, and clears them again. bind finds each id in source through the Finder, which requires
 * the view to exist, and casts it to the field's type before storing it. unbind nulls all four
 * fields so the holder drops its references to the views.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calranor.worker.R;

public class SettleBankcardHolder$$ViewBinder<T extends SettleBankcardHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description only labels the error for a missing view or a wrong view type.
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.tv_bankcard_name, "field 'tvBankcardName'");
        target.tvBankcardName = finder.castView(view, R.id.tv_bankcard_name, "field 'tvBankcardName'");
        view = finder.findRequiredView(source, R.id.tv_end_number, "field 'tvEndNumber'");
        target.tvEndNumber = finder.castView(view, R.id.tv_end_number, "field 'tvEndNumber'");
        view = finder.findRequiredView(source, R.id.tv_bankcard_choose, "field 'tvBankcardChoose'");
        target.tvBankcardChoose = finder.castView(view, R.id.tv_bankcard_choose, "field 'tvBankcardChoose'");
    }

    @Override
    public void unbind(T target) {
        target.ivLogo = null;
        target.tvBankcardName = null;
        target.tvEndNumber = null;
        target.tvBankcardChoose = null;
    }
}
