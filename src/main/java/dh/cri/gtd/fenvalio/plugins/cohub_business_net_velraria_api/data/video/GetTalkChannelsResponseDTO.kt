/*
 * Models the talkback channel response: result, sent as 0 or 1 or as a JSON boolean, becomes a
 * Boolean through a private Gson adapter, and params holds the count under the key channels.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.video

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 获取对讲通道数量响应类
 * **参数类**
 * result :  0 无对讲 1 有对讲
 * params:{
 * channels： 通道数
 * }
 */
class GetTalkChannelsResponseDTO {
    @JsonAdapter(NumericBooleanAdapter::class)
    var result: Boolean = false
        private set

    val params: ChnDTO = ChnDTO()

    class ChnDTO {
        @SerializedName("channels")
        var channelNum = 0
    }

    private class NumericBooleanAdapter : TypeAdapter<Boolean>() {
        override fun write(out: JsonWriter, value: Boolean?) {
            if (value == null) out.nullValue() else out.value(if (value) 1L else 0L)
        }

        /**
         * Any nonzero number reads as true, so 2 gives true and 0 false; a non-number token must
         * be a JSON boolean or nextBoolean throws.
         */
        override fun read(reader: JsonReader): Boolean =
            if (reader.peek() == JsonToken.NUMBER) reader.nextInt() != 0 else reader.nextBoolean()
    }
}
