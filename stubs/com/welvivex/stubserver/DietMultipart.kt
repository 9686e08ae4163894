/*
 * Part of the stand-in backend (see StubServer): the parts of a multipart/form-data request, as the
 * app sends own dishes with their photo.
 */
package com.welvivex.stubserver

class DietMultipart private constructor(private val parts: Map<String, Part>) {

    private class Part(val fileName: String?, val bytes: ByteArray)

    /** A text part; empty when it was not sent. */
    fun text(name: String): String = parts[name]?.bytes?.toString(Charsets.UTF_8).orEmpty()

    /** A number part; 400 when it is missing or not a number. */
    fun number(name: String): Double = text(name).toDoubleOrNull() ?: throw HttpError(400)

    /** The bytes of a file part, or null when no file came under that name. */
    fun file(name: String): ByteArray? = parts[name]?.takeIf { it.fileName != null && it.bytes.isNotEmpty() }?.bytes

    companion object {
        private val NAME = Regex("(?<![a-z])name=\"([^\"]*)\"")
        private val FILE_NAME = Regex("filename=\"([^\"]*)\"")

        fun parse(call: Call): DietMultipart {
            val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
                ?.takeIf { it.isNotEmpty() } ?: throw HttpError(400)
            // ISO-8859-1 keeps one char per byte, so file bytes survive the split.
            val raw = String(call.bytes, Charsets.ISO_8859_1)
            val parts = raw.split("--$boundary").mapNotNull { section ->
                val headEnd = section.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
                val head = section.substring(0, headEnd)
                val name = NAME.find(head)?.groupValues?.get(1) ?: return@mapNotNull null
                val body = section.substring(headEnd + 4).removeSuffix("\r\n")
                name to Part(FILE_NAME.find(head)?.groupValues?.get(1), body.toByteArray(Charsets.ISO_8859_1))
            }.toMap()
            return DietMultipart(parts)
        }
    }
}
