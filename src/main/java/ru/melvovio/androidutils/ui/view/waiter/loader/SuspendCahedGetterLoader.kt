/*
 * Offers two ways to build a SuspendCachedGetterLoader from one set of parameters, each passing
 * them unchanged to SuspendCachedGetterLoader.create, with viewChangerInfo given as info. One
 * defers creation behind a ViewGetter until a context is supplied; the other creates the loader at
 * once from a ViewGroup's context and hands it to addView. Both share the same defaults.
 */
package ru.melvovio.androidutils.ui.view.waiter.loader

import android.view.View
import android.view.ViewGroup
import ru.melvovio.androidutils.ui.view.getter.ViewGetter
import ru.melvovio.androidutils.ui.view.getter.addView
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo
import ru.melvovio.androidutils.ui.view.waiter.WaiterView
import ru.melvovio.jutils.coroutines.suspend_cached_getter.SuspendCachedGetter
import ru.melvovio.jutils.producer.locked_producer.LockedProducer

/**
 * Nothing is built here: the lambda runs create only when ViewGetter supplies a context, and each
 * run yields a fresh loader. The default resolver compares with !=, so equal lists such as [1, 2]
 * and [1, 2] give false, while [1, 2] and [1, 3] give true.
 */
fun <T> suspendCachedGetterLoader(
    suspendCachedGetter: SuspendCachedGetter<T>,
    waiterViewGenerator: (LockedProducer) -> WaiterView,
    contentViewProvider: (T) -> View,
    errorViewProvider: (Exception) -> View? = { null },
    undefinedViewProvider: () -> View? = { null },
    isNeedUpdateDataResolver: (T, T) -> Boolean = { oldData, newData -> oldData != newData },
    viewChangerInfo: ViewChangerInfo = ViewChangerInfo(),
    viewConfigurator: (SuspendCachedGetterLoader<T>.() -> Unit)? = null
): ViewGetter<SuspendCachedGetterLoader<T>> = ViewGetter(
    { context ->
        SuspendCachedGetterLoader.create(
            context = context,
            suspendCachedGetter = suspendCachedGetter,
            waiterViewGenerator = waiterViewGenerator,
            contentViewProvider = contentViewProvider,
            errorViewProvider = errorViewProvider,
            undefinedViewProvider = undefinedViewProvider,
            isNeedUpdateDataResolver = isNeedUpdateDataResolver,
            info = viewChangerInfo
        )
    },
    viewConfigurator
)

/**
 * Unlike the ViewGetter variant, the loader is created immediately with this group's context.
 * viewConfigurator is not applied here but handed to addView together with the new loader, and
 * addView's result is returned.
 */
fun <T> ViewGroup.addSuspendCachedGetterLoader(
    suspendCachedGetter: SuspendCachedGetter<T>,
    waiterViewGenerator: (LockedProducer) -> WaiterView,
    contentViewProvider: (T) -> View,
    errorViewProvider: (Exception) -> View? = { null },
    undefinedViewProvider: () -> View? = { null },
    isNeedUpdateDataResolver: (T, T) -> Boolean = { oldData, newData -> oldData != newData },
    viewChangerInfo: ViewChangerInfo = ViewChangerInfo(),
    viewConfigurator: (SuspendCachedGetterLoader<T>.() -> Unit)? = null
): SuspendCachedGetterLoader<T> = addView(
    SuspendCachedGetterLoader.create(
        context = context,
        suspendCachedGetter = suspendCachedGetter,
        waiterViewGenerator = waiterViewGenerator,
        contentViewProvider = contentViewProvider,
        errorViewProvider = errorViewProvider,
        undefinedViewProvider = undefinedViewProvider,
        isNeedUpdateDataResolver = isNeedUpdateDataResolver,
        info = viewChangerInfo
    ),
    viewConfigurator
)
