package app.availability;

/**
 * Second kind of lazily computed byte holder; it computes its bytes as BytesVariantOne does.
 */
final class BytesVariantTwo extends BytesVariantOne
{
  BytesVariantTwo(byte[] bytes)
  {
    super(bytes);
  }
}
