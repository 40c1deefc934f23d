/*
 * Supplies the name each base channel handler registers under in attachTo.
 */
package app.channel

interface ChannelNamed{
    fun getChannelName(): String
}
