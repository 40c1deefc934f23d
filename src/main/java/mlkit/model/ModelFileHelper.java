/*
 * Holds three model path names, each built by putting a kind into one shared format; for example
 * "custom" gives com.google.mlkit.custom.models. The constructor only stores the given helper.
 */
package mlkit.model;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.mlkit.common.sdkinternal.i_2;

import common.TagLogger;

public class ModelFileHelper
{

  @VisibleForTesting
  static final String BASE_MODELS_PATH = String.format("com.google.mlkit.%s.models", new Object[] { "base" });

  @NonNull
  @VisibleForTesting
  public static final String CUSTOM_MODELS_PATH;

  private static final TagLogger LOGGER = new TagLogger("ModelFileHelper", "");

  @NonNull
  @VisibleForTesting
  public static final String TRANSLATE_MODELS_PATH = String.format("com.google.mlkit.%s.models", new Object[] { "translate" });
  private final i_2 sdkHelper;

  /**
   * CUSTOM_MODELS_PATH is assigned here rather than at its declaration, using the same pattern.
   */
  static
  {
    CUSTOM_MODELS_PATH = String.format("com.google.mlkit.%s.models", new Object[] { "custom" });
  }

  public ModelFileHelper(@NonNull i_2 helper)
  {
    sdkHelper = helper;
  }
}
