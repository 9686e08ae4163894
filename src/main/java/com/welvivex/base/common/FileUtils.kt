/*
 * Turns app files into content URIs through the app's FileProvider, reads MIME types, and writes a
 * bitmap or an asset into the external cache directory. Every URI is built with the same
 * authority, the package name plus ".provider", which must match the provider the app declares.
 */
package com.welvivex.base.common

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject

class FileUtils @Inject constructor(private val context: Context) {

    fun createUriFromFile(file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )
    }

    fun getTypeFromFile(file: File): String? {
        // The type comes from the file name's extension; directories give null.
        return DocumentFile.fromFile(file).type
    }

    fun fileFrom(bitmap: Bitmap): File {
        // A random UUID name means each call writes a new file; PNG ignores the quality value 100.
        val file = File(context.externalCacheDir, "${UUID.randomUUID()}.png")
        val stream = FileOutputStream(file)

        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
        } finally {
            stream.close()
        }

        return file
    }

    @Throws(IOException::class)
    fun copyAssetForSharing(assetsPath: String, fileName: String): Uri {
        val file = File(context.externalCacheDir, fileName)
        file.createNewFile()

        // Any existing file of that name is overwritten.
        context.assets.open(assetsPath).use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }

        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )
    }

    fun getUriForFile(file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )
    }

    fun getType(uri: Uri): String? {
        // This returns null when the provider reports no type.
        return context.contentResolver.getType(uri)
    }

}
