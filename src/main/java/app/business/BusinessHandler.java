/*
 * Abstract Handler subtype that adds no members; BusinessTask's constructor takes one.
 */
package app.business;

import android.os.Handler;

public abstract class BusinessHandler extends Handler {
}
