/*
 * Renders Java source for the JSON-driven generator. Each nested object becomes a public static
 * nested class, followed by a field holding one instance of it, or an ArrayList of instances for a
 * list. Each leaf value becomes a typed public field or a final String constant.
 */
package codegen;

import org.json.JSONObject;

public class JavaClassEmitter implements CodeEmitter{
    @Override
    public String beginBlock(String parent, String memberName, JSONObject member, String pre, boolean isList) {
        String member_type = typeName(parent, memberName, isList);
        String code = "";
        // Both branches write the same header. Whether the block is a list changes only the class
        // name (the Element suffix) and the field that endBlock declares.
        if (isList) {
            code =  pre + "/** struct of " + member_type + " */\r\n";
            code += pre + "public static class " + member_type + " {\r\n";
        }
        else {
            code = pre + "/** struct of " + member_type + " */\r\n";
            code += pre + "public static class " + member_type + " {\r\n";
        }

        return code;
    }

    @Override
    public String endBlock(String parent, String memberName, JSONObject member, String pre, boolean isList) {
        String member_type = typeName(parent, memberName, isList);

        // The "};" closes the class opened by beginBlock. A field of that type follows right
        // after, initialized so it is non-null on every new instance.
        String code = pre + "};\r\n";
        if (isList) {
            code += pre + "public List<" + member_type + "> " + memberName;
            code += " = new ArrayList<" + member_type + ">();\r\n";
        }
        else {
            code += pre + "public " + member_type + " " + memberName;
            code += " = new " + member_type + "();\r\n";
        }

        return code;
    }

    @Override
    public String typeName(String parent, String name, boolean isList) {
        // The parent is ignored here, unlike in the C emitters, because nested Java classes are
        // already scoped by their outer class.
        return JsonCodeGenerator.structName(name, isList);
    }

    @Override
    public String emitField(String parent, String memberName, String memberValue, String pre, boolean isList) {
        String memberType = "String";
        // Lists need the boxed type because Java generics cannot take primitives, so [int] gives
        // List<Integer>.
        String valueType = "String";
        if (memberValue.startsWith("[int]")) 
        {
            memberType = "int";
            valueType = "Integer";
        }
        else if (memberValue.startsWith("[long]")) 
        {
            memberType = "long";
            valueType = "Long";
        }
        else if (memberValue.startsWith("[bool]")) 
        {
            memberType = "boolean";
            valueType = "Boolean";
        }
        else if (memberValue.startsWith("[double]")) 
        {
            memberType = "double";
            valueType = "Double";
        }

        String code = pre + "/** " + memberValue + " */\r\n";

        if (isList) {
            code += pre + "public List<" + valueType + "> " + memberName;
            code += " = new ArrayList<" + valueType + ">();\r\n";
        }
        else if (memberValue.startsWith("[cstr]")) {
            code += pre + "public final " + memberType + " " + memberName;
            // substring(6) removes the "[cstr]" tag, so "[cstr]abc" yields public final String m =
            // "abc".
            code += " = \"" + memberValue.substring(6) + "\";\r\n";
        }
        else {
            code += pre + "public " + memberType + " " + memberName + ";\r\n";
        }

        return code;
    }

}
