/*
 * Renders an object as text for console debugging: HashMap and Hashtable entries print as "key: …
 * value: …" lines, recursing into nested map values, while anything else prints via
 * String.valueOf.
 */
package ca.cyrovio.cpsc.ase.util;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class Support {
    public static void dump(Object object){
        System.out.println(dump(object, ""));
    }
    private static String dump(Object object, String tabs){
        StringBuffer buffer = new StringBuffer();

        // Only these two map classes recurse; other Map types, such as TreeMap, take the else
        // branch and print with their own toString.
        if(object instanceof HashMap || object instanceof Hashtable){
            Map<Object,Object> map = (Map)object;
            for(Object key : map.keySet()){
                // Each nested map level indents two more spaces; a null key or value prints "null".
                buffer.append(tabs).append("key: ").append(String.valueOf(key)).append(" value: ").append(dump(map.get(key), tabs + "  ")).append("\n");
            }
        }else{
            buffer.append(String.valueOf(object));
        }
        return buffer.toString();
    }
}
