/*
 * Emits C struct declarations for the JSON shape that StructGenerator walks. begin opens a struct,
 * wrapped in "DECLARE_LIST(" when the value came from an array, and end closes it with the member
 * name, adding the closing parenthesis for the list form. field picks a C type from the value's
 * bracketed prefix and writes a plain member, a DECLARE_LIST member for arrays, or a #define for
 * "[cstr]" constants. Nested type names are prefixed with the parent's type name.
 */
package codegen;

import org.json.JSONObject;

public class CStructGenerator implements CodeEmitter
{

    public CStructGenerator()
    {
    }

    @Override
    public String begin(String parent, String subname, JSONObject jo, String indent, boolean isarray)
    {
        String tname = typeName(parent, subname, isarray);
        String line;
        if( isarray )
        {
            line = "";
            line += indent + "/** define a list with struct of "+ tname +" */\r\n";
            line += indent + "DECLARE_LIST(";
            // The list form leaves "DECLARE_LIST(" open here, and end must close it with "})" to
            // keep the pair balanced.
            line += "struct " + tname + "\r\n";
            line += indent + "{\r\n";
        }
        else
        {
            line = "";
            line += indent + "/** struct of "+ tname +" */\r\n";
            line += indent + "struct " + tname + "\r\n";
            line += indent + "{\r\n";
        }
        return line;
    }

    @Override
    public String end(String parent, String subname, JSONObject jo, String indent, boolean isarray)
    {
        if( isarray )
        {
            return indent + "}) " + subname + ";\r\n";
        }
        else
        {
            return indent + "} "+ subname + ";\r\n";
        }
    }

    @Override
    public String typeName(String parent, String subname, boolean isarray)
    {
        String name = parent + "_" + StructGenerator.typeName(subname, isarray);
        return name;
    }

    @Override
    public String field(String parent, String name, String value, String indent, boolean isarray)
    {
        String tname = "";
        if( value.startsWith("[int]")) {
            tname = "int";
        } else if( value.startsWith("[long]")) {
            tname = "int64";
        } else if( value.startsWith("[bool]")) {
            tname = "BOOL";
        } else if( value.startsWith("[double]")) {
            tname = "double";
        } else {
            tname = "CSTR";
        }

        String line = "";
        // The JSON value, prefix included, is copied into a doc comment above each member.
        line += indent + "/** " + value + " */\r\n";
        if( isarray )
        {
            line += indent + "DECLARE_LIST(" + tname + ") " + name + ";\r\n";
        }
        else
        {
            if( value.startsWith("[cstr]") )
            {
                // substring(6) drops the six characters of "[cstr]". For example, value "[cstr]v1"
                // on field "ver" in parent "Req" gives #define _STATIC_Req_ver "v1".
                line += indent + "#define _STATIC_"+ parent + "_"+ name + " \"" + value.substring(6) + "\"\r\n";
            }
            else
            {
                line += indent + tname + " " + name + ";\r\n";
            }
        }
        return line;
    }

}
