package com.brariro.spellingbee.ui.main.journey.dialog

/**
 * Loads the level's missing media through ContentInteractor, naming each file on
 * fileNameChannel, then signals loadingSignal.
 */
suspend fun FileLoadingDialogViewModel.loadLevelFiles(levelId: String) {
    contentInteractor.loadLevelContent(levelId) { fileName -> fileNameChannel.emit(fileName) }
    // Sent only after loadLevelContent has returned, after every file name.
    loadingSignal.emit(Unit)
}
