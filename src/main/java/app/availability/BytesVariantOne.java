package app.availability;

/**
 * Byte holder that computes its bytes (a copy of those it was given) when first asked.
 */
class BytesVariantOne extends LazyByteArray
{
  private final byte[] source;

  BytesVariantOne(byte[] bytes)
  {
    super(bytes);
    this.source = bytes;
  }

  @Override
  protected byte[] computeBytes()
  {
    return source.clone();
  }
}
