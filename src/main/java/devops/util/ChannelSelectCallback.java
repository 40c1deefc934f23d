package devops.util;

import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ObjectTypeAdapter;

/**
 * The Object adapter factory that GsonHelper2 puts in place of Gson's own: numbers in untyped
 * JSON read as Long when whole and as Double otherwise, so ids and codes don't turn into 1.0E9.
 */
class ChannelSelectCallback {
    static final TypeAdapterFactory SAFE_FACTORY = ObjectTypeAdapter.getFactory(ToNumberPolicy.LONG_OR_DOUBLE);
}
