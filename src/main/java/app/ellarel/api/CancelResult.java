package app.ellarel.api;

/**
 * Body of cancel.php; the client does not read its fields.
 */
public class CancelResult {
}
