/*
 * Keeps a stack of page wrappers and shows the top one's view through the inherited showView, so
 * navigation is a push onto, or a cut of, that stack. showPage pushes any preceding pages and then
 * the new page, which comes in from viewChangerInfo.fromSide on top. goBack cuts the stack down to
 * a page chosen by a resolver and brings it in from the opposite side, underneath. On first build
 * and on restore, onStackChanged swaps in the top view with zero animation time. Saving goes
 * through PagerState with page info only, and handleGoBack lets the top page take the back action
 * before the pager pops.
 */
package ru.melvovio.androidutils.ui.view.pager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import android.view.animation.Interpolator
import java.util.Stack
import ru.melvovio.androidutils.animations.AnimationsUtils
import ru.melvovio.androidutils.animations.DECELERATE_INTERPOLATOR
import ru.melvovio.androidutils.go_back_handler.GoBackHandler
import ru.melvovio.androidutils.ui.view.view_changer.ViewChanger
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo
import ru.melvovio.jutils.TimeValue
import ru.melvovio.androidutils.utils.peekOrNull

@SuppressLint("ViewConstructor")
class Pager(
        context: Context,
        id: Int,
        private val initialPage: PageInfo<*>,
        private val viewChangerInfo: ViewChangerInfo = ViewChangerInfo(
                viewDecorationDrawer = PagerViewDecorationDrawer(context),
                animationTime = AnimationsUtils.DEFAULT_ANIMATION_TIME,
                showInterpolator = PAGE_SHOW_INTERPOLATOR,
                hideInterpolator = PAGE_HIDE_INTERPOLATOR
        )
) : ViewChanger(context, viewChangerInfo), GoBackHandler {

    /**
     * Sets the View id so the framework saves and restores this pager's instance state, since
     * Android skips views without an id.
     */
    init {
        this.id = id
    }

    /**
     * The initial page is the bottom entry, and goBack never removes index 0, so the stack stays
     * non-empty unless showPage clears it or a restore replaces it.
     */
    private var stack = Stack<PageWrapper>().apply {
        push(PageWrapper(initialPage))
    }

    /**
     * Called only from restore; replacing the field alone would leave the old top view on screen,
     * so onStackChanged puts the new top in place.
     */
    private fun setStack(value: Stack<PageWrapper>) {
        stack = value
        onStackChanged()
    }

    val pagesInStack: Int
        get() = stack.size

    /**
     * True exactly when there is a page below the top, which goBack needs before any resolver can
     * succeed.
     */
    val canGoBack: Boolean
        get() = pagesInStack > 1

    /**
     * Must come after the stack declaration, because Kotlin runs property initializers and init
     * blocks in order; here the initial page already exists and its view is shown at once.
     */
    init {
        onStackChanged()
    }

    fun showPage(
            showPageInfo: ShowPageInfo,
            precedingPages: List<PageInfoContainer<*>> = emptyList(),
            immediately: Boolean = false
    ) = showPage(
            page = showPageInfo.pageInfo,
            clearStack = showPageInfo.clearStack,
            precedingPages = precedingPages,
            immediately = immediately
    )

    fun showPage(
            page: PageInfoContainer<*>,
            clearStack: Boolean = false,
            precedingPages: List<PageInfoContainer<*>> = emptyList(),
            immediately: Boolean = false
    ) = synchronized(this) {
        if (clearStack) {
            stack.clear()
        }
        // Captures and releases the outgoing top page before anything is pushed over it, since
        // after the pushes peek would return a different wrapper.
        actualizeCurrentPageState(true)
        // Preceding pages go below the new page in list order, so repeated goBack calls reach them
        // last-first; only the new page is shown now.
        precedingPages.forEach { precedingPage ->
            stack.push(PageWrapper(precedingPage.pageInfo))
        }
        val pageWrapper = PageWrapper(page.pageInfo)
        stack.push(pageWrapper)
        showPageAndSetAsCurrent(pageWrapper, true, immediately)
    }

    private fun actualizeCurrentPageState(releasePage: Boolean) =
            stack.peekOrNull()?.actualizeState(releasePage)

    fun goBack(
            pageResolver: (List<PageWrapper>) -> Int? = DEFAULT_GO_BACK_PAGE_RESOLVER
    ): Boolean = synchronized(this) l@{
        // The candidates are every page under the top; with a single page the list is empty and
        // nothing changes.
        val wrappers = stack.toList()
                .dropLast(1)
        if (wrappers.isEmpty()) {
            return@l false
        }
        // A resolver result outside the candidates' indices counts as a refusal, the same as null.
        val resolvedWrapperNum = pageResolver.invoke(wrappers)
                ?.takeIf { it in wrappers.indices }
                ?: return@l false
        // setSize drops all entries above the chosen index. Example: pages 0..3 give candidates
        // 0..2, the default resolver returns 2, and setSize(3) leaves 0..2 with page 2 on top.
        stack.setSize(resolvedWrapperNum + 1)
        val pageWrapper = stack.peek()
        showPageAndSetAsCurrent(pageWrapper, false)
        true
    }


    private fun showPageAndSetAsCurrent(
            pageWrapper: PageWrapper,
            forward: Boolean,
            immediately: Boolean = false
    ) = pageWrapper.getPage(this).view.let { view ->
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Going back comes in from the opposite side and is drawn under the leaving view (onTop
        // false), which is the case PagerViewDecorationDrawer shades.
        showView(
                view = view,
                fromSide = if (forward) viewChangerInfo.fromSide else viewChangerInfo.fromSide.opposite,
                animationTime = if (immediately) TimeValue.ZERO else getPreferredAnimationTime(),
                onTop = forward
        )
    }

    /**
     * Shows the top page with no animation and does nothing on an empty stack.
     */
    private fun onStackChanged() = stack.peekOrNull()
            ?.let { wrapper ->
                showView(
                        view = wrapper.getPage(this).view.apply {
                            layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        },
                        animationTime = TimeValue.ZERO
                )
            }

    override fun onRestoreInstanceState(
            state: Parcelable
    ) {
        // A state of any other type was not written by this pager, so it goes to the superclass
        // unchanged.
        if (state !is PagerState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        setStack(state.stack)
    }

    /**
     * The top page's state is captured without releasing it before the stack is written, because
     * the view stays in use after saving. A state handed back unparcelled gets a copy of the stack
     * without its built pages, so the restoring pager builds its own.
     */
    override fun onSaveInstanceState() =
            actualizeCurrentPageState(false)
                    .let { super.onSaveInstanceState() }
                    .let { PagerState(it, Stack<PageWrapper>().apply { stack.forEach { push(PageWrapper(it.pageInfo)) } }) }

    /**
     * Captures and releases the state of every page in the stack, not only the top one.
     */
    fun release() = stack.forEach { pageWrapper ->
        pageWrapper.actualizeState(true)
    }

    /**
     * Elvis binds tighter than ||, so the pager pops only when the top page's own handleGoBack
     * returns false or null.
     */
    override fun handleGoBack() =
            stack.peekOrNull()
                    ?.getPage(this)
                    ?.handleGoBack() ?: false ||
                    goBack()

    companion object {

        // Selects the page directly below the current one
        val DEFAULT_GO_BACK_PAGE_RESOLVER: (List<PageWrapper>) -> Int? = { pageWrappers ->
            (pageWrappers.size - 1).takeIf { it >= 0 }
        }

        val PAGE_SHOW_INTERPOLATOR = DECELERATE_INTERPOLATOR

        // Squares the progress, so 0.5 becomes 0.25 and the hide starts slowly and speeds up
        // toward the end.
        val PAGE_HIDE_INTERPOLATOR = Interpolator { value ->
            value * value
        }

    }

}
