/*
 * Builds a horizontal header row with a back button, a title and an options button, each hosted in
 * a PresenterView that swaps its content whenever its producer emits. All three producers are
 * observed only while the header is visible to the user, through one shared visibility producer.
 * The back and options buttons show only while their producers call for them, and the title gets a
 * new Label for each emitted title. Options are cached as they arrive, so tapping the options
 * button can list them in a popup menu. When the header sits under the status bar, the row is
 * padded down by the status bar height, and preferredHeight reports the content height plus that
 * padding.
 */
package ru.melvovio.androidutils.ui.view.decorated_container.decorations.header

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp0
import ru.melvovio.androidutils.ui.utils.ScreenManager
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.clickable.ClickableLayoutDrawableView
import ru.melvovio.androidutils.ui.view.label.Label
import ru.melvovio.androidutils.ui.view.utils.createIsVisibleToUserProducer
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement
import ru.melvovio.androidutils.ui.view.utils.apply.addChild
import ru.melvovio.androidutils.ui.view.utils.apply.applyCenterGravity
import ru.melvovio.androidutils.ui.view.utils.apply.applyHorizontalOrientation
import ru.melvovio.androidutils.ui.view.utils.apply.applyTopPadding
import ru.melvovio.androidutils.ui.view.utils.apply.layout_params.applyLinearParams
import ru.melvovio.androidutils.ui.view.view_presenter.PresenterView
import ru.melvovio.androidutils.ui.view.view_presenter.PresenterViewInfo
import ru.melvovio.androidutils.ui.view.view_presenter.PresentingViewInfo
import ru.melvovio.androidutils.ui.view.view_presenter.PresentingViewProperties
import ru.melvovio.androidutils.ui.view.view_presenter.SizeInterpolator
import ru.melvovio.jutils.handle
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.extensions.observeWhen

