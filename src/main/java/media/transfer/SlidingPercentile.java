/*
 * Keeps a window of weighted float samples whose weights sum to at most maxWeight, dropping or
 * trimming the oldest when a new sample pushes past that limit, and answers weighted percentile
 * queries. One list is re-sorted by insertion index for adds and by value for queries. sortOrder
 * records the current order, so repeated calls of the same kind skip sorting.
 */
package media.transfer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SlidingPercentile {

    private static final int SORT_ORDER_NONE = -1;
    private static final int SORT_ORDER_BY_INDEX = 1;
    private static final int SORT_ORDER_BY_VALUE = 0;
    private static final Comparator<Sample> INDEX_COMPARATOR = (sample1, sample2) -> sample1.index - sample2.index;

    private static final Comparator<Sample> VALUE_COMPARATOR = (sample1, sample2) -> Float.compare(sample1.value, sample2.value);

    private final int maxWeight;

    // Up to five removed samples are kept here for reuse.
    private final Sample[] recycledSamples;

    private final ArrayList<Sample> samples;

    private int sortOrder;

    private int nextIndex;

    private int recycledCount;

    private int totalWeight;

    private void sortByIndex() {
        if (sortOrder != SORT_ORDER_BY_INDEX) {
            Collections.sort(samples, INDEX_COMPARATOR);
            sortOrder = SORT_ORDER_BY_INDEX;
        }
    }


    private void sortByValue() {
        if (sortOrder != SORT_ORDER_BY_VALUE) {
            Collections.sort(samples, VALUE_COMPARATOR);
            sortOrder = SORT_ORDER_BY_VALUE;
        }
    }


    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        recycledSamples = new Sample[5];
        samples = new ArrayList<>();
        sortOrder = SORT_ORDER_NONE;
    }


    public void addSample(int weight, float value) {
        Sample newSample;
        // A prior query may have left the list in value order, and sorting by index makes position
        // 0 the oldest sample again.
        sortByIndex();
        if (recycledCount > 0) {
            newSample = recycledSamples[--recycledCount];
        } else {
            newSample = new Sample();
        }
        newSample.index = nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        samples.add(newSample);
        totalWeight += weight;

        // Drop or shrink the oldest samples until the total weight fits again.
        while (totalWeight > maxWeight) {
            // Take maxWeight 10 with weights 4 then 6 held. Adding 5 gives 15; the 4 is removed
            // because it is not above the excess of 5, leaving 11; then the 6 is cut by 1 to 5. A
            // lone sample of weight 15 is itself cut to 10.
            int excessWeight = totalWeight - maxWeight;
            Sample oldestSample = samples.get(0);
            if (oldestSample.weight <= excessWeight) {
                totalWeight -= oldestSample.weight;
                samples.remove(0);
                // A removed sample goes back to the pool only while the pool has room, which keeps
                // the index inside the five-slot array.
                if (recycledCount < 5) {
                    Sample[] sampleArr = recycledSamples;
                    int i = recycledCount;
                    recycledCount = i + 1;
                    sampleArr[i] = oldestSample;
                }
            } else {
                oldestSample.weight -= excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    public float getPercentile(float percentile) {
        sortByValue();
        // With values 1 and 2, weights 4 and 6, and percentile 0.5, the target is 5. The running
        // weight reaches 4 and then 10, so 2 is returned.
        float desiredWeight = percentile * totalWeight;
        int accumulatedWeight = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample currentSample = samples.get(i);
            accumulatedWeight += currentSample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            }
        }
        // Reached only when the target exceeds the total, as with a percentile above 1. An empty
        // window gives NaN.
        return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
    }

    public void reset() {
        samples.clear();
        sortOrder = SORT_ORDER_NONE;
        nextIndex = 0;
        totalWeight = 0;
    }

    private static class Sample {
        public int index;
        public float value;
        public int weight;
    }
}
