/*
 * Lets the user type a text and pick its colour, then hands both back to the activity that
 * launched it. The caller opens it through start with request code 100. The Done button puts the
 * text under "text" and the colour int under "color", then finishes with RESULT_OK. Cancel
 * finishes without setting a result. One colour field is shared by the picker dialog, the text
 * view and the swatch view.
 */
package com.gd.logo.activty;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.gd.logo.R;
import com.gd.logo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddTextActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.et)
    TextView et;

    @BindView(R.id.colorView)
    View colorView;

    /**
     * Starts black and keeps the last confirmed pick, so the dialog reopens on it and Done always
     * sends a colour, even if the picker was never opened.
     */
    private int textColor = Color.BLACK;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addtext_ui;
    }

    @Override
    protected void init() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED and its
        // request-code-100 branch adds nothing.
        topBar.addLeftTextButton("取消", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addRightTextButton("完成", R.id.topbar_right_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String text = et.getText().toString();
                // Only an empty string is refused here; whitespace such as "  " is not empty and
                // goes back as typed.
                if (TextUtils.isEmpty(text)) {
                    AddTextActivity.this.showTip(topBar, "请输入文字");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("text", text);
                intent.putExtra("color", textColor);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPicker();
            }
        });

    }

    private void showColorPicker() {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(this);
        builder.setTitle("文字颜色");
        // The wheel opens on the current colour.
        builder.initialColor(textColor);
        builder.noSliders();
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.density(12);
        builder.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {

            }
        });
        builder.setPositiveButton("确定", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int color, Integer[] allColors) {
                // Only the positive button commits: the field, the typed text's colour and the
                // swatch all take the chosen int together.
                textColor = color;
                et.setTextColor(textColor);
                colorView.setBackgroundColor(color);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });
        builder.build().show();
    }

    public static void start(Activity activity) {
        // DesignActivity.onActivityResult checks for request code 100 before it reads the extras.
        activity.startActivityForResult(new Intent(activity, AddTextActivity.class), 100);
    }

}
