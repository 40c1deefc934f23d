/*
 * Pairs an int value with an enabled flag, both set by the constructor and only read afterward.
 */
package device.cache2;

public class StatusEntry
{
	private int value;
	private boolean enabled;

	public StatusEntry(int value, boolean enabled)
	{
		this.value = value;
		this.enabled = enabled;
	}

	public int getValue()
	{
		return value;
	}

	public boolean isEnabled()
	{
		return enabled;
	}
}
