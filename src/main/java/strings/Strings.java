package strings;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Strings {
    public static final int speechRecognitionError = com.zalletia.R.string.speechRecognitionError;
}
