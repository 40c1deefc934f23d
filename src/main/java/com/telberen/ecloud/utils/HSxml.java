/*
 * Converts objects to flat XML-like text and back by reflection over public fields, with no root
 * element. toXml walks the fields through obj2Xml, writing one tab-indented, CRLF-terminated
 * element per value and recursing into lists and nested objects. fromXml runs the other way:
 * SimpleXmlObject supplies the text under each field name, string2Object parses the
 * primitive-named types, and anything string2Object returns null for is rebuilt as a List or by a
 * recursive fromXml call. encodeToXml and decodeFromXml escape and restore the five XML special
 * characters, and main runs a round trip on Test.
 */
package com.telberen.ecloud.utils;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class HSxml
{
	private boolean isBasicType(String type)
	{
		// Matching is by simple type name, so a boxed field such as Integer is not basic and takes
		// the nested-object path. List elements are matched by their value instead.
		if(type.equals("int")||type.equals("long")||type.equals("short")||type.equals("float")||type.equals("double")||type.equals("String")||type.equals("char")||type.equals("byte")||type.equals("boolean"))
		{
			return true;
		}
		return false;
	}

	/**
	 * Maps boxed list element classes to the primitive names string2Object expects, so a
	 * List<Integer> element "7" parses as 7; other classes fall back to their simple name, which
	 * covers String.
	 */
	private String basicName(Class<?> clazz)
	{
		if(clazz==Integer.class) return "int";
		if(clazz==Long.class) return "long";
		if(clazz==Short.class) return "short";
		if(clazz==Float.class) return "float";
		if(clazz==Double.class) return "double";
		if(clazz==Boolean.class) return "boolean";
		if(clazz==Byte.class) return "byte";
		if(clazz==Character.class) return "char";
		return clazz.getSimpleName();
	}

	private String obj2Xml(Object obj,String tab) throws IllegalArgumentException, IllegalAccessException
	{
		// getFields yields public fields only, including inherited and static ones, so private
		// fields are never written.
		Field[] fields= obj.getClass().getFields();
		String xml="";
		for(int i=0;i<fields.length;i++)
		{
			String type=fields[i].getType().getSimpleName();
			String name=fields[i].getName();
			Object fvalue=fields[i].get(obj);
			if(isBasicType(type))
			{
				// Values are joined as text, strings and chars XML-escaped. For example, str5 holding
				// "5" gives "<str5>5</str5>" plus CRLF, and a null writes the text null.
				xml+=tab+"<"+name+">"+(type.equals("String")||type.equals("char")?encodeToXml(String.valueOf(fvalue)):fvalue)+"</"+name+">\r\n";
			}
			else if(type.equals("List"))
			{
				List tlist=(List)fvalue;
				for(int l=0;l<tlist.size();l++)
				{
					Object value=tlist.get(l);
					// Boxed values have simple names such as Integer, which isBasicType rejects,
					// so these instanceof checks route numbers, booleans and characters to the
					// inline branch.
					if(isBasicType(value.getClass().getSimpleName())||value instanceof Number||value instanceof Boolean||value instanceof Character)
					{
						xml+=tab+"<"+name+">"+(value instanceof String||value instanceof Character?encodeToXml(String.valueOf(value)):String.valueOf(value));
					}
					else 
					{
						xml+=tab+"<"+name+">\r\n";
						xml+=obj2Xml(value,tab+"\t");
						xml+=tab;
					}
					xml+="</"+name+">\r\n";
				}
				
				
			}
			else
			{
				xml+=tab+"<"+name+">\r\n";
				xml+=obj2Xml(fvalue,tab+"\t");
				xml+=tab+"</"+name+">\r\n";
			}
		}
		return xml;
	}
	
	/**
	 * Returns null for any type name it does not list, and fromXml reads that as the signal to
	 * build a List or a nested object; a malformed number throws NumberFormatException.
	 */
	private Object string2Object(String value,String type)
	{
		if(type.equals("int"))
		{
			return Integer.valueOf(value).intValue();
		}
		else if(type.equals("long"))
		{
			return Long.valueOf(value).longValue();
		}
		else if(type.equals("short"))
		{
			return Short.valueOf(value).shortValue();
		}
		else if(type.equals("float"))
		{
			return Float.valueOf(value).floatValue();
		}
		else if(type.equals("double"))
		{
			return Double.valueOf(value).doubleValue();
		}
		else if(type.equals("String"))
		{
			return decodeFromXml(value);
		}
		else if(type.equals("boolean"))
		{
			return Boolean.valueOf(value).booleanValue();
		}
		else if(type.equals("byte"))
		{
			return Byte.valueOf(value).byteValue();
		}
		else if(type.equals("char"))
		{
			return decodeFromXml(value).charAt(0);
		}
		return null;
	}
	
	public String decodeFromXml(String str)
	{
		String str1=str;
		if(str1!=null)
		{
			str1=str1.replaceAll("&quot;", "\"");
			str1=str1.replaceAll("&apos;", "'");
			str1=str1.replaceAll("&lt;", "<");
			str1=str1.replaceAll("&gt;", ">");
			// "&amp;" last, so an escaped entity such as "&amp;lt;" is not decoded twice
			str1=str1.replaceAll("&amp;", "&");
		}
		return str1;
	}
	
	public String encodeToXml(String str)
	{
		String str1=str;
		if(str1!=null)
		{
			// & is escaped first so the ampersands of entities added by the later steps are not
			// escaped again: "a<b" becomes "a&lt;b", not "a&amp;lt;b".
			str1=str1.replaceAll("&", "&amp;");
			str1=str1.replaceAll("\"", "&quot;");
			str1=str1.replaceAll("'", "&apos;");
			str1=str1.replaceAll("<", "&lt;");
			str1=str1.replaceAll(">", "&gt;");
		}
		return str1;
	}
		
	public <T> T fromXml(String xml,Class<T> type)
	{
		SimpleXmlObject xobj=new SimpleXmlObject(xml);
		try
		{
			// newInstance needs an accessible no-argument constructor; any exception in this
			// method is printed and the whole result is null.
			T obj=type.newInstance();
			Field[] fields= type.getFields();
			for(int i=0;i<fields.length;i++)
			{
				// Final fields cannot be set through Field.set here, so they are skipped even
				// though obj2Xml writes them.
				if(Modifier.isFinal(fields[i].getModifiers()))
				{
					continue;
				}
				String t=fields[i].getType().getSimpleName();
				String name=fields[i].getName();
				List<String> xobjvalues=xobj.getStringArray(name);
				if(xobjvalues.size()==0)
				{
					// A field with no matching element keeps whatever value its constructor gave
					// it.
					continue;
				}
				Object value=string2Object(xobjvalues.get(0),t);
				if(value==null)
				{
					if(t.equals("List"))
					{
						// The field must be declared with a type argument such as List<String>; a
						// raw List fails this cast, and the exception makes fromXml return null.
						ParameterizedType pt= (ParameterizedType) fields[i].getGenericType();
						Class<?> genericClazz = (Class<?>)pt.getActualTypeArguments()[0];
						List<Object> list=new ArrayList<Object>();
						for(int k=0;k<xobjvalues.size();k++)
						{
							Object value1=string2Object(xobjvalues.get(k),basicName(genericClazz));
							if(value1==null)
							{
								// Element text that is not a basic type is parsed as a nested
								// object of the element class.
								value1=fromXml(xobjvalues.get(k),genericClazz);
							}
							list.add(value1);
						}
						value=list;
					}	
					else
					{
						value=fromXml(xobjvalues.get(0),fields[i].getType());
					}
					
				}
				fields[i].set((Object)obj, value);
			}
			return obj;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public String toXml(Object obj)
	{
		String xml="";
		try
		{
			xml=obj2Xml(obj,"");
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		
		return xml;
	}
	public static class Test{
		public String str1;
		public String str2;
		public String str3;
		public String str4;
		public String str5;
	}
	
	public static void main(String[] args)
	{
		Test obj=new Test();
		// toXml writes this as android_1&amp;amp;, which decodeFromXml turns back into
		// android_1&amp;.
		obj.str1="android_1&amp;";
		obj.str2="00:00:5e:00:53:01";
		obj.str3="0";
		obj.str4="WPA-PSK/WPA2-PSK";
		obj.str5="5";
		HSxml hx=new HSxml();
		String xml=hx.toXml(obj);
		
		PrintStream out=System.out;
		out.println(xml);

		Test obj1=new HSxml().fromXml(xml, Test.class);
		out.println(obj1.str1);
		out.println(obj1.str2);
		out.println(obj1.str3);
		out.println(obj1.str4);
		out.println(obj1.str5);
	}
}
