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
    // Index 0 while the event at time 0 still lies ahead; -1 once no event lies after the time.
    return paramLong < 0L ? 0 : -1;
  }
}
