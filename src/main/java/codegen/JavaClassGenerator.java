/*
 * Emits nested Java static classes and public fields for the JSON shape that StructGenerator
 * walks. begin opens a class; end closes it and declares a field of that class. The field is a
 * List initialised to an ArrayList when the value came from an array, and a new instance
 * otherwise. field maps the bracketed type prefix to a primitive, or to its boxed type inside a
 * List, and writes "[cstr]" values as final String constants. The output refers to List and
 * ArrayList by simple name.
 */
package codegen;

import org.json.JSONObject;

public class JavaClassGenerator implements CodeEmitter
{

    public JavaClassGenerator()
    {
    }

    @Override
    public String begin(String parent, String subname, JSONObject jo, String indent, boolean isarray)
    {
        String tname = typeName(parent, subname, isarray);
        String line = "";
        // Both branches produce the same class header; only end differs between a list member and
        // a single member.
        if( isarray )
        {
            line += indent + "/** struct of "+ tname +" */\r\n";
            line += indent + "public static class "+ tname +" {\r\n";
        }
        else
        {
            line += indent + "/** struct of "+ tname +" */\r\n";
            line += indent + "public static class "+ tname +" {\r\n";
        }

        return line;
    }

    @Override
    public String end(String parent, String subname, JSONObject jo, String indent, boolean isarray)
    {
        String tname = typeName(parent, subname, isarray);
        String line = "";
        if( isarray )
        {
            line += indent + "};\r\n";
            line += indent + "public List<"+ tname +"> " + subname + " = new ArrayList<"+ tname +">();\r\n";
        }
        else
        {
            line += indent + "};\r\n";
            line += indent + "public "+ tname +" " + subname + " = new "+ tname +"();\r\n";
        }

        return line;
    }

    @Override
    public String typeName(String parent, String subname, boolean isarray)
    {
        // Unlike the C emitters, this does not prepend the parent, because a nested Java class is
        // already scoped by its enclosing class.
        return StructGenerator.typeName(subname, isarray);
    }

    @Override
    public String field(String parent, String name, String value, String indent, boolean isarray)
    {
        String type = "";
        String jtype = "";
        // Prefixes are checked in order, and anything else becomes String. The boxed jtype is
        // needed for arrays because a List cannot hold primitives.
        if( value.startsWith("[int]")) {
            type = "int";
            jtype = "Integer";
        } else if( value.startsWith("[long]")) {
            type = "long";
            jtype = "Long";
        } else if( value.startsWith("[bool]")) {
            type = "boolean";
            jtype = "Boolean";
        } else if( value.startsWith("[double]")) {
            type = "double";
            jtype = "Double";
        } else {
            type = "String";
            jtype = "String";
        }

        String line = "";
        line += indent + "/** " + value + " */\r\n";
        if( isarray )
        {
            line += indent + "public List<"+ jtype +"> " + name + " = new ArrayList<"+ jtype +">();\r\n";
        }
        else
        {
            if( value.startsWith("[cstr]") )
            {
                // For example, "[cstr]v1" on field "ver" gives public final String ver = "v1";
                // after substring(6) drops the prefix.
                line += indent + "public final " + type + " " + name + " = \"" + value.substring(6) + "\";\r\n";
            }
            else
            {
                line += indent + "public " + type + " " + name + ";\r\n";
            }
        }
        return line;
    }

}
