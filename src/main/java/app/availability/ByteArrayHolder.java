/*
 * Holds a shared static array with one BytesVariantOne and one BytesVariantTwo instance.
 */
package app.availability;

final class ByteArrayHolder
{
    static final ByteArrayBase[] holders = { new BytesVariantOne(ByteArrayBase.bytesOf("")), new BytesVariantTwo(ByteArrayBase.bytesOf("")) };
}
