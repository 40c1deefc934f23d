/*
 * Reads a polystar JSON object into a PolystarShape, matching keys against a fixed name table and
 * sending each value to its parser. Point count, rotation and both roundedness values are parsed
 * as animated floats, both radii as dimensions, and position through PositionParser. The "sy"
 * number picks the Type via forValue. Absent keys leave their value null, and hidden defaults to
 * false.
 */
package animation.parser;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Returns a polygon or star depending on the type.
 */
class PolystarShapeParser {

  /**
   * A name's index is its case number in parse: or is 5, os 6, ir 7, is 8, hd 9. The list and the
   * switch must change together.
   */
  private static final JsonReader.a_2 JSON_READ_NAMES = JsonReader.a_2.a("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

  static PolystarShape parse(JsonReader reader, com.airbnb.lottie.d_2 composition) throws IOException {
    String name = null;
    PolystarShape.Type type = null;
    PlayerUtils.AnimatedFloat points = null;
    PlayerUtils.AnimatedValue<PointF, PointF> position = null;
    PlayerUtils.AnimatedFloat rotation = null;
    PlayerUtils.AnimatedFloat innerRadius = null;
    PlayerUtils.AnimatedFloat outerRadius = null;
    PlayerUtils.AnimatedFloat innerRoundedness = null;
    PlayerUtils.AnimatedFloat outerRoundedness = null;
    boolean hidden = false;

    while (reader.f()) {
      switch (reader.L(JSON_READ_NAMES)) {
        case 0:
          name = reader.v();
          break;
        case 1:
          type = PolystarShape.Type.forValue(reader.l());
          break;
        case 2:
          points = AnimatedValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          position = PositionParser.parse(reader, composition);
          break;
        case 4:
          rotation = AnimatedValueParser.parseFloat(reader, composition, false);
          break;
        case 5:
          outerRadius = AnimatedValueParser.parseDimension(reader, composition);
          break;
        case 6:
          outerRoundedness = AnimatedValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = AnimatedValueParser.parseDimension(reader, composition);
          break;
        case 8:
          innerRoundedness = AnimatedValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.h();
          break;
        default:
          reader.Q();
          reader.S();
      }
    }

    // The constructor takes inner radius before outer, while the key table lists outer first, so
    // the argument order here must not follow the table.
    return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden);
  }
}
