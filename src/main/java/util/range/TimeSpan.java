/*
 * Mutable pair of long start and end times; no ordering between them is enforced.
 */
package util.range;

public class TimeSpan {

	public TimeSpan(long startTime, long endTime) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
	}
	public long startTime, endTime;
}
