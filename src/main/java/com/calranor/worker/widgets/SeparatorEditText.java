/*
 * An EditText that reformats itself after each edit by stripping spaces and reinserting them at
 * the group boundaries in pattern. The cursor stays after the same non-space character. A
 * formatting flag marks the internal setText, so the watcher skips that nested change and the
 * external listener is called only for outside edits, always with the formatted text.
 * getNonSeparatorText returns the content with spaces removed.
 */
package com.calranor.worker.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 按分组插入空格显示的输入框（如银行卡号4位一组，身份证号6-8-4），
 * 取值用getNonSeparatorText去掉空格
 */
public class SeparatorEditText extends EditText {
    private static final char SEPARATOR = ' ';
    // 默认每4位一组；最后一组长度之后的部分按最后一组的长度继续分组
    private int[] pattern = {4};
    private boolean formatting = false;
    private OnTextChangeListener onTextChangeListener;

    public SeparatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            // These hold the values from the last onTextChanged and are passed to the listener
            // after formatting. They describe the edit in the text as it was before reformatting.
            private int start, before, count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Suppressed while formatting, so the listener never sees the internal
                // replacement.
                if (!formatting && onTextChangeListener != null) {
                    onTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.before = before;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText inside format re-enters this watcher, and returning here prevents
                // recursive formatting.
                if (formatting) {
                    return;
                }
                format();
                if (onTextChangeListener != null) {
                    Editable text = getText();
                    onTextChangeListener.onTextChanged(text, start, before, count);
                    onTextChangeListener.afterTextChanged(text);
                }
            }
        });
    }

    /**
     * Reformats the current text at once with the new groups. Whenever there is text, the array
     * needs at least one size.
     */
    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        format();
    }

    public String getNonSeparatorText() {
        return getText().toString().replace(String.valueOf(SEPARATOR), "");
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    /**
     * 去掉原有空格后按分组重新插入，光标保持在原来的字符之后
     */
    private void format() {
        String current = getText().toString();
        int cursor = getSelectionEnd();
        // Counts non-space characters before the cursor, so the position can be mapped into the
        // reformatted string.
        int charsBeforeCursor = 0;
        for (int i = 0; i < cursor && i < current.length(); i++) {
            if (current.charAt(i) != SEPARATOR) {
                charsBeforeCursor++;
            }
        }
        String raw = current.replace(String.valueOf(SEPARATOR), "");
        StringBuilder sb = new StringBuilder();
        int group = 0;
        int inGroup = 0;
        int newCursor = 0;
        for (int i = 0; i < raw.length(); i++) {
            // Groups past the end of pattern reuse its last size. With {6,8,4}, 20 digits become
            // groups of 6-8-4-2. With {4}, 9 digits become 4-4-1.
            int size = pattern[Math.min(group, pattern.length - 1)];
            if (inGroup == size) {
                sb.append(SEPARATOR);
                group++;
                inGroup = 0;
            }
            sb.append(raw.charAt(i));
            inGroup++;
            // The cursor is placed right after the charsBeforeCursor-th character, after any
            // separator inserted before that character. Example: raw "123456" with 5 characters
            // before the cursor gives sb "1234 5" at i=4, so newCursor is 6.
            if (i + 1 == charsBeforeCursor) {
                newCursor = sb.length();
            }
        }
        String formatted = sb.toString();
        // With no selection (-1), or a cursor at or after the last character, the cursor goes to
        // the end. When charsBeforeCursor is 0, newCursor stays 0, the start.
        if (cursor < 0 || charsBeforeCursor >= raw.length()) {
            newCursor = formatted.length();
        }
        // Skipping unchanged text avoids a setText that would fire the watcher again and reset the
        // selection.
        if (!formatted.equals(current)) {
            formatting = true;
            setText(formatted);
            // The flag stays set through setSelection, so nothing from the replacement is
            // forwarded.
            setSelection(newCursor);
            formatting = false;
        }
    }

    public interface OnTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
