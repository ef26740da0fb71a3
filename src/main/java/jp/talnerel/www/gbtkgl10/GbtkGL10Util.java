/*
 * Copies float arrays into direct, native-byte-order FloatBuffers rewound to position zero, which
 * the OpenGL ES calls read from; a null array or a non-positive count yields null.
 */
package jp.talnerel.www.gbtkgl10;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GbtkGL10Util {

    public static FloatBuffer createFloatBuffer(float[] data) {
        // A null array returns null instead of throwing; otherwise the whole array is copied.
        return (data==null? null : createFloatBuffer(data,0,data.length));
    }

    @SuppressWarnings("SameParameterValue")
    public static FloatBuffer createFloatBuffer(float[] data,int offset,int count) {
        FloatBuffer buffer=null;
        if (data!=null && count>=1) {
            // Four bytes per float, so a count of 6 allocates 24 bytes.
            ByteBuffer bbuf = ByteBuffer.allocateDirect(count * 4);
            bbuf.order(ByteOrder.nativeOrder());
            buffer = bbuf.asFloatBuffer();
            // The put advances the position by count, so the buffer is rewound afterward.
            buffer.put(data,offset,count);
            ((Buffer) buffer).position(0);
        }
        return buffer;
    }
}
