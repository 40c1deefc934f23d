/*
 * A Thunk bound to one OpenDoorRecord that returns OpenDoorRecord.getType for that owner each time
 * it is invoked.
 */
package kotlin.reflect.mapping;

import functions.Thunk;

class TypeThunk implements Thunk {
    private final OpenDoorRecord owner;

    public TypeThunk(OpenDoorRecord variableSerializer) {
        this.owner = variableSerializer;
    }

    public final Object invoke() {
        return OpenDoorRecord.getType(this.owner);
    }
}
