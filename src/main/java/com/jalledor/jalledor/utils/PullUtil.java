/*
 * Reads a dictionary-style XML stream of dict elements, each holding key elements followed by
 * string elements. Each string is assigned by the text of the key just before it: "chs" fills chs
 * and "png" fills png. parseEmotionMap produces a chs to png-name map; parseEmotionList keeps
 * EmotionKeyVal objects in document order. Both strip ".png" from the image name, and neither
 * closes the stream.
 */
package com.jalledor.jalledor.utils;

import android.util.Xml;

import com.jalledor.jalledor.bean.EmotionKeyVal;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class PullUtil {

    public static Map<String, String> parseEmotionMap(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");//设置输入流 并指明编码方式

        // Created on the START_DOCUMENT event, which is the parser's first event. The method
        // therefore returns a map, empty if no dict is found.
        Map<String, String> emotions = null;
        String key = "";
        EmotionKeyVal keyVal = null;
        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    emotions = new HashMap<>();
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    // A new dict starts a fresh record. Key and string tags are only read while a
                    // record is open, so those outside a dict are ignored.
                    if (name.equals("dict")) {
                        keyVal = new EmotionKeyVal();

                    }
                    if (keyVal != null) {
                        if ("key".equals(name)) {
                            // nextText reads the element's text and moves to its end tag. The
                            // loop's next() then continues after it. key stays in place until the
                            // next key element, so a string is matched to the most recent key.
                            key = parser.nextText();
                        } else if ("string".equals(name)) {
                            if (key.equals("chs")) {
                                keyVal.chs = parser.nextText();
                            } else if (key.equals("png")) {
                                keyVal.png = parser.nextText();
                            }
                        }
                    }

                    break;
                case XmlPullParser.END_TAG:
                    if ("dict".equals(parser.getName())) {
                        if (keyVal != null && emotions != null) {
                            // Each dict must have a png string, or replace throws
                            // NullPointerException. A repeated chs value replaces the earlier
                            // entry. replace removes every ".png" in the name, not just a suffix.
                            emotions.put(keyVal.chs, keyVal.png.replace(".png", ""));
                        }
                        // Clearing the record means tags between dicts are not assigned to the one
                        // that just closed.
                        keyVal = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return emotions;
    }

    public static ArrayList<EmotionKeyVal> parseEmotionList(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");//设置输入流 并指明编码方式

        // Created on START_DOCUMENT, the same as in parseEmotionMap, so an input with no dict
        // gives an empty list.
        ArrayList<EmotionKeyVal> emotions = null;
        String key = "";
        EmotionKeyVal keyVal = null;
        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    emotions = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equals("dict")) {
                        keyVal = new EmotionKeyVal();

                    }
                    if (keyVal != null) {
                        if ("key".equals(name)) {
                            key = parser.nextText();
                        } else if ("string".equals(name)) {
                            if (key.equals("chs")) {
                                keyVal.chs = parser.nextText();
                            } else if (key.equals("png")) {
                                // The suffix is stripped while the text is read, so a dict without
                                // png keeps png as null rather than throwing.
                                keyVal.png = parser.nextText().replace(".png", "");
                            }
                        }
                    }

                    break;
                case XmlPullParser.END_TAG:
                    if ("dict".equals(parser.getName())) {
                        if (keyVal != null && emotions != null) {
                            // Entries are added in document order, duplicates included.
                            emotions.add(keyVal);
                        }
                        keyVal = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return emotions;
    }
}
