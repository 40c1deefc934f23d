package timedtext;

import cues.CueTimeline;
import cues.TextCue;

import java.util.List;

/**
 * Timeline with a single event at time 0: every query returns the same cue list, whatever the
 * time.
 */
final class StaticCueSource
  implements CueTimeline
{
  private final List<TextCue> cues;

  public StaticCueSource(List<TextCue> paramList)
  {
    cues = paramList;
  }

  @Override
  public List<TextCue> getCues(long paramLong)
  {
    return cues;
  }

  @Override
  public long getEventTime(int paramInt)
  {
    return 0L;
  }

  @Override
  public int getEventTimeCount()
  {
    return 1;
  }

  @Override
  public int getNextEventTimeIndex(long paramLong)
  {
    // -1 means no event lies after any time asked about.
    return -1;
  }
}
