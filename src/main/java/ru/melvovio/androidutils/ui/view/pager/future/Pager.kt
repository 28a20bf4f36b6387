/*
 * A view changer holding a stack of page wrappers; it shows the top page's view without animation
 * when the stack is set and saves the stack through PagerState.
 */
package ru.melvovio.androidutils.ui.view.pager.future

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.support.v4.view.animation.LinearOutSlowInInterpolator
import android.view.animation.Interpolator
import java.util.Stack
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
        viewChangerInfo: ViewChangerInfo = ViewChangerInfo(
                pageShowInterpolator = PAGE_SHOW_INTERPOLATOR,
                pageHideInterpolator = PAGE_HIDE_INTERPOLATOR
        )
) : ViewChanger(
        context, viewChangerInfo
), GoBackHandler {

    companion object {

        private val PAGE_SHOW_INTERPOLATOR = LinearOutSlowInInterpolator()
        /**
         * Quartic easing: progress 0.5 maps to 0.0625, so hiding starts slowly and speeds up.
         */
        private val PAGE_HIDE_INTERPOLATOR = Interpolator { input ->
            input * input * input * input
        }

    }

    /**
     * Replacing the whole stack, as restore does, immediately shows its new top page.
     */
    private var stack = Stack<PageWrapper>()
        set(value) {
            field = value
            onStackChanged()
        }

    init {
        stack.push(PageWrapper(initialPage))
        this.id = id
        // The setter does not run for the initial value, so the first page is shown here.
        onStackChanged()
    }

    /**
     * An empty stack shows nothing; otherwise the top page is built or reused and swapped in with
     * zero duration.
     */
    private fun onStackChanged() {
        stack
                .peekOrNull()
                ?.let { it.getPage(this).view }
                ?.let { showView(it, duration = TimeValue.ZERO) }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is PagerState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        this.stack = state.stack
    }

    override fun onSaveInstanceState(): PagerState {
        val parcelable = super.onSaveInstanceState()
        return PagerState(parcelable, stack)
    }

    /**
     * Always reports going back as not handled.
     */
    override fun handleGoBack(): Boolean {
        return false
    }

}
