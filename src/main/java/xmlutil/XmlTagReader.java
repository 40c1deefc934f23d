/*
 * Collects the raw text between each opening and closing tag pair with a given name, scanning left
 * to right and ignoring case. Nesting is not tracked: the first closing tag after an opening tag
 * ends that value.
 */
package xmlutil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class XmlTagReader {
   private String xml;

   public XmlTagReader(String xml) {
      this.xml = xml;
   }

   // tags are matched case-insensitively; callers pass upper-case tags
   private static int[] findTagRange(String xml, String startTag, String endTag) {
      int start = StringUtils.indexOfIgnoreCase(xml, startTag);
      if (start < 0) {
         // Null here ends the loop in getTagValues.
         return null;
      } else {
         int end = StringUtils.indexOfIgnoreCase(xml, endTag, start);
         return end < 0 ? null : new int[]{start + startTag.length(), end};
      }
   }

   public List<String> getTagValues(String tagName) {
      String str = this.xml;
      tagName = tagName.toUpperCase();
      List<String> values = new ArrayList();

      while(true) {
         int[] range = findTagRange(str, "<" + tagName + ">", "</" + tagName + ">");
         if (range == null) {
            break;
         }

         values.add(str.substring(range[0], range[1]));
         // The next search starts at the closing tag just found. For example, "<A>1</A><A>2</A>"
         // read with "a" yields ["1", "2"].
         str = str.substring(range[1]);
      }

      return values;
   }

   @Override
   public String toString() {
      return this.xml;
   }
}
