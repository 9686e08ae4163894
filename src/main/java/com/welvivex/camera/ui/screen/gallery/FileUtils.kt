/*
 * Copies content from a Uri into a uniquely named file under the app's cache directory.
 * saveExistingFileToCacheDir opens the stream, creates the temp folder and builds a UUID name with
 * an extension from getFileExtension. It then hands the stream to writeToFile, which copies it in
 * 1024-byte chunks and closes both streams.
 */
package com.welvivex.camera.ui.screen.gallery

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

class FileUtils {

    companion object {
        private const val TEMP_DIRECTORY_NAME = "WelvivexTemp"
        private const val BYTE_ARRAY_SIZE = 1024
    }

    /**
     * Copies the uri's content into cacheDir/WelvivexTemp and returns the copy, or null if opening or
     * copying fails.
     */
    fun saveExistingFileToCacheDir(context: Context, uri: Uri): File? {
        var result: File? = null
        val photoInputStream = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            Timber.e(e, "Photo file not found")
            // A missing source ends the method before anything is created on disk.
            return null
        }

        // openInputStream may return null, and that case also returns null.
        if (photoInputStream == null) {
            Timber.i("photoInputStream == null")
            return null
        }

        val tmpDirectory = File(context.cacheDir, TEMP_DIRECTORY_NAME)
        if (!tmpDirectory.exists()) {
            tmpDirectory.mkdirs()
        }

        // A random name keeps repeated copies of the same Uri from overwriting each other.
        val fileName = UUID.randomUUID().toString()
        val fileExtension = getFileExtension(context, uri)

        try {
            val cachePhotoFile = File(tmpDirectory, "$fileName.$fileExtension")
            cachePhotoFile.createNewFile()
            writeToFile(photoInputStream, cachePhotoFile)

            result = cachePhotoFile
        } catch (e: IOException) {
            Timber.e(e, "Error write photo to temp file")
        }

        return result
    }

    fun getFileExtension(context: Context, uri: Uri): String? {
        // A content Uri has no usable path, so its extension comes from the provider's MIME type,
        // for example image/jpeg gives jpg. Other Uris take the extension from the suffix of their
        // path.
        val fileExtension =
                if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
                } else {
                    MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path!!)).toString())
                }

        return fileExtension
    }

    @Throws(IOException::class)
    fun writeToFile(inputStream: InputStream, file: File) {
        val outputStream = FileOutputStream(file)
        val data = ByteArray(BYTE_ARRAY_SIZE)
        try {
            var count = inputStream.read(data)
            // The loop stops at the end of the stream, where read returns -1.
            while (count > 0) {
                outputStream.write(data, 0, count)
                count = inputStream.read(data)
            }
        } finally {
            outputStream.closeSafe()
            inputStream.closeSafe()
        }
    }
}
