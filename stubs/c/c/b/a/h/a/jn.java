// Stand-in for the ads library's bundled protobuf sizes, handed on to protobuf-java.
package c.c.b.a.h.a;

import com.google.protobuf.CodedOutputStream;

public class jn {
    // Encoded size of an int64 field (tag and value)
    public static int b(int fieldNumber, long value) {
        return CodedOutputStream.computeInt64Size(fieldNumber, value);
    }

    // Encoded size of an int32 field (tag and value)
    public static int c(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }
}
