/*
 * Carries the outcome of a check: a success flag and, for failures, a message and an optional
 * cause.
 */
package app.availability;

class CheckResult
{
    /**
     * success() returns this one shared instance each time, with no message and no cause.
     */
    private static final CheckResult SUCCESS = new CheckResult(true, null, null);
    final boolean success;
    private String errorMessage;
    final Throwable cause;

    CheckResult(boolean success, String errorMessage, Throwable cause)
    {
        this.success = success;
        this.errorMessage = errorMessage;
        this.cause = cause;
    }

    /**
     * Returns a ValidatedResult subclass built from the given arguments.
     */
    static CheckResult forSignature(String message, ByteArrayBase bytes, boolean flag, boolean secondFlag)
    {
        return new ValidatedResult(message, bytes, flag, secondFlag);
    }

    static CheckResult success()
    {
        return SUCCESS;
    }

    static CheckResult failureWithCause(String message, Throwable cause)
    {
        return new CheckResult(false, message, cause);
    }

    static CheckResult failure(String message)
    {
        return new CheckResult(false, message, null);
    }

    String getErrorMessage()
    {
        return this.errorMessage;
    }
}
