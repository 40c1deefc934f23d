/*
 * Function1 bound to one MemberOwner that passes its String argument to MemberOwner.findMember.
 */
package reflect.mapper;

import kotlin.jvm.functions.Function1;

class OwnerBoundFunction implements Function1 {
    private final MemberOwner owner;

    public OwnerBoundFunction(MemberOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument throws ClassCastException.
        return MemberOwner.findMember(this.owner, (String) obj);
    }
}
