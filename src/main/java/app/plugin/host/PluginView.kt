/*
 * Contract for a plugin's UI. createView builds its view inside a container and receives the
 * PluginController it can call back.
 */
package app.plugin.host

import android.content.Context
import android.view.View
import android.view.ViewGroup

public interface PluginView{

    public fun show()

    public fun hide()

    public fun refresh()

    public fun createView(context: Context, container: ViewGroup, controller: PluginController): View


    public fun setActive(isOn: Boolean)
}
