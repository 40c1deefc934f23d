package listener;

import com.mm.android.dhqrscanner.ScanResult2;

import java.util.List;

public interface ScanResultListener
{
	void onResultUpdated(ScanResult2 result);

	/**
	 * An empty default body, so implementers need only override onResultUpdated.
	 */
	default void onResultsUpdated(List<ScanResult2> results)
	{

	}
}
