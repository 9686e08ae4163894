/*
 * Stand-in for CameraX of the early CameraX alpha (androidx.camera:camera-core 1.0.0-alpha, not
 * served here): the lenses, and which camera views are bound to a lifecycle. unbindAll() releases
 * them all; a view takes pictures only while bound.
 */
package androidx.camera.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Collections
import java.util.WeakHashMap

object CameraX {

    enum class LensFacing { BACK, FRONT }

    private val bound: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    /** Binds [camera] until [owner] is destroyed or unbindAll() is called. */
    internal fun bind(camera: Any, owner: LifecycleOwner) {
        bound += camera
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                bound -= camera
            }
        })
    }

    internal fun isBound(camera: Any): Boolean = camera in bound

    @JvmStatic
    fun unbindAll() {
        bound.clear()
    }
}
