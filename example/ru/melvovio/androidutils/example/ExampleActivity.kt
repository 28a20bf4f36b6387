/*
 * Builds a demo screen on a layer manager. LifecycleActivity forwards its lifecycle callbacks to
 * its own LifecycleRegistry so the library's views can observe the activity. ExampleActivity makes
 * a LayerManager its content, shows GreetingLayer first, and gives back presses to the manager
 * before the activity. GreetingLayer fills itself in afterCreate and uses its managerConnector to
 * push a dialog layer whose content AboutDialogBuilder builds. The connector is lateinit, so it
 * must be set before the button is clicked.
 */
package ru.melvovio.androidutils.example

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.ui.view.DeferredLoader
import ru.melvovio.androidutils.ui.view.buttons.circle.text.addCircleTextButton
import ru.melvovio.androidutils.ui.view.dialog_layer.DialogLayer
import ru.melvovio.androidutils.ui.view.dialog_layer.view.DialogView
import ru.melvovio.androidutils.ui.view.dialog_layer.view.DialogViewBuilder
import ru.melvovio.androidutils.ui.view.dialog_layer.view.material.text.MaterialDialogText
import ru.melvovio.androidutils.ui.view.dialog_layer.view.material.title.MaterialDialogTitle
import ru.melvovio.androidutils.ui.view.label.Label
import ru.melvovio.androidutils.ui.view.label.LabelInfo
import ru.melvovio.androidutils.ui.view.layer.layer.Layer
import ru.melvovio.androidutils.ui.view.layer.layer.ManagerConnector
import ru.melvovio.androidutils.ui.view.layer.manager.LayerManager
import ru.melvovio.androidutils.ui.view.layer.manager.LayerManagerConnector
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo
import ru.melvovio.androidutils.ui.view.waiter.WaiterView
import ru.melvovio.jutils.producer.extensions.toProducer

/**
 * An activity that is a LifecycleOwner, as the library's views need of their context.
 */
open class LifecycleActivity : Activity(), LifecycleOwner {

    /**
     * The registry gets no events by itself; each callback below pushes one.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rising events are sent after super, so observers see a state the activity has already
        // entered.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        // Falling events are sent before super, so observers react before the activity's own pause
        // or stop runs.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

}

/**
 * One screen built from the library: a LayerManager whose first layer loads a greeting with a
 * DeferredLoader (a spinner first, then a Label) and has a round button that opens a dialog.
 */
class ExampleActivity : LifecycleActivity() {

    private lateinit var layerManager: LayerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned here: onBackPressed reads this lateinit field and would throw if it
        // were unset.
        layerManager = LayerManager(this)
        setContentView(layerManager)
        layerManager.showLayer(GreetingLayer(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The activity's default back handling runs only when the manager reports it had nowhere
        // to go.
        if (!layerManager.handleGoBack()) super.onBackPressed()
    }

}

class GreetingLayer(context: Context) : FrameLayout(context), Layer {

    /**
     * The layer is its own view.
     */
    override val view = this

    /**
     * Read only inside the click lambda, so it only has to be set by the time the button is
     * pressed.
     */
    @ManagerConnector
    private lateinit var managerConnector: LayerManagerConnector

    override fun afterCreate() {
        // A Deferred on the Default dispatcher that completes with the text after 500 ms;
        // toProducer below turns it into the content producer.
        val greeting = CoroutineScope(Dispatchers.Default).async {
            delay(500)
            "Hello from androidutils"
        }
        addView(DeferredLoader.create(
            context = context,
            waiterViewGenerator = { WaiterView(it) },
            contentViewProvider = { context, text: String -> Label(context, StringGetter(text), LabelInfo()) },
            contentProducer = greeting.toProducer(),
            info = ViewChangerInfo()
        ))
        // Added after the loader, so the FrameLayout draws it above the loader.
        addCircleTextButton(
            text = StringGetter("?"),
            onClick = { managerConnector.showLayer(DialogLayer.create(context, AboutDialogBuilder())) }
        ) {
            // Pins the button to the bottom-end corner of the layer.
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
        }
    }

}

class AboutDialog(context: Context) : LinearLayout(context), DialogView

class AboutDialogBuilder : DialogViewBuilder<AboutDialog, Unit> {

    override fun build(managerConnector: LayerManagerConnector): View =
        AboutDialog(managerConnector.viewContext).apply {
            // Vertical, so the title sits above the text.
            orientation = LinearLayout.VERTICAL
            addView(MaterialDialogTitle(context, StringGetter("About")))
            addView(MaterialDialogText(context, StringGetter("Tap outside to close.")))
        }

}
