/*
 * A Thunk bound to one AssetLevelConfig that returns AssetLevelConfig.computeClassValue for that
 * owner each time it is invoked.
 */
package kotlin.reflect.mapping;

import functions.Thunk;

class ClassValueThunk implements Thunk {
    private final AssetLevelConfig owner;

    public ClassValueThunk(AssetLevelConfig reflectJavaClass) {
        this.owner = reflectJavaClass;
    }

    public final Object invoke() {
        return AssetLevelConfig.computeClassValue(this.owner);
    }
}
