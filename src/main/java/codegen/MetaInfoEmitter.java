/*
 * Renders meta-info registration macros for the JSON-driven generator. Each nested object is
 * bracketed by CHILD_BEGIN and CHILD_END calls that name the parent, the type and the member. Each
 * leaf becomes an ADD_MEMBER call with a FIELD_TYPE constant. Type names chain parent names as in
 * the C struct output.
 */
package codegen;

import org.json.JSONObject;

public class MetaInfoEmitter implements CodeEmitter{
    @Override
    public String beginBlock(String parent, String memberName, JSONObject member, String pre, boolean isList) {
        String memberType = typeName(parent, memberName, isList);
        String code = "";
        if (isList) {
            code = pre + "METAINFO_CHILD_LIST_BEGIN(";
        }
        else {
            code = pre + "METAINFO_CHILD_BEGIN(";
        }
        code += parent + ", " + memberType + ", " + memberName + ");\r\n";
        return code;
    }

    @Override
    public String endBlock(String parent, String memberName, JSONObject member, String pre, boolean isList) {
        return pre + "METAINFO_CHILD_END();\r\n";
    }

    @Override
    public String typeName(String parent, String name, boolean isList) {
        return parent + "_" + JsonCodeGenerator.structName(name, isList);
    }

    @Override
    public String emitField(String parent, String memberName, String memberValue, String pre, boolean isList) {
        String type = "FIELD_TYPE_CSTR";
        if (memberValue.startsWith("[int]")) type = "FIELD_TYPE_INT";
        else if (memberValue.startsWith("[long]")) type = "FIELD_TYPE_LONG";
        else if (memberValue.startsWith("[bool]")) type = "FIELD_TYPE_BOOL";
        else if (memberValue.startsWith("[double]")) type = "FIELD_TYPE_DOUBLE";

        // The list check comes first, so a list of [cstr] values is still registered as
        // FIELD_TYPE_CSTR.
        if (isList) {
            return pre + "METAINFO_ADD_MEMBER_LIST(" + parent + ", " + type + ", " + memberName + ");\r\n";
        }
        else if (memberValue.startsWith("[cstr]")) {
            // A single [cstr] value becomes a constant in the other emitters and registers no
            // member here.
            return "";
        }
        else {
            return pre + "METAINFO_ADD_MEMBER(" + parent + ", " + type + ", " + memberName + ");\r\n";
        }
    }
}
