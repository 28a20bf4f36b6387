package ru.melvovio.androidutils.ui.view.layer_old
