/*
 * Emits C metadata macro calls that describe each generated struct, as one of the three
 * CodeEmitters that StructGenerator picks by language number. begin and end bracket a child struct
 * or list with METAINFO_CHILD_* lines. field maps the value's bracketed type prefix to a
 * FIELD_TYPE_* constant and writes a member line. Type names are joined to the parent name with
 * '_' in the same way as CStructGenerator, so the macros name the same C types.
 */
package codegen;

import org.json.JSONObject;

public class CMetaInfoGenerator implements CodeEmitter
{

    public CMetaInfoGenerator()
    {
    }

    @Override
    public String begin(String parent, String subname, JSONObject jo, String indent, boolean isarray)
    {
        String tname = typeName(parent, subname, isarray);
        String line = "";

        if( isarray )
        {
            line += indent + "METAINFO_CHILD_LIST_BEGIN(";
            line += parent + ", " + tname + ", " + subname + ");\r\n";
        }
        else
        {
            line += indent + "METAINFO_CHILD_BEGIN(";
            line += parent + ", " + tname + ", " + subname + ");\r\n";
        }

        return line;
    }

    @Override
    public String end(String parent, String subname, JSONObject jo, String indent, boolean isarray)
    {
        String line = "";
        line += indent + "METAINFO_CHILD_END();\r\n";

        return line;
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
            tname = "FIELD_TYPE_INT";
        } else if( value.startsWith("[long]")) {
            tname = "FIELD_TYPE_LONG";
        } else if( value.startsWith("[bool]")) {
            tname = "FIELD_TYPE_BOOL";
        } else if( value.startsWith("[double]")) {
            tname = "FIELD_TYPE_DOUBLE";
        } else {
            // Any value without one of the four prefixes is treated as a C string, including
            // "[cstr]" constants and unprefixed text.
            tname = "FIELD_TYPE_CSTR";
        }

        String line = "";

        if( isarray )
        {
            line += indent + "METAINFO_ADD_MEMBER_LIST(" + parent + ", " + tname + ", " + name + ");\r\n";
        }
        else
        {
            // A "[cstr]" scalar gets no member line, because CStructGenerator emits it as a
            // #define rather than as a struct member.
            if( value.startsWith("[cstr]") )
            {
                line = "";
            }
            else
            {
                line += indent + "METAINFO_ADD_MEMBER(" + parent + ", " + tname + ", " + name + ");\r\n";
            }
        }

        return line;
    }

}
