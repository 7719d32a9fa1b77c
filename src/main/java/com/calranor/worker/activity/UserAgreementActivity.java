/*
 * Shows the user service agreement, read from the clause.txt asset, under a fixed title, with the
 * back button closing the screen. The views are injected by ButterKnife before use.
 */
package com.calranor.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calranor.worker.R;

import java.io.IOException;
import java.io.InputStream;

public class UserAgreementActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.tv_single)
    TextView single;
    @Bind(R.id.wb_agreement)
    TextView agreement;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_agreement);
        // Must run after setContentView and before any field is used, since it fills btnBack,
        // single and agreement.
        ButterKnife.bind(this);
        single.setText("用户服务协议");
        try {
            InputStream in = getAssets().open("clause.txt");
            // The buffer is sized from available() and filled with a single read, then decoded as
            // UTF-8. On IOException the stack trace is printed and the text stays unset.
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            String result = new String(buffer, "UTF-8");
            agreement.setText(result);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
