/*
 * A Thunk that captures one TypeSubstitutor and, whenever invoked, returns what
 * OpenDoorRecord.substitute produces for it; nothing is cached between calls.
 */
package kotlin.reflect.mapping;

import functions.Thunk;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

class SubstitutorThunk implements Thunk {
    private final TypeSubstitutor substitutor;

    public SubstitutorThunk(TypeSubstitutor substitutor) {
        this.substitutor = substitutor;
    }

    public final Object invoke() {
        return OpenDoorRecord.substitute(this.substitutor);
    }
}
