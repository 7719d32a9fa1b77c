/*
 * Stateless static helpers for view feedback and layout, soft keyboard control, text checks on
 * Chinese names and ID numbers, image files for upload and money text. createCompressFile names
 * its output through getPhotoFileName, and HideInput delegates to forceHideInput once a focused
 * view is found. Most view and keyboard helpers touch views, so they belong on the main thread.
 */
package com.calranor.worker.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calranor.worker.common.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具
 */
public class CommonTools {

    /** 按下时半透明，松开恢复；不消费事件，点击监听另行设置 */
    public static void setPressStyle(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1.0f);
                        break;
                }
                // Returning false lets the event continue to the view's click handling.
                // ACTION_CANCEL also restores alpha, so a press that turns into a scroll does not
                // stay dimmed.
                return false;
            }
        });
    }

    /** 获取设置好边界的Drawable，用于setCompoundDrawables */
    public static Drawable getCompoundDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds; here they are set from the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /** 是否全部为汉字 */
    public static boolean checkChenese(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        // The range lies in the CJK Unified Ideographs block, so any digit, letter, space or
        // punctuation makes the result false.
        return text.matches("[\\u4e00-\\u9fa5]+");
    }

    /** 身份证号中的小写x转为大写X */
    public static String convertIdCardX(String idCard) {
        if (idCard == null) {
            return null;
        }
        // Replaces every lowercase x, wherever it appears; all other characters are left
        // unchanged.
        return idCard.replace('x', 'X');
    }

    public static String handleIdxToX(String idCard) {
        return convertIdCardX(idCard);
    }

    /** 将图片压缩为jpg文件，用于上传 */
    public static File createCompressFile(Bitmap bitmap) {
        File dir = new File(Constants.IMAGES_DIR);
        if (!dir.exists()) {
            // The mkdirs result is ignored. If the folder cannot be made, FileOutputStream throws
            // FileNotFoundException, an IOException, which is caught below.
            dir.mkdirs();
        }
        File file = new File(dir, getPhotoFileName());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned on every path, including after a write error, in which case the file may be
        // absent or partial.
        return file;
    }

    /** 以当前时间命名的图片文件名 */
    public static String getPhotoFileName() {
        // The quoted IMG is literal text. Milliseconds keep two calls within the same second
        // apart, but calls in the same millisecond get the same name.
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS");
        return format.format(new Date()) + ".jpg";
    }

    /** 隐藏软键盘 */
    public static void HideInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            forceHideInput(activity, view);
        }
    }

    public static void forceHideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 自动弹出软键盘（窗口显示后） */
    public static void AutoInput(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Deferred by 300 ms so the keyboard request runs after the focus change above has taken
        // effect and the window is showing.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
    }

    /** 根据子项计算ListView高度（嵌套在ScrollView中时使用） */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 50 px with 2 px dividers give 150 + 2*2 = 154,
        // and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /** 金额保留两位小数 */
    public static String handleMoney(String money) {
        if (money == null || money.trim().length() == 0) {
            return "0.00";
        }
        try {
            // HALF_UP rounding turns "12.345" into "12.35" and "5" into "5.00"; toPlainString
            // avoids exponent notation.
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Non-numeric text is returned unchanged and untrimmed.
            return money;
        }
    }
}
