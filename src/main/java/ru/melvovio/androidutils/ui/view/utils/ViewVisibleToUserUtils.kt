package ru.melvovio.androidutils.ui.view.utils

import android.view.View
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.extensions.observeWhen

// The function form of View.createIsVisibleToUserProducer; one file would clash on the JVM.
fun createIsVisibleToUserProducer(view: View): Producer<Boolean> = ViewIsVisibleToUserProducer(view)

/**
 * Keeps listener on this producer while view is visible to the user.
 */
fun <T> Producer<T>.observeWhenVisibleToUser(view: View, listener: (T) -> Unit) =
        observeWhen(view.createIsVisibleToUserProducer(), listener)

/**
 * Same as the Producer extension with receiver and argument swapped. The listener is attached only
 * while this view is visible to the user.
 */
fun <T> View.observeWhenVisibleToUser(producer: Producer<T>, listener: (T) -> Unit) =
        producer.observeWhenVisibleToUser(this, listener)
