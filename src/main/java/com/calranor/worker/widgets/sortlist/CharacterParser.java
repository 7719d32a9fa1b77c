/*
 * Converts text to lowercase pinyin with ICU's Han-Latin then Latin-ASCII transform. Consecutive
 * Han characters are transformed as one run so the transform sees whole words, and non-Han code
 * points are copied unchanged. One lazily created instance holds the transliterator. If ICU cannot
 * create it, the Han runs pass through untransformed and each Han character becomes #.
 */
package com.calranor.worker.widgets.sortlist;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音：汉字转成小写全拼（不带声调、无分隔），其它字符原样保留；
 * 无法转换的汉字记作"#"
 */
public class CharacterParser {
    private static CharacterParser instance;
    private Transliterator transliterator;

    private CharacterParser() {
        try {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        } catch (RuntimeException e) {
            transliterator = null;
        }
    }

    /**
     * synchronized makes concurrent first calls create only one instance.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 把一个字符串转为拼音，例如"项目"→"xiangmu"；连续的汉字整段转换，多音字可按词取音（如"重庆"→"chongqing"）
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        int i = 0;
        while (i < chs.length()) {
            int end = i;
            // Stepping by code point keeps Han characters stored as surrogate pairs together.
            while (end < chs.length() && isHan(chs.codePointAt(end))) {
                end += Character.charCount(chs.codePointAt(end));
            }
            if (end == i) {
                int cp = chs.codePointAt(i);
                buffer.appendCodePoint(cp);
                i += Character.charCount(cp);
                continue;
            }
            String han = chs.substring(i, end);
            String latin = transliterator == null ? han : transliterator.transliterate(han);
            // Whitespace in the transform output, such as between syllables, is dropped. Letters
            // are lowercased, and any other output character becomes #.
            for (int k = 0; k < latin.length(); k++) {
                char c = latin.charAt(k);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                    buffer.append(Character.toLowerCase(c));
                } else if (!Character.isWhitespace(c)) {
                    // 没能转换的汉字
                    buffer.append('#');
                }
            }
            i = end;
        }
        return buffer.toString();
    }

    private static boolean isHan(int cp) {
        return Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN;
    }
}
