/*
 * Computes its bytes on demand and caches them only weakly, so the garbage collector may drop them
 * and the next getBytes call computes them again.
 */
package app.availability;

import java.lang.ref.WeakReference;

abstract class LazyByteArray extends ByteArrayBase
{
    private static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);
    private WeakReference<byte[]> cachedBytes = EMPTY_REF;

    LazyByteArray(byte[] bytes)
    {
        super(bytes);
    }

    @Override
    final byte[] getBytes()
    {
        // Locking on this lets only one thread compute and store the bytes at a time.
        synchronized (this)
        {
            byte[] bytes = cachedBytes.get();
            if (bytes == null)
            {
                bytes = computeBytes();
                cachedBytes = new WeakReference<>(bytes);
            }
            return bytes;
        }
    }

    protected abstract byte[] computeBytes();
}
