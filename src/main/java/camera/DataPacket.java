/*
 * Bundles a raw byte buffer, its valid length, a BoundaryVideoItem header and a typed payload, all
 * fixed at construction.
 */
package camera;

import androidx.annotation.NonNull;

public class DataPacket<T>{
    // 原始数据
    private final byte[] data;
    // 数据的有效长度
    private final int size;
    // 帧头信息
    private final BoundaryVideoItem header;
    // 负载
    private final T payload;


    public DataPacket(@NonNull byte[] data, int size, @NonNull BoundaryVideoItem header, @NonNull T payload) {
        // Keeps the caller's array itself, not a copy.
        this.data = data;
        this.size = size;
        this.header = header;
        this.payload = payload;
    }
}
