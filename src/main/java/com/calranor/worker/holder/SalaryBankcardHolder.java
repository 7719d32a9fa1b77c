/*
 * Shows one bank card: the bank name cut at the first "·", the card type, the card number and the
 * bank logo. The constructor fetches the ImageLoader instance and the display options once, with
 * bank_logo_default as the fallback image. Each refreshView reuses them after initView has bound
 * the four views.
 */
package com.calranor.worker.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.entity.BankcardInfo;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 工资收款确认 holder
 */
public class SalaryBankcardHolder extends BaseHolder<BankcardInfo> {


    @Bind(R.id.iv_avater)
    ImageView ivAvater;

    @Bind(R.id.tv_card_name)
    TextView tvCardName;

    @Bind(R.id.tv_card_type)
    TextView tvCardType;

    @Bind(R.id.tv_card_num)
    TextView tvCardNum;

    private View rootView;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions logoConfig;
    /**
     * Recomputed on each refreshView, so it only holds the last card's trimmed name.
     */
    private String bankname;

    public SalaryBankcardHolder(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        logoConfig = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.bank_logo_default);// 设置默认图片
    }

    @Override
    public void refreshView() {
        // 银行名称
        bankname = mData.getBankName();
        // Keeps only the text before the first "·", e.g. "AB·CD" shows as "AB". A name without "·"
        // is shown whole.
        if (bankname.contains("·")) {
            bankname = bankname.substring(0, bankname.indexOf("·"));
        }
        tvCardName.setText(bankname);
        // 银行卡类型

        tvCardType.setText(getCardTypeName(mData.getCardType()));
        // 银行卡号
        tvCardNum.setText(mData.getCardNumber());
        // 获取图片
        imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getBankLogo()), ivAvater, logoConfig);
    }

    private String getCardTypeName(int cardType) {
        // Only 0 maps to 储蓄卡 (savings card). Every other value, including unknown codes, shows 信用卡
        // (credit card).
        return cardType == 0 ? "储蓄卡" : "信用卡";
    }

    @Override
    public View initView() {
        // 1.加载item的View
        rootView = inflate(R.layout.item_salary_bankcard);
        // 2.引入ButterKnife
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
