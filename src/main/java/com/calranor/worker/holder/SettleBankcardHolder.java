/*
 * Shows one bank card row in a settlement card list. After initView inflates and binds the row,
 * refreshView shows either a bundled logo resource or a remote logo, the bank name, and a marker
 * when the card is the chosen one. It also shows the last four characters of the card number in
 * full-width parentheses.
 */
package com.calranor.worker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;
import com.calranor.worker.entity.SettleBankcardInfo;
import com.calranor.worker.utils.image.ImageLoaderConfigUtil;
import com.calranor.worker.utils.image.ImageURLUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SettleBankcardHolder extends BaseHolder<SettleBankcardInfo> {

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_bankcard_name)
    TextView tvBankcardName;
    @Bind(R.id.tv_end_number)
    TextView tvEndNumber;
    @Bind(R.id.tv_bankcard_choose)
    TextView tvBankcardChoose;

    private View rootView;

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    @Override
    public void refreshView() {
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderConfigUtil.getIndexActivityHeaderConfig(R.mipmap.ic_launcher);

        // A positive local_logo is used as a drawable resource id and hides the number text.
        // Otherwise the bank_logo URL is loaded, with R.mipmap.ic_launcher passed to the image
        // options, and the number text is shown.
        if(mData.getLocal_logo()>0){
            ivLogo.setImageResource(mData.getLocal_logo());
            tvEndNumber.setVisibility(View.INVISIBLE);
        }else{
            imageLoader.displayImage(ImageURLUtil.getRealURLPath(mData.getBank_logo()), ivLogo, imageOptions);
            tvEndNumber.setVisibility(View.VISIBLE);
        }

        // Appending "" makes a null name display as the text "null" instead of passing null to
        // setText.
        tvBankcardName.setText(mData.getBank_name()+"");

        tvBankcardChoose.setVisibility(mData.isChecked()? View.VISIBLE:View.GONE);

        // A null number, or one shorter than four characters, shows nothing. For "6222001234", the
        // substring from length - 4 gives "1234", which displays as "（1234）".
        if (mData.getCard_number() != null && mData.getCard_number().length()>=4) {
            tvEndNumber.setText("（" + mData.getCard_number().substring(mData.getCard_number().length() - 4, mData.getCard_number().length()) + "）");
        }else{
            tvEndNumber.setText("");
        }
    }

    @Override
    public View initView() {
        rootView = inflate(R.layout.item_settle_bankcard);
        ButterKnife.bind(this,rootView);
        return rootView;
    }
}
