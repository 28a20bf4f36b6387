package ru.melvovio.androidutils.utils.handler

import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.finisher.Finisher
import ru.melvovio.jutils.possible.Possible

private const val FIT_IN_TIME_IS_OVER = "Fit in time is over"

fun <T : Any> Finisher<T>.fitInTimeOrPossibleErrorByHandler(timeOut: TimeValue) =
        fitInTimeOrElseByHandler(
                timeOut = timeOut,
                fitInTimeAction = { Possible.success(it) },
                elseAction = { Possible.error(FIT_IN_TIME_IS_OVER) }
        )

/**
 * The exception is thrown from inside the waiter's callback when time runs out, not from the call
 * that built this finisher.
 */
fun <T : Any> Finisher<T>.fitInTimeOrThrowByHandler(timeOut: TimeValue) =
        fitInTimeOrElseByHandler(
                timeOut = timeOut,
                elseAction = { throw IllegalStateException(FIT_IN_TIME_IS_OVER) }
        )

/**
 * The source already yields Possible, so finished results pass through unchanged and a timeout
 * becomes an error of the same type.
 */
fun <T : Any> Finisher<Possible<T>>.fitInTimeOrErrorByHandler(timeOut: TimeValue) =
        fitInTimeOrElseByHandler(
                timeOut = timeOut,
                elseAction = { Possible.error(FIT_IN_TIME_IS_OVER) }
        )

/**
 * An identity mapping keeps the result type T.
 */
fun <T : Any> Finisher<T>.fitInTimeOrElseByHandler(timeOut: TimeValue, elseAction: () -> T): Finisher<T> =
        fitInTimeOrElseByHandler(timeOut = timeOut, fitInTimeAction = { it }, elseAction = elseAction)

fun <T : Any, R : Any> Finisher<T>.fitInTimeOrElseByHandler(timeOut: TimeValue, fitInTimeAction: (T) -> R, elseAction: () -> R) = Finisher<R> { onFinished ->
    // Falls back to elseAction if the source finisher doesn't finish before the timeout
    val handlerWaiter = HandlerWaiter(timeOut) {
        onFinished(elseAction())
    }
    await {
        // The waiter is cancelled before the result is passed on; a result that comes after the
        // timeout has already delivered the else value is dropped.
        if (!handlerWaiter.cancel()) return@await
        onFinished(fitInTimeAction(it))
    }
}
