/*
 * Screen that sets its layout, shows the intent's "result" string in a single text view, and gives
 * its title bar mode 3 and a fixed title.
 */
package com.belnevia.solrifen.activity.qrcode.main;

import android.os.Bundle;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

/**
 * 扫描结果：显示二维码扫描得到的文字（extra "result"），文字可选中复制。
 */
public class ShowDetailActivity extends AbsActivity {

    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_detail_activity);
        resultText = (TextView) findViewById(R.id.scan_result);
        // A missing extra gives null, which TextView shows as empty text.
        resultText.setText(getIntent().getStringExtra("result"));
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        // Applied after the parent's setup so this mode and title override whatever it set.
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.scan_result_title);
    }
}
