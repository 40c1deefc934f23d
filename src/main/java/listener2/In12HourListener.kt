package listener2

/**
 * A listener of a time picker's 12-hour values; the picker holds the type's slot and reports no
 * calls through it (its 24-hour listener reports the time).
 */
interface In12HourListener
