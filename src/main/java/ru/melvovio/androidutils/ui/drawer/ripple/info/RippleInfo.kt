package ru.melvovio.androidutils.ui.drawer.ripple.info

import android.support.v4.view.animation.FastOutLinearInInterpolator
import android.support.v4.view.animation.LinearOutSlowInInterpolator
import android.view.animation.Interpolator
import ru.melvovio.androidutils.animations.AnimationsUtils
import ru.melvovio.androidutils.animations.ACCELERATE_INTERPOLATOR
import ru.melvovio.androidutils.animations.DECELERATE_INTERPOLATOR
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.jutils.TimeValue

/**
 * Контейнер для данных об эффекте пульсации.
 * Используется для задания управляющих переменных эффекта.
 */
data class RippleInfo(

    /**
     * Максимальная прозрачность заднего фона.
     * Его прозрачность меняется в процессе анимации. Этим свойством можно задать прозрачность,
     * до которой будет менятся задний фон (в конечном итоге).
     */
    val maxBackgroundShadowOpacity: Float = DEFAULT_MAX_BACKGROUND_SHADOW_OPACITY,

    /**
     * Минимальный радиус появляющегося круга
     */
    val minCircleRadius: DpPxGetter = DEFAULT_MIN_CIRCLE_RADIUS,

    /**
     * Максимальный радиус появляющегося круга
     */
    val maxCircleRadius: DpPxGetter = DEFAULT_MAX_CIRCLE_RADIUS,

    /**
     * Время появления круга минимизированного радиуса
     */
    val minCircleEmergenceTime: TimeValue = DEFAULT_MIN_CIRCLE_EMERGENCE_TIME,

    /**
     * Время, за которое произойдёт изменение радиуса появившегося
     * круга с минимального до максимального
     */
    val minToMaxCircleTransformationTime: TimeValue =
        DEFAULT_MIN_TO_MAX_CIRCLE_TRANSFORMATION_TIME,

    /**
     * Время появления заднего фона.
     * Его прозрачность меняется в процессе анимации. Этим свойством можно задать, за какое
     * время произойдёт переход к этой прозрачности.
     */
    val backgroundShadowEmergenceTime: TimeValue = DEFAULT_BACKGROUND_SHADOW_EMERGENCE_TIME,

    /**
     * Время исчезновения заднего фона.
     * Его прозрачность меняется в процессе анимации. Этим свойством можно задать, за какое
     * время он должен опять стать бесцветным.
     */
    val backgroundShadowConcealmentTime: TimeValue = DEFAULT_BACKGROUND_SHADOW_CONCEALMENT_TIME,

    /**
     * Интерполятор, определяющий как будет появлятся круг
     * минимизированного радиуса
     */
    val minRadiusInterpolator: Interpolator = DEFAULT_MIN_RADIUS_INTERPOLATOR,

    /**
     * Интерполятор, определяющий как будет меняьтся радиус
     * появившегося круга в процессе его изменения с минимального до максимального
     */
    val minToMaxRadiusInterpolator: Interpolator = DEFAULT_MIN_TO_MAX_RADIUS_INTERPOLATOR

) {

    companion object {

        /**
         * The background reaches this opacity when its emergence finishes and then fades back to
         * none.
         */
        const val DEFAULT_MAX_BACKGROUND_SHADOW_OPACITY = 0.65f //прозрачность фона

        /**
         * The radii are in dp, so their pixel size depends on screen density. The circle first
         * appears at 32 dp and then grows toward 200 dp, so the minimum should stay below the
         * maximum.
         */
        val DEFAULT_MIN_CIRCLE_RADIUS = DpPxGetter.dp(32) //минимальный радиус появляющегося круга
        val DEFAULT_MAX_CIRCLE_RADIUS = DpPxGetter.dp(200) //максимальный радиус появляющегося круга

        val DEFAULT_MIN_CIRCLE_EMERGENCE_TIME =
            AnimationsUtils.DEFAULT_ANIMATION_TIME //время появления круга минимальный радиуса

        /**
         * Scales with the shared animation time, so growing from minimum to maximum radius always
         * takes 1.5 times as long as the other phases. For example, a 200 ms base gives 300 ms.
         */
        val DEFAULT_MIN_TO_MAX_CIRCLE_TRANSFORMATION_TIME =
            AnimationsUtils.DEFAULT_ANIMATION_TIME * 1.5 //время изменения радиуса с минимального на максимальный

        /**
         * Appearing and hiding the background use the same base time by default, so the fade in
         * and fade out take equal time.
         */
        val DEFAULT_BACKGROUND_SHADOW_EMERGENCE_TIME =
            AnimationsUtils.DEFAULT_ANIMATION_TIME

        val DEFAULT_BACKGROUND_SHADOW_CONCEALMENT_TIME =
            AnimationsUtils.DEFAULT_ANIMATION_TIME

        /**
         * Declared with the concrete LinearOutSlowInInterpolator type, so DECELERATE_INTERPOLATOR
         * must be an instance of that class or this line stops compiling. Changing it to another
         * interpolator means widening this type to Interpolator.
         */
        val DEFAULT_MIN_RADIUS_INTERPOLATOR: LinearOutSlowInInterpolator = DECELERATE_INTERPOLATOR //интерполятор: как появляется круг минимального радиуса
        /**
         * Same rule as above: ACCELERATE_INTERPOLATOR must be a FastOutLinearInInterpolator unless
         * this type is widened.
         */
        val DEFAULT_MIN_TO_MAX_RADIUS_INTERPOLATOR: FastOutLinearInInterpolator = ACCELERATE_INTERPOLATOR //интерполятор: как меняется радиус с минимального до максимального

    }

}
