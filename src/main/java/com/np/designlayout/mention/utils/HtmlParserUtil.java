/*
 * Collects the attributes of the element the XMLReader is opening, by reading its non-public
 * fields through reflection in this order: theNewElement, theAtts, data, length. If any field is
 * missing or inaccessible, the stack trace is printed and an empty map comes back. Other failures,
 * such as a cast error, propagate to the caller.
 */
package com.np.designlayout.mention.utils;

import android.text.Editable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class HtmlParserUtil {
    public static Map<String, String> parseStart(String tag, Editable output, XMLReader xmlReader) {
        Map<String, String> map = new HashMap<>();
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object attributes = attsField.get(element);
            Field dataField = attributes.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] atts = (String[]) dataField.get(attributes);
            Field lengthField = attributes.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            // Only the first length entries are read, so any slots in data past the live
            // attributes are skipped.
            int len = (int) lengthField.get(attributes);
            // attributes are stored five strings per entry: name at offset 1, value at offset 4
            for (int i = 0; i < len; i++) {
                // For i = 1 the name comes from atts[6] and the value from atts[9]. A repeated
                // name keeps the later value.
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
