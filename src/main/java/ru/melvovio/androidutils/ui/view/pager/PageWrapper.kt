/*
 * Holds a page's class and state, builds the page lazily through reflection, and saves or restores
 * both to a Bundle. getPage reuses a softly held instance or constructs one from the current state
 * through a (Pager, Savable) constructor. actualizeState copies the live page's state back into
 * pageInfo, which saveToBundle then writes under prefixed keys.
 */
package ru.melvovio.androidutils.ui.view.pager

import android.os.Bundle
import java.lang.ref.SoftReference
import java.lang.reflect.Constructor
import ru.melvovio.androidutils.utils.savable.Savable
import ru.melvovio.jutils.possible.Possible

class PageWrapper(
        pageInfo: PageInfo<*>
) {

    var pageInfo = pageInfo
        private set

    companion object {

        private const val PAGE_CLASS_NAME_SUFFIX = ".pageClass"
        private const val STATE_CLASS_NAME_SUFFIX = ".stateClass"
        private const val STATE_VALUE_SUFFIX = ".state"

        @Suppress("UNCHECKED_CAST")
        fun createFromBundle(bundle: Bundle, prefix: String): PageWrapper {
            // Keys are the prefix plus a suffix, e.g. prefix "0" reads "0.pageClass"; a missing
            // entry throws on !!.
            val pageClass = bundle.getString(prefix + PAGE_CLASS_NAME_SUFFIX)!!
                    .let { Class.forName(it) as Class<Page<Savable>> }
            val stateClass = bundle.getString(prefix + STATE_CLASS_NAME_SUFFIX)!!
                    .let { Class.forName(it)!! as Class<Savable> }
            val state = Savable.restoreFromBundle(bundle, prefix + STATE_VALUE_SUFFIX, stateClass)
            return PageWrapper(PageInfo(pageClass, state))
        }

    }

    /**
     * Looked up once per wrapper on first use; a failed lookup is kept and reported by
     * getPageConstructor.
     */
    private val constructor by lazy { findPageConstructor() }

    /**
     * Held softly, so the page may be collected; getPage then rebuilds it from pageInfo.state and
     * loses changes that actualizeState has not taken.
     */
    private var pageInner: SoftReference<Page<*>>? = null

    fun saveToBundle(bundle: Bundle, prefix: String) {
        bundle.putString(
                prefix + PAGE_CLASS_NAME_SUFFIX,
                pageInfo.pageClass.name
        )
        // Stores the state's runtime class, which createFromBundle needs to restore the value.
        bundle.putString(
                prefix + STATE_CLASS_NAME_SUFFIX,
                pageInfo.state::class.java.name
        )
        pageInfo.state.saveInstanceState(bundle, prefix + STATE_VALUE_SUFFIX)
    }

    /**
     * Takes the page's current state into pageInfo, so it is what gets saved and what a rebuilt
     * page starts from; with releasePage the page itself is let go.
     */
    @Suppress("UNCHECKED_CAST")
    fun actualizeState(releasePage: Boolean) {
        pageInner?.get()?.let { page ->
            pageInfo = PageInfo(pageInfo.pageClass as Class<Page<Savable>>, page.state as Savable)
        }
        if (releasePage) {
            pageInner = null
        }
    }

    fun getPage(pager: Pager): Page<*> = pageInner?.get()
            ?: newPageInstance(pager).also { pageInner = SoftReference(it) }

    private fun newPageInstance(pager: Pager): Page<*> {
        val pageConstructor = getPageConstructor()
        return pageConstructor.newInstance(pager, pageInfo.state)
    }

    private fun getPageConstructor(): Constructor<Page<*>> {
        return constructor.data
                ?: throw IllegalStateException("Page class: '${pageInfo.pageClass}' has no Constructor<Page<Pager, Savable>>")
    }

    @Suppress("UNCHECKED_CAST")
    private fun findPageConstructor(): Possible<Constructor<Page<*>>> = Possible.trySuccessCatchError {
        // Takes the first public constructor with exactly two parameters, the first typed Pager or
        // a subtype and the second Savable or a subtype; if none is found, !! throws.
        pageInfo.pageClass.constructors
                .firstOrNull { constructor ->
                    constructor.parameterTypes.let { params ->
                        params.size == 2
                                && Pager::class.java.isAssignableFrom(params[0])
                                && Savable::class.java.isAssignableFrom(params[1])
                    }
                }!!
        as Constructor<Page<*>>
    }

}
