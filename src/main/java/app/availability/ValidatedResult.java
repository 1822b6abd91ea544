package app.availability;

/**
 * Result of a signature check: success when the certificate bytes are present.
 */
final class ValidatedResult extends CheckResult
{
  final ByteArrayBase bytes;

  ValidatedResult(String message, ByteArrayBase bytes, boolean flag, boolean secondFlag)
  {
    super(bytes != null && bytes.getBytes().length > 0, message, null);
    this.bytes = bytes;
  }
}
