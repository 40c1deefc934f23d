/*
 * Singleton converter that hands point reading to JsonPoints.readPoint, passing the scale
 * unchanged.
 */
package animation.parser;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PathPointConverter implements JsonValueConverter<PointF> {

  public static final PathPointConverter INSTANCE = new PathPointConverter();

  private PathPointConverter() {
  }

  @Override
  public PointF convert(JsonReader reader, float scale) throws IOException {
    return JsonPoints.readPoint(reader, scale);
  }
}
