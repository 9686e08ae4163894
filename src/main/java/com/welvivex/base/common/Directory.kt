/*
 * Manages files under the app cache directory: a content subfolder made on demand, writing streams
 * and bitmaps into files, deleting a file, and collecting files recursively. The write and delete
 * methods take a directory path plus a file name and build the target file from both.
 */
package com.welvivex.base.common

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import timber.log.Timber

class Directory @Inject constructor(private val context: Context) {

	val fileDirectory: File
		get() = context.cacheDir

	val contentDirectory: File
		get() {
			val path = "${fileDirectory.absoluteFile}/$CONTENT_PATH"

			// This creates the folder on every access if it is missing; mkdirs also makes any
			// absent parents.
			return File(path).also { directory ->
				if (!directory.exists()) directory.mkdirs()
			}
		}

	@Throws(IOException::class)
	fun writeToFile(
		inputStream: InputStream,
		fileName: String,
		path: String,
		byteReadListener: (Int) -> Unit
	): File {
		val directory = File(path)
		// mkdir makes only the last level, so the parent of path must already exist.
		if (!directory.exists()) directory.mkdir()

		val file = File(directory, fileName)
		val buffer = ByteArray(4096)
		val output = FileOutputStream(file)

		try {
			while (true) {
				val bytesRead: Int = inputStream.read(buffer)
				if (bytesRead == -1) break
				output.write(buffer, 0, bytesRead)
				// Each call reports one chunk's size, not a running total: 10000 bytes read in
				// full buffers report 4096, 4096, then 1808.
				byteReadListener.invoke(bytesRead)
			}

			output.flush()
		} finally {
			// The input stream is closed here as well, so callers must not reuse it.
			inputStream.close()
			output.close()
		}

		return file
	}

	fun deleteFile(fileName: String, path: String): Boolean {
		val directory = File(path)
		// A missing directory counts as deleted, while a missing file returns false.
		if (!directory.exists()) return true
		val file = File(directory, fileName)

		return if (file.exists()) file.delete() else false
	}

	fun getExistedFilesFromDir(directory: File?, fileList: ArrayList<File>): List<File> {
		// Files are appended into fileList and that same list is returned; a null or unlistable
		// directory adds nothing.
		val files: Array<File> = directory?.listFiles() ?: emptyArray()

		for (file in files) {
			if (file.isDirectory) getExistedFilesFromDir(file, fileList)
			else fileList.add(file)
		}

		return fileList
	}

	fun writeBitmapToFile(bitmap: Bitmap?, fileName: String, path: String): File? {
		val directory = File(path)
		if (!directory.exists()) directory.mkdir()

		val file = File(directory, fileName)
		val fos = FileOutputStream(file)

		try {
			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos)
				fos.flush()
				fos.close()

				return file
			} else {
				Timber.d("bitmap is null")
			}
		} catch (e: IOException) {
			Timber.e(e)
		} finally {
			fos.close()
		}

		return null
	}

	companion object {
		private const val CONTENT_PATH = "content"
	}

}
