/*
 * Finds blog items by slug through the blog use case on the stub server. A known slug gives its
 * course with the course's type and analytics name, and an unknown slug fails with
 * NotFoundException.
 */
package com.welvivex.blog.bl

import com.welvivex.blog.api.BlogDependencies
import com.welvivex.base.common.network.exception.NotFoundException
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlogTest {

    @Test
    fun blogItemIsFoundBySlug() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
        val blog = BlogDependencies.get().provideBlogGetUseCase()

        val course = blog.getItemBySlug("fasting-basics").blockingGet()
        assertEquals("course-fasting-basics", course.id)
        assertEquals("course", course.type)
        assertEquals("fasting_basics", course.analyticsName)

        // await() blocks until the Single ends, so the error is there when it is asserted.
        blog.getItemBySlug("no-such-item").test().await().assertError(NotFoundException::class.java)
    }
}
