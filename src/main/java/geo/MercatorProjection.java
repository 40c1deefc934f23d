/*
 * Converts between latitude/longitude and pixel positions on a square Mercator world map whose
 * side is worldSize pixels. toLatLng and toPoint invert each other, with x growing eastward from
 * longitude -180 and y growing southward from the top edge.
 */
package geo;

import com.google.android.gms.maps.model.LatLng;
import xd.Point2D;

public class MercatorProjection {
   final double worldSize;

   public MercatorProjection(double worldSize) {
      this.worldSize = worldSize;
   }

   public LatLng toLatLng(Point2D pixelPoint) {
      // x = 0 maps to -180 and x = worldSize to +180; for example x = worldSize / 2 gives
      // longitude 0.
      double lng = 360.0D * (pixelPoint.x / this.worldSize - 0.5D);
      double latRadians = (0.5D - pixelPoint.y / this.worldSize) * 2.0D * 3.141592653589793D;
      return new LatLng(90.0D - Math.toDegrees(2.0D * Math.atan(Math.exp(-latRadians))), lng);
   }

   public PixelPoint toPoint(LatLng latLng) {
      double lng = latLng.longitude;
      double lat = latLng.latitude;
      double x = 0.5D + lng / 360.0D;
      double sinLat = Math.sin(Math.toRadians(lat));
      // Latitude 0 gives sinLat 0, log(1) = 0 and y = 0.5, the map's vertical middle; northern
      // latitudes give y below 0.5.
      double y = 0.5D + 0.5D * Math.log((1.0D + sinLat) / (1.0D - sinLat)) / -6.283185307179586D;
      return new PixelPoint(this.worldSize * x, this.worldSize * y);
   }
}
