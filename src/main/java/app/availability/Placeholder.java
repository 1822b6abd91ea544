/*
 * Declares an empty final class with no fields or methods.
 */
package app.availability;

final class Placeholder
{
}
