/*
 * Builds a shareable image of a profile progress view and wraps it in a share intent.
 * getShareIntent lays the captured view bitmap onto a larger background canvas, draws a title at
 * the top left and the app name at the top right, and saves the result through FileUtils. The file
 * then goes to ShareIntentCreator together with the share text and chooser title.
 */
package com.welvivex.profile.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.welvivex.base.common.FileUtils
import com.welvivex.base.presentation.base.IntentWrapper
import com.welvivex.base.presentation.utils.ShareIntentCreator
import com.welvivex.base.presentation.utils.dip
import com.welvivex.profile.ui.R
import javax.inject.Inject

class ShareProfileProgressUtils @Inject constructor(
    private val context: Context,
    private val fileUtils: FileUtils,
    private val shareIntentCreator: ShareIntentCreator
) {
    fun getShareIntent(viewBitmap: Bitmap): IntentWrapper {
        val title = context.getString(R.string.profile_progress_share_title)
        val appName = context.getString(R.string.app_name)
        val bitmapOffset = dip(40)
        val textMargin = dip(20)
        val tp = Paint()
        tp.textAlign = Paint.Align.LEFT
        tp.color = ContextCompat.getColor(context, R.color.white)
        tp.textSize = dip(30).toFloat()
        tp.typeface = Typeface.createFromAsset(context.assets, "fonts/Giorgio-Sans-LC-Medium.otf")
        val titleBounds = Rect()
        // getTextBounds measures the strings with the final paint, so the size and typeface must
        // be set before this point for the layout heights to match what is drawn.
        tp.getTextBounds(title, 0, title.length, titleBounds)
        val appNameBounds = Rect()
        tp.getTextBounds(appName, 0, appName.length, appNameBounds)
        // Example: a 1000x800 view with bitmapOffset 80, textMargin 40 and a 50 px title gives
        // 1080x970; the view then sits at (40,130), leaving 40 px to its right and below.
        val resultBitmap = Bitmap.createBitmap(
            viewBitmap.width + bitmapOffset,
            viewBitmap.height + bitmapOffset + titleBounds.height() + textMargin,
            Bitmap.Config.ARGB_8888
        )
        val bc = Canvas(resultBitmap)
        bc.drawColor(ContextCompat.getColor(context, R.color.background))
        bc.drawBitmap(viewBitmap, textMargin.toFloat(), (titleBounds.height() + bitmapOffset).toFloat(), null)
        // drawText takes the baseline as y, so the title baseline sits at its own height plus the
        // margin, above the top of the view, which starts at title height plus offset.
        bc.drawText(title, textMargin.toFloat(), (titleBounds.height() + textMargin).toFloat(), tp)
        bc.drawText(
            appName,
            viewBitmap.width + textMargin.toFloat() - appNameBounds.width(),
            (appNameBounds.height() + textMargin).toFloat(),
            tp
        )
        // The source bitmap is recycled once it has been drawn, so callers must not use it after
        // this call, and this step must stay after drawBitmap.
        viewBitmap.recycle()
        val file = fileUtils.fileFrom(resultBitmap)
        return shareIntentCreator.getIntent(
            file = file,
            text = context.getString(R.string.profile_progress_share),
            chooserTitle = context.getString(R.string.profile_progress_share_choose_title)
        )
    }
}
