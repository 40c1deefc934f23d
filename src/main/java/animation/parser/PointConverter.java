/*
 * Singleton converter that picks how to read a scaled PointF from the next token. Arrays and
 * objects go to JsonPoints.readPoint, a bare number starts an x,y pair, and any other token throws
 * IllegalArgumentException.
 */
package animation.parser;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointConverter implements JsonValueConverter<PointF> {

  public static final PointConverter INSTANCE = new PointConverter();

  private PointConverter() {
  }

  @Override
  public PointF convert(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.x();
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return JsonPoints.readPoint(reader, scale);
    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
      return JsonPoints.readPoint(reader, scale);
    } else if (token == JsonReader.Token.NUMBER) {
      // The two reader.i() results become x then y in that order, each times scale: 2 and 3 with
      // scale 1.5 give (3.0, 4.5).
      PointF point =
          new PointF((float) reader.i() * scale, (float) reader.i() * scale);
      while (reader.f()) {
        reader.S();
      }
      return point;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
