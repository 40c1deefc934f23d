/*
 * Point2D subtype for pixel coordinates returned by MercatorProjection.toPoint, adding no state or
 * behavior.
 */
package geo;

import xd.Point2D;

@Deprecated
public class PixelPoint extends Point2D {
   public PixelPoint(double x, double y) {
      super(x, y);
   }
}
