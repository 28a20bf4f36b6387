/*
 * Preset sizes from 0 to 1024 dp. Each is a property whose getter calls DpPxGetter.dp on every
 * read, so no value is stored in the property itself.
 */
package ru.melvovio.androidutils.context_getters.dp_px

/**
 * Returns the shared DpPxGetter.ZERO instead of calling dp(0).
 */
val dp0
    get() = DpPxGetter.ZERO

/**
 * Each preset passes an Int literal, so the Int overload of DpPxGetter.dp is the one used.
 */
val dp1
    get() = DpPxGetter.dp(1)

val dp2
    get() = DpPxGetter.dp(2)

val dp4
    get() = DpPxGetter.dp(4)

val dp6
    get() = DpPxGetter.dp(6)

val dp8
    get() = DpPxGetter.dp(8)

val dp12
    get() = DpPxGetter.dp(12)

val dp16
    get() = DpPxGetter.dp(16)

val dp24
    get() = DpPxGetter.dp(24)

val dp32
    get() = DpPxGetter.dp(32)

val dp40
    get() = DpPxGetter.dp(40)

val dp48
    get() = DpPxGetter.dp(48)

val dp56
    get() = DpPxGetter.dp(56)

val dp64
    get() = DpPxGetter.dp(64)

val dp72
    get() = DpPxGetter.dp(72)

val dp80
    get() = DpPxGetter.dp(80)

val dp96
    get() = DpPxGetter.dp(96)

val dp112
    get() = DpPxGetter.dp(112)

val dp128
    get() = DpPxGetter.dp(128)

val dp144
    get() = DpPxGetter.dp(144)

val dp160
    get() = DpPxGetter.dp(160)

val dp192
    get() = DpPxGetter.dp(192)

val dp256
    get() = DpPxGetter.dp(256)

val dp320
    get() = DpPxGetter.dp(320)

val dp360
    get() = DpPxGetter.dp(360)

val dp480
    get() = DpPxGetter.dp(480)

val dp512
    get() = DpPxGetter.dp(512)

val dp640
    get() = DpPxGetter.dp(640)

val dp720
    get() = DpPxGetter.dp(720)

val dp960
    get() = DpPxGetter.dp(960)

/**
 * The steps follow powers of two, the multiples of 8 between them, and common widths such as 360
 * and 720.
 */
val dp1024
    get() = DpPxGetter.dp(1024)
