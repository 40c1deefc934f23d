// Stand-in for the app-protection SDK's Application base (nx; no registry serves it): the
// protection itself (tamper and debugger checks) is not rebuilt, so this is a plain Application.
package nx;

import android.app.Application;

public class DefenceHelper extends Application {
}
