/*
 * Builds a share chooser for a file plus text. FileUtils supplies the file's type and Uri, both go
 * into one ACTION_SEND intent with the text as EXTRA_TEXT, and the chooser is returned wrapped in
 * IntentWrapper.
 */
package com.welvivex.base.presentation.utils

import android.content.Intent
import com.welvivex.base.common.FileUtils
import com.welvivex.base.presentation.base.IntentWrapper
import java.io.File
import javax.inject.Inject

/**
 * This class contains all logic to share some data
 */
class ShareIntentCreator @Inject constructor(private val fileUtils: FileUtils) {

    fun getIntent(file: File, text: String, chooserTitle: String): IntentWrapper {
        val fileType = fileUtils.getTypeFromFile(file)
        val fileUri = fileUtils.createUriFromFile(file)

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = fileType
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }

        val shareIntent = Intent.createChooser(sendIntent, chooserTitle)
        return IntentWrapper(shareIntent)
    }
}
