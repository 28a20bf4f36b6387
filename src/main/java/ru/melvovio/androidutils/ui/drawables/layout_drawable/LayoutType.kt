package ru.melvovio.androidutils.ui.drawables.layout_drawable

import android.graphics.Point
import android.graphics.Rect
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.jutils.takeIfPositive

/**
 * Способ расположения отрисованого [DrawableHolder] в пределах виджета
 */
sealed class LayoutType {

    /**
     * Расположение в соответствии с [HGravity]
     */
    object Independent : LayoutType() {

        override fun calculatePosition(
            scene: Rect,
            size: Point,
            gravity: HGravity,
            rtl: Boolean,
            result: Rect
        ) = gravity.apply(size, scene, rtl, result)
    }

    /**
     * Стретч по пределам виджета
     */
    object Stretched : LayoutType() {

        /**
         * Ignores the drawable's size and gravity, so proportions are distorted when the aspect
         * ratios differ.
         */
        override fun calculatePosition(
            scene: Rect,
            size: Point,
            gravity: HGravity,
            rtl: Boolean,
            result: Rect
        ) = result.set(scene)
    }

    abstract class ScaleLayoutType : LayoutType() {

        /**
         * Reused for every call to avoid allocating per layout pass, so one instance must not be
         * used from several threads at once.
         */
        private val memSavePoint = Point()

        override fun calculatePosition(
            scene: Rect,
            size: Point,
            gravity: HGravity,
            rtl: Boolean,
            result: Rect
        ) {

            val sceneWidth = scene.width().takeIfPositive()
            val sceneHeight = scene.height().takeIfPositive()
            val width = size.x.takeIfPositive()
            val height = size.y.takeIfPositive()

            // Any non-positive dimension would make an aspect ratio zero, infinite or NaN, so the
            // result collapses to an empty rect at the scene's top-left corner.
            if (sceneWidth == null || sceneHeight == null || width == null || height == null) {
                result.set(
                    scene.left,
                    scene.top,
                    scene.left,
                    scene.top
                )
                return
            }

            val sceneAspectRatio = sceneWidth.toFloat() / sceneHeight
            val aspectRatio = width.toFloat() / height

            calculateSize(
                sceneWidth = sceneWidth,
                sceneHeight = sceneHeight,
                sceneAspectRatio = sceneAspectRatio,
                aspectRatio = aspectRatio,
                result = memSavePoint
            )

            // The scaled size is placed inside the scene by gravity, so an Outside result may
            // extend past the scene on one axis.
            return gravity.apply(memSavePoint, scene, rtl, result)
        }

        protected abstract fun calculateSize(
            sceneWidth: Int,
            sceneHeight: Int,
            sceneAspectRatio: Float,
            aspectRatio: Float,
            result: Point
        )

    }

    /**
     * Вмещение по пределам виджета без искажения пропорций
     */
    object Inside : ScaleLayoutType() {

        override fun calculateSize(
            sceneWidth: Int,
            sceneHeight: Int,
            sceneAspectRatio: Float,
            aspectRatio: Float,
            result: Point
        ) {
            // Fits the scene: a relatively wider drawable takes the full scene width and is
            // shorter than the scene. Example: scene 100x100, size 40x20 (ratio 2) gives 100x50.
            if (aspectRatio > sceneAspectRatio) {
                result.set(
                    sceneWidth,
                    (sceneWidth / aspectRatio).toInt()
                )
            } else {
                result.set(
                    (sceneHeight * aspectRatio).toInt(),
                    sceneHeight
                )
            }
        }

    }

    /**
     * Заполнение виджета без искажения пропорций
     */
    object Outside : ScaleLayoutType() {

        override fun calculateSize(
            sceneWidth: Int,
            sceneHeight: Int,
            sceneAspectRatio: Float,
            aspectRatio: Float,
            result: Point
        ) {
            // Covers the scene: a relatively narrower drawable takes the full scene width and
            // overflows vertically. Example: scene 100x50 (ratio 2), size 10x10 (ratio 1) gives
            // 100x100.
            if (aspectRatio < sceneAspectRatio) {
                result.set(
                    sceneWidth,
                    (sceneWidth / aspectRatio).toInt()
                )
            } else {
                result.set(
                    (sceneHeight * aspectRatio).toInt(),
                    sceneHeight
                )
            }
        }

    }

    /**
     * Расположение в соответсвии с [HGravity] по возможности или вмещается в пределы, если не влезает
     */
    object SmallerOrInside : LayoutTypeChooser() {

        override fun chooseType(
            scene: Rect,
            size: Point,
            gravity: HGravity
        ): LayoutType =
            if (
                (size.x < scene.width())
                &&
                (size.y < scene.height())
            ) Independent
            else Inside

    }

    /**
     * Расположение в соответсвии с [HGravity] по возможности или заполняет виджет, если не влезает
     */
    object SmallerOrOutside : LayoutTypeChooser() {

        override fun chooseType(
            scene: Rect,
            size: Point,
            gravity: HGravity
        ): LayoutType =
            if (
                (size.x >= scene.width())
                ||
                (size.y >= scene.height())
            ) Outside
            else Independent

    }

    /**
     * Расположение в соответсвии с [HGravity] по возможности или вмещение, если влезает
     */
    object LargerOrInside : LayoutTypeChooser() {

        override fun chooseType(
            scene: Rect,
            size: Point,
            gravity: HGravity
        ): LayoutType =
            if (
                (size.x <= scene.width())
                &&
                (size.y <= scene.height())
            ) Inside
            else Independent

    }

    /**
     * Расположение в соответсвии с [HGravity], если больше виджета, или заполнение виджета
     */
    object LargerOrOutside : LayoutTypeChooser() {

        override fun chooseType(
            scene: Rect,
            size: Point,
            gravity: HGravity
        ): LayoutType =
            if (
                (size.x > scene.width())
                &&
                (size.y > scene.height())
            ) Independent
            else Outside

    }


    /**
     * Вычислить расположение [DrawableHolder] в пределах виджета
     * @param scene область виджета (целевое расположение для пустого [DrawableHolder]),
     * @param size размер, который хочет занять отрисованный [DrawableHolder],
     * @param gravity расположение в соответствии с [HGravity],
     * @param rtl режим RTL
     * @param result результат
     */
    abstract fun calculatePosition(
        scene: Rect,
        size: Point,
        gravity: HGravity,
        rtl: Boolean,
        result: Rect
    )

    abstract class LayoutTypeChooser : LayoutType() {

        // Re-chooses the concrete type on every call, so the choice follows the current scene and
        // drawable size.
        override fun calculatePosition(
            scene: Rect,
            size: Point,
            gravity: HGravity,
            rtl: Boolean,
            result: Rect
        ) = chooseType(
            scene,
            size,
            gravity
        ).calculatePosition(
            scene,
            size,
            gravity,
            rtl,
            result
        )

        protected abstract fun chooseType(
            scene: Rect,
            size: Point,
            gravity: HGravity
        ): LayoutType
    }

    companion object {

        /**
         * Independent draws at the drawable's own size without any scaling. A getter, since
         * touching Independent first initialises this companion before Independent is set.
         */
        val DEFAULT: LayoutType
            get() = Independent

    }

}
