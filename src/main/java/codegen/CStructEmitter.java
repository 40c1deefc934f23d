/*
 * Renders C source for the JSON-driven generator. Nested objects become struct blocks, list
 * objects become structs wrapped in a DECLARE_LIST macro, and leaf values become typed fields or
 * #define constants. Type names are prefixed with the parent's name, so nested blocks chain names
 * such as Root_X_Y.
 */
package codegen;

import org.json.JSONObject;

public class CStructEmitter implements CodeEmitter{
    @Override
    public String beginBlock(String parent, String memberName, JSONObject member, String pre, boolean isList) {
        String member_type = typeName(parent, memberName, isList);
        String code = "";
        if (isList) {
            code = pre + "/** define a list with struct of " + member_type + " */\r\n";
            // The DECLARE_LIST( opened here is closed by the "})" that endBlock writes after the
            // body.
            code += pre + "DECLARE_LIST(struct " + member_type + "\r\n";
        }
        else {
            code = pre + "/** struct of " + member_type + " */\r\n";
            code += pre + "struct " + member_type + "\r\n";
        }

        code += pre + "{\r\n";

        return code;
    }

    @Override
    public String endBlock(String parent, String memberName, JSONObject member, String pre, boolean isList) {
        String code = "";
        if (isList) {
            code = pre + "})";
        }
        else {
            code = pre + "}";
        }

        // The member name follows the closing brace, so the struct type and a variable of it are
        // declared in one statement, e.g. "} info;".
        code += " " + memberName + ";\r\n";
        return code;
    }

    @Override
    public String typeName(String parent, String name, boolean isList) {
        return parent + "_" + JsonCodeGenerator.structName(name, isList);
    }

    @Override
    public String emitField(String parent, String memberName, String memberValue, String pre, boolean isList) {
        // Any tag other than [int], [long], [bool] or [double] falls back to CSTR, including
        // [cstr] and untagged values.
        String memberType = "CSTR";
        if (memberValue.startsWith("[int]")) memberType = "int";
        else if (memberValue.startsWith("[long]")) memberType = "int64";
        else if (memberValue.startsWith("[bool]")) memberType = "BOOL";
        else if (memberValue.startsWith("[double]")) memberType = "double";

        String code = pre + "/** " + memberValue + " */\r\n";

        // The list check comes first, so a list of [cstr] values becomes DECLARE_LIST(CSTR) rather
        // than a constant.
        if (isList) {
            code += pre + "DECLARE_LIST(" + memberType + ") ";
        }
        else if (memberValue.startsWith("[cstr]")) {
            code += pre + "#define _STATIC_" + parent + "_" + memberName + " ";
            // substring(6) drops the six-character "[cstr]" tag: parent P, member m and value
            // "[cstr]abc" give #define _STATIC_P_m "abc".
            code += "\"" + memberValue.substring(6) + "\"\r\n";
            return code;
        }
        else {
            code += pre + memberType + " ";
        }

        code += memberName + ";\r\n";
        return code;
    }
}
