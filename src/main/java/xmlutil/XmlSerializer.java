/*
 * Converts objects to and from a simple XML text by reflection over their public fields. buildXml
 * writes each scalar or String field as one element and each List field as one element per item.
 * Any other field becomes a nested element whose fields are indented one tab deeper. fromXml
 * builds an instance with the no-arg constructor and finds each non-final field's values through
 * XmlTagReader. It parses scalars with parsePrimitive and recurses for nested objects and list
 * items. Text passes through escapeXml and unescapeXml. Reflection errors are printed and become
 * "" from toXml or null from fromXml.
 */
package xmlutil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class XmlSerializer {
   private static String CDATA_START = "<![CDATA[";
   private static String CDATA_END = "]]>";

   /**
    * Matches on simple type names only, so wrapper types such as Integer fields are not treated as
    * scalars.
    */
   private boolean isPrimitiveType(String typeName) {
      return typeName.equals("int") || typeName.equals("long") || typeName.equals("short") || typeName.equals("float") || typeName.equals("double") || typeName.equals("String") || typeName.equals("char") || typeName.equals("byte") || typeName.equals("boolean");
   }

   /**
    * Maps wrapper classes to primitive names so that boxed list items count as scalars. Any other
    * class, String included, keeps its simple name.
    */
   private String listElementTypeName(Class<?> type) {
      if (type == Integer.class) return "int";
      if (type == Long.class) return "long";
      if (type == Short.class) return "short";
      if (type == Float.class) return "float";
      if (type == Double.class) return "double";
      if (type == Character.class) return "char";
      if (type == Byte.class) return "byte";
      if (type == Boolean.class) return "boolean";
      return type.getSimpleName();
   }

   private String buildXml(Object object, String prefix) throws IllegalArgumentException, IllegalAccessException {
      // getFields returns only public fields, inherited ones included.
      Field[] attrs = object.getClass().getFields();
      String xml = "";

      for(int index = 0; index < attrs.length; ++index) {
         Field attr = attrs[index];
         if (!attr.isSynthetic()) {
            String typeName = attr.getType().getSimpleName();
            String fieldName = attr.getName();
            Object fieldValue = attr.get(object);
            if (this.isPrimitiveType(typeName)) {
               // A null value is written as the text "null".
               xml = xml + prefix + "<" + fieldName + ">" + this.escapeXml(String.valueOf(fieldValue)) + "</" + fieldName + ">\r\n";
            } else if (typeName.equals("List")) {
               // A null list throws NullPointerException, which toXml does not catch.
               List<?> arrList = (List)fieldValue;

               for(int i = 0; i < arrList.size(); ++i) {
                  Object listValue = arrList.get(i);
                  if (this.isPrimitiveType(this.listElementTypeName(listValue.getClass()))) {
                     // A scalar item stays on one line; for example, field ids holding [1, 2]
                     // yields "<ids>1</ids>" then "<ids>2</ids>".
                     xml = xml + prefix + "<" + fieldName + ">" + this.escapeXml(String.valueOf(listValue));
                  } else {
                     xml = xml + prefix + "<" + fieldName + ">\r\n";
                     xml = xml + this.buildXml(listValue, prefix + "\t");
                     xml = xml + prefix;
                  }

                  xml = xml + "</" + fieldName + ">\r\n";
               }
            } else {
               xml = xml + prefix + "<" + fieldName + ">\r\n";
               xml = xml + this.buildXml(fieldValue, prefix + "\t");
               xml = xml + prefix + "</" + fieldName + ">\r\n";
            }
         }
      }

      return xml;
   }

   /**
    * Returns null for any non-scalar type name, which fromXml takes as the signal to recurse. Only
    * String and char values are unescaped, and an empty char value throws from charAt(0).
    */
   private Object parsePrimitive(String value, String typeName) {
      if (typeName.equals("int")) {
         return Integer.parseInt(value);
      } else if (typeName.equals("long")) {
         return Long.parseLong(value);
      } else if (typeName.equals("short")) {
         return Short.parseShort(value);
      } else if (typeName.equals("float")) {
         return Float.parseFloat(value);
      } else if (typeName.equals("double")) {
         return Double.parseDouble(value);
      } else if (typeName.equals("String")) {
         return this.unescapeXml(value);
      } else if (typeName.equals("char")) {
         return this.unescapeXml(value).charAt(0);
      } else if (typeName.equals("byte")) {
         return Byte.parseByte(value);
      } else {
         return typeName.equals("boolean") ? Boolean.parseBoolean(value) : null;
      }
   }

   public String unescapeXml(String xml) {
      if (xml != null) {
         // CDATA content is returned as is, with no entity decoding.
         if (xml.startsWith(CDATA_START) && xml.endsWith(CDATA_END)) {
            xml = xml.substring(CDATA_START.length(), xml.length() - CDATA_END.length());
         } else {
            // "&amp;" goes last so that escaped entity text is not decoded twice
            xml = xml.replaceAll("&quot;", "\"").replaceAll("&apos;", "'").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&");
         }
      }

      return xml;
   }

   public String escapeXml(String org) {
      if (org != null) {
         // Text containing a space is wrapped whole in CDATA. For example, "a & b" becomes
         // "<![CDATA[a & b]]>", while "a&b" becomes "a&amp;b". "&" is replaced first so the
         // entities added after it stay intact.
         if (org.contains(" ")) {
            org = CDATA_START + org + CDATA_END;
         } else {
            org = org.replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("'", "&apos;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
         }
      }

      return org;
   }

   public <T> T fromXml(String xml, Class<T> clazz) {
      XmlTagReader tagReader = new XmlTagReader(xml);

      try {
         // Needs an accessible no-arg constructor; any failure in this method is caught and
         // returns null.
         T returnObj = clazz.newInstance();
         Field[] fields = clazz.getFields();

         for(int i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            // Final fields are skipped because field.set cannot assign them.
            if (Modifier.isFinal(field.getModifiers())) {
               continue;
            }
            String className = field.getType().getSimpleName();
            // Tags are matched by field name without regard to case, and anywhere in the text,
            // including inside nested elements. A field with no tag keeps its constructor value.
            List<String> values = tagReader.getTagValues(field.getName());
            if (values.size() != 0) {
               // Non-list fields use only the first matching value.
               Object fieldValue = this.parsePrimitive(values.get(0), className);
               if (fieldValue == null) {
                  if (!className.equals("List")) {
                     // The tag's inner text is parsed again as XML for the field's type.
                     fieldValue = this.fromXml(values.get(0), field.getType());
                  } else {
                     // The field must be declared with a class type argument such as List<Item>. A
                     // raw List fails the cast, and the whole call returns null.
                     ParameterizedType pType = (ParameterizedType)field.getGenericType();
                     Class<?> listGenericClazz = (Class)pType.getActualTypeArguments()[0];
                     fieldValue = new ArrayList();

                     for(int j = 0; j < values.size(); ++j) {
                        Object listValue = this.parsePrimitive(values.get(j), this.listElementTypeName(listGenericClazz));
                        if (listValue == null) {
                           listValue = this.fromXml(values.get(j), listGenericClazz);
                        }

                        ((List)fieldValue).add(listValue);
                     }
                  }
               }

               field.set(returnObj, fieldValue);
            }
         }

         return returnObj;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public String toXml(Object object) {
      String xml = "";

      try {
         // If buildXml throws, xml is never assigned and "" is returned.
         xml = this.buildXml(object, "");
      } catch (IllegalArgumentException | IllegalAccessException e) {
         e.printStackTrace();
      }

      return xml;
   }
}
