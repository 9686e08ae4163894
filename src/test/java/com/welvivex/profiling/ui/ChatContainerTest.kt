/*
 * A Robolectric test checks that an incoming video message, given a preview and a video address,
 * is drawn in a cell containing the `chatImage` view. This means the video reuses the image cell
 * to show its preview.
 */
package com.welvivex.profiling.ui

import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec
import com.welvivex.profiling.bl.model.Message
import com.welvivex.profiling.bl.model.MessageContentType
import com.welvivex.profiling.bl.model.MessageType
import com.welvivex.profiling.ui.view.ChatContainer
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatContainerTest {

    @Test
    fun aVideoMessageShowsItsPreviewInTheImageCell() {
        val chat = ChatContainer(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.welvivex.app.R.style.AppTheme))
        chat.appendMessage(listOf(Message(MessageType.Incoming(MessageContentType.Video("preview.jpg", "video.mp4")))))
        // The view is looked up only after an exact 1080×1920 measure and layout pass, so the
        // check also covers views created during layout.
        chat.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        chat.layout(0, 0, 1080, 1920)
        assertNotNull(chat.findViewById<View>(R.id.chatImage))
    }
}
