/*
 * Presents parsed subtitles as a Subtitle. Cue lookups go to the CueSource along with the stored
 * style and region maps, while event-time queries run on the array the parser returned at
 * construction. getNextEventTimeIndex binary-searches that array, which must be sorted ascending.
 */
package subtitle;

import com.google.android.exoplayer2.util.Util;

import text.Cue;
import text.Subtitle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class CueTimeline implements Subtitle {

    private final CueSource parser;
    private final Map<String,Style> styleMap;
    private final Map<String,Region> styles;
    private final Map<String,String> regionIds;
    private final long[] eventTimes;

    public CueTimeline(CueSource parser, Map<String,Style> styleMap, Map<String,Region> styles, Map<String,String> regionIds) {
        this.parser = parser;
        this.styles = styles;
        this.regionIds = regionIds;
        // A null style map becomes an empty read-only map, so the parser always gets a non-null
        // one; the other two maps are passed on as given.
        this.styleMap = styleMap != null?Collections.unmodifiableMap(styleMap):Collections.emptyMap();
        this.eventTimes = parser.getEventTimes();
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return this.parser.getCues(timeUs, this.styleMap, this.styles, this.regionIds);
    }

    @Override
    public long getEventTime(int index) {
        return this.eventTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return this.eventTimes.length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // With inclusive false this finds the first time strictly above timeUs; for times 0, 5 and
        // 10, timeUs 5 gives index 2, while timeUs 10 gives 3, which is returned as -1.
        int index = Util.binarySearchCeil(this.eventTimes, timeUs, false, false);
        return index < this.eventTimes.length?index:-1;
    }
}