@SuppressLint("ViewConstructor")
class DecoratedContainerHeaderContent constructor(
    context: Context,
    private val info: DecoratedContainerHeaderInfo = DecoratedContainerHeaderInfo.DEFAULT,
    title: Producer<StringGetter>,
    goBackAvailable: Producer<Boolean>,
    options: Producer<Collection<DecoratedContainerHeaderOption>>
) : LinearLayout(context) {

    private val preferredContentHeight =
        info.height

    /**
     * The top inset is the status bar height only when info.underStatusBar is set, and zero
     * otherwise.
     */
    private val statusBarHeightIfUnderStatusBar = if (info.underStatusBar) {
        ScreenManager.statusBarHeight
    } else {
        dp0
    }

    /**
     * Both button presenters and the title's vertical axis share this one interpolator, so every
     * slot sizes to the same content height.
     */
    private val presenterPreferredSizeSizeInterpolator = SizeInterpolator.create(
        context,
        preferredContentHeight
    )

    private val buttonPresentersInfo = PresenterViewInfo(
        horizontalSizeInterpolator = presenterPreferredSizeSizeInterpolator,
        verticalSizeInterpolator = presenterPreferredSizeSizeInterpolator
    )

    /**
     * One visibility producer gates all three presenters, so none of them reacts to emissions
     * while the header is not visible to the user.
     */
    private val isVisibleToUserProducer = createIsVisibleToUserProducer(this)

    private fun createButton(
        drawable: DrawableGetter,
        onClick: () -> Unit
    ) = object : ClickableLayoutDrawableView(
        context = context,
        initialContent = drawable,
        onClick = onClick,
        rippleDrawInfo = info.buttonRippleDrawInfo
    ) {

        // Both axes use the content height as the preferred size, so a button comes out square
        // unless the parent's spec limits it.
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = getDefaultMeasurement(widthMeasureSpec, preferredContentHeight.getPxInt(context))
            val height = getDefaultMeasurement(heightMeasureSpec, preferredContentHeight.getPxInt(context))
            setMeasuredDimension(width, height)
        }

    }

    /**
     * Lazy, so the button is built on the first true emission and reused for later true values.
     * The click casts context to Activity, so tapping back throws if the header was created with a
     * non-Activity context.
     */
    private val goBackButtonPresentingInfo = lazy {
        val goBackButton = createButton(info.backButtonDrawable) { (context as Activity).onBackPressed() }
        PresentingViewInfo(
            view = goBackButton,
            properties = PresentingViewProperties(
                gravity = HGravity.END_CENTER_VERTICAL,
                visibleContentHorizontalSide = Side.START,
                invisibleContentHorizontalSide = Side.START
            )
        )
    }

    /**
     * A true value presents the cached back button, and false presents PresentingViewInfo.EMPTY,
     * which clears the slot.
     */
    private val goBackButtonPresenter = PresenterView(
        context = context,
        presentingViewInfoProducer = goBackAvailable
            .observeWhen(isVisibleToUserProducer)
            .map { canGoBack ->
                canGoBack.handle(
                    ifTrue = goBackButtonPresentingInfo.value,
                    ifFalse = PresentingViewInfo.EMPTY
                )
            },
        presenterViewInfo = buttonPresentersInfo
    ).applyLinearParams {
        height = preferredContentHeight
    }

    /**
     * Every emitted title builds a fresh Label instead of updating the old one.
     */
    private val titlePresenter = PresenterView(
        context = context,
        presentingViewInfoProducer = title
            .observeWhen(isVisibleToUserProducer)
            .map { title ->
                PresentingViewInfo(
                    view = Label(
                        context = context,
                        text = title,
                        info = info.titleLabelInfo
                    ),
                    properties = PresentingViewProperties(
                        gravity = HGravity.CENTER,
                        visibleContentHorizontalSide = Side.BOTTOM,
                        invisibleContentHorizontalSide = Side.BOTTOM
                    )
                )
            },
        presenterViewInfo = PresenterViewInfo(
            horizontalSizeInterpolator = SizeInterpolator.MAX,
            verticalSizeInterpolator = presenterPreferredSizeSizeInterpolator
        )
    ).applyLinearParams {
        // The title stretches across whatever width the two buttons leave between them.
        setStretchedWidth()
        height = preferredContentHeight
    }

    /**
     * The options that the options producer gave last, listed when the options button is tapped.
     */
    private var lastOptions: Collection<DecoratedContainerHeaderOption> = emptyList()

    private fun showOptions(anchor: View) = PopupMenu(context, anchor).apply {
        // The list is copied, so item ids stay valid as indexes even if lastOptions is replaced
        // while the menu is open. With three options, ids 0 to 2 map straight back to
        // shownOptions.
        val shownOptions = lastOptions.toList()
        shownOptions.forEachIndexed { index, option -> menu.add(Menu.NONE, index, index, option.title.get(context)) }
        setOnMenuItemClickListener { item -> shownOptions[item.itemId].onClick(); true }
        show()
    }

    /**
     * The type is given explicitly because the click lambda refers back to this same lazy value.
     */
    private val optionsButtonPresentingInfo: Lazy<PresentingViewInfo> = lazy {
        val optionsButton = createButton(info.optionsButtonDrawable) {
            // The popup is anchored to the options button itself, which is the view held in this
            // presenting info.
            optionsButtonPresentingInfo.value.view?.let(::showOptions)
        }
        PresentingViewInfo(
            view = optionsButton,
            properties = PresentingViewProperties(
                gravity = HGravity.START_CENTER_VERTICAL,
                visibleContentHorizontalSide = Side.END,
                invisibleContentHorizontalSide = Side.END
            )
        )
    }

    private val optionsButtonPresenter = PresenterView(
        context = context,
        presentingViewInfoProducer = options
            .map { lastOptions = it; it.isNotEmpty() }
            .observeWhen(isVisibleToUserProducer)
            .map { optionsExists ->
                optionsExists.handle(
                    ifTrue = optionsButtonPresentingInfo.value,
                    ifFalse = PresentingViewInfo.EMPTY
                )
            },
        presenterViewInfo = buttonPresentersInfo
    ).applyLinearParams {
        height = preferredContentHeight
    }

    /**
     * For example, a 56dp content height under a 24dp status bar gives 80dp, and the same header
     * not under the status bar gives 56dp.
     */
    val preferredHeight
        get() = preferredContentHeight.plus(statusBarHeightIfUnderStatusBar)

    init {
        applyTopPadding(statusBarHeightIfUnderStatusBar)
        applyHorizontalOrientation()
        applyCenterGravity()
        // The order children are added sets their left-to-right order: back button, title, then
        // options button.
        addChild(goBackButtonPresenter)
        addChild(titlePresenter)
        addChild(optionsButtonPresenter)
    }
}
