/*
 * Callback that binds a Date to the given cell View.
 */
package app.time.view;

import android.view.View;

import java.util.Date;

public interface DateViewListener {
	void bindDate(Date date, View cellView);
}
