package app.availability;

import java.nio.charset.StandardCharsets;

/**
 * Holds a byte array; the first bytes given to the constructor identify it.
 */
abstract class ByteArrayBase
{
  private final byte[] prefix;

  ByteArrayBase(byte[] prefix)
  {
    this.prefix = prefix;
  }

  static byte[] bytesOf(String text)
  {
    return text.getBytes(StandardCharsets.ISO_8859_1);
  }

  abstract byte[] getBytes();
}
