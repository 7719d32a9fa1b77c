/*
 * Turns an XML recognition result into a Bundle. A pull parser walks the document, and at each
 * start tag whose name matches one of the six keys it stores that element's trimmed text under the
 * same key.
 */
package com.calranor.worker.utils.idcardscan;

import android.os.Bundle;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * 解析身份证识别结果
 */
public class IdcardParse {

    private static final String[] KEYS = {"name", "cardno", "sex", "folk", "valid_period", "issue_authority"};

    /**
     * 读取识别结果XML中与各键同名的元素文本；sex、valid_period缺省为""
     */
    public static Bundle getAllInfo(String result) {
        Bundle bundle = new Bundle();
        // Only these two keys are pre-filled. A caller reading sex or valid_period gets an empty
        // string when the XML lacks them, while the other keys stay absent.
        bundle.putString("sex", "");
        bundle.putString("valid_period", "");
        if (result == null) {
            return bundle;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(result));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    for (String key : KEYS) {
                        if (key.equals(tag)) {
                            // nextText leaves the parser on the element's end tag, so the next()
                            // below continues after the element. A repeated tag overwrites the
                            // earlier value.
                            bundle.putString(key, parser.nextText().trim());
                            break;
                        }
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // A parse error stops the walk, but keys stored before it are still returned.
            e.printStackTrace();
        }
        return bundle;
    }
}
