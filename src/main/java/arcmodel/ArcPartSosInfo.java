package arcmodel;

import java.io.Serializable;

/**
 * The SOS settings of an alarm hub part, as the arc service's updateArcPartSOS takes them.
 */
public class ArcPartSosInfo implements Serializable {
}
