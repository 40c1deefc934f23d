/*
 * JsonCodeGenerator drives this contract: beginBlock and endBlock wrap a nested object, typeName
 * names it, and emitField renders each leaf value.
 */
package codegen;

import org.json.JSONObject;

public interface CodeEmitter {
    String beginBlock(String parent, String memberName, JSONObject member, String pre, boolean isList);
    String endBlock(String parent, String memberName, JSONObject member, String pre, boolean isList);
    String typeName(String parent, String name, boolean isList);
    String emitField(String parent, String memberName, String memberValue, String pre, boolean isList);
}
