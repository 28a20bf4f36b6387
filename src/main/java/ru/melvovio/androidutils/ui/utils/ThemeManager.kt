package ru.melvovio.androidutils.ui.utils

/**
 * Theme code used when no other theme code has been chosen.
 */
private const val DEFAULT_THEME_CODE = 0
