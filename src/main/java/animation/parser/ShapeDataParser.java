/*
 * Wraps KeyframeReader output in a ShapeKeyframe, reading points with PathPointConverter at the
 * display density scale. The last argument is true only when reader.x() is BEGIN_OBJECT.
 */
package animation.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeDataParser {

  static animation.keyframe.ShapeKeyframe parse(JsonReader reader, com.airbnb.lottie.d_2 composition) throws IOException {
    return new animation.keyframe.ShapeKeyframe(composition, KeyframeReader.parse(reader, composition,
        animation.util.DisplayUtils.densityScale(), PathPointConverter.INSTANCE, reader.x() == JsonReader.Token.BEGIN_OBJECT));
  }
}
