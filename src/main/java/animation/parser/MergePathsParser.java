/*
 * Builds a MergePaths from a JSON object by matching keys against a fixed name table and storing
 * the name, the mode (via MergePathsMode.forId) and the hidden flag.
 */
package animation.parser;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MergePathsParser {

  /**
   * A name's position here is its case number in parse, so reordering the list breaks the switch.
   */
  private static final JsonReader.a_2 JSON_READ_NAMES = JsonReader.a_2.a("nm", "mm", "hd");

  static MergePaths parse(JsonReader reader) throws IOException {
    String name = null;
    MergePaths.MergePathsMode mode = null;
    boolean hidden = false;

    while (reader.f()) {
      switch (reader.L(JSON_READ_NAMES)) {
        case 0:
          name = reader.v();
          break;
        case 1:
          mode = MergePaths.MergePathsMode.forId(reader.l());
          break;
        case 2:
          hidden = reader.h();
          break;
        default:
          reader.Q();
          reader.S();
      }
    }

    return new MergePaths(name, mode, hidden);
  }
}
