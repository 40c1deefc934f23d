// Stand-in for the old support library's Fragment (com.android.support, not served on Maven
// Central): arouter-api 1.5.2 tests a route's instance against it before handing the fragment its
// arguments, and ARouter's annotation processor looks the type up to tell fragment routes apart.
// The app's fragments are AndroidX's, so none is one of these.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
