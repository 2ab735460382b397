package com.np.designlayout.mention.utils;

import android.text.Editable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class HtmlParserUtil {
    /**
     * Reads the opening element's attributes through the parser's private fields; if a field is
     * missing, the map comes back empty.
     */
    public static Map<String, String> parseStart(String tag, Editable output, XMLReader xmlReader) {
        Map<String, String> map = new HashMap<>();
        try {
            Field declaredField = xmlReader.getClass().getDeclaredField("theNewElement");
            declaredField.setAccessible(true);
            Object d = declaredField.get(xmlReader);
            Field declaredField1 = d.getClass().getDeclaredField("theAtts");
            declaredField1.setAccessible(true);
            Object a = declaredField1.get(d);
            Field declaredField2 = a.getClass().getDeclaredField("data");
            declaredField2.setAccessible(true);
            String[] atts = (String[]) declaredField2.get(a);
            Field declaredField3 = a.getClass().getDeclaredField("length");
            declaredField3.setAccessible(true);
            // Only the first len entries are read, even if the array is longer.
            int len = (int) declaredField3.get(a);
            // attributes are stored five strings per entry: name at offset 1, value at offset 4
            for (int i = 0; i < len; i++) {
                // For entry 2, the name is atts[11] and the value is atts[14]; a repeated name
                // keeps its last value.
                map.put(atts[i * 5 + 1], atts[i * 5 + 4]);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return map;
    }
}
