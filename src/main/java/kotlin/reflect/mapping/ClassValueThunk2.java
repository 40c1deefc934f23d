/*
 * A Thunk bound to one AssetLevelConfig that returns AssetLevelConfig.computeClassValue2 for that
 * owner on every invoke.
 */
package kotlin.reflect.mapping;

import functions.Thunk;

class ClassValueThunk2 implements Thunk {
    private final AssetLevelConfig owner;

    public ClassValueThunk2(AssetLevelConfig reflectJavaClass) {
        this.owner = reflectJavaClass;
    }

    public final Object invoke() {
        return AssetLevelConfig.computeClassValue2(this.owner);
    }
}
