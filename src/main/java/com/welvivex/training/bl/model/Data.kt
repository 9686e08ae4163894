/*
 * Wraps a local content file with its name, an optional URL and a file Uri, and checks the file
 * against an expected MD5. checkMD5Sum streams the file through a digest, encodes the result as
 * lowercase hex and compares the strings. It logs any caught error and returns false.
 */
package com.welvivex.training.bl.model

import android.net.Uri
import timber.log.Timber
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

data class Data(val contentName: String, val contentUrl: String?, val contentUri: Uri, val contentFile: File) {

    /**
     * The name comes from the file itself and the Uri from Uri.fromFile, so all three describe the
     * same file.
     */
    constructor(file: File, url: String?) : this(file.name, url, Uri.fromFile(file), file)

    /**
     * Returns true only on an exact, case-sensitive match, so an expected value in uppercase hex
     * gives false.
     */
    fun checkMD5Sum(originalMD5: String): Boolean {
        try {
            val digest = MessageDigest.getInstance("MD5")
            val inputStream = FileInputStream(contentFile)
            inputStream.use { streamValue ->
                var readValue: Int
                // Reads in 4096-byte chunks and passes only the count actually read to update,
                // because the last chunk is usually partial.
                val byteArray = ByteArray(4_096)
                do {
                    readValue = streamValue.read(byteArray)
                    if (readValue == -1) break
                    digest.update(byteArray, 0, readValue)
                } while (true)
            }

            val bytes = digest.digest()
            val result = CharArray(bytes.size * 2)

            // Lowercase hex encoding, two characters per byte
            var charsIndex = 0
            bytes.forEach { byte ->
                val intValue = byte.toInt()
                // Example: byte 0xA7 is the int -89. ushr 4 and the 0x0F mask give 0xA, which is
                // 'a', and the low nibble gives '7'.
                val firstValue = HEX_CHARS[intValue ushr 4 and 0x0F]
                val secondValue = HEX_CHARS[intValue and 0x0F]
                result[charsIndex++] = firstValue
                result[charsIndex++] = secondValue
            }

            val resultString = String(result)
            Timber.tag(CONTENT_DATA_TAG).d("filename: $contentName, result: $resultString, remote: $originalMD5")
            return resultString == originalMD5
        } catch (e: NoSuchAlgorithmException) {
            Timber.tag(CONTENT_DATA_TAG).e(e, "couldn't find MD5 Algorithm")
        } catch (e: EOFException) {
            Timber.tag(CONTENT_DATA_TAG).e(e, "couldn't file: $contentName, from path: $contentUri")
        } catch (e: IOException) {
            Timber.tag(CONTENT_DATA_TAG).e(e, "couldn't file: $contentName, from path: $contentUri")
        }

        return false
    }

    companion object {

        private const val CONTENT_DATA_TAG = "ContentDataTag"

        private val HEX_CHARS =
                charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    }
}
