/*
 * Keeps the full byte array it is given and passes the base class a copy of the first 25 bytes,
 * zero-padded if the array is shorter.
 */
package app.availability;

import java.util.Arrays;

final class FixedByteArray extends ByteArrayBase
{
    private final byte[] bytes;

    FixedByteArray(byte[] bytes)
    {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    final byte[] getBytes()
    {
        return this.bytes;
    }
}
