/*
 * Builds a Mask from one JSON object by matching each key by name. The "mode" code becomes a
 * MaskMode, and "pt" and "o" are parsed by AnimatedValueParser as an animated shape and an
 * animated integer. "inv" sets the inverted flag.
 */
package animation.parser;

import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MaskParser {

  static Mask parse(JsonReader reader, com.airbnb.lottie.d_2 composition) throws IOException {
    // Each value keeps this initial null or false when its key is absent, and is passed to Mask as
    // is.
    Mask.MaskMode currentMode = null;
    PlayerUtils.AnimatedShape maskPath = null;
    PlayerUtils.AnimatedInteger opacity = null;
    boolean inverted = false;
    reader.c();
    while (reader.f()) {
      switch (reader.n()) {
        case "mode":
          String modeName = reader.v();
          // Known codes map one to one onto MaskMode; any other code, such as "x", logs a warning
          // and falls back to MASK_MODE_ADD.
          switch (modeName) {
            case "s":
              currentMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
              break;
            case "i":
              // The message goes to the composition, yet the stored mode is still
              // MASK_MODE_INTERSECT, not ADD.
              composition.a(
                  "Animation contains intersect masks. They are not supported but will be treated" +
                      " like add masks.");
              currentMode = Mask.MaskMode.MASK_MODE_INTERSECT;
              break;
            case "a":
              currentMode = Mask.MaskMode.MASK_MODE_ADD;
              break;
            case "n":
              currentMode = Mask.MaskMode.MASK_MODE_NONE;
              break;
            default:
              animation.util.Logger2.warning("Unknown mask mode " + modeName + ". Defaulting to Add.");
              currentMode = Mask.MaskMode.MASK_MODE_ADD;
          }
          break;
        case "pt":
          maskPath = AnimatedValueParser.parseShape(reader, composition);
          break;
        case "o":
          opacity = AnimatedValueParser.parseInteger(reader, composition);
          break;
        case "inv":
          inverted = reader.h();
          break;
        default:
          // Keys other than the four handled above go to reader.S() and are not stored.
          reader.S();
      }
    }
    reader.e();
    return new Mask(currentMode, maskPath, opacity, inverted);
  }
}
