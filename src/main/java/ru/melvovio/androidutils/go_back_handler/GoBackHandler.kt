package ru.melvovio.androidutils.go_back_handler

/**
 * Something that can take a press of the back button.
 */
interface GoBackHandler {

    /**
     * Returns true when it went back, false when it had nowhere to go.
     */
    fun handleGoBack(): Boolean

}
